package tmtemplate.gui.andere;

import java.awt.Desktop;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.text.MessageFormat;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JEditorPane;
import javax.swing.JTable;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmDruck;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmPdf;

/**
 * Gibt eine Tabelle mit Titel und Kommentar als PDF-Datei oder auf dem Drucker aus.
 */
public class DialogPrintPdf {

    private final Controller c;
    private final JTable table;
    private final String titel;
    private final InterfaceWaitCursor waitCursor;
    private String kommentar = "";

    /**
     * @param c          Controller
     * @param table      Tabelle, wie angezeigt
     * @param titel      Überschrift und Teil des Dateinamens
     * @param waitCursor zeigt während der Arbeit den Wartecursor
     */
    public DialogPrintPdf(Controller c, JTable table, String titel, InterfaceWaitCursor waitCursor) {
        this.c = c;
        this.table = table;
        this.titel = titel;
        this.waitCursor = waitCursor;
    }

    /**
     * @param text Kommentar unter der Überschrift, Zeilen mit "\n" getrennt
     */
    public void setKommentar(String text) {
        this.kommentar = text;
    }

    /**
     * Speichert die Tabelle als PDF-Datei und öffnet sie.
     */
    public void speichernAlsPdf() {
        waitCursor.setCursorWait();
        try {
            File f = new File(TmPdf.saveInPdf(getHtml(), titel + " " + TmDatum.getCurDatum(c)));
            try {
                Desktop.getDesktop().open(f);
            } catch (Exception e) {
                // kein Programm zum Öffnen: die Datei ist trotzdem gespeichert
                TmLog.log("PDF: " + f.getPath() + " " + e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            c.showFehler(c.s("pdf_nicht_erstellt") + "\n" + e.getMessage());
        } finally {
            waitCursor.setCursorDefault();
        }
    }

    /**
     * Druckt die Tabelle mit dem Druckdialog des Systems.
     */
    public void drucken() {
        JEditorPane seite = new JEditorPane("text/html", getHtml());
        Printable inhalt = seite.getPrintable(null, new MessageFormat("- {0} -"));
        // schmalste Breite der Seite, mit Zugabe für die etwas breitere Schrift des Druckers
        double breite = seite.getMinimumSize().width * 1.1;
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable((g, format, nr) -> {
            // breiter als das Blatt: verkleinert drucken, damit jede Spalte wie im PDF auf dem Blatt steht
            double f = Math.min(1, format.getImageableWidth() / breite);
            Paper papier = new Paper();
            papier.setSize(format.getWidth() / f, format.getHeight() / f);
            papier.setImageableArea(format.getImageableX() / f, format.getImageableY() / f,
                    format.getImageableWidth() / f, format.getImageableHeight() / f);
            PageFormat gross = new PageFormat();
            gross.setPaper(papier);
            ((Graphics2D) g).scale(f, f);
            return inhalt.print(g, gross, nr);
        });
        // JEditorPane kennt die @page-Regel nicht: breite Tabellen wie im PDF quer drucken
        PrintRequestAttributeSet format = new HashPrintRequestAttributeSet();
        if (istQuer()) {
            format.add(OrientationRequested.LANDSCAPE);
        }
        try {
            if (job.printDialog(format)) {
                job.print(format);
            }
        } catch (PrinterException e) {
            c.showFehler(c.s("druck_fehler") + "\n" + e.getMessage());
        }
    }

    /** Breite Tabellen (mehr als 5 Spalten) stehen quer auf dem Blatt, im PDF wie im Druck. */
    private boolean istQuer() {
        return table.getColumnCount() > 5;
    }

    private String getHtml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta charset=\"UTF-8\"><title>").append(esc(titel)).append("</title>");
        sb.append("<style>").append(TmDruck.K_STYLE2_Unicode);
        if (istQuer()) {
            sb.append("@page { size: A4 landscape; }\n");
        }
        sb.append("</style></head><body>");
        sb.append("<h1>").append(esc(titel)).append("</h1>");
        if (!kommentar.isEmpty()) {
            sb.append("<p>").append(esc(kommentar).replace("\n", "<br>")).append("</p>");
        }
        sb.append("<table><tr>");
        for (int col = 0; col < table.getColumnCount(); col++) {
            sb.append("<th>").append(esc(String.valueOf(table.getColumnModel().getColumn(col).getHeaderValue()))).append("</th>");
        }
        sb.append("</tr>");
        for (int row = 0; row < table.getRowCount(); row++) {
            sb.append("<tr>");
            for (int col = 0; col < table.getColumnCount(); col++) {
                sb.append("<td>").append(esc(TmExportTabelle.getZellText(table, row, col))).append("</td>");
            }
            sb.append("</tr>");
        }
        sb.append("</table></body></html>");
        return sb.toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
