/*
 * Action listener that passes each event unchanged to the owning TeilnehmerPanel's
 * openAbteilungDialog, so the panel itself opens the dialog.
 */
package obnedor.panels.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AbteilungDialogListener implements ActionListener {

    final TeilnehmerPanel tp;

    AbteilungDialogListener(TeilnehmerPanel tp) {
        this.tp = tp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tp.openAbteilungDialog(e);
    }

}
