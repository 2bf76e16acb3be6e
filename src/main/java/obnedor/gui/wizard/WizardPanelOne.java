package obnedor.gui.wizard;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import obnedor.CoroController;

import tmtemplate.einstellungen.PanelEinstellungenFormate;
import tmtemplate.einstellungen.PanelWaehrung;

/**
 * Wizard-Seite 1: Formate und Währung.
 */
public class WizardPanelOne extends JPanel {

    public WizardPanelOne(CoroController c) {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(new PanelEinstellungenFormate(c));
        add(new PanelWaehrung(c));
    }
}
