/*
 * Forwards each action event to the owning TestEditDialog's onSave handler, passing the event
 * through unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionFourListener implements ActionListener {
    final TestEditDialog owner;

    ActionFourListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onSave(e);
    }
}
