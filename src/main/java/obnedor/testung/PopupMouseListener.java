/*
 * Shows the held popup menu on every mouse press, with any button, without checking for a platform
 * popup trigger.
 */
package obnedor.testung;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class PopupMouseListener extends MouseAdapter {
    final JPopupMenu popupMenu;
    final TestEditDialog owner;

    PopupMouseListener(TestEditDialog owner, JPopupMenu popupMenu) {
        super();
        this.owner = owner;

        this.popupMenu = popupMenu;
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        // Offsetting x by the menu's width puts its right edge at the pointer, so the menu opens
        // leftward.
        this.popupMenu.show(mouseEvent.getComponent(), mouseEvent.getX() - this.popupMenu.getWidth(), mouseEvent.getY());
    }
}
