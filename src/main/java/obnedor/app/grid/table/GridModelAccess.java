/*
 * Per-cell attribute store sized once to the model's rows and columns. Four int grids record each
 * cell's anchor and, at the anchor, the block's extent; a Color grid holds optional backgrounds.
 * The constructor makes every cell its own 1x1 block, applySpan merges cells and applyCellColor
 * colours them, and the package-private getters feed CalendarTable and ColorCellRenderer.
 */
package obnedor.app.grid.table;

import java.awt.Color;

/**
 * Zellattribute eines {@link GridTableModel}: zusammengefasste Zellen und Hintergrundfarben.
 * Jede Zelle kennt die erste Zelle (Anker) ihres Blocks; der Anker kennt die Größe des Blocks.
 */
public class GridModelAccess implements SpanAccess, ColorAccess {

    private final int[][] anchorRow;
    private final int[][] anchorColumn;
    private final int[][] rowSpan;
    private final int[][] columnSpan;
    private final Color[][] colors;

    GridModelAccess(int rowCount, int columnCount) {
        anchorRow = new int[rowCount][columnCount];
        anchorColumn = new int[rowCount][columnCount];
        rowSpan = new int[rowCount][columnCount];
        columnSpan = new int[rowCount][columnCount];
        colors = new Color[rowCount][columnCount];
        for (int r = 0; r < rowCount; r++) {
            for (int c = 0; c < columnCount; c++) {
                anchorRow[r][c] = r;
                anchorColumn[r][c] = c;
                rowSpan[r][c] = 1;
                columnSpan[r][c] = 1;
            }
        }
    }

    @Override
    public void applySpan(int[] rows, int[] columns) {
        // The first listed row and column become the anchor. Every listed cell points to it with
        // span 1, and only the anchor then gets the block size. For example, rows {2,3,4} and
        // columns {1,2} leave (2,1) with spans 3 and 2. Empty arrays throw at rows[0].
        int r0 = rows[0];
        int c0 = columns[0];
        for (int r : rows) {
            for (int c : columns) {
                anchorRow[r][c] = r0;
                anchorColumn[r][c] = c0;
                rowSpan[r][c] = 1;
                columnSpan[r][c] = 1;
            }
        }
        rowSpan[r0][c0] = rows.length;
        columnSpan[r0][c0] = columns.length;
    }

    @Override
    public void applyCellColor(Color color, int[] rows, int[] columns) {
        // A null colour makes the renderer fall back to the table background.
        for (int r : rows) {
            for (int c : columns) {
                colors[r][c] = color;
            }
        }
    }

    int getAnchorRow(int row, int column) {
        return anchorRow[row][column];
    }

    int getAnchorColumn(int row, int column) {
        return anchorColumn[row][column];
    }

    int getRowSpan(int row, int column) {
        return rowSpan[row][column];
    }

    int getColumnSpan(int row, int column) {
        return columnSpan[row][column];
    }

    Color getColor(int row, int column) {
        return colors[row][column];
    }
}
