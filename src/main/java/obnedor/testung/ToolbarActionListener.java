/*
 * Passes every action event unchanged to the settings panel's export handler, with no work of its
 * own.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener implements ActionListener {
	final TableSettingsPanel panel;

	ToolbarActionListener(TableSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		panel.onExport(evt);
	}
}
