package tmtemplate.tmUtils;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tmtemplate.Controller;

/**
 * Datumsfunktionen.
 * <ul>
 * <li>DB-Datum: nur der Tag, Muster {@value #FORMAT_DB} (sortierbar); die Uhrzeit steht in eigenen Spalten.</li>
 * <li>GUI-Datum: Muster des Controllers ({@code getDateFormatGui()}), streng geprüft.</li>
 * </ul>
 */
public class TmDatum {

    /** Muster des Datums in den Daten */
    private static final String FORMAT_DB = "yyyy.MM.dd";

    private TmDatum() {
    }

    /**
     * Liest den ganzen Text streng nach dem Muster.
     *
     * @return Datum oder null bei leerem oder ungültigem Text
     */
    static Date parsen(String text, String muster) {
        // Locale.ROOT keeps numeric patterns independent of the default locale.
        return parsen(text, muster, Locale.ROOT);
    }

    private static Date parsen(String text, String muster, Locale locale) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String t = text.trim();
        // SimpleDateFormat is not thread-safe, so each call builds its own.
        SimpleDateFormat sdf = new SimpleDateFormat(muster, locale);
        // Parsing is strict: out-of-range values such as month 13, or day 31 of a 30-day month,
        // give null.
        sdf.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = sdf.parse(t, pos);
        // The index check rejects text with characters left over after a valid date, which parse
        // alone accepts.
        if (d == null || pos.getIndex() != t.length()) {
            return null;
        }
        return d;
    }

    private static String format(Date d, String muster) {
        return new SimpleDateFormat(muster, Locale.ROOT).format(d);
    }

    private static Calendar kalender(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return cal;
    }

    /**
     * @return heute, 00:00:00.000
     */
    public static Date getCurDatum() {
        // This is local midnight, the same instant dbToDate returns for today's DB date, so the
        // two compare equal.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * @return heute als GUI-Datum
     */
    public static String getCurDatum(Controller c) {
        return dateToGui(c, new Date());
    }

    /**
     * @param d     Datum
     * @param feld  Feld von {@link Calendar}, z.B. 5 = Tag, 2 = Monat, 1 = Jahr
     * @param menge Anzahl (negativ: zurück)
     * @return neues Datum; die Uhrzeit bleibt
     */
    public static Date getDatum_Plus(Date d, int feld, int menge) {
        Calendar cal = kalender(d);
        // Calendar.add keeps the month end: one month after 31 January is the last day of
        // February.
        cal.add(feld, menge);
        return cal.getTime();
    }

    /**
     * @return DB-Datum als Datum (Mitternacht), null bei leerem oder ungültigem Text
     */
    public static Date dbToDate(String db) {
        // Parsed as midnight in the default time zone.
        return parsen(db, FORMAT_DB);
    }

    /**
     * @return Datum als DB-Datum (ohne Uhrzeit)
     */
    public static String dateToDb(Date d) {
        return format(d, FORMAT_DB);
    }

    /**
     * @return DB-Datum als GUI-Datum, "" bei leerem oder ungültigem Wert
     */
    public static String dbToGui(Controller c, String db) {
        Date d = dbToDate(db);
        return d == null ? "" : dateToGui(c, d);
    }

    /**
     * @return GUI-Datum als DB-Datum, nie null: "" bei leerem oder ungültigem Text
     */
    public static String guiToDb_onheNull(Controller c, String gui) {
        Date d = guiToDate(c, gui);
        return d == null ? "" : dateToDb(d);
    }

    /**
     * @return GUI-Datum als Datum, null bei leerem oder ungültigem Text
     */
    public static Date guiToDate(Controller c, String gui) {
        // Parsed in the controller's language, so month names in the GUI pattern must be in that
        // language.
        return parsen(gui, c.getDateFormatGui(), new Locale(c.getLang()));
    }

    /**
     * @return Datum als GUI-Datum
     */
    public static String dateToGui(Controller c, Date d) {
        return new SimpleDateFormat(c.getDateFormatGui(), new Locale(c.getLang())).format(d);
    }

    /**
     * @return Datumsteil eines Zeitstempels ({@link TmTimestamp}) als GUI-Datum, "" bei leerem oder ungültigem Wert
     */
    public static String getGuiDatumAusTS(Controller c, String ts) {
        Date d = TmTimestamp.parsen(ts);
        return d == null ? "" : dateToGui(c, d);
    }

    /**
     * @return der Tag um Mitternacht, null bei ungültigen Angaben (z.B. Monat "0" oder leeres Jahr)
     */
    public static Date getDateFrom_String(String dd, String MM, String yyyy) {
        return getDateFrom_String(dd, MM, yyyy, "0", "0");
    }

    /**
     * @return der Zeitpunkt, null wenn ein Teil ungültig ist
     */
    public static Date getDateFrom_String(String dd, String MM, String yyyy, String HH, String mm) {
        try {
            // clear() sets seconds and milliseconds to zero. The month is entered as 1..12 and
            // shifted to 0..11.
            Calendar cal = Calendar.getInstance();
            cal.clear();
            cal.setLenient(false);
            cal.set(Integer.parseInt(yyyy.trim()), Integer.parseInt(MM.trim()) - 1, Integer.parseInt(dd.trim()),
                    Integer.parseInt(HH.trim()), Integer.parseInt(mm.trim()));
            // Fields are checked strictly here, so day "31" with month "4" throws and yields null.
            // Non-numeric, null or missing parts also yield null.
            return cal.getTime();
        } catch (Exception e) {
            return null;
        }
    }

    /** @return Tag, zweistellig */
    public static String getdd_ausDate(Date d) {
        return format(d, "dd");
    }

    /** @return Tag im Monat 1..31 */
    public static int getDD_int_ausDate(Date d) {
        return kalender(d).get(Calendar.DAY_OF_MONTH);
    }

    /** @return Monat "01".."12" */
    public static String getMM_ausDate(Date d) {
        return format(d, "MM");
    }

    /** @return Monat 1..12 */
    public static int getMM_int_ausDate(Date d) {
        return kalender(d).get(Calendar.MONTH) + 1;
    }

    /** @return Jahr, vierstellig */
    public static String getYYYY_ausDate(Date d) {
        return format(d, "yyyy");
    }

    /** @return Stunde "00".."23" */
    public static String getHH_ausDate(Date d) {
        return format(d, "HH");
    }

    /** @return Minuten "00".."59" */
    public static String getMIN_ausDate(Date d) {
        return format(d, "mm");
    }

    /** @return Wochentag: Montag = 1 ... Sonntag = 7 */
    public static int getWochentag_int_ausDate(Date d) {
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Monday gives (2 + 5) % 7 + 1 = 1 and
        // Sunday gives (1 + 5) % 7 + 1 = 7.
        return (kalender(d).get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    /** @return kurzer Wochentag in der Sprache, z.B. "Mo." */
    public static String getWochentagKurz_ausDate(Controller c, Date d) {
        return new SimpleDateFormat("EE", new Locale(c.getLang())).format(d);
    }

    /** @return Monatsname und Jahr in der Sprache, z.B. "März 2021" */
    public static String getMonat_Jahr_ausDate(Controller c, Date d) {
        // "LLLL" is the stand-alone month name, the form used without a day.
        return new SimpleDateFormat("LLLL yyyy", new Locale(c.getLang())).format(d);
    }

    /** @return Kalenderwoche (ISO), z.B. "KW 11" */
    public static String getKw(Controller c, Date d) {
        Calendar cal = kalender(d);
        // Monday as first day and four days in the first week are the ISO 8601 rules. Days in late
        // December can belong to week 1.
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.setMinimalDaysInFirstWeek(4);
        return c.s("kw") + " " + cal.get(Calendar.WEEK_OF_YEAR);
    }

    /** @return ausgeschriebenes Datum in der Sprache, z.B. "Montag, 15. März 2021" */
    public static String toDatumAusgeschrieben(Controller c, Date d) {
        return DateFormat.getDateInstance(DateFormat.FULL, new Locale(c.getLang())).format(d);
    }
}
