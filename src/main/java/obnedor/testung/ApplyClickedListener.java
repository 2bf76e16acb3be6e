/*
 * Forwards a click to the owning TableSettingsPanel's onRefresh, passing the original event along
 * unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyClickedListener implements ActionListener
   {

	final TableSettingsPanel outer;

	ApplyClickedListener(TableSettingsPanel tableSettingsPanel)
   {
    outer = tableSettingsPanel;
}

	@Override
	public void actionPerformed(ActionEvent ex) {
       outer.onRefresh(ex);
   }
}
