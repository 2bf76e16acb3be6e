/*
 * Checks the Tests tab. TestEditDialog creates and edits testings stored in table 1111, and the
 * journal lists, filters, deletes, prints, exports and saves them as PDF. The tests expect
 * TestungHilfe.starte to provide participants T100 and T200, personnel P1 and a test-number
 * counter of 41. Most tests create testings through TestungHilfe.anlegen, which are numbered T-42,
 * T-43 and so on in creation order. Results are read back from the journal table, the stored rows
 * or the calendar's day view.
 */
package obnedor.testung;

import static obnedor.FormularHilfe.feld;
import static obnedor.FormularHilfe.text;
import static obnedor.FormularHilfe.waehleDatei;
import static obnedor.FormularHilfe.zeile;
import static obnedor.testung.TestungHilfe.anlegen;
import static obnedor.testung.TestungHilfe.nr;
import static obnedor.testung.TestungHilfe.zeilen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.Test;

import obnedor.StartHilfe;
import obnedor.table.entry.TableEntry;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;

/** Reiter "Tests": Journal der Testungen mit Dialog, Filtern, Druck, Export und PDF. */
public class JournalTest extends StartHilfe {

    /**
     * Overrides the base-class start. Expectations such as the first number T-42 depend on what
     * TestungHilfe.starte prepares.
     */
    @Override
    public void starteHauptfenster() throws Exception {
        f = TestungHilfe.starte();
    }

    @Test
    public void neueTestungSpeichern() throws Exception {
        TestEditDialog d = TestungHilfe.neu(f);
        // With the counter at 41, the new dialog proposes T-42.
        assertEquals("T-42", text(d, "testNumberField").getText());

        StartHilfe.spaeter(((JButton) feld(d, "pickParticipantButton"))::doClick);
        // The participant list is found as a dialog other than d that has a Select button.
        Dialog liste = StartHilfe.warteAufDialog(w -> w != d && StartHilfe.knopf(w, "Select") != null);
        JTable t = StartHilfe.eines(liste, JTable.class);
        StartHilfe.edt(() -> {
            t.setRowSelectionInterval(zeile(t, "Meier"), zeile(t, "Meier"));
            StartHilfe.knopf(liste, "Select").doClick();
        });
        assertEquals("Meier", text(d, "nameField").getText());

        StartHilfe.edt(() -> {
            for (String[] e : new String[][] {{"hourField", "10"}, {"minuteField", "00"}, {"durationHoursField", "0"},
                    {"durationMinutesField", "30"}, {"identifierField", "K-7"}, {"noteField", "Raum 2"}}) {
                text(d, e[0]).setText(e[1]);
            }
            ((JRadioButton) feld(d, "covidContactNoRadio")).doClick();
            ((JRadioButton) feld(d, "symptomsYesRadio")).doClick();
            // The status is chosen by clicking its label once.
            TestungHilfe.klicke(TestungHilfe.label(d, "In progress"), 1);
            ((JComboBox<?>) feld(d, "personnelCombo")).setSelectedItem("Muster, Max");
            d.typeCombo.setSelectedIndex(1);
        });
        // The chosen type is read after the edt block so it can be compared with stored column 46.
        String typ = String.valueOf(d.typeCombo.getSelectedItem());
        TestungHilfe.speichere(d);
        assertFalse(d.isShowing());

        DataboxZeile z = nr(f, 1111, "T-42");
        // Expected values paired with stored columns. Column 14 holds the id of participant T100's
        // row and column 29 the id of personnel P1's row. Column 23 holds status 2, with colour
        // #FFFF00 in column 25. Columns 11 and 12 hold 10 and 30, which match the 10:00 start plus
        // the 30-minute duration.
        assertEquals(Arrays.asList("" + nr(f, 1120, "T100").getId(), "Meier", "ACME", TmDatum.dateToDb(TmDatum.getCurDatum()),
                "10", "00", "10", "30", "2", "1", "2", "#FFFF00", "" + nr(f, 1100, "P1").getId(), typ, "K-7", "Raum 2"),
                Arrays.asList(z.get(14), z.get(17), z.get(19), z.get(6), z.get(7), z.get(8), z.get(11), z.get(12),
                        z.get(42), z.get(43), z.get(23), z.get(25), z.get(29), z.get(46), z.get(47), z.get(48)));
        assertEquals(42, TestungHilfe.einstellung(f, TestEditDialog.numberKey));
        assertTrue(zeile(TestungHilfe.tabelle(f), "T-42") >= 0);
        // Calendar row 3 is P1's row. The 10:00 testing is expected to show Meier in column 3 + 10
        // * 4 = 43.
        assertEquals("Meier", kalenderZelle(3 + 10 * 4).getText());
    }

    @Test
    public void speichernVerweigert() throws Exception {
        TestEditDialog d = TestungHilfe.neu(f);
        // The checks run in this order: missing participant first, then a 0:00 duration, then hour
        // 25. Each is reported in a message read via meldung.
        TestungHilfe.speichere(d);
        assertTrue(StartHilfe.meldung(200).contains("Required field is empty: Test participant"));

        StartHilfe.edt(() -> {
            d.loadParticipant(nr(f, 1120, "T100"));
            text(d, "durationHoursField").setText("0");
            text(d, "durationMinutesField").setText("0");
        });
        TestungHilfe.speichere(d);
        assertTrue(StartHilfe.meldung(200).contains("Invalid value: Duration"));

        StartHilfe.edt(() -> {
            text(d, "durationMinutesField").setText("30");
            text(d, "hourField").setText("25");
        });
        TestungHilfe.speichere(d);
        assertTrue(StartHilfe.meldung(200).contains("Invalid value: Date"));
        assertTrue(d.isShowing());
        // After three refused saves nothing is stored and the counter is still 41, so a refused
        // save takes no number.
        assertTrue(zeilen(f, 1111).isEmpty());
        assertEquals(41, TestungHilfe.einstellung(f, TestEditDialog.numberKey));
    }

    @Test
    public void abbrechenUndEscSpeichernNichts() throws Exception {
        TestEditDialog d = TestungHilfe.neu(f);
        StartHilfe.edt(() -> {
            d.loadParticipant(nr(f, 1120, "T100"));
            StartHilfe.knopf(d, "Cancel").doClick();
        });
        TestEditDialog d2 = TestungHilfe.neu(f);
        StartHilfe.edt(() -> {
            d2.loadParticipant(nr(f, 1120, "T100"));
            // Escape is simulated by invoking the action the root pane binds to that key, not by
            // sending a key event.
            d2.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))
                    .actionPerformed(new ActionEvent(d2, ActionEvent.ACTION_PERFORMED, ""));
        });
        assertFalse(d.isShowing() || d2.isShowing());
        assertTrue(zeilen(f, 1111).isEmpty());
        assertEquals(0, TestungHilfe.tabelle(f).getRowCount());
    }

    @Test
    public void aendernPerDoppelklick() throws Exception {
        anlegen(f, "T100", "10", null);
        JTable t = TestungHilfe.tabelle(f);
        // Double-clicks 2 pixels inside the first cell of the T-42 row. The click goes through
        // spaeter so the test thread can wait for the dialog.
        Rectangle r = t.getCellRect(zeile(t, "T-42"), 0, false);
        StartHilfe.spaeter(() -> TestungHilfe.klicke(t, r.x + 2, r.y + 2, 2));
        TestEditDialog d = (TestEditDialog) StartHilfe.warteAufDialog(w -> w instanceof TestEditDialog);
        assertEquals("Meier", text(d, "nameField").getText());
        StartHilfe.edt(() -> {
            text(d, "noteField").setText("geändert");
            TestungHilfe.klicke(TestungHilfe.label(d, "Test result positive"), 1);
        });
        TestungHilfe.speichere(d);

        assertEquals(1, zeilen(f, 1111).size());
        assertTrue(zeile(t, "Test result positive") >= 0);
        DataboxZeile z = TestungHilfe.gespeichert("T-42");
        // Marking the test positive stores status 3 in column 23 and turns the calendar cell red,
        // 0xFF3333.
        assertEquals(Arrays.asList("geändert", "3"), Arrays.asList(z.get(48), z.get(23)));
        assertEquals(new Color(0xFF, 0x33, 0x33), kalenderZelle(3 + 10 * 4).getColor());
    }

    @Test
    public void loeschenMitBestaetigung() throws Exception {
        anlegen(f, "T100", "10", null);
        anlegen(f, "T200", "11", null);
        JTable t = TestungHilfe.tabelle(f);
        JButton loeschen = (JButton) TestungHilfe.knopfTip(TestungHilfe.journal(f), "Delete");
        StartHilfe.edt(() -> t.setRowSelectionInterval(zeile(t, "T-42"), zeile(t, "T-42")));
        StartHilfe.spaeter(loeschen::doClick);
        // Answering No keeps both testings; only the Yes round below removes T-42.
        StartHilfe.druecke("No");
        StartHilfe.edt(() -> { });
        assertEquals(2, zeilen(f, 1111).size());

        StartHilfe.spaeter(loeschen::doClick);
        StartHilfe.druecke("Yes");
        StartHilfe.edt(() -> { });
        assertEquals(Arrays.asList("T-43"), nummern(t));
        assertNull(TestungHilfe.gespeichert("T-42"));
        assertEquals(24, kalenderZelle(3 + 10 * 4).getIndex());
    }

    @Test
    public void filterUndFilterLoeschen() throws Exception {
        // Creates T-42 (T100, 08), T-43 (T200, positive) and T-44 (T100, positive); every filter
        // expectation below follows from these three.
        anlegen(f, "T100", "08", null);
        anlegen(f, "T200", "09", "Test result positive");
        anlegen(f, "T100", "10", "Test result positive");
        TableSettingsPanel j = TestungHilfe.journal(f);
        JTable t = TestungHilfe.tabelle(f);
        JTextField text = text(j, "filterField");
        JRadioButton positiv = feld(j, "positiveRadio");

        // The text schulz leaves only T-43, the testing of T200.
        StartHilfe.edt(() -> text.setText("schulz"));
        assertEquals(Arrays.asList("T-43"), nummern(t));
        StartHilfe.edt(() -> {
            text.setText("");
            j.companyCombo.setSelectedItem("ACME");
        });
        assertEquals(Arrays.asList("T-42", "T-44"), nummern(t));
        StartHilfe.edt(positiv::doClick);
        // Filters combine. ACME plus positive leaves T-44, and adding Schulz leaves no rows.
        assertEquals(Arrays.asList("T-44"), nummern(t));
        StartHilfe.edt(() -> text.setText("Schulz"));
        assertEquals(0, t.getRowCount());

        StartHilfe.edt(StartHilfe.knopf(j, "Clear filter")::doClick);
        // Clear filter resets the text, the company and the result radio, so all three rows
        // return.
        assertEquals(3, t.getRowCount());
        assertEquals(Arrays.asList("", ""), Arrays.asList(text.getText(), j.companyCombo.getSelectedItem()));
        assertFalse(positiv.isSelected());
    }

    @Test
    public void druckenAufDenDrucker() throws Exception {
        anlegen(f, "T100", "10", null);
        // Print-job count before the click, which gedruckt compares against.
        int vorher = StartHilfe.auftraege();
        StartHilfe.spaeter(TestungHilfe.knopfTip(TestungHilfe.journal(f), "Print table")::doClick);
        assertTrue(StartHilfe.gedruckt(vorher));
        // auch die letzte Spalte (Nummer des Teilnehmers) steht auf dem Blatt
        assertTrue(StartHilfe.gedruckterText().contains("T100"));
    }

    @Test
    public void exportAlsCsv() throws Exception {
        anlegen(f, "T100", "10", null);
        File csv = new File(TmTemplate.getDataVerz(), "journal.csv");
        waehleDatei(TestungHilfe.knopfTip(TestungHilfe.journal(f), "Export"), csv);
        List<String> zeilen = Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8);
        // The file must hold two lines, the second one with T-42 and Meier in double quotes.
        assertEquals(2, zeilen.size());
        assertTrue(zeilen.get(1).contains("\"T-42\"") && zeilen.get(1).contains("\"Meier\""));
    }

    @Test
    public void alsPdfSpeichern() throws Exception {
        anlegen(f, "T100", "10", null);
        String text = TestungHilfe.neuesPdf(TestungHilfe.knopfTip(TestungHilfe.journal(f), "Save table as PDF file")::doClick);
        assertTrue(text, text.contains("T-42") && text.contains("Meier"));
    }

    /** Die Zelle in der Zeile von P1 der Tagesansicht des Kalenders. */
    private TableEntry kalenderZelle(int spalte) throws Exception {
        // Row 3 is taken as P1's row. The cells are TableEntry objects that carry text, colour and
        // index.
        return (TableEntry) TestungHilfe.kalender(f).table.getValueAt(3, spalte);
    }

    /** Die Nummern der angezeigten Testungen, sortiert. */
    private static List<String> nummern(JTable t) {
        String[] n = new String[t.getRowCount()];
        for (int z = 0; z < n.length; z++) {
            n[z] = String.valueOf(t.getValueAt(z, 0));
        }
        // Sorting makes the comparison independent of the table's row order.
        Arrays.sort(n);
        return Arrays.asList(n);
    }
}
