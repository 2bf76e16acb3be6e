/*
 * Forwards each action event unchanged to the table settings panel's onSelectDepartment handler.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TypeSelectedListener implements ActionListener
   {

	final TableSettingsPanel outer;

	TypeSelectedListener(TableSettingsPanel tableSettingsPanel)
   {
    outer = tableSettingsPanel;
}

	@Override
	public void actionPerformed(ActionEvent ex) {
       outer.onSelectDepartment(ex);
   }
}
