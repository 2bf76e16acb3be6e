/*
 * Brings the stored column layout and sort order of a document table variant up to the versions
 * hard-coded here. Each one is rebuilt from scratch when it is missing or its version string
 * differs, and the new object replaces the old one through set, the columns before the sort.
 */
package obnedor;

import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class DocumentTableMigration {

  public static void migrate(CoroController controller, int tabNr, int variante) {
    TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
    String newVersion = "1.08";
    // This is plain string equality, so any stored version other than 1.08, older or newer,
    // triggers a rebuild; an edit to the columns below only reaches existing data if this value
    // changes too.
    if (tabellenColumns == null || !(tabellenColumns.getVersion().equals(newVersion))) {
      tabellenColumns = new TabellenColumns(tabNr, variante, newVersion);

      if (variante == 0) {
        tabellenColumns.addColumn(0, "createtime", -1, 200, 2, 2);
        tabellenColumns.addColumn(0, "createdt", -1, 113, 2, 1);
        tabellenColumns.addColumn(2, "updatetime", -1, 200, 2, 2);
        tabellenColumns.addColumn(2, "updatedt", -1, 200, 2, 1);
        tabellenColumns.addColumn(4, "datum", 0, 118, 2, 3);
        tabellenColumns.addColumn(5, "status", 3, 259, 2, 0);
        tabellenColumns.addColumn(6, "nummer", 2, 144, 2, 6);
        tabellenColumns.addColumn(7, "tabelle_anzeigen", -1, 266, 2, 5);
        tabellenColumns.addColumn(8, "document", 1, 261, 2, 0);
        tabellenColumns.addColumn(9, "textblock_1", -1, 90, 2, 0);
        tabellenColumns.addColumn(10, "textblock_2", -1, 100, 2, 0);

      }
      // Only variante 0 gets columns, so variante 1 is stored under the new version with no
      // addColumn calls, even though its sort is still built below.
      controller.getData().getTabellenSpalten().set(tabellenColumns);
    }

    // wenn neue Sortierung dann Version anpassen
    TabellenSortierung tabellenSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
    String newSortVersion = "1.04";
    if (tabellenSort == null || !(tabellenSort.getVersion().equals(newSortVersion))) {
      if (variante == 0) {
        TabellenSortierungsFeld[] sortierungsFelder;
        sortierungsFelder = new TabellenSortierungsFeld[1];
        // The pair (0, 1) repeats the first and last addColumn arguments of the createdt column.
        sortierungsFelder[0] = new TabellenSortierungsFeld(0, 1);
        tabellenSort = new TabellenSortierung(tabNr, variante, newSortVersion, false, sortierungsFelder);

      } else if (variante == 1) {
        TabellenSortierungsFeld[] sortierungsFelder;
        sortierungsFelder = new TabellenSortierungsFeld[1];
        sortierungsFelder[0] = new TabellenSortierungsFeld(0, 1);
        tabellenSort = new TabellenSortierung(tabNr, variante, newSortVersion, false, sortierungsFelder);

      }
      controller.getData().getTabellenSortierungen().set(tabellenSort);
    }
  }

}
