/*
 * Swing action that opens a comment dialog for the row it was built with, using the panel's
 * controller and a save listener that wraps this action.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tmtemplate.databox.DataboxZeile;

class CommentAction extends AbstractAction {
    final DataboxZeile row;
	final CalendarMouseAdapter adapter;

    CommentAction(CalendarMouseAdapter aThis, String interne_notiz, final DataboxZeile prow) {
    	super( interne_notiz );
		this.adapter = aThis;
        row = prow;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        CommentDialog dialog = new CommentDialog(adapter.panel.controller, new CommentSavedListener(this));
        // The row is loaded before setVisible, so its comment is in place when the dialog appears.
        dialog.showComment(row);
        dialog.setVisible(true);
    }
}
