package obnedor.a.editing;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Sets the Abteilung combo from a row event. Null events and events that are neither a row nor a
 * list are ignored.
 */
class SetAbteilungComboListener implements IListener {

  final PersonEditPanel presenter;

  SetAbteilungComboListener(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  private void updateCombo(DataboxZeile daboxZeile) {
    // Column 4 of the row selects the combo item.
    TmUtils.setComboItem(daboxZeile.get(4), presenter.abteilungBox);
  }

  @Override
  public void updateListener(Object evt) {

    if (evt == null) {
      return;
    }

    if (evt instanceof DataboxZeile) {
      DataboxZeile daboxZeile = (DataboxZeile) evt;
      // formInitialised is false only while the combo is set from code, and is true again
      // afterwards unless setComboItem throws.
      presenter.formInitialised = false;
      updateCombo(daboxZeile);
      presenter.formInitialised = true;
    } else if (evt instanceof List) {
      List  zeilen = (List) evt;
      for (Object  zeile1 : zeilen) {
      }
    }
  }
}
