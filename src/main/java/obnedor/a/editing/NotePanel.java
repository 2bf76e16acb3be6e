/*
 * Swing panel that shows and edits one text note held in column 11 of a data row. The constructor
 * builds the text area, stores its arguments, then loads the note and registers the area with the
 * edit panel so that edits are reported. saveNote writes the current text back into whichever row
 * the caller passes. The localized tab label is kept in a static field, so each new instance
 * overwrites the value that every other instance sees.
 */
package obnedor.a.editing;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmListeners;

public class NotePanel extends javax.swing.JPanel {

    private Controller controller;
    private InterfacePanel_Edit editPanel;

        /**
         * Assigned by loadNote from the controller's text lookup, so it holds a usable value only
         * after at least one NotePanel has been constructed.
         */
        public static String label;

    private String timestamp;
    private DataboxZeile zeile;
    private int zeilenId;
    private int lastIndex = -1;
    private boolean initialized = false;

    public NotePanel(final Controller controller, final InterfacePanel_Edit editPanel, final DataboxZeile zeile, final int zeilenId, String timestamp) {
        // Components must exist before loadNote and initListeners run, because both use textArea.
        initComponents();

        this.controller = controller;
        this.editPanel = editPanel;
        this.zeile = zeile;
        this.zeilenId = zeilenId;
        this.timestamp = timestamp;

        loadNote();
        initListeners();

        initialized = true;
    }

    private void loadNote() {
        label = controller.s("interne_notiz");
        // Clearing first means a null row, as for a new record, starts with an empty note instead
        // of leftover text.
        textArea.setText("");

        if (zeile != null) {
            showNote(zeile);
        }
    }

    /**
     * Displays note from specified DataboxZeile
     *
     * @param zeile row containing relevant data
     */
    public void showNote(final DataboxZeile zeile) {
        // A null row returns without touching the text area, so whatever was shown before stays.
        if (zeile == null) {
            return;
        }

        textArea.setText(zeile.get(11));
    }

    /**
     * Stores note to selected DataboxZeile
     *
     * @param zeile row containing relevant data
     */
    public void saveNote(final DataboxZeile zeile) {
        // Overwrites column 11 with the current text, even an empty string; the caller must pass a
        // non-null row.
        zeile.set(11, textArea.getText());
    }

    /**
     * Initializes listeners
     */
    private void initListeners() {
        // Passes the edit panel and code 0; ParticipantEditPanel.feldeGeaendert maps code 0 to
        // enabling its save button.
        TmListeners.initListener(editPanel, textArea,0);
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        scrollPane = new javax.swing.JScrollPane();
        textArea = new javax.swing.JTextArea();

        textArea.setColumns(20);
        // Uses the look-and-feel's text field font, and wraps long lines at word boundaries
        // instead of scrolling sideways.
        textArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
        textArea.setLineWrap(true);
        textArea.setRows(5);
        textArea.setWrapStyleWord(true);
        scrollPane.setViewportView(textArea);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 330, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JTextArea textArea;
}
