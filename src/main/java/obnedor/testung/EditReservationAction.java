/*
 * Action that opens a TestEditDialog for the row it holds, using the panel's controller and an
 * EditReservationListener that wraps this action to receive the edit result.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tmtemplate.databox.DataboxZeile;

class EditReservationAction extends AbstractAction {
    final DataboxZeile row;
	final CalendarMouseAdapter adapter;

    EditReservationAction(CalendarMouseAdapter aThis, String aendern, DataboxZeile prow) {
    	super( aendern );
		this.adapter = aThis;
        row = prow;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        TestEditDialog dial = new TestEditDialog(adapter.panel.controller, new EditReservationListener(this), row, true);
        dial.setVisible(true);
    }
}
