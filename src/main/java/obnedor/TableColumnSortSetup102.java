/*
 * Brings a table's stored column layout and sorting up to fixed versions for a given table number
 * and variant. If no layout is stored, or its version is not "1.02", the layout is replaced by a
 * single "bezeichnung" column. Header translation then runs on every call. The sorting is replaced
 * by one on field 2 unless a sorting with version "1.03" is already stored.
 */
package obnedor;

import tmtemplate.TmTemplate;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class TableColumnSortSetup102 {

    public static void ensureTableSetup(CoroController c, int tabNr, int art) {
        String spVersion = "1.02";
        // The initial true is overwritten by each branch below.
        boolean needsColumns = true;
        TabellenColumns tab = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, art);
        if (tab == null) {
            needsColumns = true;
        } else if (tab.getVersion().equals(spVersion)) {
            needsColumns = false;
        } else {
            needsColumns = true;
        }
        if (needsColumns) {
            TabellenColumns tabNew = new TabellenColumns(tabNr, art, spVersion);
            tabNew.addColumn(2, "bezeichnung", 0, 200, 2, 0);
            c.getData().getTabellenSpalten().set(tabNew);
        }

        // Runs on every call, whether or not the layout was just replaced.
        TmTemplate.translateDataboxTabelle(c, tabNr, art, 1, 2);

        // The sorting has its own version, separate from the column layout's "1.02".
        String sVersion = "1.03";
        boolean needsSort = true;
        TabellenSortierung s = c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, art);
        if (s == null) {
            needsSort = true;
        } else if (s.getVersion().equals(sVersion)) {
            needsSort = false;
        } else {
            needsSort = true;
        }
        if (needsSort) {
            TabellenSortierungsFeld[] sf = new TabellenSortierungsFeld[1];
            sf[0] = new TabellenSortierungsFeld(2, 0);
            TabellenSortierung sNew = new TabellenSortierung(tabNr, art, sVersion, true, sf);
            c.getData().getTabellenSortierungen().set(sNew);
        }
    }
}
