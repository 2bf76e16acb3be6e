/*
 * Lists one owner's photos using the row handling of TmPanelZeilen, and adds a main-photo column
 * drawn as a checkbox, a button that sets the main photo, and a preview on the east side. Adding a
 * photo copies the chosen file into controller.getImageVerz() under a generated name kept in field
 * 3, with the original file name in field 4 as its label. Field 7 holds "J" or "N", and
 * setHauptfoto leaves exactly one "J" among the owner's rows. Removing a row also deletes its
 * copied file.
 */
package tmtemplate.gui.standard;

import java.awt.BorderLayout;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.TableCellRenderer;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/**
 * Fotos eines Besitzers. Ein gewähltes Bild wird in das Bilderverzeichnis (Controller.getImageVerz()) kopiert.
 * Zeilen in tabNr: 0 Id des Besitzers, 3 Dateiname im Bilderverzeichnis, 4 Bezeichnung, 7 Hauptfoto "J"/"N".
 * Das erste Foto eines Besitzers wird sein Hauptfoto.
 */
public class TmPanelFotos extends TmPanelZeilen {

    /** Größte Kantenlänge der Vorschau */
    private static final int VORSCHAU = 200;

    private final JLabel vorschau = new JLabel("", SwingConstants.CENTER);

    /**
     * Die letzten drei Parameter haben keine Bedeutung (immer false, 0, 0).
     */
    public TmPanelFotos(Controller c, int ownerId, int tabNr, int variant, boolean flag, int i1, int i2) {
        super(c, ownerId, tabNr, variant, c.s("fotos"));
        addSpalte(4, "bezeichnung", -1, 0);
        addSpalte(3, "datei", -1, 0);
        addSpalte(7, "hauptfoto", -1, 0);
        // Hauptfoto "J"/"N" als Kästchen wie die Ja/Nein-Spalten der Tabellen
        TableCellRenderer jaNein = table.getDefaultRenderer(Boolean.class);
        // Model column 2 is the third addSpalte call, field 7. The lambda turns "J" into true so
        // the Boolean renderer draws a ticked box, and any other value, including "N", is drawn
        // unticked.
        table.getColumnModel().getColumn(2).setCellRenderer(
                (t, wert, sel, fokus, z, sp) -> jaNein.getTableCellRendererComponent(t, "J".equals(wert), sel, fokus, z, sp));

        JButton hauptfotoButton = new JButton(c.s("als_hauptfoto"));
        hauptfotoButton.addActionListener(e -> setHauptfoto());
        // Index 3 places the button after the add, change and delete buttons and before the filter
        // label.
        buttonPanel.add(hauptfotoButton, 3);
        vorschau.setPreferredSize(new java.awt.Dimension(VORSCHAU, VORSCHAU));
        add(vorschau, BorderLayout.EAST);
        table.getSelectionModel().addListSelectionListener(e -> zeigeVorschau());
        // Must follow the addSpalte calls, because laden fills only the columns in spalten.
        laden(null);
    }

    /**
     * Bild wählen, ins Bilderverzeichnis kopieren und als Zeile anlegen.
     */
    @Override
    protected void neu() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter(controller.s("bilder"), "jpg", "jpeg", "png", "gif", "bmp"));
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File quelle = chooser.getSelectedFile();
        // With tabNr 12, ownerId 5 and "a.jpg", this gives "12_5_<millis>_a.jpg", so repeated
        // copies of the same file get distinct names.
        String name = tabNr + "_" + ownerId + "_" + System.currentTimeMillis() + "_" + quelle.getName();
        try {
            // Without copy options, an existing target throws an IOException, which is shown and
            // stops the add.
            Files.copy(quelle.toPath(), new File(controller.getImageVerz(), name).toPath());
        } catch (IOException e) {
            controller.showFehler(e.getMessage());
            return;
        }
        // Scans every row of the table, not just the listed rows, so the filter text cannot hide
        // an existing main photo.
        boolean hatHauptfoto = false;
        for (DataboxZeile z : controller.getData().getTabelle(tabNr, tabArt).getZeilen()) {
            if (z.get(0).equals("" + ownerId) && z.get(7).equals("J")) {
                hatHauptfoto = true;
            }
        }
        DataboxZeile zeile = controller.newDto();
        zeile.set(0, "" + ownerId);
        zeile.set(3, name);
        zeile.set(4, quelle.getName());
        zeile.set(7, hatHauptfoto ? "N" : "J");
        controller.getData().add(tabNr, zeile);
        aktualisieren(zeile);
    }

    /**
     * Nur die Bezeichnung ist änderbar.
     */
    @Override
    protected void aendern(DataboxZeile zeile) {
        // A cancelled dialog returns null and changes nothing.
        String text = JOptionPane.showInputDialog(this, controller.s("bezeichnung") + ":", zeile.get(4));
        if (text == null) {
            return;
        }
        zeile.set(4, text.trim());
        controller.getData().updateTabelle(tabNr, zeile);
        aktualisieren(zeile);
    }

    /**
     * Entfernt die Zeile und die kopierte Bilddatei.
     */
    @Override
    protected void entfernen(DataboxZeile zeile) {
        // Removes the row first, then the file it names.
        super.entfernen(zeile);
        new File(controller.getImageVerz(), zeile.get(3)).delete();
    }

    /**
     * Macht das gewählte Foto zum einzigen Hauptfoto des Besitzers.
     */
    private void setHauptfoto() {
        DataboxZeile auswahl = getAuswahl();
        if (auswahl == null) {
            return;
        }
        // Rows of other owners are left untouched.
        for (DataboxZeile z : controller.getData().getTabelle(tabNr, tabArt).getZeilen()) {
            if (z.get(0).equals("" + ownerId)) {
                z.set(7, z.getId() == auswahl.getId() ? "J" : "N");
            }
        }
        // The rows were changed in place without updateTabelle, so the whole data set is saved
        // here.
        controller.getData().speichern();
        aktualisieren(auswahl);
    }

    /**
     * Zeigt das gewählte Foto verkleinert neben der Liste.
     */
    private void zeigeVorschau() {
        // Clearing first leaves the label empty when there is no selection or the image cannot be
        // loaded.
        vorschau.setIcon(null);
        DataboxZeile zeile = getAuswahl();
        if (zeile == null) {
            return;
        }
        ImageIcon bild = new ImageIcon(new File(controller.getImageVerz(), zeile.get(3)).getPath());
        int b = bild.getIconWidth();
        int h = bild.getIconHeight();
        if (b > 0 && h > 0) {
            // An 800x400 image gives f = 200/800 = 0.25, so it is shown at 200x100. A 100x50 image
            // gives f = 1, so it is never enlarged.
            double f = Math.min(1.0, (double) VORSCHAU / Math.max(b, h));
            vorschau.setIcon(new ImageIcon(bild.getImage().getScaledInstance((int) (b * f), (int) (h * f),
                    Image.SCALE_SMOOTH)));
        }
    }
}
