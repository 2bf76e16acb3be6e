/*
 * Forwards each action event unchanged to the panel's onRolleSettings handler; the panel reference
 * is its only state.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RolleSettingsAction implements ActionListener {

  final PersonEditPanel presenter;

  RolleSettingsAction(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    presenter.onRolleSettings(evt);
  }
}
