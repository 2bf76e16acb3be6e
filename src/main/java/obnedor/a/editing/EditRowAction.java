/*
 * Opens a TestEditDialog for the one selected table row. It passes an EditDialogClosedListener,
 * through which the edited row is saved and the views are refreshed.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

import obnedor.testung.TestEditDialog;

import tmtemplate.databox.DataboxZeile;

class EditRowAction implements ActionListener {

  final JTable table;

  final PersonEditPanel presenter;

  EditRowAction(PersonEditPanel presenter, JTable table) {
    this.presenter = presenter;
    this.table = table;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    int[] selRows = table.getSelectedRows();
    // Only an exact single selection proceeds; zero or several selected rows do nothing.
    if (selRows.length != 1) {
      return;
    }
    DataboxZeile p = presenter.tableModel.getObjNachIndex(selRows[0]);
    presenter.resetCursor();
    // The listener keeps a reference to this action, and reaches the presenter and controller
    // through it.
    TestEditDialog dialog = new TestEditDialog(presenter.controller, new EditDialogClosedListener(this), p, true);
    dialog.setVisible(true);
    presenter.resetCursor();
  }
}
