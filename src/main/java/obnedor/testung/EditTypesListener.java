/*
 * Forwards each action event it receives to the owning TestEditDialog's onEditTypes handler,
 * passing the event through unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditTypesListener implements ActionListener {
    final TestEditDialog owner;

    EditTypesListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onEditTypes(e);
    }
}
