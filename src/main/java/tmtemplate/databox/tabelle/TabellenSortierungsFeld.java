package tmtemplate.databox.tabelle;

import java.io.Serializable;

/**
 * Ein Feld einer Sortierung mit dem Typ (wie bei TabellenColumns), nach dem verglichen wird.
 */
public class TabellenSortierungsFeld implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int feld;
    private final int typ;

    public TabellenSortierungsFeld(int field, int type) {
        this.feld = field;
        this.typ = type;
    }

    public int getFeld() {
        return feld;
    }

    public int getTyp() {
        return typ;
    }
}
