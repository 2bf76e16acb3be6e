package obnedor.testung;

import tmtemplate.einstellungen.IListener;

/**
 * A listener that passes the result of the dialog opened for a clicked quarter hour
 * on to the calendar panel.
 */
class QuarterDialogListener implements IListener {
    final CalendarMouseAdapter adapter;

    QuarterDialogListener(CalendarMouseAdapter aThis) {
    	this.adapter = aThis;
    }

	@Override
    public void updateListener(Object entry) {
        adapter.panel.addRow(entry);
    }
}
