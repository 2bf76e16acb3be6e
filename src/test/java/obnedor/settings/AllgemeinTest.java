package obnedor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dialog;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import obnedor.CoroController;
import obnedor.StartHilfe;
import obnedor.gui.MainFrame;
import obnedor.testung.TestEditDialog;

/** Gruppe Allgemein: Formate und Nummerierung, wie die Formulare sie verwenden. */
public class AllgemeinTest {

    private MainFrame f;

    @Before
    public void starte() throws Exception {
        StartHilfe.eingerichtet();
        f = StartHilfe.starte();
    }

    @After
    public void schliesse() throws Exception {
        SeitenHilfe.schliesseAlles();
    }

    private static boolean hatFeld(Container c, String text) {
        return !StartHilfe.alle(c, JTextField.class, t -> text.equals(t.getText())).isEmpty();
    }

    @Test
    public void datumsformatGiltImFormular() throws Exception {
        JPanel formate = SeitenHilfe.seite(f, "General", "Formats");
        SeitenHilfe.tippe(SeitenHilfe.feldNach(formate, "Date format:", 1), "yyyy-MM-dd");
        String heute = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Container formular = SeitenHilfe.neuerTeilnehmer(f);
        assertFalse(StartHilfe.alle(formular, JLabel.class, l -> heute.equals(l.getText())).isEmpty());
    }

    @Test
    public void praefixFuerNeueTeilnehmer() throws Exception {
        JPanel nummern = SeitenHilfe.seite(f, "General", "Numbering");
        SeitenHilfe.tippe(SeitenHilfe.feldNach(nummern, "Test participants", 1), "TN-");
        SeitenHilfe.tippe(SeitenHilfe.feldNach(nummern, "Test participants", 2), "7");
        assertTrue(hatFeld(SeitenHilfe.neuerTeilnehmer(f), "TN-8"));
    }

    @Test
    public void praefixFuerNeueTestungen() throws Exception {
        JPanel nummern = SeitenHilfe.seite(f, "General", "Numbering");
        SeitenHilfe.tippe(SeitenHilfe.feldNach(nummern, "Tests", 1), "T-");
        SeitenHilfe.tippe(SeitenHilfe.feldNach(nummern, "Tests", 2), "41");
        Dialog d = SeitenHilfe.neueTestung(f);
        boolean vorgeschlagen = hatFeld(d, "T-42");
        StartHilfe.edt(d::dispose);
        assertTrue(vorgeschlagen);
    }

    /** Ungültige Eingaben (Nummer mit Buchstaben, Datumsmuster mit unbekanntem Zeichen) bleiben ungespeichert. */
    @Test
    public void ungueltigeWerteWerdenNichtGespeichert() throws Exception {
        JPanel nummern = SeitenHilfe.seite(f, "General", "Numbering");
        JTextField nummer = SeitenHilfe.feldNach(nummern, "Tests", 2);
        SeitenHilfe.tippe(nummer, "41");
        SeitenHilfe.tippe(nummer, "4x1");
        SeitenHilfe.tippe(SeitenHilfe.feldNach(SeitenHilfe.seite(f, "General", "Formats"), "Date format:", 1),
                "dd.bb");
        CoroController c = SeitenHilfe.gespeichert();
        assertEquals("41", c.getEinstellung(TestEditDialog.numberKey));
        assertEquals("dd.MM.yyyy", c.getDateFormatGui());
    }
}
