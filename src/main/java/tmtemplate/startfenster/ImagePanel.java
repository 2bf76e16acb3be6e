package tmtemplate.startfenster;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panel, das ein Bild in Originalgröße zeichnet (Logo des Startfensters).
 */
public class ImagePanel extends JPanel {

    private final Image image;

    /**
     * @param image das Bild; seine Größe ist die bevorzugte Größe des Panels
     */
    public ImagePanel(Image image) {
        this.image = image;
        // Ein leeres oder fehlerhaftes Bild meldet -1 als Größe
        setPreferredSize(new Dimension(Math.max(0, image.getWidth(null)), Math.max(0, image.getHeight(null))));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(image, 0, 0, this);
    }
}
