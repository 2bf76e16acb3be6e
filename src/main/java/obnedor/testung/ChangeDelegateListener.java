/*
 * Forwards every action event it receives to the owning panel's timeline refresh handler, passing
 * the event through unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChangeDelegateListener implements ActionListener {
    final TestCalendarPanel owner;

    ChangeDelegateListener(TestCalendarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onTimelineRefresh(e);
    }
}
