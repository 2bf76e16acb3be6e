/*
 * Reacts to a listener notification carrying a DataboxZeile by selecting that row's cell 4 in the
 * panel's abteilungCombo. The panel's formInitialisiert flag is false while the selection is
 * applied.
 */
package obnedor.editor.detail;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class AbteilungChangeListener implements IListener {

        final ParticipantEditPanel panel;

        AbteilungChangeListener(ParticipantEditPanel panel) {
            this.panel = panel;
        }

        private void refreshAbteilung(DataboxZeile row) {
            TmUtils.setComboItem(row.get(4), panel.abteilungCombo);
        }

        public void updateListener(Object obj) {
            // A null notification returns early, so neither the combo nor formInitialisiert
            // changes.
            if (obj == null) {
                return;
            }
            if (obj instanceof DataboxZeile) {
                DataboxZeile curModell = (DataboxZeile) obj;
                panel.formInitialisiert = false;
                refreshAbteilung(curModell);
                // Always ends set to true, whatever value the flag had before the update.
                panel.formInitialisiert = true;


            } else if (obj instanceof List) {
                for (Object curObj : (List) obj) {
                }
            }
        }
    }
