/*
 * Builds lookup tables where field 1 is the key and field 2 the text, and fills combo boxes from
 * them. initTabelleCombo rebuilds the view's columns, sort and seed rows only when the stored
 * version differs, then retranslates every keyed row. fillComboAusDatabox reads the distinct
 * non-empty values of one field. saveComboToDataboxLookup stores typed values that are not yet in
 * the table.
 */
package tmtemplate.databox;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.SwingConstants;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Auswahllisten aus Nachschlagetabellen (Feld 1 Schlüssel, Feld 2 Text).
 */
public class Databox_Combobox {

    private Databox_Combobox() {
    }

    /**
     * Richtet eine Nachschlagetabelle ein: bei neuer Version Spalte, Sortierung und die fehlenden
     * Vorgabeschlüssel; danach werden die Texte der Schlüssel übersetzt.
     */
    public static void initTabelleCombo(Controller c, int tabNr, int art, String version, List<String> seedKeys) {
        TabellenColumns cols = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, art);
        // The null check comes first so a view that was never set up is also rebuilt; for example,
        // stored "1" against a passed "2" rebuilds, while equal versions go straight to
        // translation.
        if (cols == null || !cols.getVersion().equals(version)) {
            TabellenColumns neueSpalten = new TabellenColumns(tabNr, art, version);
            neueSpalten.addColumn(2, "bezeichnung", 0, 200, SwingConstants.LEFT, 0);
            c.getData().getTabellenSpalten().set(neueSpalten);

            TabellenSortierungsFeld[] sf = new TabellenSortierungsFeld[1];
            sf[0] = new TabellenSortierungsFeld(2, 0);
            // Sorts ascending on field 2 with type 0; like the column set above, this set call
            // also saves the data.
            c.getData().getTabellenSortierungen().set(new TabellenSortierung(tabNr, art, version, true, sf));

            if (seedKeys != null) {
                for (String key : seedKeys) {
                    // Only keys missing from field 1 are added, so rows that already exist keep
                    // their values.
                    if (c.getData().getTabelle(tabNr, art).suchen(1, key) == null) {
                        DataboxZeile dto = c.newDto();
                        dto.set(0, TmTimestamp.getCurTimeStamp());
                        dto.set(1, key);
                        dto.set(2, c.s(key));
                        c.getData().add(tabNr, dto);
                    }
                }
            }
        }
        // Runs on every call, so texts follow the current language even without a version change;
        // rows with an empty key are skipped.
        TmTemplate.translateDataboxTabelle(c, tabNr, art, 1, 2);
    }

    /**
     * Füllt die Auswahl: ein leerer Eintrag, dann die verschiedenen Werte des Feldes, sortiert.
     */
    public static void fillComboAusDatabox(Controller c, JComboBox combo, int tabNr, int art, int field) {
        List<String> werte = new ArrayList<>();
        for (DataboxZeile z : c.getData().getTabelle(tabNr, art).getZeilen()) {
            String w = z.get(field);
            // Empty values are left out because a single blank entry is added first.
            if (!w.isEmpty() && !werte.contains(w)) {
                werte.add(w);
            }
        }
        // Uses a Collator for the current language, so order follows that language's rules and not
        // raw char codes.
        werte.sort(Collator.getInstance(new Locale(c.getLang())));
        // Clearing first keeps repeated calls from adding entries twice.
        combo.removeAllItems();
        combo.addItem("");
        for (String w : werte) {
            combo.addItem(w);
        }
    }

    /**
     * Merkt sich einen eingegebenen Wert: fehlt er in der Tabelle, wird eine Zeile ohne Schlüssel angelegt.
     */
    public static void saveComboToDataboxLookup(Controller c, JComboBox combo, int tabNr, int art, int field) {
        Object item = combo.getSelectedItem();
        String wert = item == null ? "" : item.toString().trim();
        if (wert.isEmpty() || c.getData().getTabelle(tabNr, art).suchen(field, wert) != null) {
            return;
        }
        // No key is set in field 1, so translateDataboxTabelle never overwrites the text of these
        // rows.
        DataboxZeile dto = c.newDto();
        dto.set(0, TmTimestamp.getCurTimeStamp());
        dto.set(2, TmTimestamp.getCurTimeStamp());
        // Set after the timestamps, so when field is 0 or 2 the typed value wins.
        dto.set(field, wert);
        c.getData().add(tabNr, dto);
    }
}
