/*
 * First wizard page: the format settings panel above the currency panel, both built from the same
 * controller.
 */
package obnedor.gui.wizard;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import obnedor.CoroController;

import tmtemplate.einstellungen.PanelEinstellungenFormate;
import tmtemplate.einstellungen.PanelWaehrung;

/**
 * Wizard-Seite 1: Formate und Währung.
 */
public class WizardPanelOne extends JPanel {

    public WizardPanelOne(CoroController c) {
        setLayout(new BorderLayout());
        add(new PanelEinstellungenFormate(c), BorderLayout.NORTH);
        add(new PanelWaehrung(c), BorderLayout.CENTER);
    }
}
