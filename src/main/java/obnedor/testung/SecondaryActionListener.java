/*
 * Forwards each action event unchanged to the owning dialog's onApplyClicked handler, keeping no
 * state beyond the owner set at construction.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryActionListener implements ActionListener {
    final TableSettingsDialog owner;

    SecondaryActionListener(TableSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onApplyClicked(e);
    }
}
