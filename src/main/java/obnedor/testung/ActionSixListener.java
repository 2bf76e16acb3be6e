/*
 * Forwards each action event it receives to the owning TestEditDialog's onInProgressRadioAction
 * handler, passing the event unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionSixListener implements ActionListener {
    final TestEditDialog owner;

    ActionSixListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onInProgressRadioAction(e);
    }
}
