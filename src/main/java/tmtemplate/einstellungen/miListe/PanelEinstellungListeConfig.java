/*
 * Plain holder of settings for one settings list: tree name and icon, table number and variant,
 * which buttons and areas to hide, selection mode, the field named in the delete prompt, and the
 * dialog size. The detail fills it, and PanelEinstellungListe and DialogEinstellungenDict read it.
 * Most values are read only while those are built, so changing them later does not affect a list
 * that already exists. The name and the delete field are read again each time they are used.
 */
package tmtemplate.einstellungen.miListe;

import java.awt.Dimension;

/**
 * Konfiguration einer Einstellungsliste (PanelEinstellungListe). Alle
 * Schalter sind zu Beginn false.
 */
public class PanelEinstellungListeConfig {

    /**
     * Empty rather than null, so the list's component name and the dialog title have a value by
     * default.
     */
    private String jtreeName = "";
    /**
     * null means no icon, and P keeps the renderer's default.
     */
    private String jtreeIcon;
    /**
     * Copied by PanelEinstellungListe at construction and used for the model, the search text and
     * the data store.
     */
    private int tabelleNummer;
    private int tabellenVariante;
    private boolean filter1Hide;
    private boolean multiSelect;
    private boolean panelDetailHide;
    /**
     * Default 2, the same column PE_TAB_Dict_Combo_Detail shows as the name.
     */
    private int feldNoDel = 2;
    /**
     * A hidden button is still created, but it is disabled and left out of the toolbar.
     */
    private boolean buttonCreateHide;
    private boolean buttonEditHide;
    private boolean buttonDeleteHide;
    private boolean buttonRefreshHide;
    private boolean buttonExportHide;
    private boolean buttonPDFHide;
    private boolean buttonPrintHide;
    private boolean buttonCreateKeinText;
    /**
     * null keeps the localized default tooltip.
     */
    private String buttonCreateToolTipText;
    private boolean buttonCreateShowPlus;
    private Dimension dialogSize;

    /** Name im Einstellungsbaum und Titel des Dialogs. */
    public String getJtreeName() {
        return jtreeName;
    }

    public void setJtreeName(String jtreeName) {
        // Also becomes the list panel's component name, which P shows as the tree label.
        this.jtreeName = jtreeName;
    }

    /** Symbol im Einstellungsbaum (Pfad ab Klassenpfad-Wurzel). */
    public String getJtreeIcon() {
        return jtreeIcon;
    }

    public void setJtreeIcon(String jtreeIcon) {
        this.jtreeIcon = jtreeIcon;
    }

    public int getTabelleNummer() {
        return tabelleNummer;
    }

    public void setTabelleNummer(int tabelleNummer) {
        this.tabelleNummer = tabelleNummer;
    }

    public int getTabellenVariante() {
        return tabellenVariante;
    }

    public void setTabellenVariante(int tabellenVariante) {
        this.tabellenVariante = tabellenVariante;
    }

    /** Suchfeld ausblenden. */
    public boolean isFilter1Hide() {
        return filter1Hide;
    }

    public void setFilter1Hide(boolean filter1Hide) {
        this.filter1Hide = filter1Hide;
    }

    /** Zweiter Filter: es gibt keinen, der Schalter bleibt ohne Wirkung. */
    public void setFilter2Hide(boolean filter2Hide) {
    }

    /** Mehrfachauswahl in der Liste. */
    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        // Read only at construction; setting it later does not change the selection mode of a
        // table already built.
        this.multiSelect = multiSelect;
    }

    /** Detailansicht ausblenden. */
    public boolean isPanelDetailHide() {
        return panelDetailHide;
    }

    public void setPanelDetailHide(boolean panelDetailHide) {
        this.panelDetailHide = panelDetailHide;
    }

    /** Feld, das in der Loeschabfrage je Zeile genannt wird. */
    public int getFeldNoDel() {
        // Passed to DataboxZeile.get for each row listed in the delete prompt.
        return feldNoDel;
    }

    public void setFeldNoDel(int feldNoDel) {
        this.feldNoDel = feldNoDel;
    }

    /** Knopf "Duplizieren": es gibt keinen, der Schalter bleibt ohne Wirkung. */
    public void setButtonDublHide(boolean buttonDublHide) {
    }

    public boolean isButtonCreateHide() {
        return buttonCreateHide;
    }

    public void setButtonCreateHide(boolean buttonCreateHide) {
        this.buttonCreateHide = buttonCreateHide;
    }

    public boolean isButtonEditHide() {
        return buttonEditHide;
    }

    public void setButtonEditHide(boolean buttonEditHide) {
        this.buttonEditHide = buttonEditHide;
    }

    public boolean isButtonDeleteHide() {
        return buttonDeleteHide;
    }

    public void setButtonDeleteHide(boolean buttonDeleteHide) {
        this.buttonDeleteHide = buttonDeleteHide;
    }

    public boolean isButtonRefreshHide() {
        return buttonRefreshHide;
    }

    public void setButtonRefreshHide(boolean buttonRefreshHide) {
        this.buttonRefreshHide = buttonRefreshHide;
    }

    public boolean isButtonExportHide() {
        return buttonExportHide;
    }

    public void setButtonExportHide(boolean buttonExportHide) {
        this.buttonExportHide = buttonExportHide;
    }

    public boolean isButtonPDFHide() {
        return buttonPDFHide;
    }

    public void setButtonPDFHide(boolean buttonPDFHide) {
        this.buttonPDFHide = buttonPDFHide;
    }

    public boolean isButtonPrintHide() {
        return buttonPrintHide;
    }

    public void setButtonPrintHide(boolean buttonPrintHide) {
        this.buttonPrintHide = buttonPrintHide;
    }

    /** Knopf "Anlegen" ohne Text. */
    public boolean isButtonCreateKeinText() {
        // Only the text is cleared; the tooltip stays.
        return buttonCreateKeinText;
    }

    public void setButtonCreateKeinText(boolean buttonCreateKeinText) {
        this.buttonCreateKeinText = buttonCreateKeinText;
    }

    public String getButtonCreateToolTipText() {
        return buttonCreateToolTipText;
    }

    public void setButtonCreateToolTipText(String buttonCreateToolTipText) {
        this.buttonCreateToolTipText = buttonCreateToolTipText;
    }

    /** Knopf "Anlegen" mit Plus-Symbol. */
    public boolean isButtonCreateShowPlus() {
        // Takes effect only when the plus image resource is found.
        return buttonCreateShowPlus;
    }

    public void setButtonCreateShowPlus(boolean buttonCreateShowPlus) {
        this.buttonCreateShowPlus = buttonCreateShowPlus;
    }

    /** Groesse des Auswahldialogs; null = passend. */
    public Dimension getDialogSize() {
        return dialogSize;
    }

    public void setDialogSize(Dimension dialogSize) {
        this.dialogSize = dialogSize;
    }

    /** Reiter-Besitzer: ohne Wirkung, er kommt ueber den Konstruktor von PE_TAB. */
    public void setReiterListener(InterfaceOpenReiter reiterListener) {
    }
}
