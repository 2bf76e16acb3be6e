package tmtemplate.tmUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.xhtmlrenderer.pdf.ITextRenderer;

import com.lowagie.text.pdf.BaseFont;

import tmtemplate.TmTemplate;

/**
 * Speichert HTML als PDF-Datei (Flying Saucer).
 */
public class TmPdf {

    private TmPdf() {
    }

    /**
     * Wandelt das HTML in eine PDF-Datei im Unterordner "pdf" des Datenverzeichnisses.
     * Das HTML wird nachsichtig gelesen (jsoup), denn es enthält Benutzertext ohne Maskierung.
     *
     * @param html     Seite
     * @param fileName Dateiname ohne ".pdf"; im Dateinamen verbotene Zeichen werden durch "_" ersetzt
     * @return absoluter Pfad der Datei
     */
    public static String saveInPdf(String html, String fileName) throws Exception {
        File verz = new File(TmTemplate.getDataVerz(), "pdf");
        verz.mkdirs();
        File f = new File(verz, fileName.replaceAll("[\\\\/:*?\"<>|]", "_") + ".pdf");

        ITextRenderer r = new ITextRenderer();
        File font = new File(TmTemplate.getDataVerz(), "ARIALUNI.TTF");
        if (font.isFile()) {
            try {
                r.getFontResolver().addFont(font.getPath(), BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            } catch (Exception e) {
                // Schrift nicht lesbar: die Standardschrift wird verwendet
                TmLog.log("ARIALUNI.TTF: " + e);
            }
        }
        r.setDocument(new W3CDom().fromJsoup(Jsoup.parse(html)), null);
        r.layout();
        try (OutputStream os = new FileOutputStream(f)) {
            r.createPDF(os);
        }
        return f.getAbsolutePath();
    }
}
