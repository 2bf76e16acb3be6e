package tmtemplate.einstellungen.miListe;

import java.util.List;

import javax.swing.JPanel;

/**
 * Detailteil einer Einstellungsliste: Konfiguration, Detailansicht und
 * Fabrik fuer das Bearbeitungsformular.
 */
public interface InterfacePanelEinstellungen_Detail {

    /** Liefert jedes Mal ein neues Bearbeitungsformular. */
    InterfacePanel_Edit getPanelEinstellung_Edit();

    /** Die Detailansicht unter der Liste. */
    JPanel getPanel();

    PanelEinstellungListeConfig getConfig();

    /** Die Liste, zu der dieses Detail gehoert. */
    void setPanelTabelle(PanelEinstellungListe panelListe);

    /** Die gewaehlten Zeilen (nie null, evtl. leer). */
    void showDataboxZeile(List zeilen);
}
