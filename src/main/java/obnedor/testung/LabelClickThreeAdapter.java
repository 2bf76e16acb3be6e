/*
 * Forwards only mouse clicks, not presses or releases, to the owning TestEditDialog's
 * onPositiveLabelClick handler, with the event unchanged.
 */
package obnedor.testung;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LabelClickThreeAdapter extends MouseAdapter {
    final TestEditDialog owner;

    LabelClickThreeAdapter(TestEditDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        owner.onPositiveLabelClick(e);
    }
}
