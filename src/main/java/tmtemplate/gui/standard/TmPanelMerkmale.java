package tmtemplate.gui.standard;

import tmtemplate.Controller;

/**
 * Weitere Merkmale eines Besitzers.
 * tab1 ist die Nachschlagetabelle der Merkmalsgruppen, tab2 die der Merkmale (jeweils Feld 2 = Text).
 * Zeilen in tab3: 0 Id des Besitzers, 3 Gruppe, 4 Merkmal, 5 Wert.
 */
public class TmPanelMerkmale extends TmPanelZeilen {

    public TmPanelMerkmale(Controller c, int ownerId, int tab1, int var1, int tab2, int var2, int tab3, int var3) {
        super(c, ownerId, tab3, var3, c.s("weitere_merkmale"));
        addSpalte(3, "gruppe", tab1, var1);
        addSpalte(4, "merkmal", tab2, var2);
        addSpalte(5, "wert", -1, 0);
        laden(null);
    }
}
