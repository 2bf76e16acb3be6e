/*
 * Forwards each action event unchanged to the panel's onDeleteClicked handler; the panel reference
 * is its only state.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IgnoreEventCAction implements ActionListener {

  final PersonEditPanel presenter;

  IgnoreEventCAction(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    presenter.onDeleteClicked(evt);
  }
}
