package obnedor;

/**
 * Tabelle 10005: gleicher Aufbau wie Tabelle 10000.
 */
public class TableSetup10005 {

	public static void ensureTable(CoroController c, int tabNr, int art) {
		TableSetup10000.ensureTable(c, tabNr, art);
	}

}
