package tmtemplate.einstellungen.miListe;

import javax.swing.JPanel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmListenersInterface;

/**
 * Formular zum Anlegen und Aendern einer DataboxZeile, im Dialog
 * (DialogEinstellung_Edit) oder in einem Reiter (TmTabReiter).
 */
public interface InterfacePanel_Edit extends TmListenersInterface {

    /** Titel beim Aendern (erst nach setObjToGui gueltig). */
    String getPanelTitelEdit();

    /** Titel beim Anlegen. */
    String getPanelTitelNew();

    /** Formular fuellen; null = neue Zeile. */
    void setObjToGui(DataboxZeile zeile);

    /** Formular in die Zeile schreiben. */
    void setGuiToObj(DataboxZeile zeile);

    /** Eingaben pruefen, Fehler selbst anzeigen; false = nicht speichern. */
    boolean sindEingabenKorrekt();

    JPanel getPanel();

    /** true = vor dem Schliessen fragen. */
    boolean tabEscFragen();

    String tabFrageTitle();

    String tabFrageMess();

    /** Antwort "Ja": speichern; true = schliessen. */
    boolean tabEscClickSave();

    /** Antwort "Nein": verwerfen. */
    void tabEscClickCancel();

    /** Der Reiter mit diesem Index wird geschlossen. */
    void tabClose(int index);

    /** Die bearbeitete Zeile. */
    DataboxZeile getObj();

    /** Enter in den Feldern ruft diesen Listener (speichern). */
    void setEnterKeyListener(IListener listener);
}
