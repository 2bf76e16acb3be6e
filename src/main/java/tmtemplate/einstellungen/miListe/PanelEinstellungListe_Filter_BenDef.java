package tmtemplate.einstellungen.miListe;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/**
 * Benutzerdefinierter Filter: eine Zeile passt, wenn ihr Wert in jeder Bedingungsspalte einer der
 * erlaubten Werte ist (Spalte -1 = Id der Zeile).
 */
public class PanelEinstellungListe_Filter_BenDef {

    private final Map<Integer, List<String>> bedingungen = new LinkedHashMap<>();

    public PanelEinstellungListe_Filter_BenDef(Controller controller) {
    }

    public void removeAllBedingungen() {
        bedingungen.clear();
    }

    public void addBedingung(int spalte, String wert) {
        addBedingung(spalte, Collections.singletonList(wert));
    }

    public void addBedingung(int spalte, List<String> werte) {
        bedingungen.put(spalte, werte);
    }

    /**
     * @return true, wenn die Zeile alle Bedingungen erfüllt
     */
    public boolean passt(DataboxZeile z) {
        for (Map.Entry<Integer, List<String>> b : bedingungen.entrySet()) {
            String wert = b.getKey() == -1 ? "" + z.getId() : z.get(b.getKey());
            if (!b.getValue().contains(wert)) {
                return false;
            }
        }
        return true;
    }
}
