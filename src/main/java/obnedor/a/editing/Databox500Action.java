/*
 * Forwards each action event unchanged to the panel's onAddClicked handler; the panel reference is
 * its only state.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Databox500Action implements ActionListener {

  final PersonEditPanel presenter;

  Databox500Action(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    presenter.onAddClicked(evt);
  }
}
