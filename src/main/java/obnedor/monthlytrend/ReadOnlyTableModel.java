/*
 * Table model built from the given rows and column names, in which every cell of its two columns
 * reports as not editable.
 */
package obnedor.monthlytrend;

import javax.swing.table.DefaultTableModel;

class ReadOnlyTableModel extends DefaultTableModel {
    boolean[] cellEditable = {false, false};
    final PieReportPanel panel;

    ReadOnlyTableModel(PieReportPanel panel, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        this.panel = panel;
    }

    public boolean isCellEditable(int row, int column) {
        return cellEditable[column];
    }
}
