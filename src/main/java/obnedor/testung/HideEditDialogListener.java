/*
 * Hides the owning TestEditDialog on any action event by calling setVisible(false); the event
 * itself is never examined.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideEditDialogListener implements ActionListener {
    final TestEditDialog owner;

    HideEditDialogListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.setVisible(false);
    }
}
