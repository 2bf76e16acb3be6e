/*
 * Sets up the delivery table by rebuilding its column layout and sort order when either is missing
 * or its stored version is not "1.05". After a column rebuild, addDefaultRow looks for a row
 * holding "lieferung" in field 5. TmTemplate.translateDataboxTabelle runs on fields 5 and 6 on
 * every call. Here "bezeichnung" sits at index 6 and the sort key uses the same index, so the two
 * must change together.
 */
package obnedor;

import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;

public class LieferungSetup105 {

	
	public static void ensureTable (
		CoroController c,
		int tabNr, int art
	)
	{
		
		TabellenColumns tabellenColumns = 
			c.getData().getTabellenSpalten().getTabellenColumnNachTabNr (tabNr, art);
		
		// Column and sort versions are both "1.05" but are compared separately, so one can be
		// rebuilt while the other is kept.
		String version = "1.05";
		
		// Spalten neu anlegen, wenn keine vorhanden sind oder die Version abweicht
		if ((tabellenColumns == null) || (!tabellenColumns.getVersion().equals(version))) {
			tabellenColumns = new TabellenColumns (tabNr, art, version);
			
			if (art == 0) {
				tabellenColumns.addColumn(0, "createdt",        0, 110, 2, 1);
				tabellenColumns.addColumn(0, "createtime",      1, 105, 2, 2);
				tabellenColumns.addColumn(2, "updatetime",     -1, 200, 2, 2);
				tabellenColumns.addColumn(2, "updatedt",       -1, 200, 2, 1);
				
				// Index 6 here, matching the sort field built below.
				tabellenColumns.addColumn(6, "bezeichnung",     2, 400, 2, 0);

			} else if (art == 1) {
				tabellenColumns.addColumn(6, "bezeichnung",       0, 300, 2, 0);
			}
			c.getData().getTabellenSpalten().set(tabellenColumns);
			// Reached only after a rebuild, once the new layout is stored.
			addDefaultRow (c, tabNr, art);
		}
		

		TabellenSortierung tabellenSortierung = 
			c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr (tabNr, art);
		
		version = "1.05";
		
		if ((tabellenSortierung == null) || (!tabellenSortierung.getVersion().equals(version))) {
		
			if (art == 0) {
				TabellenSortierungsFeld tmpsortierungen[] = new TabellenSortierungsFeld[1];
				// Sorts on field 6, the index given to "bezeichnung" above; art 1 uses the same
				// single sort field.
				tmpsortierungen[0] = new TabellenSortierungsFeld (6, 0);
				tabellenSortierung = new TabellenSortierung (tabNr, art, version, true, tmpsortierungen);
			} else if (art == 1) {
				TabellenSortierungsFeld tmpsortierungen[] = new TabellenSortierungsFeld[1];
				tmpsortierungen[0] = new TabellenSortierungsFeld (6, 0);
				tabellenSortierung = new TabellenSortierung (tabNr, art, version, true, tmpsortierungen);
			}
			c.getData().getTabellenSortierungen().set(tabellenSortierung);

		}
		
		// Runs on every call, after both checks, with 5 and 6 as its last two arguments.
		TmTemplate.translateDataboxTabelle(c, tabNr, art, 5, 6);
			
	}

	/****
	 * Default-Zeile vorbereiten, wenn noch nicht vorhanden
	 */
	private static void addDefaultRow (
		CoroController c,
		int tabNr,
		int art
	) 
	{
		// Prüfen, ob der Default-Eintrag schon existiert. 
		// Die Zeile wird nur befüllt, nicht in die Tabelle übernommen.
		
		if (c.getData().getTabelle(tabNr, art).suchen(5, "lieferung") == null) {
			DataboxZeile dto = c.newDto();
			
			// Fields 0 and 2 are the indices used for the create and update columns; field 4 is
			// set to "J" and field 5 carries the marker searched for above.
			dto.set(0, TmTimestamp.getCurTimeStamp());
			dto.set(2, TmTimestamp.getCurTimeStamp());
			dto.set(4, "J");
			dto.set(5, "lieferung");
		}
	}	
	
}
