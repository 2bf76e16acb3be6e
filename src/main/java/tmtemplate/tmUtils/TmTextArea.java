package tmtemplate.tmUtils;

import java.awt.KeyboardFocusManager;

import javax.swing.JTextArea;

/**
 * Hilfen für Textbereiche.
 */
public class TmTextArea {

    private TmTextArea() {
    }

    /**
     * TAB und Shift-TAB wechseln das Feld, statt einen Tabulator einzufügen.
     */
    public static void turnOffTabs(JTextArea a) {
        a.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        a.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
    }
}
