/*
 * Handles a selection update by setting the company and department combos from the single selected
 * row's column 2, then refreshes the owner's table in every case, including a null update.
 */
package obnedor.testung;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class RowSelectionListener implements IListener {

	final TableSettingsPanel outer;

	RowSelectionListener(TableSettingsPanel tableSettingsPanel) {
		outer = tableSettingsPanel;
	}

	private void fillCombos(DataboxZeile curZeile) {
		TmUtils.setComboItem(curZeile.get(2), outer.companyCombo);
		outer.fillDepartments(outer.departmentCombo, curZeile.get(2));
	}

	@Override
	public void updateListener(Object obj) {
		if (obj != null) {
			if (obj instanceof DataboxZeile) {
				DataboxZeile curZeile = (DataboxZeile) obj;
				// The owner's formReady is false while both combos are changed and set back to
				// true afterwards.
				outer.formReady = false;
				fillCombos(curZeile);
				outer.formReady = true;
			} else if (obj instanceof List) {
				List objListe = (List) obj;
				for (Object ob : objListe) {
				}
			}
		}
		outer.refreshTable();
	}
}
