/*
 * Passes every action event unchanged to the settings panel's edit handler, with no work of its
 * own.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener4 implements ActionListener {
	final TableSettingsPanel panel;

	ToolbarActionListener4(TableSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		panel.onEditButton(evt);
	}
}
