package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;

/**
 * Einstellungsseite Formate: Muster fuer Datum und Uhrzeit in der Oberflaeche
 * (Einstellungen "format.datum" und "format.zeit.lang", gelesen von
 * Controller.getDateFormatGui() und getFormatTmZeitLang()).
 * Jede gueltige Aenderung wird sofort gespeichert.
 */
public class PanelEinstellungenFormate extends JPanel {

    public PanelEinstellungenFormate(Controller controller) {
        super(new BorderLayout());
        setName(controller.s("formate"));
        JPanel raster = new JPanel(new GridLayout(0, 2, 5, 5));
        raster.add(new JLabel(controller.s("datumsformat") + ":"));
        raster.add(new MusterFeld(controller, "format.datum", controller.getDateFormatGui()));
        raster.add(new JLabel(controller.s("zeitformat") + ":"));
        raster.add(new MusterFeld(controller, "format.zeit.lang", controller.getFormatTmZeitLang()));
        add(raster, BorderLayout.NORTH);
    }

    /** Feld fuer ein Muster von SimpleDateFormat; nur gueltige Muster werden gespeichert. */
    private static class MusterFeld extends EinstellungsFeld {

        MusterFeld(Controller controller, String key, String vorgabe) {
            super(controller, key, vorgabe);
        }

        @Override
        boolean gueltig(String wert) {
            try {
                new SimpleDateFormat(wert);
                return !wert.isEmpty();
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
    }
}
