/*
 * Detail part for a dictionary list: it prefills the config that a PanelEinstellungListe reads
 * while it is built, shows column 2 of the first selected row in a label, and creates a
 * DictEntryEditPanel for the same name, table and variant whenever create or edit is requested.
 */
package tmtemplate.einstellungen;

import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Detail fuer ein Verzeichnis (Combo-Eintraege): Spalte 2 ist die Bezeichnung.
 * Die Konfiguration ist mit Titel, Symbol, Tabelle und Variante vorbelegt.
 */
public class PE_TAB_Dict_Combo_Detail extends JPanel implements InterfacePanelEinstellungen_Detail {

    private final Controller controller;
    /**
     * Filled in the constructor, because the list copies the table number and variant from it when
     * the list is constructed.
     */
    private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    /**
     * A single space keeps the label at text height while nothing is selected.
     */
    private final JLabel label = new JLabel(" ");

    public PE_TAB_Dict_Combo_Detail(Controller controller, String title, int tabNr, int art, String icon) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.controller = controller;
        config.setJtreeName(title);
        config.setJtreeIcon(icon);
        config.setTabelleNummer(tabNr);
        config.setTabellenVariante(art);
        add(label);
    }

    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        // A new form on every call; name, table and variant are read from the config at that
        // moment.
        return new DictEntryEditPanel(controller, config.getJtreeName(), config.getTabelleNummer(),
                config.getTabellenVariante());
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    /**
     * Nothing to keep: this detail never calls back into its list.
     */
    @Override
    public void setPanelTabelle(PanelEinstellungListe panelListe) {
    }

    /** Zeigt die Bezeichnung der ersten gewaehlten Zeile. */
    @Override
    public void showDataboxZeile(List zeilen) {
        // With several rows selected, only the first row's name is shown; an empty list restores
        // the blank label.
        label.setText(zeilen.isEmpty() ? " " : ((DataboxZeile) zeilen.get(0)).get(2));
    }
}
