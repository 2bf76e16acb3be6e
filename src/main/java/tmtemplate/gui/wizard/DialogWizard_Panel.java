package tmtemplate.gui.wizard;

import javax.swing.JPanel;

/**
 * Seite des Einrichtungsassistenten {@link DialogWizard}. Die Seiten kommen aus
 * Controller.getWizardPanels(boolean); beim Fertigstellen ruft der Assistent {@link #speichern()}
 * jeder Seite in ihrer Reihenfolge auf.
 */
public abstract class DialogWizard_Panel extends JPanel {

    /**
     * Speichert, was die Seite zeigt (Einstellungen, Zeilen).
     */
    public abstract void speichern();
}
