package obnedor.a.editing;

import tmtemplate.einstellungen.IListener;

class EntryDialogClosedListener implements IListener {

  final NewEntryAction action;

  EntryDialogClosedListener(NewEntryAction action) {
    this.action = action;
  }

  @Override
  public void updateListener(Object evt) {
    action.presenter.refreshTable();
  }
}
