/*
 * On notification with a row, selects the department combo item that matches the row's column 4.
 * The panel's table is refreshed afterwards every time, including for null or list input, which
 * selects nothing.
 */
package obnedor.testung;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class TypeComboListener implements IListener {

	final TableSettingsPanel outer;

	TypeComboListener(TableSettingsPanel tableSettingsPanel) {
		outer = tableSettingsPanel;
	}

	private void selectDepartment(DataboxZeile curZeile) {
		TmUtils.setComboItem(curZeile.get(4), outer.departmentCombo);
	}

	@Override
	public void updateListener(Object obj) {
		if (obj != null) {
			if (obj instanceof DataboxZeile) {
				DataboxZeile curZeile = (DataboxZeile) obj;
				// formReady is cleared while the combo is changed by code and set again right
				// after, so the panel is marked not ready only during the selection.
				outer.formReady = false;
				selectDepartment(curZeile);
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
