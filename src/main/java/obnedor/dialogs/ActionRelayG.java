/*
 * Forwards each action event it receives to cancelActionPerformed on the DictFilteredSelection
 * given at construction, adding no logic of its own.
 */
package obnedor.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayG implements ActionListener {
    final DictFilteredSelection owner;

    ActionRelayG(final DictFilteredSelection dictFilteredSelection) {
        this.owner = dictFilteredSelection;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        this.owner.cancelActionPerformed(evt);
    }
}
