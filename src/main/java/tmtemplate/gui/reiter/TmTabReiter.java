package tmtemplate.gui.reiter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Bearbeitungsreiter neben dem Listenreiter: jedes Formular (InterfacePanel_Edit) in einem eigenen
 * Reiter mit Schließen-Knopf. openTabs hält die offenen Formulare in der Reihenfolge der Reiter.
 */
public class TmTabReiter {

    private TmTabReiter() {
    }

    /**
     * Öffnet das Formular für die Zeile in einem neuen Reiter; ist die Zeile schon offen, wird ihr Reiter gewählt.
     *
     * @param zeile     die Zeile, null = neu
     * @param openTabs  offene Formulare in Reiterfolge
     * @param tabs      die Reiter
     * @param form      neues Formular für die Zeile
     * @param tabOffset Zahl der festen Reiter vor den Formularen
     */
    public static void openTab(Controller c, DataboxZeile zeile, List openTabs, JTabbedPane tabs,
            InterfacePanel_Edit form, int tabOffset) {
        if (zeile != null) {
            for (Object o : openTabs) {
                InterfacePanel_Edit offen = (InterfacePanel_Edit) o;
                if (offen.getObj() != null && offen.getObj().getId() == zeile.getId()) {
                    tabs.setSelectedComponent(offen.getPanel());
                    return;
                }
            }
        }
        form.setObjToGui(zeile);
        openTabs.add(form);
        String titel = zeile == null ? form.getPanelTitelNew() : form.getPanelTitelEdit();
        tabs.addTab(titel, form.getPanel());

        // Reiterkopf mit Titel und Schließen-Knopf
        JPanel kopf = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
        kopf.setOpaque(false);
        kopf.add(new JLabel(titel));
        JButton schliessen = new JButton("x");
        schliessen.setToolTipText(c.s("schliessen"));
        schliessen.setMargin(new Insets(0, 2, 0, 2));
        schliessen.setFocusable(false);
        schliessen.addActionListener(e -> schliessen(form, tabs, true));
        kopf.add(schliessen);
        int index = tabs.indexOfComponent(form.getPanel());
        tabs.setTabComponentAt(index, kopf);
        tabs.setSelectedIndex(index);
    }

    /**
     * Setzt den Titel des Reiters, der das Panel zeigt.
     */
    public static void refreshTabName(Component panel, String titel, JTabbedPane tabs) {
        int index = tabs.indexOfComponent(panel);
        tabs.setTitleAt(index, titel);
        JPanel kopf = (JPanel) tabs.getTabComponentAt(index);
        ((JLabel) kopf.getComponent(0)).setText(titel);
        kopf.revalidate();
    }

    /**
     * Schließt ohne Frage den Reiter, dessen Formular die gelöschte Zeile zeigt.
     */
    public static void deleteObjGui(DataboxZeile zeile, List openTabs, JTabbedPane tabs, int tabOffset) {
        for (Object o : new ArrayList<Object>(openTabs)) {
            InterfacePanel_Edit form = (InterfacePanel_Edit) o;
            if (form.getObj() != null && form.getObj().getId() == zeile.getId()) {
                schliessen(form, tabs, false);
            }
        }
    }

    /**
     * Schließt den Reiter des Formulars; fragt vorher, wenn das Formular es verlangt und fragen true ist.
     */
    private static void schliessen(InterfacePanel_Edit form, JTabbedPane tabs, boolean fragen) {
        if (fragen && !schliessenErlaubt(form, tabs)) {
            return;
        }
        int index = tabs.indexOfComponent(form.getPanel());
        form.tabClose(index);
        tabs.remove(index);
    }

    /**
     * Fragt vor dem Schließen, wenn das Formular es verlangt: "Ja" speichert, "Nein" verwirft, "Abbrechen" bleibt.
     *
     * @return true, wenn das Formular geschlossen werden darf
     */
    public static boolean schliessenErlaubt(InterfacePanel_Edit form, Component parent) {
        if (!form.tabEscFragen()) {
            return true;
        }
        int antwort = JOptionPane.showConfirmDialog(parent, form.tabFrageMess(), form.tabFrageTitle(),
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (antwort == JOptionPane.YES_OPTION) {
            return form.tabEscClickSave();
        }
        if (antwort == JOptionPane.NO_OPTION) {
            form.tabEscClickCancel();
            return true;
        }
        return false;
    }
}
