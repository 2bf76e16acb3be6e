/*
 * Builds a booking grid with three header columns for number, name and department, followed by
 * five columns per displayed day. loadBookings must run first, because it sets the booking list
 * that the other methods iterate. buildDay then appends a row for bookings whose field 29 parses
 * to -1, followed by one row per active person who matches the search text. Each booking marks the
 * first column of every day it covers and counts overlaps in the cell text. Days left empty get a
 * placeholder entry carrying the person id and the date.
 */
package obnedor.testung;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import obnedor.table.entry.EntrySummary;
import obnedor.table.entry.TableEntry;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmUtils;

public class ScheduleBuilder {
    private int headerCols = 3;

    private Controller controller;
    private List spans;
    private List rows;
    private List bookings;

    public ScheduleBuilder(Controller controller, List spans, List rows) {
        this.controller = controller;
        this.spans = spans;
        this.rows = rows;
    }

    public void buildDay(int row, Date startDatum, int anzeigeTage, String vorlage) {
        fillDayDates(row, startDatum, anzeigeTage, vorlage);
        // The last argument, 3, matches headerCols. This summary uses the caller's row index,
        // whereas fillDayDates uses rows.size() - 1.
        spans.add(new EntrySummary(row, 1, 0, 3));
        addPersonnelRows(row + 1, startDatum, anzeigeTage, vorlage);
    }

    public void fillDayDates(int rowIndex, Date startDatum, int anzeigeTage, String vorlage) {
        List row = newRow(rows, anzeigeTage * 5 + headerCols);
        // Only bookings whose field 29 parses to -1 (the fallback passed to pars) go into this
        // row; person-linked bookings are placed in their person's row.
        for (DataboxZeile zeile : (List<DataboxZeile>) bookings) {
            int id = TmUtils.pars(zeile.get(29), -1);
            if (id != -1) continue;
            Date vonDate = TmDatum.dbToDate(zeile.get(6));
            Date bisDate = TmDatum.dbToDate(zeile.get(10));
            fillEntryCells(row, zeile, startDatum, anzeigeTage, vonDate, bisDate, -1);
        }

        Date datum = startDatum;
        // A placeholder goes into a day's first column only if no booking has claimed it. The
        // five-column summary is added for every day, under rows.size() - 1, the index of the row
        // just appended.
        for (int i = headerCols; i < row.size(); i += 5) {
            TableEntry entry = new TableEntry(23);
            entry.setName("-1");
            entry.setDate(datum);
            spans.add(new EntrySummary(rows.size() - 1, 1, i, 5));
            if (row.get(i).equals("")) {
                row.set(i, entry);
            }
            datum = TmDatum.getDatum_Plus(datum, Calendar.DATE, 1);
        }
    }

    public void addPersonnelRows(int firstRow, Date startDatum, int anzeigeTage, String vorlage) {
        for (DataboxZeile person : controller.getData().getTabelle(1100, 0).getZeilen()) {
            int personalId = person.getId();
            String nummer = person.get(4);
            // Persons without "J" in field 13 get no row at all, whatever the search text.
            if (!person.get(13).equals("J")) continue;
            String name = (person.get(7) + " " + person.get(6)).trim();
            String abteilung = person.get(11);
            // The search matches case-insensitively anywhere in number#name#department, so a query
            // can cross field boundaries. For example, "12#a" matches a number ending in 12
            // followed by a name starting with A.
            String suchwert = nummer + "#" + name + "#" + abteilung;
            if (!vorlage.isEmpty()) {
                // Suchtext wird in der Kombination aus den drei Spaltenwerten gesucht
                if (!suchwert.toUpperCase().contains(vorlage.toUpperCase())) continue;
            }
            List row = newRow(rows, anzeigeTage * 5 + headerCols);
            TableEntry entry = new TableEntry(30);
            entry.setText(" " + nummer);
            entry.setName("" + personalId);
            row.set(0, entry);
            entry = new TableEntry(30);
            entry.setText(" " + name);
            entry.setName("" + personalId);
            row.set(1, entry);

            entry = new TableEntry(30);
            entry.setText(" " + abteilung);
            entry.setName("" + personalId);
            row.set(2, entry);
            for (DataboxZeile zeile : (List<DataboxZeile>) bookings) {
                int id = TmUtils.pars(zeile.get(29), -1);
                // Each person's row takes only the bookings whose field 29 equals that person's
                // id.
                if (id != personalId) continue;
                Date vonDate = TmDatum.dbToDate(zeile.get(6));
                Date bisDate = TmDatum.dbToDate(zeile.get(10));
                fillEntryCells(row, zeile, startDatum, anzeigeTage, vonDate, bisDate, person.getId());
            }

            Date datum = startDatum;
            for (int i = headerCols; i < row.size(); i += 5) {
                entry = new TableEntry(23);
                entry.setName("" + person.getId());
                entry.setDate(datum);
                spans.add(new EntrySummary(rows.size() - 1, 1, i, 5));
                if (row.get(i).equals("")) {
                    row.set(i, entry);
                }
                datum = TmDatum.getDatum_Plus(datum, Calendar.DATE, 1);
            }
        }
    }

    /**
     * Cells run from the booking's clamped start column to its clamped end. dayIndexOf with fix -2
     * yields a day's first column, headerCols for dates before the range, and headerCols +
     * anzeigeTage * 5 - 2 for dates after it. With 7 days, a booking that runs past the end gives
     * 36, so the loop stops after column 33, the last day's first column.
     */
    private void fillEntryCells(List row, DataboxZeile zeile, Date startDatum, int anzeigeTage, Date vonDate, Date bisDate, int personalId) {
        Date endDatum = TmDatum.getDatum_Plus(startDatum, Calendar.DATE, anzeigeTage - 1);
        int startIndex = dayIndexOf(startDatum, endDatum, vonDate, anzeigeTage, -2);
        int endIndex = dayIndexOf(startDatum, endDatum, bisDate, anzeigeTage, -2);
        if (startIndex == -1) {
            int x = 1;
        }
        TableEntry entry;
        // Cell dates start at the later of vonDate and startDatum and advance one day per step.
        Date datum = TmDatum.getDatum_Plus(vonDate.before(startDatum) ? startDatum : vonDate, Calendar.DATE, 0);
        for (int i = startIndex; i <= endIndex; i += 5) {
            int anzahl = 0;
            // An earlier booking on the same day leaves a numeric text. Parsing it (0 if there is
            // none) and adding 1 gives the overlap count, so a third booking shows 3.
            Object oldEntry = row.get(i);
            if (oldEntry instanceof TableEntry) {
                anzahl = TmUtils.pars((((TableEntry) oldEntry).getText()), 0);
            }
            entry = new TableEntry(27);
            setCellColor(entry, zeile);
            entry.setName("" + personalId);
            anzahl += 1;
            entry.setText("" + anzahl);
            entry.setDate(datum);
            // A cell with a single booking gets the full style from EntryStyler. From the second
            // booking on, the cell shows the count in its description instead.
            if (anzahl == 1) {
                EntryStyler.applyStyle(controller, entry, zeile);
            } else {
                setCountText(entry, anzahl);
            }

            row.set(i, entry);
            datum = TmDatum.getDatum_Plus(datum, Calendar.DATE, 1);
        }
    }

    private void setCountText(TableEntry entry, int anzahl) {
        entry.setDescription("<html>" + controller.s("anzahl_der_testungen_am_tag") + ": " + anzahl + "<br /></html>");
    }

    private void setCellColor(TableEntry entry, DataboxZeile zeile) {
        // The cell is yellow when field 22 has text and light grey otherwise; the initial white is
        // always replaced.
        Color c = new Color(255, 255, 255);
        if (!zeile.get(22).isEmpty()) {
            c = new Color(255, 255, 0);
        } else {
            c = new Color(229, 229, 229);
        }
        entry.setColor(c);
    }

    // Spaltenindex eines Datums innerhalb der angezeigten Tage, -1 wenn nicht gefunden
    private int dayIndexOf(Date startDatum, Date endDatum, Date datum, int anzahl, int fix) {
        // A date inside the range on day i maps to headerCols + i * 5 + 2 + fix, so day 2 with fix
        // -2 is column 13. Dates outside the range clamp to the first day column or to a column
        // near the end.
        if (datum.before(startDatum)) {
            return headerCols;
        } else if (datum.after(endDatum)) {
            if (fix == -1) {
                return headerCols + anzahl * 5 - 1;
            } else {
                return headerCols + anzahl * 5 - 2;
            }
        }
        Date ds = TmDatum.getDatum_Plus(startDatum, Calendar.DATE, 0);
        int i = 0;
        do {
            if (ds.equals(datum)) {
                return headerCols + i * 5 + 2 + fix;
            }
            i++;
            ds = TmDatum.getDatum_Plus(ds, Calendar.DATE, 1);
        } while (!ds.after(datum));
        return -1;
    }

    public void loadBookings(Date startDatum, int anzeigeTage) {
        // The range is inclusive: a start on the 1st with 7 days ends on the 7th. A booking from
        // the 28th to the 2nd is kept, and one starting on the 8th is dropped.
        Date endDatum = TmDatum.getDatum_Plus(startDatum, Calendar.DATE, anzeigeTage - 1);
        // Each call replaces the previous list rather than adding to it.
        bookings = new ArrayList<>();
        for (DataboxZeile zeile : controller.getData().getTabelle(1111, 0).getZeilen()) {
            Date vonDate = TmDatum.dbToDate(zeile.get(6));
            Date bisDate = TmDatum.dbToDate(zeile.get(10));
            // Ignoriere Datensätze außerhalb der Range
            if (vonDate == null || bisDate == null) continue;
            if (vonDate.after(endDatum)) continue;
            if (bisDate.before(startDatum)) continue;
            bookings.add(zeile);
        }
    }

    /**
     * Cells start as empty strings, which the fill code tests with equals("") to find unclaimed
     * day cells.
     */
    private List newRow(List rows, int size) {
        List row = new ArrayList();
        rows.add(row);
        for (int i = 0; i < size; i++) {
            row.add("");
        }
        return row;
    }
}
