/*
 * Passes every action event unchanged to the settings panel's print handler, with no work of its
 * own.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener2 implements ActionListener {
	final TableSettingsPanel panel;

	ToolbarActionListener2(TableSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		panel.onPrint(evt);
	}
}
