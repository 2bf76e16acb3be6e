/*
 * Casts each object reported through IListener to DataboxZeile, throwing ClassCastException for
 * any other type, and passes it to TestEditDialog.selectPersonnel.
 */
package obnedor.testung;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class PersonnelSelectListener implements IListener {
    final TestEditDialog owner;

    PersonnelSelectListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void updateListener(Object changedObject) {
        DataboxZeile row = (DataboxZeile) changedObject;
        owner.selectPersonnel(row);
    }
}
