/*
 * Forwards each action event unchanged to the person edit panel's onKategorieSettings handler.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KategorieSettingsListener implements ActionListener {

	final PersonEditPanel outer;

	KategorieSettingsListener(PersonEditPanel panel) {
		outer = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		outer.onKategorieSettings(e);
	}
}
