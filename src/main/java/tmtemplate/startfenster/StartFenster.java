package tmtemplate.startfenster;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * Startfenster: rahmenloses Fenster mit dem Logo und der Version, solange das Programm startet.
 * Es ist sofort nach dem Erzeugen sichtbar.
 */
public class StartFenster extends JWindow {

    /**
     * Zeigt das Startfenster mittig auf dem Bildschirm.
     *
     * @param version Version, unter dem Logo angezeigt
     * @param image   Logo
     */
    public StartFenster(String version, ImagePanel image) {
        JLabel versionLabel = new JLabel(version, SwingConstants.CENTER);
        versionLabel.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        JPanel inhalt = new JPanel(new BorderLayout());
        inhalt.setBorder(BorderFactory.createEtchedBorder());
        inhalt.add(image, BorderLayout.CENTER);
        inhalt.add(versionLabel, BorderLayout.SOUTH);
        setContentPane(inhalt);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Schließt das Startfenster.
     */
    public void hideStartFenster() {
        setVisible(false);
        dispose();
    }
}
