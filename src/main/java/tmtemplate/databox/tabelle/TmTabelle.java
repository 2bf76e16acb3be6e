/*
 * Static helpers that attach a TabellenModell to a JTable and keep the table in line with the
 * stored settings. setTabMod builds the model, sets the common style and applies widths and
 * renderers. refreshTabelle reloads the rows and selects one again by id. The column menu and
 * spalteUmschalten change column positions in the stored TabellenColumns, save them, then reload
 * the model's columns and set them up again. The context menu only forwards to the caller's
 * buttons, so each action keeps a single code path. titel and formatieren are also used by the
 * model for headers and cells.
 */
package tmtemplate.databox.tabelle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmZeit;

/**
 * Tabellen über den Daten: Modell, Spalten, Einstellungsmenü, Kontextmenü und Doppelklick.
 */
public class TmTabelle {

    private TmTabelle() {
    }

    /**
     * Erstellt das Modell der Ansicht (gefiltert, sortiert), setzt es in die Tabelle und richtet die Spalten ein.
     */
    public static TabellenModell setTabMod(Controller c, int tabNr, int art, JTable t,
            PanelEinstellungListe_Filter_BenDef filter) {
        TabellenModell m = new TabellenModell(c, tabNr, art, filter);
        // The style and the column setup must come after setModel, because setting a model
        // rebuilds the table's column objects.
        t.setModel(m);
        setStyle(t);
        spaltenEinrichten(t, m);
        return m;
    }

    /**
     * Liest die Zeilen neu (Filter und Sortierung wie beim Erstellen) und wählt die Zeile aus, falls angegeben.
     */
    public static void refreshTabelle(TabellenModell m, DataboxZeile select, JTable t) {
        // The data event must be fired before selecting, so the table already knows the new row
        // count when the index is used.
        m.zeilenLaden();
        m.fireTableDataChanged();
        if (select != null) {
            List<DataboxZeile> zeilen = m.getZeilen();
            for (int i = 0; i < zeilen.size(); i++) {
                // Rows match by id, not by identity, because the saved row may be a different
                // object from the one in the reloaded list. If no row matches, the selection stays
                // as it was.
                if (zeilen.get(i).getId() == select.getId()) {
                    t.setRowSelectionInterval(i, i);
                    // Scrolls the chosen row into view, in case it landed outside the visible area
                    // after sorting.
                    t.scrollRectToVisible(t.getCellRect(i, 0, true));
                    break;
                }
            }
        }
    }

    /**
     * Menü zum Ein- und Ausblenden der Spalten; öffnet sich über den Knopf, falls angegeben.
     */
    public static JPopupMenu initEinstPopup(Controller c, JButton b, int tabNr, int art, TabellenModell m,
            JTable t) {
        // The menu is returned even when no button is given, so callers such as the context menu
        // can open it themselves.
        JPopupMenu popup = new JPopupMenu();
        popup.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // Einträge beim Öffnen aufbauen, damit sie den gespeicherten Stand zeigen
                popup.removeAll();
                // Reads the stored layout each time the menu opens, so it reflects changes made
                // elsewhere. With no stored layout the menu stays empty.
                TabellenColumns cols = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, art);
                if (cols == null) {
                    return;
                }
                for (TabellenColumns.Spalte sp : cols.getSpalten()) {
                    // Technical columns never appear in the menu, so the user cannot hide them.
                    if (sp.isTechnisch()) {
                        continue;
                    }
                    JCheckBoxMenuItem item = new JCheckBoxMenuItem(titel(c, sp.getNameKey()), sp.getPosition() >= 0);
                    item.addActionListener(ev -> spalteUmschalten(c, cols, sp, item.isSelected(), m, t));
                    popup.add(item);
                }
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        if (b != null) {
            b.addActionListener(e -> popup.show(b, 0, b.getHeight()));
        }
        return popup;
    }

    private static void spalteUmschalten(Controller c, TabellenColumns cols, TabellenColumns.Spalte sp,
            boolean anzeigen, TabellenModell m, JTable t) {
        if (anzeigen) {
            // A shown column goes after every other column, hidden ones included, which is safe
            // because hidden ones are -1. For example, positions 0, 1 and 3 give 4.
            int max = -1;
            for (TabellenColumns.Spalte s : cols.getSpalten()) {
                max = Math.max(max, s.getPosition());
            }
            sp.setPosition(max + 1);
        } else {
            sp.setPosition(-1);
        }
        // Saves the layout before reloading the model, because spaltenLaden reads it back from the
        // stored data.
        c.getData().getTabellenSpalten().set(cols);
        m.spaltenLaden();
        // Firing a structure change rebuilds the table's columns and drops their widths and
        // renderers, so spaltenEinrichten must run after it.
        m.fireTableStructureChanged();
        spaltenEinrichten(t, m);
    }

    /**
     * Kontextmenü (rechte Maustaste) mit den vier Knöpfen; Doppelklick auf eine Zeile = Ändern.
     */
    public static void setBE_und_DoppelClick(JTable t, JPopupMenu p, JButton add, String addText, JButton del,
            String delText, JButton edit, String editText, JButton settings, String settingsText) {
        // The right-click point is shared with the settings item, so the column menu opens where
        // the context menu was opened.
        Point klick = new Point();
        JPopupMenu menu = new JPopupMenu();
        menuEintrag(menu, add, addText);
        menuEintrag(menu, del, delText);
        menuEintrag(menu, edit, editText);
        // The settings entry needs both the button (for its icon) and the column menu it opens.
        if (settings != null && p != null) {
            JMenuItem item = new JMenuItem(settingsText, settings.getIcon());
            item.addActionListener(e -> p.show(t, klick.x, klick.y));
            menu.add(item);
        }
        t.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                zeigen(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                zeigen(e);
            }

            private void zeigen(MouseEvent e) {
                if (!e.isPopupTrigger()) {
                    return;
                }
                int row = t.rowAtPoint(e.getPoint());
                // A right click on an unselected row selects it, but one on a row that is already
                // selected keeps a multi-row selection.
                if (row >= 0 && !t.isRowSelected(row)) {
                    t.setRowSelectionInterval(row, row);
                }
                klick.setLocation(e.getPoint());
                menu.show(t, e.getX(), e.getY());
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // A double click only counts on a row, not on the empty area below the rows, and
                // only when an edit button exists.
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && edit != null
                        && t.rowAtPoint(e.getPoint()) >= 0) {
                    edit.doClick();
                }
            }
        });
    }

    /**
     * Missing buttons are skipped, so their entries are simply left out of the menu.
     */
    private static void menuEintrag(JPopupMenu menu, JButton b, String text) {
        if (b != null) {
            JMenuItem item = new JMenuItem(text, b.getIcon());
            item.addActionListener(e -> b.doClick());
            menu.add(item);
        }
    }

    /**
     * Einheitliches Aussehen der Tabellen.
     */
    public static void setStyle(JTable t) {
        t.setRowHeight(22);
        t.setShowGrid(true);
        t.setGridColor(new Color(220, 220, 220));
        if (t.getTableHeader() != null) {
            t.getTableHeader().setFont(t.getTableHeader().getFont().deriveFont(Font.BOLD));
        }
    }

    /**
     * Breiten, Ausrichtung und Darstellung der Spalten aus den Spalteneinstellungen.
     */
    static void spaltenEinrichten(JTable t, TabellenModell m) {
        List<TabellenColumns.Spalte> spalten = m.getSpalten();
        // Stops at the shorter of the model's columns and the table's columns, so a mismatch
        // cannot go out of range.
        for (int i = 0; i < spalten.size() && i < t.getColumnModel().getColumnCount(); i++) {
            TabellenColumns.Spalte sp = spalten.get(i);
            TableColumn tc = t.getColumnModel().getColumn(i);
            tc.setPreferredWidth(sp.getBreite());
            if (sp.getTyp() == 8) {
                tc.setCellRenderer(new FarbRenderer());
            } else if (sp.getTyp() != 5) {
                DefaultTableCellRenderer r = new DefaultTableCellRenderer();
                r.setHorizontalAlignment(sp.getAusrichtung());
                tc.setCellRenderer(r);
            }
        }
    }

    /**
     * Titel einer Spalte; ein "a#b" ohne eigenen Text mit beiden Teilen übersetzt: "A (B)".
     */
    public static String titel(Controller c, String nameKey) {
        int i = nameKey.indexOf('#');
        // A key with its own translation, or one with no '#', is translated as a whole. A key
        // whose translation equals itself counts as having no text of its own.
        if (i < 0 || !c.s(nameKey).equals(nameKey)) {
            return c.s(nameKey);
        }
        return c.s(nameKey.substring(0, i)) + " (" + c.s(nameKey.substring(i + 1)) + ")";
    }

    /**
     * Wert eines Feldes so, wie die Tabelle ihn zeigt (Typen wie bei TabellenColumns).
     */
    public static String formatieren(Controller c, int typ, String wert) {
        switch (typ) {
            case 1:
                return TmDatum.getGuiDatumAusTS(c, wert);
            case 2:
                return TmZeit.getGuiZeitAusTS(c.getFormatTmZeitLang(), wert);
            case 3:
                return TmDatum.dbToGui(c, wert);
            case 5:
                // An empty value stays empty; "J" shows the translated "ja", and any other value
                // shows "nein".
                return wert.isEmpty() ? "" : c.s("J".equals(wert) ? "ja" : "nein");
            default:
                return wert;
        }
    }

    /**
     * Zeigt eine Farbe #RRGGBB als Hintergrund der Zelle.
     */
    private static class FarbRenderer extends DefaultTableCellRenderer {

        private static final long serialVersionUID = 1L;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // Passes an empty string, so the cell shows no text and only its background color.
            super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
            try {
                setBackground(Color.decode(String.valueOf(value)));
            } catch (NumberFormatException e) {
                // The renderer is reused for every cell, so an invalid color must reset the
                // background. Otherwise the previous cell's color would show.
                setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            }
            return this;
        }
    }
}
