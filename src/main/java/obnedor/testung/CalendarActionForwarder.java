package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalendarActionForwarder implements ActionListener {
	final TestCalendarPanel panel;

    CalendarActionForwarder(TestCalendarPanel thisPar) {
    	this.panel = thisPar;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onTwoStepBack(evt);
    }
}
