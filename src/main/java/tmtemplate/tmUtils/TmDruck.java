package tmtemplate.tmUtils;

/**
 * Stile für gedrucktes HTML.
 */
public class TmDruck {

    /**
     * CSS für {@code <style>} gedruckter Seiten; die Schrift "Arial Unicode MS" (ARIALUNI.TTF im Datenverzeichnis)
     * deckt auch kyrillische Zeichen ab, sonst gilt die Standardschrift.
     */
    public static final String K_STYLE2_Unicode = "@page { size: A4; margin: 1.5cm; }\n"
            + "body { font-family: 'Arial Unicode MS', sans-serif; font-size: 10pt; }\n"
            + "h1 { font-size: 16pt; margin-bottom: 8pt; }\n"
            + "table { width: 100%; border-collapse: collapse; }\n"
            + "th, td { border: 1px solid #808080; padding: 3px; text-align: left; vertical-align: top; }\n"
            + "th { background-color: #e8e8e8; }\n";

    private TmDruck() {
    }
}
