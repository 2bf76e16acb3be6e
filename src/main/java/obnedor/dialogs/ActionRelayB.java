/*
 * Forwards each action event it receives to newAbteilungActionPerformed on the
 * DictFilteredSelection given at construction, adding no logic of its own.
 */
package obnedor.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayB implements ActionListener {
    final DictFilteredSelection owner;

    ActionRelayB(final DictFilteredSelection dictFilteredSelection) {
        this.owner = dictFilteredSelection;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        this.owner.newAbteilungActionPerformed(evt);
    }
}
