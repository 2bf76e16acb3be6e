/*
 * Forwards each action event unchanged to the panel's onSettingsClicked handler; the panel
 * reference is its only state.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IgnoreEventDAction implements ActionListener {

  final PersonEditPanel presenter;

  IgnoreEventDAction(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    presenter.onSettingsClicked(evt);
  }
}
