package obnedor;

import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class TableSetup10006 {

	public static void ensureTable (
		CoroController c,
		int tabNr, int art
	)
	{
		TabellenColumns tabellenColumns = 
			c.getData().getTabellenSpalten().getTabellenColumnNachTabNr (tabNr, art);
		
		String version = "1.05";
		
		// Spalten neu anlegen, wenn keine vorhanden sind oder die Version abweicht
		if ((tabellenColumns == null) || (!tabellenColumns.getVersion().equals(version))) {
			tabellenColumns = new TabellenColumns (tabNr, art, version);
			
			tabellenColumns.addColumn(0, "createdt",        0, 110, 2, 1);
			tabellenColumns.addColumn(0, "createtime",      1, 105, 2, 2);
			tabellenColumns.addColumn(2, "updatetime",     -1, 200, 2, 2);
			tabellenColumns.addColumn(2, "updatedt",       -1, 200, 2, 1);
			
			tabellenColumns.addColumn(4, "standard",        2, 160, 2, 5);
			tabellenColumns.addColumn(5, "bezeichnung",     3, 400, 2, 0);
			c.getData().getTabellenSpalten().set(tabellenColumns);
		}
		

		TabellenSortierung tabellenSortierung = 
			c.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr (tabNr, art);
		
		version = "1.05";
		
		if ((tabellenSortierung == null) || (!tabellenSortierung.getVersion().equals(version))) {
			TabellenSortierungsFeld tmpsortierungen[] = new TabellenSortierungsFeld[1];
			tmpsortierungen[0] = new TabellenSortierungsFeld (5, 0);
			tabellenSortierung = new TabellenSortierung (tabNr, art, version, true, tmpsortierungen);
			c.getData().getTabellenSortierungen().set(tabellenSortierung);
		}
			
	}

}
