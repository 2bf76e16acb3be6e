package obnedor.testung;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import obnedor.gui.MainFrame;

import tmtemplate.databox.DataboxZeile;

/**
 * Looks up the row of table 1120 referenced by the selected reservation
 * and opens it in the main frame of the application.
 */
class ShowTestPartsAction extends AbstractAction {
    final DataboxZeile row;
	final CalendarMouseAdapter adapter;

    ShowTestPartsAction(CalendarMouseAdapter aThis, String testteiln, DataboxZeile prow) {
    	super( testteiln );
		this.adapter = aThis;
        row = prow;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Field 14 of the reservation is used as the id of the row fetched from table 1120 and
        // opened in the main frame.
        DataboxZeile participant = adapter.panel.controller.getData().getTabelle(1120, 0).getObjById(row.get(14));
        MainFrame frame = (MainFrame)adapter.panel.controller.getGui();
        frame.openRow(participant);
    }
}
