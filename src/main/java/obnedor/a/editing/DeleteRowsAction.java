/*
 * Deletes the selected table rows after a yes/no confirmation. Rows are looked up first and their
 * fifth field, p.get(4), is listed in the question; after a yes, each row is removed from the data
 * store, the table and the main window are refreshed, and the optional count label is rewritten.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import obnedor.gui.MainFrame;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

class DeleteRowsAction implements ActionListener {

  final JTable table;
  final JLabel label;

  final PersonEditPanel presenter;

  DeleteRowsAction(PersonEditPanel presenter, JTable table, JLabel label) {
    this.presenter = presenter;
    this.table = table;
    this.label = label;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Selected indices go unchanged to the model lookup, and any index for which it returns null
    // is skipped, so that row is neither listed nor deleted.
    int[] selRows = table.getSelectedRows();
    List<DataboxZeile> objListe = new ArrayList<>();
    String namen = "";
    for (int selRow : selRows) {
      DataboxZeile p = presenter.tableModel.getObjNachIndex(selRow);
      if (p != null) {
        objListe.add(p);
        // Each name gets its own line, so rows A and B give "\nA\nB" after the question.
        namen += "\n" + p.get(4);
      }
    }
    // Abfrage
    String frage = presenter.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
    // Any answer except yes, including closing the dialog, returns before deleting. With nothing
    // selected, the dialog still appears with an empty list.
    if (JOptionPane.showConfirmDialog(null, frage + "\n" + namen,
      presenter.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION)
      != JOptionPane.OK_OPTION) {
      return;
    }
    // Löschen
    for (DataboxZeile p : objListe) {
      // Removal starts only after every index has been looked up, so the deletions cannot change
      // which row an index maps to.
      presenter.controller.getData().remove(1111, p);
    }

    // Tabelle updaten

    TmTabelle.refreshTabelle(presenter.tableModel, null, table);
    MainFrame mainFrame = (MainFrame) presenter.controller.getGui();
    mainFrame.refreshCalendarTab();
    mainFrame.onRefresh();

    if (label != null) {
      // The label shows the table's row count after the refresh, formatted and wrapped in
      // brackets.
      String zahl = TmZahl.getZahlToString(presenter.controller, table.getRowCount());
      label.setText("[" + zahl + "]");
    }

  }
}
