package obnedor.app.grid.table;

/**
 * Renderer der Mehrtagesansicht; zeigt Text, Farbe und Tooltip wie {@link ColorCellRenderer}.
 */
public class PlainCellRenderer extends ColorCellRenderer {
}
