package tmtemplate.tmUtils;

import java.math.BigDecimal;

/**
 * Ein Betrag (Geld oder Menge) aus ganzen Einheiten und Nachkommastellen.
 */
public class TmBetrag {

    private BigDecimal wert;

    /**
     * Betrag 0
     */
    public TmBetrag() {
        this(BigDecimal.ZERO);
    }

    /**
     * @param einheiten ganze Einheiten
     */
    public TmBetrag(long einheiten) {
        this(BigDecimal.valueOf(einheiten));
    }

    private TmBetrag(BigDecimal wert) {
        this.wert = wert;
    }

    /**
     * @param s Zahl aus den Daten oder der Eingabe, z.B. "30", "1.5" oder "1,5"
     * @throws NumberFormatException bei ungültigem Text
     */
    public static TmBetrag getDbToTmbetrag(String s) {
        return new TmBetrag(new BigDecimal(s.trim().replace(',', '.')));
    }

    /**
     * @param zeichen 1 = positiv, -1 = negativ
     */
    public void setZeichen(int zeichen) {
        wert = zeichen < 0 ? wert.abs().negate() : wert.abs();
    }

    /**
     * @return neuer Betrag = dieser mal f
     */
    public TmBetrag multiplizieren(long f) {
        return new TmBetrag(wert.multiply(BigDecimal.valueOf(f)));
    }

    /**
     * Zählt b zu diesem Betrag hinzu.
     */
    void plus(TmBetrag b) {
        wert = wert.add(b.wert);
    }

    /**
     * @return die ganzen Einheiten
     */
    public long getEuro() {
        return wert.longValue();
    }

    public double toDouble() {
        return wert.doubleValue();
    }
}
