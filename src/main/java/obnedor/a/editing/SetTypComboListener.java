package obnedor.a.editing;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Expects a DataboxZeile; column 2 selects the Typ item. A null event throws at zeile.get.
 */
class SetTypComboListener implements IListener {

  final PersonEditPanel presenter;

  SetTypComboListener(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void updateListener(Object evt) {
    DataboxZeile zeile = (DataboxZeile) evt;
    TmUtils.setComboItem(zeile.get(2), presenter.typBox);
  }
}
