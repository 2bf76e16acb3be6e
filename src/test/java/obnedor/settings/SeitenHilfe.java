package obnedor.settings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import obnedor.CoroController;
import obnedor.StartHilfe;
import obnedor.a.editing.JournalTabPanel;
import obnedor.a.editing.PersonEditPanel;
import obnedor.testung.TestEditDialog;
import tmtemplate.databox.DataboxZeile;

/**
 * Hilfen der Einstellungstests: Seiten im Baum wählen, Einträge anlegen, Gespeichertes lesen.
 */
final class SeitenHilfe {

    private SeitenHilfe() {
    }

    /** Die Einstellungen im Hauptfenster. */
    static SettingsTreePanel einstellungen(Container f) {
        return StartHilfe.alle(f, SettingsTreePanel.class, p -> true).get(0);
    }

    /** Zeigt den Reiter, der k enthält. */
    static void zeigeReiter(Component k) throws Exception {
        StartHilfe.edt(() -> ((JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, k))
                .setSelectedComponent(k));
    }

    /** Wählt im Baum den Knoten am Ende des Pfads; liefert die gezeigte Seite. */
    static JPanel seite(Container f, String... pfad) throws Exception {
        SettingsTreePanel p = einstellungen(f);
        zeigeReiter(p);
        JTree baum = StartHilfe.alle(p, JTree.class, t -> true).get(0);
        JSplitPane split = StartHilfe.alle(p, JSplitPane.class, s -> true).get(0);
        JPanel[] seite = new JPanel[1];
        StartHilfe.edt(() -> {
            TreeNode k = (TreeNode) baum.getModel().getRoot();
            TreePath weg = new TreePath(k);
            for (String name : pfad) {
                k = kind(k, name);
                weg = weg.pathByAddingChild(k);
            }
            baum.setSelectionPath(weg);
            seite[0] = (JPanel) ((Container) split.getRightComponent()).getComponent(0);
        });
        return seite[0];
    }

    /** Das Kind mit diesem Namen. */
    static TreeNode kind(TreeNode k, String name) {
        for (int i = 0; i < k.getChildCount(); i++) {
            if (k.getChildAt(i).toString().equals(name)) {
                return k.getChildAt(i);
            }
        }
        throw new AssertionError("kein Knoten " + name + " unter " + k);
    }

    /** Die Namen der Kinder. */
    static List<String> kinder(TreeNode k) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < k.getChildCount(); i++) {
            l.add(k.getChildAt(i).toString());
        }
        return l;
    }

    /** Das Textfeld rechts neben dem Label mit diesem Text (n = 1) oder n Plätze weiter. */
    static JTextField feldNach(Container seite, String label, int n) {
        JLabel l = StartHilfe.alle(seite, JLabel.class, x -> label.equals(x.getText())).get(0);
        Container c = l.getParent();
        for (int i = 0; i < c.getComponentCount(); i++) {
            if (c.getComponent(i) == l) {
                return (JTextField) c.getComponent(i + n);
            }
        }
        throw new AssertionError(label);
    }

    /** Setzt den Text eines Feldes wie beim Tippen. */
    static void tippe(JTextField feld, String text) throws Exception {
        StartHilfe.edt(() -> feld.setText(text));
    }

    /** Knopf (New/Edit) der Liste, Text in den Dialog, Save; liefert den Dialog (offen, wenn abgelehnt). */
    static Dialog eintragen(Container liste, String knopf, String text) throws Exception {
        StartHilfe.spaeter(StartHilfe.knopf(liste, knopf)::doClick);
        Dialog d = StartHilfe.warteAufDialog(w -> StartHilfe.knopf(w, "Save") != null);
        tippe(StartHilfe.alle(d, JTextField.class, t -> true).get(0), text);
        StartHilfe.spaeter(StartHilfe.knopf(d, "Save")::doClick);
        StartHilfe.edt(() -> { });
        return d;
    }

    /** Wählt in der Tabelle der Liste die Zeile, die den Text zeigt. */
    static void waehle(Container liste, String text) throws Exception {
        JTable t = StartHilfe.alle(liste, JTable.class, x -> true).get(0);
        StartHilfe.edt(() -> {
            int z = zeile(t, text);
            t.setRowSelectionInterval(z, z);
        });
    }

    /** Zeigt die Tabelle der Liste den Text in einer Zelle? */
    static boolean zeigt(Container liste, String text) throws Exception {
        JTable t = StartHilfe.alle(liste, JTable.class, x -> true).get(0);
        boolean[] da = new boolean[1];
        StartHilfe.edt(() -> da[0] = zeile(t, text) >= 0);
        return da[0];
    }

    private static int zeile(JTable t, String text) {
        for (int z = 0; z < t.getRowCount(); z++) {
            for (int s = 0; s < t.getColumnCount(); s++) {
                if (text.equals(String.valueOf(t.getValueAt(z, s)))) {
                    return z;
                }
            }
        }
        return -1;
    }

    /** Bietet eine Combo unter c den Eintrag an? */
    static boolean bietet(Container c, String eintrag) {
        return !StartHilfe.alle(c, JComboBox.class, b -> {
            for (int i = 0; i < b.getItemCount(); i++) {
                if (eintrag.equals(String.valueOf(b.getItemAt(i)))) {
                    return true;
                }
            }
            return false;
        }).isEmpty();
    }

    /** Die Spalte der gespeicherten Zeilen (neuer Controller). */
    static List<String> gespeichert(int tabNr, int spalte) {
        List<String> l = new ArrayList<>();
        for (DataboxZeile z : gespeichert().getData().getTabelle(tabNr, 0).getZeilen()) {
            l.add(z.get(spalte));
        }
        return l;
    }

    /** Neuer Controller: liest das Gespeicherte. */
    static CoroController gespeichert() {
        return new CoroController("tm30_coro", "V2.01.01");
    }

    /** Neuer Testteilnehmer in seiner Ansicht; liefert das Formular. */
    static Container neuerTeilnehmer(Container f) throws Exception {
        JournalTabPanel j = StartHilfe.alle(f, JournalTabPanel.class, x -> true).get(0);
        zeigeReiter(j);
        StartHilfe.edt(StartHilfe.knopf(j, "New")::doClick);
        return StartHilfe.alle(j, PersonEditPanel.class, x -> true).get(0);
    }

    /** Dialog einer neuen Testung. */
    static Dialog neueTestung(Container f) throws Exception {
        StartHilfe.spaeter(StartHilfe.knopf(f, "New test")::doClick);
        return StartHilfe.warteAufDialog(w -> w instanceof TestEditDialog);
    }

    /** Wartet bis zu 5 s, bis die Bedingung gilt. */
    static void warteBis(BooleanSupplier bedingung) throws Exception {
        for (int i = 0; i < 100 && !bedingung.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        if (!bedingung.getAsBoolean()) {
            throw new AssertionError("Bedingung nicht erfüllt");
        }
    }

    /** Schließt alle Fenster (vor dem nächsten Start). */
    static void schliesseAlles() throws Exception {
        StartHilfe.edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }
}
