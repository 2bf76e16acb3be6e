package obnedor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import obnedor.gui.MainFrame;
import tmtemplate.TmTemplate;

/**
 * Hilfen der Tests: Start des Programms wie ObneDor.main auf einem eigenen Datenverzeichnis,
 * Antworten in Dialogen, Suche nach Komponenten.
 * Jede Testklasse läuft in einer eigenen JVM (pom: reuseForks=false).
 */
public final class StartHilfe {

    private StartHilfe() {
    }

    /** Neues, leeres Home (user.home) für das Datenverzeichnis Vendor/coro. */
    public static File neuesHome() throws Exception {
        File home = Files.createTempDirectory("coro-home").toFile();
        System.setProperty("user.home", home.getPath());
        return home;
    }

    /** Das Datenverzeichnis unter dem aktuellen Home. */
    public static File dataVerz() {
        return new File(System.getProperty("user.home"), "Vendor" + File.separator + "coro");
    }

    /** Richtet ein neues Datenverzeichnis als schon eingerichtet ein (Erststart erledigt). */
    public static void eingerichtet() throws Exception {
        neuesHome();
        TmTemplate.parseArgs(new String[] {"-lang=en"}, "Vendor" + File.separator + "coro");
        CoroController c = new CoroController("tm30_coro", "V2.01.01");
        c.getData().getInstallation().getInstallation().setStarts(1);
        c.getData().speichern();
    }

    /** Startet das Programm wie ObneDor.main und liefert das sichtbare Hauptfenster. */
    public static MainFrame starte() throws Exception {
        ObneDor.main(new String[] {"-lang=en"});
        MainFrame f = hauptfenster();
        if (f == null) {
            throw new AssertionError("kein Hauptfenster sichtbar");
        }
        return f;
    }

    /** Das zuletzt gebaute sichtbare Hauptfenster oder null. */
    public static MainFrame hauptfenster() {
        MainFrame gefunden = null;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof MainFrame && f.isShowing()) {
                gefunden = (MainFrame) f;
            }
        }
        return gefunden;
    }

    /** Führt r auf dem Event-Thread aus und wartet darauf. */
    public static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Führt r auf dem Event-Thread aus, ohne zu warten (für Aktionen, die einen modalen Dialog öffnen). */
    public static void spaeter(Runnable r) {
        SwingUtilities.invokeLater(r);
    }

    /** Wartet bis zu 10 s auf einen sichtbaren Dialog, dessen Inhalt die Bedingung erfüllt. */
    public static Dialog warteAufDialog(Predicate<Dialog> bedingung) throws Exception {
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

    /** Wartet auf einen sichtbaren Dialog mit einem Knopf dieses Textes und drückt ihn. */
    public static void druecke(String knopf) throws Exception {
        Dialog d = warteAufDialog(w -> knopf(w, knopf) != null);
        AbstractButton b = knopf(d, knopf);
        edt(b::doClick);
    }

    /** Drückt den Knopf in einem eigenen Faden, sobald sein Dialog erscheint. */
    public static Thread antworte(String knopf) {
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

    /** Der erste Knopf mit diesem Text unter c oder null. */
    public static AbstractButton knopf(Container c, String text) {
        List<AbstractButton> l = alle(c, AbstractButton.class, b -> text.equals(b.getText()));
        return l.isEmpty() ? null : l.get(0);
    }

    /** Alle Komponenten einer Klasse unter c, die die Bedingung erfüllen. */
    public static <T> List<T> alle(Container c, Class<T> typ, Predicate<T> bedingung) {
        List<T> l = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (typ.isInstance(k) && bedingung.test(typ.cast(k))) {
                l.add(typ.cast(k));
            }
            if (k instanceof Container) {
                l.addAll(alle((Container) k, typ, bedingung));
            }
        }
        return l;
    }
}
