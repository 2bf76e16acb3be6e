package tmtemplate.databox;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Die Zeilen einer Tabelle.
 */
public class DataboxTabelle implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<DataboxZeile> zeilen = new ArrayList<>();

    /**
     * @return die Zeilen (die Liste selbst, keine Kopie)
     */
    public List<DataboxZeile> getZeilen() {
        return zeilen;
    }

    /**
     * @return die erste Zeile, deren Feld den Wert hat, sonst null
     */
    public DataboxZeile suchen(int field, String value) {
        for (DataboxZeile z : zeilen) {
            if (z.get(field).equals(value)) {
                return z;
            }
        }
        return null;
    }

    /**
     * @param id Id als Dezimaltext
     * @return die Zeile mit dieser Id, sonst null
     */
    public DataboxZeile getObjById(String id) {
        for (DataboxZeile z : zeilen) {
            if (("" + z.getId()).equals(id)) {
                return z;
            }
        }
        return null;
    }
}
