/*
 * Forwards each action event it receives to the owning TestCalendarPanel's onFilterApplied
 * handler, passing the event unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterListener implements ActionListener {
    final TestCalendarPanel owner;

    FilterListener(TestCalendarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onFilterApplied(e);
    }
}
