/*
 * Deletes the rows selected in a table from data table 1111 after a yes/no confirmation, then
 * refreshes the settings panel's table and the main window's calendar tab.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import obnedor.gui.MainFrame;

import tmtemplate.databox.DataboxZeile;

class DeleteButtonListener implements ActionListener {

	final JTable table;
	final TableSettingsPanel outer;

	DeleteButtonListener(TableSettingsPanel tableSettingsPanel, final JTable table) {
		outer = tableSettingsPanel;
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int[] selzeilen = table.getSelectedRows();
		List<DataboxZeile> liste = new ArrayList<DataboxZeile>();
		String liste_anzeige = "";
		for (int i = 0; i < selzeilen.length; i++) {
			int viewIndex = selzeilen[i];
			// Each selected index is handed to the model as a view index, and rows the model
			// returns as null are skipped.
			DataboxZeile zeile = outer.tableModel.getObjNachIndex(viewIndex);
			if (zeile != null) {
				// Any one selected row whose column 21 is "A" aborts the whole action with an
				// error before the dialog appears, so nothing is deleted even if the other rows
				// qualify.
				if (zeile.get(21).equals("A")) {
					outer.controller.showFehler(outer.controller.s("dieser_eintrag_kann_nicht_geloescht_werden."));
					return;
				}
				liste.add(zeile);
				// The dialog lists each row's column 4 value on its own line.
				liste_anzeige += '\n' + zeile.get(4);
			}
		}
		String s = outer.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + '\n' + liste_anzeige;
		// Any answer but Yes, closing the dialog included, leaves all rows in place. With nothing
		// selected the dialog still appears with an empty list, and confirming it only refreshes
		// the views.
		if (JOptionPane.showConfirmDialog(null, s, outer.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		for (DataboxZeile aliste : liste)
			outer.controller.getData().remove(1111, aliste);
		outer.refreshTable();
		((MainFrame) outer.controller.getGui()).refreshCalendarTab();
	}
}
