/*
 * Passes every action event unchanged to the settings panel's new-entry handler, with no work of
 * its own.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener5 implements ActionListener {
	final TableSettingsPanel panel;

	ToolbarActionListener5(TableSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		panel.onNewButton(evt);
	}
}
