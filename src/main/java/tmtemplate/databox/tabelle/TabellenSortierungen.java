package tmtemplate.databox.tabelle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import tmtemplate.Data;

/**
 * Die Sortierungen aller Ansichten, nach (tabNr, art).
 */
public class TabellenSortierungen implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Data data;
    private final Map<String, TabellenSortierung> sortierungen = new HashMap<>();

    public TabellenSortierungen(Data data) {
        this.data = data;
    }

    /**
     * @return die gespeicherte Sortierung der Ansicht oder null
     */
    public TabellenSortierung getTabellenSortierungNachTabNr(int tabNr, int art) {
        return sortierungen.get(tabNr + "_" + art);
    }

    /**
     * Speichert (ersetzt) die Sortierung der Ansicht; null wird übergangen.
     */
    public void set(TabellenSortierung s) {
        if (s == null) {
            return;
        }
        sortierungen.put(s.getTabNr() + "_" + s.getArt(), s);
        data.speichern();
    }
}
