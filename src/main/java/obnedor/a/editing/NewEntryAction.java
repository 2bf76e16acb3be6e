/*
 * Saves pending edits in the participant panel and stops if they are still not clean. Otherwise it
 * records the edited object as the current row on both presenter and controller, then shows a test
 * edit dialog.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import obnedor.CoroController;
import obnedor.testung.TestEditDialog;

class NewEntryAction implements ActionListener {

  final PersonEditPanel presenter;

  NewEntryAction(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    // Requires the presenter's listener to be a ParticipantEditPanel, otherwise the cast throws
    // ClassCastException.
    ParticipantEditPanel editPanel = (ParticipantEditPanel) presenter.listener;
    if (!editPanel.isClean()) {
      editPanel.save();
      // A second check is needed because save may leave the panel unclean, and then no dialog
      // opens.
      if (!editPanel.isClean()) {
        return;
      }
    }
    presenter.databoxRow = editPanel.getObj();
    ((CoroController) presenter.controller).setCurrentRow(presenter.databoxRow);
    TestEditDialog dialog = new TestEditDialog(presenter.controller, new EntryDialogClosedListener(this), null, false);
    dialog.setVisible(true);
  }
}
