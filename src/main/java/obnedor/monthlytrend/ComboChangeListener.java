/*
 * Forwards each action event from the status combo box to the owning panel's
 * statusComboActionPerformed, which refreshes only once initialized.
 */
package obnedor.monthlytrend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboChangeListener implements ActionListener
{
   final TestFilterPanel owner;

   ComboChangeListener(TestFilterPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent evt)
   {
      owner.statusComboActionPerformed(evt);
   }
}
