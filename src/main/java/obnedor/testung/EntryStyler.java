/*
 * Builds an HTML tooltip from fixed field indices of a test row and stores it as the entry's
 * description.
 */
package obnedor.testung;

import obnedor.table.entry.TableEntry;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;

/**
 * Setzt den Tooltip einer Kalenderzelle, die genau eine Testung zeigt.
 */
class EntryStyler {

    /**
     * Beschreibung (HTML-Tooltip) mit Nummer, Testteilnehmer, Beginn, Testpersonal und Status der Testung.
     */
    static void applyStyle(Controller controller, TableEntry entry, DataboxZeile test) {
        // Field 17 comes first, and field 16 is appended after a comma only if it is non-empty.
        // Fields "A" and "B" give "A, B"; an empty field 16 gives "A". Fields 31 and 32 are joined
        // the same way.
        String name = test.get(17);
        if (!test.get(16).isEmpty()) {
            name += ", " + test.get(16);
        }
        String personal = test.get(31);
        if (!test.get(32).isEmpty()) {
            personal += ", " + test.get(32);
        }
        // The start shows the converted date from field 6, then fields 7 and 8 joined by a colon.
        String s = "<html>" + controller.s("nummer") + ": " + test.get(4) + "<br />"
                + controller.s("testteiln") + ": " + name + "<br />"
                + controller.s("beginn") + ": " + TmDatum.dbToGui(controller, test.get(6)) + " " + test.get(7) + ":" + test.get(8) + "<br />"
                + controller.s("testpersonal") + ": " + personal + "<br />"
                + controller.s("status") + ": " + test.get(24) + "</html>";
        entry.setDescription(s);
    }
}
