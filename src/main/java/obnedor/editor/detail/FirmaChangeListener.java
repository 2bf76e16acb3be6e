/*
 * Reacts to a listener notification carrying a DataboxZeile by selecting that row's cell 2 in the
 * panel's firmaCombo. It then rebuilds the abteilung combo from the same cell. The panel's
 * formInitialisiert flag is false throughout both steps and true afterwards.
 */
package obnedor.editor.detail;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

// listeners for edit window of participant.

class FirmaChangeListener implements IListener {

        final ParticipantEditPanel panel;

        FirmaChangeListener(ParticipantEditPanel panel) {
            this.panel = panel;
        }

        private void refreshFromRow(DataboxZeile row) {
            TmUtils.setComboItem(row.get(2), panel.firmaCombo);     // firma
            // Runs after the firma selection and gets the same cell, so the abteilung combo's
            // choices follow the row's firma value.
            panel.fillAbteilungCombo(panel.abteilungCombo, row.get(2));
        }

        public void updateListener(Object obj) {
            if (obj == null) {
                return;
            }
            if (obj instanceof DataboxZeile) {
                DataboxZeile curModell = (DataboxZeile) obj;
                panel.formInitialisiert = false;
                refreshFromRow(curModell);
                panel.formInitialisiert = true;


            } else if (obj instanceof List) {
                for (Object curObj : (List) obj) {
                }
            }
        }
    }
