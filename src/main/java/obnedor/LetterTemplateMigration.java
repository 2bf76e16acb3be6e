/*
 * Migrates a letter-template table. When its stored column layout is missing or its version
 * differs from "1.15", it rebuilds the layout for subtype 0 or 1 and seeds three template rows. It
 * then translates values and replaces the sort order when that version differs from "1.04". Both
 * checks read from and write back to the controller's data, keyed by table number and subtype.
 * Seeding looks rows up by the key in column 11, so existing templates are left untouched, and
 * translation runs on every call.
 */
package obnedor;

import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;

public class LetterTemplateMigration {

  public static void migrate(CoroController controller, int tabNr, int subtyp) {
    TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, subtyp);
    String newVersion = "1.15";
    if (tabellenColumns == null || !(tabellenColumns.getVersion().equals(newVersion))) {
      tabellenColumns = new TabellenColumns(tabNr, subtyp, newVersion);
      // Both subtypes register the same nine column names at the same indexes. They differ only in
      // the third argument and in the document width, 197 versus 376. Any other subtype gets an
      // empty layout.
      if (subtyp == 0) {
        tabellenColumns.addColumn(0, "createtime", -1, 200, 2, 2);
        tabellenColumns.addColumn(0, "createdt", -1, 113, 2, 1);
        tabellenColumns.addColumn(2, "updatetime", -1, 200, 2, 2);
        tabellenColumns.addColumn(2, "updatedt", -1, 200, 2, 1);
        tabellenColumns.addColumn(5, "status", 1, 259, 2, 0);
        tabellenColumns.addColumn(7, "tabelle_anzeigen", 2, 156, 2, 5);
        tabellenColumns.addColumn(8, "document", 0, 197, 2, 0);
        tabellenColumns.addColumn(9, "textblock_1", 4, 494, 2, 0);
        tabellenColumns.addColumn(10, "textblock_2", 3, 411, 2, 0);
      } else if (subtyp == 1) {
        tabellenColumns.addColumn(0, "createtime", -1, 200, 2, 2);
        tabellenColumns.addColumn(0, "createdt", -1, 113, 2, 1);
        tabellenColumns.addColumn(2, "updatetime", -1, 200, 2, 2);
        tabellenColumns.addColumn(2, "updatedt", -1, 200, 2, 1);
        tabellenColumns.addColumn(5, "status", -1, 259, 2, 0);
        tabellenColumns.addColumn(7, "tabelle_anzeigen", -1, 156, 2, 5);
        tabellenColumns.addColumn(8, "document", 0, 376, 2, 0);
        tabellenColumns.addColumn(9, "textblock_1", -1, 494, 2, 0);
        tabellenColumns.addColumn(10, "textblock_2", -1, 411, 2, 0);  

      }
      controller.getData().getTabellenSpalten().set(tabellenColumns);
      // default Positionen
      insertDefaultRows(controller, tabNr, subtyp);  
    }
    // translate values
    TmTemplate.translateDataboxTabelle(controller, tabNr, subtyp, 11, 8);

    // wenn neue Sortierung dann Version anpassen
    TabellenSortierung tabellenSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, subtyp);
    String newSortVersion = "1.04";
    if ((tabellenSort == null) || !(tabellenSort.getVersion().equals(newSortVersion))) {
      TabellenSortierungsFeld[] sortierungsFelder;
      if (subtyp == 0) {
        sortierungsFelder = new TabellenSortierungsFeld[1];
        // Both subtypes get the same single-field sort, built from the pair (0, 1) with the flag
        // false.
        sortierungsFelder[0] = new TabellenSortierungsFeld(0, 1);
        tabellenSort = new TabellenSortierung(tabNr, subtyp, newSortVersion, false, sortierungsFelder);
      } else if (subtyp == 1) {
        sortierungsFelder = new TabellenSortierungsFeld[1];
        sortierungsFelder[0] = new TabellenSortierungsFeld(0, 1);
        tabellenSort = new TabellenSortierung(tabNr, subtyp, newSortVersion, false, sortierungsFelder);
      }
      controller.getData().getTabellenSortierungen().set(tabellenSort);
    }
  }

  /**
   * Seeds rows keyed "angebot", "auftragsbestaetigung" and "erinnerung" in column 11, each only if
   * a lookup on that key finds nothing. The wording comes from controller.s lookups, so seeded
   * text follows whatever strings the controller resolves at migration time.
   */
  private static void insertDefaultRows(CoroController controller, int tabNr, int subtyp){

    DataboxTabelle dt = controller.getData().getTabelle(tabNr, subtyp);
    // if "angebot" does not exist, create a row
    DataboxZeile angebot = dt.suchen(11, "angebot");
    if (angebot == null) {
      angebot = controller.newDto();
      // Columns 0 and 2 are registered as the create and update stamps. Two separate
      // getCurTimeStamp calls mean the two values can differ slightly.
      angebot.set(0, TmTimestamp.getCurTimeStamp());
      angebot.set(2, TmTimestamp.getCurTimeStamp());
      angebot.set(5, controller.s("erstellt"));
      // Column 7 is registered as tabelle_anzeigen, and every seeded template gets "J".
      angebot.set(7, "J");
      angebot.set(11, "angebot");
      // Column 9 (textblock_1) holds the salutation, then ",\n\n", then the body text. Column 10
      // (textblock_2) ends with the closing phrase and a bracketed placeholder on the next line.
      angebot.set(9, controller.s("sehr_geehrte_damen_und_herren") + ",\n\n" + controller.s("dummy_angebot_1"));
      angebot.set(10, controller.s("dummy_angebot_2") + "\n\n" + controller.s("mit_freundlichen_gruessen") + ",\n[" + controller.s("bitte_einfuegen") + "]");
      controller.getData().add(tabNr, angebot);
    }
    // if "auftragsbestaetigung" does not exist, create a row
    DataboxZeile auftragsbestaetigung = dt.suchen(11, "auftragsbestaetigung");
    if (auftragsbestaetigung == null) {
      auftragsbestaetigung = controller.newDto();
      auftragsbestaetigung.set(0, TmTimestamp.getCurTimeStamp());
      auftragsbestaetigung.set(2, TmTimestamp.getCurTimeStamp());
      auftragsbestaetigung.set(5, controller.s("erstellt"));
      auftragsbestaetigung.set(7, "J");
      auftragsbestaetigung.set(11, "auftragsbestaetigung");
      auftragsbestaetigung.set(9, controller.s("sehr_geehrte_damen_und_herren") + ",\n\n" + controller.s("dummy_auftrbest_1"));
      // Unlike the offer template, textblock_2 here opens with a bracketed placeholder instead of
      // a dummy text.
      auftragsbestaetigung.set(10, "[" + controller.s("bitte_einfuegen") + "]\n\n" + controller.s("mit_freundlichen_gruessen") + ",\n[" + controller.s("bitte_einfuegen") + "]");
      controller.getData().add(tabNr, auftragsbestaetigung);
    }
    // if "erinnerung" does not exist, create a row
    DataboxZeile erinnerung = dt.suchen(11, "erinnerung");
    if (erinnerung == null) {
      erinnerung = controller.newDto();
      erinnerung.set(0, TmTimestamp.getCurTimeStamp());
      erinnerung.set(2, TmTimestamp.getCurTimeStamp());
      erinnerung.set(5, controller.s("erstellt"));
      erinnerung.set(7, "J");
      erinnerung.set(11, "erinnerung");
      // The reminder has no dummy body, so both text blocks end in bracketed placeholders.
      erinnerung.set(9, controller.s("sehr_geehrte_damen_und_herren") + ",\n\n[" + controller.s("bitte_einfuegen") + "]");
      erinnerung.set(10, controller.s("mit_freundlichen_gruessen") + ",\n[" + controller.s("bitte_einfuegen") + "]");
      controller.getData().add(tabNr, erinnerung);
    }
  }
}
