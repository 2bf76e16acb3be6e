/*
 * Checks the reports view. It covers pie charts that count test sessions (table 1111) and
 * participants (table 1120) per column within a date range, the monthly trend chart, and printing,
 * PDF and CSV export. All tests share one program start: starte prepares the data directory,
 * writes a fixed set of rows dated relative to the current month, opens the main frame and keeps
 * its three report panels in static fields. Since the panels carry state from test to test, each
 * test sets its own range and status before reading counts, as standardZeitraum does. Counts are
 * read from each chart's table as "Name=Anzahl" strings, and from the trend chart's
 * CategoryDataset.
 */
package obnedor.monthlytrend;

import static obnedor.FormularHilfe.feld;
import static obnedor.FormularHilfe.text;
import static obnedor.FormularHilfe.waehleDatei;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.data.category.CategoryDataset;
import org.junit.BeforeClass;
import org.junit.Test;

import obnedor.CoroController;
import obnedor.StartHilfe;
import obnedor.gui.MainFrame;
import tmtemplate.TmTemplate;
import tmtemplate.tmUtils.TmDatum;

/**
 * Ansicht "Auswertungen" des Hauptfensters: Testungen (Kreisdiagramme mit Zeitraum und Status),
 * Testteilnehmer und Verlauf nach Monaten; Drucken, PDF und Export der Tabellen.
 */
public class AuswertungenTest {

    /**
     * Shared by all tests and set once in starte, so a change made in one test stays visible in
     * later ones.
     */
    private static CoroController c;
    private static TestFilterPanel testungen;
    private static ReportPanel teilnehmer;
    private static TrendChartPanel verlauf;

    @BeforeClass
    public static void starte() throws Exception {
        StartHilfe.eingerichtet();
        c = StartHilfe.neustart();
        // Testungen: Firma, Status, Frage 1 (1 ja, 2 nein), angelegt, Testdatum
        testung("Zeta", "testergebnis_negativ", "2", ts(0), db(0, 1));
        // Relative to the current month: Zeta sessions on the 1st and the 3rd, Beta on the 3rd,
        // one Zeta on the 15th of last month, and an Alt session with a fixed old date outside
        // every range used below.
        testung("Zeta", "testergebnis_positiv", "2", ts(0), db(0, 3));
        testung("Beta", "testergebnis_negativ", "", ts(0), db(0, 3));
        testung("Zeta", "testergebnis_negativ", "2", ts(-1), db(-1, 15));
        testung("Alt", "testergebnis_negativ", "1", "2019.01.01 10:00:00.000", "2019.01.01");
        // Testteilnehmer: Firma, Geschlecht (0 männlich, 1 weiblich), angelegt
        teilnehmer("Zeta", "0", ts(0));
        teilnehmer("Zeta", "1", ts(0));
        teilnehmer("Beta", "0", ts(0));
        // Alt has a fixed old creation date. It drops out of the twelve-month counts but counts
        // toward the running total in the trend chart.
        teilnehmer("Alt", "1", "2020.05.01 10:00:00.000");
        MainFrame f = StartHilfe.starte();
        // The panels are looked up on the event thread.
        StartHilfe.edt(() -> {
            testungen = StartHilfe.eines(f, TestFilterPanel.class);
            teilnehmer = StartHilfe.eines(f, ReportPanel.class);
            verlauf = StartHilfe.eines(f, TrendChartPanel.class);
        });
    }

    /** Zeitraum, Status, Aktualisieren per Knopf, Enter und Statuswechsel; Anzahlen je Spalte, nach Anzahl sortiert. */
    @Test
    public void testungenZaehlen() throws Exception {
        JPanel firma = diagramm(testungen, "firma");
        JPanel frage = diagramm(testungen, "frage_1");
        JPanel status = diagramm(testungen, "status");
        standardZeitraum();
        // In the twelve-month range Zeta has three sessions, Beta has one and Alt is outside. Rows
        // are sorted by count, so Zeta comes first.
        assertEquals("Zeta=3 Beta=1", zeilen(firma));
        // For question 1, the three Zeta rows have "2" and count as no, while Beta's empty value
        // counts as unknown.
        assertEquals(c.s("nein") + "=3 " + c.s("unbekannt") + "=1", zeilen(frage));

        StartHilfe.edt(() -> {
            JTextField ab = text(testungen, "fromField");
            ab.setText(TmDatum.dateToGui(c, monat(0).getTime()));
            // Pressing Enter in the from field must refresh the charts without the button.
            ab.dispatchEvent(new KeyEvent(ab, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        // From the 1st of this month, last month's Zeta session drops out but the one on the 1st
        // stays, giving Zeta=2 Beta=1.
        assertEquals("Zeta=2 Beta=1", zeilen(firma));

        // Changing the status alone must refresh: the negative sessions this month are Zeta on the
        // 1st and Beta on the 3rd.
        StartHilfe.edt(() -> ((JComboBox<?>) feld(testungen, "statusCombo")).setSelectedItem(c.s("testergebnis_negativ")));
        assertEquals(c.s("testergebnis_negativ") + "=2", zeilen(status));
        assertEquals("[1]", ((JLabel) feld(status, "countLabel")).getText());
    }

    /** Ungültiges Datum, "ab" nach "bis", leere Tabelle: Meldungen statt Auswertung. */
    @Test
    public void fehlermeldungen() throws Exception {
        String pruefen = c.s("bitte_ueberpruefen_sie_ihre_angaben.");
        StartHilfe.zeige(testungen);
        // A non-existent date, a from date after the to date, and month 13 must each be refused
        // with the same check message.
        assertEquals(pruefen, meldung(() -> {
            text(testungen, "fromField").setText("31.02.2020");
            StartHilfe.knopf(testungen, c.s("aktualisieren")).doClick();
        }));
        assertEquals(pruefen, meldung(() -> {
            text(testungen, "fromField").setText("01.01.2031");
            text(testungen, "toField").setText("01.01.2030");
            StartHilfe.knopf(testungen, c.s("aktualisieren")).doClick();
        }));
        assertEquals(pruefen, meldung(() -> {
            text(teilnehmer, "toField").setText("1.13.2020");
            StartHilfe.knopf(teilnehmer, c.s("aktualisieren")).doClick();
        }));

        JPanel firma = diagramm(testungen, "firma");
        // A range without sessions empties the table. After that, the PDF, export and print
        // buttons must each report that no data was found.
        StartHilfe.edt(() -> {
            text(testungen, "fromField").setText("01.01.2030");
            text(testungen, "toField").setText("01.01.2031");
            StartHilfe.knopf(testungen, c.s("aktualisieren")).doClick();
        });
        assertEquals("", zeilen(firma));
        for (String knopf : new String[] {"pdfButton", "exportButton", "printButton"}) {
            assertEquals(c.s("keine_daten_sind_gefunden."), meldung(() -> ((AbstractButton) feld(firma, knopf)).doClick()));
        }
    }

    /** Drucken: Druckdialog bestätigen, ein Auftrag erreicht den Drucker. */
    @Test
    public void testungenDrucken() throws Exception {
        JPanel firma = diagramm(testungen, "firma");
        standardZeitraum();
        // The job count is read before the click, so gedruckt can compare against it.
        int vorher = StartHilfe.auftraege();
        StartHilfe.spaeter(() -> ((AbstractButton) feld(firma, "printButton")).doClick());
        assertTrue(StartHilfe.gedruckt(vorher));
    }

    /** Als PDF speichern: die Datei enthält Spaltentitel und Anzahlen. */
    @Test
    public void testungenAlsPdf() throws Exception {
        JPanel firma = diagramm(testungen, "firma");
        standardZeitraum();
        String text = pdf(firma, "pdfButton", c.s("firma"));
        // Whitespace in the PDF text is collapsed, so the column title is directly followed by the
        // count title, and Zeta by 3.
        assertTrue(text, text.contains(c.s("firma") + " " + c.s("anzahl")));
        assertTrue(text, text.contains("Zeta 3"));
    }

    /** Exportieren: Dateiauswahl bestätigen, die CSV-Datei enthält Kopfzeile und Zeilen wie angezeigt. */
    @Test
    public void testungenExportieren() throws Exception {
        JPanel firma = diagramm(testungen, "firma");
        standardZeitraum();
        File csv = new File(TmTemplate.getDataVerz(), "firma.csv");
        waehleDatei(feld(firma, "exportButton"), csv);
        keineMeldung();
        // The expected file begins with a UTF-8 byte order mark, quotes every value, separates
        // values with semicolons and ends each line with CR LF. Rows follow the displayed order,
        // Zeta before Beta.
        assertEquals("\uFEFF\"" + c.s("firma") + "\";\"" + c.s("anzahl") + "\"\r\n\"Zeta\";\"3\"\r\n\"Beta\";\"1\"\r\n",
                new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));
    }

    /** Testteilnehmer: Anzahlen je Firma und Geschlecht im Zeitraum, als PDF gespeichert. */
    @Test
    public void teilnehmerZaehlenUndPdf() throws Exception {
        JPanel firma = diagramm(teilnehmer, "firma");
        JPanel geschlecht = diagramm(teilnehmer, "geschlecht");
        StartHilfe.zeige(teilnehmer);
        StartHilfe.edt(() -> {
            // Uses the same twelve-month range as for sessions: Zeta has two participants, Beta
            // one, and Alt falls outside.
            text(teilnehmer, "fromField").setText(TmDatum.dateToGui(c, monat(-12).getTime()));
            text(teilnehmer, "toField").setText(TmDatum.dateToGui(c, monat(1).getTime()));
            StartHilfe.knopf(teilnehmer, c.s("aktualisieren")).doClick();
        });
        assertEquals("Zeta=2 Beta=1", zeilen(firma));
        // Male 2 comes from the Zeta and Beta rows with 0, and female 1 from the Zeta row with 1.
        assertEquals(c.s("maennlich") + "=2 " + c.s("weiblich") + "=1", zeilen(geschlecht));
        String text = pdf(geschlecht, "pdfButton", c.s("geschlecht"));
        assertTrue(text, text.contains(c.s("geschlecht") + " " + c.s("anzahl")));
        assertTrue(text, text.contains(c.s("maennlich") + " 2"));
    }

    /** Verlauf: jede Änderung von Zeitraum oder Kästchen zeichnet neu; Werte je Monat wie in den Tabellen. */
    @Test
    public void verlaufJeMonat() throws Exception {
        String tests = c.s("anzahl_der_testungen");
        String alle = c.s("anzahl_der_testteiln");
        String neue = c.s("anzahl_der_neuen_testteiln");
        StartHilfe.zeige(verlauf);
        klicke(tests);
        // With the start-up range, the trend chart has 13 monthly columns.
        assertEquals(13, daten().getColumnCount());
        Calendar ab = monat(-2);
        jahrAb(ab.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so 1 is added to reach the matching combo index.
        StartHilfe.edt(() -> ((JComboBox<?>) feld(verlauf, "jComboAbMonat")).setSelectedIndex(ab.get(Calendar.MONTH) + 1));
        // Testung am Monatsersten zählt nur in ihrem Monat
        assertEquals("0 1 3", reihe(tests));
        // The first column key is the from month, formatted as month and year.
        assertEquals(TmDatum.getMonat_Jahr_ausDate(c, ab.getTime()), daten().getColumnKey(0));
        klicke(alle);
        // Participants form a running total: Alt counts before this month, then three new rows
        // this month give 1 1 4. The new-participant line only counts this month's three, giving 0
        // 0 3.
        assertEquals("1 1 4", reihe(alle));
        klicke(neue);
        assertEquals("0 0 3", reihe(neue));
        klicke(tests);
        // Clicking the sessions box a second time removes its line and leaves two.
        assertEquals(2, daten().getRowCount());
        // "ab" nicht vor "bis": es wird nichts neu gezeichnet
        ChartPanel vorher = StartHilfe.eines(verlauf, ChartPanel.class);
        jahrAb(ab.get(Calendar.YEAR) + 1);
        // With the from year past the to year, the same ChartPanel instance must remain, and no
        // message may appear.
        assertSame(vorher, StartHilfe.eines(verlauf, ChartPanel.class));
    }

    // ---------------------------------------------------------------------------------------------

    private static void testung(String firma, String status, String frage1, String angelegt, String datum) {
        // After the table number, the arguments are column and value pairs: column 0 gets the
        // creation time, 6 the test date, 19 the company, 24 the status text and 42 the answer to
        // question 1.
        StartHilfe.zeileAnlegen(c, 1111, 0, angelegt, 6, datum, 19, firma, 24, c.s(status), 42, frage1);
    }

    private static void teilnehmer(String firma, String geschlecht, String angelegt) {
        // Column 0 gets the creation time, 20 the gender code and 23 the company.
        StartHilfe.zeileAnlegen(c, 1120, 0, angelegt, 20, geschlecht, 23, firma);
    }

    /** Erster des Monats, um monate vom laufenden Monat verschoben. */
    private static Calendar monat(int monate) {
        Calendar k = Calendar.getInstance();
        k.setTime(TmDatum.getCurDatum());
        // The day is set to 1 before months are added, so the result is always the first of a
        // month.
        k.set(Calendar.DAY_OF_MONTH, 1);
        k.add(Calendar.MONTH, monate);
        return k;
    }

    private static String ts(int monate) {
        // The time of day is fixed at 10:00 in the pattern itself; only year, month and day come
        // from the date.
        return new SimpleDateFormat("yyyy.MM.dd 10:00:00.000").format(monat(monate).getTime());
    }

    private static String db(int monate, int tag) {
        Calendar k = monat(monate);
        // Sets the day within that month; for example, db(-1, 15) gives the 15th of last month in
        // the form TmDatum.dateToDb produces.
        k.set(Calendar.DAY_OF_MONTH, tag);
        return TmDatum.dateToDb(k.getTime());
    }

    /** Zeitraum wie beim Start (12 Monate zurück bis Erster des nächsten Monats), ohne Status, aktualisiert. */
    private static void standardZeitraum() throws Exception {
        StartHilfe.zeige(testungen);
        StartHilfe.edt(() -> {
            text(testungen, "fromField").setText(TmDatum.dateToGui(c, monat(-12).getTime()));
            text(testungen, "toField").setText(TmDatum.dateToGui(c, monat(1).getTime()));
            ((JComboBox<?>) feld(testungen, "statusCombo")).setSelectedIndex(0);
            StartHilfe.knopf(testungen, c.s("aktualisieren")).doClick();
        });
    }

    /** Das Diagramm (PieChartPanel oder PieReportPanel) mit diesem Titel. */
    private static JPanel diagramm(Container in, String titel) {
        // Reads each chart's title field by name; get(0) throws if no chart has a matching title.
        return StartHilfe.alle(in, JPanel.class, p -> (p instanceof PieChartPanel || p instanceof PieReportPanel)
                && c.s(titel).equals(feld(p, "title"))).get(0);
    }

    /** Tabelle eines Diagramms als "Name=Anzahl ...". */
    private static String zeilen(Container p) throws Exception {
        StringBuilder sb = new StringBuilder();
        StartHilfe.edt(() -> {
            JTable t = StartHilfe.eines(p, JTable.class);
            for (int r = 0; r < t.getRowCount(); r++) {
                // Column 0 holds the name and column 1 the count; both are trimmed and joined with
                // "=".
                sb.append(r == 0 ? "" : " ").append(t.getValueAt(r, 0).toString().trim()).append('=')
                        .append(t.getValueAt(r, 1).toString().trim());
            }
        });
        return sb.toString();
    }

    /** Führt die Aktion aus, liest die Fehlermeldung und schließt sie mit OK. */
    private static String meldung(Runnable aktion) throws Exception {
        // The action runs later, so this thread is free to read the modal message and close it.
        StartHilfe.spaeter(aktion);
        return StartHilfe.meldung(200);
    }

    /** Drückt den PDF-Knopf und liefert den Text der neuen Datei (Name beginnt mit dem Titel). */
    private static String pdf(Container p, String knopf, String titel) throws Exception {
        File verz = new File(TmTemplate.getDataVerz(), "pdf");
        // The expected name is the title plus the current date, with characters not allowed in
        // file names replaced by underscores. Deleting the file first means the file read
        // afterwards comes from this click.
        File datei = new File(verz, titel + " " + TmDatum.getCurDatum(c).replaceAll("[\\\\/:*?\"<>|]", "_") + ".pdf");
        datei.delete();
        StartHilfe.spaeter(() -> ((AbstractButton) feld(p, knopf)).doClick());
        keineMeldung();
        // Collapsing whitespace makes the assertions independent of how the PDF text breaks lines.
        return StartHilfe.pdfText(datei).replaceAll("\\s+", " ");
    }

    /** Wartet, bis der Event-Thread die Aktionen erledigt hat; dabei ist kein Dialog offen geblieben. */
    private static void keineMeldung() throws Exception {
        StartHilfe.edt(() -> { });
        // A dialog still showing here counts as an unwanted message; the window's name serves as
        // the failure text.
        for (Window w : Window.getWindows()) {
            assertFalse(w.getName(), w instanceof Dialog && w.isShowing());
        }
    }

    private static void klicke(String kaestchen) throws Exception {
        StartHilfe.edt(() -> StartHilfe.knopf(verlauf, kaestchen).doClick());
    }

    /** Tippt das Jahr "ab" neu ein (das Feld ist dabei kurz leer): es erscheint keine Meldung. */
    private static void jahrAb(int jahr) throws Exception {
        // Runs later because typing can bring up a modal message while the field is briefly empty;
        // keineMeldung then checks that none is showing.
        StartHilfe.spaeter(() -> text(verlauf, "jTextJahrAb").setText("" + jahr));
        keineMeldung();
    }

    private static CategoryDataset daten() throws Exception {
        // The one-element array lets the lambda on the event thread hand the dataset back to this
        // thread.
        CategoryDataset[] d = new CategoryDataset[1];
        StartHilfe.edt(() -> d[0] = ((CategoryPlot) StartHilfe.eines(verlauf, ChartPanel.class)
                .getChart().getPlot()).getDataset());
        return d[0];
    }

    /** Werte einer Linie je Monat als "a b c". */
    private static String reihe(String linie) throws Exception {
        CategoryDataset d = daten();
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < d.getColumnCount(); k++) {
            // Reads the value of the named line for each month column, in column order.
            sb.append(k == 0 ? "" : " ").append(d.getValue(linie, d.getColumnKey(k)).intValue());
        }
        return sb.toString();
    }
}
