/*
 * Forwards each button action event unchanged to onExport of the PieReportPanel given at
 * construction.
 */
package obnedor.monthlytrend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportButtonListener implements ActionListener {
    final PieReportPanel panel;

    ExportButtonListener(PieReportPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onExport(e);
    }
}
