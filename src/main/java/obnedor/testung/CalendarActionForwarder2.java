package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalendarActionForwarder2 implements ActionListener {
	final TestCalendarPanel panel;

    CalendarActionForwarder2(TestCalendarPanel thisPar) {
        this.panel = thisPar;
    }

    @Override
	public
    void actionPerformed(ActionEvent evt) {
        panel.onTwoStepForward(evt);
    }
}
