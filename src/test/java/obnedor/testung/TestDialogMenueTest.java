/*
 * Checks two entries of the menu button in the testing dialog: opening the testing sheet as a PDF
 * and printing a label. Before each test, a fresh dialog is opened through "New test" with T100
 * loaded, so the sheet shows T-42 and Hans Meier.
 */
package obnedor.testung;

import static org.junit.Assert.assertTrue;

import javax.swing.JButton;

import org.junit.Test;

import obnedor.FormularHilfe;
import obnedor.StartHilfe;

/** Menüknopf des Testungsdialogs: Testungsblatt als PDF und Etikett auf dem Drucker. */
public class TestDialogMenueTest extends StartHilfe {

    private TestEditDialog d;

    @Override
    public void starteHauptfenster() throws Exception {
        f = TestungHilfe.starte();
        d = TestungHilfe.neu(f);
        StartHilfe.edt(() -> d.loadParticipant(TestungHilfe.nr(f, 1120, "T100")));
    }

    @Test
    public void testungsblattAlsPdf() throws Exception {
        String text = TestungHilfe.neuesPdf(menue("Open as PDF")::doClick);
        assertTrue(text, text.contains("Test T-42") && text.contains("Meier") && text.contains("Hans"));
    }

    @Test
    public void etikettDrucken() throws Exception {
        // Counts the print jobs beforehand so that gedruckt can detect a new one.
        int vorher = StartHilfe.auftraege();
        StartHilfe.spaeter(menue("Print label")::doClick);
        assertTrue(StartHilfe.gedruckt(vorher));
    }

    /** Öffnet mit dem Menüknopf des Dialogs das Menü und liefert den Eintrag. */
    private javax.swing.AbstractButton menue(String text) throws Exception {
        JButton knopf = FormularHilfe.feld(d, "menuButton");
        // The menu is opened on the event thread; menuePunkt then finds it through the selected
        // menu path.
        StartHilfe.edt(() -> TestungHilfe.klicke(knopf, 1));
        return TestungHilfe.menuePunkt(text);
    }
}
