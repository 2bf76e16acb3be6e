/*
 * Forwards each action event it receives to the owning TestEditDialog's onAddParticipant handler,
 * passing the event unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionTwoListener implements ActionListener {
    final TestEditDialog owner;

    ActionTwoListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onAddParticipant(e);
    }
}
