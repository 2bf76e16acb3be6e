package obnedor.testung;

import obnedor.gui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

/**
 * A listener implementation meant to handle updates to reservation data.
 * It listens for changes in a DataboxZeile object and updates the corresponding
 * table entry. Additionally, it refreshes the user interface components to
 * reflect these changes.
 *
 * Implements the IListener interface and interacts with the controller to manage
 * application state and UI elements like MainFrame.
 */
class EditReservationListener implements IListener {
	final EditReservationAction action;

    EditReservationListener(EditReservationAction aThis) {
    	this.action = aThis;
    }

	@Override
    public void updateListener(Object entry) {
        // The dialog must pass the edited DataboxZeile; any other non-null type throws
        // ClassCastException here. The row is stored in table 1111 before both refreshes run, so
        // they show the saved data.
        DataboxZeile res = (DataboxZeile) entry;
        action.adapter.panel.controller.getData().updateTabelle(1111, res);
        MainFrame frame = (MainFrame)(action.adapter.panel.controller.getGui());
        frame.refreshCalendarTab();
        frame.onRefresh();
	}
}
