/*
 * Modal dialog that wraps an edit panel to create or change a row of one table. The constructor
 * fills the panel from the given row, which may be null for a new one. It sets the title, buttons,
 * Enter and Escape keys and the size, then blocks on setVisible until the dialog closes. Saving
 * checks the inputs, writes the panel into a new or existing row, stores it, closes the dialog and
 * hands the row to the listener. Every way of leaving without saving goes through schliessen,
 * which may ask first.
 */
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.reiter.TmTabReiter;

/**
 * Modaler Dialog zum Anlegen oder Aendern einer Zeile mit einem
 * InterfacePanel_Edit. Der Konstruktor zeigt den Dialog; "Speichern" schreibt
 * die Zeile in die Tabelle und meldet sie dem Listener.
 */
public class DialogEinstellung_Edit extends JDialog {

    private final Controller controller;
    private final InterfacePanel_Edit edit;
    private final int tabNr;
    private final TabellenRefreshListener listener;
    /**
     * Not final: a new row is created on the first successful save and kept here.
     */
    private DataboxZeile zeile;

    /**
     * @param zeile zu aendernde Zeile, null = neue Zeile
     * @param size  Groesse, null = passend
     */
    public DialogEinstellung_Edit(Controller controller, InterfacePanel_Edit edit, int tabNr, int tabArt,
            TabellenRefreshListener listener, DataboxZeile zeile, Dimension size) {
        super(controller.getGui(), true);
        this.controller = controller;
        this.edit = edit;
        this.tabNr = tabNr;
        this.listener = listener;
        this.zeile = zeile;

        // The panel is filled before the title is set, because the title also depends on whether a
        // row was given.
        edit.setObjToGui(zeile);
        setTitle(zeile == null ? edit.getPanelTitelNew() : edit.getPanelTitelEdit());
        edit.setEnterKeyListener(o -> speichern());

        JButton speichern = new JButton(controller.s("speichern"));
        speichern.addActionListener(e -> speichern());
        JButton abbrechen = new JButton(controller.s("abbrechen"));
        abbrechen.addActionListener(e -> schliessen());
        JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        knoepfe.add(speichern);
        knoepfe.add(abbrechen);
        getContentPane().add(edit.getPanel(), BorderLayout.CENTER);
        getContentPane().add(knoepfe, BorderLayout.SOUTH);

        // The window's own close is turned off so that closing goes through schliessen, which can
        // refuse.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                schliessen();
            }
        });
        getRootPane().registerKeyboardAction(e -> schliessen(),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        if (size != null) {
            setSize(size);
        } else {
            pack();
        }
        setLocationRelativeTo(getOwner());
        // Must stay last: the dialog is modal, so this call blocks until it is disposed.
        setVisible(true);
    }

    private void speichern() {
        // Invalid input leaves the dialog open; the panel shows its own error message.
        if (!edit.sindEingabenKorrekt()) {
            return;
        }
        if (zeile == null) {
            // A new row is created only now, so a cancelled dialog never creates one. It is filled
            // before add, so it is stored with its values.
            zeile = controller.newDto();
            edit.setGuiToObj(zeile);
            controller.getData().add(tabNr, zeile);
        } else {
            edit.setGuiToObj(zeile);
            controller.getData().updateTabelle(tabNr, zeile);
        }
        // Closes first, so the listener refreshes the table after the dialog is gone.
        dispose();
        if (listener != null) {
            listener.refreshTabelle(zeile);
        }
    }

    /** Abbrechen, ESC oder Fenster schliessen: ggf. erst fragen. */
    private void schliessen() {
        if (TmTabReiter.schliessenErlaubt(edit, this)) {
            dispose();
        }
    }
}
