/*
 * Starts the program on a data directory prepared by StartHilfe.eingerichtet and checks two
 * outcomes. First, the start window gives way to the main frame with its six tabs, and no wizard
 * is shown. Second, rows, settings and ids written through a CoroController are read back after a
 * restart. Each test has a one-minute timeout, and schliessen runs after every test.
 */
package obnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

import obnedor.gui.MainFrame;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.startfenster.StartFenster;

/**
 * Start auf einem eingerichteten Datenverzeichnis und Daten über einen Neustart.
 */
public class StartTest {

    /** Nachschlagetabellen, die jeder Start einrichtet */
    private static final int[] VORGABE_TABELLEN = {4012, 1114, 1133, 10014, 10015};

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    public void schliessen() throws Exception {
        StartHilfe.schliesseAlles();
    }

    /** Startfenster, dann das Hauptfenster mit seinen sechs Ansichten; kein Assistent, das Startfenster ist weg. */
    @Test(timeout = 60000)
    public void eingerichtetZeigtHauptfenster() throws Exception {
        // Window watching is set up before the program starts, so the windows opened during the
        // start can be checked afterwards.
        List<Class<?>> geoeffnet = StartHilfe.beobachteFenster();
        StartHilfe.eingerichtet();
        MainFrame f = StartHilfe.starte();
        JTabbedPane tabs = StartHilfe.eines(f.getContentPane(), JTabbedPane.class);
        List<String> titel = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titel.add(tabs.getTitleAt(i));
        }
        // Tab titles are compared as an ordered list, so reordering or renaming a view fails this
        // test.
        assertEquals(Arrays.asList("Tests", "Calendar", "Test participants", "Test personnel", "Reports",
                "Settings"), titel);
        // Expects the start window and then the main frame as the opened windows, in that order.
        assertEquals(Arrays.asList(StartFenster.class, MainFrame.class), StartHilfe.geoeffnete(geoeffnet, 2));
        assertFalse(StartHilfe.sichtbar(StartFenster.class));
        assertFalse(StartHilfe.sichtbar(DialogWizard.class));
    }

    /** Zeilen (auch nach Ändern und Löschen per Id), Einstellungen und Ids überstehen einen Neustart des Programms. */
    @Test(timeout = 60000)
    public void datenUeberstehenNeustart() throws Exception {
        StartHilfe.eingerichtet();
        // The main frame of this first start is disposed at once. The test then works through the
        // controller that neustart returns.
        StartHilfe.starte().dispose();
        CoroController c = StartHilfe.neustart();
        // Row counts of the five lookup tables are taken before any change. They are compared
        // after the second restart, which shows that a start does not add these rows a second
        // time.
        int[] vorgaben = anzahlen(c);
        DataboxZeile a = StartHilfe.zeileAnlegen(c, 4091, 2, "A");
        DataboxZeile b = StartHilfe.zeileAnlegen(c, 4091, 2, "B");
        // die Dialoge ändern und löschen mit einer Zeile derselben Id
        DataboxZeile a2 = new DataboxZeile(a.getId());
        // Column 2 is overwritten, so after the restart only A's row with this value may remain.
        a2.set(2, "A2");
        c.getData().updateTabelle(4091, a2);
        // B is removed by id alone, through a fresh row object that carries only B's id.
        c.getData().remove(4091, new DataboxZeile(b.getId()));
        c.setEinstellung("num.praefix.1111", "T-");
        // Read before the restart and compared after it, so the stored value must come back
        // unchanged.
        String esDt = c.getDBEinstellung("es_dt");

        StartHilfe.starte();
        c = StartHilfe.neustart();
        List<DataboxZeile> firmen = c.getData().getTabelle(4091, 0).getZeilen();
        assertEquals(1, firmen.size());
        assertEquals("A2", firmen.get(0).get(2));
        assertEquals("T-", c.getEinstellung("num.praefix.1111"));
        // die Vorgabezeilen der Kategorien (10031) und der Standardtabelle (10032)
        assertNotNull(c.getData().getTabelle(10031, 0).suchen(1, "Zzz"));
        assertNotNull(c.getData().getTabelle(10032, 0).suchen(1, "Zzz"));
        assertEquals(esDt, c.getDBEinstellung("es_dt"));
        assertTrue(Arrays.equals(vorgaben, anzahlen(c)));
        // An id handed out after the restart must be above B's id, so ids from before the restart
        // are not given out again.
        assertTrue(c.newDto().getId() > b.getId());
    }

    /**
     * Counts rows per table in VORGABE_TABELLEN order, so two results can be compared element by
     * element with Arrays.equals.
     */
    private static int[] anzahlen(CoroController c) {
        int[] n = new int[VORGABE_TABELLEN.length];
        for (int i = 0; i < n.length; i++) {
            n[i] = c.getData().getTabelle(VORGABE_TABELLEN[i], 0).getZeilen().size();
        }
        return n;
    }
}
