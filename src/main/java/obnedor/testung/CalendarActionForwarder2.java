/*
 * Routes every action event it receives unchanged to the panel's month-forward handler, doing no
 * work of its own.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalendarActionForwarder2 implements ActionListener {
	final TestCalendarPanel panel;

    CalendarActionForwarder2(TestCalendarPanel panel) {
        this.panel = panel;
    }

    @Override
	public
    void actionPerformed(ActionEvent evt) {
        panel.onMonthForward(evt);
    }
}
