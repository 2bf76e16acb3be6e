/*
 * Embeds a TmPanelFotos view for one record, chosen by zeilenId, into the content area. The
 * constructor's order matters: initLayout creates contentPanel, the fields are assigned, and then
 * setupFotos builds the photo panel and integrates it into contentPanel. Changes in the photo
 * panel are reported to a SubpanelRefreshListener that wraps this panel.
 */
package obnedor.a.editing;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.standard.TmPanelFotos;

/**
 * Panel für die Fotos.
 *
 */
public class FotoPanel extends javax.swing.JPanel {

  /**
   * The field is static, so every FotoPanel shares the localized title written by the most recent
   * construction.
   */
  public static String title;

  /** The controller. */
  private Controller controller;

  InterfacePanel_Edit editPanel;
  private DataboxZeile currentZeile;

  private String timestamp;

  private int zeilenId;

  private int selectedIndex = -1;

  private boolean initialized = false;

  private JPanel contentPanel;

  public FotoPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile zeile, int zeilenId, String timestamp) {
    // This must run first, because setupFotos integrates into contentPanel, which initLayout
    // creates.
    initLayout();
    this.controller = controller;
    this.editPanel = editPanel;
    this.currentZeile = zeile;
    this.zeilenId = zeilenId;
    this.timestamp = timestamp;
    // The controller, zeilenId and currentZeile must be assigned before this call, since
    // setupFotos reads all three.
    setupFotos();
    setupEvents();
    // The flag is set only after setup, so it stays false while setupFotos and setupEvents run.
    initialized = true;
  }

  private void setupFotos() {
    title = controller.s("fotos");
    // Das TmPanel für die Fotos
    TmPanelFotos panelFotos = new TmPanelFotos(
      controller, zeilenId,
      1122, 0, false, 0, 0);
    // Refresh events from the photo panel reach a listener that holds this panel.
    panelFotos.setListener(new SubpanelRefreshListener(this));
    panelFotos.integrateIn(contentPanel);
    // A null record skips showZeile, which also returns early on null itself.
    if (currentZeile != null) {
      showZeile(currentZeile);
    }
  }

  public void showZeile(DataboxZeile zeile) {
    if (zeile == null) {
      return;
    }
  }

  public void updateZeile(DataboxZeile zeile) {
  }

  private void setupEvents() {
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">
  private void initLayout() {

    // contentPanel gets no children here. It is only the host that setupFotos fills, with a
    // preferred size of 818 by 482 that may grow without limit.
    contentPanel = new javax.swing.JPanel();

    javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
    contentPanel.setLayout(contentPanelLayout);
    contentPanelLayout.setHorizontalGroup(
      contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGap(0, 818, Short.MAX_VALUE)
    );
    contentPanelLayout.setVerticalGroup(
      contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGap(0, 482, Short.MAX_VALUE)
    );

    // The outer layout puts container gaps on every side of contentPanel and lets it stretch both
    // ways.
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addContainerGap())
    );
  }
  // </editor-fold>
}
