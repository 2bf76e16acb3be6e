/*
 * Third wizard page: a tabbed pane holding a DictSelection on table 4091 and a
 * DictFilteredSelection built on tables 4091 and 4092.
 */
package obnedor.gui.wizard;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import obnedor.CoroController;
import obnedor.dialogs.DictFilteredSelection;
import obnedor.dialogs.DictSelection;

/**
 * Wizard-Seite 3: Firmen und Abteilungen.
 */
public class WizardPanelThree extends JPanel {

    public WizardPanelThree(CoroController c) {
        setLayout(new BorderLayout());
        JTabbedPane tabs = new JTabbedPane();
        JPanel firmen = new DictSelection(c, 4091, 0);
        // Each tab title is the panel's component name.
        tabs.addTab(firmen.getName(), firmen);
        JPanel abteilungen = new DictFilteredSelection(c, 4091, 0, 4092, 0, null);
        tabs.addTab(abteilungen.getName(), abteilungen);
        add(tabs, BorderLayout.CENTER);
    }
}
