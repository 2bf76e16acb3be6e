/*
 * Forwards the save button's action event to the dialog's onSave, which validates and then stores
 * the row.
 */
package obnedor.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveButtonRelay implements ActionListener {
    final FirmaAbteilungDialog dialog;

    SaveButtonRelay(final FirmaAbteilungDialog firmaAbteilungDialog) {
        this.dialog = firmaAbteilungDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        this.dialog.onSave(evt);
    }
}
