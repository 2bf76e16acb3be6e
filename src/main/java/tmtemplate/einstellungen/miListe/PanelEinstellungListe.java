/*
 * Generic list page over one data-box table. The detail object supplies the configuration, the
 * detail view and the edit form, and this panel keeps a JTable, a toolbar, a search field and a
 * row count in step with it. Only rows that pass both the caller's fixed filter and the current
 * search text are shown. Every reload goes through refreshTabelle, which also updates the count
 * and hands the current selection to the detail. Create and edit go to the tab owner when there is
 * one, or else to an edit dialog; setParentDialog adds select and cancel buttons for use in a
 * selection dialog.
 */
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.DialogEinstellung_Edit;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.FlowLayoutUmbruch;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Einstellungsliste: Tabelle einer Datenbox-Tabelle mit Anlegen, Aendern,
 * Loeschen, Suchfeld, Export/PDF/Druck und Detailansicht. Die Konfiguration
 * kommt vom Detail (InterfacePanelEinstellungen_Detail.getConfig()).
 */
public class PanelEinstellungListe extends JPanel
        implements InterfaceFuerDict, TabellenRefreshListener, InterfaceWaitCursor {

    protected final Controller controller;
    private final InterfacePanelEinstellungen_Detail detail;
    private final PanelEinstellungListeConfig config;
    private final PanelEinstellungListe_Filter_BenDef filter;
    private final InterfaceOpenReiter reiter;
    /**
     * Table number and variant are copied once here, so later changes to the config do not reach
     * this list.
     */
    private final int tabNr;
    private final int art;

    private final JTable table = new JTable();
    private final TabellenModell model;
    private final JTextField filter1 = new JTextField(15);
    private final JLabel anzahl = new JLabel();
    /**
     * Bottom area: the detail view in the centre, plus the select and cancel buttons in the south
     * when the list runs inside a selection dialog.
     */
    private final JPanel unten = new JPanel(new BorderLayout());
    /** Suchbegriff in Grossbuchstaben, "" = alle */
    private String suchText = "";

    /**
     * @param filter fester Filter des Aufrufers oder null
     * @param reiter Reiter-Besitzer oder null
     */
    public PanelEinstellungListe(Controller controller, InterfacePanelEinstellungen_Detail detail,
            PanelEinstellungListe_Filter_BenDef filter, InterfaceOpenReiter reiter) {
        super(new BorderLayout());
        this.controller = controller;
        this.detail = detail;
        // Read before anything else, so the detail must have filled its config before passing it
        // to this constructor.
        this.config = detail.getConfig();
        this.filter = filter;
        this.reiter = reiter;
        this.tabNr = config.getTabelleNummer();
        this.art = config.getTabellenVariante();
        setName(config.getJtreeName());
        detail.setPanelTabelle(this);

        // angezeigt wird, was den festen Filter und den Suchbegriff erfuellt
        PanelEinstellungListe_Filter_BenDef anzeige = new PanelEinstellungListe_Filter_BenDef(controller) {
            @Override
            public boolean passt(DataboxZeile z) {
                // Both conditions must hold. Example: with search text "MEIER", a row passes only
                // if the fixed filter (when present) accepts it and its upper-cased combined
                // values contain MEIER, so "Meierhof" matches and "Maier" does not. suchText is
                // read on every call, so changing it and reloading is enough to filter again.
                return (PanelEinstellungListe.this.filter == null || PanelEinstellungListe.this.filter.passt(z))
                        && (suchText.isEmpty()
                                || z.getAlleWerte(controller, tabNr, art).toUpperCase().contains(suchText));
            }
        };
        // The model gets the combined filter, so the table holds only rows that pass it.
        model = TmTabelle.setTabMod(controller, tabNr, art, table, anzeige);
        table.setSelectionMode(config.isMultiSelect() ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(e -> {
            // Skips the events fired while a selection is still changing, so the detail is updated
            // once per final selection.
            if (!e.getValueIsAdjusting()) {
                detail.showDataboxZeile(getSelectedZeilen());
            }
        });

        JPanel leiste = new JPanel(new FlowLayoutUmbruch(FlowLayout.LEFT));
        // Hidden buttons are still created, because their listeners and the context-menu wiring
        // below refer to them.
        JButton anlegen = knopf(leiste, "anlegen", !config.isButtonCreateHide());
        if (config.isButtonCreateKeinText()) {
            // Only the label text is removed; the tooltip set in knopf stays.
            anlegen.setText(null);
        }
        if (config.getButtonCreateToolTipText() != null) {
            anlegen.setToolTipText(config.getButtonCreateToolTipText());
        }
        // A missing image only leaves the button without an icon.
        URL plus = getClass().getResource("/16_16/add2_16.png");
        if (config.isButtonCreateShowPlus() && plus != null) {
            anlegen.setIcon(new ImageIcon(plus));
        }
        // null means a new row is created.
        anlegen.addActionListener(e -> bearbeiten(null));
        JButton aendern = knopf(leiste, "aendern", !config.isButtonEditHide());
        aendern.addActionListener(e -> {
            DataboxZeile zeile = getSelectedZeile();
            // With nothing selected, edit does nothing.
            if (zeile != null) {
                bearbeiten(zeile);
            }
        });
        JButton loeschen = knopf(leiste, "loeschen", !config.isButtonDeleteHide());
        loeschen.addActionListener(e -> loeschen());
        knopf(leiste, "aktualisieren", !config.isButtonRefreshHide()).addActionListener(e -> refreshForm());
        knopf(leiste, "exportieren", !config.isButtonExportHide()).addActionListener(
                e -> TmExportTabelle.export(controller, table, titelMitDatum()));
        knopf(leiste, "tabelle_als_pdf-datei_abspeichern", !config.isButtonPDFHide()).addActionListener(
                e -> new DialogPrintPdf(controller, table, config.getJtreeName(), this).speichernAlsPdf());
        knopf(leiste, "tabelle_ausdrucken", !config.isButtonPrintHide()).addActionListener(
                e -> new DialogPrintPdf(controller, table, titelMitDatum(), this).drucken());

        JPanel suche = new JPanel(new FlowLayout(FlowLayout.LEFT));
        if (!config.isFilter1Hide()) {
            suche.add(new JLabel(controller.s("filterbegriff") + ":"));
            suche.add(filter1);
            // Insert, remove and change events all filter again, so typing, deleting and pasting
            // each update the list at once.
            filter1.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    suchen();
                }

                public void removeUpdate(DocumentEvent e) {
                    suchen();
                }

                public void changedUpdate(DocumentEvent e) {
                    suchen();
                }
            });
        }
        // The count label is shown even when the search field is hidden.
        suche.add(anzahl);
        JButton einstellungen = knopf(suche, "tabelleneinstellungen", true);
        TmTabelle.initEinstPopup(controller, einstellungen, tabNr, art, model, table);
        // The second initEinstPopup call, without a button, provides the popup passed here; each
        // button is passed together with its tooltip text.
        TmTabelle.setBE_und_DoppelClick(table, TmTabelle.initEinstPopup(controller, null, tabNr, art, model, table),
                anlegen, anlegen.getToolTipText(), loeschen, loeschen.getToolTipText(),
                aendern, aendern.getToolTipText(), einstellungen, einstellungen.getToolTipText());

        JPanel oben = new JPanel(new BorderLayout());
        oben.add(leiste, BorderLayout.NORTH);
        oben.add(suche, BorderLayout.SOUTH);
        add(oben, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        // With the detail hidden, unten stays in the layout and is empty unless setParentDialog
        // adds buttons.
        if (!config.isPanelDetailHide()) {
            unten.add(detail.getPanel(), BorderLayout.CENTER);
        }
        add(unten, BorderLayout.SOUTH);
        // The first load comes last, so the count and the detail see a fully built table.
        refreshForm();
    }

    /** Knopf mit Text und Tooltip; ausgeblendete Knoepfe sind auch im Kontextmenue gesperrt. */
    private JButton knopf(JPanel leiste, String textKey, boolean sichtbar) {
        // The same localized text serves as both label and tooltip.
        JButton b = new JButton(controller.s(textKey));
        b.setToolTipText(controller.s(textKey));
        if (sichtbar) {
            leiste.add(b);
        } else {
            b.setEnabled(false);
        }
        return b;
    }

    private String titelMitDatum() {
        // Example: a list named "Kunden" gives "Kunden " followed by the current date as TmDatum
        // formats it.
        return config.getJtreeName() + " " + TmDatum.getCurDatum(controller);
    }

    private void suchen() {
        // Trimmed and upper-cased once here, so the filter only has to upper-case the row values;
        // blank input becomes "" and shows every row.
        suchText = filter1.getText().trim().toUpperCase();
        // Reloads and passes on the first selected row, so that row stays selected when it still
        // passes.
        refreshTabelle(getSelectedZeile());
    }

    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    /** Liste neu laden, Auswahl behalten. */
    public void refreshForm() {
        refreshTabelle(getSelectedZeile());
    }

    /** Liste neu laden und die Zeile auswaehlen (null = keine). */
    @Override
    public void refreshTabelle(DataboxZeile zeile) {
        TmTabelle.refreshTabelle(model, zeile, table);
        // Counts the visible rows, that is, the rows left after filtering.
        anzahl.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
        // The detail is refreshed even when the selection is unchanged, since row contents may
        // have changed.
        detail.showDataboxZeile(getSelectedZeilen());
    }

    /** Die gewaehlten Zeilen (leer, wenn keine). */
    private List<DataboxZeile> getSelectedZeilen() {
        List<DataboxZeile> zeilen = new ArrayList<>();
        for (int i : table.getSelectedRows()) {
            DataboxZeile z = model.getObjNachIndex(i);
            // Rows the model cannot resolve are skipped, so the list never holds null.
            if (z != null) {
                zeilen.add(z);
            }
        }
        return zeilen;
    }

    /** Die erste gewaehlte Zeile oder null. */
    private DataboxZeile getSelectedZeile() {
        List<DataboxZeile> zeilen = getSelectedZeilen();
        // With multiple selection, edit and dialog selection use only the first row.
        return zeilen.isEmpty() ? null : zeilen.get(0);
    }

    /** Anlegen (zeile == null) oder Aendern: im Reiter oder im Dialog. */
    private void bearbeiten(DataboxZeile zeile) {
        // With a tab owner, no dialog opens; the owner gets the row, or null for a new one.
        if (reiter != null) {
            reiter.openTab(zeile);
            return;
        }
        // A fresh edit form is taken from the detail for each dialog.
        new DialogEinstellung_Edit(controller, detail.getPanelEinstellung_Edit(), tabNr, art, this, zeile, null);
    }

    private void loeschen() {
        List<DataboxZeile> zeilen = getSelectedZeilen();
        if (zeilen.isEmpty()) {
            return;
        }
        String namen = "";
        for (DataboxZeile z : zeilen) {
            // Each selected row adds one line with its configured field (column 2 by default).
            // Example: two rows named A and B give "\nA\nB".
            namen += "\n" + z.get(config.getFeldNoDel());
        }
        // Any answer other than Yes, including closing the prompt, cancels the deletion.
        if (JOptionPane.showConfirmDialog(this,
                controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + "\n" + namen,
                controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        for (DataboxZeile z : zeilen) {
            // Rows are removed one at a time, and the owner closes each row's tab if one is open.
            controller.getData().remove(tabNr, z);
            if (reiter != null) {
                reiter.deleteObjGui(z);
            }
        }
        // Reloads with no selection, since the selected rows are gone.
        refreshTabelle(null);
    }

    @Override
    public void setSelectionMode(int mode) {
        table.setSelectionMode(mode);
    }

    /** Im Auswahldialog: "Auswaehlen" gibt die gewaehlte Zeile zurueck, "Abbrechen" schliesst. */
    @Override
    public void setParentDialog(DialogSelectAusDict dialog) {
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton auswaehlen = new JButton(controller.s("auswaehlen"));
        // With nothing selected, the dialog receives null.
        auswaehlen.addActionListener(e -> dialog.select(getSelectedZeile()));
        JButton abbrechen = new JButton(controller.s("abbrechen"));
        abbrechen.addActionListener(e -> dialog.dispose());
        knoepfe.add(auswaehlen);
        knoepfe.add(abbrechen);
        // Placed below the detail view, in the south of unten.
        unten.add(knoepfe, BorderLayout.SOUTH);
    }

    @Override
    public void setCursorWait() {
        // The wait cursor is set on this panel and through the controller alike; setCursorDefault
        // undoes both.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        controller.setCursorWait();
    }

    @Override
    public void setCursorDefault() {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        controller.setCursorDefault();
    }
}
