/*
 * Drives the calendar tab of the running program through Swing and checks what its table shows and
 * what clicks there change. Each test starts from the master data of TestungHilfe.starte, usually
 * creates a 30-minute testing for T100 through the "New test" dialog, and then fetches the
 * calendar panel into k. The helpers zelle, farbe, tag and popup all read k, so a test must assign
 * it before calling them. Cells are found by scanning the table for entries of a given index and
 * name, not by fixed coordinates.
 */
package obnedor.testung;

import static obnedor.FormularHilfe.feld;
import static obnedor.FormularHilfe.text;
import static obnedor.testung.TestungHilfe.anlegen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.Test;

import obnedor.StartHilfe;
import obnedor.a.editing.JournalTabPanel;
import obnedor.table.entry.TableEntry;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;

/** Reiter "Calendar": Tagesansicht, Navigation, Klicks, Popup einer Testung, Einstellungen, mehrere Tage. */
public class KalenderTest extends StartHilfe {

    /**
     * Set by each test, or by popup, after the testing is created; the helpers below dereference
     * it.
     */
    private TestCalendarPanel k;

    @Override
    public void starteHauptfenster() throws Exception {
        // Replaces the inherited start so every test begins with personnel P1 (Max Muster),
        // participants T100 and T200, and the number counter at 41, which makes the next testing
        // T-42.
        f = TestungHilfe.starte();
    }

    @Test
    public void testungAlsFarbigerBlock() throws Exception {
        DataboxZeile t = anlegen(f, "T100", "10", null);
        k = TestungHilfe.kalender(f);
        // Index 100 marks a testing block, and the block is named by the testing's id.
        int[] z = zelle(100, "" + t.getId());
        // Three leading columns come first, then four quarter-hour columns per hour, so 10:00
        // lands in column 3 + 40 = 43.
        assertEquals(3 + 10 * 4, z[1]);
        // Rows belong to personnel, and column 1 carries the name with a leading space.
        assertEquals(" Max Muster", String.valueOf(k.table.getValueAt(z[0], 1)));
        Rectangle block = k.table.getCellRect(z[0], z[1], false);
        // The 30-minute testing covers two quarter-hour columns that report one shared rectangle,
        // while the columns on either side stay separate.
        assertEquals(block, k.table.getCellRect(z[0], z[1] + 1, false));
        assertFalse(block.intersects(k.table.getCellRect(z[0], z[1] + 2, false)));
        assertFalse(block.intersects(k.table.getCellRect(z[0], z[1] - 1, false)));
        // Gray is expected because the testing was created without a status.
        assertEquals(new Color(0xC0, 0xC0, 0xC0), farbe(z));
    }

    @Test
    public void navigation() throws Exception {
        DataboxZeile t = anlegen(f, "T100", "10", null);
        k = TestungHilfe.kalender(f);
        // Each button press runs on the event thread; header cell (0, 3) holds the displayed day
        // in the format tag produces.
        StartHilfe.edt(StartHilfe.knopf(k, "+ Day")::doClick);
        assertEquals(tag(1), k.table.getValueAt(0, 3));
        // Today's testing is not listed on tomorrow.
        assertNull(zelle(100, "" + t.getId()));
        StartHilfe.edt(StartHilfe.knopf(k, "- Day")::doClick);
        // Two steps back from tomorrow give yesterday.
        StartHilfe.edt(StartHilfe.knopf(k, "- Day")::doClick);
        assertEquals(tag(-1), k.table.getValueAt(0, 3));
        StartHilfe.edt(StartHilfe.knopf(k, "Today")::doClick);
        assertEquals(tag(0), k.table.getValueAt(0, 3));
        assertNotNull(zelle(100, "" + t.getId()));
    }

    @Test
    public void klickAufFreieZelleLegtTestungAn() throws Exception {
        k = TestungHilfe.kalender(f);
        int p1 = TestungHilfe.nr(f, 1100, "P1").getId();
        // A free cell has index 24 and the name "<personnel id>;<slot>"; slot 58 is 14 × 4 + 2,
        // which is 14:30 counted in quarter hours.
        int[] z = zelle(24, p1 + ";58");
        Rectangle r = k.table.getCellRect(z[0], z[1], false);
        // Queued with spaeter rather than edt because the click opens the edit dialog, which
        // warteAufDialog then picks up.
        StartHilfe.spaeter(() -> TestungHilfe.klicke(k.table, r.x + 2, r.y + 2, 1));
        TestEditDialog d = (TestEditDialog) StartHilfe.warteAufDialog(w -> w instanceof TestEditDialog);
        // The dialog is prefilled from the clicked slot: 14:30 today with P1.
        assertEquals("14", text(d, "hourField").getText());
        assertEquals("30", text(d, "minuteField").getText());
        assertEquals(TmDatum.getdd_ausDate(new Date()), text(d, "dayField").getText());
        assertEquals("Muster, Max", ((JComboBox<?>) feld(d, "personnelCombo")).getSelectedItem());
        StartHilfe.edt(() -> d.loadParticipant(TestungHilfe.nr(f, 1120, "T100")));
        TestungHilfe.speichere(d);
        // The first saved testing gets T-42 from the counter set to 41 at start.
        DataboxZeile t = TestungHilfe.nr(f, 1111, "T-42");
        // Column 29 holds the id of the assigned personnel.
        assertEquals("" + p1, t.get(29));
        // The saved testing appears at column 3 + 58, the slot that was clicked.
        assertEquals(3 + 58, zelle(100, "" + t.getId())[1]);
    }

    @Test
    public void popupStatusSetzen() throws Exception {
        // popup creates T-42 at 10:00 and opens its context menu; clicking the returned item
        // applies the status.
        StartHilfe.edt(popup("Test result positive")::doClick);
        assertEquals("3", TestungHilfe.nr(f, 1111, "T-42").get(23));
        // Read back through a new controller, so the assertions check what reached the data
        // directory and not only memory.
        DataboxZeile gespeichert = TestungHilfe.gespeichert("T-42");
        assertEquals("3", gespeichert.get(23));
        // Column 25 stores the status colour, and the renderer then uses it for the block.
        assertEquals("#FF3333", gespeichert.get(25));
        assertEquals(new Color(0xFF, 0x33, 0x33), farbe(zelle(100, "" + gespeichert.getId())));
    }

    @Test
    public void popupTestteilnehmerZeigen() throws Exception {
        StartHilfe.edt(popup("Test participant")::doClick);
        // The calendar sits directly in the main tabbed pane, so its parent is that pane.
        JTabbedPane haupt = (JTabbedPane) k.getParent();
        assertTrue(haupt.getSelectedComponent() instanceof JournalTabPanel);
        // The journal panel's inner tabs gain a tab for the participant, which is selected and
        // titled with Meier.
        JTabbedPane reiter = StartHilfe.eines((Container) haupt.getSelectedComponent(), JTabbedPane.class);
        assertEquals(2, reiter.getTabCount());
        assertTrue(reiter.getTitleAt(reiter.getSelectedIndex()).contains("Meier"));
    }

    @Test
    public void popupInterneNotiz() throws Exception {
        // Uses spaeter because the item opens CommentDialog, and the test must reach it through
        // warteAufDialog.
        StartHilfe.spaeter(popup("Internal note")::doClick);
        java.awt.Dialog d = StartHilfe.warteAufDialog(w -> w instanceof CommentDialog);
        StartHilfe.edt(() -> StartHilfe.eines(d, JTextArea.class).setText("Probe nachreichen"));
        // "Edit" closes the dialog and stores the text in column 49 of the saved testing.
        StartHilfe.edt(StartHilfe.knopf(d, "Edit")::doClick);
        assertFalse(d.isShowing());
        assertEquals("Probe nachreichen", TestungHilfe.gespeichert("T-42").get(49));
    }

    @Test
    public void einstellungenSpeichernUndNeuZeichnen() throws Exception {
        k = TestungHilfe.kalender(f);
        StartHilfe.spaeter(StartHilfe.knopf(k, "Settings")::doClick);
        TableSettingsDialog d = (TableSettingsDialog) StartHilfe.warteAufDialog(w -> w instanceof TableSettingsDialog);
        StartHilfe.edt(() -> {
            text(d, "otherColumnsField").setText("20");
            text(d, "rowHeightField").setText("30");
            text(d, "dayCountField").setText("7");
        });
        // Apply takes effect at once: the settings are stored, and the table is laid out again
        // with column width 20 and row height 30.
        StartHilfe.edt(StartHilfe.knopf(d, "Apply")::doClick);
        assertEquals(20, k.controller.getEinstellungInt("tab.res.colrest"));
        assertEquals(7, k.controller.getEinstellungInt("tab.res.anz"));
        assertEquals(20, k.table.getColumnModel().getColumn(10).getPreferredWidth());
        assertEquals(30, k.table.getRowHeight());
        StartHilfe.edt(StartHilfe.knopf(d, "Close")::doClick);
        assertFalse(d.isShowing());
        // With a day count of 7, the several-days view has 3 leading columns plus 5 per day, so 3
        // + 35 = 38.
        StartHilfe.edt(StartHilfe.knopf(k, "Several days")::doClick);
        assertEquals(3 + 7 * 5, k.table.getColumnCount());
    }

    @Test
    public void mehrereTageZeigtAnzahlUndFuehrtZumTag() throws Exception {
        anlegen(f, "T100", "10", null);
        anlegen(f, "T200", "12", null);
        k = TestungHilfe.kalender(f);
        StartHilfe.edt(StartHilfe.knopf(k, "Several days")::doClick);
        // Index 27 entries are per-day summaries named by the personnel id; both testings fall on
        // today for P1.
        int[] z = zelle(27, "" + TestungHilfe.nr(f, 1100, "P1").getId());
        TableEntry anzahl = (TableEntry) k.table.getValueAt(z[0], z[1]);
        // The summary text is the number of testings on that day.
        assertEquals("2", anzahl.getText());
        assertEquals(TmDatum.getCurDatum(), anzahl.getDate());

        Rectangle r = k.table.getCellRect(z[0], z[1], false);
        // A single click on a summary switches to the one-day view of its date; edt is enough here
        // because no dialog opens.
        StartHilfe.edt(() -> TestungHilfe.klicke(k.table, r.x + 2, r.y + 2, 1));
        assertTrue(k.oneDayRadio.isSelected());
        assertEquals(tag(0), k.table.getValueAt(0, 3));
    }

    @Test
    public void mehrtaegigeTestungAbVorDemErstenTag() throws Exception {
        DataboxZeile t = anlegen(f, "T100", "10", null);
        // Beginn vor drei Tagen, Ende heute; die Ansicht mehrerer Tage beginnt gestern
        t.set(6, TmDatum.dateToDb(TmDatum.getDatum_Plus(TmDatum.getCurDatum(), 5, -3)));
        k = TestungHilfe.kalender(f);
        StartHilfe.edt(StartHilfe.knopf(k, "Several days")::doClick);
        int[] z = zelle(27, "" + TestungHilfe.nr(f, 1100, "P1").getId());
        // A testing that began before the shown range is counted from the first day column, 3.
        assertEquals(3, z[1]);
        assertEquals(TmDatum.getDatum_Plus(TmDatum.getCurDatum(), 5, -1), ((TableEntry) k.table.getValueAt(z[0], 3)).getDate());
        // With 5 columns per day, column 3 + 5 = 8 is the second day shown, which is today.
        assertEquals(TmDatum.getCurDatum(), ((TableEntry) k.table.getValueAt(z[0], 8)).getDate());
    }

    /** Der Tag heute + n, wie ihn die Kopfzeile der Tagesansicht zeigt. */
    private String tag(int n) {
        return TmDatum.toDatumAusgeschrieben(k.controller, TmDatum.getDatum_Plus(TmDatum.getCurDatum(), 5, n));
    }

    /** Legt T-42 (10:00) an, klickt im Kalender in ihre letzte Viertelstunde und liefert den Menüpunkt des Popups. */
    private javax.swing.AbstractButton popup(String punkt) throws Exception {
        DataboxZeile t = anlegen(f, "T100", "10", null);
        k = TestungHilfe.kalender(f);
        int[] z = zelle(100, "" + t.getId());
        Rectangle r = k.table.getCellRect(z[0], z[1], false);
        // The block's rectangle spans both of its columns, so a point 3 pixels left of its right
        // edge lands in the last quarter hour.
        StartHilfe.edt(() -> TestungHilfe.klicke(k.table, r.x + r.width - 3, r.y + r.height / 2, 1));
        // menuePunkt hides the popup but hands back its item, so the caller's doClick still runs
        // the action.
        return TestungHilfe.menuePunkt(punkt);
    }

    /** Zeile und Spalte der ersten Zelle mit einem Eintrag dieses Index und Namens, sonst null. */
    private int[] zelle(int index, String name) {
        // Scans row by row and left to right, so for a block the leftmost column, its start,
        // matches first.
        for (int z = 0; z < k.table.getRowCount(); z++) {
            for (int s = 0; s < k.table.getColumnCount(); s++) {
                Object v = k.table.getValueAt(z, s);
                if (v instanceof TableEntry && ((TableEntry) v).getIndex() == index && ((TableEntry) v).getName().equals(name)) {
                    return new int[] {z, s};
                }
            }
        }
        return null;
    }

    /** Die Hintergrundfarbe, mit der die Zelle gezeichnet wird. */
    private Color farbe(int[] z) throws Exception {
        // A one-element array carries the colour out of the lambda that runs on the event thread.
        Color[] c = new Color[1];
        StartHilfe.edt(() -> {
            // prepareRenderer returns the component as configured for this cell, so its background
            // is the colour that gets painted.
            Component r = k.table.prepareRenderer(k.table.getCellRenderer(z[0], z[1]), z[0], z[1]);
            c[0] = r.getBackground();
        });
        return c[0];
    }
}
