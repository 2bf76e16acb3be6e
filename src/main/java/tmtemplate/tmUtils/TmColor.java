/*
 * Holds four fixed RGB colours for charts as shared constants; the private constructor below
 * prevents creating instances.
 */
package tmtemplate.tmUtils;

import java.awt.Color;

/**
 * Farben der Diagramme.
 */
public class TmColor {

    public static final Color GREEN = new Color(0, 153, 51);
    public static final Color BLUE = new Color(0, 102, 204);
    public static final Color ORANGE = new Color(255, 153, 0);
    public static final Color RED = new Color(204, 0, 0);

    private TmColor() {
    }
}
