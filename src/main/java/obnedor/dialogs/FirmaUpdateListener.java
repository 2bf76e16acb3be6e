/*
 * Receives the row picked in the firma picker and selects its column-2 value in the dialog's
 * combo, clearing formInitialisiert around the change so it reads as programmatic. Null, lists and
 * other objects are accepted but change nothing.
 */
package obnedor.dialogs;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class FirmaUpdateListener implements IListener {
    /**
     * Column 2 is the same column the dialog stores the firma in.
     */
    private void setComboFromRow(DataboxZeile row) {
        TmUtils.setComboItem(row.get(2), this.dialog.firmaCombo);
    }

    final FirmaAbteilungDialog dialog;

    FirmaUpdateListener(final FirmaAbteilungDialog firmaAbteilungDialog) {
        this.dialog = firmaAbteilungDialog;
    }

    @Override
    public void updateListener(final Object object) {
        if (object == null) {}
        else if (object instanceof DataboxZeile) {
            final DataboxZeile row = (DataboxZeile) object;
            this.dialog.formInitialisiert = false;
            setComboFromRow(row);
            this.dialog.formInitialisiert = true;
        }
        else if (object instanceof List) {
            final List databoxRows = (List) object;
            for (final Object element : databoxRows) {}
        }
        else {}
    }
}
