/*
 * Panel that draws one image scaled to fit inside its current size, keeping the aspect ratio and
 * centering it, on every repaint.
 */
package tmtemplate.databox.images;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Zeigt ein Bild auf die Größe des Panels skaliert, mit gleichem Seitenverhältnis, mittig.
 */
public class ScalablePane extends JPanel {

    private static final long serialVersionUID = 1L;

    private final Image image;

    public ScalablePane(Image image) {
        this.image = image;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Passing the panel as observer means an image that is still loading reports -1 here and
        // triggers a repaint once it is ready.
        int iw = image.getWidth(this);
        int ih = image.getHeight(this);
        // Skips drawing until the image size is known, which avoids dividing by zero or a negative
        // size.
        if (iw <= 0 || ih <= 0) {
            return;
        }
        // The smaller ratio makes the image fit both ways: a 400x300 panel and an 800x400 image
        // give min(0.5, 0.75) = 0.5, so 400x200 drawn at (0, 50).
        double faktor = Math.min((double) getWidth() / iw, (double) getHeight() / ih);
        int w = (int) (iw * faktor);
        int h = (int) (ih * faktor);
        // Works on a copy so the interpolation hint does not stay on the caller's Graphics; the
        // copy is disposed after drawing.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(image, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h, this);
        g2.dispose();
    }
}
