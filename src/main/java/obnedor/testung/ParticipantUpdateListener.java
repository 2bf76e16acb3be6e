/*
 * Casts each object reported through IListener to DataboxZeile, throwing ClassCastException for
 * any other type, and passes it to the owning TestEditDialog's loadParticipant.
 */
package obnedor.testung;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class ParticipantUpdateListener implements IListener {
    final TestEditDialog owner;

    ParticipantUpdateListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void updateListener(Object changedObject) {
        DataboxZeile row = (DataboxZeile) changedObject;
        owner.loadParticipant(row);
    }
}
