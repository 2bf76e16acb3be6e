package tmtemplate.einstellungen.miListe;

import java.awt.Component;

import tmtemplate.databox.DataboxZeile;

/**
 * Besitzer von Reitern: Anlegen und Aendern einer Liste oeffnen dort einen
 * Reiter statt eines Dialogs.
 */
public interface InterfaceOpenReiter {

    /** Reiter fuer die Zeile oeffnen; null = neue Zeile. */
    void openTab(DataboxZeile zeile);

    void refreshTabName(Component tab, String titel);

    void refreshTabelle(DataboxZeile zeile);

    void tabClose(int index);

    /** Die Zeile wurde geloescht: ihren Reiter schliessen. */
    void deleteObjGui(DataboxZeile zeile);
}
