/*
 * Forwards every action event, such as a button press, unchanged to the panel's month-back
 * handler.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalendarActionForwarder implements ActionListener {
	final TestCalendarPanel panel;

    CalendarActionForwarder(TestCalendarPanel panel) {
    	this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.onMonthBack(evt);
    }
}
