/*
 * Forwards only mouse clicks, not presses or releases, to the owning TestEditDialog's
 * onNegativeLabelClick handler, with the event unchanged.
 */
package obnedor.testung;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LabelClickFourAdapter extends MouseAdapter {
    final TestEditDialog owner;

    LabelClickFourAdapter(TestEditDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        owner.onNegativeLabelClick(e);
    }
}
