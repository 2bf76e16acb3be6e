/*
 * Builds the rows and merged-cell spans of a calendar day grid. loadBookings must run before
 * buildDayCells, because addPersonnelRows reads the bookings it stores. The spans and rows lists
 * belong to the caller and are only appended to here. Each row has headerCols text cells followed
 * by one cell per quarter hour. A booking fills its quarter cells with one shared entry and is
 * recorded as an EntrySummary span. Cells left free receive placeholder entries named after the
 * person and the quarter.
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

/**
 * Daten der Tagesansicht des Kalenders: je Testpersonal eine Zeile mit 96 Viertelstunden,
 * jede Testung als zusammengefasste Zelle in der Farbe ihres Status.
 * Überschneiden sich Testungen derselben Person, bekommt sie weitere Zeilen.
 */
public class DayTableData {
    /**
     * The cell for quarter q is at index headerCols + q.
     */
    private int headerCols = 3;
    private int quarters = 24 * 4;

    private Controller controller;
    private List spans;
    private List rows;
    private List bookings;

    public DayTableData(Controller controller, List spans, List rows) {
        this.controller = controller;
        this.spans = spans;
        this.rows = rows;
    }

    /**
     * Lädt die Testungen, deren Zeitraum die angezeigten Tage berührt.
     */
    public void loadBookings(Date startDatum, int anzeigeTage) {
        // The end day is inclusive: 3 days from a Monday gives Wednesday. A booking is kept unless
        // it starts after that day or ends before the start day.
        Date endDatum = TmDatum.getDatum_Plus(startDatum, Calendar.DATE, anzeigeTage - 1);
        bookings = new ArrayList<>();
        for (DataboxZeile zeile : controller.getData().getTabelle(1111, 0).getZeilen()) {
            Date vonDate = TmDatum.dbToDate(zeile.get(6));
            Date bisDate = TmDatum.dbToDate(zeile.get(10));
            if (vonDate == null || bisDate == null) continue;
            if (vonDate.after(endDatum)) continue;
            if (bisDate.before(startDatum)) continue;
            bookings.add(zeile);
        }
    }

    /**
     * Hängt ab Zeile row die Zeilen des Tages an: zuerst die Testungen ohne Testpersonal,
     * dann je aktivem Testpersonal, das zum Filtertext passt.
     *
     * @param row Index der ersten angehängten Zeile (die Zeilen werden hinten angehängt)
     */
    public void buildDayCells(int row, Date tag, String vorlage) {
        // Id -1 gathers the bookings whose column 29 parses to -1. Passing null texte merges their
        // header area instead of labelling it.
        addPersonnelRows(-1, null, tag);
        for (DataboxZeile person : controller.getData().getTabelle(1100, 0).getZeilen()) {
            // Only persons with "J" in column 13 get rows.
            if (!person.get(13).equals("J")) continue;
            String nummer = person.get(4);
            String name = (person.get(7) + " " + person.get(6)).trim();
            String abteilung = person.get(11);
            if (!vorlage.isEmpty()) {
                // Suchtext wird in der Kombination aus den drei Spaltenwerten gesucht
                String suchwert = nummer + "#" + name + "#" + abteilung;
                // Case-insensitive substring test: the filter "mei" matches the name "Anna Meier".
                if (!suchwert.toUpperCase().contains(vorlage.toUpperCase())) continue;
            }
            addPersonnelRows(person.getId(), new String[]{nummer, name, abteilung}, tag);
        }
    }

    private void addPersonnelRows(int personalId, String[] texte, Date tag) {
        List<List> zeilen = new ArrayList<>();
        for (DataboxZeile test : (List<DataboxZeile>) bookings) {
            if (TmUtils.pars(test.get(29), -1) != personalId) continue;
            // A booking that starts on an earlier day begins at quarter 0. One that ends on a
            // later day runs to quarters (96).
            int von = getQuarter(test.get(6), test.get(7), test.get(9), tag, 0);
            int bis = getQuarter(test.get(10), test.get(11), test.get(12), tag, quarters);
            // Clamping gives at least one quarter: a booking from 23:45 into the next day gets von
            // 95 and bis 96.
            von = Math.min(Math.max(von, 0), quarters - 1);
            bis = Math.min(Math.max(bis, von + 1), quarters);

            TableEntry entry = new TableEntry(100);
            entry.setName("" + test.getId());
            entry.setText(test.get(17));
            entry.setDate(tag);
            if (!test.get(25).isEmpty()) {
                entry.setColor(Color.decode(test.get(25)));
            }
            EntryStyler.applyStyle(controller, entry, test);

            // Overlaps move to the first row with free quarters. For example, 9:00-10:00 (36-40)
            // followed by 9:30-11:00 (38-44) opens a second row.
            List zeile = getFreeRow(zeilen, von, bis);
            for (int q = von; q < bis; q++) {
                zeile.set(headerCols + q, entry);
            }
            // rows does not yet contain this person's rows, so rows.size() plus the index within
            // zeilen is the absolute row number.
            spans.add(new EntrySummary(rows.size() + zeilen.indexOf(zeile), 1, headerCols + von, bis - von));
        }
        if (zeilen.isEmpty()) {
            // A person without bookings still gets one empty row.
            zeilen.add(newRow());
        }

        int ersteZeile = rows.size();
        if (texte == null) {
            // With no person, all header cells of all of its rows are merged into one blank cell.
            spans.add(new EntrySummary(ersteZeile, zeilen.size(), 0, headerCols));
        } else {
            for (int i = 0; i < headerCols; i++) {
                TableEntry entry = new TableEntry(30);
                entry.setText(" " + texte[i]);
                entry.setName("" + personalId);
                zeilen.get(0).set(i, entry);
                // With several rows, each header column spans all of them, and the text sits in
                // the first row.
                if (zeilen.size() > 1) {
                    spans.add(new EntrySummary(ersteZeile, zeilen.size(), i, 1));
                }
            }
        }

        // freie Viertelstunden
        for (List zeile : zeilen) {
            for (int q = 0; q < quarters; q++) {
                // Free cells still hold the "" from newRow. Their placeholder name is id;quarter,
                // for example "-1;38".
                if (zeile.get(headerCols + q).equals("")) {
                    TableEntry entry = new TableEntry(24);
                    entry.setName(personalId + ";" + q);
                    entry.setDate(tag);
                    zeile.set(headerCols + q, entry);
                }
            }
            rows.add(zeile);
        }
    }

    // Viertelstunde (0..95) eines Zeitpunkts am Tag; sonst, wenn das Datum nicht der Tag ist
    private int getQuarter(String datum, String hh, String mm15, Date tag, int sonst) {
        Date d = TmDatum.dbToDate(datum);
        if (d == null || !d.equals(tag)) {
            return sonst;
        }
        // Quarter index: "09" and "30" give 9*4 + 30/15 = 38.
        return TmUtils.pars(hh, 0) * 4 + TmUtils.pars(mm15, 0) / 15;
    }

    // erste Zeile, in der die Viertelstunden von..bis-1 frei sind; sonst eine neue
    private List getFreeRow(List<List> zeilen, int von, int bis) {
        for (List zeile : zeilen) {
            boolean frei = true;
            for (int q = von; q < bis; q++) {
                // A cell is occupied as soon as it holds anything other than the "" from newRow.
                if (!zeile.get(headerCols + q).equals("")) {
                    frei = false;
                    break;
                }
            }
            if (frei) {
                return zeile;
            }
        }
        List zeile = newRow();
        zeilen.add(zeile);
        return zeile;
    }

    private List newRow() {
        List row = new ArrayList();
        // 3 + 96 = 99 cells, all set to "".
        for (int i = 0; i < quarters + headerCols; i++) {
            row.add("");
        }
        return row;
    }
}
