package tmtemplate.databox.tabelle;

import tmtemplate.databox.DataboxZeile;

/**
 * Wird nach dem Speichern einer Zeile mit der gespeicherten Zeile aufgerufen.
 */
public interface TabellenRefreshListener {

    void refreshTabelle(DataboxZeile row);
}
