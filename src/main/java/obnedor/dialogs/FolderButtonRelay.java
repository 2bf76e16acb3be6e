/*
 * Forwards the folder button's action event to the dialog's onSelectFirma, which opens the firma
 * picker.
 */
package obnedor.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FolderButtonRelay implements ActionListener {
    final FirmaAbteilungDialog dialog;

    FolderButtonRelay(final FirmaAbteilungDialog firmaAbteilungDialog) {
        this.dialog = firmaAbteilungDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        this.dialog.onSelectFirma(evt);
    }
}
