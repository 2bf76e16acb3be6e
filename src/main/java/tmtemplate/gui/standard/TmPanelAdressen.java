package tmtemplate.gui.standard;

import tmtemplate.Controller;

/**
 * Adressen eines Besitzers (z.B. eines Mitglieds des Testpersonals).
 * Zeilen in tab1: 0 Id des Besitzers, 3 Art, 4 Straße, 5 PLZ, 6 Ort, 7 Land.
 * tab2 ist die Nachschlagetabelle der Adressarten, tab3 die der Länder (jeweils Feld 2 = Text).
 */
public class TmPanelAdressen extends TmPanelZeilen {

    public TmPanelAdressen(Controller c, int ownerId, int tab1, int var1, int tab2, int var2, int tab3, int var3) {
        super(c, ownerId, tab1, var1, c.s("adressen"));
        addSpalte(3, "art", tab2, var2);
        addSpalte(4, "strasse,_hausnummer", -1, 0);
        addSpalte(5, "plz", -1, 0);
        addSpalte(6, "ort", -1, 0);
        addSpalte(7, "land", tab3, var3);
        laden(null);
    }
}
