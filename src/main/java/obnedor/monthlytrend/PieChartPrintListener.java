package obnedor.monthlytrend;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PieChartPrintListener implements ActionListener {
    final PieChartPanel actions;

    PieChartPrintListener(PieChartPanel actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        actions.onPrintClick(e);
    }
}
