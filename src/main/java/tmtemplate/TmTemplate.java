package tmtemplate;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import tmtemplate.databox.DataboxZeile;

/**
 * Statische Grundeinstellungen des Programms: Ausgabe, Sprache, Datenverzeichnis.
 */
public class TmTemplate {

    /** Ausgabe des Programms: "demo" = Testversion */
    public static String DEMO_PRO = null;
    /** Sprachcode */
    public static String ARGS_LANG = "en";

    private static final List<String> SPRACHEN = Arrays.asList("en", "de", "ru", "fr", "es", "it");

    private static File dataVerz = new File(System.getProperty("user.home"));
    private static boolean uwpStart = false;
    /** Sprache per Aufrufparameter oder Auswahl beim Start festgelegt */
    private static boolean langGewaehlt = false;

    private TmTemplate() {
    }

    /**
     * Liest die Aufrufparameter (-lang=xx, -uwp) und setzt das Datenverzeichnis &lt;user.home&gt;/dataPath.
     */
    public static void parseArgs(String[] args, String dataPath) {
        dataVerz = new File(System.getProperty("user.home"), dataPath);
        dataVerz.mkdirs();
        String lang = Locale.getDefault().getLanguage();
        ARGS_LANG = SPRACHEN.contains(lang) ? lang : "en";
        for (String a : args) {
            if (a.startsWith("-lang=") && SPRACHEN.contains(a.substring(6))) {
                ARGS_LANG = a.substring(6);
                langGewaehlt = true;
            } else if (a.equals("-uwp")) {
                uwpStart = true;
            }
        }
    }

    /**
     * @return das Datenverzeichnis
     */
    public static File getDataVerz() {
        return dataVerz;
    }

    /**
     * Standardstart: Look and Feel des Systems.
     */
    public static void initStandard(String programKey) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lässt den Benutzer eine der Sprachen wählen und setzt ARGS_LANG.
     */
    public static void selectLang(List<String> langs) {
        Object wahl = JOptionPane.showInputDialog(null, "Language / Sprache", "Language",
                JOptionPane.QUESTION_MESSAGE, null, langs.toArray(), ARGS_LANG);
        if (wahl != null) {
            ARGS_LANG = (String) wahl;
            langGewaehlt = true;
        }
    }

    static boolean isLangGewaehlt() {
        return langGewaehlt;
    }

    public static boolean isUwpStart() {
        return uwpStart;
    }

    /**
     * @return true bei der Testversion
     */
    public static boolean istTestVersion(Controller c) {
        return "demo".equals(DEMO_PRO);
    }

    /**
     * Schreibt in jede Zeile mit Schlüssel den übersetzten Text des Schlüssels.
     */
    public static void translateDataboxTabelle(Controller c, int tabNr, int art, int keyField, int textField) {
        boolean geaendert = false;
        for (DataboxZeile z : c.getData().getTabelle(tabNr, art).getZeilen()) {
            String text = c.s(z.get(keyField));
            if (!z.get(keyField).isEmpty() && !text.equals(z.get(textField))) {
                z.set(textField, text);
                geaendert = true;
            }
        }
        if (geaendert) {
            c.getData().speichern();
        }
    }
}
