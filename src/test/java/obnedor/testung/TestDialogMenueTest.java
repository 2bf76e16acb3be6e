package obnedor.testung;

import static org.junit.Assert.assertTrue;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import obnedor.StartHilfe;
import obnedor.gui.MainFrame;

/** Menüknopf des Testungsdialogs: Testungsblatt als PDF und Etikett auf dem Drucker. */
public class TestDialogMenueTest {

    private MainFrame f;
    private TestEditDialog d;

    @Before
    public void starte() throws Exception {
        f = TestungHilfe.starte();
        d = TestungHilfe.neu(f);
        StartHilfe.edt(() -> d.loadParticipant(TestungHilfe.nr(f, 1120, "T100")));
    }

    @After
    public void schliesse() throws Exception {
        TestungHilfe.schliesseAlles();
    }

    @Test
    public void testungsblattAlsPdf() throws Exception {
        String text = TestungHilfe.neuesPdf(menue("Open as PDF")::doClick);
        assertTrue(text, text.contains("Test T-42") && text.contains("Meier") && text.contains("Hans"));
    }

    @Test
    public void etikettDrucken() throws Exception {
        int vorher = TestungHilfe.auftraege();
        StartHilfe.spaeter(menue("Print label")::doClick);
        assertTrue(TestungHilfe.gedruckt(vorher));
    }

    /** Öffnet mit dem Menüknopf des Dialogs das Menü und liefert den Eintrag. */
    private javax.swing.AbstractButton menue(String text) throws Exception {
        JButton knopf = TestungHilfe.feld(d, "menuButton", JButton.class);
        StartHilfe.edt(() -> TestungHilfe.klicke(knopf, 1));
        return TestungHilfe.menuePunkt(text);
    }
}
