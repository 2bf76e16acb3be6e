/*
 * Passes every action event it receives unchanged to onPrintClick of the PieChartPanel given at
 * construction.
 */
package obnedor.monthlytrend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PieChartPrintListener implements ActionListener {
    final PieChartPanel panel;

    PieChartPrintListener(PieChartPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onPrintClick(e);
    }
}
