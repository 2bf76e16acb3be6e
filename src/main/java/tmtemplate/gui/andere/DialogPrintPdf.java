package tmtemplate.gui.andere;

import java.awt.Desktop;
import java.awt.print.PrinterException;
import java.io.File;
import java.text.MessageFormat;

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
        try {
            seite.print(null, new MessageFormat("- {0} -"));
        } catch (PrinterException e) {
            c.showFehler(c.s("druck_fehler") + "\n" + e.getMessage());
        }
    }

    private String getHtml() {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head><meta charset=\"UTF-8\"><title>").append(esc(titel)).append("</title>");
        sb.append("<style>").append(TmDruck.K_STYLE2_Unicode);
        if (table.getColumnCount() > 5) {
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
