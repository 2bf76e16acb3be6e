/*
 * Builds four kinds of header row for a day grid, in which each displayed day takes five columns
 * after offset leading columns. Each add method appends a row padded with empty strings, then
 * walks forward one day per five columns from the start date, writing cells and recording spans
 * under the given row index. Month and week rows emit one span per group, starting on the group's
 * first day or on the first shown day. They label the group only when it is wide enough. Weekday
 * and day-number rows emit one five-column cell per day and mark today in orange.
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
import tmtemplate.tmUtils.TmDatum;

public class HeaderLabelBuilder {
    private Controller controller;

    public HeaderLabelBuilder(Controller controller) {
        this.controller = controller;
    }

    public void addMonthLabels(List spans, List rows, int row, Date date, int anzeigeTage, int offset) {
        List newRowList = newRow(rows, anzeigeTage, offset);
        Date ds = (Date) date.clone();
        Date endDatum = TmDatum.getDatum_Plus(date, Calendar.DATE, anzeigeTage);

        // Example: starting on the 29th of a 30-day month with anzeigeTage 5 (end is the 4th), the
        // 29th opens a 2-day, 10-column span with no label. The 1st then opens a 3-day span that
        // also stays unlabelled, because only groups of more than three days get the month text.
        for (int i = offset; i < newRowList.size(); i += 5) {
            int dd = TmDatum.getDD_int_ausDate(ds);
            if (dd == 1 || (ds.equals(date))) {
                int monatsAnzahl = countDaysInMonth(ds, endDatum);
                spans.add(new EntrySummary(row, i, monatsAnzahl * 5));
                if (monatsAnzahl > 3) {
                    newRowList.set(i, TmDatum.getMonat_Jahr_ausDate(controller, ds));
                }
            }
            ds = TmDatum.getDatum_Plus(ds, Calendar.DATE, 1);
        }
    }

    /**
     * Counts days from ds while the month stays the same. endDatum is exclusive, so counting stops
     * as soon as the next day reaches it.
     */
    private int countDaysInMonth(Date ds, Date endDatum) {
        int counter = 0;
        int monat = TmDatum.getMM_int_ausDate(ds);
        while (monat == TmDatum.getMM_int_ausDate(ds)) {
            counter++;
            ds = TmDatum.getDatum_Plus(ds, Calendar.DATE, 1);
            if (ds.equals(endDatum)) return counter;
        }
        return counter;
    }

    /**
     * Counts ds and the following days up to and including weekday 7, stopping before endDatum.
     * Starting on weekday 5 gives 3; starting on weekday 7 gives 1.
     */
    private int countWeekdaysUntil(Date ds, Date endDatum) {
        int counter = 1;
        int wochentag = TmDatum.getWochentag_int_ausDate(ds);
        while (wochentag < 7) {
            ds = TmDatum.getDatum_Plus(ds, Calendar.DATE, 1);
            wochentag = TmDatum.getWochentag_int_ausDate(ds);
            if (ds.equals(endDatum)) return counter;
            counter++;
        }
        return counter;
    }

    public void addWeekLabels(List spans, List rows, int row, Date date, int anzeigeTage, int offset) {
        List newRowList = newRow(rows, anzeigeTage, offset);
        Date ds = (Date) date.clone();
        Date endDatum = TmDatum.getDatum_Plus(date, Calendar.DATE, anzeigeTage);
        for (int i = offset; i < newRowList.size(); i += 5) {
            int wochentag = TmDatum.getWochentag_int_ausDate(ds);
            if (wochentag == 1 || (ds.equals(date))) {
                int wocheAnzahl = countWeekdaysUntil(ds, endDatum);
                spans.add(new EntrySummary(row, i, wocheAnzahl * 5));
                if (wocheAnzahl > 2) {
                    newRowList.set(i, TmDatum.getKw(controller, ds));
                }
            }
            ds = TmDatum.getDatum_Plus(ds, Calendar.DATE, 1);
        }
    }

    public void addWeekdayLabels(List spans, List rows, int row, Date date, int anzeigeTage, int offset) {
        List newRowList = newRow(rows, anzeigeTage, offset);
        Date ds = (Date) date.clone();
        Date now = TmDatum.getCurDatum();
        for (int i = offset; i < newRowList.size(); i += 5) {
            spans.add(new EntrySummary(row, i, 5));
            String wt = TmDatum.getWochentagKurz_ausDate(controller, ds);
            TableEntry entry = new TableEntry(5);
            // Today is matched with Date.equals against TmDatum.getCurDatum, so the highlight only
            // appears when both dates hold the same millisecond value.
            if (ds.equals(now)) {
                entry.setColor(Color.ORANGE);
                entry.setDescription(controller.s("heute"));
            }
            entry.setText(wt);
            entry.setDate(ds);
            newRowList.set(i, entry);
            ds = TmDatum.getDatum_Plus(ds, Calendar.DATE, 1);
        }
    }

    public void addDayNumberLabels(List spans, List rows, int row, Date date, int anzeigeTage, int offset) {
        List newRowList = newRow(rows, anzeigeTage, offset);
        Date ds = (Date) date.clone();
        Date now = TmDatum.getCurDatum();
        for (int i = offset; i < newRowList.size(); i += 5) {
            int dd = TmDatum.getDD_int_ausDate(ds);
            spans.add(new EntrySummary(row, i, 5));
            TableEntry entry = new TableEntry(5);
            if (ds.equals(now)) {
                entry.setColor(Color.ORANGE);
                entry.setDescription(controller.s("heute"));
            }
            // Day numbers are not zero-padded, so the 5th shows as "5".
            entry.setText("" + dd);
            entry.setDate(ds);
            newRowList.set(i, entry);
            ds = TmDatum.getDatum_Plus(ds, Calendar.DATE, 1);
        }
    }

    /**
     * Row width is anzeigeTage * 5 + offset, so 7 days with offset 3 gives 38 cells, and the
     * index-based set calls stay inside it.
     */
    private List newRow(List rows, int anzeigeTage, int offset) {
        List row = new ArrayList();
        rows.add(row);
        for (int i = 0; i < anzeigeTage * 5 + offset; i++) {
            row.add("");
        }
        return row;
    }
}
