/*
 * Casts the update object to a DataboxZeile and selects its column 2 value in the owner's
 * typeCombo; any other object type throws ClassCastException.
 */
package obnedor.testung;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class ComboItemListener implements IListener {

	final TableSettingsPanel outer;

	ComboItemListener(TableSettingsPanel tableSettingsPanel) {
		outer = tableSettingsPanel;
	}

	@Override
	public void updateListener(Object o) {
		TmUtils.setComboItem(((DataboxZeile) o).get(2), outer.typeCombo);
	}
}
