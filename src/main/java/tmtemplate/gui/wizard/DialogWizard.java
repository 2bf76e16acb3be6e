package tmtemplate.gui.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

import tmtemplate.Controller;

/**
 * Einrichtungsassistent beim ersten Start: zeigt die Seiten von Controller.getWizardPanels(setupData)
 * nacheinander mit Zurück / Weiter / Fertigstellen. Beim Fertigstellen wird die Sprachwahl
 * ({@link DialogWizard_Panel_Lang#speichern()}) gespeichert, der Startzähler verlässt -10 und das Hauptfenster
 * (Controller.getGui()) wird gezeigt. Schließen ohne Fertigstellen beendet das Programm.
 */
public class DialogWizard extends JDialog {

    private final Controller controller;
    private final List<Component> seiten = new ArrayList<>();
    private final CardLayout karten = new CardLayout();
    private final JPanel seitenPanel = new JPanel(karten);
    private final JButton zurueckButton;
    private final JButton weiterButton;
    private final JButton fertigButton;
    private int seite = 0;

    /**
     * @param c         Controller
     * @param setupData an Controller.getWizardPanels weitergegeben (mit Sprachseite)
     */
    public DialogWizard(Controller c, boolean setupData) {
        super(c.getGui(), c.s("einrichtungsassistent"), true);
        this.controller = c;
        for (Object o : c.getWizardPanels(setupData)) {
            seiten.add((Component) o);
            seitenPanel.add((Component) o, "" + (seiten.size() - 1));
        }
        seitenPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        zurueckButton = new JButton(c.s("zurueck"));
        weiterButton = new JButton(c.s("weiter"));
        fertigButton = new JButton(c.s("fertigstellen"));
        zurueckButton.addActionListener(e -> zeigeSeite(seite - 1));
        weiterButton.addActionListener(e -> zeigeSeite(seite + 1));
        fertigButton.addActionListener(e -> fertigstellen());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(zurueckButton);
        buttons.add(weiterButton);
        buttons.add(fertigButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(seitenPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        // Ein erster Start ohne Fertigstellen ist nicht eingerichtet: Programm beenden
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        zeigeSeite(0);
        pack();
        setMinimumSize(new Dimension(500, 350));
        setLocationRelativeTo(null);
    }

    private void zeigeSeite(int nr) {
        seite = nr;
        karten.show(seitenPanel, "" + nr);
        zurueckButton.setEnabled(nr > 0);
        weiterButton.setEnabled(nr < seiten.size() - 1);
        fertigButton.setEnabled(nr >= seiten.size() - 1);
    }

    /**
     * Die Sprachwahl wird gespeichert, die Einrichtung gilt als erledigt, das Hauptfenster erscheint.
     * Die übrigen Seiten speichern jede Änderung sofort.
     */
    private void fertigstellen() {
        for (Component s : seiten) {
            if (s instanceof DialogWizard_Panel_Lang) {
                ((DialogWizard_Panel_Lang) s).speichern();
            }
        }
        controller.getData().getInstallation().getInstallation().setStarts(1);
        controller.getData().speichern();
        dispose();
        controller.getGui().setVisible(true);
    }
}
