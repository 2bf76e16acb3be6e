/*
 * Forwards only mouse clicks, not presses or releases, to the owning TestEditDialog's
 * onPendingLabelClick handler, with the event unchanged.
 */
package obnedor.testung;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LabelClickOneAdapter extends MouseAdapter {
    final TestEditDialog owner;

    LabelClickOneAdapter(TestEditDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        this.owner.onPendingLabelClick(mouseEvent);
    }
}
