package tmtemplate.einstellungen.miListe;

import tmtemplate.Controller;
import tmtemplate.einstellungen.IListener;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;

/**
 * Dialog "Verzeichnis pflegen und auswaehlen": die Liste mit ihren Knoepfen,
 * dazu "Auswaehlen" und "Abbrechen". Der Aufrufer ruft setVisible(true).
 */
public class DialogEinstellungenDict extends DialogSelectAusDict {

    public DialogEinstellungenDict(Controller controller, PE_TAB liste, IListener listener) {
        super(controller, liste, listener);
        liste.setParentDialog(this);
        setTitle(liste.getConfig().getJtreeName());
        pack();
        setDialogDimension(liste.getConfig().getDialogSize());
        setLocationRelativeTo(getOwner());
    }
}
