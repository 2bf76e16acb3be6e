package obnedor.gui.wizard;

import java.awt.GridLayout;

import javax.swing.JPanel;

import obnedor.CoroController;
import obnedor.dialogs.DictFilteredSelection;
import obnedor.dialogs.DictSelection;

/**
 * Wizard-Seite 3: Firmen und Abteilungen.
 */
public class WizardPanelThree extends JPanel {

    public WizardPanelThree(CoroController c) {
        setLayout(new GridLayout(1, 2));
        add(new DictSelection(c, 4091, 0));
        add(new DictFilteredSelection(c, 4091, 0, 4092, 0, null));
    }
}
