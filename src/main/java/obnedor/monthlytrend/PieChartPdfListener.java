/*
 * Passes every action event it receives unchanged to onPdfClick of the PieChartPanel given at
 * construction.
 */
package obnedor.monthlytrend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PieChartPdfListener implements ActionListener {
    final PieChartPanel panel;

    PieChartPdfListener(PieChartPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onPdfClick(e);
    }
}
