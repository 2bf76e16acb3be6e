/*
 * Adds and edits salutations, companies and departments on the General pages, then reads the
 * stored rows back through a restarted controller. The abteilung helper handles the department
 * dialog, where a company must be chosen before the department name is saved.
 */
package obnedor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

import obnedor.StartHilfe;
import obnedor.dialogs.FirmaAbteilungDialog;
import tmtemplate.databox.DataboxZeile;

/** Gruppe Allgemein: Anreden, Firmen und Abteilungen je Firma. */
public class FirmenTest extends StartHilfe {

    @Test
    public void anredenVerzeichnis() throws Exception {
        JPanel anreden = SeitenHilfe.seite(f, "General", "Salutation");
        assertTrue(SeitenHilfe.zeigt(anreden, "Mr"));
        assertTrue(SeitenHilfe.zeigt(anreden, "Ms"));
        SeitenHilfe.eintragen(anreden, "New", "Dr.");
        // Column 2 of table 10015 holds the salutation text.
        assertTrue(SeitenHilfe.gespeichert(10015, 2).contains("Dr."));
    }

    @Test
    public void firmaUndAbteilungAnlegenUndAendern() throws Exception {
        JPanel firmen = SeitenHilfe.seite(f, "General", "Company");
        SeitenHilfe.eintragen(firmen, "New", "ACME");
        assertTrue(SeitenHilfe.zeigt(firmen, "ACME"));
        assertTrue(SeitenHilfe.gespeichert(4091, 2).contains("ACME"));

        JPanel abteilungen = SeitenHilfe.seite(f, "General", "Department");
        abteilung(abteilungen, "New", "Labor");
        assertTrue(SeitenHilfe.zeigt(abteilungen, "Labor"));
        SeitenHilfe.waehle(abteilungen, "Labor");
        // Edit replaces the selected department. Afterwards only Empfang is listed, and table 4092
        // holds one row with ACME in column 2 and Empfang in column 4.
        abteilung(abteilungen, "Edit", "Empfang");
        assertTrue(SeitenHilfe.zeigt(abteilungen, "Empfang"));
        assertFalse(SeitenHilfe.zeigt(abteilungen, "Labor"));
        List<DataboxZeile> gespeichert = StartHilfe.neustart().getData().getTabelle(4092, 0).getZeilen();
        assertEquals(1, gespeichert.size());
        assertEquals("ACME", gespeichert.get(0).get(2));
        assertEquals("Empfang", gespeichert.get(0).get(4));
    }

    /** Öffnet mit dem Knopf den Abteilungsdialog, wählt die Firma ACME, setzt die Abteilung und speichert. */
    private static void abteilung(JPanel seite, String knopf, String text) throws Exception {
        // The click is issued via spaeter and the dialog is then awaited by its type, which keeps
        // the test thread free while the dialog is open.
        StartHilfe.spaeter(StartHilfe.knopf(seite, knopf)::doClick);
        Dialog d = StartHilfe.warteAufDialog(w -> w instanceof FirmaAbteilungDialog);
        // The company created earlier in the test must already be offered in the combo.
        assertTrue(SeitenHilfe.bietet(d, "ACME"));
        StartHilfe.edt(() -> {
            StartHilfe.eines(d, JComboBox.class).setSelectedItem("ACME");
            StartHilfe.eines(d, JTextField.class).setText(text);
        });
        StartHilfe.spaeter(StartHilfe.knopf(d, "Save")::doClick);
        // An empty edt task runs after the queued Save work, so the check sees the dialog already
        // closed.
        StartHilfe.edt(() -> { });
        assertFalse(d.isShowing());
    }
}
