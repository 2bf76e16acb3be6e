/*
 * Forwards each action event, unchanged, to the panel's openFirmaDialog. The only state it keeps
 * is the panel reference given to its constructor.
 */
package obnedor.editor.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

    class FirstPickListener implements ActionListener {

        final ParticipantEditPanel panel;

        FirstPickListener(ParticipantEditPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e) {
            panel.openFirmaDialog(e);
        }
    }
