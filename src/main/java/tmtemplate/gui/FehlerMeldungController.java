package tmtemplate.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmDatum;

/**
 * Sammelt die Fehler der Eingabeprüfung eines Formulars und zeigt sie zusammen in einer Meldung.
 * Eine Instanz je Prüfung.
 */
public class FehlerMeldungController {

    private final Controller controller;
    private final List<String> fehler = new ArrayList<>();

    public FehlerMeldungController(Controller controller) {
        this.controller = controller;
    }

    /**
     * Pflichtfeld ist leer.
     *
     * @param feldName Bezeichnung des Feldes
     */
    public void addFehlerLeeresFeld(String feldName) {
        fehler.add(controller.s("pflichtfeld_ist_leer") + ": " + feldName);
    }

    /**
     * Feld hat einen ungültigen Wert.
     *
     * @param feldName Bezeichnung des Feldes
     */
    public void addFehlerInkorrektesFeld(String feldName) {
        fehler.add(controller.s("ungueltiger_wert") + ": " + feldName);
    }

    /**
     * Freier Fehlertext.
     */
    public void addFehler(String meldung) {
        fehler.add(meldung);
    }

    /**
     * Meldet das Feld als leer, wenn sein Text ohne Leerzeichen leer ist.
     */
    public void checkGuiStringLeer(JTextField feld, String feldName) {
        if (feld.getText().trim().isEmpty()) {
            addFehlerLeeresFeld(feldName);
        }
    }

    /**
     * Meldet ein ungültiges Datum; ein leeres Feld ist erlaubt.
     */
    public void checkGuiDatum(JTextField feld) {
        String text = feld.getText().trim();
        if (!text.isEmpty() && TmDatum.guiToDate(controller, text) == null) {
            addFehler(controller.s("ungueltiges_datum") + ": " + text);
        }
    }

    /**
     * @return true, wenn mindestens ein Fehler gesammelt wurde
     */
    public boolean istFehlerhaft() {
        return !fehler.isEmpty();
    }

    /**
     * Zeigt alle gesammelten Fehler in einer Fehlermeldung, einen je Zeile.
     */
    public void showFehlermeldung() {
        StringBuilder text = new StringBuilder(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
        for (String f : fehler) {
            text.append('\n').append(f);
        }
        JOptionPane.showMessageDialog(controller.getGui(), text.toString(), controller.s("fehler"),
                JOptionPane.ERROR_MESSAGE);
    }
}
