package obnedor;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class ResourceTableSetup {

   /**
    * Einrichtung der Oberflächentabelle für Ressourcen.
    * 
    * @param controller
    * @param tabNr
    * @param art
    */
   public static void setupTables(Controller controller, int tabNr, int art) {

      // Spalteneinrichtung

      TabellenColumns tabColumns = controller.getData()
            .getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, art);

      // Versionsnummer der Spalteneinrichtung

      String tabColVersion = "1.06";

      // Wenn es die Einstellung noch nicht gibt oder eine veraltete
      // Version vorliegt, wird sie neu angelegt
      
      // tabellenspalte Ressourcen

      if (tabColumns == null || !tabColumns.getVersion().equals(tabColVersion)) {

         TabellenColumns neuTC = new TabellenColumns(tabNr, art, tabColVersion);

         // Spalten definieren

         if (art == 0) {

         neuTC.addColumn(1, "nummer", 1, 77, 2, 6);
         neuTC.addColumn(2, "bezeichnung", 2, 243, 2, 0);
         neuTC.addColumn(3, "kategorie", 0, 197, 2, 0);
         neuTC.addColumn(5, "zustand", -1, 217, 2, 0);
         neuTC.addColumn(6, "lagerplatz", -1, 80, 2, 0);
         neuTC.addColumn(7, "zusatzfeld_1", -1, 140, 2, 0);
         neuTC.addColumn(8, "zusatzfeld_2", -1, 140, 2, 0);
         neuTC.addColumn(9, "zusatzfeld_3", -1, 140, 2, 0);
         neuTC.addColumn(10, "preis_per_stunde", 3, 94, 4, 7);
         neuTC.addColumn(11, "preis_per_tag", 4, 107, 4, 7);
         neuTC.addColumn(12, "preis_per_woche", 5, 88, 4, 7);

         }
         
         // Einstellungen in die Tabelle eintragen

         controller.getData().getTabellenSpalten().set(neuTC);
      }

      // Sortiereinrichtung

      TabellenSortierung tabSort = controller.getData().getTabellenSortierungen()
            .getTabellenSortierungNachTabNr(tabNr, art);

      // Versionsnummer Tabellensortierung

      String tabSortVersion = "1.05";

      // Wenn es die Einstellung noch nicht gibt oder eine veraltete Version vorliegt,
      // wird sie neu angelegt

      if (tabSort == null || !tabSort.getVersion().equals(tabSortVersion)) {

         if (art == 0) {

         // Sortierfelder generieren

         TabellenSortierungsFeld[] tabSortierungsFelder = { new TabellenSortierungsFeld(1, 6), // Spalte Nummer
         };

         // Änderung Einstellungen

         tabSort = new TabellenSortierung(tabNr, art, tabSortVersion, false, tabSortierungsFelder);
         } else if (art == 1) {

         // Sortierfelder generieren

         TabellenSortierungsFeld[] tabSortierungsFelder = { new TabellenSortierungsFeld(1, 6), // Spalte Nummer
         };

         // Änderung Einstellungen

         tabSort = new TabellenSortierung(tabNr, art, tabSortVersion, false, tabSortierungsFelder);
         }
         
         // Sortiereinstellungen in die Tabelle eintragen

         controller.getData().getTabellenSortierungen().set(tabSort);

      }
   }
}
