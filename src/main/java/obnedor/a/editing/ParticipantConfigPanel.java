/*
 * Supplies the list configuration for the participant table and a read-only detail view of the
 * first selected row. The constructor runs in a set order: initComponents creates the fields,
 * refreshFields clears their placeholder text, and configure fills listConfig, which
 * JournalTabPanel then reads through getConfig. Selection changes arrive through showDataboxZeile,
 * which shows columns 0 and 1 of the first row or clears the fields when nothing is selected.
 * getPanelEinstellung_Edit returns an empty ParticipantEditPanel for adding a new row.
 */
package obnedor.a.editing;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * User form (configs)
 *
 *
 */
@SuppressWarnings("serial")
public class ParticipantConfigPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

    private Controller controller;
    /**
     * List panel handed in through setPanelTabelle.
     */
    private PanelEinstellungListe tabelle;
    /**
     * Created when the field is initialized, so it already exists when configure runs in the
     * constructor.
     */
    private PanelEinstellungListeConfig listConfig = new PanelEinstellungListeConfig();
    /**
     * First row of the latest selection, or null when the selection is empty.
     */
    private DataboxZeile selectedObject;

    private boolean initialized = false;

    public ParticipantConfigPanel(final Controller controller) {
        this.controller = controller;

        // The fields must exist before refreshFields writes to them, and clearing them replaces
        // the designer placeholder texts.
        initComponents();
        refreshFields();
        configure();

        initialized = true;
    }

    private void configure() {
        // The tree name comes from the controller's strings; the other settings below are fixed
        // values passed through unchanged.
        listConfig.setJtreeName(controller.s("testteiln_pl"));
        listConfig.setJtreeIcon("16_16/rechnungspositionen_16_16.png");
        listConfig.setTabelleNummer(1120);
        listConfig.setTabellenVariante(0);
        listConfig.setFilter1Hide(false);
        listConfig.setFilter2Hide(false);
        // Several rows can be selected at once, but showDataboxZeile displays only the first of
        // them.
        listConfig.setMultiSelect(true);
        listConfig.setPanelDetailHide(true);
        listConfig.setFeldNoDel(6);
        listConfig.setButtonDublHide(true);
    }

    /**
     * Gets panel for adding a new DataboxZeile
     *
     * @return edit panel
     */
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        // Both the tab owner and the row are null, which gives a form for a new entry that is not
        // tied to this panel.
        return new ParticipantEditPanel(controller, null, null);
    }

    /**
     * Updates fields based on selected DataboxZeile
     */
    private void refreshFields() {
        // Both fields are emptied first, so no old values stay visible when there is no selection.
        nameField.setText("");
        valueField.setText("");

        if (selectedObject != null) {
            showRow(selectedObject);
        }
    }

    /**
     * Displays fields for specified DataboxZeile
     *
     * @param selectedObject selected row
     */
    private void showRow(final DataboxZeile selectedObject) {
        // Returns without touching the fields on null; both callers in this class pass a non-null
        // row.
        if (selectedObject == null) {
            return;
        }

        // Column 0 fills the name field and column 1 the value field.
        nameField.setText(selectedObject.get(0));
        valueField.setText(selectedObject.get(1));
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        nameLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        detailLabel = new javax.swing.JLabel();
        valueField = new javax.swing.JTextField();

        nameLabel.setText("jLabel1");

        // Both text fields are display-only; the values can't be edited here.
        nameField.setEditable(false);
        nameField.setText("jTextField1");

        detailLabel.setText("jLabel2");

        valueField.setEditable(false);
        valueField.setText("jTextField2");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(nameField, javax.swing.GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(detailLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(valueField)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(detailLabel)
                    .addComponent(valueField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }

    public JPanel getPanel() {
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return listConfig;
    }

    public void setPanelTabelle(PanelEinstellungListe panelListe) {
        tabelle = panelListe;
    }

    /**
     * With three rows selected, only element 0 is shown; an empty list clears the fields, and a
     * null list fails on isEmpty.
     */
    public void showDataboxZeile(List liste) {
        if (liste.isEmpty()) {
            selectedObject = null;
        } else {
            selectedObject = (DataboxZeile) liste.get(0);
        }

        // This null branch also applies when the list's first element is itself null.
        if (selectedObject == null) {
            refreshFields();
        } else {
            showRow(selectedObject);
        }
    }

    private javax.swing.JLabel detailLabel;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JTextField nameField;
    private javax.swing.JTextField valueField;

}
