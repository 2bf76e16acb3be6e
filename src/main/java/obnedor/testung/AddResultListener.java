/*
 * When called with a data row, adds it to table 1111 of the data store reached through the outer
 * listener's panel, then refreshes that panel's table and the main window's calendar tab. Any
 * other object, null included, shows an error dialog and changes nothing.
 */
package obnedor.testung;

import javax.swing.JOptionPane;

import obnedor.gui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class AddResultListener implements IListener {

	final AddButtonListener outer;

	AddResultListener(AddButtonListener addButtonListener) {
		outer = addButtonListener;
	}

	@Override
	public void updateListener(Object obj) {
		if (obj instanceof DataboxZeile) {
			DataboxZeile d = (DataboxZeile) obj;
			outer.outer.controller.getData().add(1111, d);
			outer.outer.refreshTable();
			((MainFrame) outer.outer.controller.getGui()).refreshCalendarTab();
		}
		else {
			JOptionPane.showMessageDialog(outer.outer.controller.getGui(), "Error.", "Fehler",
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
