/*
 * Passes every action event it receives unchanged to onExportClick of the PieChartPanel given at
 * construction.
 */
package obnedor.monthlytrend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PieChartExportListener implements ActionListener {
    final PieChartPanel panel;

    PieChartExportListener(PieChartPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onExportClick(e);
    }
}
