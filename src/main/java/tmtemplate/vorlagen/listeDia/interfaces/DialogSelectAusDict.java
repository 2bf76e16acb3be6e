package tmtemplate.vorlagen.listeDia.interfaces;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import tmtemplate.Controller;
import tmtemplate.einstellungen.IListener;

/**
 * Modaler Dialog "Auswahl aus einem Verzeichnis". Zeigt das Panel des
 * InterfaceFuerDict; die gewaehlte Zeile geht an den Listener.
 */
public class DialogSelectAusDict extends JDialog {

    private final IListener listener;

    public DialogSelectAusDict(Controller controller, InterfaceFuerDict dict, IListener listener) {
        super(controller.getGui(), true);
        this.listener = listener;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setContentPane(dict.getPanel());
        getRootPane().registerKeyboardAction(e -> dispose(),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
        pack();
    }

    /** Groesse des Dialogs; null = passend. */
    public void setDialogDimension(Dimension d) {
        if (d != null) {
            setSize(d);
        }
    }

    /** Zeigt den Dialog (modal). */
    public void showDia() {
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    /** Schliesst den Dialog und gibt die Auswahl weiter; null = nichts gewaehlt. */
    public void select(Object auswahl) {
        if (auswahl == null) {
            return;
        }
        dispose();
        listener.updateListener(auswahl);
    }
}
