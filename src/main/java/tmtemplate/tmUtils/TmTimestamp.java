package tmtemplate.tmUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Zeitstempel der Zeilen (Spalte 0 angelegt, Spalte 2 geändert), auf die Millisekunde: {@value #FORMAT_TS}.
 */
public class TmTimestamp {

    /** Muster der Zeitstempel (sortierbar) */
    private static final String FORMAT_TS = "yyyy.MM.dd HH:mm:ss.SSS";

    private TmTimestamp() {
    }

    /**
     * @return jetzt als Zeitstempel
     */
    public static String getCurTimeStamp() {
        return new SimpleDateFormat(FORMAT_TS, Locale.ROOT).format(new Date());
    }

    /**
     * @return Zeitstempel als Datum, null bei leerem oder ungültigem Wert
     */
    static Date parsen(String ts) {
        return TmDatum.parsen(ts, FORMAT_TS);
    }

    /**
     * @return Zeitstempel als Datum; nie null: bei leerem oder ungültigem Wert der 1.1.1970
     */
    public static Date getDateFromTimeStamp(String ts) {
        Date d = parsen(ts);
        return d == null ? new Date(0) : d;
    }

    /**
     * @return Text nach dem Muster als Datum, null bei leerem oder ungültigem Text
     */
    public static Date getDateFromTimeStamp(String ts, String muster) {
        return TmDatum.parsen(ts, muster);
    }
}
