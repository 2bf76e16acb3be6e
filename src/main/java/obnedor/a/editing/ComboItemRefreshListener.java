/*
 * Listener that, when notified with a row, selects the entry matching that row's column 2 in the
 * owning person panel's category combo box.
 */
package obnedor.a.editing;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class ComboItemRefreshListener implements IListener {

	final PersonEditPanel outer;

	ComboItemRefreshListener(PersonEditPanel panel) {
		outer = panel;
	}

	@Override
	public void updateListener(Object o) {
		TmUtils.setComboItem(((DataboxZeile) o).get(2), outer.kategorieBox);
	}
}
