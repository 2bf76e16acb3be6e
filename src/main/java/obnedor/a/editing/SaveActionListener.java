/*
 * Forwards each action event unchanged to the participant edit panel's onSaveClicked, which runs
 * its save.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveActionListener implements ActionListener {

	final ParticipantEditPanel outer;

	SaveActionListener(ParticipantEditPanel panel) {
		outer = panel;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		outer.onSaveClicked(evt);
	}
}
