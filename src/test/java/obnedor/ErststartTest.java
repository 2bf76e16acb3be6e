/*
 * Runs a first start on a new, empty home from start to finish. ObneDor.main runs in its own
 * thread because the modal wizard blocks it, while the test fills the wizard through the event
 * thread. The test sets a language, a number prefix, one company and one department, then clicks
 * Finish. A fresh controller then reads the stored data to check what was saved. A last start on
 * the same home must open without the wizard.
 */
package obnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

import obnedor.dialogs.DictFilteredSelection;
import obnedor.dialogs.DictSelection;
import obnedor.dialogs.FirmaAbteilungDialog;
import obnedor.gui.wizard.WizardPanelThree;
import obnedor.gui.wizard.WizardPanelTwo;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.DialogEinstellung_Edit;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.startfenster.StartFenster;

/**
 * Erster Start auf einem neuen Datenverzeichnis: der Einrichtungsassistent.
 */
public class ErststartTest {

    /**
     * Runs after the test even when it fails, so no window is left open for a later test.
     */
    @After
    public void schliessen() throws Exception {
        StartHilfe.schliesseAlles();
    }

    /** Startfenster, dann der Assistent; was er zeigt, bleibt gespeichert, danach nur noch das Hauptfenster. */
    @Test(timeout = 60000)
    public void assistentSpeichertWasErZeigt() throws Exception {
        // The observer must be registered before the start, or the first WINDOW_OPENED events
        // would be missed.
        List<Class<?>> geoeffnet = StartHilfe.beobachteFenster();
        StartHilfe.neuesHome();
        Throwable[] fehler = new Throwable[1];
        // Main blocks on the modal wizard until Finish; any throwable it raises is kept in
        // fehler[0] and checked after the join.
        Thread start = StartHilfe.starteImFaden(fehler);
        Dialog wiz = StartHilfe.warteAufDialog(d -> d instanceof DialogWizard);
        // The first two windows to open must be exactly the start window and then the wizard, and
        // the start window must already be hidden.
        assertEquals(Arrays.asList(StartFenster.class, DialogWizard.class), StartHilfe.geoeffnete(geoeffnet, 2));
        assertFalse(StartHilfe.sichtbar(StartFenster.class));
        assertNull(StartHilfe.hauptfenster());

        // Sprachseite, Formate, Nummerierung
        StartHilfe.edt(() -> StartHilfe.eines(wiz, JComboBox.class).setSelectedItem("de"));
        weiter(wiz);
        weiter(wiz);
        WizardPanelTwo nummern = StartHilfe.eines(wiz, WizardPanelTwo.class);
        StartHilfe.edt(() -> {
            assertTrue(nummern.isShowing());
            StartHilfe.eines(nummern, JTextField.class).setText("T-");
        });
        weiter(wiz);

        // Firmen und Abteilungen
        WizardPanelThree seite3 = StartHilfe.eines(wiz, WizardPanelThree.class);
        DictSelection firmen = StartHilfe.eines(seite3, DictSelection.class);
        // The New button opens a modal dialog, so the click is queued without waiting;
        // invokeAndWait would block until that dialog closed.
        StartHilfe.spaeter(() -> StartHilfe.knopf(firmen, "New").doClick());
        Dialog neu = StartHilfe.warteAufDialog(d -> d instanceof DialogEinstellung_Edit);
        StartHilfe.edt(() -> {
            StartHilfe.eines(neu, JTextField.class).setText("ACME");
            StartHilfe.knopf(neu, "Save").doClick();
        });
        DictFilteredSelection abteilungen = StartHilfe.eines(seite3, DictFilteredSelection.class);
        StartHilfe.edt(() -> StartHilfe.eines(seite3, JTabbedPane.class).setSelectedComponent(abteilungen));
        StartHilfe.spaeter(() -> StartHilfe.knopf(abteilungen, "New").doClick());
        Dialog fa = StartHilfe.warteAufDialog(d -> d instanceof FirmaAbteilungDialog);
        StartHilfe.edt(() -> {
            StartHilfe.eines(fa, JComboBox.class).setSelectedItem("ACME");
            StartHilfe.eines(fa, JTextField.class).setText("Labor");
            StartHilfe.knopf(fa, "Save").doClick();
        });
        // Exactly one department row must exist after the save.
        StartHilfe.edt(() -> assertEquals(1, StartHilfe.eines(abteilungen, JTable.class).getRowCount()));

        StartHilfe.edt(() -> StartHilfe.knopf(wiz, "Finish").doClick());
        // The join is capped at 30 s, so the isAlive check below tells a finished main apart from
        // a timeout.
        start.join(30000);
        assertNull(fehler[0]);
        assertFalse(start.isAlive());
        assertFalse(wiz.isShowing());
        assertNotNull(StartHilfe.hauptfenster());

        // A new controller reads the data from disk, so these checks show what was stored, not
        // what the running program still holds in memory.
        CoroController c = StartHilfe.neustart();
        List<DataboxZeile> f = c.getData().getTabelle(4091, 0).getZeilen();
        List<DataboxZeile> a = c.getData().getTabelle(4092, 0).getZeilen();
        assertEquals(1, f.size());
        assertEquals("ACME", f.get(0).get(2));
        assertEquals(1, a.size());
        assertEquals("ACME", a.get(0).get(2));
        assertEquals("Labor", a.get(0).get(4));
        assertEquals("T-", c.getEinstellung("num.praefix.1111"));
        assertEquals("de", c.getEinstellung("lang"));
        assertFalse(c.getData().getInstallation().getInstallation().getStarts() == -10);

        StartHilfe.schliesseAlles();
        // starte throws if no main window is showing, so together with the next line this checks
        // that a second start goes straight to the main window.
        StartHilfe.starte();
        assertFalse(StartHilfe.sichtbar(DialogWizard.class));
    }

    /**
     * Clicks on the event thread and waits, so the next page is showing before the test looks for
     * its components.
     */
    private static void weiter(Dialog wiz) throws Exception {
        StartHilfe.edt(() -> StartHilfe.knopf(wiz, "Next >").doClick());
    }
}
