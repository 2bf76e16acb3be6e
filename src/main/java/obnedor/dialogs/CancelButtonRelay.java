/*
 * Passes every action event it receives, unchanged, to the onCancel method of the dialog given at
 * construction.
 */
package obnedor.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonRelay implements ActionListener {
    /**
     * Set once by the constructor.
     */
    final FirmaAbteilungDialog dialog;

    CancelButtonRelay(final FirmaAbteilungDialog firmaAbteilungDialog) {
        this.dialog = firmaAbteilungDialog;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        this.dialog.onCancel(evt);
    }
}
