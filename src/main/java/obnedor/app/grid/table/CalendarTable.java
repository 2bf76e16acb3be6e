/*
 * JTable that merges cells into blocks described by the model's GridModelAccess. getCellRect
 * widens any cell to its block's rectangle, rowAtPoint and columnAtPoint snap a hit to the block's
 * anchor cell, and the installed SpanTableUI paints each visible block once, through its anchor.
 * The private cellRowAtPoint and cellColumnAtPoint give the raw cell under a point, which painting
 * needs because the public overrides already snap to anchors. The model must be a GridTableModel,
 * since access() casts getModel().
 */
package obnedor.app.grid.table;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * JTable mit zusammengefassten Zellen: jeder Block wird einmal über sein ganzes Rechteck gezeichnet,
 * und ein Klick in einen Block trifft seine erste Zelle.
 */
public class CalendarTable extends JTable {

    public CalendarTable(GridTableModel model) {
        super(model);
    }

    @Override
    public void updateUI() {
        // JTable calls updateUI from its constructor and on look-and-feel changes, so the
        // span-aware delegate replaces the default one in both cases.
        setUI(new SpanTableUI());
    }

    private GridModelAccess access() {
        return ((GridTableModel) getModel()).getAccess();
    }

    /**
     * Rechteck des ganzen Blocks, zu dem die Zelle gehört.
     */
    @Override
    public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
        // Out-of-range indices go to the plain JTable rectangle, because the span arrays would
        // throw for them.
        if (row < 0 || column < 0 || row >= getRowCount() || column >= getColumnCount()) {
            return super.getCellRect(row, column, includeSpacing);
        }
        GridModelAccess a = access();
        int r0 = a.getAnchorRow(row, column);
        int c0 = a.getAnchorColumn(row, column);
        Rectangle rect = super.getCellRect(r0, c0, includeSpacing);
        // Last row and column of the block come from the anchor's spans. For example, anchor (2,1)
        // with row span 3 and column span 2 gives r1 = 4 and c1 = 2, and the union of cells (2,1)
        // and (4,2) covers all six cells.
        int r1 = r0 + a.getRowSpan(r0, c0) - 1;
        int c1 = c0 + a.getColumnSpan(r0, c0) - 1;
        // A 1x1 block skips the union and keeps the anchor's own rectangle, even when a non-anchor
        // cell was asked for.
        if (r1 > r0 || c1 > c0) {
            rect = rect.union(super.getCellRect(r1, c1, includeSpacing));
        }
        return rect;
    }

    /**
     * Zeile der ersten Zelle des Blocks unter dem Punkt.
     */
    @Override
    public int rowAtPoint(Point point) {
        int row = super.rowAtPoint(point);
        int column = super.columnAtPoint(point);
        // If the point misses a row or a column, the raw row is returned without an anchor lookup,
        // which would fail on a -1 index.
        if (row < 0 || column < 0) {
            return row;
        }
        return access().getAnchorRow(row, column);
    }

    /**
     * Spalte der ersten Zelle des Blocks unter dem Punkt.
     */
    @Override
    public int columnAtPoint(Point point) {
        int row = super.rowAtPoint(point);
        int column = super.columnAtPoint(point);
        if (row < 0 || column < 0) {
            return column;
        }
        return access().getAnchorColumn(row, column);
    }

    /**
     * Unsnapped row under the point; painting needs the actual cell, not the anchor that the
     * public override returns.
     */
    private int cellRowAtPoint(Point point) {
        return super.rowAtPoint(point);
    }

    private int cellColumnAtPoint(Point point) {
        return super.columnAtPoint(point);
    }

    /**
     * Zeichnet im sichtbaren Ausschnitt jeden Block genau einmal.
     */
    private static class SpanTableUI extends BasicTableUI {

        @Override
        public void paint(Graphics g, JComponent c) {
            CalendarTable t = (CalendarTable) c;
            Rectangle clip = g.getClipBounds();
            if (t.getRowCount() == 0 || t.getColumnCount() == 0) {
                return;
            }
            // The clip's corners bound the cells to visit. A corner outside the table yields -1,
            // which is replaced by the first or last index so the range still covers the visible
            // part.
            Point oben = clip.getLocation();
            Point unten = new Point(clip.x + clip.width - 1, clip.y + clip.height - 1);
            int rMin = t.cellRowAtPoint(oben);
            int rMax = t.cellRowAtPoint(unten);
            int cMin = t.cellColumnAtPoint(oben);
            int cMax = t.cellColumnAtPoint(unten);
            if (rMin < 0) {
                rMin = 0;
            }
            if (rMax < 0) {
                rMax = t.getRowCount() - 1;
            }
            if (cMin < 0) {
                cMin = 0;
            }
            if (cMax < 0) {
                cMax = t.getColumnCount() - 1;
            }
            GridModelAccess a = t.access();
            for (int row = rMin; row <= rMax; row++) {
                for (int column = cMin; column <= cMax; column++) {
                    // The test passes for exactly one visited cell of each block. With rMin = 5
                    // and a block anchored at row 3, max(3,5) = 5, so the block is painted from
                    // row 5, and its other visited cells fail the test.
                    int r0 = a.getAnchorRow(row, column);
                    int c0 = a.getAnchorColumn(row, column);
                    // ein Block wird an seiner ersten sichtbaren Zelle gezeichnet
                    if (Math.max(r0, rMin) == row && Math.max(c0, cMin) == column) {
                        paintBlock(g, t, r0, c0);
                    }
                }
            }
        }

        private void paintBlock(Graphics g, CalendarTable t, int row, int column) {
            // getCellRect is the block-wide override here. The grid lines therefore run only along
            // the block's bottom and right edges and do not cross its merged interior.
            Rectangle rect = t.getCellRect(row, column, true);
            if (t.getShowHorizontalLines() || t.getShowVerticalLines()) {
                g.setColor(t.getGridColor());
                int right = rect.x + rect.width - 1;
                int bottom = rect.y + rect.height - 1;
                if (t.getShowHorizontalLines()) {
                    g.drawLine(rect.x, bottom, right, bottom);
                }
                if (t.getShowVerticalLines()) {
                    g.drawLine(right, rect.y, right, bottom);
                }
            }
            Rectangle cell = t.getCellRect(row, column, false);
            // The renderer is prepared for the anchor cell, so the whole block shows the anchor's
            // value, drawn over the spacing-free block rectangle.
            Component comp = t.prepareRenderer(t.getCellRenderer(row, column), row, column);
            rendererPane.paintComponent(g, comp, t, cell.x, cell.y, cell.width, cell.height, true);
            rendererPane.remove(comp);
        }
    }
}
