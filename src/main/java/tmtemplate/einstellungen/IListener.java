package tmtemplate.einstellungen;

/**
 * Rueckmeldung eines Dialogs oder Feldes an seinen Aufrufer.
 * Uebergeben wird eine DataboxZeile, eine Liste von Zeilen oder null.
 */
public interface IListener {

    void updateListener(Object o);
}
