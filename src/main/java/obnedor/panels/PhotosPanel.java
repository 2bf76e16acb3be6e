package obnedor.panels;

import java.awt.GridLayout;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.standard.TmPanelFotos;

/**
 * Panel fuer die Fotos. Die Fotos werden mit der Klasse TmPanelFotos
 * integriert.
 */
public class PhotosPanel extends JPanel {

    public static String photosTitle = "";
    private Controller controller;
    private boolean initialized = false;
    private JPanel topPanel;
    private JPanel bottomPanel;

    /**
     * Konstruktor erzeugt die Grafik neu.
     */
    public PhotosPanel(Controller controller) {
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
        photosTitle = controller.s("fotos");
    }

    /**
     * Wird mit der Zeile und der Selektionsnummer aufgerufen und integriert das
     * Panel fuer die Fotos dieser Selektion.
     */
    public void showZeile(DataboxZeile z, int selektionsNummer) {
        // Panel fuer Fotos mit Werten laden
        TmPanelFotos panel = new TmPanelFotos(controller, selektionsNummer, 1112,0, false,0,0);
        panel.hideFilter();
        panel.setTitle(null);
        panel.integrateIn(topPanel);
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
        topPanel = new JPanel();
        bottomPanel = new JPanel();

        //======== this ========
        setLayout(new GridLayout(2, 0));

        //======== topPanel ========
        {
            GroupLayout topPanelLayout = new GroupLayout(topPanel);
            topPanel.setLayout(topPanelLayout);
            topPanelLayout.setHorizontalGroup(
                topPanelLayout.createParallelGroup()
                    .addGap(0, 400, Short.MAX_VALUE)
            );
            topPanelLayout.setVerticalGroup(
                topPanelLayout.createParallelGroup()
                    .addGap(0, 150, Short.MAX_VALUE)
            );
        }
        add(topPanel);

        //======== bottomPanel ========
        {
            GroupLayout bottomPanelLayout = new GroupLayout(bottomPanel);
            bottomPanel.setLayout(bottomPanelLayout);
            bottomPanelLayout.setHorizontalGroup(
                bottomPanelLayout.createParallelGroup()
                    .addGap(0, 601, Short.MAX_VALUE)
            );
            bottomPanelLayout.setVerticalGroup(
                bottomPanelLayout.createParallelGroup()
                    .addGap(0, 228, Short.MAX_VALUE)
            );
        }
        add(bottomPanel);

    } // end initLayout
}
