/*
 * Passes a click unchanged to the owning calendar panel's onToday handler.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TodayAction implements ActionListener {
    final TestCalendarPanel owner;

    TodayAction(TestCalendarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onToday(e);
    }
}
