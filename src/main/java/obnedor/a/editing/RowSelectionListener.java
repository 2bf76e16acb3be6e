/*
 * Reacts to a selected data row by setting the firma combo box from the row's value at index 2. It
 * then refills the abteilung combo box from that same value. formInitialised is cleared while the
 * combos change and set again afterwards.
 */
package obnedor.a.editing;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class RowSelectionListener implements IListener {

  final PersonEditPanel presenter;

  RowSelectionListener(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  private void updateCombos(DataboxZeile daboxZeile) {

    // Index 2 feeds both combos, so the abteilung list is always built from the same value that is
    // selected as firma.
    String firma = daboxZeile.get(2);
    TmUtils.setComboItem(firma, presenter.firmaBox);
    presenter.fillComboBox(presenter.abteilungBox, daboxZeile.get(2));
  }
  @Override
  public void updateListener(Object evt) {

    if (evt == null) {
      return;
    }

    if (evt instanceof DataboxZeile) {
      DataboxZeile daboxZeile = (DataboxZeile) evt;
      // The flag is false only during updateCombos. If that call throws, it stays false.
      presenter.formInitialised = false;
      updateCombos(daboxZeile);
      presenter.formInitialised = true;
    } else if (evt instanceof List) {
      List  zeilen = (List) evt;
      for (Object  zeile1 : zeilen) {
      }
    }
  }
}
