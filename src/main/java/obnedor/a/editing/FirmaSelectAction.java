/*
 * Forwards each action event unchanged to the panel's onFirmaSelect handler; the panel reference
 * is its only state.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirmaSelectAction implements ActionListener {

  final PersonEditPanel presenter;

  FirmaSelectAction(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    presenter.onFirmaSelect(evt);
  }
}
