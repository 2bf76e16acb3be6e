/*
 * Hides the owning settings dialog each time the bound action fires, by calling setVisible(false)
 * on the dialog given at construction.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideWindowListener implements ActionListener {
    final TableSettingsDialog owner;

    HideWindowListener(TableSettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setVisible(false);
    }
}
