/*
 * Forwards each action event unchanged to the panel's onAbteilungSelect handler, which keeps the
 * selection logic inside PersonEditPanel.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AbteilungSelectAction implements ActionListener {

  final PersonEditPanel presenter;

  AbteilungSelectAction(PersonEditPanel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void actionPerformed(ActionEvent evt) {
    presenter.onAbteilungSelect(evt);
  }
}
