package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An implementation of the ActionListener interface that handles saving
 * the comment associated with the given CommentDialog when a save action is triggered.
 */
class SaveButtonListener implements ActionListener {
	final CommentDialog caller;

	SaveButtonListener(CommentDialog aThis) {
		this.caller = aThis;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		caller.saveComment(evt);
	}
}
