/*
 * Forwards the action event to the owning TableSettingsPanel's onEditTypes, so the panel handles
 * the type editing itself.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ItemSelectedListener implements ActionListener
   {

	final TableSettingsPanel outer;

	ItemSelectedListener(TableSettingsPanel tableSettingsPanel)
   {
    outer = tableSettingsPanel;
}

	@Override
	public void actionPerformed(ActionEvent ex) {
       outer.onEditTypes(ex);
   }
}
