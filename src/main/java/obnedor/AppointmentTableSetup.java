/*
 * Builds or rebuilds the stored column layout and sort setting for one appointment table,
 * identified by tabNr and art, inside controller.getData(). setupTables first looks up the stored
 * TabellenColumns. If there is none, or its version differs from "1.01", it builds a new one from
 * a fixed addColumn list chosen by art and passes it to set. It then does the same for the
 * TabellenSortierung against "1.04", using one sort field built from 4 and 6, the first and sixth
 * arguments of the "nummer" column. The two versions are checked separately, so a change to one
 * rebuilds only that setting.
 */
package obnedor;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Holds only the static setupTables, so it keeps no state between calls; everything read and
 * written lives in controller.getData().
 */
public class AppointmentTableSetup {

   /**
    * Tabellenspalten und Sortiereinstellung für die Termintabelle einrichten.
    * 
    * @param controller
    * @param tabNr      - Nummer der Tabelle
    * @param art        - Art der Tabelle
    */

   public static void setupTables(Controller controller, int tabNr, int art) {

      // Spalteneinrichtung

      TabellenColumns tabColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, art);

      // Compared with equals, so any difference from the stored string, lower or higher, triggers
      // a rebuild; raising this value is how an edited column list below reaches tables that
      // already have a stored layout.
      String version = "1.01";

      // Wenn es die Einstellung noch nicht gibt oder eine veraltete Version vorliegt,
      // wird sie neu
      // angelegt

      if (tabColumns == null || !tabColumns.getVersion().equals(version)) {

         // Carries the current version, so after set the next call finds a match and skips this
         // block; for an art other than 0 or 1 neither branch runs and a TabellenColumns with no
         // added columns is passed to set.
         TabellenColumns neuTC = new TabellenColumns(tabNr, art, version);

         // Tabellenspalten je nach Art generieren

         if (art == 0) {
            // First argument 0 occurs twice (createtime, createdt) and 2 likewise (updatetime,
            // updatedt), so the first argument alone does not tell entries apart; the name does.
            neuTC.addColumn(0, "createtime", -1, 200, 2, 2);
            neuTC.addColumn(0, "createdt", -1, 113, 2, 1);
            neuTC.addColumn(2, "updatetime", -1, 200, 2, 2);
            neuTC.addColumn(2, "updatedt", -1, 200, 2, 1);
            // In this art the third arguments that are not -1 run 0 through 10, each used once,
            // from "nummer" at 0 to "nummer#testteiln" at 10; every other entry passes -1.
            neuTC.addColumn(4, "nummer", 0, 62, 2, 6);
            // "datum" and "terminbeginn" share sixth argument 3, while the dt entries use 1, the
            // time entries 2, "nummer" 6 and "status#farbe" 8; all others pass 0.
            neuTC.addColumn(5, "datum", -1, 93, 2, 3);
            neuTC.addColumn(6, "terminbeginn", 1, 100, 2, 3);
            neuTC.addColumn(7, "stunden_(ab)", -1, 100, 2, 0);
            neuTC.addColumn(8, "minuten_(ab)", -1, 100, 2, 0);

            // These four entries use the seven-argument overload with a trailing true, in both
            // arts.
            neuTC.addColumn(9, "ab15", -1, 100, 2, 0, true);
            neuTC.addColumn(10, "BisDatum", -1, 100, 2, 0, true);
            neuTC.addColumn(11, "BisHH", -1, 100, 2, 0, true);
            neuTC.addColumn(12, "BisMM15", -1, 100, 2, 0, true);

            neuTC.addColumn(15, "anrede#testteiln", 4, 100, 2, 0);
            neuTC.addColumn(16, "name2#testteiln", 6, 106, 2, 0);
            neuTC.addColumn(17, "name1#testteiln", 5, 111, 2, 0);
            // Width 55 is the only width that differs from the art 1 list, which gives this entry
            // 100.
            neuTC.addColumn(18, "nummer#testteiln", 10, 55, 2, 0);
            neuTC.addColumn(19, "firma#testteiln", 7, 117, 2, 0);
            neuTC.addColumn(20, "abteilung#testteiln", 8, 118, 2, 0);
            neuTC.addColumn(21, "mitarbeiterkennung#testteiln", 9, 166, 2, 0);
            neuTC.addColumn(22, "zusatzfeld_1#testteiln", -1, 144, 2, 0);
            neuTC.addColumn(24, "status", 2, 171, 2, 0);
            neuTC.addColumn(25, "status#farbe", 3, 86, 2, 8);
            neuTC.addColumn(27, "dauer_(stunden)", -1, 138, 2, 0);
            neuTC.addColumn(28, "dauer_(minuten)", -1, 138, 2, 0);
            neuTC.addColumn(30, "anrede#testpersonal", -1, 100, 2, 0);
            neuTC.addColumn(31, "name1#testpersonal", -1, 100, 2, 0);
            neuTC.addColumn(32, "name2#testpersonal", -1, 100, 2, 0);
            neuTC.addColumn(42, "frage_1", -1, 100, 2, 0);
            neuTC.addColumn(43, "frage_2", -1, 293, 2, 0);
            neuTC.addColumn(44, "frage_3", -1, 293, 2, 0);
            neuTC.addColumn(45, "frage_4", -1, 293, 2, 0);
            neuTC.addColumn(46, "typ", -1, 100, 2, 0);
            neuTC.addColumn(47, "kennung", -1, 100, 2, 0);
            neuTC.addColumn(48, "notiz", -1, 100, 2, 0);
            neuTC.addColumn(49, "kommentar", -1, 100, 2, 0);
         } else if (art == 1) {
            // Same names, order, first, fifth and sixth arguments as art 0; apart from one width,
            // only the third argument differs.
            neuTC.addColumn(0, "createtime", -1, 200, 2, 2);
            neuTC.addColumn(0, "createdt", -1, 113, 2, 1);
            neuTC.addColumn(2, "updatetime", -1, 200, 2, 2);
            neuTC.addColumn(2, "updatedt", -1, 200, 2, 1);
            // Here the non -1 third arguments run 0 through 6, each once: "terminbeginn" 0,
            // "status" 1, "status#farbe" 2, "typ" 3, "kennung" 4, "notiz" 5 and "nummer" 6.
            neuTC.addColumn(4, "nummer", 6, 62, 2, 6);
            neuTC.addColumn(5, "datum", -1, 93, 2, 3);
            neuTC.addColumn(6, "terminbeginn", 0, 100, 2, 3);
            neuTC.addColumn(7, "stunden_(ab)", -1, 100, 2, 0);
            neuTC.addColumn(8, "minuten_(ab)", -1, 100, 2, 0);

            neuTC.addColumn(9, "ab15", -1, 100, 2, 0, true);
            neuTC.addColumn(10, "BisDatum", -1, 100, 2, 0, true);
            neuTC.addColumn(11, "BisHH", -1, 100, 2, 0, true);
            neuTC.addColumn(12, "BisMM15", -1, 100, 2, 0, true);

            neuTC.addColumn(15, "anrede#testteiln", -1, 100, 2, 0);
            neuTC.addColumn(16, "name2#testteiln", -1, 106, 2, 0);
            neuTC.addColumn(17, "name1#testteiln", -1, 111, 2, 0);
            neuTC.addColumn(18, "nummer#testteiln", -1, 100, 2, 0);
            neuTC.addColumn(19, "firma#testteiln", -1, 117, 2, 0);
            neuTC.addColumn(20, "abteilung#testteiln", -1, 118, 2, 0);
            neuTC.addColumn(21, "mitarbeiterkennung#testteiln", -1, 166, 2, 0);
            neuTC.addColumn(22, "zusatzfeld_1#testteiln", -1, 144, 2, 0);
            neuTC.addColumn(24, "status", 1, 171, 2, 0);
            neuTC.addColumn(25, "status#farbe", 2, 86, 2, 8);
            neuTC.addColumn(27, "dauer_(stunden)", -1, 138, 2, 0);
            neuTC.addColumn(28, "dauer_(minuten)", -1, 138, 2, 0);
            neuTC.addColumn(30, "anrede#testpersonal", -1, 100, 2, 0);
            neuTC.addColumn(31, "name1#testpersonal", -1, 100, 2, 0);
            neuTC.addColumn(32, "name2#testpersonal", -1, 100, 2, 0);
            neuTC.addColumn(42, "frage_1", -1, 100, 2, 0);
            neuTC.addColumn(43, "frage_2", -1, 293, 2, 0);
            neuTC.addColumn(44, "frage_3", -1, 293, 2, 0);
            neuTC.addColumn(45, "frage_4", -1, 293, 2, 0);
            // "typ", "kennung" and "notiz" get 3, 4 and 5 here but -1 in art 0.
            neuTC.addColumn(46, "typ", 3, 100, 2, 0);
            neuTC.addColumn(47, "kennung", 4, 100, 2, 0);
            neuTC.addColumn(48, "notiz", 5, 100, 2, 0);
            neuTC.addColumn(49, "kommentar", -1, 100, 2, 0);
         }
         // Neue Einstellungen in die Tabelle eintragen

         controller.getData().getTabellenSpalten().set(neuTC);
      }

      // Sortiereinrichtung

      TabellenSortierung tabSort = controller.getData().getTabellenSortierungen()
            .getTabellenSortierungNachTabNr(tabNr, art);

      // Version der Sortierung

      String tabSortVersion = "1.04";

      // Wenn es die Einstellung noch nicht gibt oder eine veraltete Version vorliegt,
      // wird sie neu
      // angelegt

      if (tabSort == null || !tabSort.getVersion().equals(tabSortVersion)) {

         // Tabellenspaltensortierung generieren

         if (art == 0) {

            // Sortierfelder generieren

            TabellenSortierungsFeld[] tabSortierungsFelder = { new TabellenSortierungsFeld(4, 6), // Spalte Nummer
            };
            // Änderung Einstellungen

            tabSort = new TabellenSortierung(tabNr, art, tabSortVersion, false, tabSortierungsFelder);
         } else if (art == 1) {

            // Sortierfelder generieren

            TabellenSortierungsFeld[] tabSortierungsFelder = { new TabellenSortierungsFeld(4, 6), // Spalte Nummer
            };
            // Änderung Einstellungen

            tabSort = new TabellenSortierung(tabNr, art, tabSortVersion, false, tabSortierungsFelder);

         }

         // Sortiereinstellungen in die Tabelle eintragen

         controller.getData().getTabellenSortierungen().set(tabSort);
      }
   }

}
