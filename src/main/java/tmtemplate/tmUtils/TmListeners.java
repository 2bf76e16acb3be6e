package tmtemplate.tmUtils;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import tmtemplate.einstellungen.IListener;

/**
 * Bindet Swing-Felder an ein Formular: Änderungen und die Enter-Taste.
 */
public class TmListeners {

    private TmListeners() {
    }

    /**
     * Meldet jede Änderung des Feldes an {@code form.feldeGeaendert(id)}, sofern das Formular initialisiert ist.
     *
     * @param form Formular
     * @param c    Textfeld, Textbereich, Combobox, Radiobutton oder Checkbox
     * @param id   Nummer, die dem Formular gemeldet wird
     */
    public static void initListener(final TmListenersInterface form, JComponent c, final int id) {
        if (c instanceof JTextComponent) {
            ((JTextComponent) c).getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    melden(form, id);
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    melden(form, id);
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                    melden(form, id);
                }
            });
        } else if (c instanceof JComboBox) {
            ((JComboBox) c).addActionListener(e -> melden(form, id));
        } else if (c instanceof AbstractButton) {
            ((AbstractButton) c).addActionListener(e -> melden(form, id));
        }
    }

    private static void melden(TmListenersInterface form, int id) {
        // erst beim Eintreffen prüfen: das Formular schaltet die Meldungen zeitweise ab
        if (form.isFormInitialisiert()) {
            form.feldeGeaendert(id);
        }
    }

    /**
     * Enter im Feld ruft {@code l.updateListener(c)} auf.
     *
     * @param l Listener, z.B. "Speichern"
     * @param c Textfeld oder Combobox (bei editierbarer Combobox deren Editor)
     */
    public static void initEnterListener(final IListener l, final JComponent c) {
        Component ziel = c;
        if (c instanceof JComboBox && ((JComboBox) c).isEditable()) {
            ziel = ((JComboBox) c).getEditor().getEditorComponent();
        }
        ziel.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    l.updateListener(c);
                }
            }
        });
    }
}
