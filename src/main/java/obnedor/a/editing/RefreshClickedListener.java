/*
 * Forwards each action event unchanged to the person edit panel's onRefreshClicked handler.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshClickedListener implements ActionListener {

	final PersonEditPanel outer;

	RefreshClickedListener(PersonEditPanel panel) {
		outer = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		outer.onRefreshClicked(e);
	}
}
