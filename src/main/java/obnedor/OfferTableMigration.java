/*
 * Migrates a status table. A layout that is missing or whose version differs from "1.08" is
 * replaced by a single status column at index 2, and default statuses are seeded. Values are then
 * translated on every call. A sort layout whose version differs from "1.04" is replaced, and every
 * subtype gets the same layout and sort.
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

public class OfferTableMigration {

  public static void migrate(CoroController controller, int tabNr, int subTyp) {
    TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, subTyp);
    String newVersion = "1.08";
    if (tabellenColumns == null || !(tabellenColumns.getVersion().equals(newVersion))) {
      tabellenColumns = new TabellenColumns(tabNr, subTyp, newVersion);
      tabellenColumns.addColumn(2, "status", 0, 200, 2, 0);
      controller.getData().getTabellenSpalten().set(tabellenColumns);
      // default values
      insertDefaultRows(controller, tabNr, subTyp);
    }
    // translate values
    TmTemplate.translateDataboxTabelle(controller, tabNr, subTyp, 1, 2);

    // sortierung
    TabellenSortierung tabellenSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, subTyp);
    String newSortVersion = "1.04";
    if ((tabellenSort == null) || !(tabellenSort.getVersion().equals(newSortVersion))) {
      TabellenSortierungsFeld[] sortierungsFelder;
      sortierungsFelder = new TabellenSortierungsFeld[1];
      // Sorts on column 2, the only registered column, with the flag true.
      sortierungsFelder[0] = new TabellenSortierungsFeld(2, 0);
      tabellenSort = new TabellenSortierung(tabNr, subTyp, newSortVersion, true, sortierungsFelder);
      controller.getData().getTabellenSortierungen().set(tabellenSort);
    }
  }

  /**
   * Adds "erstellt" and "versendet" rows with "1" in column 0, each only when a column-1 lookup
   * finds no such value. This way reruns add nothing twice.
   */
  private static void insertDefaultRows(CoroController controller, int tabNr, int subTyp) {
    List<String> vorgabeStatus = Arrays.asList("erstellt", "versendet");
    DataboxTabelle dt = controller.getData().getTabelle(tabNr, subTyp);
    for (String status : vorgabeStatus) {
      DataboxZeile vorgabe = dt.suchen(1, status);
      if (vorgabe == null) {
        vorgabe = controller.newDto();
        vorgabe.set(0, "1");
        vorgabe.set(1, status);
        controller.getData().add(tabNr, vorgabe);
      }
    }
  }
}
