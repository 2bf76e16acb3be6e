/*
 * Passes clicks on the company pick button, where PersonPanel registers it, to the panel's
 * onSelectCompany dialog.
 */
package obnedor.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstPickListener implements ActionListener {

        final PersonPanel gui;
        
        FirstPickListener(PersonPanel gui){
            this.gui = gui;
        }
        @Override
        public void actionPerformed(ActionEvent evt) {
           gui.onSelectCompany(evt);
        }
    }
