package obnedor.dialogs;

import tmtemplate.Controller;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * Verzeichnis der Firmen (Tabelle 4091, Spalte 2): auflisten, anlegen,
 * aendern, loeschen und im Auswahldialog auswaehlen.
 */
public class DictSelection extends PE_TAB {

    public DictSelection(Controller controller, int tabNr, int art) {
        super(controller, new PE_TAB_Dict_Combo_Detail(controller, controller.s("firma"), tabNr, art,
                "16_16/folder16.png"), null);
    }
}
