/*
 * Forwards each action event it receives to the owning TestEditDialog's onCancel handler, passing
 * the event through unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionThreeListener implements ActionListener {
    final TestEditDialog owner;

    ActionThreeListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onCancel(e);
    }
}
