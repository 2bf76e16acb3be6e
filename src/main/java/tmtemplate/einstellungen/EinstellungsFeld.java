package tmtemplate.einstellungen;

import java.awt.event.HierarchyEvent;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import tmtemplate.Controller;

/**
 * Textfeld fuer eine Einstellung: zeigt den gespeicherten Wert (oder die
 * Vorgabe), speichert jede gueltige Aenderung sofort und liest den Wert neu,
 * sobald das Feld wieder angezeigt wird.
 */
class EinstellungsFeld extends JTextField {

    private final Controller controller;
    private final String key;
    private final String vorgabe;
    private boolean laedt = false;

    EinstellungsFeld(Controller controller, String key, String vorgabe) {
        super(15);
        this.controller = controller;
        this.key = key;
        this.vorgabe = vorgabe;
        laden();
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                speichern();
            }

            public void removeUpdate(DocumentEvent e) {
                speichern();
            }

            public void changedUpdate(DocumentEvent e) {
                speichern();
            }
        });
        addHierarchyListener(e -> {
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
                laden();
            }
        });
    }

    /** Prueft einen Wert vor dem Speichern; hier ist jeder Wert gueltig. */
    boolean gueltig(String wert) {
        return true;
    }

    private void laden() {
        String wert = controller.getEinstellung(key);
        laedt = true;
        setText(wert == null ? vorgabe : wert);
        laedt = false;
    }

    private void speichern() {
        String wert = getText().trim();
        if (!laedt && gueltig(wert) && !wert.equals(controller.getEinstellung(key))) {
            controller.setEinstellung(key, wert);
        }
    }
}
