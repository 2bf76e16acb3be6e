/*
 * Holds the program's controller state and its wizard pages. A current DataboxZeile is kept here
 * for other code to set and read. getWizardPanels builds a new page list on each call: a language
 * page first when setupData is true, then the program's three wizard pages in a fixed order.
 */
package obnedor;

import java.util.ArrayList;
import java.util.List;

import obnedor.gui.wizard.WizardPanelOne;
import obnedor.gui.wizard.WizardPanelThree;
import obnedor.gui.wizard.WizardPanelTwo;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.wizard.DialogWizard_Panel_Lang;

/**
 * Controller des Programms.
 */
public class CoroController extends Controller {

    /**
     * Starts as null and stays null until setCurrentRow is called, so callers of getCurrentRow
     * must handle null.
     */
    private DataboxZeile currentRow = null;

    public DataboxZeile getCurrentRow() {
        return currentRow;
    }

    public void setCurrentRow(DataboxZeile row) {
        this.currentRow = row;
    }

    /**
     * Konstruktor
     *
     * @param programName Programmname
     * @param version     Version
     */
    public CoroController(String programName, String version) {
        super(programName, version);
    }

    @Override
    public List getWizardPanels(boolean setupData) {
        // A fresh raw list is built on each call, so the callers never share page instances.
        List wizPanels = new ArrayList();
        // The language page is added only for the setup run, where it is the first entry ahead of
        // the three program pages.
        if (setupData) {
            wizPanels.add(new DialogWizard_Panel_Lang(this));
        }
        WizardPanelOne wizOne = new WizardPanelOne(this);
        WizardPanelTwo wizTwo = new WizardPanelTwo(this);
        WizardPanelThree wizThree = new WizardPanelThree(this);

        wizPanels.add(wizOne);
        wizPanels.add(wizTwo);
        wizPanels.add(wizThree);

        return wizPanels;
    }

}
