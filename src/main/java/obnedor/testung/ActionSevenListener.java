/*
 * Forwards each action event it receives to the owning TestEditDialog's onMenuButtonAction
 * handler, passing the event unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionSevenListener implements ActionListener {
    final TestEditDialog owner;

    ActionSevenListener(TestEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onMenuButtonAction(e);
    }
}
