package obnedor;

import static org.junit.Assert.assertEquals;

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

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/**
 * Hilfen der Formular-Tests: Felder der Formulare, modale Dialoge, Tabellen, Unterlisten.
 */
public final class FormularHilfe {

    private FormularHilfe() {
    }

    /** Feld eines Formulars; die Felder tragen keine Namen, die die Oberfläche zeigt. */
    @SuppressWarnings("unchecked")
    public static <T> T feld(Object o, String name) {
        try {
            // getDeclaredField sees only fields declared in the object's own class, not inherited
            // ones. A missing name ends as IllegalStateException.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // The cast is unchecked: a wrong T shows up as ClassCastException at the caller.
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Textfeld eines Formulars. */
    public static JTextField text(Object o, String name) {
        return feld(o, name);
    }

    /** Klickt den Knopf, der einen modalen Dialog öffnet, und liefert den neu erschienenen Dialog. */
    public static Dialog oeffne(AbstractButton b) throws Exception {
        // Windows are recorded before the click, and the result is the first showing dialog not in
        // that list. A dialog that existed before and is shown again is therefore not found.
        List<Window> vorher = new ArrayList<>(Arrays.asList(Window.getWindows()));
        // The modal dialog blocks doClick, so the click must not be waited for.
        StartHilfe.spaeter(b::doClick);
        return StartHilfe.warteAufDialog(d -> !vorher.contains(d));
    }

    /** Klickt im Dialog den Knopf mit diesem Text und wartet, bis der Event-Thread fertig ist. */
    public static void klick(Container c, String text) throws Exception {
        AbstractButton b = StartHilfe.knopf(c, text);
        StartHilfe.edt(b::doClick);
        // The second round trip lets events queued by the click run before the test goes on.
        StartHilfe.edt(() -> { });
    }

    /** Die erste Tabelle unter c. */
    public static JTable tabelle(Container c) {
        return StartHilfe.eines(c, JTable.class);
    }

    /** Die erste Zeile, in der eine Zelle den Text zeigt, sonst -1. */
    public static int zeile(JTable t, String text) {
        for (int z = 0; z < t.getRowCount(); z++) {
            for (int s = 0; s < t.getColumnCount(); s++) {
                // String.valueOf makes a null cell match the text "null".
                if (text.equals(String.valueOf(t.getValueAt(z, s)))) {
                    return z;
                }
            }
        }
        return -1;
    }

    /** Die einzige Zeile der Tabelle. */
    public static DataboxZeile einzige(Controller c, int tabNr) {
        List<DataboxZeile> l = c.getData().getTabelle(tabNr, 0).getZeilen();
        assertEquals("Zeilen in " + tabNr, 1, l.size());
        return l.get(0);
    }

    /** Legt die Firmen Acme (Abteilung Lab) und Other (Abteilung Desk) an. */
    public static void zweiFirmen(Controller c) {
        for (String[] fa : new String[][] {{"Acme", "Lab"}, {"Other", "Desk"}}) {
            StartHilfe.zeileAnlegen(c, 4091, 2, fa[0]);
            StartHilfe.zeileAnlegen(c, 4092, 2, fa[0], 4, fa[1]);
        }
    }

    /**
     * Neue Zeile einer Standard-Unterliste (tmtemplate.gui.standard): "Hinzufügen", die Felder des
     * Formulars der Reihe nach füllen, OK.
     */
    public static void zeileHinzu(Container liste, String hinzu, String... werte) throws Exception {
        Dialog d = oeffne(StartHilfe.knopf(liste, hinzu));
        StartHilfe.edt(() -> {
            // Fields are filled in the depth-first order of alle. More values than fields throw
            // IndexOutOfBoundsException.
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
        // A 4 by 4 pixel image is enough for a valid PNG file.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", bild);
        waehleDatei(StartHilfe.knopf(liste, hinzu), bild);
    }

    /** Klickt den Knopf, wählt im erscheinenden Dateidialog die Datei und bestätigt. */
    public static void waehleDatei(AbstractButton b, File datei) throws Exception {
        Dialog d = oeffne(b);
        JFileChooser ch = StartHilfe.eines(d, JFileChooser.class);
        StartHilfe.edt(() -> {
            ch.setSelectedFile(datei);
            // approveSelection closes the chooser dialog. The empty round trip then waits for what
            // the list does with the file.
            ch.approveSelection();
        });
        StartHilfe.edt(() -> { });
    }
}
