/*
 * Exercises the lists on the participant and test pages: creating, editing and deleting entries,
 * with tables 1133 and 925 checked through a restarted controller. It also checks that new
 * countries and test types show up in the combos of the participant form and of the new-test
 * dialog.
 */
package obnedor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.util.Collections;

import javax.swing.JPanel;

import org.junit.Test;

import obnedor.FormularHilfe;
import obnedor.StartHilfe;

/** Verzeichnisse der Testungen und Testteilnehmer: Liste mit Anlegen, Ändern, Löschen; Einträge in den Formularen. */
public class VerzeichnisseTest extends StartHilfe {

    @Test
    public void eintragAnlegenAendernLoeschen() throws Exception {
        JPanel sprachen = SeitenHilfe.seite(f, "Test participants", "Languages");
        SeitenHilfe.eintragen(sprachen, "New", "Klingon");
        assertTrue(SeitenHilfe.zeigt(sprachen, "Klingon"));
        assertTrue(SeitenHilfe.gespeichert(1133, 2).contains("Klingon"));

        SeitenHilfe.waehle(sprachen, "Klingon");
        SeitenHilfe.eintragen(sprachen, "Edit", "tlhIngan");
        assertTrue(SeitenHilfe.zeigt(sprachen, "tlhIngan"));
        assertFalse(SeitenHilfe.zeigt(sprachen, "Klingon"));
        assertTrue(SeitenHilfe.gespeichert(1133, 2).contains("tlhIngan"));
        // The edit changes the stored row's text instead of adding a row, so the old name must be
        // gone.
        assertFalse(SeitenHilfe.gespeichert(1133, 2).contains("Klingon"));

        SeitenHilfe.waehle(sprachen, "tlhIngan");
        StartHilfe.spaeter(StartHilfe.knopf(sprachen, "Delete")::doClick);
        StartHilfe.druecke("Yes");
        // Polls the stored rows until the entry is gone instead of checking only once after the
        // confirmation.
        StartHilfe.warteBis(() -> !SeitenHilfe.gespeichert(1133, 2).contains("tlhIngan"));
        assertFalse(SeitenHilfe.zeigt(sprachen, "tlhIngan"));
    }

    @Test
    public void neuesLandImTeilnehmerFormular() throws Exception {
        SeitenHilfe.eintragen(SeitenHilfe.seite(f, "Test participants", "Countries"), "New", "Atlantis");
        assertTrue(SeitenHilfe.bietet(SeitenHilfe.neuerTeilnehmer(f), "Atlantis"));
    }

    @Test
    public void neuerTestTypImTestDialog() throws Exception {
        SeitenHilfe.eintragen(SeitenHilfe.seite(f, "Tests", "Types"), "New", "Antigen");
        Dialog d = FormularHilfe.oeffne(StartHilfe.knopf(f, "New test"));
        // The result is read before the dialog is disposed and asserted afterwards, so the dialog
        // is closed even when the assertion fails.
        boolean angeboten = SeitenHilfe.bietet(d, "Antigen");
        StartHilfe.edt(d::dispose);
        assertTrue(angeboten);
    }

    /** Leere und doppelte Bezeichnungen werden abgelehnt; die unveränderte eigene nicht. */
    @Test
    public void leereUndDoppelteBezeichnungAbgelehnt() throws Exception {
        JPanel rollen = SeitenHilfe.seite(f, "Test participants", "Role");
        SeitenHilfe.eintragen(rollen, "New", "Tester");
        // Both the duplicate Tester and a blank text leave the dialog open after OK acknowledges
        // the message. Cancel then closes it for the next round.
        for (String text : new String[] {"Tester", " "}) {
            Dialog d = SeitenHilfe.eintragen(rollen, "New", text);
            StartHilfe.druecke("OK");
            assertTrue(d.isShowing());
            StartHilfe.edt(StartHilfe.knopf(d, "Cancel")::doClick);
        }
        SeitenHilfe.waehle(rollen, "Tester");
        // Saving the selected entry's unchanged name is not treated as a duplicate, so the dialog
        // closes.
        assertFalse(SeitenHilfe.eintragen(rollen, "Edit", "Tester").isShowing());
        assertEquals(1, Collections.frequency(SeitenHilfe.gespeichert(925, 2), "Tester"));
        assertFalse(SeitenHilfe.gespeichert(925, 2).contains(""));
    }
}
