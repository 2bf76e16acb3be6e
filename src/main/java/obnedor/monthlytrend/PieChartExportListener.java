package obnedor.monthlytrend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PieChartExportListener implements ActionListener {
    final PieChartPanel actions;

    PieChartExportListener(PieChartPanel actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        actions.onExportClick(e);
    }
}
