/*
 * Second wizard page: one numbering panel with three entries, for tests, test participants and
 * test staff.
 */
package obnedor.gui.wizard;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import obnedor.CoroController;
import obnedor.a.editing.PersonEditPanel;
import obnedor.panels.PersonPanel;
import obnedor.testung.TestEditDialog;

import tmtemplate.einstellungen.PanelNummirierung;

/**
 * Wizard-Seite 2: Nummerierung der Testungen, Testteilnehmer und des Testpersonals.
 */
public class WizardPanelTwo extends JPanel {

    public WizardPanelTwo(CoroController c) {
        setLayout(new BorderLayout());
        PanelNummirierung nummerierung = new PanelNummirierung(c);
        // Each entry pairs a translated label with the prefix and number setting keys taken from
        // TestEditDialog, PersonEditPanel and PersonPanel.
        nummerierung.addItem(c.s("testungen"), TestEditDialog.numberPrefixKey, TestEditDialog.numberKey);
        nummerierung.addItem(c.s("testteiln_pl"), PersonEditPanel.NUM_PREFIX_SETTING, PersonEditPanel.NUM_NUMMER_SETTING);
        nummerierung.addItem(c.s("testpersonal"), PersonPanel.prefixKey, PersonPanel.numberKey);
        add(nummerierung, BorderLayout.CENTER);
    }
}
