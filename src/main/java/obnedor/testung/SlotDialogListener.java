package obnedor.testung;

import tmtemplate.einstellungen.IListener;

/**
 * A listener that passes the result of the slot dialog on to the calendar panel.
 */
class SlotDialogListener implements IListener {
    final CalendarMouseAdapter adapter;

    SlotDialogListener(CalendarMouseAdapter aThis) {
    	this.adapter = aThis;
    }

    @Override
    public void updateListener(Object entry) {
        adapter.panel.addRow(entry);
    }
}
