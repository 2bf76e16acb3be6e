package obnedor.panels.detail;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * DetailPanel
 *
 * Detailpanel fuer die Einstellungsliste. Zeigt die ersten beiden Felder der
 * gewaehlten DataboxZeile an.
 *
 * <pre>
 * Interface mit Methoden<ul><li>
 * JPanel getPanel()
 * void showDataboxZeile(List dList)
 * void setPanelTabelle(PanelEinstellungListe panelTabelle)
 * PanelEinstellungListeConfig getConfig()</ul>
 * </pre>
 *
 */
public class DetailPanel extends JPanel implements InterfacePanelEinstellungen_Detail {

    /**
     * Klasse Config
     */
    private PanelEinstellungListeConfig config;

    // =========== Eigene Parameter 
    private Controller kontrolle;
    private PanelEinstellungListe listPanel;
    private DataboxZeile actualZeile;

    {
        // Instance initializers run before the constructor body, so config already exists when
        // configureList() fills it.
        config = new PanelEinstellungListeConfig();
    }
    /**
     * true bedeutet fertig initialisiert
     */
    private boolean status = false;

    /**
     * Konstruktor, der Controller wird uebergeben. Alle noetigen Parameter
     * setzen.
     */
    public DetailPanel(Controller controller) {
        // The controller must be set before configureList(), which reads a text through it; a null
        // controller fails there.
        this.kontrolle = controller;
        // Verschiedene Parameter setzen
        this.initComponents();
        // actualZeile is still null here, so this only clears the placeholder texts set in
        // initComponents().
        resetFields();
        configureList();
        /* Status auf fertig setzen */
        status = true;
    } // end constructor

    private void configureList() {
        config.setJtreeName(kontrolle.s("testpersonal"));
        config.setJtreeIcon("16_16/user_16.png");
        config.setTabelleNummer(1100);
        config.setTabellenVariante(1);
        config.setFilter1Hide(false);
        config.setFilter2Hide(false);
        config.setMultiSelect(true);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(6);
        config.setButtonDublHide(true);
    }

    /**
     * Liefert ein neues Edit-Panel.
     */
    @Override
    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        // Klasse erzeugen und Controller uebergeben.
        return new TeilnehmerPanel(kontrolle, null, null);
    } // end getPanelEinstellung_Edit()

    /**
     * Textfeld loeschen und dann ggf. neu schreiben
     */
    private void resetFields() {
        jtfFirst.setText("");
        jtfSecond.setText("");
        if (actualZeile != null) {
            fillFields(actualZeile);
        }
    } // end resetFields()

    /**
     * Textfeld schreiben, ab der DataboxZeile z
     */
    private void fillFields(DataboxZeile z) {
        if (z == null) {
            return;
        } else {
            // The row must provide field 0 and field 1; further fields are not shown.
            jtfFirst.setText(z.get(0));
            jtfSecond.setText(z.get(1));
        }
    } // end fillFields()

    /**
     * Layout erzeugen.
     */
    private void initComponents() {
        jlFirst = new JLabel();
        jtfFirst = new JTextField();
        jlSecond = new JLabel();
        jtfSecond = new JTextField();

        //---- jlFirst ----
        jlFirst.setText("jLabel1");

        //---- jtfFirst ----
        jtfFirst.setEditable(false);
        jtfFirst.setText("jTextField1");

        //---- jlSecond ----
        jlSecond.setText("jLabel2");

        //---- jtfSecond ----
        jtfSecond.setEditable(false);
        jtfSecond.setText("jTextField2");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Both label/field rows share one parallel group, so they line up on the left; the first
        // field starts 616 wide and may grow without limit.
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup()
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jlFirst)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(jtfFirst, GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jlSecond)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(jtfSecond)))
                    .addContainerGap())
        );
        // Each row is baseline-aligned at preferred height; the flexible bottom gap takes extra
        // height, so the rows stay at the top.
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jlFirst)
                        .addComponent(jtfFirst, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jlSecond)
                        .addComponent(jtfSecond, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    } // end initComponents

    //========= Methoden, die benoetigt werden ====================================
    /**
     * Liefert dieses Panel.
     */
    @Override
    public JPanel getPanel() {
        return this;
    } // end getPanel

    /**
     * Liefert die Konfiguration der Liste.
     */
    @Override
    public PanelEinstellungListeConfig getConfig() {
        // Returns the field itself, not a copy, so a caller's changes affect this panel's
        // configuration.
        return config;
    } // end getConfig()

    /**
     * Merkt sich das Tabellenpanel, zu dem dieses Detailpanel gehoert.
     */
    @Override
    public void setPanelTabelle(PanelEinstellungListe panelTabelle) {
        listPanel = panelTabelle;
        return;
    } // end setPanelTabelle(PanelEinstellungListe panelTabelle)

    /**
     * Zeigt die erste DataboxZeile der Liste in den beiden Feldern an; bei
     * leerer Liste werden die Felder geleert.
     */
    @Override
    public void showDataboxZeile(List list) {
        // A null list throws here; an empty list clears both fields. Only the first entry is
        // shown, even with multi-select.
        if (list.isEmpty()) {
            actualZeile = null;
        } else {
            // A first entry that is not a DataboxZeile throws a ClassCastException; a null first
            // entry is treated like an empty list.
            actualZeile = (DataboxZeile) list.get(0);
        }
      // With no row, resetFields() clears both fields and skips fillFields() because actualZeile
      // is null.
      if (actualZeile == null) {
            resetFields();
        } else {
            fillFields(actualZeile);
        }
        return;
    } // end showDataboxZeile()

    // Variables declaration - do not modify
    private JLabel jlFirst;
    private JTextField jtfFirst;
    private JLabel jlSecond;
    private JTextField jtfSecond;
    // End of variables declaration

} // end DetailPanel
