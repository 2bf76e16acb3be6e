/*
 * Forwards each action event it receives to the owning TestEditDialog's onEditPersonnel handler,
 * passing the event unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditPersonnelListener implements ActionListener {
    final TestEditDialog owner;

    EditPersonnelListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onEditPersonnel(e);
    }
}
