/*
 * When called with a data row, updates that row in table 1111 of the data store reached through
 * the outer listener's panel, then refreshes that panel's table and the main window's calendar
 * tab. Any other object, null included, shows an error dialog and changes nothing.
 */
package obnedor.testung;

import javax.swing.JOptionPane;

import obnedor.gui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class EditResultListener implements IListener
   {

	final EditButtonListener outer;

	EditResultListener(EditButtonListener editButtonListener)
   {
    outer = editButtonListener;
}

	@Override
	public void updateListener(Object obj)
   {
    if (obj instanceof DataboxZeile)
    {
        DataboxZeile d = (DataboxZeile)obj;
        outer.outer.controller.getData().updateTabelle(1111, d);
        outer.outer.refreshTable();
        ((MainFrame) outer.outer.controller.getGui()).refreshCalendarTab();
    } else
    {
        JOptionPane.showMessageDialog(outer.outer.controller.getGui(), "Error.", "Fehler", JOptionPane.ERROR_MESSAGE);
    }
}
}
