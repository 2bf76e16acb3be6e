/*
 * Forwards each action event unchanged to the panel's onEditClicked handler; the panel reference
 * is its only state.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Databox600Action implements ActionListener {

  final PersonEditPanel presenter;

  Databox600Action(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    presenter.onEditClicked(evt);
  }
}
