/*
 * Makes sure the stored column layout and sort order for one table number and variant are at
 * version "1.02", building each anew from fixed values when it is missing or has any other
 * version. Columns and sorting are checked independently, so either one can be replaced while the
 * other is kept.
 */
package obnedor.dialogs;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

public class FirmaTableSetupV102 {

	public static void ensureTableSetup( Controller controller, int tableNr, int tabelleVariante) {

		TabellenColumns tabellenColumns = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tableNr, tabelleVariante);
		// A null layout and any version string other than "1.02" both lead to a new layout
		// replacing the stored one.
		if ( tabellenColumns == null || !tabellenColumns.getVersion().equals("1.02")) {
			tabellenColumns = new TabellenColumns(tableNr,tabelleVariante,"1.02");
			// Variants 0 and 1 get the same single column, while any other variant stores a layout
			// with no columns.
			if (tabelleVariante == 0) {
				tabellenColumns.addColumn(2, "firma", 0, 220, 2, 0);
			}else if (tabelleVariante == 1){
				tabellenColumns.addColumn(2, "firma", 0, 220, 2, 0);		
			}
			controller.getData().getTabellenSpalten().set( tabellenColumns );
			checkRows(controller, tableNr,tabelleVariante);
		}

		TabellenSortierung sorting = controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(tableNr, tabelleVariante);
		if ( sorting == null || !sorting.getVersion().equals("1.02")){

			// Only the boolean flag differs: false for variant 0, true for variant 1. For any
			// other variant, sorting keeps the value fetched above, null included.
			if (tabelleVariante == 0) {
				TabellenSortierungsFeld sortierungsFeld3 = new TabellenSortierungsFeld( 2 , 0 );
				TabellenSortierungsFeld[] sortierungsFelds = { sortierungsFeld3};
				sorting = new TabellenSortierung( tableNr , tabelleVariante , "1.02" , false , sortierungsFelds );

			}else if (tabelleVariante == 1){
				TabellenSortierungsFeld sortierungsFeld3 = new TabellenSortierungsFeld( 2 , 0 );
				TabellenSortierungsFeld[] sortierungsFelds = { sortierungsFeld3};
				sorting = new TabellenSortierung( tableNr , tabelleVariante , "1.02" , true , sortierungsFelds );
			}

			controller.getData().getTabellenSortierungen().set(sorting);
		}

	}

	private static void checkRows(Controller controller, int tableNr,int tabelleVariante) {
		// Reads variant 0 of the table, whatever variant was passed in.
		if (controller.getData().getTabelle(tableNr, 0).getZeilen().isEmpty()) {
			return;
		}

	}
}
