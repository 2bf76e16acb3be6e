/*
 * Forwards each button action event unchanged to onSavePdf of the PieReportPanel given at
 * construction.
 */
package obnedor.monthlytrend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PdfButtonListener implements ActionListener {
    final PieReportPanel panel;

    PdfButtonListener(PieReportPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.onSavePdf(e);
    }
}
