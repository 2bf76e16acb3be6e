package obnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

import obnedor.gui.MainFrame;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.startfenster.StartFenster;

/**
 * Start auf einem eingerichteten Datenverzeichnis und Daten über einen Neustart.
 */
public class StartTest {

    /** Nachschlagetabellen, die jeder Start einrichtet */
    private static final int[] VORGABE_TABELLEN = {4012, 1114, 1133, 10014, 10015};

    @After
    public void schliessen() throws Exception {
        alleSchliessen();
    }

    /** Startfenster, dann das Hauptfenster mit seinen sechs Ansichten; kein Assistent, das Startfenster ist weg. */
    @Test(timeout = 60000)
    public void eingerichtetZeigtHauptfenster() throws Exception {
        List<Class<?>> geoeffnet = beobachteFenster();
        StartHilfe.eingerichtet();
        MainFrame f = StartHilfe.starte();
        JTabbedPane tabs = StartHilfe.alle(f.getContentPane(), JTabbedPane.class, t -> true).get(0);
        List<String> titel = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titel.add(tabs.getTitleAt(i));
        }
        assertEquals(Arrays.asList("Tests", "Calendar", "Test participants", "Test personnel", "Reports",
                "Settings"), titel);
        assertEquals(Arrays.asList(StartFenster.class, MainFrame.class), geoeffnete(geoeffnet, 2));
        assertFalse(sichtbar(StartFenster.class));
        assertFalse(sichtbar(DialogWizard.class));
    }

    /** Zeilen (auch nach Ändern und Löschen per Id), Einstellungen und Ids überstehen einen Neustart des Programms. */
    @Test(timeout = 60000)
    public void datenUeberstehenNeustart() throws Exception {
        StartHilfe.eingerichtet();
        StartHilfe.starte().dispose();
        CoroController c = neustart();
        int[] vorgaben = anzahlen(c);
        DataboxZeile a = c.newDto();
        a.set(2, "A");
        c.getData().add(4091, a);
        DataboxZeile b = c.newDto();
        b.set(2, "B");
        c.getData().add(4091, b);
        // die Dialoge ändern und löschen mit einer Zeile derselben Id
        DataboxZeile a2 = new DataboxZeile(a.getId());
        a2.set(2, "A2");
        c.getData().updateTabelle(4091, a2);
        c.getData().remove(4091, new DataboxZeile(b.getId()));
        c.setEinstellung("num.praefix.1111", "T-");
        String esDt = c.getDBEinstellung("es_dt");

        StartHilfe.starte();
        c = neustart();
        List<DataboxZeile> firmen = c.getData().getTabelle(4091, 0).getZeilen();
        assertEquals(1, firmen.size());
        assertEquals("A2", firmen.get(0).get(2));
        assertEquals("T-", c.getEinstellung("num.praefix.1111"));
        assertEquals(esDt, c.getDBEinstellung("es_dt"));
        assertTrue(Arrays.equals(vorgaben, anzahlen(c)));
        assertTrue(c.newDto().getId() > b.getId());
    }

    /** Regeln, auf denen der Start ruht: jede Variante zeigt dieselbe lebende Tabelle, Fehlendes hat Vorgaben. */
    @Test
    public void regelnDesControllers() throws Exception {
        StartHilfe.eingerichtet();
        CoroController c = neustart();
        List<DataboxZeile> variante1 = c.getData().getTabelle(4091, 1).getZeilen();
        c.getData().add(4091, c.newDto());
        assertEquals(1, variante1.size());
        assertNull(c.getEinstellung("gibt.es.nicht"));
        assertEquals(0, c.getEinstellungInt("gibt.es.nicht"));
        assertEquals("dd.MM.yyyy", c.getDateFormatGui());
        assertEquals("gibt_es_nicht", c.s("gibt_es_nicht"));
    }

    /** Ein frischer Controller auf dem Datenverzeichnis des aktuellen Homes, wie bei einem Neustart. */
    static CoroController neustart() {
        TmTemplate.parseArgs(new String[] {"-lang=en"}, "Vendor" + File.separator + "coro");
        return new CoroController("tm30_coro", "V2.01.01");
    }

    private static int[] anzahlen(CoroController c) {
        int[] n = new int[VORGABE_TABELLEN.length];
        for (int i = 0; i < n.length; i++) {
            n[i] = c.getData().getTabelle(VORGABE_TABELLEN[i], 0).getZeilen().size();
        }
        return n;
    }

    /** Merkt sich die Klassen der Fenster in der Reihenfolge, in der sie erscheinen. */
    static List<Class<?>> beobachteFenster() {
        List<Class<?>> l = Collections.synchronizedList(new ArrayList<>());
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() == WindowEvent.WINDOW_OPENED) {
                l.add(e.getSource().getClass());
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
        return l;
    }

    /** Die ersten n erschienenen Fenster (wartet bis zu 5 s darauf). */
    static List<Class<?>> geoeffnete(List<Class<?>> l, int n) throws Exception {
        for (int i = 0; i < 100 && l.size() < n; i++) {
            Thread.sleep(50);
        }
        synchronized (l) {
            return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
        }
    }

    static boolean sichtbar(Class<?> typ) {
        for (Window w : Window.getWindows()) {
            if (typ.isInstance(w) && w.isShowing()) {
                return true;
            }
        }
        return false;
    }

    static void alleSchliessen() throws Exception {
        StartHilfe.edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /** ObneDor.main in eigenem Faden (modale Fenster blockieren es); Fehler in fehler[0]. */
    static Thread starteImFaden(Throwable[] fehler) {
        Thread t = new Thread(() -> {
            try {
                ObneDor.main(new String[] {"-lang=en"});
            } catch (Throwable e) {
                fehler[0] = e;
            }
        });
        t.start();
        return t;
    }
}
