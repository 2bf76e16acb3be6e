/*
 * Forwards each action event it receives to the owning TestEditDialog's onEditParticipants
 * handler, passing the event unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionOneListener implements ActionListener {
    final TestEditDialog owner;

    ActionOneListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onEditParticipants(e);
    }
}
