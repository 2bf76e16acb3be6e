package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import obnedor.gui.NeueTestungDialog;

class NewEntryAction implements ActionListener {

  final PersonEditPanel presenter;

  NewEntryAction(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    ParticipantEditPanel editPanel = (ParticipantEditPanel) presenter.listener;
    if (!editPanel.isClean()) {
      editPanel.save();
      if (!editPanel.isClean()) {
        return;
      }
      presenter.databoxRow = editPanel.getObj();
    }
    NeueTestungDialog dialog = new NeueTestungDialog(presenter.controller, presenter.databoxRow, new EntryDialogClosedListener(this));
    dialog.setVisible(true);
  }
}
