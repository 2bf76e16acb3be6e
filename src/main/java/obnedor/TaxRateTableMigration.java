/*
 * Sets up the tax rate table for a subtype. It rebuilds the column layout and the sort order when
 * their stored versions differ from the constants here, and it seeds default rate rows. Seeding is
 * tied to the column rebuild, so rows are added only on first use or after the column version
 * changes, not on every call. insertDefaultRows looks rows up by the wert value at index 5 and by
 * the standard flag at index 4, and it adds a rate only when no matching row is found.
 */
package obnedor;

import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;

public class TaxRateTableMigration {

  public static void migrate(CoroController controller, int tabNr, int subtyp) {
    // TabellenColumns
    TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, subtyp);
    String newVersion = "1.10";
    if (tabellenColumns == null || !(tabellenColumns.getVersion().equals(newVersion))) {
      tabellenColumns = new TabellenColumns(tabNr, subtyp, newVersion);
      if (subtyp == 0) {
        tabellenColumns.addColumn(0, "createdt", 0, 110, 2, 1);
        tabellenColumns.addColumn(0, "createtime", 1, 105, 2, 2);
        tabellenColumns.addColumn(2, "updatetime", -1, 200, 2, 2);
        tabellenColumns.addColumn(2, "updatedt", -1, 200, 2, 1);
        tabellenColumns.addColumn(4, "standard", 2, 160, 2, 5);
        tabellenColumns.addColumn(5, "wert", 3, 400, 2, 7);
      } else if (subtyp == 1) {
        // Subtype 1 shows only the wert column at index 5, which is the same index used by the
        // sort field and by the default-row lookups.
        tabellenColumns.addColumn(5, "wert", 0, 300, 2, 7);
      }
      controller.getData().getTabellenSpalten().set(tabellenColumns);
      // default Positionen
      insertDefaultRows(controller, tabNr, subtyp);
    }

    // sortierung default
    TabellenSortierung tabellenSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, subtyp);
    String newSortVersion = "1.04";
    if ((tabellenSort == null) || !(tabellenSort.getVersion().equals(newSortVersion))) {
      TabellenSortierungsFeld[] sortierungsFelder;
      if (subtyp == 0) {
        sortierungsFelder = new TabellenSortierungsFeld[1];
        // The pair (5, 7) repeats the first and last addColumn arguments of the wert column, and
        // both subtypes use this same single field.
        sortierungsFelder[0] = new TabellenSortierungsFeld(5, 7);
        tabellenSort = new TabellenSortierung(tabNr, subtyp, newSortVersion, true, sortierungsFelder);

      } else if (subtyp == 1) {
        sortierungsFelder = new TabellenSortierungsFeld[1];
        sortierungsFelder[0] = new TabellenSortierungsFeld(5, 7);
        tabellenSort = new TabellenSortierung(tabNr, subtyp, newSortVersion, true, sortierungsFelder);

      }
      controller.getData().getTabellenSortierungen().set(tabellenSort);
    }

  }

  private static void insertDefaultRows(CoroController controller, int tabNr, int subtyp) {
    DataboxTabelle dt = controller.getData().getTabelle(tabNr, subtyp);
    // if 0 % tax rate does not exist, create a row
    DataboxZeile null_prozent = dt.suchen(5, "0,00");
    // The creation (0) and update (2) fields both get the current timestamp. The standard flag (4)
    // is N, so this row never becomes the default, and wert (5) holds the rate as a comma-decimal
    // string.
    if (null_prozent == null) {
      null_prozent = controller.newDto();
      null_prozent.set(0, TmTimestamp.getCurTimeStamp());
      null_prozent.set(2, TmTimestamp.getCurTimeStamp());
      null_prozent.set(4, "N");
      null_prozent.set(5, "0,00");
      controller.getData().add(tabNr, null_prozent);
    }

    String vorgabe;
    // the language's tax rate becomes the standard if no standard row exists yet
    DataboxZeile standardValue = dt.suchen(4, "J");
    // vorgabe is decided once, from whether any row is already flagged J, and it applies only to
    // the language rate added below.
    if (standardValue == null) {
      vorgabe = "J";
    } else {
      vorgabe = "N";
    }

    // Languages not listed keep 20,00, and the comparison ignores case, so DE and de both give
    // 19,00.
    String prozent = "20,00";
    if (controller.getLang().equalsIgnoreCase("de")) {
      prozent = "19,00";
    } else if (controller.getLang().equalsIgnoreCase("dk")) {
      prozent = "25,00";
    } else if (controller.getLang().equalsIgnoreCase("en")) {
      prozent = "20,00";
    } else if (controller.getLang().equalsIgnoreCase("es")) {
      prozent = "21,00";
    } else if (controller.getLang().equalsIgnoreCase("fi")) {
      prozent = "24,00";
    } else if (controller.getLang().equalsIgnoreCase("fr")) {
      prozent = "20,00";
    } else if (controller.getLang().equalsIgnoreCase("it")) {
      prozent = "22,00";
    } else if (controller.getLang().equalsIgnoreCase("no")) {
      prozent = "25,00";
    } else if (controller.getLang().equalsIgnoreCase("pt")) {
      prozent = "23,00";
    } else if (controller.getLang().equalsIgnoreCase("ru")) {
      prozent = "18,00";
    } else if (controller.getLang().equalsIgnoreCase("se")) {
      prozent = "25,00";
    }

    // For example, with lang de and no row flagged J, vorgabe is J and a 19,00 row is added as the
    // standard. If a 19,00 row already exists, nothing is added, even when no row is standard.
    DataboxZeile standardPercent = dt.suchen(5, prozent);
    if (standardPercent == null) {
      standardPercent = controller.newDto();
      standardPercent.set(0, TmTimestamp.getCurTimeStamp());
      standardPercent.set(2, TmTimestamp.getCurTimeStamp());
      standardPercent.set(4, vorgabe);
      standardPercent.set(5, prozent);
      controller.getData().add(tabNr, standardPercent);
    }
  }

}
