/*
 * Passes a click unchanged to the owning calendar panel's onDayForward handler.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DayForwardAction implements ActionListener {
    final TestCalendarPanel owner;

    DayForwardAction(TestCalendarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onDayForward(e);
    }
}
