/*
 * Opens a TestEditDialog for a new entry, with no row and the mode flag set to false, and wraps
 * this listener in an AddResultListener to receive the result.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddButtonListener implements ActionListener {

	final TableSettingsPanel outer;

	AddButtonListener(TableSettingsPanel tableSettingsPanel) {
		outer = tableSettingsPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TestEditDialog dialog = new TestEditDialog(outer.controller, new AddResultListener(this), null,
				false);
		dialog.setVisible(true);
	}
}
