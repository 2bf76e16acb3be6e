/*
 * Forwards only mouse clicks, not presses or releases, to the owning TestEditDialog's
 * onInProgressLabelClick handler, passing the event through unchanged.
 */
package obnedor.testung;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LabelClickTwoAdapter extends MouseAdapter {
    final TestEditDialog owner;

    LabelClickTwoAdapter(TestEditDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        this.owner.onInProgressLabelClick(mouseEvent);
    }
}
