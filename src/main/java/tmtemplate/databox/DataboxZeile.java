package tmtemplate.databox;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TmTabelle;

/**
 * Eine Zeile einer Tabelle: Id und Textfelder nach Index; ein nie gesetztes Feld ist "".
 */
public class DataboxZeile implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private final Map<Integer, String> felder = new TreeMap<>();

    /**
     * Neue Zeile; nur über Controller.newDto().
     */
    public DataboxZeile(int id) {
        this.id = id;
    }

    public String get(int field) {
        String w = felder.get(field);
        return w == null ? "" : w;
    }

    public void set(int field, String value) {
        felder.put(field, value);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Alle Werte der Zeile als ein Text (für die Volltextsuche): die Felder und die Spalten der Ansicht
     * so, wie die Tabelle sie zeigt.
     */
    public String getAlleWerte(Controller c, int tabNr, int art) {
        StringBuilder sb = new StringBuilder();
        for (String w : felder.values()) {
            if (w != null && !w.isEmpty()) {
                sb.append(w).append(' ');
            }
        }
        TabellenColumns cols = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, art);
        if (cols != null) {
            for (TabellenColumns.Spalte sp : cols.getSpalten()) {
                sb.append(TmTabelle.formatieren(c, sp.getTyp(), get(sp.getFeld()))).append(' ');
            }
        }
        return sb.toString();
    }
}
