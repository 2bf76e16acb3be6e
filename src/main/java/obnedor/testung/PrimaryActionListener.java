/*
 * Forwards each action event, unchanged, to the owning dialog's onCloseClicked handler, so the
 * dialog decides what closing does.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryActionListener implements ActionListener {
    final TableSettingsDialog owner;

    PrimaryActionListener(TableSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onCloseClicked(e);
    }
}
