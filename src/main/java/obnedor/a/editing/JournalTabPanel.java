/*
 * Builds a tabbed panel whose first tab is a list view (PE_TAB) configured by a
 * ParticipantConfigPanel, and whose later tabs hold ParticipantEditPanel forms for single rows.
 * The constructor registers this panel as the configuration's tab listener, so the
 * InterfaceOpenReiter callbacks come back here. The edit forms are kept in openTabs, and tabClose
 * maps a tab index to a list position by subtracting tabOffset. Opening and deleting tabs both go
 * through TmTabReiter with the same list, pane and offset.
 */
package obnedor.a.editing;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.gui.reiter.TmTabReiter;

/**
 * This Panel is around other Panels
 *
 *
 */
@SuppressWarnings("serial")
public class JournalTabPanel extends javax.swing.JPanel implements InterfaceOpenReiter {

    protected Controller controller;
    private boolean formReady = false;

    /**
     * Static, so it is shared by all instances and overwritten by each new one with its
     * configuration's tree name.
     */
    public static String treeName;

    private PE_TAB tabPanel;
    /**
     * Raw list of InterfacePanel_Edit forms; tabClose expects entry i to belong to tab i +
     * tabOffset.
     */
    private List openTabs = new ArrayList();
    /**
     * The one fixed list tab added in the constructor sits at index 0, so edit tabs start at index
     * 1.
     */
    private int tabOffset = 1;

    /**
     * Creates new form JournalTabPanel
     */
    public JournalTabPanel(final Controller controller) {
        // Must run first, because tabbedPane is created here and used further down.
        initComponents();

        this.controller = controller;

        ParticipantConfigPanel configurator = new ParticipantConfigPanel(this.controller);
        configurator.getConfig().setReiterListener(this);
        tabPanel = new PE_TAB(controller, configurator, null, this);
        tabPanel.refreshForm();

        tabbedPane.add(controller.s("journal"), tabPanel.getPanel());

        // Read after the configurator's own constructor has run configure, so it holds the value
        // set there from controller.s("testteiln_pl").
        treeName = configurator.getConfig().getJtreeName();

        formReady = true;
    }

    private InterfacePanel_Edit createEditPanel(DataboxZeile zeile) {
        return new ParticipantEditPanel(controller, this, zeile);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        tabbedPane = new javax.swing.JTabbedPane();

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }

    public void openTab(DataboxZeile dataRow) {
        // A new edit form is built on every call and handed to TmTabReiter together with the
        // shared tab list.
        InterfacePanel_Edit editForm = createEditPanel(dataRow);
        TmTabReiter.openTab(controller, dataRow, openTabs, tabbedPane, editForm, tabOffset);
    }

    @Override
    public void refreshTabName(Component tabReiterPanel, String titel) {
        TmTabReiter.refreshTabName(tabReiterPanel, titel, tabbedPane);
    }

    @Override
    public void refreshTabelle(DataboxZeile dataRow) {
        tabPanel.refreshTabelle(dataRow);
    }

    @Override
    public void tabClose(int index) {
        // Converts the pane index to a list index, e.g. closing tab 3 removes openTabs entry 2;
        // index 0 would give -1, and ArrayList.get then throws IndexOutOfBoundsException.
        InterfacePanel_Edit tab = (InterfacePanel_Edit) openTabs.get(index - tabOffset);
        openTabs.remove(tab);
    }

    public void deleteObjGui(DataboxZeile selObj) {
        TmTabReiter.deleteObjGui(selObj, openTabs, tabbedPane, tabOffset);
    }

    private javax.swing.JTabbedPane tabbedPane;

}
