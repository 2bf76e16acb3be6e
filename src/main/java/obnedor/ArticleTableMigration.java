/*
 * Rebuilds the stored column layout and default sort order of one article table variant whenever
 * the saved definition is missing or carries a different version string. Each part is looked up by
 * table number and variante, checked against its own hard-coded version, and, if it differs,
 * replaced as a whole through set rather than merged. The column and sort checks are independent,
 * so either one can be rebuilt without the other.
 */
package obnedor;

import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class ArticleTableMigration {

  public static void migrate(CoroController controller, int tabNr, int variante) {
    TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
    // Any edit to the column list below needs a new value here, because stored layouts already at
    // this version are skipped and would never receive the edit.
    String newVersion = "1.22";
    // The check is plain string equality, so an older or a newer stored version triggers a
    // rebuild, and so does a null lookup on first use.
    if (tabellenColumns == null || !(tabellenColumns.getVersion().equals(newVersion))) {
      tabellenColumns = new TabellenColumns(tabNr, variante, newVersion);
      if (variante == 0) {
        // In both variants each creation and update time/date pair shares one first argument, 0 or
        // 2, and the values 1 and 3 are not used.
        tabellenColumns.addColumn(0, "createtime", -1, 200, 2, 2);
        tabellenColumns.addColumn(0, "createdt", 0, 168, 2, 1);
        tabellenColumns.addColumn(2, "updatetime", -1, 200, 2, 2);
        tabellenColumns.addColumn(2, "updatedt", -1, 200, 2, 1);
        tabellenColumns.addColumn(4, "bezeichnung", 2, 463, 2, 0);
        tabellenColumns.addColumn(5, "typ", -1, 240, 2, 0);
        tabellenColumns.addColumn(6, "preis", 3, 127, 4, 7);
        tabellenColumns.addColumn(7, "faktor", 4, 88, 2, 7);
        tabellenColumns.addColumn(8, "einheit", 5, 194, 2, 0);
        tabellenColumns.addColumn(9, "kategorie", 1, 240, 2, 0);
        tabellenColumns.addColumn(10, "umsatzsteuersatz", 6, 132, 2, 7);
        tabellenColumns.addColumn(11, "leistungscode", -1, 100, 2, 0);
      } else if (variante == 1) {
        // Variant 1 lists the same twelve columns with the same first, second and fifth arguments
        // as variant 0; only the third and fourth arguments differ for some columns.
        tabellenColumns.addColumn(0, "createtime", -1, 200, 2, 2);
        tabellenColumns.addColumn(0, "createdt", -1, 168, 2, 1);
        tabellenColumns.addColumn(2, "updatetime", -1, 200, 2, 2);
        tabellenColumns.addColumn(2, "updatedt", -1, 200, 2, 1);
        tabellenColumns.addColumn(4, "bezeichnung", 1, 318, 2, 0);
        tabellenColumns.addColumn(5, "typ", -1, 240, 2, 0);
        tabellenColumns.addColumn(6, "preis", 2, 89, 4, 7);
        tabellenColumns.addColumn(7, "faktor", 3, 89, 2, 7);
        tabellenColumns.addColumn(8, "einheit", 4, 136, 2, 0);
        tabellenColumns.addColumn(9, "kategorie", 0, 161, 2, 0);
        tabellenColumns.addColumn(10, "umsatzsteuersatz", -1, 132, 2, 7);
        tabellenColumns.addColumn(11, "leistungscode", -1, 100, 2, 0);
      }
      // For a variante other than 0 or 1 no addColumn call is made, yet the layout is still stored
      // under the new version.
      controller.getData().getTabellenSpalten().set(tabellenColumns);
    }

    // wenn neue Sortierung dann Version anpassen
    TabellenSortierung tabellenSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
    String newSortVersion = "1.05";
    if (tabellenSort == null || !(tabellenSort.getVersion().equals(newSortVersion))) {
      if (variante == 0) {
        TabellenSortierungsFeld[] sortierungsFelder;
        sortierungsFelder = new TabellenSortierungsFeld[1];
        // The pair (4, 0) repeats the first and last addColumn arguments of the bezeichnung
        // column, and both variants get this same single sort field.
        sortierungsFelder[0] = new TabellenSortierungsFeld(4, 0);
        tabellenSort = new TabellenSortierung(tabNr, variante, newSortVersion, false, sortierungsFelder);
      } else if (variante == 1) {
        TabellenSortierungsFeld[] sortierungsFelder;
        sortierungsFelder = new TabellenSortierungsFeld[1];
        sortierungsFelder[0] = new TabellenSortierungsFeld(4, 0);
        tabellenSort = new TabellenSortierung(tabNr, variante, newSortVersion, false, sortierungsFelder);
      }
      controller.getData().getTabellenSortierungen().set(tabellenSort);
    }
  }
}
