/*
 * Forwards the action event to the owning TableSettingsPanel's onClearFilter, so the panel resets
 * its filter state itself.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetClickedListener implements ActionListener
   {

	final TableSettingsPanel outer;

	ResetClickedListener(TableSettingsPanel tableSettingsPanel)
   {
    outer = tableSettingsPanel;
}

	@Override
	public void actionPerformed(ActionEvent ex) {
       outer.onClearFilter(ex);
   }
}
