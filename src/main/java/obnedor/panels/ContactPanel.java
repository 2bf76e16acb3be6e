/*
 * Builds a panel of two stacked halves, an empty address area above and an empty contact-data area
 * below, when the object is constructed. loadContacts then creates a TmPanelAdressen and a
 * TmPanelKontaktdaten for the given form index and hands each one its matching half through
 * integrateIn.
 */
package obnedor.panels;

import java.awt.GridLayout;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.standard.TmPanelAdressen;
import tmtemplate.gui.standard.TmPanelKontaktdaten;

public class ContactPanel extends JPanel {

    /**
     * Static, so all instances share it, and each constructor call overwrites it with the
     * controller's text for "kontaktdaten".
     */
    public static String contactTitle = "";
    private Controller controller;
    private boolean initialised = false;
    private JPanel addressPanel;
    private JPanel contactPanel;
    
    public ContactPanel(Controller controller) {
        // Runs before controller is assigned, which works because building the layout never uses
        // it.
        initComponents();
        this.controller = controller;
        contactTitle = this.controller.s("kontaktdaten");
        initialised = true;
    }
    
    /**
     * Both helper panels get the same controller and form index, and tabZeile is passed to
     * neither.
     */
    public void loadContacts(DataboxZeile tabZeile, int tabZeileFormIndex) {
        TmPanelAdressen panelAdressen = new TmPanelAdressen(
                controller,
                tabZeileFormIndex,
                1101, 0,
                1102, 0,
                1103, 0);
        panelAdressen.integrateIn(addressPanel);
        TmPanelKontaktdaten panelKontaktdaten = new TmPanelKontaktdaten(
                controller,
                tabZeileFormIndex,
                1104, 0,
                1105, 0,
                1106, 0);
        panelKontaktdaten.integrateIn(contactPanel);
        if (tabZeile == null) {
            return;
        }
    }
    
    public void saveContacts(DataboxZeile tabZeile) {
    }
    
    private void initComponents() {
        addressPanel = new JPanel();
        contactPanel = new JPanel();

        // Two rows and one column give each half the same height.
        this.setLayout(new GridLayout(2, 1));

        GroupLayout addressPanelLayout = new GroupLayout(addressPanel);
        addressPanel.setLayout(addressPanelLayout);
        // A gap of minimum 0, preferred 601 and unbounded maximum makes the empty placeholder
        // prefer 601 wide while letting it shrink or grow; the vertical gap does the same with
        // 272.
        addressPanelLayout.setHorizontalGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 601, Short.MAX_VALUE)
        );
        addressPanelLayout.setVerticalGroup(addressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 272, Short.MAX_VALUE)
        );

        this.add(addressPanel);

        // Same sizing as the address half.
        GroupLayout contactPanelLayout = new GroupLayout(contactPanel);
        contactPanel.setLayout(contactPanelLayout);
        contactPanelLayout.setHorizontalGroup(contactPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 601, Short.MAX_VALUE)
        );
        contactPanelLayout.setVerticalGroup(contactPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 272, Short.MAX_VALUE)
        );

        this.add(contactPanel);
    }
    
}
