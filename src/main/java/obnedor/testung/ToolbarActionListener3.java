package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener3 implements ActionListener {
	final TableSettingsPanel panel;

	ToolbarActionListener3(TableSettingsPanel thisPar) {
		this.panel = thisPar;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		panel.onDeleteButton(evt);
	}
}
