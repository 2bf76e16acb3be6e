/*
 * Handles the result of the company selection dialog. It copies column 2 of the chosen row into
 * the panel's company combo and refills the department combo with that company's departments. The
 * panel's formInitialisiert flag is cleared around these steps.
 */
package obnedor.panels.detail;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class FirmaSelectionListener implements IListener {

    final TeilnehmerPanel tp;

    FirmaSelectionListener(TeilnehmerPanel tp) {
        this.tp = tp;
    }

    private void updateSelection(DataboxZeile zeile) {
        TmUtils.setComboItem(zeile.get(2), tp.firmaCombo);
        tp.fillAbteilungCombo(tp.abteilungCombo, zeile.get(2));
    }

    /**
     * aufgerufen bei auswahl im dialog
     */
    @Override
    public void updateListener(Object obj) {
        if (obj == null) return;

        if (obj instanceof DataboxZeile) {
            DataboxZeile zeile = (DataboxZeile) obj;
            // Cleared only while the combos are set from code, then set to true afterwards
            // whatever its earlier value was.
            tp.formInitialisiert = false;
            updateSelection(zeile);
            tp.formInitialisiert = true;
        } else if (obj instanceof List) {
            List<DataboxZeile> liste = (List<DataboxZeile>) obj;
            for (Object obj1 : liste) {
            }
        }
    }

}
