/*
 * Casts each update object to a DataboxZeile and passes it to the owner's fillPersonnelCombo, so
 * the personnel combo follows the updated row.
 */
package obnedor.testung;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class RowUpdateListener implements IListener {

	final TableSettingsPanel outer;

	RowUpdateListener(TableSettingsPanel tableSettingsPanel) {
		outer = tableSettingsPanel;
	}

	@Override
	public void updateListener(Object obj) {
		DataboxZeile curZeile = (DataboxZeile) obj;
		outer.fillPersonnelCombo(curZeile);
	}
}
