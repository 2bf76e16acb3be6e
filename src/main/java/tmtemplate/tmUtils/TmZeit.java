package tmtemplate.tmUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Uhrzeiten.
 */
public class TmZeit {

    private TmZeit() {
    }

    /**
     * @param muster Zeitmuster, z.B. {@code controller.getFormatTmZeitLang()}
     * @param ts     Zeitstempel ({@link TmTimestamp})
     * @return Uhrzeit des Zeitstempels, "" bei leerem oder ungültigem Wert
     */
    public static String getGuiZeitAusTS(String muster, String ts) {
        Date d = TmTimestamp.parsen(ts);
        return d == null ? "" : new SimpleDateFormat(muster).format(d);
    }
}
