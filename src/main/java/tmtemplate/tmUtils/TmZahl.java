package tmtemplate.tmUtils;

import java.text.NumberFormat;
import java.util.Locale;

import tmtemplate.Controller;

/**
 * Zahlen in der Oberfläche.
 */
public class TmZahl {

    private TmZahl() {
    }

    /**
     * @return ganze Zahl mit Tausendertrennung der Sprache, z.B. "1.234"
     */
    public static String getZahlToString(Controller c, int n) {
        return NumberFormat.getIntegerInstance(new Locale(c.getLang())).format(n);
    }
}
