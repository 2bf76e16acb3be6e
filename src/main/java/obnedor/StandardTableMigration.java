/*
 * Brings one table's column layout and sort order to fixed versions for variant 0 or 1, then
 * passes columns 5 and 6 to the translation on each call. Both settings live in the controller's
 * data, keyed by table number and variant. A missing entry, or one whose version string differs
 * from the expected one, is replaced wholesale. Default rows are seeded only when the column
 * layout is rebuilt.
 */
package obnedor;

import java.util.Arrays;
import java.util.List;

import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class StandardTableMigration {

  public static void migrate(CoroController controller, int tabNr, int variante) {
    // TabellenColumns
    TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
    String newVersion = "1.09";
    // Any difference counts, so bumping newVersion is what rebuilds the layout on existing data.
    // The old layout is discarded, not merged.
    if (tabellenColumns == null || !(tabellenColumns.getVersion().equals(newVersion))) {
      tabellenColumns = new TabellenColumns(tabNr, variante, newVersion);     
      // Variant 0 registers six entries ending in bezeichnung at column 6, and variant 1 only the
      // bezeichnung entry. Other variants get an empty layout.
      if (variante == 0) {
        tabellenColumns.addColumn(0, "createdt", 0, 110, 2, 1);
        tabellenColumns.addColumn(0, "createtime", 1, 105, 2, 2);
        tabellenColumns.addColumn(2, "updatetime", -1, 200, 2, 2);
        tabellenColumns.addColumn(2, "updatedt", -1, 200, 2, 1);
        tabellenColumns.addColumn(4, "standard", 2, 160, 2, 5);
        tabellenColumns.addColumn(6, "bezeichnung", 3, 400, 2, 0);
      } else if (variante == 1) {
        tabellenColumns.addColumn(6, "bezeichnung", 0, 300, 2, 0);
      }
      controller.getData().getTabellenSpalten().set(tabellenColumns);
      // default Positionen
      insertDefaultRows(controller, tabNr, variante);   
    }
    // translate values
    TmTemplate.translateDataboxTabelle(controller, tabNr, variante, 5, 6);
    // sortierung
    TabellenSortierung tabellenSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
    String newSortVersion = "1.04";
    // Checked independently of the column version. Both variants then sort on column 6 alone with
    // the flag true.
    if ((tabellenSort == null) || !(tabellenSort.getVersion().equals(newSortVersion))) {
      TabellenSortierungsFeld[] sortierungsFelder;
      if (variante == 0) {
        sortierungsFelder = new TabellenSortierungsFeld[1];
        sortierungsFelder[0] = new TabellenSortierungsFeld(6, 0);
        tabellenSort = new TabellenSortierung(tabNr, variante, newSortVersion, true, sortierungsFelder);

      } else if (variante == 1) {
        sortierungsFelder = new TabellenSortierungsFeld[1];
        sortierungsFelder[0] = new TabellenSortierungsFeld(6, 0);
        tabellenSort = new TabellenSortierung(tabNr, variante, newSortVersion, true, sortierungsFelder);

      }
      controller.getData().getTabellenSortierungen().set(tabellenSort);
    }
  }

  /**
   * Seeds each listed value into column 1 with "1" in column 0. It skips values that a column-1
   * lookup already finds, so a later rebuild adds no duplicates.
   */
  private static void insertDefaultRows(CoroController controller, int tabNr, int subtyp) {
    List<String> vorgabeWerte = Arrays.asList("Zzz");
    DataboxTabelle dt = controller.getData().getTabelle(tabNr, subtyp);
    for (String wert : vorgabeWerte) {
      DataboxZeile vorgabe = dt.suchen(1, wert);
      if (vorgabe == null) {
        vorgabe = controller.newDto();
        vorgabe.set(0, "1");
        vorgabe.set(1, wert);
        controller.getData().add(tabNr, vorgabe);
      }
    }
  }
}
