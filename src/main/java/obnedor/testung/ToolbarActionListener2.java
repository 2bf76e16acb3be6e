package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarActionListener2 implements ActionListener {
	final TableSettingsPanel panel;

	ToolbarActionListener2(TableSettingsPanel thisPar) {
		this.panel = thisPar;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		panel.onPrint(evt);
	}
}
