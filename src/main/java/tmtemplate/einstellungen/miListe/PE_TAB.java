package tmtemplate.einstellungen.miListe;

import tmtemplate.Controller;

/**
 * Einstellungsliste ueber eine Tabelle (siehe PanelEinstellungListe).
 */
public class PE_TAB extends PanelEinstellungListe {

    public PE_TAB(Controller controller, InterfacePanelEinstellungen_Detail detail,
            PanelEinstellungListe_Filter_BenDef filter) {
        super(controller, detail, filter, null);
    }

    /** Mit Reiter-Besitzer: Anlegen und Aendern oeffnen einen Reiter. */
    public PE_TAB(Controller controller, InterfacePanelEinstellungen_Detail detail,
            PanelEinstellungListe_Filter_BenDef filter, InterfaceOpenReiter reiter) {
        super(controller, detail, filter, reiter);
    }
}
