/*
 * Forwards each action event, unchanged, to the panel's openAbteilungDialog. The only state it
 * keeps is the panel reference passed to its constructor.
 */
package obnedor.editor.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondPickListener implements ActionListener {

        final ParticipantEditPanel panel;

        SecondPickListener(ParticipantEditPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e) {
            panel.openAbteilungDialog(e);
        }
    }
