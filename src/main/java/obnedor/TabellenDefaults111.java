package obnedor;

import tmtemplate.databox.Databox_Combobox;

/**
 * Spalten und Sortierung der Auswahlliste (Spaltenversion 1.11).
 */
public class TabellenDefaults111 {

    public static void applyDefaults(CoroController c, int tabNr, int art) {
        Databox_Combobox.initTabelleCombo(c, tabNr, art, "1.11", null);
    }
}
