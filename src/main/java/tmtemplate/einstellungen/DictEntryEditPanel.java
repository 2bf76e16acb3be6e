/*
 * Edit form for one entry of a lookup table, with a single text field bound to field 2 of a row.
 * The dialog calls setObjToGui, then sindEingabenKorrekt, and only then setGuiToObj. The row kept
 * by setObjToGui lets the duplicate check skip the entry itself. Its answers to the tab questions
 * mean closing never asks for confirmation.
 */
package tmtemplate.einstellungen;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;

/**
 * Bearbeitungsformular eines Verzeichniseintrags: ein Feld fuer Spalte 2.
 * Leere und schon vorhandene Bezeichnungen werden abgelehnt.
 */
class DictEntryEditPanel extends JPanel implements InterfacePanel_Edit {

    private final Controller controller;
    private final String title;
    private final int tabNr;
    private final int art;
    private final JTextField feld = new JTextField(30);
    /**
     * Null while a new entry is edited; it is used to exclude the entry itself from the duplicate
     * check.
     */
    private DataboxZeile zeile;

    DictEntryEditPanel(Controller controller, String title, int tabNr, int art) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.controller = controller;
        this.title = title;
        this.tabNr = tabNr;
        this.art = art;
        add(new JLabel(controller.s("bezeichnung") + ":"));
        add(feld);
    }

    public String getPanelTitelEdit() {
        return title + " - " + controller.s("aendern");
    }

    public String getPanelTitelNew() {
        return title + " - " + controller.s("anlegen");
    }

    public void setObjToGui(DataboxZeile zeile) {
        this.zeile = zeile;
        // A new entry starts with an empty field.
        feld.setText(zeile == null ? "" : zeile.get(2));
    }

    public void setGuiToObj(DataboxZeile zeile) {
        String text = feld.getText().trim();
        if (!text.equals(zeile.get(2))) {
            // eigener Text: der Schluessel der Vorgabe wuerde ihn beim Start zurueckuebersetzen
            zeile.set(1, "");
        }
        // Field 1 is kept only when the text is unchanged, so "Herr" saved as "Herr" keeps its
        // key, while "Hr." clears it.
        zeile.set(2, text);
    }

    public boolean sindEingabenKorrekt() {
        FehlerMeldungController fehler = new FehlerMeldungController(controller);
        fehler.checkGuiStringLeer(feld, controller.s("bezeichnung"));
        String text = feld.getText().trim();
        for (DataboxZeile z : controller.getData().getTabelle(tabNr, art).getZeilen()) {
            // Empty text skips the duplicate test, because the empty check already reports it. The
            // match is exact after trimming and is case-sensitive, and the row being edited is
            // skipped by id. The loop stops at the first match, so a duplicate is reported only
            // once.
            if (!text.isEmpty() && (zeile == null || z.getId() != zeile.getId()) && z.get(2).equals(text)) {
                fehler.addFehler(controller.s("das_objekt_ist_bereits_hinzugefuegt."));
                break;
            }
        }
        // Errors from both checks are collected and shown in one message.
        if (fehler.istFehlerhaft()) {
            fehler.showFehlermeldung();
            return false;
        }
        return true;
    }

    public JPanel getPanel() {
        return this;
    }

    /**
     * Returning false means Escape or closing never asks the user before discarding changes.
     */
    public boolean tabEscFragen() {
        return false;
    }

    public String tabFrageTitle() {
        return "";
    }

    public String tabFrageMess() {
        return "";
    }

    public boolean tabEscClickSave() {
        return true;
    }

    public void tabEscClickCancel() {
    }

    public void tabClose(int index) {
    }

    public DataboxZeile getObj() {
        return zeile;
    }

    public void setEnterKeyListener(IListener listener) {
        TmListeners.initEnterListener(listener, feld);
    }

    public boolean isFormInitialisiert() {
        return true;
    }

    public void feldeGeaendert(int id) {
    }
}
