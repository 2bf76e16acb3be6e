/*
 * Forwards each button action event unchanged to onPrint of the PieReportPanel given at
 * construction.
 */
package obnedor.monthlytrend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrintButtonListener implements ActionListener {
    final PieReportPanel panel;

    PrintButtonListener(PieReportPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onPrint(e);
    }
}
