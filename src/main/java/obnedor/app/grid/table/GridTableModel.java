/*
 * Read-only DefaultTableModel that owns one GridModelAccess for cell spans and colours.
 */
package obnedor.app.grid.table;

import javax.swing.table.DefaultTableModel;

/**
 * Nicht editierbares Tabellenmodell mit Zellattributen (zusammengefasste Zellen, Farben).
 */
public class GridTableModel extends DefaultTableModel {

    private final GridModelAccess access;

    public GridTableModel(Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        // The attribute grids are sized once, from the initial data rows and column names.
        access = new GridModelAccess(data.length, columnNames.length);
    }

    public GridModelAccess getAccess() {
        return access;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
