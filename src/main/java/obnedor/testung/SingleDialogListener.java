/*
 * Listener that hands each entry it receives, as a plain Object without casting, to the calendar
 * panel's addRow.
 */
package obnedor.testung;

import tmtemplate.einstellungen.IListener;

class SingleDialogListener implements IListener {
	final CalendarMouseAdapter adapter;

    SingleDialogListener(CalendarMouseAdapter aThis) {
    	this.adapter = aThis;
    }

	@Override
    public void updateListener(Object entry) {
        adapter.panel.addRow(entry);
    }
}
