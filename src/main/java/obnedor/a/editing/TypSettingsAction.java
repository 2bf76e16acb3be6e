/*
 * Forwards each action event unchanged to the panel's onTypSettings handler; the panel reference
 * is its only state.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TypSettingsAction implements ActionListener {

  final PersonEditPanel presenter;

  TypSettingsAction(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    presenter.onTypSettings(evt);
  }
}
