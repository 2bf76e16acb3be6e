package obnedor.app.grid.table;

/**
 * Zusammenfassen von Zellen einer {@link GridTableModel}-Tabelle.
 */
public interface SpanAccess {

    /**
     * Fasst das Rechteck rows x columns (fortlaufende Indizes) zu einer Zelle zusammen;
     * ihr Inhalt ist der der ersten Zelle (rows[0], columns[0]).
     */
    void applySpan(int[] rows, int[] columns);
}
