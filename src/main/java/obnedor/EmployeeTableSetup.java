package obnedor;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Einrichtung der Tabellenspalten und der Sortierung für Mitarbeiter.
 */
public class EmployeeTableSetup {

   /**
    * Spalteneinrichtung und Sortierung der Tabelle
    */
   public static void setupTables(Controller controller, int tabNr, int art) {

      // Spalteneinrichtung

      TabellenColumns tabColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, art);

      // Version der Tabelleneinstellung

      String version = "1.01";

      // Wenn es die Einstellung noch nicht gibt oder eine veraltete Version vorliegt,
      // wird sie neu
      // angelegt

      if (tabColumns == null || !tabColumns.getVersion().equals(version)) {

         TabellenColumns neuTC = new TabellenColumns(tabNr, art, version);

         if (art == 0) {
            // Spalten definieren

            neuTC.addColumn(0, "createdt", 0, 113, 2, 1);
            neuTC.addColumn(0, "createtime", -1, 200, 2, 2);
            neuTC.addColumn(2, "updatedt", -1, 200, 2, 1);
            neuTC.addColumn(2, "updatetime", -1, 200, 2, 2);
            neuTC.addColumn(4, "nummer", 1, 77, 2, 6);
            neuTC.addColumn(5, "anrede", 2, 100, 2, 0);
            neuTC.addColumn(6, "name1", 3, 192, 2, 0);
            neuTC.addColumn(7, "name2", 4, 217, 2, 0);
            neuTC.addColumn(8, "name3", -1, 100, 2, 0);
            neuTC.addColumn(9, "geburtsdatum", -1, 100, 2, 3);
            neuTC.addColumn(10, "geburtsort", -1, 175, 2, 0);
            neuTC.addColumn(11, "abteilung", 6, 199, 2, 0);
            neuTC.addColumn(12, "interne_notiz", 9, 251, 2, 0);
            neuTC.addColumn(13, "verfuegbar", 8, 100, 2, 5);
            neuTC.addColumn(14, "firma", 5, 200, 2, 0);
            neuTC.addColumn(15, "mitarbeiterkennung", 7, 100, 2, 0);

         } else if (art == 1) {

            // Spalten definieren

            neuTC.addColumn(0, "createdt", 0, 113, 2, 1);
            neuTC.addColumn(0, "createtime", -1, 200, 2, 2);
            neuTC.addColumn(2, "updatedt", -1, 200, 2, 1);
            neuTC.addColumn(2, "updatetime", -1, 200, 2, 2);
            neuTC.addColumn(4, "nummer", 1, 77, 2, 6);
            neuTC.addColumn(5, "anrede", 2, 100, 2, 0);
            neuTC.addColumn(6, "name1", 3, 192, 2, 0);
            neuTC.addColumn(7, "name2", 4, 217, 2, 0);
            neuTC.addColumn(8, "name3", -1, 100, 2, 0);
            neuTC.addColumn(9, "geburtsdatum", -1, 100, 2, 3);
            neuTC.addColumn(10, "geburtsort", -1, 175, 2, 0);
            neuTC.addColumn(11, "abteilung", 6, 199, 2, 0);
            neuTC.addColumn(12, "interne_notiz", 9, 251, 2, 0);
            neuTC.addColumn(13, "verfuegbar", 8, 100, 2, 5);
            neuTC.addColumn(14, "firma", 5, 200, 2, 0);
            neuTC.addColumn(15, "mitarbeiterkennung", 7, 100, 2, 0);

         }
         // Einstellungen in die Tabelle eintragen

         controller.getData().getTabellenSpalten().set(neuTC);
      }

      // Sortiereinrichtung

      TabellenSortierung tabSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr,
            art);

      // Version der Tabellensortierung

      String tabSortVersion = "1.04";

      // Wenn es die Einstellung noch nicht gibt oder eine veraltete Version vorliegt,
      // wird sie neu
      // angelegt

      if (tabSort == null || !tabSort.getVersion().equals(tabSortVersion)) {

         if (art == 0) {

            // Sortierfelder generieren

            TabellenSortierungsFeld[] tabSortierungsFelder = {new TabellenSortierungsFeld(4, 6), // Spalte Nummer
            };

            // Anderung Einstellungen

            tabSort = new TabellenSortierung(tabNr, art, tabSortVersion, false, tabSortierungsFelder);
         } else if (art == 1) {

            // Sortierfelder generieren

            TabellenSortierungsFeld[] tabSortierungsFelder = {new TabellenSortierungsFeld(4, 6), // Spalte Nummer
            };
            // Anderung Einstellungen

            tabSort = new TabellenSortierung(tabNr, art, tabSortVersion, false, tabSortierungsFelder);

         } else if (art == 100) {

            // Sortierfelder generieren

            TabellenSortierungsFeld[] tabSortierungsFelder = {new TabellenSortierungsFeld(4, 6), // Spalte Nummer
            };
            // Anderung Einstellungen

            tabSort = new TabellenSortierung(tabNr, art, tabSortVersion, false, tabSortierungsFelder);

         }

      }
      // Sortiereinstellungen in die Tabelle eintragen (auch wenn sie unverändert sind)

      controller.getData().getTabellenSortierungen().set(tabSort);
   }

}
