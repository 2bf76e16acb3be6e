package tmtemplate.gui.standard;

import tmtemplate.Controller;

/**
 * Kontaktdaten (Telefon, E-Mail usw.) eines Besitzers.
 * Zeilen in tab1: 0 Id des Besitzers, 3 Art, 4 Wert, 5 Kategorie, 6 Bemerkung.
 * tab2 ist die Nachschlagetabelle der Kategorien, tab3 die der Kontaktarten (jeweils Feld 2 = Text).
 */
public class TmPanelKontaktdaten extends TmPanelZeilen {

    public TmPanelKontaktdaten(Controller c, int ownerId, int tab1, int var1, int tab2, int var2, int tab3,
            int var3) {
        super(c, ownerId, tab1, var1, c.s("kontaktdaten"));
        addSpalte(3, "art", tab3, var3);
        addSpalte(4, "wert", -1, 0);
        addSpalte(5, "kategorie", tab2, var2);
        addSpalte(6, "bemerkung", -1, 0);
        laden(null);
    }
}
