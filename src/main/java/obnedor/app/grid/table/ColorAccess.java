package obnedor.app.grid.table;

import java.awt.Color;

/**
 * Hintergrundfarben einzelner Zellen einer {@link GridTableModel}-Tabelle.
 */
public interface ColorAccess {

    /**
     * Setzt die Hintergrundfarbe der Zellen rows x columns; null = Hintergrund der Tabelle.
     */
    void applyCellColor(Color color, int[] rows, int[] columns);
}
