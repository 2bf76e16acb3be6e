package tmtemplate.tmUtils;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.Controller;

/**
 * Export einer Tabelle als CSV-Datei.
 */
public class TmExportTabelle {

    private TmExportTabelle() {
    }

    /**
     * Fragt nach der Datei und schreibt die sichtbare Tabelle (Reihenfolge, Sortierung und Filter wie angezeigt)
     * als CSV: UTF-8 mit BOM, ";" als Trenner, Werte in Anführungszeichen.
     *
     * @param c     Controller
     * @param table Tabelle
     * @param name  vorgeschlagener Dateiname ohne ".csv"
     */
    public static void export(Controller c, JTable table, String name) {
        JFileChooser fc = new JFileChooser();
        fc.setSelectedFile(new File(name.replaceAll("[\\\\/:*?\"<>|]", "_") + ".csv"));
        if (fc.showSaveDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        StringBuilder sb = new StringBuilder("\uFEFF");
        for (int col = 0; col < table.getColumnCount(); col++) {
            sb.append(col == 0 ? "" : ";").append(csv(String.valueOf(table.getColumnModel().getColumn(col).getHeaderValue())));
        }
        sb.append("\r\n");
        for (int row = 0; row < table.getRowCount(); row++) {
            for (int col = 0; col < table.getColumnCount(); col++) {
                sb.append(col == 0 ? "" : ";").append(csv(getZellText(table, row, col)));
            }
            sb.append("\r\n");
        }
        try {
            Files.write(fc.getSelectedFile().toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            c.showFehler(c.s("datei_nicht_geschrieben") + "\n" + e.getMessage());
        }
    }

    private static String csv(String s) {
        return "\"" + s.replace("\"", "\"\"") + "\"";
    }

    /**
     * @return der angezeigte Text einer Zelle (wie vom Renderer formatiert), ohne Leerzeichen am Rand
     */
    public static String getZellText(JTable table, int row, int col) {
        Component comp = table.prepareRenderer(table.getCellRenderer(row, col), row, col);
        if (comp instanceof JLabel && ((JLabel) comp).getText() != null) {
            return ((JLabel) comp).getText().trim();
        }
        Object o = table.getValueAt(row, col);
        return o == null ? "" : o.toString().trim();
    }
}
