/*
 * Detail panel for the settings list framework. It supplies a list configuration, hands out a
 * ParticipantEditPanel for editing, and shows fields 0 and 1 of the selected row in two read-only
 * text fields. The framework passes its list panel in through setPanelTabelle. It sends each
 * selection through showDataboxZeile, which keeps only the first row. The constructor's order
 * matters: the config object exists before configureList fills it, and initComponents creates the
 * text fields before refreshFields writes to them.
 */
package obnedor.editor.detail;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public class InvoicePositionDetailPanel
    extends javax.swing.JPanel
    implements InterfacePanelEinstellungen_Detail {
  /** The controller. */
  private Controller controller;

  private PanelEinstellungListe panelListe;

  /**
   * This is created before anything else in the constructor. getConfig hands back this same
   * instance every time, so a caller's changes to it persist.
   */
  private PanelEinstellungListeConfig config;

  /**
   * Das aktuell ausgwählte Objekt, das detailliert angezeigt wird.
   */
  private DataboxZeile zeile;

  private boolean initialized = false;

  private javax.swing.JLabel jLabel1;
  private javax.swing.JLabel jLabel2;
  private javax.swing.JTextField jTextField1;
  private javax.swing.JTextField jTextField2;


  /** Creates new form.
   * @param controller */
  public InvoicePositionDetailPanel(Controller controller) {
    config = new PanelEinstellungListeConfig();
    this.controller = controller;
    // The text fields must exist before refreshFields. Since zeile is still null at this point,
    // refreshFields only clears the placeholder texts.
    initComponents();
    refreshFields();
    // The controller must already be assigned here, since the tree name is a localized string
    // taken from it.
    configureList();
    initialized = true;
  }

  private void configureList() {
    //Konfiguration der Tabelle
    config.setJtreeName(controller.s("testteiln_pl"));
    config.setJtreeIcon("16_16/rechnungspositionen_16_16.png");
    config.setTabelleNummer(1120);
    config.setTabellenVariante(1);
    config.setFilter1Hide(false);
    config.setFilter2Hide(false);
    // Several rows may be selected at once, but showDataboxZeile displays only the first.
    config.setMultiSelect(true);
    config.setPanelDetailHide(true);
    config.setFeldNoDel(6);
    config.setButtonDublHide(true);
  }

  @Override
  public InterfacePanel_Edit getPanelEinstellung_Edit() {
    // Each call builds a fresh ParticipantEditPanel from the controller alone, passing null for
    // both other arguments.
    return new ParticipantEditPanel(this.controller, null, null);
  }

  private void refreshFields() {
    // Clearing first means a null selection leaves both fields empty instead of showing the
    // previous row.
    jTextField1.setText("");
    jTextField2.setText("");
    if (zeile != null) {
      fillFields(zeile);
    }
  }

  private void fillFields(DataboxZeile zeile) {
    if (zeile == null) {
      return;
    }
    // Field 0 of the row goes to the first text field and field 1 to the second.
    jTextField1.setText(zeile.get(0));
    jTextField2.setText(zeile.get(1));
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    jLabel1 = new javax.swing.JLabel();
    jTextField1 = new javax.swing.JTextField();
    jLabel2 = new javax.swing.JLabel();
    jTextField2 = new javax.swing.JTextField();

    jLabel1.setText("jLabel1");

    // The field is read-only, so the panel displays values and the user cannot edit them here.
    jTextField1.setEditable(false);
    jTextField1.setText("jTextField1");

    jLabel2.setText("jLabel2");

    jTextField2.setEditable(false);
    jTextField2.setText("jTextField2");

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // The two label/field pairs are stacked. Each field sits after its label with an
    // unrelated-component gap, and the first field prefers 616 pixels and may grow without limit.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addComponent(jLabel1)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jTextField1, javax.swing.GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
          .addGroup(layout.createSequentialGroup()
            .addComponent(jLabel2)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jTextField2)))
        .addContainerGap())
    );
    // Each label shares a baseline row with its field. The final gap can grow, so extra height
    // collects below the fields.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel1)
          .addComponent(jTextField1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel2)
          .addComponent(jTextField2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }// </editor-fold>//GEN-END:initComponents

  @Override
  public JPanel getPanel() {
    // The framework embeds this panel directly; no wrapper is created.
    return this;
  }

  @Override
  public PanelEinstellungListeConfig getConfig() {
    return config;
  }

  @Override
  public void setPanelTabelle(PanelEinstellungListe panel) {
    this.panelListe = panel;
  }

  @Override
  public void showDataboxZeile(List objZeilen) {
    // An empty list clears the display. Otherwise only element 0 is shown, so three selected rows
    // show just the first. The list must not be null, because isEmpty is called on it, and its
    // first element must be a DataboxZeile or null for the cast.
    if (objZeilen.isEmpty()) {
      this.zeile = null;
    } else {
      this.zeile = (DataboxZeile) objZeilen.get(0);
    }
    // A null first element leaves zeile null, so the fields are cleared rather than filled.
    if (zeile == null) {
      refreshFields();
    } else {
      fillFields(zeile);
    }
  }
}
