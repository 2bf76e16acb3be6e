package tmtemplate.gui.standard;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;

/**
 * Grundlage der Standard-Unterpanels: listet die Zeilen eines Besitzers (Feld 0 = Id des Besitzers)
 * aus einer eigenen Tabelle und lässt sie anlegen, ändern und löschen. Jede Änderung wird sofort gespeichert.
 */
public abstract class TmPanelZeilen extends JPanel {

    protected final Controller controller;
    protected final int ownerId;
    protected final int tabNr;
    protected final int tabArt;
    protected final JTable table = new JTable();
    protected final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    /** Angezeigte Felder */
    private final List<Spalte> spalten = new ArrayList<>();
    /** Die angezeigten Zeilen, in Reihenfolge der Liste */
    private final List<DataboxZeile> zeilen = new ArrayList<>();
    private final DefaultTableModel model = new DefaultTableModel() {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JLabel filterLabel;
    private final JTextField filterField = new JTextField(12);
    private IListener listener = null;

    /**
     * @param c       Controller
     * @param ownerId Id der Zeile, der die Zeilen gehören
     * @param tabNr   Tabelle der Zeilen
     * @param tabArt  Variante der Tabelle
     * @param titel   Titel des Rahmens
     */
    protected TmPanelZeilen(Controller c, int ownerId, int tabNr, int tabArt, String titel) {
        this.controller = c;
        this.ownerId = ownerId;
        this.tabNr = tabNr;
        this.tabArt = tabArt;

        table.setModel(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && getAuswahl() != null) {
                    aendern(getAuswahl());
                }
            }
        });

        JButton neuButton = new JButton(c.s("hinzufuegen"));
        neuButton.addActionListener(e -> neu());
        JButton aendernButton = new JButton(c.s("aendern"));
        aendernButton.addActionListener(e -> {
            if (getAuswahl() != null) {
                aendern(getAuswahl());
            }
        });
        JButton loeschenButton = new JButton(c.s("loeschen"));
        loeschenButton.addActionListener(e -> loeschen());
        buttonPanel.add(neuButton);
        buttonPanel.add(aendernButton);
        buttonPanel.add(loeschenButton);
        filterLabel = new JLabel(c.s("filterbegriff") + ":");
        buttonPanel.add(filterLabel);
        buttonPanel.add(filterField);
        filterField.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                laden(getAuswahl());
            }

            public void removeUpdate(DocumentEvent e) {
                laden(getAuswahl());
            }

            public void changedUpdate(DocumentEvent e) {
                laden(getAuswahl());
            }
        });

        setLayout(new BorderLayout());
        add(buttonPanel, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        setTitle(titel);
    }

    /**
     * Fügt eine Spalte der Liste und ein Feld des Bearbeitungsformulars hinzu.
     *
     * @param feld      Feldnummer in der Zeile
     * @param key       Textschlüssel der Bezeichnung
     * @param lookupTab Nachschlagetabelle der Auswahl (Feld 2 = Text), -1 = freier Text
     * @param lookupArt Variante der Nachschlagetabelle
     */
    protected void addSpalte(int feld, String key, int lookupTab, int lookupArt) {
        spalten.add(new Spalte(feld, key, lookupTab, lookupArt));
        model.addColumn(controller.s(key));
    }

    /**
     * Liest die Zeilen des Besitzers neu, die zum Filter passen, und wählt die Zeile aus.
     *
     * @param auswahl auszuwählende Zeile oder null
     */
    protected void laden(DataboxZeile auswahl) {
        model.setRowCount(0);
        zeilen.clear();
        String filter = filterField.getText().trim().toLowerCase();
        for (DataboxZeile z : controller.getData().getTabelle(tabNr, tabArt).getZeilen()) {
            if (!z.get(0).equals("" + ownerId)) {
                continue;
            }
            Object[] werte = new Object[spalten.size()];
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < spalten.size(); i++) {
                werte[i] = z.get(spalten.get(i).feld);
                text.append(werte[i]).append(' ');
            }
            if (text.toString().toLowerCase().contains(filter)) {
                zeilen.add(z);
                model.addRow(werte);
                if (auswahl != null && auswahl.getId() == z.getId()) {
                    table.setRowSelectionInterval(zeilen.size() - 1, zeilen.size() - 1);
                }
            }
        }
    }

    /**
     * @return die gewählte Zeile oder null
     */
    protected DataboxZeile getAuswahl() {
        int row = table.getSelectedRow();
        return row < 0 ? null : zeilen.get(row);
    }

    /**
     * Neue Zeile über das Formular.
     */
    protected void neu() {
        bearbeiten(null);
    }

    /**
     * Gewählte Zeile über das Formular ändern.
     */
    protected void aendern(DataboxZeile zeile) {
        bearbeiten(zeile);
    }

    /**
     * Zeigt das Formular aller Spalten und speichert die Zeile bei OK.
     *
     * @param zeile zu ändernde Zeile, null = neu
     */
    private void bearbeiten(DataboxZeile zeile) {
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
        List<JComponent> felder = new ArrayList<>();
        for (Spalte sp : spalten) {
            String wert = zeile == null ? "" : zeile.get(sp.feld);
            JComponent feld;
            if (sp.lookupTab < 0) {
                feld = new JTextField(wert, 20);
            } else {
                JComboBox combo = new JComboBox();
                Databox_Combobox.fillComboAusDatabox(controller, combo, sp.lookupTab, sp.lookupArt, 2);
                combo.setEditable(true);
                combo.setSelectedItem(wert);
                feld = combo;
            }
            form.add(new JLabel(controller.s(sp.key) + ":"));
            form.add(feld);
            felder.add(feld);
        }
        String titel = controller.s(zeile == null ? "hinzufuegen" : "aendern");
        if (JOptionPane.showConfirmDialog(this, form, titel, JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
            return;
        }
        DataboxZeile z = zeile == null ? controller.newDto() : zeile;
        z.set(0, "" + ownerId);
        for (int i = 0; i < spalten.size(); i++) {
            Spalte sp = spalten.get(i);
            if (felder.get(i) instanceof JTextField) {
                z.set(sp.feld, ((JTextField) felder.get(i)).getText().trim());
            } else {
                // Eingegebener Text wird zur Auswahl und in der Nachschlagetabelle gemerkt
                JComboBox combo = (JComboBox) felder.get(i);
                String wert = combo.getEditor().getItem().toString().trim();
                combo.setSelectedItem(wert);
                Databox_Combobox.saveComboToDataboxLookup(controller, combo, sp.lookupTab, sp.lookupArt, 2);
                z.set(sp.feld, wert);
            }
        }
        if (zeile == null) {
            controller.getData().add(tabNr, z);
        } else {
            controller.getData().updateTabelle(tabNr, z);
        }
        aktualisieren(z);
    }

    /**
     * Löscht nach Rückfrage die gewählte Zeile.
     */
    private void loeschen() {
        DataboxZeile zeile = getAuswahl();
        if (zeile == null) {
            return;
        }
        StringBuilder text = new StringBuilder(controller.s("wollen_sie_wirklich_folgende_objekte_loeschen"));
        text.append('\n');
        for (Spalte sp : spalten) {
            text.append(zeile.get(sp.feld)).append(' ');
        }
        if (JOptionPane.showConfirmDialog(this, text.toString(), controller.s("loeschen"),
                JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
            return;
        }
        entfernen(zeile);
        aktualisieren(zeile);
    }

    /**
     * Entfernt die Zeile aus der Tabelle.
     */
    protected void entfernen(DataboxZeile zeile) {
        controller.getData().remove(tabNr, zeile);
    }

    /**
     * Nach jeder Änderung: Liste neu laden und den Listener benachrichtigen.
     *
     * @param zeile die geänderte, neue oder gelöschte Zeile
     */
    protected void aktualisieren(DataboxZeile zeile) {
        laden(zeile);
        if (listener != null) {
            listener.updateListener(zeile);
        }
    }

    /**
     * Listener, der nach dem Anlegen, Ändern oder Löschen einer Zeile die Zeile erhält.
     */
    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Blendet das Filterfeld aus.
     */
    public void hideFilter() {
        filterLabel.setVisible(false);
        filterField.setVisible(false);
    }

    /**
     * Titel des Rahmens; null = kein Rahmen.
     */
    public void setTitle(String titel) {
        setBorder(titel == null ? null : BorderFactory.createTitledBorder(titel));
    }

    /**
     * Setzt dieses Panel als einzigen Inhalt in das Panel des Aufrufers.
     */
    public void integrateIn(JPanel host) {
        host.removeAll();
        host.setLayout(new BorderLayout());
        host.add(this, BorderLayout.CENTER);
        host.revalidate();
        host.repaint();
    }

    /**
     * Ein angezeigtes Feld: Feldnummer, Textschlüssel, Nachschlagetabelle (-1 = freier Text) und ihre Variante.
     */
    private static final class Spalte {
        final int feld;
        final String key;
        final int lookupTab;
        final int lookupArt;

        Spalte(int feld, String key, int lookupTab, int lookupArt) {
            this.feld = feld;
            this.key = key;
            this.lookupTab = lookupTab;
            this.lookupArt = lookupArt;
        }
    }
}
