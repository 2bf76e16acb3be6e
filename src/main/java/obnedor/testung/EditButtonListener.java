/*
 * Opens a TestEditDialog in edit mode for the one selected table row. The row is looked up in the
 * owner's tableModel by its view index, and an EditResultListener wrapping this listener receives
 * the result.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

class EditButtonListener implements ActionListener
   {

	final JTable table;
	final TableSettingsPanel outer;

	EditButtonListener(TableSettingsPanel tableSettingsPanel, final JTable table)
   {
    outer = tableSettingsPanel;
    this.table = table;
}

	@Override
	public void actionPerformed(ActionEvent e) {
       int[] selzeilen = table.getSelectedRows();
       // Does nothing unless exactly one row is selected, so clicks with zero or several rows
       // selected are ignored.
       if (selzeilen.length != 1)
           return;
       int viewRow = selzeilen[0];
       DataboxZeile curObject = outer.tableModel.getObjNachIndex(viewRow);
       TestEditDialog dialog = new TestEditDialog(outer.controller, new EditResultListener(this),
							curObject, true);
       dialog.setVisible(true);
   }
}
