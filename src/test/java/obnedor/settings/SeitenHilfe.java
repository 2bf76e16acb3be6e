package obnedor.settings;

import java.awt.Container;
import java.awt.Dialog;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import obnedor.FormularHilfe;
import obnedor.StartHilfe;
import obnedor.a.editing.JournalTabPanel;
import obnedor.a.editing.PersonEditPanel;
import tmtemplate.databox.DataboxZeile;

/**
 * Hilfen der Einstellungstests: Seiten im Baum wählen, Einträge anlegen, Gespeichertes lesen.
 */
final class SeitenHilfe {

    /**
     * Only static helpers; not instantiated.
     */
    private SeitenHilfe() {
    }

    /** Die Einstellungen im Hauptfenster. */
    static SettingsTreePanel einstellungen(Container f) {
        return StartHilfe.eines(f, SettingsTreePanel.class);
    }

    /** Wählt im Baum den Knoten am Ende des Pfads; liefert die gezeigte Seite. */
    static JPanel seite(Container f, String... pfad) throws Exception {
        SettingsTreePanel p = einstellungen(f);
        // Brings the settings panel to the front so the chosen page can be showing.
        StartHilfe.zeige(p);
        JTree baum = StartHilfe.eines(p, JTree.class);
        JSplitPane split = StartHilfe.eines(p, JSplitPane.class);
        // A one-element array carries the page out of the lambda, which cannot assign a local
        // variable.
        JPanel[] seite = new JPanel[1];
        StartHilfe.edt(() -> {
            // The path is built from the root down by label; kind throws on a missing label, so a
            // misspelt path fails at once.
            TreeNode k = (TreeNode) baum.getModel().getRoot();
            TreePath weg = new TreePath(k);
            for (String name : pfad) {
                k = kind(k, name);
                weg = weg.pathByAddingChild(k);
            }
            baum.setSelectionPath(weg);
            // Relies on the selection having replaced the right side's content within this same
            // EDT task.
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
        // Throws rather than returning null, so a wrong path fails the test right here.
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
        // Takes the first label with exactly this text; an empty result throws
        // IndexOutOfBoundsException.
        JLabel l = StartHilfe.alle(seite, JLabel.class, x -> label.equals(x.getText())).get(0);
        Container c = l.getParent();
        for (int i = 0; i < c.getComponentCount(); i++) {
            if (c.getComponent(i) == l) {
                // n counts siblings in container order. With the label at index 4 and n = 1, the
                // field is at index 5. The cast fails if that sibling is not a text field.
                return (JTextField) c.getComponent(i + n);
            }
        }
        throw new AssertionError(label);
    }

    /** Setzt den Text eines Feldes wie beim Tippen. */
    static void tippe(JTextField feld, String text) throws Exception {
        // setText replaces the content through the document, so document listeners fire as for
        // typing; no key events are sent.
        StartHilfe.edt(() -> feld.setText(text));
    }

    /** Knopf (New/Edit) der Liste, Text in den Dialog, Save; liefert den Dialog (offen, wenn abgelehnt). */
    static Dialog eintragen(Container liste, String knopf, String text) throws Exception {
        Dialog d = FormularHilfe.oeffne(StartHilfe.knopf(liste, knopf));
        tippe(StartHilfe.eines(d, JTextField.class), text);
        // Save is queued so that a refusal message box does not block here; the caller answers it,
        // as with druecke("OK").
        StartHilfe.spaeter(StartHilfe.knopf(d, "Save")::doClick);
        StartHilfe.edt(() -> { });
        return d;
    }

    /** Wählt in der Tabelle der Liste die Zeile, die den Text zeigt. */
    static void waehle(Container liste, String text) throws Exception {
        JTable t = FormularHilfe.tabelle(liste);
        StartHilfe.edt(() -> {
            // zeile gives a negative row when nothing matches (see zeigt), and
            // setRowSelectionInterval then throws.
            int z = FormularHilfe.zeile(t, text);
            t.setRowSelectionInterval(z, z);
        });
    }

    /** Zeigt die Tabelle der Liste den Text in einer Zelle? */
    static boolean zeigt(Container liste, String text) throws Exception {
        JTable t = FormularHilfe.tabelle(liste);
        boolean[] da = new boolean[1];
        StartHilfe.edt(() -> da[0] = FormularHilfe.zeile(t, text) >= 0);
        return da[0];
    }

    /** Bietet eine Combo unter c den Eintrag an? */
    static boolean bietet(Container c, String eintrag) {
        // True if any combo under c has the entry. Items are compared by String.valueOf, so
        // non-String items match by their text.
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
        // Goes through a new controller, so only what was written to storage is returned.
        for (DataboxZeile z : StartHilfe.neustart().getData().getTabelle(tabNr, 0).getZeilen()) {
            l.add(z.get(spalte));
        }
        return l;
    }

    /** Neuer Testteilnehmer in seiner Ansicht; liefert das Formular. */
    static Container neuerTeilnehmer(Container f) throws Exception {
        JournalTabPanel j = StartHilfe.eines(f, JournalTabPanel.class);
        StartHilfe.zeige(j);
        // Clicked synchronously: New opens an edit panel inside the view, not a dialog.
        StartHilfe.edt(StartHilfe.knopf(j, "New")::doClick);
        return StartHilfe.eines(j, PersonEditPanel.class);
    }
}
