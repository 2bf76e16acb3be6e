package obnedor;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import java.awt.image.BufferedImage;

/**
 * Hilfen der Formular-Tests (Teilnehmer, Testpersonal): Felder der Formulare, modale Dialoge, Unterlisten.
 */
public final class FormularHilfe {

    private FormularHilfe() {
    }

    /** Feld eines Formulars; die Felder tragen keine Namen, die die Oberfläche zeigt. */
    @SuppressWarnings("unchecked")
    public static <T> T feld(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Klickt den Knopf, der einen modalen Dialog öffnet, und liefert den neu erschienenen Dialog. */
    public static Dialog oeffne(AbstractButton b) throws Exception {
        List<Window> vorher = new ArrayList<>(Arrays.asList(Window.getWindows()));
        StartHilfe.spaeter(b::doClick);
        return StartHilfe.warteAufDialog(d -> !vorher.contains(d));
    }

    /** Klickt im Dialog den Knopf mit diesem Text und wartet, bis der Event-Thread fertig ist. */
    public static void klick(Container c, String text) throws Exception {
        AbstractButton b = StartHilfe.knopf(c, text);
        StartHilfe.edt(b::doClick);
        StartHilfe.edt(() -> { });
    }

    /** Die erste Tabelle unter c. */
    public static JTable tabelle(Container c) {
        return StartHilfe.alle(c, JTable.class, t -> true).get(0);
    }

    /**
     * Neue Zeile einer Standard-Unterliste (tmtemplate.gui.standard): "Hinzufügen", die Felder des
     * Formulars der Reihe nach füllen, OK.
     */
    public static void zeileHinzu(Container liste, String hinzu, String... werte) throws Exception {
        Dialog d = oeffne(StartHilfe.knopf(liste, hinzu));
        StartHilfe.edt(() -> {
            List<JTextField> felder = StartHilfe.alle(d, JTextField.class, t -> true);
            for (int i = 0; i < werte.length; i++) {
                felder.get(i).setText(werte[i]);
            }
        });
        klick(d, "OK");
    }

    /** Neues Foto einer Fotoliste: "Hinzufügen", ein Bild im Dateidialog wählen. */
    public static void fotoHinzu(Container liste, String hinzu) throws Exception {
        File bild = File.createTempFile("foto", ".png");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", bild);
        Dialog d = oeffne(StartHilfe.knopf(liste, hinzu));
        JFileChooser ch = StartHilfe.alle(d, JFileChooser.class, x -> true).get(0);
        StartHilfe.edt(() -> {
            ch.setSelectedFile(bild);
            ch.approveSelection();
        });
        StartHilfe.edt(() -> { });
    }
}
