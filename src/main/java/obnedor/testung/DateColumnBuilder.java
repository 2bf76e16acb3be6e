/*
 * Builds the header rows of an hour grid, where each of the 24 hours takes four columns after
 * offset leading columns. addDateRow writes the date text from TmDatum.toDatumAusgeschrieben as
 * one 96-column span. addHourRow writes two-digit hour labels, each spanning four columns. Both
 * append a fresh padded row to rows and record their spans in spans under the caller's row index.
 */
package obnedor.testung;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import obnedor.table.entry.EntrySummary;
import obnedor.table.entry.TableEntry;
import tmtemplate.Controller;
import tmtemplate.tmUtils.TmDatum;

public class DateColumnBuilder {
    private Controller controller;

    public DateColumnBuilder(Controller controller) {
        this.controller = controller;
    }

    public void addDateRow(List spans, List rows, int row, Date date, int offset) {
        List dateRow =  newRow(rows, offset);
        dateRow.set(offset, TmDatum.toDatumAusgeschrieben(controller, date));
        spans.add(new EntrySummary(row, offset, 24 * 4));
    }

    public void addHourRow(List spans, List rows, int row, Date date, int offset) {
        List hourRow = newRow(rows, offset);
        // Hour i lands at column i * 4 + offset, so hour 3 with offset 2 goes to column 14 with
        // the text "03".
        for (int i = 0; i < 24; i++) {
            String text = "" + i;
            if (i < 10) {
                text = "0" + i;
            }
            TableEntry entry = new TableEntry(22);
            entry.setText(text);
            entry.setDate(date);
            hourRow.set(i * 4 + offset, entry);
            spans.add(new EntrySummary(row, i * 4 + offset, 4));
        }
    }

    private List newRow(List rows, int offset) {
        List row = new ArrayList();
        rows.add(row);
        for (int i = 0; i < 24 * 4 + offset; i++) {
            row.add("");
        }
        return row;
    }
}
