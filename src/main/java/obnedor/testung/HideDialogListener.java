/*
 * Disposes the comment dialog when triggered; CommentDialog binds it to the Escape key.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideDialogListener implements ActionListener {
	final CommentDialog caller;
	HideDialogListener(CommentDialog aThis) {
		this.caller = aThis;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		caller.dispose();
	}
}
