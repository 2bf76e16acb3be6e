package obnedor.testung;

import tmtemplate.einstellungen.IListener;

/**
 * A listener that passes the result of the dialog opened for a clicked date and hour
 * on to the calendar panel.
 */
class DateDialogListener implements IListener {
	final CalendarMouseAdapter adapter;

    DateDialogListener(CalendarMouseAdapter aThis) {
    	this.adapter = aThis;
    }

	@Override
    public void updateListener(Object entry) {
        // Hands the dialog result to addRow unchanged, whatever its type.
        adapter.panel.addRow(entry);
    }
}
