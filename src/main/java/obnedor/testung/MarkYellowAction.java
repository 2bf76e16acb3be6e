package obnedor.testung;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tmtemplate.databox.DataboxZeile;

/**
 * An action implementation that marks a selected row in a calendar panel as "in progress."
 * The action updates the status of the row with a predefined key, a descriptive text,
 * and a specific color indicator representing the "in progress" state.
 */
class MarkYellowAction extends AbstractAction {
    final DataboxZeile row;
	final CalendarMouseAdapter adapter;

    /**
     * Constructs a new MarkYellowAction for handling actions to mark a calendar entry as "in progress."
     *
     * @param aThis The mouse adapter that created this action.
     * @param inProgressText The menu item label indicating the calendar entry is in progress.
     * @param prow The row associated with this action.
     */
    MarkYellowAction(CalendarMouseAdapter aThis, String inProgressText, DataboxZeile prow) {
    	super( inProgressText );
		this.adapter = aThis;
        row = prow;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        adapter.panel.recordTestStatus("2", adapter.panel.inProgressText, "#FFFF00", row);
    }
}
