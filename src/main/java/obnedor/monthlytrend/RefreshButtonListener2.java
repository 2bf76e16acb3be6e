/*
 * Forwards each refresh button event to onRefresh of the ReportPanel given at construction, which
 * reloads all charts.
 */
package obnedor.monthlytrend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshButtonListener2 implements ActionListener {
    final ReportPanel panel;

    RefreshButtonListener2(ReportPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onRefresh(e);
    }
}
