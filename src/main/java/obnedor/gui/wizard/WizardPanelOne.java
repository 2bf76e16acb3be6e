package obnedor.gui.wizard;

import java.awt.BorderLayout;

import obnedor.CoroController;

import tmtemplate.einstellungen.PanelEinstellungenFormate;
import tmtemplate.einstellungen.PanelWaehrung;
import tmtemplate.gui.wizard.DialogWizard_Panel;

/**
 * Wizard-Seite 1: Formate und Währung.
 */
public class WizardPanelOne extends DialogWizard_Panel {

    public WizardPanelOne(CoroController c) {
        setLayout(new BorderLayout());
        add(new PanelEinstellungenFormate(c), BorderLayout.NORTH);
        add(new PanelWaehrung(c), BorderLayout.CENTER);
    }

    /**
     * Die Felder der Seite speichern jede Änderung sofort, hier bleibt nichts zu tun.
     */
    @Override
    public void speichern() {
    }
}
