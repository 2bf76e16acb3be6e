/*
 * Holds the column layout of one view (tabNr, art) as a list of column entries, each with its row
 * field, title key, position, width, alignment, type and a technical flag. Position decides
 * visibility: -1 hides a column, and zero or more orders the shown ones. getSichtbareSpalten gives
 * the table model its visible columns in order. The settings menu changes positions through the
 * package-private setter on the same objects and then stores the whole object again. The version
 * string is only stored and returned here.
 */
package tmtemplate.databox.tabelle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Spalten einer Ansicht (tabNr, art) einer Tabelle.
 */
public class TabellenColumns implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int tabNr;
    private final int art;
    private final String version;
    private final List<Spalte> spalten = new ArrayList<>();

    /**
     * Eine Spalte: Feld der Zeile, Schlüssel des Titels, Position (-1 = ausgeblendet), Breite,
     * Ausrichtung (SwingConstants), Typ (0 Text, 1 Datum aus Zeitstempel, 2 Zeit aus Zeitstempel,
     * 3 DB-Datum, 5 J/N, 6 Zahl, 7 Dezimalzahl, 8 Farbe), technisch (nicht in den Einstellungen).
     */
    public static class Spalte implements Serializable {

        private static final long serialVersionUID = 1L;

        private final int feld;
        private final String nameKey;
        /**
         * The only mutable part of a column, so showing or hiding changes the stored object in
         * place.
         */
        private int position;
        private final int breite;
        private final int ausrichtung;
        private final int typ;
        private final boolean technisch;

        Spalte(int feld, String nameKey, int position, int breite, int ausrichtung, int typ, boolean technisch) {
            this.feld = feld;
            this.nameKey = nameKey;
            this.position = position;
            this.breite = breite;
            this.ausrichtung = ausrichtung;
            this.typ = typ;
            this.technisch = technisch;
        }

        public int getFeld() {
            return feld;
        }

        public String getNameKey() {
            return nameKey;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Package-private, so only code in this package, such as the column menu, can show or hide
         * a column.
         */
        void setPosition(int position) {
            this.position = position;
        }

        public int getBreite() {
            return breite;
        }

        public int getAusrichtung() {
            return ausrichtung;
        }

        public int getTyp() {
            return typ;
        }

        public boolean isTechnisch() {
            return technisch;
        }
    }

    public TabellenColumns(int tabNr, int art, String version) {
        this.tabNr = tabNr;
        this.art = art;
        this.version = version;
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

    public void addColumn(int field, String nameKey, int position, int width, int alignment, int type) {
        addColumn(field, nameKey, position, width, alignment, type, false);
    }

    public void addColumn(int field, String nameKey, int position, int width, int alignment, int type,
            boolean technical) {
        // Columns keep the order in which they are added; this order is what the menu lists, not
        // the display order.
        spalten.add(new Spalte(field, nameKey, position, width, alignment, type, technical));
    }

    /**
     * @return alle Spalten, auch die ausgeblendeten
     */
    public List<Spalte> getSpalten() {
        // Returns the live list, not a copy, so callers see and change the stored columns
        // directly.
        return spalten;
    }

    /**
     * @return die angezeigten Spalten nach Position
     */
    public List<Spalte> getSichtbareSpalten() {
        // Builds a new list each call, so sorting it leaves the stored order untouched.
        List<Spalte> l = new ArrayList<>();
        for (Spalte s : spalten) {
            if (s.position >= 0) {
                l.add(s);
            }
        }
        // Gaps in positions are allowed: positions 0, 4, 2 show in order 0, 2, 4. Equal positions
        // keep insertion order, because List.sort is stable.
        l.sort((a, b) -> Integer.compare(a.position, b.position));
        return l;
    }
}
