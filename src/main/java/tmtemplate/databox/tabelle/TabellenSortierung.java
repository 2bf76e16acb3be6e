/*
 * Holds the sort of one view, stored in TabellenSortierungen under tabNr + "_" + art, so a later
 * one for the same view replaces it.
 */
package tmtemplate.databox.tabelle;

import java.io.Serializable;

/**
 * Sortierung einer Ansicht (tabNr, art): Felder nach Vorrang, auf- oder absteigend.
 */
public class TabellenSortierung implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int tabNr;
    private final int art;
    private final String version;
    private final boolean aufsteigend;
    /**
     * The array is kept as passed and returned by getFelder itself, so changing it changes the
     * stored sort.
     */
    private final TabellenSortierungsFeld[] felder;

    public TabellenSortierung(int tabNr, int art, String version, boolean ascending,
            TabellenSortierungsFeld[] fields) {
        this.tabNr = tabNr;
        this.art = art;
        this.version = version;
        // One direction for the whole sort; the fields carry no direction of their own.
        this.aufsteigend = ascending;
        this.felder = fields;
    }

    public int getTabNr() {
        return tabNr;
    }

    public int getArt() {
        return art;
    }

    public String getVersion() {
        return version;
    }

    public boolean isAufsteigend() {
        return aufsteigend;
    }

    public TabellenSortierungsFeld[] getFelder() {
        return felder;
    }
}
