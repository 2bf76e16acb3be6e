package tmtemplate;

import java.io.Serializable;

/**
 * Installationsdaten: Startzähler (-10 = noch nicht eingerichtet, der Assistent wird gezeigt).
 * Eine Klasse dient beiden Aufrufen getInstallation().getInstallation().
 */
public class Installation implements Serializable {

    private static final long serialVersionUID = 1L;

    private int starts = -10;

    public Installation getInstallation() {
        return this;
    }

    public int getStarts() {
        return starts;
    }

    /**
     * Setzt den Startzähler; gespeichert wird mit Data.speichern().
     */
    public void setStarts(int starts) {
        this.starts = starts;
    }
}
