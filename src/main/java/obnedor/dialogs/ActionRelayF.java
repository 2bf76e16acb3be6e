/*
 * Forwards each action event it receives to selectAbteilungActionPerformed on the
 * DictFilteredSelection given at construction, adding no logic of its own.
 */
package obnedor.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRelayF implements ActionListener {
    final DictFilteredSelection owner;

    ActionRelayF(final DictFilteredSelection dictFilteredSelection) {
        this.owner = dictFilteredSelection;
    }

    @Override
    public void actionPerformed(final ActionEvent evt) {
        this.owner.selectAbteilungActionPerformed(evt);
    }
}
