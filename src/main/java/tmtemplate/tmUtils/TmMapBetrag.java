package tmtemplate.tmUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Eine benannte laufende Summe, z.B. Anzahl je Gruppe einer Auswertung.
 */
public class TmMapBetrag {

    private final String name;
    private final TmBetrag betrag = new TmBetrag();

    public TmMapBetrag(String name) {
        this.name = name;
    }

    public void plus(TmBetrag b) {
        betrag.plus(b);
    }

    public String getName() {
        return name;
    }

    public TmBetrag getBetrag() {
        return betrag;
    }

    /**
     * @return die Summen der Map, die größte zuerst
     */
    public static List<TmMapBetrag> getListeSortNachBetrDesc(Map<String, TmMapBetrag> m) {
        List<TmMapBetrag> liste = new ArrayList<>(m.values());
        liste.sort(Comparator.comparingDouble((TmMapBetrag b) -> b.getBetrag().toDouble()).reversed());
        return liste;
    }
}
