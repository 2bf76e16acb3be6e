/*
 * Forwards each action event it receives to the owning TestEditDialog's onPendingRadioAction
 * handler, passing the event unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionFiveListener implements ActionListener {
    final TestEditDialog owner;

    ActionFiveListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onPendingRadioAction(e);
    }
}
