package tmtemplate.tmUtils;

/**
 * Formular, dessen Felder mit {@link TmListeners#initListener} überwacht werden.
 */
public interface TmListenersInterface {

    /**
     * @return false, solange das Formular seine Werte lädt: dann werden keine Änderungen gemeldet
     */
    boolean isFormInitialisiert();

    /**
     * Ein überwachtes Feld wurde geändert.
     *
     * @param id die bei der Anmeldung angegebene Nummer
     */
    void feldeGeaendert(int id);
}
