package obnedor.panels;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.standard.TmPanelMerkmale;

/**
 * Panel fuer die weiteren Merkmale. Die Merkmale werden mit der Klasse
 * TmPanelMerkmale integriert.
 */
public class FeaturesPanel extends JPanel {

    public static String featuresTitle = "";
    private Controller controller;
    private boolean initialized = false;
    private JPanel container;

    /**
     * Konstruktor erzeugt die Grafik neu.
     */
    public FeaturesPanel(Controller controller) {
        // Das Layout definiieren
        initLayout();
        // Der Controller wird uebergeben
        this.controller = controller;
        // Der Titel wird geladen.
        loadTitle();
        /* Initialisierung true setzen */
        initialized = true;
    }

    /**
     * Titel laden.
     */
    private void loadTitle() {
        // Titel
        featuresTitle = controller.s("weitere_merkmale");
    }

    /**
     * Wird mit der Zeile und der Selektionsnummer aufgerufen und integriert das
     * Panel fuer die Merkmale dieser Selektion.
     */
    public void showZeile(DataboxZeile z, int selektionsNummer) {
        // Panel fuer Merkmale mit Werten laden
        TmPanelMerkmale panel = new TmPanelMerkmale(controller, selektionsNummer, 1107, 0, 1108, 0, 1109, 0);
        panel.integrateIn(container);
        if (z==null) return;
    }

    /**
     * Derzeit ohne Funktion.
     */
    public void setZeile(DataboxZeile z) {
    }

    /**
     * Layout einrichten.
     */
    private void initLayout() {
        // Gui
        container = new JPanel();

        //======== container ========
        GroupLayout layout = new GroupLayout(container);
        container.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
            .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup()
            .addGap(0, 300, Short.MAX_VALUE)
        );

        //======== this ========
        layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                .addComponent(container, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup()
                .addComponent(container, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

    } // end initLayout
}
