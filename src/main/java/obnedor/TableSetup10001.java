package obnedor;

/**
 * Tabelle 10001: gleicher Aufbau wie Tabelle 10000 (Variante 0).
 */
public class TableSetup10001 {

	public static void ensureTable(CoroController c, int tabNr, int art) {
		TableSetup10000.ensureTable(c, tabNr, art);
	}

}
