/*
 * Sets the currency and renames the preset salutation Mr to Mister, closes all windows, and starts
 * the application again to check that both changes were kept.
 */
package obnedor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JPanel;

import org.junit.Test;

import obnedor.StartHilfe;

/** Auf den Seiten Geändertes (Währung, geänderte vorgegebene Anrede) ist nach einem Neustart noch da. */
public class NeustartTest extends StartHilfe {

    @Test
    public void aenderungenBleibenNachNeustart() throws Exception {
        SeitenHilfe.tippe(SeitenHilfe.feldNach(SeitenHilfe.seite(f, "General", "Currency"), "Currency:", 1), "CHF");
        JPanel anreden = SeitenHilfe.seite(f, "General", "Salutation");
        SeitenHilfe.waehle(anreden, "Mr");
        SeitenHilfe.eintragen(anreden, "Edit", "Mister");
        StartHilfe.schliesseAlles();

        // f is replaced because schliesseAlles closed the former main window.
        f = StartHilfe.starte();
        assertEquals("CHF", SeitenHilfe.feldNach(SeitenHilfe.seite(f, "General", "Currency"), "Currency:", 1).getText());
        anreden = SeitenHilfe.seite(f, "General", "Salutation");
        assertTrue(SeitenHilfe.zeigt(anreden, "Mister"));
        // Mr must be gone, which shows the edit replaced the entry rather than adding a second
        // one.
        assertFalse(SeitenHilfe.zeigt(anreden, "Mr"));
    }
}
