/*
 * Changes general settings pages through SeitenHilfe and checks the effect, either in a new
 * test-participant form or, after neustart, in the stored settings.
 */
package obnedor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;

import obnedor.CoroController;
import obnedor.StartHilfe;
import obnedor.testung.TestEditDialog;

/** Gruppe Allgemein: Formate und Nummerierung, wie die Formulare sie verwenden. */
public class AllgemeinTest extends StartHilfe {

    @Test
    public void datumsformatGiltImFormular() throws Exception {
        JPanel formate = SeitenHilfe.seite(f, "General", "Formats");
        SeitenHilfe.tippe(SeitenHilfe.feldNach(formate, "Date format:", 1), "yyyy-MM-dd");
        // Today's date in the pattern just typed; some label of a new participant form must show
        // exactly this text.
        String heute = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Container formular = SeitenHilfe.neuerTeilnehmer(f);
        assertFalse(StartHilfe.alle(formular, JLabel.class, l -> heute.equals(l.getText())).isEmpty());
    }

    @Test
    public void praefixFuerNeueTeilnehmer() throws Exception {
        JPanel nummern = SeitenHilfe.seite(f, "General", "Numbering");
        // Field 1 after the Test participants label takes the prefix and field 2 the counter.
        // Prefix TN- and counter 7 give TN-8 for the next participant.
        SeitenHilfe.tippe(SeitenHilfe.feldNach(nummern, "Test participants", 1), "TN-");
        SeitenHilfe.tippe(SeitenHilfe.feldNach(nummern, "Test participants", 2), "7");
        assertFalse(StartHilfe.alle(SeitenHilfe.neuerTeilnehmer(f), JTextField.class, t -> "TN-8".equals(t.getText()))
                .isEmpty());
    }

    /** Ungültige Eingaben (Nummer mit Buchstaben, Datumsmuster mit unbekanntem Zeichen) bleiben ungespeichert. */
    @Test
    public void ungueltigeWerteWerdenNichtGespeichert() throws Exception {
        JPanel nummern = SeitenHilfe.seite(f, "General", "Numbering");
        JTextField nummer = SeitenHilfe.feldNach(nummern, "Tests", 2);
        SeitenHilfe.tippe(nummer, "41");
        // The valid 41 is typed first, so a stored value exists that the rejected 4x1 must not
        // replace.
        SeitenHilfe.tippe(nummer, "4x1");
        SeitenHilfe.tippe(SeitenHilfe.feldNach(SeitenHilfe.seite(f, "General", "Formats"), "Date format:", 1),
                "dd.bb");
        // A restarted controller reads what was stored, so the checks see saved values rather than
        // what the fields show.
        CoroController c = StartHilfe.neustart();
        assertEquals("41", c.getEinstellung(TestEditDialog.numberKey));
        // The pattern dd.bb is refused, so the default dd.MM.yyyy remains.
        assertEquals("dd.MM.yyyy", c.getDateFormatGui());
    }
}
