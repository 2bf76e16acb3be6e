package tmtemplate;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import tmtemplate.tmUtils.TmString;

/**
 * Druckvorlagen im Datenverzeichnis (Unterordner vorlagen).
 */
public class DataVorlagen implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Legt die Standardvorlagen an; vom Benutzer geänderte Vorlagen (schon vorhandene Dateien) bleiben.
     *
     * @param c        Controller
     * @param vorlagen Name und Text je Vorlage
     */
    public void initVorlagen(Controller c, List<TmString> vorlagen) {
        File verz = new File(TmTemplate.getDataVerz(), "vorlagen");
        verz.mkdirs();
        for (TmString v : vorlagen) {
            File f = new File(verz, v.getName());
            if (!f.exists()) {
                try {
                    Files.write(f.toPath(), v.getText().getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
