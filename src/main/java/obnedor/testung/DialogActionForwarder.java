/*
 * Passes each action event unchanged to the given dialog's saveComment, so any button or field it
 * is attached to triggers saving.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionForwarder implements ActionListener {
    final CommentDialog dialog;
    DialogActionForwarder(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        dialog.saveComment(evt);
    }
}
