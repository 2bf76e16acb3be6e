package tmtemplate.einstellungen;

/**
 * Fenster, in dem der Einstellungsbaum (P) angezeigt wird.
 */
public interface InterfaceOpenEinstellungenTab {
}
