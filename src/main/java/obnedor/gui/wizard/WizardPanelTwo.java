package obnedor.gui.wizard;

import java.awt.BorderLayout;

import obnedor.CoroController;
import obnedor.a.editing.PersonEditPanel;
import obnedor.panels.PersonPanel;
import obnedor.testung.TestEditDialog;

import tmtemplate.einstellungen.PanelNummirierung;
import tmtemplate.gui.wizard.DialogWizard_Panel;

/**
 * Wizard-Seite 2: Nummerierung der Testungen, Testteilnehmer und des Testpersonals.
 */
public class WizardPanelTwo extends DialogWizard_Panel {

    public WizardPanelTwo(CoroController c) {
        setLayout(new BorderLayout());
        PanelNummirierung nummerierung = new PanelNummirierung(c);
        nummerierung.addItem(c.s("testungen"), TestEditDialog.numberPrefixKey, TestEditDialog.numberKey);
        nummerierung.addItem(c.s("testteiln_pl"), PersonEditPanel.NUM_PREFIX_SETTING, PersonEditPanel.NUM_NUMMER_SETTING);
        nummerierung.addItem(c.s("testpersonal"), PersonPanel.prefixKey, PersonPanel.numberKey);
        add(nummerierung, BorderLayout.CENTER);
    }

    /**
     * Die Felder der Seite speichern jede Änderung sofort, hier bleibt nichts zu tun.
     */
    @Override
    public void speichern() {
    }
}
