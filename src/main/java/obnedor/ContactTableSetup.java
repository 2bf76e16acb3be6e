/*
 * Builds or rebuilds the stored column layout and sort setting for one contact table, identified
 * by tabNr and art, in the data reached through the controller. The stored TabellenColumns is
 * checked against version "1.03" and the TabellenSortierung against "1.05" with equals. Only when
 * a setting is absent or its string differs is a new object built and passed to set. Arts 0 and 1
 * get identical column lists. Art 100 gets a shorter list with no create or update entries. Arts
 * 0, 1 and 100 share one sort field built from 4 and 6, the first and sixth arguments of "nummer".
 */
package obnedor;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Einrichtung der Tabellen für Kontakte.
 * 
 */
public class ContactTableSetup {

   /**
    * Spalteneinrichtung und Sortierung der Tabelle
    */
   public static void setupTables(Controller controller, int tabNr, int art) {

      // Spalteneinrichtung

      TabellenColumns tabColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, art);

      // Version der Tabelleneinstellung

      String version = "1.03";

      // Wenn es die Einstellung noch nicht gibt oder eine veraltete Version vorliegt,
      // wird sie neu
      // angelegt

      if (tabColumns == null || !tabColumns.getVersion().equals(version)) {

         // For an art other than 0, 1 or 100 no branch adds columns, so the object passed to set
         // carries only tabNr, art and version.
         TabellenColumns neuTC = new TabellenColumns(tabNr, art, version);

         // The art 0 and art 1 branches match call for call, so an edit to one must be repeated in
         // the other, and either edit needs "1.03" raised before already stored layouts are
         // rebuilt.
         if (art == 0) {

            // createdt and createtime share first argument 0, updatedt and updatetime share 2;
            // they differ in name, width and sixth argument, 1 for the dt entries and 2 for the
            // time entries.
            neuTC.addColumn(0, "createdt", -1, 113, 2, 1);
            neuTC.addColumn(0, "createtime", -1, 200, 2, 2);
            neuTC.addColumn(2, "updatedt", -1, 132, 2, 1);
            neuTC.addColumn(2, "updatetime", -1, 200, 2, 2);
            // The third arguments that are not -1 run 0 through 11, each used once: nummer 0,
            // anrede 1, name1 2, name2 3, firma 4, abteilung 5, mitarbeiterkennung 6, e-mail 7,
            // kategorie 8, rolle 9, plz 10, ort 11.
            neuTC.addColumn(4, "nummer", 0, 77, 2, 6);
            neuTC.addColumn(5, "anrede", 1, 93, 2, 0);
            neuTC.addColumn(6, "name1", 2, 140, 2, 0);
            neuTC.addColumn(7, "name2", 3, 151, 2, 0);
            neuTC.addColumn(8, "name3", -1, 100, 2, 0);
            // Apart from the dt and time entries, "geburtsdatum" is the only entry with sixth
            // argument 3; "nummer" uses 6 and the rest 0.
            neuTC.addColumn(9, "geburtsdatum", -1, 100, 2, 3);
            neuTC.addColumn(10, "geburtsort", -1, 100, 2, 0);
            neuTC.addColumn(11, "interne_notiz", -1, 100, 2, 0);
            neuTC.addColumn(12, "sprache", -1, 100, 2, 0);
            // The first argument jumps from 12 to 14 here and from 21 to 23 at "firma", so first
            // arguments do not form a contiguous range; kategorie and rolle carry third arguments
            // 8 and 9, which art 100 sets to -1.
            neuTC.addColumn(14, "kategorie", 8, 181, 2, 0);
            neuTC.addColumn(15, "typ", -1, 204, 2, 0);
            neuTC.addColumn(16, "rolle", 9, 169, 2, 0);
            neuTC.addColumn(17, "zusatzfeld_1", -1, 100, 2, 0);
            neuTC.addColumn(18, "zusatzfeld_2", -1, 100, 2, 0);
            neuTC.addColumn(19, "zusatzfeld_3", -1, 100, 2, 0);
            neuTC.addColumn(20, "geschlecht", -1, 100, 2, 0);
            neuTC.addColumn(21, "bemerkung", -1, 100, 2, 0);
            neuTC.addColumn(23, "firma", 4, 138, 2, 0);
            neuTC.addColumn(24, "abteilung", 5, 130, 2, 0);
            neuTC.addColumn(25, "mitarbeiterkennung", 6, 100, 2, 0);
            neuTC.addColumn(26, "telefon", -1, 100, 2, 0);
            neuTC.addColumn(27, "fax", -1, 100, 2, 0);
            neuTC.addColumn(28, "e-mail", 7, 100, 2, 0);
            neuTC.addColumn(29, "empfaenger", -1, 100, 2, 0);
            neuTC.addColumn(30, "empfaenger2", -1, 100, 2, 0);
            neuTC.addColumn(31, "strasse,_hausnummer", -1, 100, 2, 0);
            // plz and ort hold the highest third arguments, 10 and 11; art 100 sets both to -1.
            neuTC.addColumn(32, "plz", 10, 100, 2, 0);
            neuTC.addColumn(33, "ort", 11, 172, 2, 0);
            neuTC.addColumn(34, "region", -1, 100, 2, 0);
            neuTC.addColumn(35, "land", -1, 100, 2, 0);


         } else if (art == 1) {

            // Repeats the art 0 list exactly, including every width and every third and sixth
            // argument.
            neuTC.addColumn(0, "createdt", -1, 113, 2, 1);
            neuTC.addColumn(0, "createtime", -1, 200, 2, 2);
            neuTC.addColumn(2, "updatedt", -1, 132, 2, 1);
            neuTC.addColumn(2, "updatetime", -1, 200, 2, 2);
            neuTC.addColumn(4, "nummer", 0, 77, 2, 6);
            neuTC.addColumn(5, "anrede", 1, 93, 2, 0);
            neuTC.addColumn(6, "name1", 2, 140, 2, 0);
            neuTC.addColumn(7, "name2", 3, 151, 2, 0);
            neuTC.addColumn(8, "name3", -1, 100, 2, 0);
            neuTC.addColumn(9, "geburtsdatum", -1, 100, 2, 3);
            neuTC.addColumn(10, "geburtsort", -1, 100, 2, 0);
            neuTC.addColumn(11, "interne_notiz", -1, 100, 2, 0);
            neuTC.addColumn(12, "sprache", -1, 100, 2, 0);
            neuTC.addColumn(14, "kategorie", 8, 181, 2, 0);
            neuTC.addColumn(15, "typ", -1, 204, 2, 0);
            neuTC.addColumn(16, "rolle", 9, 169, 2, 0);
            neuTC.addColumn(17, "zusatzfeld_1", -1, 100, 2, 0);
            neuTC.addColumn(18, "zusatzfeld_2", -1, 100, 2, 0);
            neuTC.addColumn(19, "zusatzfeld_3", -1, 100, 2, 0);
            neuTC.addColumn(20, "geschlecht", -1, 100, 2, 0);
            neuTC.addColumn(21, "bemerkung", -1, 100, 2, 0);
            neuTC.addColumn(23, "firma", 4, 138, 2, 0);
            neuTC.addColumn(24, "abteilung", 5, 130, 2, 0);
            neuTC.addColumn(25, "mitarbeiterkennung", 6, 100, 2, 0);
            neuTC.addColumn(26, "telefon", -1, 100, 2, 0);
            neuTC.addColumn(27, "fax", -1, 100, 2, 0);
            neuTC.addColumn(28, "e-mail", 7, 100, 2, 0);
            neuTC.addColumn(29, "empfaenger", -1, 100, 2, 0);
            neuTC.addColumn(30, "empfaenger2", -1, 100, 2, 0);
            neuTC.addColumn(31, "strasse,_hausnummer", -1, 100, 2, 0);
            neuTC.addColumn(32, "plz", 10, 100, 2, 0);
            neuTC.addColumn(33, "ort", 11, 172, 2, 0);
            neuTC.addColumn(34, "region", -1, 100, 2, 0);
            neuTC.addColumn(35, "land", -1, 100, 2, 0);

         } else if (art == 100) {
         
         // Tabelleneinstellungen für minitab Kernfelder 
         
            neuTC.addColumn(4, "nummer", 0, 77, 2, 6);
            // Together with "nummer" at 0 just above, this list keeps third arguments 0 through 7
            // on the same entries as arts 0 and 1. It drops kategorie, rolle, plz and ort to -1.
            // It starts at first argument 4 because it has no createdt, createtime, updatedt or
            // updatetime entries. Its widths match arts 0 and 1.
            neuTC.addColumn(5, "anrede", 1, 93, 2, 0);
            neuTC.addColumn(6, "name1", 2, 140, 2, 0);
            neuTC.addColumn(7, "name2", 3, 151, 2, 0);
            neuTC.addColumn(8, "name3", -1, 100, 2, 0);
            neuTC.addColumn(9, "geburtsdatum", -1, 100, 2, 3);
            neuTC.addColumn(10, "geburtsort", -1, 100, 2, 0);
            neuTC.addColumn(11, "interne_notiz", -1, 100, 2, 0);
            neuTC.addColumn(12, "sprache", -1, 100, 2, 0);
            neuTC.addColumn(14, "kategorie", -1, 181, 2, 0);
            neuTC.addColumn(15, "typ", -1, 204, 2, 0);
            neuTC.addColumn(16, "rolle", -1, 169, 2, 0);
            neuTC.addColumn(17, "zusatzfeld_1", -1, 100, 2, 0);
            neuTC.addColumn(18, "zusatzfeld_2", -1, 100, 2, 0);
            neuTC.addColumn(19, "zusatzfeld_3", -1, 100, 2, 0);
            neuTC.addColumn(20, "geschlecht", -1, 100, 2, 0);
            neuTC.addColumn(21, "bemerkung", -1, 100, 2, 0);
            // firma, abteilung and mitarbeiterkennung keep 4, 5 and 6, and e-mail below keeps 7,
            // as in the full lists.
            neuTC.addColumn(23, "firma", 4, 138, 2, 0);
            neuTC.addColumn(24, "abteilung", 5, 130, 2, 0);
            neuTC.addColumn(25, "mitarbeiterkennung", 6, 100, 2, 0);
            neuTC.addColumn(26, "telefon", -1, 100, 2, 0);
            neuTC.addColumn(27, "fax", -1, 100, 2, 0);
            neuTC.addColumn(28, "e-mail", 7, 100, 2, 0);
            neuTC.addColumn(29, "empfaenger", -1, 100, 2, 0);
            neuTC.addColumn(30, "empfaenger2", -1, 100, 2, 0);
            neuTC.addColumn(31, "strasse,_hausnummer", -1, 100, 2, 0);
            // plz and ort pass -1 here, where arts 0 and 1 give 10 and 11.
            neuTC.addColumn(32, "plz", -1, 100, 2, 0);
            neuTC.addColumn(33, "ort", -1, 172, 2, 0);
            neuTC.addColumn(34, "region", -1, 100, 2, 0);
            neuTC.addColumn(35, "land", -1, 100, 2, 0);

         }         
         // Neue Einstellungen in die Tabelle eintragen

         controller.getData().getTabellenSpalten().set(neuTC);
      }

      // Sortiereinrichtung

      TabellenSortierung tabSort = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr,
            art);

      // Version der Tabellensortierung

      String tabSortVersion = "1.05";

      // Wenn es die Einstellung noch nicht gibt oder eine veraltete Version vorliegt,
      // wird sie neu
      // angelegt

      if (tabSort == null || !tabSort.getVersion().equals(tabSortVersion)) {

         // Speicherung Tabellenspaltensortierung

         if (art == 0) {

            // Sortierfelder generieren

            TabellenSortierungsFeld[] tabSortierungsFelder = { new TabellenSortierungsFeld(4, 6), // Spalte Nummer
            };
            // Anderung Einstellungen

            tabSort = new TabellenSortierung(tabNr, art, tabSortVersion, false, tabSortierungsFelder);

         } else if (art == 1 || art == 100) {

            // Speicherung Tabellenspaltensortierung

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
