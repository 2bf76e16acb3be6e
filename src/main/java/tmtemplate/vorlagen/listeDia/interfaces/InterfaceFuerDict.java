package tmtemplate.vorlagen.listeDia.interfaces;

import javax.swing.JPanel;

/**
 * Panel, aus dem in einem DialogSelectAusDict ausgewaehlt wird. Das Panel
 * gibt die Auswahl selbst mit dialog.select(..) zurueck.
 */
public interface InterfaceFuerDict {

    JPanel getPanel();

    /** ListSelectionModel.SINGLE_SELECTION usw. */
    void setSelectionMode(int mode);

    /** Der Dialog, an den die Auswahl geht. */
    void setParentDialog(DialogSelectAusDict dialog);
}
