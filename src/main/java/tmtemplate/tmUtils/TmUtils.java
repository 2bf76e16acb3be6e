package tmtemplate.tmUtils;

import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.Date;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import tmtemplate.Controller;

/**
 * Kleine Hilfen für Comboboxen, Zahlen und Dialoge.
 */
public class TmUtils {

    private TmUtils() {
    }

    /**
     * @return Text des aktuellen Wertes (bei editierbarer Combobox der eingegebene Text), "" wenn nichts gewählt ist
     */
    public static String getComboValue(JComboBox c) {
        Object o = c.isEditable() ? c.getEditor().getItem() : c.getSelectedItem();
        return o == null ? "" : o.toString();
    }

    /**
     * Wählt den Eintrag mit diesem Text. Fehlt er, wird er angezeigt (editierbar) bzw. angehängt,
     * damit ein gespeicherter Wert, der nicht mehr in der Liste steht, nicht verloren geht.
     *
     * @param value Text
     * @param c     Combobox mit Texten
     */
    public static void setComboItem(String value, JComboBox c) {
        for (int i = 0; i < c.getItemCount(); i++) {
            Object o = c.getItemAt(i);
            if (o != null && o.toString().equals(value)) {
                c.setSelectedIndex(i);
                return;
            }
        }
        if (!c.isEditable() && !value.isEmpty()) {
            c.addItem(value);
        }
        c.setSelectedItem(value);
    }

    /**
     * @return die Zahl im Text oder fb bei null oder ungültigem Text
     */
    public static int pars(String s, int fb) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fb;
        }
    }

    /**
     * Füllt die Combobox mit "" und den 12 Monatsnamen der Sprache: Index = Monatsnummer.
     */
    public static void fillComboMitMonaten(Controller c, JComboBox combo) {
        Locale locale = new Locale(c.getLang());
        combo.removeAllItems();
        combo.addItem("");
        for (Month m : Month.values()) {
            combo.addItem(m.getDisplayName(TextStyle.FULL_STANDALONE, locale));
        }
    }

    /**
     * @return jetzt als Teil eines Dateinamens, z.B. 20210315_143005
     */
    public static String getCurTimestampString() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    }

    /**
     * ESC blendet den Dialog aus.
     */
    public static void setEscListener(final JDialog d) {
        d.getRootPane().registerKeyboardAction(e -> d.setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Setzt den (schon gepackten) Dialog in die Mitte des Bildschirms.
     */
    public static void setDialogPosition(JDialog d) {
        d.setLocationRelativeTo(null);
    }
}
