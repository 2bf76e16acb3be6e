/*
 * On any notification, casts the photo panel's edit panel to ParticipantEditPanel and calls its
 * initDefaults; the notified object is ignored.
 */
package obnedor.a.editing;

import tmtemplate.einstellungen.IListener;

class SubpanelRefreshListener implements IListener {

	final FotoPanel outer;

	SubpanelRefreshListener(FotoPanel fotoPanel) {
		outer = fotoPanel;
	}

	@Override
	public void updateListener(Object obj) {
		((ParticipantEditPanel) outer.editPanel).initDefaults();

	}
}
