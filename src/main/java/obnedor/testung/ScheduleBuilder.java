package obnedor.testung;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import obnedor.table.entry.EntrySummary;
import obnedor.table.entry.TableEntry;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmUtils;

public class ScheduleBuilder {
    private int headerRows = 3;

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
        spans.add(new EntrySummary(row, 1, 0, 3));
        addTasks(row + 1, startDatum, anzeigeTage, vorlage);
    }

    public void fillDayDates(int day, Date startDatum, int anzeigeTage, String text) {
        List row = newRow(rows, anzeigeTage * 5 + headerRows);
        for (DataboxZeile zeile : (List<DataboxZeile>) bookings) {
            int id = TmUtils.pars(zeile.get(29), -1);
            if (id != -1) continue;
            Date vonDate = TmDatum.dbToDate(zeile.get(6));
            Date bisDate = TmDatum.dbToDate(zeile.get(10));
            fillEntryCells(row, zeile, startDatum, anzeigeTage, vonDate, bisDate, -1);
        }

        Date datum = startDatum;
        for (int i = headerRows; i < row.size(); i += 5) {
            TableEntry entry = new TableEntry(23);
            entry.setName("-1");
            entry.setDate(datum);
            spans.add(new EntrySummary(rows.size() - 1, 1, i, 5));
            if (row.get(i).equals("")) {
                row.set(i, entry);
            }
            datum = TmDatum.getDatum_Plus(datum, 5, 1);
        }
    }

    public void addTasks(int day, Date startDatum, int anzeigeTage, String vorlage) {
        for (DataboxZeile ecTask : (List<DataboxZeile>) (List) controller.getData().getTabelle(1100, 0).getZeilen()) {
            int taskId = ecTask.getId();
            String aufgabe = ecTask.get(4);
            String txtProzess = ecTask.get(13);
            if (!txtProzess.equals("J")) continue;
            String quartal = (ecTask.get(7) + " " + ecTask.get(6)).trim();
            String soll_haben_ori = ecTask.get(11);
            String sortier_wert = aufgabe + "#" + quartal + "#" + soll_haben_ori;
            if (!vorlage.isEmpty()) {
                // Suchtext wird in der Kombination aus den drei Spaltenwerten gesucht
                if (!sortier_wert.toUpperCase().contains(vorlage.toUpperCase())) continue;
            }
            List row = newRow(rows, anzeigeTage * 5 + headerRows);
            TableEntry entry = new TableEntry(30);
            entry.setText(" " + aufgabe);
            entry.setName("" + taskId);
            row.set(0, entry);
            entry = new TableEntry(30);
            entry.setText(" " + quartal);
            entry.setName("" + taskId);
            row.set(1, entry);

            entry = new TableEntry(30);
            entry.setText(" " + soll_haben_ori);
            entry.setName("" + taskId);
            row.set(2, entry);
            for (DataboxZeile zeile : (List<DataboxZeile>) bookings) {
                int id = TmUtils.pars(zeile.get(29), -1);
                if (id != taskId) continue;
                Date vonDate = TmDatum.dbToDate(zeile.get(6));
                Date bisDate = TmDatum.dbToDate(zeile.get(10));
                fillEntryCells(row, zeile, startDatum, anzeigeTage, vonDate, bisDate, ecTask.getId());
            }

            Date datum = startDatum;
            for (int i = headerRows; i < row.size(); i += 5) {
                entry = new TableEntry(23);
                entry.setName("" + ecTask.getId());
                entry.setDate(datum);
                spans.add(new EntrySummary(rows.size() - 1, 1, i, 5));
                if (row.get(i).equals("")) {
                    row.set(i, entry);
                }
                datum = TmDatum.getDatum_Plus(datum, 5, 1);
            }
        }
    }

    private void fillEntryCells(List row, DataboxZeile zeile, Date startDatum, int anzeigeTage, Date vonDate, Date bisDate, int iDIfOfT) {
        Date endDatum = TmDatum.getDatum_Plus(startDatum, 5, anzeigeTage - 1);
        int startIndex = dayIndexOf(startDatum, endDatum, vonDate, anzeigeTage, -2);
        int endIndex = dayIndexOf(startDatum, endDatum, bisDate, anzeigeTage, -2);
        if (startIndex == -1) {
            int x = 1;
        }
        TableEntry entry;
        Date d2 = TmDatum.getDatum_Plus(vonDate.before(startDatum) ? startDatum : vonDate, 5, 0);
        for (int i = startIndex; i <= endIndex; i += 5) {
            int preMax = 0;
            Object oldEntry = row.get(i);
            if (oldEntry instanceof TableEntry) {
                preMax = TmUtils.pars((((TableEntry) oldEntry).getText()), 0);
            }
            entry = new TableEntry(27);
            setCellColor(entry, zeile);
            entry.setName("" + iDIfOfT);
            preMax += 1;
            entry.setText("" + preMax);
            entry.setDate(d2);
            if (preMax == 1) {
                EntryStyler.applyStyle(controller, entry, zeile);
            } else {
                setCountText(entry, preMax);
            }

            row.set(i, entry);
            d2 = TmDatum.getDatum_Plus(d2, 5, 1);
        }
    }

    private void setCountText(TableEntry entry, int preMax) {
        String s = "<html>" + controller.s("anzahl_der_testungen_am_tag") + ": " + preMax + "<br /></html>";
        entry.setDescription(s);
    }

    private void setCellColor(TableEntry entry, DataboxZeile zeile) {
        Color c = new Color(255, 255, 255);
        String nauDesc = zeile.get(22);
        if (!nauDesc.isEmpty()) {
            c = new Color(255, 255, 0);
        } else {
            c = new Color(229, 229, 229);
        }
        entry.setColor(c);
    }

    // Spaltenindex eines Datums innerhalb der angezeigten Tage, -1 wenn nicht gefunden
    private int dayIndexOf(Date startDatum, Date endDatum, Date vonDate, int anzahl, int fix) {
        if (vonDate.before(startDatum)) {
            return headerRows;
        } else if (vonDate.after(endDatum)) {
            if (fix == -1) {
                return headerRows + anzahl * 5 - 1;
            } else {
                return headerRows + anzahl * 5 - 2;
            }
        }
        Date ds = TmDatum.getDatum_Plus(startDatum, 5, 0);
        int i = 0;
        do {
            if (ds.equals(vonDate)) {
                return headerRows + i * 5 + 2 + fix;
            }
            i++;
            ds = TmDatum.getDatum_Plus(ds, 5, 1);
        } while (!ds.after(vonDate));
        return -1;
    }

    public void loadBookings(Date startDatum, int anzeigeTage) {
        Date endDatum = TmDatum.getDatum_Plus(startDatum, 5, anzeigeTage - 1);
        bookings = new ArrayList<>();
        for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(1111, 0).getZeilen()) {
            Date vonDate = TmDatum.dbToDate(zeile.get(6));
            Date bisDate = TmDatum.dbToDate(zeile.get(10));
            // Ignoriere Datensätze außerhalb der Range
            if (vonDate == null || bisDate == null) continue;
            if (vonDate.after(endDatum)) continue;
            if (bisDate.before(startDatum)) continue;
            bookings.add(zeile);
        }
    }

    private List newRow(List rows, int s) {
        List row = new ArrayList();
        rows.add(row);
        for (int i = 0; i < s; i++) {
            row.add("");
        }
        return row;
    }
}
