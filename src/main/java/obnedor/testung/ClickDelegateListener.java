/*
 * Forwards every action event it receives to the owning panel's year-forward handler, passing the
 * event through unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClickDelegateListener implements ActionListener {
    final TestCalendarPanel owner;

    ClickDelegateListener(TestCalendarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onYearForward(e);
    }
}
