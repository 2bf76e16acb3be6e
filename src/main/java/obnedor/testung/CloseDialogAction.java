package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is an implementation of the {@link ActionListener} interface
 * to handle actions for closing a {@link CommentDialog}.
 * It sets the dialog visibility to false when the associated action is triggered.
 */
class CloseDialogAction implements ActionListener {
    final CommentDialog dialog;

    CloseDialogAction(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
