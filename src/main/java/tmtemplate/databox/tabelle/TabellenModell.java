/*
 * Table model for one view: it loads the visible columns and the stored rows, keeps only the rows
 * the optional filter accepts, and sorts them with the view's saved sort setting. Rows and columns
 * are snapshots, refreshed only when zeilenLaden or spaltenLaden is called again, after which the
 * caller must fire the matching table event. Cell values are formatted through TmTabelle, and type
 * 5 cells are returned as Boolean for a check box. Because no RowSorter is used, a table row index
 * can be passed straight to getObjNachIndex.
 */
package tmtemplate.databox.tabelle;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.swing.table.AbstractTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;

/**
 * Modell einer Ansicht (tabNr, art): die gefilterten und sortierten Zeilen, die angezeigten Spalten.
 * Zeilenindex der Tabelle = Index im Modell (kein RowSorter).
 */
public class TabellenModell extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private final Controller c;
    private final int tabNr;
    private final int art;
    private final PanelEinstellungListe_Filter_BenDef filter;
    private List<DataboxZeile> zeilen = new ArrayList<>();
    private List<TabellenColumns.Spalte> spalten = new ArrayList<>();

    TabellenModell(Controller c, int tabNr, int art, PanelEinstellungListe_Filter_BenDef filter) {
        this.c = c;
        this.tabNr = tabNr;
        this.art = art;
        this.filter = filter;
        // Columns are loaded first, since the view layout does not depend on the rows.
        spaltenLaden();
        zeilenLaden();
    }

    List<TabellenColumns.Spalte> getSpalten() {
        return spalten;
    }

    /**
     * Liest die angezeigten Spalten neu.
     */
    void spaltenLaden() {
        TabellenColumns cols = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, art);
        // With no stored layout the model has zero columns rather than failing.
        spalten = cols == null ? new ArrayList<>() : cols.getSichtbareSpalten();
    }

    /**
     * Liest die Zeilen neu, filtert und sortiert sie.
     */
    void zeilenLaden() {
        List<DataboxZeile> l = new ArrayList<>();
        for (DataboxZeile z : c.getData().getTabelle(tabNr, art).getZeilen()) {
            // A null filter lets every row through.
            if (filter == null || filter.passt(z)) {
                l.add(z);
            }
        }
        TabellenSortierung s = c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, art);
        if (s != null && s.getFelder() != null) {
            // A comparator that finds every pair equal is the neutral start, so each sort field
            // only breaks the ties left by the fields before it.
            Comparator<DataboxZeile> comp = (a, b) -> 0;
            for (TabellenSortierungsFeld f : s.getFelder()) {
                comp = comp.thenComparing(feldVergleich(f));
            }
            // The direction applies to the whole chain: descending reverses every field, not just
            // the first.
            l.sort(s.isAufsteigend() ? comp : comp.reversed());
        }
        zeilen = l;
    }

    private Comparator<DataboxZeile> feldVergleich(TabellenSortierungsFeld f) {
        int feld = f.getFeld();
        // Types 6 and 7 compare as numbers, so "9" sorts before "10". If a value is not a number,
        // it sorts before any number. If neither value is a number, they are compared as plain
        // text.
        if (f.getTyp() == 6 || f.getTyp() == 7) {
            return (a, b) -> {
                Double x = zahl(a.get(feld));
                Double y = zahl(b.get(feld));
                if (x == null || y == null) {
                    return x == null ? (y == null ? a.get(feld).compareTo(b.get(feld)) : -1) : 1;
                }
                return x.compareTo(y);
            };
        }
        if (f.getTyp() == 1 || f.getTyp() == 2 || f.getTyp() == 3) {
            // Zeitstempel und DB-Datum sind als Text sortierbar
            return (a, b) -> a.get(feld).compareTo(b.get(feld));
        }
        // Other types, such as text and colors, compare with the collator of the user's language,
        // so accented letters sort among their base letters.
        Collator collator = Collator.getInstance(new Locale(c.getLang()));
        return (a, b) -> collator.compare(a.get(feld), b.get(feld));
    }

    /**
     * @return Zahl aus "12", "19,00" oder "1.234,50"; null, wenn keine Zahl
     */
    private static Double zahl(String w) {
        String t = w.trim();
        if (t.contains(",")) {
            // A comma marks German format: thousands dots are removed and the comma becomes the
            // decimal point, so "1.234,50" becomes 1234.50. Without a comma the text is parsed as
            // it is.
            t = t.replace(".", "").replace(',', '.');
        }
        try {
            return Double.valueOf(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public DataboxZeile getObjNachIndex(int row) {
        return zeilen.get(row);
    }

    List<DataboxZeile> getZeilen() {
        return zeilen;
    }

    @Override
    public int getRowCount() {
        return zeilen.size();
    }

    @Override
    public int getColumnCount() {
        return spalten.size();
    }

    @Override
    public String getColumnName(int column) {
        return TmTabelle.titel(c, spalten.get(column).getNameKey());
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // Type 5 is declared as Boolean so JTable uses its default check box renderer for it.
        return spalten.get(column).getTyp() == 5 ? Boolean.class : String.class;
    }

    @Override
    public Object getValueAt(int row, int column) {
        TabellenColumns.Spalte sp = spalten.get(column);
        String w = zeilen.get(row).get(sp.getFeld());
        if (sp.getTyp() == 5) {
            // Only "J" counts as true; empty or any other value shows as unchecked.
            return "J".equals(w);
        }
        return TmTabelle.formatieren(c, sp.getTyp(), w);
    }
}
