package tmtemplate.gui.andere;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.SwingUtilities;

/**
 * FlowLayout, das in der Breite des Containers umbricht und die Höhe aller Zeilen anfordert,
 * damit eine Knopfleiste oben oder unten im BorderLayout keine Knöpfe abschneidet.
 */
public class FlowLayoutUmbruch extends FlowLayout {

    public FlowLayoutUmbruch(int align) {
        super(align);
    }

    @Override
    public Dimension preferredLayoutSize(Container target) {
        synchronized (target.getTreeLock()) {
            Insets rand = target.getInsets();
            // vor dem ersten Layout ist die Breite 0: dann eine Zeile
            int max = target.getWidth() == 0 ? Integer.MAX_VALUE
                    : target.getWidth() - rand.left - rand.right - 2 * getHgap();
            int breite = 0;
            int x = 0;
            int zeile = 0;
            int hoehe = 0;
            for (Component k : target.getComponents()) {
                if (!k.isVisible()) {
                    continue;
                }
                Dimension d = k.getPreferredSize();
                // umbrechen wie FlowLayout.layoutContainer
                if (x > 0 && x + d.width > max) {
                    hoehe += zeile + getVgap();
                    x = 0;
                    zeile = 0;
                }
                x += (x > 0 ? getHgap() : 0) + d.width;
                zeile = Math.max(zeile, d.height);
                breite = Math.max(breite, x);
            }
            return new Dimension(breite + rand.left + rand.right + 2 * getHgap(),
                    hoehe + zeile + rand.top + rand.bottom + 2 * getVgap());
        }
    }

    @Override
    public void layoutContainer(Container target) {
        super.layoutContainer(target);
        // neue Breite, andere Zahl der Zeilen: die passende Höhe anfordern
        if (target.getHeight() != preferredLayoutSize(target).height) {
            SwingUtilities.invokeLater(target::revalidate);
        }
    }
}
