package tmtemplate.databox.tabelle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import tmtemplate.Data;

/**
 * Die Spalten aller Ansichten, nach (tabNr, art).
 */
public class TabellenSpalten implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Data data;
    private final Map<String, TabellenColumns> columns = new HashMap<>();

    public TabellenSpalten(Data data) {
        this.data = data;
    }

    /**
     * @return die gespeicherten Spalten der Ansicht oder null
     */
    public TabellenColumns getTabellenColumnNachTabNr(int tabNr, int art) {
        return columns.get(tabNr + "_" + art);
    }

    /**
     * Speichert (ersetzt) die Spalten der Ansicht.
     */
    public void set(TabellenColumns cols) {
        columns.put(cols.getTabNr() + "_" + cols.getArt(), cols);
        data.speichern();
    }
}
