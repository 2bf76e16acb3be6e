package obnedor.app.grid.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import obnedor.table.entry.TableEntry;

/**
 * Zeigt den Text einer Zelle auf ihrer Hintergrundfarbe (aus {@link ColorAccess})
 * und die Beschreibung eines {@link TableEntry} als Tooltip.
 */
public class ColorCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (!isSelected) {
            Color color = ((GridTableModel) table.getModel()).getAccess().getColor(row, column);
            setBackground(color != null ? color : table.getBackground());
        }
        setToolTipText(value instanceof TableEntry ? ((TableEntry) value).getDescription() : null);
        return this;
    }
}
