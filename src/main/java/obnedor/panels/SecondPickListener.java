/*
 * Passes clicks on the department pick button, where PersonPanel registers it, to the panel's
 * onSelectDepartment dialog.
 */
package obnedor.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondPickListener implements ActionListener {

        final PersonPanel gui;
        
        SecondPickListener(PersonPanel gui){
            this.gui = gui;
        }
        @Override
        public void actionPerformed(ActionEvent evt) {
           gui.onSelectDepartment(evt);
        }
    }
