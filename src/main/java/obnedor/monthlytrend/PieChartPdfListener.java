package obnedor.monthlytrend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PieChartPdfListener implements ActionListener {
    final PieChartPanel actions;

    PieChartPdfListener(PieChartPanel actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        actions.onPdfClick(e);
    }
}
