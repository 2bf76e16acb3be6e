package obnedor.testung;

import obnedor.gui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * A listener implementation for handling updates related to reservation rows.
 * Implements the IListener interface to receive and process updates when
 * associated data changes.
 */
class ReservationRowListener implements IListener {
    final DataboxZeile row;
	final CalendarMouseAdapter adapter;

    ReservationRowListener(CalendarMouseAdapter aThis, DataboxZeile prow) {
		this.adapter = aThis;
        row = prow;
    }

	@Override
    public void updateListener(Object entry) {
        // Ignores the argument and stores the row captured at construction into table 1100. The
        // comment dialog edited that same object in place, so the new comment is included.
        adapter.panel.controller.getData().updateTabelle(1100, row);
        MainFrame frame = (MainFrame)(adapter.panel.controller.getGui());
        frame.refreshCalendarTab();
        frame.onRefresh();
    }
}
