/*
 * Calls the owning panel's refresh on every updateListener callback, ignoring the argument; the
 * panel attaches it to both date fields.
 */
package obnedor.monthlytrend;

import tmtemplate.einstellungen.IListener;

class RefreshListener implements IListener
{
   final TestFilterPanel owner;

   RefreshListener(TestFilterPanel owner)
   {
      this.owner = owner;
   }

   @Override
   public void updateListener(Object o)
   {
      owner.refresh();
   }
}
