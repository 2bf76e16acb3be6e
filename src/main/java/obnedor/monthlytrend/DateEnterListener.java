/*
 * Calls loadData on the given ReportPanel on every notification and ignores the passed object.
 */
package obnedor.monthlytrend;

import tmtemplate.einstellungen.IListener;

class DateEnterListener implements IListener {
    final ReportPanel panel;

    DateEnterListener(ReportPanel panel) {
        this.panel = panel;
    }

    public void updateListener(Object object) {
        panel.loadData();
    }
}
