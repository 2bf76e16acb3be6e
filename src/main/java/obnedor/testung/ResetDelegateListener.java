/*
 * Forwards each action event unchanged to the panel's onNoAction handler, keeping no state beyond
 * the owner reference set at construction.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetDelegateListener implements ActionListener {
    final TestCalendarPanel owner;

    ResetDelegateListener(TestCalendarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onNoAction(e);
    }
}
