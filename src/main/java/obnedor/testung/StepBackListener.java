/*
 * Action listener that passes every event it receives, unchanged, to the owning
 * TestCalendarPanel's onYearBack method.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StepBackListener implements ActionListener {
    final TestCalendarPanel owner;

    StepBackListener(TestCalendarPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onYearBack(e);
    }
}
