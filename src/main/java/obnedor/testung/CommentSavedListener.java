package obnedor.testung;

import obnedor.gui.MainFrame;

import tmtemplate.einstellungen.IListener;

/**
 * A listener implementation that handles actions triggered when saving a comment.
 * It writes the commented row back to its table and refreshes the main
 * application frame to reflect the saved changes.
 */
class CommentSavedListener implements IListener {
    final CommentAction action;

    CommentSavedListener(CommentAction aThis) {
    	this.action = aThis;
    }

    @Override
    public void updateListener(Object entry) {
        // The argument is ignored. The action's row is written to table 1111 before the frame
        // refreshes, so the refresh shows the saved state.
        action.adapter.panel.controller.getData().updateTabelle(1111, action.row);
        MainFrame frame = (MainFrame)(action.adapter.panel.controller.getGui());
        frame.refreshCalendarTab();
        frame.onRefresh();
    }
}
