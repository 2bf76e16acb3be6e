package obnedor;

import tmtemplate.TmTemplate;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class TabellenDefaults104 {

    public static void applyDefaults(CoroController c, int tableNr, int tabNr) {
        String spVersion = "1.04";
        boolean needsColumns = true;
        TabellenColumns tab = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tableNr, tabNr);
        if (tab == null) {
            needsColumns = true;
        } else if (tab.getVersion().equals(spVersion)) {
            needsColumns = false;
        } else {
            needsColumns = true;
        }
        if (needsColumns) {
            TabellenColumns tabNew = new TabellenColumns(tableNr, tabNr, spVersion);
            tabNew.addColumn(2, "bezeichnung", 0, 200, 2, 0);
            c.getData().getTabellenSpalten().set(tabNew);
        }

        TmTemplate.translateDataboxTabelle(c, tableNr, tabNr, 1, 2);

        String sVersion = "1.03";
        boolean needsSort = true;
        TabellenSortierung s = c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tableNr, tabNr);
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
            TabellenSortierung sNew = new TabellenSortierung(tableNr, tabNr, sVersion, true, sf);
            c.getData().getTabellenSortierungen().set(sNew);
        }
    }
}
