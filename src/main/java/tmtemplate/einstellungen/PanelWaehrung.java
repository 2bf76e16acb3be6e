package tmtemplate.einstellungen;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;

/**
 * Einstellungsseite Waehrung: das Waehrungszeichen (Einstellung "waehrung").
 * Jede Aenderung wird sofort gespeichert.
 */
public class PanelWaehrung extends JPanel {

    public PanelWaehrung(Controller controller) {
        super(new FlowLayout(FlowLayout.LEFT));
        setName(controller.s("waehrung"));
        add(new JLabel(controller.s("waehrung") + ":"));
        add(new EinstellungsFeld(controller, "waehrung", "€"));
    }
}
