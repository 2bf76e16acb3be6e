package obnedor.testung;

import static obnedor.FormularHilfe.text;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import obnedor.CoroController;
import obnedor.FormularHilfe;
import obnedor.StartHilfe;
import obnedor.gui.MainFrame;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;

/** Hilfen der Testungs-Tests: Start mit Stammdaten, Testung anlegen, Klicks, PDF. */
final class TestungHilfe {

    private TestungHilfe() {
    }

    /**
     * Startet das Programm mit Testpersonal P1 (Max Muster), den Testteilnehmern T100 (Hans Meier, ACME)
     * und T200 (Eva Schulz), der Firma ACME und dem Nummernkreis "T-" mit letzter Nummer 41.
     */
    static MainFrame starte() throws Exception {
        StartHilfe.eingerichtet();
        CoroController c = StartHilfe.neustart();
        // After the table number come column/value pairs; column 4 holds the number that nr
        // searches.
        StartHilfe.zeileAnlegen(c, 1100, 4, "P1", 6, "Muster", 7, "Max", 11, "Labor", 13, "J");
        StartHilfe.zeileAnlegen(c, 1120, 4, "T100", 5, "Mr", 6, "Meier", 7, "Hans", 23, "ACME", 24, "IT");
        StartHilfe.zeileAnlegen(c, 1120, 4, "T200", 5, "Ms", 6, "Schulz", 7, "Eva");
        StartHilfe.zeileAnlegen(c, 4091, 2, "ACME");
        // A new test gets prefix plus last number plus one, so the first one here is T-42.
        c.setEinstellung(TestEditDialog.numberPrefixKey, "T-");
        c.setEinstellung(TestEditDialog.numberKey, "41");
        return StartHilfe.starte();
    }

    static TableSettingsPanel journal(MainFrame f) {
        return StartHilfe.eines(f, TableSettingsPanel.class);
    }

    static JTable tabelle(MainFrame f) {
        return FormularHilfe.tabelle(journal(f));
    }

    /** Zeigt den Kalender-Reiter. */
    static TestCalendarPanel kalender(MainFrame f) throws Exception {
        TestCalendarPanel k = StartHilfe.eines(f, TestCalendarPanel.class);
        StartHilfe.zeige(k);
        return k;
    }

    static int einstellung(MainFrame f, String key) {
        return journal(f).controller.getEinstellungInt(key);
    }

    static List<DataboxZeile> zeilen(MainFrame f, int tabNr) {
        return journal(f).controller.getData().getTabelle(tabNr, 0).getZeilen();
    }

    /** Die Zeile mit dieser Nummer (Spalte 4) oder null. */
    static DataboxZeile nr(MainFrame f, int tabNr, String nummer) {
        // With duplicate numbers the first row in table order wins.
        return zeilen(f, tabNr).stream().filter(z -> z.get(4).equals(nummer)).findFirst().orElse(null);
    }

    /** Die Testung mit dieser Nummer, wie ein neuer Controller sie vom Datenverzeichnis liest, oder null. */
    static DataboxZeile gespeichert(String nummer) {
        // A fresh controller sees only what was written to the data directory, not the running
        // window's memory.
        return StartHilfe.neustart().getData().getTabelle(1111, 0).getZeilen().stream()
                .filter(z -> z.get(4).equals(nummer)).findFirst().orElse(null);
    }

    static AbstractButton knopfTip(Container c, String tip) {
        return StartHilfe.alle(c, AbstractButton.class, b -> tip.equals(b.getToolTipText())).get(0);
    }

    /** Drückt im Journal "New test" und liefert den Dialog. */
    static TestEditDialog neu(MainFrame f) throws Exception {
        return (TestEditDialog) FormularHilfe.oeffne(StartHilfe.knopf(journal(f), "New test"));
    }

    /** Legt über "New test" eine Testung heute hh:00-hh:30 bei P1 an; status = Text des Status-Labels oder null. */
    static DataboxZeile anlegen(MainFrame f, String teilnehmer, String hh, String status) throws Exception {
        TestEditDialog d = neu(f);
        // The number is read before saving because it is the only key for finding the new row
        // afterwards.
        String nummer = text(d, "testNumberField").getText();
        StartHilfe.edt(() -> {
            d.loadParticipant(nr(f, 1120, teilnehmer));
            d.selectPersonnel(nr(f, 1100, "P1"));
            d.setAppointmentTime(TmDatum.getCurDatum(), hh, "00");
            text(d, "durationHoursField").setText("0");
            text(d, "durationMinutesField").setText("30");
            if (status != null) {
                // The status is set by clicking its label, as a user would.
                klicke(label(d, status), 1);
            }
        });
        speichere(d);
        return nr(f, 1111, nummer);
    }

    static JLabel label(Container c, String text) {
        return StartHilfe.alle(c, JLabel.class, l -> text.equals(l.getText())).get(0);
    }

    /** Drückt "Save" (der Dialog kann eine Meldung öffnen). */
    static void speichere(Dialog d) throws Exception {
        // Through spaeter, a modal message opened by Save does not block this thread; the empty
        // EDT call lets the click's queued events run first.
        StartHilfe.spaeter(StartHilfe.knopf(d, "Save")::doClick);
        StartHilfe.edt(() -> { });
    }

    static void klicke(JComponent k, int n) {
        // Before layout the size is 0, so the click lands at 0, 0.
        klicke(k, k.getWidth() / 2, k.getHeight() / 2, n);
    }

    /** Drücken, Loslassen und Klick (n-fach) der linken Maustaste bei x, y. */
    static void klicke(JComponent k, int x, int y, int n) {
        // Only the press carries BUTTON1_DOWN_MASK, as with a real mouse; n is the click count, so
        // 2 gives a double click.
        k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, n, false, MouseEvent.BUTTON1));
        k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, n, false, MouseEvent.BUTTON1));
        k.dispatchEvent(new MouseEvent(k, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, n, false, MouseEvent.BUTTON1));
    }

    /** Der Eintrag mit diesem Text im offenen Popup-Menü (das Menü wird geschlossen). */
    static AbstractButton menuePunkt(String text) throws Exception {
        // An array because the lambda can only capture effectively final locals.
        AbstractButton[] b = new AbstractButton[1];
        StartHilfe.edt(() -> {
            // The open popup is taken from the selected menu path; it is hidden so it does not
            // stay open for later tests.
            for (MenuElement m : MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (m instanceof JPopupMenu) {
                    b[0] = StartHilfe.knopf((JPopupMenu) m, text);
                    ((JPopupMenu) m).setVisible(false);
                }
            }
        });
        // Null when no popup was open or none had the entry.
        if (b[0] == null) {
            throw new AssertionError("kein Menüpunkt " + text);
        }
        return b[0];
    }

    /** Startet r (öffnet eine PDF-Datei im Unterordner pdf) und liefert den Text der neuen Datei. */
    static String neuesPdf(Runnable r) throws Exception {
        File verz = new File(TmTemplate.getDataVerz(), "pdf");
        // A missing folder counts as empty, so any file it later holds is new.
        List<String> vorher = verz.exists() ? Arrays.asList(verz.list()) : Arrays.asList();
        StartHilfe.spaeter(r);
        // Polls at most 200 × 50 ms, about 10 s.
        for (int i = 0; i < 200; i++) {
            // list() gives null while the folder does not exist yet.
            String[] namen = verz.list();
            for (String n : namen == null ? new String[0] : namen) {
                if (!vorher.contains(n)) {
                    StartHilfe.meldung(60);
                    return StartHilfe.pdfText(new File(verz, n));
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("keine neue Datei in " + verz);
    }
}
