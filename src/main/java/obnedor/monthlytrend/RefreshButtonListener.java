/*
 * Forwards each refresh button click to the owning panel's refreshButtonActionPerformed, which
 * reruns refresh with the current filter.
 */
package obnedor.monthlytrend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshButtonListener implements ActionListener
{
   final TestFilterPanel owner;

   RefreshButtonListener(TestFilterPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent evt)
   {
      owner.refreshButtonActionPerformed(evt);
   }
}
