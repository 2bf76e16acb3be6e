/*
 * Adapts the TabellenRefreshListener callback to the owning TestEditDialog: every row reported
 * through refreshTabelle is passed unchanged to loadParticipant.
 */
package obnedor.testung;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;

class ParticipantRefreshListener implements TabellenRefreshListener {
    final TestEditDialog owner;

    ParticipantRefreshListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void refreshTabelle(DataboxZeile databoxZeile) {
        owner.loadParticipant(databoxZeile);
    }
}
