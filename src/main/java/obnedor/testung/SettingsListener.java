/*
 * Forwards each action event it receives to the owning TestCalendarPanel's onSettings handler,
 * passing the event through unchanged.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsListener implements ActionListener {
    final TestCalendarPanel owner;

    SettingsListener(TestCalendarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onSettings(e);
    }
}
