package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;

/**
 * Einstellungsseite Nummerierung: je Eintrag Praefix und letzte vergebene
 * Nummer. Die Formulare schlagen Praefix + (Nummer + 1) vor.
 * Jede Aenderung wird sofort gespeichert.
 */
public class PanelNummirierung extends JPanel {

    private final Controller controller;
    private final JPanel raster = new JPanel(new GridLayout(0, 3, 5, 5));

    public PanelNummirierung(Controller controller) {
        super(new BorderLayout());
        this.controller = controller;
        setName(controller.s("nummerierung"));
        raster.add(new JLabel());
        raster.add(new JLabel(controller.s("praefix")));
        raster.add(new JLabel(controller.s("letzte_nummer")));
        add(raster, BorderLayout.NORTH);
    }

    /**
     * Zeile fuer eine Nummerierung.
     *
     * @param label     Bezeichnung
     * @param prefixKey Einstellung des Praefixes
     * @param numberKey Einstellung der letzten vergebenen Nummer
     */
    public void addItem(String label, String prefixKey, String numberKey) {
        raster.add(new JLabel(label));
        raster.add(new EinstellungsFeld(controller, prefixKey, ""));
        raster.add(new EinstellungsFeld(controller, numberKey, "0") {
            @Override
            boolean gueltig(String wert) {
                return wert.matches("\\d+");
            }
        });
    }
}
