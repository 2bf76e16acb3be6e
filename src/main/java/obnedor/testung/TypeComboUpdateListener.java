/*
 * Casts each IListener notification to a DataboxZeile and, through TmUtils.setComboItem, selects
 * the row's element at index 2 in the owner's typeCombo.
 */
package obnedor.testung;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class TypeComboUpdateListener implements IListener {
    final TestEditDialog owner;

    TypeComboUpdateListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void updateListener(Object changedObject) {
        DataboxZeile row = (DataboxZeile) changedObject;
        TmUtils.setComboItem(row.get(2), owner.typeCombo);
    }
}
