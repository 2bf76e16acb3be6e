/*
 * Fills a combo box from the salutation lookup table and saves it back there, and builds a
 * settings page for that table. The fill and save helpers pass the same table number and the same
 * two arguments, so a combo filled here is saved to the same place.
 */
package tmtemplate.databox;

import javax.swing.JComboBox;

import tmtemplate.Controller;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * Auswahl der Anrede (Nachschlagetabelle 10015).
 */
public class Databox_Combobox_Anrede {

    /**
     * Shared by all three methods, so the combo and the settings page always work on the same
     * table.
     */
    private static final int TAB_ANREDE = 10015;

    private Databox_Combobox_Anrede() {
    }

    public static void initComboAnrede(Controller c, JComboBox combo) {
        Databox_Combobox.fillComboAusDatabox(c, combo, TAB_ANREDE, 0, 2);
    }

    public static void saveComboAnredeToLookup(Controller c, JComboBox combo) {
        Databox_Combobox.saveComboToDataboxLookup(c, combo, TAB_ANREDE, 0, 2);
    }

    /**
     * @return die Liste der Anreden als Einstellungsseite
     */
    public static PE_TAB getDictAnrede(Controller c) {
        // Builds the settings page over the same table as the combo, with art 0, titled by the
        // translated "anrede" key.
        return new PE_TAB(c, new PE_TAB_Dict_Combo_Detail(c, c.s("anrede"), TAB_ANREDE, 0, null), null);
    }
}
