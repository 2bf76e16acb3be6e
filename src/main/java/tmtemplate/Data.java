/*
 * Serializable root of all program data, loaded from data.ser in the data directory and rewritten
 * whole after each change. Tables are created on first access by number. add, updateTabelle,
 * remove and the setting setters change memory and then call speichern, which writes a temporary
 * file and atomically replaces the old one. Mutators and getTabelle synchronize on the instance,
 * and neueId hands out increasing ids that are stored in the same file.
 */
package tmtemplate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenSortierungen;
import tmtemplate.databox.tabelle.TabellenSpalten;

/**
 * Alle Daten des Programms: Tabellen, Spalten- und Sortiereinstellungen, Einstellungen, Installation.
 * Wird nach jeder Änderung nach &lt;Datenverzeichnis&gt;/data.ser geschrieben.
 */
public class Data implements Serializable {

    /**
     * A fixed version keeps stored files readable; changing it makes laden throw for existing
     * data.ser files.
     */
    private static final long serialVersionUID = 1L;

    private static final String DATEI = "data.ser";

    /** Tabellen nach Tabellennummer */
    private final Map<Integer, DataboxTabelle> tabellen = new HashMap<>();
    private final TabellenSpalten tabellenSpalten = new TabellenSpalten(this);
    private final TabellenSortierungen tabellenSortierungen = new TabellenSortierungen(this);
    private final Installation installation = new Installation();
    private final DataVorlagen dataVorlagen = new DataVorlagen();
    private final Properties einstellungen = new Properties();
    private final Properties dbEinstellungen = new Properties();
    /** zuletzt vergebene Id */
    private int letzteId = 0;

    /**
     * Liest die Daten aus dem Datenverzeichnis; fehlt die Datei, neue leere Daten.
     */
    static Data laden() {
        // A missing file yields empty data. An unreadable file aborts with IllegalStateException
        // instead of starting empty, so a later speichern cannot overwrite it with an empty set.
        File f = new File(TmTemplate.getDataVerz(), DATEI);
        if (f.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                return (Data) in.readObject();
            } catch (Exception e) {
                throw new IllegalStateException("Daten nicht lesbar: " + f, e);
            }
        }
        return new Data();
    }

    /**
     * Schreibt die Daten (über eine temporäre Datei) nach &lt;Datenverzeichnis&gt;/data.ser.
     */
    public synchronized void speichern() {
        File verz = TmTemplate.getDataVerz();
        // The data is written to data.ser.tmp first and then moved atomically, so data.ser holds
        // either the old or the new full state, and a failed write leaves it untouched. If the
        // file system cannot move atomically, the move throws, which also ends in
        // IllegalStateException.
        File tmp = new File(verz, DATEI + ".tmp");
        try {
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
                out.writeObject(this);
            }
            Files.move(tmp.toPath(), new File(verz, DATEI).toPath(), StandardCopyOption.REPLACE_EXISTING,
                    StandardCopyOption.ATOMIC_MOVE);
        } catch (Exception e) {
            throw new IllegalStateException("Daten nicht speicherbar: " + verz, e);
        }
    }

    /**
     * Kopiert die Ressource ordner + datei ins Datenverzeichnis, wenn sie dort noch fehlt.
     */
    public static void kopieDatei_nach_DataVerz(Class<?> c, String resourceFolder, String fileName) {
        // An existing target file is kept. A missing resource is skipped, and copy errors are only
        // printed.
        File ziel = new File(TmTemplate.getDataVerz(), fileName);
        if (ziel.exists()) {
            return;
        }
        try (InputStream in = c.getResourceAsStream(resourceFolder + fileName)) {
            if (in != null) {
                Files.copy(in, ziel.toPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return die Tabelle der Nummer (die Variante bestimmt nur die Ansicht), nie null
     */
    public synchronized DataboxTabelle getTabelle(int tabNr, int art) {
        // The variant argument is ignored, so every variant of a number shares one table, which
        // starts empty.
        return tabellen.computeIfAbsent(tabNr, k -> new DataboxTabelle());
    }

    public synchronized void add(int tabNr, DataboxZeile row) {
        // Every change writes the entire data set, so the cost grows with the total data size.
        getTabelle(tabNr, 0).getZeilen().add(row);
        speichern();
    }

    /**
     * Ersetzt die Zeile mit derselben Id.
     */
    public synchronized void updateTabelle(int tabNr, DataboxZeile row) {
        // Rows are matched by id. If none matches, nothing is replaced, but the data is still
        // saved.
        java.util.List<DataboxZeile> zeilen = getTabelle(tabNr, 0).getZeilen();
        for (int i = 0; i < zeilen.size(); i++) {
            if (zeilen.get(i).getId() == row.getId()) {
                zeilen.set(i, row);
                break;
            }
        }
        speichern();
    }

    /**
     * Entfernt die Zeile mit derselben Id.
     */
    public synchronized void remove(int tabNr, DataboxZeile row) {
        // Removes every row with that id, not just the first.
        getTabelle(tabNr, 0).getZeilen().removeIf(z -> z.getId() == row.getId());
        speichern();
    }

    public TabellenSpalten getTabellenSpalten() {
        return tabellenSpalten;
    }

    public TabellenSortierungen getTabellenSortierungen() {
        return tabellenSortierungen;
    }

    public Installation getInstallation() {
        return installation;
    }

    public DataVorlagen getDataVorlagen() {
        return dataVorlagen;
    }

    /**
     * Pre-increment makes the first id 1. The counter is serialized with the data, so ids continue
     * after a restart once speichern has run.
     */
    synchronized int neueId() {
        return ++letzteId;
    }

    /**
     * Returns null for a missing key; Controller maps that to its defaults.
     */
    String getEinstellung(String key) {
        return einstellungen.getProperty(key);
    }

    synchronized void setEinstellung(String key, String value) {
        einstellungen.setProperty(key, value);
        speichern();
    }

    String getDBEinstellung(String key) {
        return dbEinstellungen.getProperty(key);
    }

    /**
     * DB settings are a separate Properties store, but they are saved the same way as the other
     * settings.
     */
    synchronized void setDBEinstellung(String key, String value) {
        dbEinstellungen.setProperty(key, value);
        speichern();
    }
}
