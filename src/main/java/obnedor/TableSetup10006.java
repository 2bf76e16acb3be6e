package obnedor;

/**
 * Tabelle 10006: gleicher Aufbau wie Tabelle 10001.
 */
public class TableSetup10006 {

	public static void ensureTable(CoroController c, int tabNr, int art) {
		TableSetup10001.ensureTable(c, tabNr, art);
	}

}
