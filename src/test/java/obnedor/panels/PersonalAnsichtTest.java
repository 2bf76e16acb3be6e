/*
 * Drives the test-personnel view of the main window through its buttons and dialogs, and checks
 * the rows stored in table 1100 and its sub-tables. findeAnsicht locates the view and its
 * controller before each test. Each test then opens the create or edit dialog, fills the person
 * panel inside edt, saves, and reads the stored row back through the controller. The private
 * anlegen helper creates a person with a given name and availability, for tests that need several
 * entries.
 */
package obnedor.panels;

import static obnedor.FormularHilfe.einzige;
import static obnedor.FormularHilfe.feld;
import static obnedor.FormularHilfe.fotoHinzu;
import static obnedor.FormularHilfe.klick;
import static obnedor.FormularHilfe.oeffne;
import static obnedor.FormularHilfe.tabelle;
import static obnedor.FormularHilfe.text;
import static obnedor.FormularHilfe.zeileHinzu;
import static obnedor.FormularHilfe.zweiFirmen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Dialog;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;

import obnedor.StartHilfe;
import obnedor.testung.TableSettingsPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/**
 * Ansicht Testpersonal im Hauptfenster: Liste (Tabelle 1100) mit Detailanzeige, Anlegen und Ändern im
 * Dialog mit EmployeeEditPanel, Löschen.
 */
public class PersonalAnsichtTest extends StartHilfe {

    /**
     * Controller of the located view; the tests read and write settings, strings and data through
     * it.
     */
    private Controller c;
    private PersonalTabPanel ansicht;

    @Before
    public void findeAnsicht() {
        // The view is searched for in the main window f that the base class prepares, so every
        // test works on that window.
        ansicht = eines(f.getContentPane(), PersonalTabPanel.class);
        c = ansicht.controller;
    }

    @Test
    public void anlegenAendernLoeschen() throws Exception {
        // Prefix P- and counter 6 make the next number P-7. The dialog must propose P-7, and after
        // saving the counter must read 7.
        c.setEinstellung("num.praefix.1100", "P-");
        c.setEinstellung("num.nummer.1100", "6");
        // The Acme and Lab selections in the combos below rely on the entries this call sets up.
        zweiFirmen(c);
        Dialog d = oeffne(knopf(ansicht, c.s("anlegen")));
        PersonPanel p = eines(d, PersonPanel.class);
        assertEquals("P-7", text(p, "numberField").getText());
        edt(() -> {
            text(p, "nameField").setText("Meier");
            text(p, "firstNameField").setText("Hans");
            text(p, "birthDateField").setText("01.05.1980");
            p.companyCombo.setSelectedItem("Acme");
            p.departmentCombo.setSelectedItem("Lab");
            text(p, "staffIdField").setText("M-1");
            ((JCheckBox) feld(p, "availableCheckBox")).setSelected(false);
            ((JTextComponent) feld(p, "noteArea")).setText("Notiz");
        });
        klick(d, c.s("speichern"));
        DataboxZeile z = einzige(c, 1100);
        // Pairs of stored column and expected value. The birth date typed as 01.05.1980 is stored
        // as 1980.05.01, and the cleared availability box is stored as N.
        String[][] erwartet = {{"4", "P-7"}, {"6", "Meier"}, {"7", "Hans"}, {"9", "1980.05.01"}, {"14", "Acme"},
            {"11", "Lab"}, {"15", "M-1"}, {"13", "N"}, {"12", "Notiz"}};
        for (String[] e : erwartet) {
            assertEquals("Spalte " + e[0], e[1], z.get(Integer.parseInt(e[0])));
        }
        assertEquals("7", c.getEinstellung("num.nummer.1100"));
        // Detailanzeige der gewählten Zeile
        JTable liste = tabelle(ansicht);
        // Selecting the first row fills the detail panel, which shows the date in the typed form
        // 01.05.1980 again.
        edt(() -> liste.setRowSelectionInterval(0, 0));
        EmployeeDetailPanel detail = eines(ansicht, EmployeeDetailPanel.class);
        assertEquals("Meier", text(detail, "name1Field").getText());
        assertEquals("01.05.1980", text(detail, "birthDateField").getText());
        assertEquals("Notiz", ((JTextComponent) feld(detail, "notesArea")).getText());
        // Ändern zeigt die gespeicherten Werte
        Dialog d2 = oeffne(knopf(ansicht, c.s("aendern")));
        PersonPanel p2 = eines(d2, PersonPanel.class);
        assertEquals("01.05.1980", text(p2, "birthDateField").getText());
        assertEquals("Lab", p2.departmentCombo.getSelectedItem());
        assertFalse(((JCheckBox) feld(p2, "availableCheckBox")).isSelected());
        // Only the first name changes. The checks then expect Hanna in column 7 while column 4
        // still holds P-7.
        edt(() -> text(p2, "firstNameField").setText("Hanna"));
        klick(d2, c.s("speichern"));
        assertEquals("Hanna", einzige(c, 1100).get(7));
        assertEquals("P-7", einzige(c, 1100).get(4));
        // Löschen nach Rückfrage
        spaeter(() -> knopf(ansicht, c.s("loeschen")).doClick());
        druecke("Yes");
        // An empty edt task lets the work queued by the confirmed delete run before the checks.
        edt(() -> { });
        assertEquals(0, c.getData().getTabelle(1100, 0).getZeilen().size());
        assertEquals(0, liste.getRowCount());
        // ohne Auswahl ist die Detailanzeige leer, auch die interne Notiz
        assertEquals("", text(detail, "name1Field").getText());
        assertEquals("", ((JTextComponent) feld(detail, "notesArea")).getText());
    }

    @Test
    public void verfuegbareImTestdialog() throws Exception {
        // One available and one unavailable person are created. The personnel combo of the
        // new-test dialog is then expected to hold two items, with Meier at index 1.
        anlegen("Meier", true);
        anlegen("Schulz", false);
        TableSettingsPanel tp = eines(f.getContentPane(), TableSettingsPanel.class);
        Dialog d = oeffne(knopf(tp, c.s("neue_testung")));
        JComboBox personal = feld(d, "personnelCombo");
        assertEquals(2, personal.getItemCount());
        assertEquals("Meier, Vorname", personal.getItemAt(1));
        klick(d, c.s("abbrechen"));
    }

    @Test
    public void unterlistenBehaltenIhreZeilen() throws Exception {
        Dialog d = oeffne(knopf(ansicht, c.s("anlegen")));
        PersonPanel p = eines(d, PersonPanel.class);
        edt(() -> text(p, "nameField").setText("Meier"));
        String hinzu = c.s("hinzufuegen");
        ContactPanel kontakt = eines(d, ContactPanel.class);
        // One row each goes into addresses, contacts, features and photos before the person is
        // saved.
        zeileHinzu(feld(kontakt, "addressPanel"), hinzu, "Home", "Hauptstr. 1", "1010", "Wien", "Austria");
        zeileHinzu(feld(kontakt, "contactPanel"), hinzu, "Phone", "0123");
        zeileHinzu(eines(d, FeaturesPanel.class), hinzu, "Sprachen", "Englisch", "gut");
        fotoHinzu(eines(d, PhotosPanel.class), hinzu);
        klick(d, c.s("speichern"));

        int id = einzige(c, 1100).getId();
        // Each of the four sub-tables must hold exactly one row whose column 0 is the new person's
        // id, which links it to the row in table 1100.
        for (int tab : new int[] {1101, 1104, 1109, 1112}) {
            List<DataboxZeile> l = c.getData().getTabelle(tab, 0).getZeilen();
            assertEquals("Tabelle " + tab, 1, l.size());
            assertEquals("" + id, l.get(0).get(0));
        }
        // Reopening via edit must load the sub-table rows back into each panel's table, for
        // example Wien in column 3 of the address table.
        edt(() -> tabelle(ansicht).setRowSelectionInterval(0, 0));
        Dialog d2 = oeffne(knopf(ansicht, c.s("aendern")));
        ContactPanel kontakt2 = eines(d2, ContactPanel.class);
        assertEquals("Wien", tabelle(feld(kontakt2, "addressPanel")).getValueAt(0, 3));
        assertEquals("0123", tabelle(feld(kontakt2, "contactPanel")).getValueAt(0, 1));
        assertEquals("gut", tabelle(eines(d2, FeaturesPanel.class)).getValueAt(0, 2));
        assertEquals(1, tabelle(eines(d2, PhotosPanel.class)).getRowCount());
        klick(d2, c.s("abbrechen"));
    }

    /** Legt über "Anlegen" ein Mitglied des Testpersonals an. */
    private void anlegen(String name, boolean verfuegbar) throws Exception {
        Dialog d = oeffne(knopf(ansicht, c.s("anlegen")));
        PersonPanel p = eines(d, PersonPanel.class);
        edt(() -> {
            text(p, "nameField").setText(name);
            text(p, "firstNameField").setText("Vorname");
            ((JCheckBox) feld(p, "availableCheckBox")).setSelected(verfuegbar);
        });
        klick(d, c.s("speichern"));
    }
}
