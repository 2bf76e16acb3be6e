/*
 * Creates a positive testing, closes everything and starts again from disk alone. It then checks
 * the stored fields, the journal row, the calendar block and that the number counter continued.
 */
package obnedor.testung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import obnedor.FormularHilfe;
import obnedor.StartHilfe;
import obnedor.gui.MainFrame;
import obnedor.table.entry.TableEntry;
import tmtemplate.databox.DataboxZeile;

/** Eingegebene Testungen überstehen einen Neustart des Programms. */
public class TestungNeustartTest {

    @Test
    public void testungNachNeustartDa() throws Exception {
        MainFrame f = TestungHilfe.starte();
        int id = TestungHilfe.anlegen(f, "T100", "10", "Test result positive").getId();
        StartHilfe.schliesseAlles();

        // StartHilfe.starte adds no master data, so everything checked next was read back from
        // storage.
        MainFrame f2 = StartHilfe.starte();
        DataboxZeile t = TestungHilfe.nr(f2, 1111, "T-42");
        assertEquals(id, t.getId());
        assertEquals("Meier", t.get(17));
        assertEquals("3", t.get(23));
        assertEquals("" + TestungHilfe.nr(f2, 1100, "P1").getId(), t.get(29));
        assertTrue(FormularHilfe.zeile(TestungHilfe.tabelle(f2), "T-42") >= 0);
        // The 10:00 testing again maps to column 3 + 10 × 4 = 43.
        Object block = TestungHilfe.kalender(f2).table.getValueAt(3, 3 + 10 * 4);
        assertEquals("" + id, ((TableEntry) block).getName());

        TestEditDialog d = TestungHilfe.neu(f2);
        // T-42 was used, so the counter now yields T-43.
        assertEquals("T-43", FormularHilfe.text(d, "testNumberField").getText());
        StartHilfe.schliesseAlles();
    }
}
