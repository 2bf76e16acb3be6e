/*
 * Listener that casts each entry it receives to a DataboxZeile and hands it to the panel to be
 * recorded as a reservation.
 */
package obnedor.testung;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class ReservationUpdateListener implements IListener {
	final CalendarMouseAdapter adapter;

    ReservationUpdateListener(CalendarMouseAdapter aThis) {
    	this.adapter = aThis;
    }

	@Override
    public void updateListener(Object entry) {
		DataboxZeile row = (DataboxZeile) entry;
		adapter.panel.recordReservation(row);
    }
}
