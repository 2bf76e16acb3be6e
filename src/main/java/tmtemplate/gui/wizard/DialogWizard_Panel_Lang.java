/*
 * Offers a combo box of six language codes, each shown by its translated name and preselected with
 * the controller's current language. speichern writes the selected code as the setting "lang".
 * DialogWizard calls speichern only when the wizard is finished, so changing the combo by itself
 * saves nothing.
 */
package tmtemplate.gui.wizard;

import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

import tmtemplate.Controller;

/**
 * Seite des Assistenten zur Wahl der Programmsprache. Die Wahl wird als Einstellung "lang" gespeichert.
 */
public class DialogWizard_Panel_Lang extends JPanel {

    /** Sprachcodes und die Schlüssel ihrer Namen */
    private static final List<String> SPRACHEN = Arrays.asList("en", "de", "ru", "fr", "es", "it");
    /**
     * NAMEN must stay index-aligned with SPRACHEN: the renderer finds a code's position in
     * SPRACHEN and takes the name key at the same index, e.g. "ru" at index 2 gives "russisch".
     */
    private static final List<String> NAMEN = Arrays.asList("englisch", "deutsch", "russisch", "franzoesisch",
            "spanisch", "italienisch");

    private final Controller controller;
    private final JComboBox<String> sprachCombo = new JComboBox<>(SPRACHEN.toArray(new String[0]));

    public DialogWizard_Panel_Lang(Controller c) {
        this.controller = c;
        sprachCombo.setRenderer(new DefaultListCellRenderer() {
            @Override
            public java.awt.Component getListCellRendererComponent(JList<?> list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {
                // The combo holds only SPRACHEN entries, so indexOf finds each value; null, when
                // nothing is selected, is shown as empty text.
                String name = value == null ? "" : controller.s(NAMEN.get(SPRACHEN.indexOf(value)));
                return super.getListCellRendererComponent(list, name, index, isSelected, cellHasFocus);
            }
        });
        // The combo is not editable, so a code missing from SPRACHEN leaves the first entry
        // selected.
        sprachCombo.setSelectedItem(c.getLang());
        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(new JLabel(c.s("sprache") + ":"));
        add(sprachCombo);
    }

    /**
     * Speichert die gewählte Sprache als Einstellung "lang".
     */
    void speichern() {
        // Stores the code, e.g. "de", not the displayed name.
        controller.setEinstellung("lang", (String) sprachCombo.getSelectedItem());
    }
}
