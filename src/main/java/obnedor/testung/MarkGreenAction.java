package obnedor.testung;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tmtemplate.databox.DataboxZeile;

/**
 * Action to mark the selected row with a green status indicating a negative test result.
 * This action is performed on the specified calendar panel for the associated row.
 * The row's progress status is updated to the appropriate color-coded value.
 */
class MarkGreenAction extends AbstractAction {
    final DataboxZeile row;
	final CalendarMouseAdapter adapter;

    MarkGreenAction(CalendarMouseAdapter aThis, String negativeText, DataboxZeile prow) {
    	super( negativeText );
		this.adapter = aThis;
        row = prow;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        adapter.panel.recordTestStatus("4", adapter.panel.negativeText, "#99FF99", row);
    }
}
