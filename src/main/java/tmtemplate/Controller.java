package tmtemplate;

import java.awt.Cursor;
import java.awt.Font;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmUtils;

/**
 * Controller des Programms: hält die Daten, die Texte der Sprache und das Hauptfenster.
 */
public class Controller {

    private final String programmName;
    private final String version;
    private final Data data;
    private JFrame gui = null;

    /** Geladene Texte (strings_en.properties) */
    private Properties texte = null;

    /** Unicode-Schrift aus ARIALUNI.TTF im Datenverzeichnis, einmal geladen */
    private Font otherFont = null;
    private boolean otherFontGeladen = false;

    /**
     * Konstruktor: lädt die Daten aus dem Datenverzeichnis oder beginnt leer.
     *
     * @param programName Programmname
     * @param version     Version
     */
    public Controller(String programName, String version) {
        this.programmName = programName;
        this.version = version;
        this.data = Data.laden();
        // im Assistenten gewählte Sprache, wenn beim Start keine festgelegt wurde
        String lang = data.getEinstellung("lang");
        if (lang != null && !TmTemplate.isLangGewaehlt()) {
            TmTemplate.ARGS_LANG = lang;
        }
    }

    public String getProgrammName() {
        return programmName;
    }

    public String getVersion() {
        return version;
    }

    public Data getData() {
        return data;
    }

    /**
     * Text des Schlüssels (englisch); fehlt er, der Schlüssel selbst.
     *
     * @param key Schlüssel
     * @return Text, nie null
     */
    public String s(String key) {
        if (key == null) {
            return "";
        }
        if (texte == null) {
            texte = new Properties();
            try (InputStream in = Controller.class.getResourceAsStream("/lang/strings_en.properties")) {
                texte.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return texte.getProperty(key, key);
    }

    /**
     * @return zweistelliger Sprachcode (= TmTemplate.ARGS_LANG)
     */
    public String getLang() {
        return TmTemplate.ARGS_LANG;
    }

    public JFrame getGui() {
        return gui;
    }

    public void setGui(JFrame gui) {
        this.gui = gui;
    }

    /**
     * Neue leere Zeile mit einer neuen eindeutigen Id (nicht in einer Tabelle).
     */
    public DataboxZeile newDto() {
        return new DataboxZeile(data.neueId());
    }

    public String getEinstellung(String key) {
        return data.getEinstellung(key);
    }

    public int getEinstellungInt(String key) {
        return TmUtils.pars(getEinstellung(key), 0);
    }

    public void setEinstellung(String key, String value) {
        data.setEinstellung(key, value);
    }

    public void setEinstellung(String key, int value) {
        setEinstellung(key, "" + value);
    }

    public String getDBEinstellung(String key) {
        return data.getDBEinstellung(key);
    }

    public void setDBEinstellung(String key, String value) {
        data.setDBEinstellung(key, value);
    }

    /**
     * @return Muster der Zeit (Einstellung "format.zeit.lang", sonst HH:mm:ss)
     */
    public String getFormatTmZeitLang() {
        String f = getEinstellung("format.zeit.lang");
        return f == null ? "HH:mm:ss" : f;
    }

    /**
     * @return Muster des Datums in der Oberfläche (Einstellung "format.datum", sonst dd.MM.yyyy)
     */
    public String getDateFormatGui() {
        String f = getEinstellung("format.datum");
        return f == null ? "dd.MM.yyyy" : f;
    }

    /**
     * @return Bilderverzeichnis im Datenverzeichnis (wird angelegt)
     */
    public String getImageVerz() {
        File f = new File(TmTemplate.getDataVerz(), "images");
        f.mkdirs();
        return f.getPath();
    }

    /**
     * @return true, wenn die Unicode-Schrift aus dem Datenverzeichnis geladen werden kann
     */
    public boolean showOtherFonts() {
        return getOtherFont() != null;
    }

    public Font getOtherFont() {
        if (!otherFontGeladen) {
            otherFontGeladen = true;
            File f = new File(TmTemplate.getDataVerz(), "ARIALUNI.TTF");
            if (f.isFile()) {
                try {
                    otherFont = Font.createFont(Font.TRUETYPE_FONT, f).deriveFont(12f);
                } catch (Exception e) {
                    otherFont = null;
                }
            }
        }
        return otherFont;
    }

    public void setCursorWait() {
        if (gui != null) {
            gui.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    public void setCursorDefault() {
        if (gui != null) {
            gui.setCursor(Cursor.getDefaultCursor());
        }
    }

    public void showFehler(String message) {
        JOptionPane.showMessageDialog(gui, message, s("fehler"), JOptionPane.ERROR_MESSAGE);
    }

    public void showUnerwartetenFehler() {
        showFehler(s("unerwarteter_fehler"));
    }

    /**
     * Seiten des Einrichtungsassistenten; die Grundversion hat keine.
     */
    public List getWizardPanels(boolean setupData) {
        return new ArrayList();
    }

    public static boolean isMacOs() {
        return System.getProperty("os.name", "").toLowerCase().contains("mac");
    }
}
