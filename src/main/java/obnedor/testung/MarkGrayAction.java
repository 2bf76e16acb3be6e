package obnedor.testung;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tmtemplate.databox.DataboxZeile;

/**
 * Action implementation to handle marking a row in the calendar panel as "gray".
 * Sets the status of the selected row to indicate a specific state using a gray color.
 */
class MarkGrayAction extends AbstractAction {
    final DataboxZeile row;
	final CalendarMouseAdapter adapter;

    /**
     * Constructs a MarkGrayAction instance.
     *
     * @param aThis The mouse adapter that created this action.
     * @param reservedText The menu item label indicating the reserved status.
     * @param prow The row to be marked.
     */
    MarkGrayAction(CalendarMouseAdapter aThis, String reservedText,  DataboxZeile prow) {
    	super( reservedText );
		this.adapter = aThis;
        row = prow;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        adapter.panel.recordTestStatus("1", adapter.panel.reservedText, "#C0C0C0", row);
    }
}
