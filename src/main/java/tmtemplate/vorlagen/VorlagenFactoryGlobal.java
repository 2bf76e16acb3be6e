/*
 * Supplies the built-in delivery-note template as three strings: an XHTML skeleton, a stylesheet
 * for the screen preview and one for file output. None of the methods takes input, and each builds
 * the same constant text on every call.
 */
package tmtemplate.vorlagen;

/**
 * Eingebaute Standardvorlagen (Lieferschein als XHTML mit Stilen für Bildschirm und Datei).
 */
public class VorlagenFactoryGlobal {

    private VorlagenFactoryGlobal() {
    }

    /**
     * @return XHTML-Gerüst des Lieferscheins
     */
    public static String getVorlage_delivery_xhtml() {
        // Well-formed XHTML with a heading and a table holding one empty two-column header row; it
        // has no style element of its own.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Strict//EN\" "
                + "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd\">\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n"
                + "<head>\n"
                + "<title>delivery</title>\n"
                + "</head>\n"
                + "<body>\n"
                + "<h1>delivery</h1>\n"
                + "<table>\n"
                + "<tr><th></th><th></th></tr>\n"
                + "</table>\n"
                + "</body>\n"
                + "</html>\n";
    }

    /**
     * @return Stil für die Vorschau am Bildschirm
     */
    public static String getVorlage_delivery_screen_css() {
        // Screen style: 12pt text and no page rules.
        return "body { font-family: sans-serif; font-size: 12pt; }\n"
                + "table { width: 100%; border-collapse: collapse; }\n"
                + "th, td { border: 1px solid #808080; padding: 3px; text-align: left; }\n";
    }

    /**
     * @return Stil für die Ausgabe als Datei (PDF)
     */
    public static String getVorlage_delivery_file_css() {
        // File style: an A4 page with 2cm margins and 10pt 'Arial Unicode MS', with CSS falling
        // back to sans-serif when that font is missing.
        return "@page { size: A4; margin: 2cm; }\n"
                + "body { font-family: 'Arial Unicode MS', sans-serif; font-size: 10pt; }\n"
                + "table { width: 100%; border-collapse: collapse; }\n"
                + "th, td { border: 1px solid #808080; padding: 3px; text-align: left; }\n";
    }
}
