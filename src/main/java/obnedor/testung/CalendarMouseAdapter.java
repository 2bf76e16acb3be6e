/*
 * Reacts to a mouse press on the calendar by asking the panel for the entry under the pointer and
 * branching on that entry's index code. Depending on the code, it records a reservation, lists the
 * reservations covering a clicked hour, opens the edit dialog preset with a date, time or
 * personalId, switches to a one-day view, opens the comment dialog or shows a status popup menu.
 * Rows are found by id in tables 1100 and 1111 of the controller's data. Dialogs and menu actions
 * receive this adapter, so their listeners can reach the panel afterwards.
 */
package obnedor.testung;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import obnedor.table.entry.TableEntry;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmUtils;

/**
 * A MouseAdapter implementation for handling mouse events on the calendar panel.
 * Detects clicks on various calendar elements such as dates, time slots, reservations,
 * and manages appropriate reactions like opening dialogs for editing or displaying details.
 * It handles different scenarios based on the type of element clicked within the calendar.
 */
class CalendarMouseAdapter extends MouseAdapter {

    /**
     * Panel used for the entry lookup, the table selection, the controller's data and every
     * follow-up call.
     */
    final TestCalendarPanel panel;

    /**
     * Passed as is to panel.getEntry on each press; this class only reads it.
     */
    final List rows;

    CalendarMouseAdapter(TestCalendarPanel panel, List rows) {
        this.panel = panel;
        this.rows = rows;
    }

    @Override
    public void mousePressed(MouseEvent evt) {

        // The table selection is cleared even when no calendar element was hit, so a press on
        // empty space still deselects.
        TableEntry ent = panel.getEntry(rows);
        panel.table.clearSelection();
        if (ent == null) {
            return;
        }
        panel.table.clearSelection();
        // Code 25: the entry name holds the id of a table 1111 row, which is recorded through the
        // panel; if no row matches, nothing happens.
        if (ent.getIndex() == 25) {
            DataboxZeile prow = null;
            for (DataboxZeile row : panel.controller.getData().getTabelle(1111, 
            		0).getZeilen()) {
                // Ids are compared as strings, so the name "42" matches the row with id 42, and
                // the first match wins.
                if (ent.getName().equals("" + row.getId())) {
                    prow = row;
                    break;
                }
            }
            if (prow == null) return;
            panel.recordReservation(prow);
            return;
        }
        // Code 26: the name identifies a row of table 1100, and the entry date is the clicked
        // point in time.
        if (ent.getIndex() == 26) {
            DataboxZeile prow = null;
            for (DataboxZeile row : panel.controller.getData().getTabelle(1100, 
            		0).getZeilen()) {
                if (ent.getName().equals("" + row.getId())) {
                    prow = row;
                    break;
                }
            }
            if (prow == null) return;
            Date hour = ent.getDate();
            // Reservierungen suchen, die den angeklickten Zeitpunkt abdecken und zu dieser Zeile gehören
            InterfacePanelEinstellungen_Detail det_reservierung = new PE_TAB_Dict_Combo_Detail(panel.controller,
                    panel.controller.s("reservierungen"), 1111, 1, "");
            // Turns the table 1111 list into a read-only picker: the detail panel and the create,
            // edit, delete, duplicate, print, export and PDF buttons are hidden, and only the
            // first filter stays visible.
            PanelEinstellungListeConfig conf = det_reservierung.getConfig();
            conf.setPanelDetailHide(true);
            conf.setFilter1Hide(false);
            conf.setButtonCreateHide(true);
            conf.setButtonEditHide(true);
            conf.setButtonDeleteHide(true);
            conf.setButtonDublHide(true);
            conf.setButtonPrintHide(true);
            conf.setButtonExportHide(true);
            conf.setButtonPDFHide(true);
            conf.setDialogSize(new Dimension(850, 750));
            PanelEinstellungListe_Filter_BenDef filter = new PanelEinstellungListe_Filter_BenDef(panel.controller);
            List<String> names = new ArrayList<>();
            DataboxZeile res = null;
            // Keeps each reservation whose start (field 6) and end (field 10) both parse and
            // enclose the clicked time, bounds included, and that panel.existsEntry links to the
            // 1100 row; res ends as the last such match.
            for (DataboxZeile row : panel.controller.getData().getTabelle(1111, 
            		0).getZeilen()) {
                Date start = TmDatum.dbToDate(row.get(6));
                Date end = TmDatum.dbToDate(row.get(10));
                if (
                        (start == null) ||
                                (end == null) ||
                                (hour.before(start)) ||
                                (hour.after(end))
                ) continue;
                if (panel.existsEntry(row, prow.getId())) {
                    names.add("" + row.getId());
                    res = row;
                }
            }
            // The matching ids become the list filter; with exactly one match that reservation is
            // recorded directly, otherwise, including zero matches, the filtered list dialog
            // opens.
            filter.addBedingung(-1, names);
            if (names.size() == 1) {
                panel.recordReservation(res);
                return;
            }
            PE_TAB pe_tab = new PE_TAB(panel.controller, det_reservierung, filter);
            DialogEinstellungenDict dialog = new DialogEinstellungenDict(panel.controller,
                    pe_tab,
                    new ReservationUpdateListener(this)
            );
            dialog.setVisible(true);
            return;
        }
        if (ent.getIndex() == 23) {
            // Code 23: the name is parsed as personalId, with -1 given as the fallback, and the
            // edit dialog opens at 09:00 on the entry's date.
            int personalId = TmUtils.pars(ent.getName(), -1);
            Date date = ent.getDate();
            TestEditDialog dial = new TestEditDialog(panel.controller, new SlotDialogListener(this), null, false);
            dial.setAppointmentAndLoad(date, "09", "00", personalId);
            dial.setVisible(true);
            return;
        }
        // Codes 3 and 4 open the edit dialog with no preset date, time or person.
        if (ent.getIndex() == 3 || ent.getIndex() == 4) {
            // hier reagieren, wenn der Nutzer auf einen Eintrag im Kalender klickte
            TestEditDialog dial = new TestEditDialog(panel.controller, new SingleDialogListener(this), null, false);
            dial.setVisible(true);
            return;
        }
        // Codes 5 and 27 jump to a one-day view of the entry's date, showing the wait cursor while
        // updateView runs.
        if (ent.getIndex() == 5 || ent.getIndex() == 27) {
            panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            panel.viewDate = ent.getDate();
            panel.oneDayRadio.setSelected(true);
            panel.oneDayRadio.requestFocus();
            panel.updateView();
            panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        // Code 22: the entry text is used as the hour and the minutes are fixed at "00"; no return
        // follows, but the later checks test other codes, so none of them fires.
        if (ent.getIndex() == 22) {
            Date date = ent.getDate();
            String hour = ent.getText();
            // hier reagieren, wenn der Nutzer auf einen Eintrag im Kalender klickte
            TestEditDialog dial = new TestEditDialog(panel.controller, new DateDialogListener(this), null, false);
            dial.setAppointmentTime(date, hour, "00");
            dial.setVisible(true);
        }
        if (ent.getIndex() == 24) {
            // Name hat die Form "index;viertelstunde"
            String[] parts = (ent.getName()).split(";");
            int personalId = TmUtils.pars(parts[0], -1);
            int quarter = TmUtils.pars(parts[1], -1);
            int hour = 0;
            // The quarter number counts 15-minute steps from hour 0; the loop splits it into whole
            // hours and a remainder 0 to 3, so 38 gives hour 9 with remainder 2, which maps to
            // minute "30"; a parse result of -1 leaves 0:00.
            while (quarter >= 4) {
                hour++;
                quarter -= 4;
            }
            String min = "00";
            if (quarter == 1) {
                min = "15";
            } else if (quarter == 2) {
                min = "30";
            } else if (quarter == 3) {
                min = "45";
            }
            Date date = ent.getDate();
            TestEditDialog dial2 = new TestEditDialog(panel.controller, new QuarterDialogListener(this), null, false);
            dial2.setAppointmentAndLoad(date, "" + hour, min, personalId);
            dial2.setVisible(true);
            return;
        }
        // Code 30: the matching table 1100 row has its field 49 shown in the comment dialog, and
        // ReservationRowListener writes that row back to table 1100 after a save.
        if (ent.getIndex() == 30) {
        	DataboxZeile row = null;
            for (DataboxZeile entry : 
            	panel.controller.getData().getTabelle(1100, 0).getZeilen()) {
                if (ent.getName().equals(entry.getId() + "")) {
                    row = entry;
                    break;
                }
            }
            CommentDialog dial = new CommentDialog(panel.controller, new ReservationRowListener(this, row));
            dial.showComment(row);
            dial.setVisible(true);
            return;
        }
        // Code 100: the name is parsed to the numeric id of a table 1111 row, for which a status
        // popup is built.
        if (ent.getIndex() == 100) {
            int nr = TmUtils.pars(ent.getName(), -1);
            DataboxZeile prow = null;
            for (DataboxZeile entry :
					panel.controller.getData().getTabelle(1111, 0).getZeilen()) {
				if (entry.getId() == nr) {
					prow = entry;
					break;
				}
			}
            JPopupMenu menu = new JPopupMenu();
            // Field 23 holds the status "1" to "4"; the item for the current status gets the arrow
            // icon and is disabled, so only a different status can be chosen.
            JMenuItem item = new JMenuItem(new MarkGrayAction(this, panel.reservedText, prow));
            if (prow.get(23).equals("1")) {
                item.setIcon(new ImageIcon(getClass()
                        .getResource("/arrow_orange_16.png")));
                item.setEnabled(false);
            }
            menu.add(item);
            item = new JMenuItem(new MarkYellowAction(this, panel.inProgressText, prow));
            if (prow.get(23).equals("2")) {
                item.setIcon(new ImageIcon(getClass()
                        .getResource("/arrow_orange_16.png")));
                item.setEnabled(false);
            }
            menu.add(item);
            item = new JMenuItem(new MarkRedAction(this, panel.positiveText, prow));
            if (prow.get(23).equals("3")) {
                item.setIcon(new ImageIcon(getClass()
                        .getResource("/arrow_orange_16.png")));
                item.setEnabled(false);
            }
            menu.add(item);
            item = new JMenuItem(new MarkGreenAction(this, panel.negativeText, prow));
            if (prow.get(23).equals("4")) {
                item.setIcon(new ImageIcon(getClass()
                        .getResource("/arrow_orange_16.png")));
                item.setEnabled(false);
            }
            menu.add(item);
            menu.addSeparator();
            // The remaining items show the linked participant, edit the reservation and open the
            // internal note; each action keeps this adapter and the row.
            item = new JMenuItem(new ShowTestPartsAction(this, panel.controller.s("testteiln"), prow));
            item.setIcon(new ImageIcon(getClass()
                    .getResource("/zoom24-24.png")));
            menu.add(item);
            menu.addSeparator();
            item = new JMenuItem(new EditReservationAction(this, panel.controller.s("aendern"), prow));
            item.setIcon(new ImageIcon(getClass()
                    .getResource("/Edit 24-24.png")));
            menu.add(item);
            item = new JMenuItem(new CommentAction(this, panel.controller.s("interne_notiz"), prow));
            item.setIcon(new ImageIcon(getClass()
                    .getResource("/notiz_24.png")));
            menu.add(item);
            menu.setAlignmentX(Component.LEFT_ALIGNMENT);
            // The menu opens at the pointer, shifted left by the menu's width as read at this
            // moment.
            menu.show(evt.getComponent(), evt.getX() - menu.getWidth(), evt.getY());
            return;
        }
    }


}
