/*
 * Passes a click unchanged to the owning calendar panel's onDayBack handler.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DayBackAction implements ActionListener {
    final TestCalendarPanel owner;

    DayBackAction(TestCalendarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onDayBack(e);
    }
}
