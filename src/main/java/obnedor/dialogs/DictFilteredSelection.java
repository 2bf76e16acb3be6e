/*
 * Panel listing the rows of one table filtered by the company chosen in a combo that is filled
 * from another table, with buttons for selecting a company, creating, editing, deleting and
 * reloading. Changing the combo re-runs setFilter and reloads the table through the shared filter
 * and model. Refilling the combo sets comboWirdGefuellt so that the combo listener does not reload
 * during the refill. When the panel is used in a selection dialog, setParentDialog must be called
 * first; only then are the select and cancel buttons shown, and their handlers rely on
 * parentDialog.
 */
package obnedor.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.FlowLayoutUmbruch;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Verzeichnis der Abteilungen je Firma (Tabelle 4092: Spalte 2 Firma,
 * Spalte 4 Abteilung). Oben die Firma, darunter ihre Abteilungen; Anlegen und
 * Aendern ueber FirmaAbteilungDialog. Eine vorgegebene Firma ist gesperrt.
 */
public class DictFilteredSelection extends JPanel implements InterfaceFuerDict {

    private final Controller controller;
    private final int comboTabNr;
    private final int comboArt;
    private final int tabNr;
    /** vorgegebene Firma oder null */
    private final String preselected;

    private final JComboBox firmaCombo = new JComboBox();
    private final JButton folderButton = new JButton();
    private final JTable table = new JTable();
    private final PanelEinstellungListe_Filter_BenDef filter;
    private final TabellenModell model;
    private final JPanel dialogButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private DialogSelectAusDict parentDialog;
    /**
     * True only while fillFirmaCombo refills the combo, so the combo listener skips the reload
     * that each item change would otherwise cause.
     */
    private boolean comboWirdGefuellt = false;

    /**
     * @param comboTabNr         Tabelle der Firmen
     * @param comboArt           Variante der Firmen
     * @param tabNr              Tabelle der Abteilungen
     * @param art                Variante der Abteilungen
     * @param preselectedCompany vorgegebene Firma; null oder "" = frei waehlbar
     */
    public DictFilteredSelection(Controller controller, int comboTabNr, int comboArt, int tabNr, int art,
            String preselectedCompany) {
        super(new BorderLayout());
        this.controller = controller;
        this.comboTabNr = comboTabNr;
        this.comboArt = comboArt;
        this.tabNr = tabNr;
        // An empty string is turned into null here, so later checks only need to test for null.
        this.preselected = preselectedCompany == null || preselectedCompany.isEmpty() ? null : preselectedCompany;
        setName(controller.s("abteilung"));

        JPanel oben = new JPanel(new FlowLayoutUmbruch(FlowLayout.LEFT));
        oben.add(new JLabel(controller.s("firma") + ":"));
        firmaCombo.setPreferredSize(new Dimension(200, firmaCombo.getPreferredSize().height));
        oben.add(firmaCombo);
        URL folder = getClass().getResource("/16_16/folder16.png");
        if (folder != null) {
            folderButton.setIcon(new ImageIcon(folder));
        }
        folderButton.setText(controller.s("auswaehlen..."));
        folderButton.addActionListener(new ActionRelayA(this));
        oben.add(folderButton);
        oben.add(knopf("anlegen", new ActionRelayB(this)));
        JButton editButton = knopf("aendern", new ActionRelayC(this));
        oben.add(editButton);
        oben.add(knopf("loeschen", new ActionRelayD(this)));
        oben.add(knopf("aktualisieren", new ActionRelayE(this)));
        dialogButtons.add(knopf("auswaehlen", new ActionRelayF(this)));
        dialogButtons.add(knopf("abbrechen", new ActionRelayG(this)));

        // The combo must already hold its selection before setFilter reads it. With a preselected
        // company, that company is selected here.
        fillFirmaCombo(null);
        if (preselected != null) {
            // A preselected company locks both ways of changing it: the combo itself and the
            // directory button.
            firmaCombo.setEnabled(false);
            folderButton.setEnabled(false);
        }
        filter = new PanelEinstellungListe_Filter_BenDef(controller);
        // This runs before the model is created, so the filter handed to setTabMod already holds
        // the condition for the selected company.
        setFilter();
        model = TmTabelle.setTabMod(controller, tabNr, art, table, filter);
        // The listener is added only after the model is assigned, because refresh uses it. The
        // flag check suppresses the reload during fillFirmaCombo refills.
        firmaCombo.addActionListener(e -> {
            if (!comboWirdGefuellt) {
                refresh(null);
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double-click goes through the edit button, so it also does nothing when no row
                // is selected.
                if (e.getClickCount() == 2) {
                    editButton.doClick();
                }
            }
        });

        add(oben, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    private JButton knopf(String textKey, ActionListener relay) {
        JButton b = new JButton(controller.s(textKey));
        b.addActionListener(relay);
        return b;
    }

    /** Firmen neu einlesen und die Firma auswaehlen (null = Auswahl behalten). */
    private void fillFirmaCombo(String firma) {
        // Order of preference: the given company, then the preselected one, then the combo's
        // current value. For example, with fillFirmaCombo(null), no preselection and the combo
        // showing X, X is selected again after the refill.
        String auswahl = firma != null ? firma : preselected != null ? preselected : TmUtils.getComboValue(firmaCombo);
        comboWirdGefuellt = true;
        // The last argument 2 matches the column that selectFirmaActionPerformed reads from a
        // chosen company row.
        Databox_Combobox.fillComboAusDatabox(controller, firmaCombo, comboTabNr, comboArt, 2);
        TmUtils.setComboItem(auswahl, firmaCombo);
        comboWirdGefuellt = false;
    }

    /** Nur die Abteilungen der gewaehlten Firma; ohne Firma alle. */
    private void setFilter() {
        filter.removeAllBedingungen();
        String firma = TmUtils.getComboValue(firmaCombo);
        if (!firma.isEmpty()) {
            // The condition is on column 2 of the listed rows, the same column that the delete
            // prompt shows as the company name.
            filter.addBedingung(2, firma);
        }
    }

    /** Liste neu laden und die Zeile auswaehlen (null = keine). */
    private void refresh(DataboxZeile zeile) {
        setFilter();
        TmTabelle.refreshTabelle(model, zeile, table);
    }

    private DataboxZeile getSelectedZeile() {
        int row = table.getSelectedRow();
        // Returns null when nothing is selected. The edit handler then does nothing, and the
        // select handler passes null on to the dialog.
        return row < 0 ? null : model.getObjNachIndex(row);
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    @Override
    public void setSelectionMode(int mode) {
        table.setSelectionMode(mode);
    }

    /** Im Auswahldialog: Knoepfe "Auswaehlen" und "Abbrechen" zeigen. */
    @Override
    public void setParentDialog(DialogSelectAusDict dialog) {
        parentDialog = dialog;
        // Each call adds the button panel to the south area of the layout.
        add(dialogButtons, BorderLayout.SOUTH);
    }

    /** Firma aus dem Firmenverzeichnis waehlen. */
    void selectFirmaActionPerformed(ActionEvent evt) {
        // The company directory always opens with variant 1, not with comboArt.
        DictSelection firmen = new DictSelection(controller, comboTabNr, 1);
        firmen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // On a selection, the combo is refilled and set to column 2 of the chosen row. Because the
        // refill keeps the combo listener quiet, refresh is called explicitly.
        DialogSelectAusDict dia = new DialogSelectAusDict(controller, firmen, o -> {
            fillFirmaCombo(((DataboxZeile) o).get(2));
            refresh(null);
        });
        firmen.setParentDialog(dia);
        dia.setDialogDimension(new Dimension(600, 700));
        dia.showDia();
        // im Dialog angelegte Firmen auch ohne Auswahl anbieten
        fillFirmaCombo(null);
    }

    /** Abteilung anlegen. */
    void newAbteilungActionPerformed(ActionEvent evt) {
        // A null row opens the dialog for a new record. The callback reloads the list and selects
        // the row it receives.
        new FirmaAbteilungDialog(controller, null, comboTabNr, tabNr, o -> refresh((DataboxZeile) o), preselected)
                .setVisible(true);
    }

    /** Gewaehlte Abteilung aendern. */
    void editAbteilungActionPerformed(ActionEvent evt) {
        DataboxZeile zeile = getSelectedZeile();
        if (zeile == null) {
            return;
        }
        // The dialog gets the selected row and the same callback, so the edited row stays selected
        // after the reload.
        new FirmaAbteilungDialog(controller, zeile, comboTabNr, tabNr, o -> refresh((DataboxZeile) o), preselected)
                .setVisible(true);
    }

    /** Gewaehlte Abteilungen nach Rueckfrage loeschen. */
    void deleteAbteilungActionPerformed(ActionEvent evt) {
        // Rows are collected first so that the prompt can show one line per row, built from column
        // 2 and column 4.
        List<DataboxZeile> zeilen = new ArrayList<>();
        String namen = "";
        for (int row : table.getSelectedRows()) {
            DataboxZeile z = model.getObjNachIndex(row);
            if (z != null) {
                zeilen.add(z);
                namen += "\n" + z.get(2) + " - " + z.get(4);
            }
        }
        // Without a selection, no question is asked.
        if (zeilen.isEmpty()) {
            return;
        }
        // Any answer other than Yes, including closing the question dialog, cancels the whole
        // deletion.
        if (JOptionPane.showConfirmDialog(this,
                controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + "\n" + namen,
                controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        for (DataboxZeile z : zeilen) {
            // Every confirmed row is removed from the department table, followed by a single
            // reload with no row selected.
            controller.getData().remove(tabNr, z);
        }
        refresh(null);
    }

    /** Firmen und Abteilungen neu laden. */
    void refreshActionPerformed(ActionEvent evt) {
        // The combo is refilled first so that the filter uses the kept company. The selected row
        // is read before refresh reloads the list and is then selected again.
        fillFirmaCombo(null);
        refresh(getSelectedZeile());
    }

    /** Gewaehlte Abteilung uebernehmen. */
    void selectAbteilungActionPerformed(ActionEvent evt) {
        // parentDialog is set only by setParentDialog, which is also the only place these buttons
        // are added.
        parentDialog.select(getSelectedZeile());
    }

    /** Auswahl abbrechen. */
    void cancelActionPerformed(ActionEvent evt) {
        // Closes the dialog without selecting anything.
        parentDialog.dispose();
    }
}
