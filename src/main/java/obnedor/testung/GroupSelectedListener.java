/*
 * Forwards the action event to the owning TableSettingsPanel's onSelectCompany, so the panel
 * handles the company choice itself.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GroupSelectedListener implements ActionListener
   {

	final TableSettingsPanel outer;

	GroupSelectedListener(TableSettingsPanel tableSettingsPanel)
   {
    outer = tableSettingsPanel;
}

	@Override
	public void actionPerformed(ActionEvent ex) {
       outer.onSelectCompany(ex);
   }
}
