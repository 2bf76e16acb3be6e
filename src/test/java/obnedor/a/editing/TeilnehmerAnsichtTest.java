/*
 * Drives the participant view of the main frame through its Swing components. It covers creating
 * participants in their own tab, input checks, closing with unsaved changes, deleting, and test
 * sessions (table 1111) created from the participant form. The class extends StartHilfe and uses
 * the inherited frame f together with the FormularHilfe helpers, which find fields by name, click
 * buttons by label and open dialogs. Before each test, findeAnsicht fetches the view's controller
 * and its tab pane. UI changes run through edt, while clicks that bring up a modal question run
 * through spaeter, so the test thread can then answer or read the dialog.
 */
package obnedor.a.editing;

import static obnedor.FormularHilfe.einzige;
import static obnedor.FormularHilfe.feld;
import static obnedor.FormularHilfe.fotoHinzu;
import static obnedor.FormularHilfe.klick;
import static obnedor.FormularHilfe.oeffne;
import static obnedor.FormularHilfe.tabelle;
import static obnedor.FormularHilfe.text;
import static obnedor.FormularHilfe.zweiFirmen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dialog;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import obnedor.CoroController;
import obnedor.StartHilfe;
import obnedor.testung.TableSettingsPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/**
 * Ansicht Testteilnehmer im Hauptfenster: Liste (Tabelle 1120), Bearbeitungsreiter mit
 * Unterreitern, Testungen des Teilnehmers (Tabelle 1111).
 */
public class TeilnehmerAnsichtTest extends StartHilfe {

    /**
     * Controller of the participant view, taken from its JournalTabPanel; every data and setting
     * read in these tests goes through it.
     */
    private Controller c;
    /**
     * Tab pane of the view: index 0 holds the list, and each opened participant form gets a
     * further tab.
     */
    private JTabbedPane reiter;

    @Before
    public void findeAnsicht() {
        JournalTabPanel j = eines(f.getContentPane(), JournalTabPanel.class);
        c = j.controller;
        reiter = eines(j, JTabbedPane.class);
    }

    @Test
    public void neuerTeilnehmerImEigenenReiter() throws Exception {
        // With number setting 41 and prefix TN-, the new participant's number field shows TN-42.
        // After saving, the setting reads 42.
        c.setEinstellung("num.praefix.1120", "TN-");
        c.setEinstellung("num.nummer.1120", "41");
        ParticipantEditPanel p = neu();
        PersonEditPanel s = stamm(p);
        // The new tab is at index 1 because the list occupies index 0 and no other form is open.
        assertEquals(c.s("neuer_testteiln"), reiter.getTitleAt(1));
        assertEquals("TN-42", text(s, "nummerField").getText());
        edt(() -> {
            ((JComboBox) feld(s, "anredeBox")).setSelectedItem("Dr.");
            text(s, "name1Field").setText("Muster");
            text(s, "name2Field").setText("Erika");
            text(s, "geburtsdatumField").setText("24.12.1990");
            ((JComboBox) feld(s, "spracheBox")).setSelectedItem(c.s("deutsch"));
            ((JComboBox) feld(s, "landBox")).setSelectedItem("Austria");
        });
        // Kategorie, Typ, Rolle: Eintrag im Verzeichnis anlegen und auswählen
        ausVerzeichnis(s, "kategorieButton", "VIP");
        ausVerzeichnis(s, "typButton", "Staff");
        ausVerzeichnis(s, "rolleButton", "Guest");
        // Firma im Firmenverzeichnis anlegen und wählen, dann die Abteilung der Firma
        ausVerzeichnis(s, "firmaButton", "Acme");
        Dialog abt = oeffne(feld(s, "abteilungButton"));
        Dialog neueAbt = oeffne(knopf(abt, c.s("anlegen")));
        edt(() -> eines(neueAbt, JTextField.class).setText("Lab"));
        klick(neueAbt, c.s("speichern"));
        klick(abt, c.s("auswaehlen"));
        klick(p, c.s("speichern"));

        DataboxZeile z = einzige(c, 1120);
        // Pairs of column index and expected value. The birth date typed as 24.12.1990 is expected
        // in column 9 as 1990.12.24, so the form stores the date as year.month.day.
        String[][] erwartet = {{"4", "TN-42"}, {"5", "Dr."}, {"6", "Muster"}, {"7", "Erika"}, {"9", "1990.12.24"},
            {"12", c.s("deutsch")}, {"35", "Austria"}, {"14", "VIP"}, {"15", "Staff"}, {"16", "Guest"},
            {"23", "Acme"}, {"24", "Lab"}};
        for (String[] e : erwartet) {
            assertEquals("Spalte " + e[0], e[1], z.get(Integer.parseInt(e[0])));
        }
        assertEquals("42", c.getEinstellung("num.nummer.1120"));
        // After saving, the tab title changes from the new-participant text to the surname.
        assertEquals("Muster", reiter.getTitleAt(1));
        // Liste mit Filter
        JTable liste = tabelle(liste());
        assertEquals(1, liste.getRowCount());
        JTextField filter = eines(liste(), JTextField.class);
        // A filter with no match hides the only row.
        edt(() -> filter.setText("xyz"));
        assertEquals(0, liste.getRowCount());
        // Lower-case "muster" still finds "Muster", so the filter ignores case.
        edt(() -> filter.setText("muster"));
        assertEquals(1, liste.getRowCount());
    }

    @Test
    public void eingabenWerdenGeprueft() throws Exception {
        ParticipantEditPanel p = neu();
        PersonEditPanel s = stamm(p);
        edt(() -> {
            text(s, "name1Field").setText("Muster");
            // Month 13 is invalid, so saving must be refused with a message that names the entered
            // date, and no row may be written.
            text(s, "geburtsdatumField").setText("31.13.1990");
        });
        assertTrue(fehler(p).contains("31.13.1990"));
        assertEquals(0, c.getData().getTabelle(1120, 0).getZeilen().size());
        // A valid date lets the same form save, which creates exactly one row.
        edt(() -> text(s, "geburtsdatumField").setText("31.12.1990"));
        klick(p, c.s("speichern"));
        assertEquals(1, c.getData().getTabelle(1120, 0).getZeilen().size());
        // eine schon vergebene Nummer wird abgelehnt
        ParticipantEditPanel p2 = neu();
        PersonEditPanel s2 = stamm(p2);
        edt(() -> {
            text(s2, "name1Field").setText("Zweite");
            // Copies the number the first participant received, so the second save must be refused
            // as a duplicate number.
            text(s2, "nummerField").setText(text(s, "nummerField").getText());
        });
        // Only the refusal matters here; the message text is not checked, but the row count must
        // stay at 1.
        fehler(p2);
        assertEquals(1, c.getData().getTabelle(1120, 0).getZeilen().size());
    }

    @Test
    public void aendernUndSchliessenFragtNachSpeichern() throws Exception {
        anlegen("Muster");
        // Closing the saved participant's form leaves only the list tab.
        schliesse(1);
        assertEquals(1, reiter.getTabCount());
        // ungeändert schließt ohne Frage; geändert: "Nein" verwirft, "Ja" speichert
        for (String antwort : new String[] {null, "No", "Yes"}) {
            PersonEditPanel s = stamm(oeffneErsten());
            assertEquals("Muster", reiter.getTitleAt(1));
            assertEquals("24.12.1990", text(s, "geburtsdatumField").getText());
            // A null answer is the unchanged case: nothing is typed, so closing must not ask
            // anything.
            if (antwort != null) {
                edt(() -> text(s, "name2Field").setText("Neu"));
                antworte(antwort);
            }
            schliesse(1);
            assertEquals(1, reiter.getTabCount());
            // Column 7 holds the second name. Only the Yes pass keeps "Neu"; the No pass discards
            // the edit, and the value stays empty.
            assertEquals("Yes".equals(antwort) ? "Neu" : "", einzige(c, 1120).get(7));
        }
    }

    @Test
    public void loeschenFragtUndSchliesstDenReiter() throws Exception {
        anlegen("Muster");
        edt(() -> tabelle(liste()).setRowSelectionInterval(0, 0));
        // First answers No, which must keep the row, then Yes, which deletes it and also closes
        // the participant's still-open tab.
        for (String antwort : new String[] {"No", "Yes"}) {
            spaeter(() -> knopf(liste(), c.s("loeschen")).doClick());
            druecke(antwort);
            // An empty task on the event thread makes the test wait until events queued by the
            // deletion have run, before the next round or the asserts.
            edt(() -> { });
        }
        assertEquals(0, c.getData().getTabelle(1120, 0).getZeilen().size());
        assertEquals(1, reiter.getTabCount());
        assertEquals(0, tabelle(liste()).getRowCount());
    }

    @Test
    public void testungenDesTeilnehmers() throws Exception {
        ParticipantEditPanel p = neu();
        PersonEditPanel s = stamm(p);
        edt(() -> text(s, "name1Field").setText("Muster"));
        // "Neue Testung" speichert erst den Teilnehmer und gibt ihn dem Dialog vor
        Dialog d = oeffne(feld(s, "addButton"));
        // Opening the dialog has already stored the participant, so its row exists before the
        // session itself is saved.
        DataboxZeile tn = einzige(c, 1120);
        klick(d, c.s("speichern"));
        DataboxZeile test = einzige(c, 1111);
        // The session stores the participant's id as text in column 14 and the participant's name
        // in column 17.
        assertEquals("" + tn.getId(), test.get(14));
        assertEquals("Muster", test.get(17));
        JTable tests = feld(s, "table");
        assertEquals(1, tests.getRowCount());
        // Testung ändern
        edt(() -> tests.setRowSelectionInterval(0, 0));
        Dialog d2 = oeffne(feld(s, "editButton"));
        edt(() -> text(d2, "identifierField").setText("K-7"));
        klick(d2, c.s("speichern"));
        // Editing writes the identifier to column 47 and keeps a single row in the participant's
        // session table.
        assertEquals("K-7", einzige(c, 1111).get(47));
        assertEquals(1, tests.getRowCount());
        // nach einem Neustart sind Teilnehmer und Testung noch da
        CoroController neu = neustart();
        assertEquals("Muster", neu.getData().getTabelle(1120, 0).getZeilen().get(0).get(6));
        assertEquals("K-7", neu.getData().getTabelle(1111, 0).getZeilen().get(0).get(47));
    }

    @Test
    public void neueTestungNachDemSpeichern() throws Exception {
        anlegen("Muster");
        // For an already saved participant, the new-session dialog takes its name from the form.
        Dialog d = oeffne(feld(stamm((ParticipantEditPanel) reiter.getComponentAt(1)), "addButton"));
        assertEquals("Muster", text(d, "nameField").getText());
    }

    @Test
    public void fotoNotizUndGeburtsortBleiben() throws Exception {
        ParticipantEditPanel p = neu();
        PersonEditPanel s = stamm(p);
        edt(() -> {
            text(s, "name1Field").setText("Muster");
            text(s, "geburtsortField").setText("Wien");
            ((JTextComponent) feld(eines(p, NotePanel.class), "textArea")).setText("Allergie");
        });
        fotoHinzu(eines(p, FotoPanel.class), c.s("hinzufuegen"));
        klick(p, c.s("speichern"));
        schliesse(1);
        ParticipantEditPanel p2 = oeffneErsten();
        assertEquals("Wien", text(stamm(p2), "geburtsortField").getText());
        NotePanel notiz = eines(p2, NotePanel.class);
        assertEquals("Allergie", ((JTextComponent) feld(notiz, "textArea")).getText());
        assertEquals(1, tabelle(eines(p2, FotoPanel.class)).getRowCount());
        // Birth place is stored in column 10 and the note text in column 11.
        assertEquals("Wien", einzige(c, 1120).get(10));
        assertEquals("Allergie", einzige(c, 1120).get(11));
    }

    @Test
    public void firmaUndAbteilungImTestjournal() throws Exception {
        zweiFirmen(c);
        PersonEditPanel s = stamm(neu());
        edt(() -> {
            text(s, "name1Field").setText("Muster");
            s.firmaBox.setSelectedItem("Acme");
            s.abteilungBox.setSelectedItem("Lab");
        });
        // Saving the session dialog opened from the form also stores the participant, including
        // department Lab in column 24.
        klick(oeffne(feld(s, "addButton")), c.s("speichern"));
        assertEquals("Lab", einzige(c, 1120).get(24));
        schliesse(1);
        assertEquals("Lab", stamm(oeffneErsten()).abteilungBox.getSelectedItem());

        TableSettingsPanel tp = eines(f.getContentPane(), TableSettingsPanel.class);
        // Filters are cleared first, so only the company and department choices below affect the
        // row count.
        klick(tp, c.s("filter_loeschen"));
        JComboBox firmen = feld(tp, "companyCombo");
        JComboBox abteilungen = feld(tp, "departmentCombo");
        JTable tests = feld(tp, "table");
        edt(() -> firmen.setSelectedItem("Acme"));
        assertEquals(1, tests.getRowCount());
        edt(() -> abteilungen.setSelectedItem("Lab"));
        assertEquals(1, tests.getRowCount());
        assertEquals(2, abteilungen.getItemCount());
        // A company without sessions leaves the table empty.
        edt(() -> firmen.setSelectedItem("Other"));
        assertEquals(0, tests.getRowCount());
    }

    /** Neuer Teilnehmer über "Anlegen" der Liste; liefert das Formular im neuen Reiter. */
    private ParticipantEditPanel neu() throws Exception {
        klick(liste(), c.s("anlegen"));
        // The form for the new participant is added as the last tab.
        return (ParticipantEditPanel) reiter.getComponentAt(reiter.getTabCount() - 1);
    }

    /** Legt einen Teilnehmer an und speichert ihn; sein Reiter bleibt offen. */
    private void anlegen(String name) throws Exception {
        ParticipantEditPanel p = neu();
        PersonEditPanel s = stamm(p);
        edt(() -> {
            text(s, "name1Field").setText(name);
            text(s, "geburtsdatumField").setText("24.12.1990");
        });
        klick(p, c.s("speichern"));
    }

    /** Ersten Teilnehmer der Liste mit "Ändern" öffnen. */
    private ParticipantEditPanel oeffneErsten() throws Exception {
        edt(() -> tabelle(liste()).setRowSelectionInterval(0, 0));
        klick(liste(), c.s("aendern"));
        return (ParticipantEditPanel) reiter.getComponentAt(reiter.getTabCount() - 1);
    }

    /** Schließen-Knopf des Reiters. */
    private void schliesse(int index) throws Exception {
        // The close control is the button labelled x inside the tab's own header component.
        AbstractButton x = knopf((Container) reiter.getTabComponentAt(index), "x");
        int vorher = reiter.getTabCount();
        // The click runs later because closing an edited form can raise a modal question; warteBis
        // then waits until the tab count has dropped.
        spaeter(x::doClick);
        warteBis(() -> reiter.getTabCount() < vorher);
        edt(() -> { });
    }

    /** Speichern, das mit einer Fehlermeldung abgelehnt wird; liefert den Text der Meldung. */
    private String fehler(ParticipantEditPanel p) throws Exception {
        // The click runs later so this thread can wait for the dialog whose title equals the error
        // title.
        spaeter(() -> knopf(p, c.s("speichern")).doClick());
        Dialog d = warteAufDialog(w -> c.s("fehler").equals(w.getTitle()));
        String text = "";
        // Joins the text of every label in the dialog, one per line, so callers can search it for
        // a substring such as the rejected date.
        for (JLabel l : alle(d, JLabel.class, x -> true)) {
            text += l.getText() + "\n";
        }
        klick(d, "OK");
        return text;
    }

    /** Eintrag im Verzeichnis des Knopfes anlegen und auswählen. */
    private void ausVerzeichnis(PersonEditPanel s, String button, String wert) throws Exception {
        // Opens the directory dialog of the given button, creates an entry with the given text,
        // saves it and selects it, so the form field takes that value.
        Dialog dict = oeffne(feld(s, button));
        Dialog eintrag = oeffne(knopf(dict, c.s("anlegen")));
        edt(() -> eines(eintrag, JTextField.class).setText(wert));
        klick(eintrag, c.s("speichern"));
        klick(dict, c.s("auswaehlen"));
    }

    private Container liste() {
        // The list panel sits at tab 0.
        return (Container) reiter.getComponentAt(0);
    }

    private static PersonEditPanel stamm(ParticipantEditPanel p) {
        // The participant form nests a PersonEditPanel that holds the master-data fields used
        // above.
        return eines(p, PersonEditPanel.class);
    }
}
