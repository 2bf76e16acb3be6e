package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is an implementation of the {@link ActionListener} interface
 * to handle actions for closing a {@link ReservationEditDialog}.
 * It sets the dialog visibility to false when the associated action is triggered.
 */
class CloseDialogAction implements ActionListener {
    final ReservationEditDialog dialog;

    CloseDialogAction(ReservationEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
