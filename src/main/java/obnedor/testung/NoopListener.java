package obnedor.testung;

import tmtemplate.einstellungen.IListener;

/**
 * A listener that performs no action.
 * Useful for cases where an IListener is needed but no operation should occur.
 */
class NoopListener implements IListener {
	/**
	 * Stored by the constructor only; updateListener never reads it and does nothing at all.
	 */
	final TestCalendarPanel panel;

	NoopListener(TestCalendarPanel testCalendarPanel) {
		this.panel = testCalendarPanel;
	}

    @Override
	public
    void updateListener(Object entry) {
    }
}
