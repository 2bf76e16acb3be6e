/*
 * Runs with the edited row when the dialog opened by EditRowAction reports back. It writes the row
 * through updateTabelle, refreshes the calendar tab and the main window, then reloads the person
 * table.
 */
package obnedor.a.editing;

import obnedor.gui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

class EditDialogClosedListener implements IListener {

  final EditRowAction action;

  EditDialogClosedListener(EditRowAction action) {
    this.action = action;
  }

  @Override
  public void updateListener(Object evt) {
    DataboxZeile zeile = (DataboxZeile) evt;
    action.presenter.controller.getData().updateTabelle(1111, zeile);
    MainFrame mainFrame = (MainFrame) action.presenter.controller.getGui();
    mainFrame.refreshCalendarTab();
    mainFrame.onRefresh();
    action.presenter.refreshTable();
  }
}
