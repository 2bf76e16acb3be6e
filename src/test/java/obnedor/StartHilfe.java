package obnedor;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import obnedor.gui.MainFrame;
import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;

/**
 * Hilfen der Tests: Start des Programms wie ObneDor.main auf einem eigenen Datenverzeichnis,
 * Antworten in Dialogen, Suche nach Komponenten.
 * Testklassen, die davon erben, haben vor jedem Test das Hauptfenster f auf einem neuen, eingerichteten
 * Datenverzeichnis; nach jedem Test sind alle Fenster geschlossen.
 * Jede Testklasse läuft in einer eigenen JVM (pom: reuseForks=false).
 */
public abstract class StartHilfe {

    /** Das Hauptfenster des Tests */
    protected MainFrame f;

    @Before
    public void starteHauptfenster() throws Exception {
        // Every test gets its own fresh home, so tests never see each other's data.
        eingerichtet();
        f = starte();
    }

    @After
    public void schliesseFenster() throws Exception {
        schliesseAlles();
    }

    /** Neues, leeres Home (user.home) für das Datenverzeichnis Vendor/coro. */
    public static File neuesHome() throws Exception {
        File home = Files.createTempDirectory("coro-home").toFile();
        // Changes user.home for the whole JVM. Later starts and controllers all use this
        // directory.
        System.setProperty("user.home", home.getPath());
        return home;
    }

    /** Richtet ein neues Datenverzeichnis als schon eingerichtet ein (Erststart erledigt). */
    public static void eingerichtet() throws Exception {
        neuesHome();
        CoroController c = neustart();
        // A start count of 1 marks the first start as done, so main skips the wizard.
        c.getData().getInstallation().getInstallation().setStarts(1);
        c.getData().speichern();
    }

    /** Ein frischer Controller auf dem Datenverzeichnis des aktuellen Homes, wie bei einem Neustart. */
    public static CoroController neustart() {
        // Uses the same language argument as main, so settings and texts match a real start.
        TmTemplate.parseArgs(new String[] {"-lang=en"}, "Vendor" + File.separator + "coro");
        return new CoroController("tm30_coro", "V2.01.01");
    }

    /** Legt in der Tabelle eine Zeile an und liefert sie; werte: Spalte, Text, Spalte, Text, ... */
    public static DataboxZeile zeileAnlegen(Controller c, int tabNr, Object... werte) {
        DataboxZeile z = c.newDto();
        for (int i = 0; i < werte.length; i += 2) {
            z.set((Integer) werte[i], (String) werte[i + 1]);
        }
        c.getData().add(tabNr, z);
        return z;
    }

    /** Startet das Programm wie ObneDor.main und liefert das sichtbare Hauptfenster. */
    public static MainFrame starte() throws Exception {
        // main runs on this thread, and the main frame must already be showing when it returns.
        // There is no waiting here.
        ObneDor.main(new String[] {"-lang=en"});
        MainFrame f = hauptfenster();
        if (f == null) {
            throw new AssertionError("kein Hauptfenster sichtbar");
        }
        return f;
    }

    /** ObneDor.main in eigenem Faden (modale Fenster blockieren es); Fehler in fehler[0]. */
    public static Thread starteImFaden(Throwable[] fehler) {
        Thread t = new Thread(() -> {
            try {
                ObneDor.main(new String[] {"-lang=en"});
            } catch (Throwable e) {
                // Written on another thread. Read fehler[0] only after join, which makes the write
                // visible.
                fehler[0] = e;
            }
        });
        t.start();
        return t;
    }

    /** Das zuletzt gebaute sichtbare Hauptfenster oder null. */
    public static MainFrame hauptfenster() {
        MainFrame gefunden = null;
        for (Frame f : Frame.getFrames()) {
            // The loop keeps the last match, so with several showing main frames the one latest in
            // getFrames wins.
            if (f instanceof MainFrame && f.isShowing()) {
                gefunden = (MainFrame) f;
            }
        }
        return gefunden;
    }

    /** Merkt sich die Klassen der Fenster in der Reihenfolge, in der sie erscheinen. */
    public static List<Class<?>> beobachteFenster() {
        // Window events arrive on the event thread while the test thread reads, hence the
        // synchronized list.
        List<Class<?>> l = Collections.synchronizedList(new ArrayList<>());
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED) {
                l.add(e.getSource().getClass());
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
        return l;
    }

    /** Die ersten n erschienenen Fenster (wartet bis zu 5 s darauf). */
    public static List<Class<?>> geoeffnete(List<Class<?>> l, int n) throws Exception {
        // Waits 100 times 50 ms, 5 s in all. After the timeout fewer than n classes are returned,
        // so the caller's comparison fails showing the list it got.
        for (int i = 0; i < 100 && l.size() < n; i++) {
            Thread.sleep(50);
        }
        // Copying a sublist iterates over the list, which a synchronized list requires to happen
        // under its lock.
        synchronized (l) {
            return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
        }
    }

    /** Ist ein Fenster dieser Klasse sichtbar? */
    public static boolean sichtbar(Class<?> typ) {
        for (Window w : Window.getWindows()) {
            if (typ.isInstance(w) && w.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Schließt alle Fenster (nach einem Test, vor einem Neustart). */
    public static void schliesseAlles() throws Exception {
        edt(() -> {
            for (Window w : Window.getWindows()) {
                // getWindows also lists windows that are already disposed. Disposing them again
                // does no harm.
                w.dispose();
            }
        });
    }

    /** Wählt die Reiter bis zur Komponente, wie der Benutzer es tut. */
    public static void zeige(Component k) throws Exception {
        edt(() -> {
            // Walks outward from k and selects every enclosing tab, so nested tabs all end up
            // showing k.
            for (Component x = k; x.getParent() != null; x = x.getParent()) {
                if (x.getParent() instanceof JTabbedPane) {
                    ((JTabbedPane) x.getParent()).setSelectedComponent(x);
                }
            }
        });
    }

    /** Führt r auf dem Event-Thread aus und wartet darauf. */
    public static void edt(Runnable r) throws Exception {
        // Must not be called from the event thread itself, because invokeAndWait throws there.
        SwingUtilities.invokeAndWait(r);
    }

    /** Führt r auf dem Event-Thread aus, ohne zu warten (für Aktionen, die einen modalen Dialog öffnen). */
    public static void spaeter(Runnable r) {
        // A click that opens a modal dialog returns only when the dialog closes, so waiting for it
        // would block the test.
        SwingUtilities.invokeLater(r);
    }

    /** Wartet bis zu 10 s auf einen sichtbaren Dialog, dessen Inhalt die Bedingung erfüllt. */
    public static Dialog warteAufDialog(Predicate<Dialog> bedingung) throws Exception {
        // Waits 200 times 50 ms, 10 s in all. The condition runs on the test thread, not on the
        // event thread.
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing() && bedingung.test((Dialog) w)) {
                    return (Dialog) w;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("kein passender Dialog erschienen");
    }

    /** Wartet bis zu 5 s, bis die Bedingung gilt. */
    public static void warteBis(BooleanSupplier bedingung) throws Exception {
        for (int i = 0; i < 100 && !bedingung.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // Checked once more so that a condition which became true during the last sleep still
        // passes.
        if (!bedingung.getAsBoolean()) {
            throw new AssertionError("Bedingung nicht erfüllt");
        }
    }

    /** Wartet auf einen sichtbaren Dialog mit einem Knopf dieses Textes und drückt ihn. */
    public static void druecke(String knopf) throws Exception {
        Dialog d = warteAufDialog(w -> knopf(w, knopf) != null);
        AbstractButton b = knopf(d, knopf);
        // If this button opens another modal dialog, this call blocks until that dialog closes.
        edt(b::doClick);
    }

    /** Drückt den Knopf in einem eigenen Faden, sobald sein Dialog erscheint. */
    public static Thread antworte(String knopf) {
        // Failures are only printed, so the test sees them only as a missing effect.
        Thread t = new Thread(() -> {
            try {
                druecke(knopf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        t.start();
        return t;
    }

    /**
     * Wartet bis zu n/20 s auf eine Meldung, drückt OK und liefert ihren Text, sonst null
     * (eine PDF-Datei öffnen scheitert ohne Anzeigeprogramm mit einer Meldung).
     */
    public static String meldung(int n) throws Exception {
        // Waits n rounds of 50 ms, so meldung(200) waits 10 s.
        for (int i = 0; i < n; i++) {
            for (Window w : Window.getWindows()) {
                List<JOptionPane> p = alle(w, JOptionPane.class, x -> true);
                if (w.isShowing() && !p.isEmpty()) {
                    // The message must have an OK button. The method reference is bound right
                    // here, so a missing button throws NullPointerException on the test thread.
                    edt(knopf(w, "OK")::doClick);
                    return String.valueOf(p.get(0).getMessage());
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Der erste Knopf mit diesem Text unter c oder null. */
    public static AbstractButton knopf(Container c, String text) {
        // Matches the exact text and returns the first hit in the depth-first order of alle.
        List<AbstractButton> l = alle(c, AbstractButton.class, b -> text.equals(b.getText()));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Die erste Komponente der Klasse unter c. */
    public static <T> T eines(Container c, Class<T> typ) {
        // Throws IndexOutOfBoundsException if no such component exists.
        return alle(c, typ, x -> true).get(0);
    }

    /** Alle Komponenten einer Klasse unter c, die die Bedingung erfüllen. */
    public static <T> List<T> alle(Container c, Class<T> typ, Predicate<T> bedingung) {
        List<T> l = new ArrayList<>();
        // getComponents also returns the pages of unselected tabs, so hidden components are found
        // too.
        for (Component k : c.getComponents()) {
            if (typ.isInstance(k) && bedingung.test(typ.cast(k))) {
                l.add(typ.cast(k));
            }
            // The search is depth-first: a matching container comes before its own children.
            if (k instanceof Container) {
                l.addAll(alle((Container) k, typ, bedingung));
            }
        }
        return l;
    }

    /** Zahl der Aufträge, die der Drucker fertig hat. */
    public static int auftraege() throws Exception {
        Process p = new ProcessBuilder("lpstat", "-W", "completed", "-o").redirectErrorStream(true).start();
        // Output is read before waitFor, so a full pipe cannot hold up the process.
        String s = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        // One completed job per line, and blank output means no jobs.
        return s.isBlank() ? 0 : s.split("\n").length;
    }

    /** Drückt im Druckdialog "Print" und wartet bis zu 30 s, bis ein Auftrag mehr fertig ist. */
    public static boolean gedruckt(int vorher) throws Exception {
        druecke("Print");
        // Waits 150 times 200 ms, 30 s in all.
        for (int i = 0; i < 150 && auftraege() <= vorher; i++) {
            Thread.sleep(200);
        }
        return auftraege() > vorher;
    }

    /** Der Text des zuletzt gedruckten Auftrags: cups-pdf legt ihn in ~/PDF des Benutzers (laut passwd) ab. */
    public static String gedruckterText() throws Exception {
        // The home comes from passwd because the tests replace user.home.
        Process p = new ProcessBuilder("sh", "-c", "getent passwd $(id -u) | cut -d: -f6").start();
        File[] pdfs = new File(new String(p.getInputStream().readAllBytes()).trim(), "PDF").listFiles();
        // Needs at least one file in ~/PDF. The newest by modification time is taken.
        return pdfText(Collections.max(Arrays.asList(pdfs), Comparator.comparingLong(File::lastModified)));
    }

    /** Der Text aller Seiten einer PDF-Datei. */
    public static String pdfText(File datei) throws Exception {
        PdfReader pdf = new PdfReader(datei.getPath());
        StringBuilder sb = new StringBuilder();
        // PdfReader counts pages from 1.
        for (int s = 1; s <= pdf.getNumberOfPages(); s++) {
            sb.append(new PdfTextExtractor(pdf).getTextFromPage(s));
        }
        pdf.close();
        return sb.toString();
    }
}
