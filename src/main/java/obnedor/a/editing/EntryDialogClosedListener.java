/*
 * Runs with the new row from NewEntryAction's dialog. It adds the row to the data store, refreshes
 * the calendar tab and the main window, then reloads the person table so the row appears.
 */
package obnedor.a.editing;

import obnedor.gui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class EntryDialogClosedListener implements IListener {

  final NewEntryAction action;

  EntryDialogClosedListener(NewEntryAction action) {
    this.action = action;
  }

  @Override
  public void updateListener(Object evt) {
    action.presenter.controller.getData().add(1111, (DataboxZeile) evt);
    MainFrame mainFrame = (MainFrame) action.presenter.controller.getGui();
    mainFrame.refreshCalendarTab();
    mainFrame.onRefresh();
    action.presenter.refreshTable();
  }
}
