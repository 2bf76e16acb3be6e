/*
 * Edits one record held in a DataboxZeile row, whose columns carry the number, salutation, three
 * name parts, firm, department, employee id, birth date and place, language and three extra
 * fields. The constructor builds the Swing form, swaps the designer texts for localized ones,
 * loads the combos from lookup data, and then wires the firm combo so that a firm change refills
 * the department combo. Callers move data with setObjToGui (from a row into the fields, or with a
 * proposed free number when the row is null), check it with sindEingabenKorrekt, and write it back
 * with setGuiToObj. These steps share the timestamp field. It is stored in column 0 and lets the
 * duplicate-number check skip the row being edited.
 */
package obnedor.editor.detail;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import obnedor.a.editing.PersonEditPanel;
import obnedor.dialogs.DictFilteredSelection;
import obnedor.dialogs.DictSelection;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.Databox_Combobox_Anrede;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

// panel for editing a participant.
public class ParticipantEditPanel extends javax.swing.JPanel implements InterfacePanel_Edit {

    /**
     * Source of localized texts (s), settings, data tables and new ids. Nearly every method here
     * calls it, starting with initValues inside the constructor.
     */
    private Controller controller;
    /**
     * Row handed to the constructor and returned unchanged by getObj; field contents reach a row
     * only through setGuiToObj.
     */
    private DataboxZeile row;
    /**
     * Turns true as the constructor's last step, once components, values and listeners all exist;
     * exposed through isFormInitialisiert.
     */
    boolean formInitialisiert = false;
    /**
     * Key of the edited row. It starts as the creation time from initValues and is replaced by a
     * loaded row's non-empty column 0. nummerBelegt ignores rows carrying this key, so a row is
     * never its own duplicate, and setGuiToObj writes it to column 0.
     */
    private String timestamp;
    /**
     * Table scanned by nummerBelegt for numbers already used in column 4.
     */
    private int stammdatenTableId = 1120;
    private int pendingCounter = 0;
    /**
     * Id that setGuiToObj copies into the target row. It comes from the loaded row or, for a new
     * entry, from controller.newDto(). If it is still 0, the target row keeps its own id.
     */
    private int dtoId;
    /**
     * Non-zero only after setObjToGui(null) has proposed a number; setGuiToObj then saves it as
     * the last-used number setting. For loaded rows it stays 0, so editing an existing row never
     * changes that setting.
     */
    private int nummerCounter;

    /** Creates new form ParticipantEditPanel */
    public ParticipantEditPanel(Controller controller, InterfaceOpenReiter openReiter, DataboxZeile rowObj) {
        // Must come first, since it creates every component that initValues and initListeners
        // touch.
        initComponents();
        this.controller = controller;
        // The row is only stored here; the fields are filled when the caller invokes setObjToGui.
        this.row = rowObj;
        initValues();
        // Runs after initValues, so firmaCombo is already filled before its change listener is
        // attached.
        initListeners();
        formInitialisiert = true;
    }

    /**
     * Localized tab titles, one for editing an existing row and one for a new entry.
     */
    public String getPanelTitelEdit() {
        return controller.s("aendern");
    }

    public String getPanelTitelNew() {
        return controller.s("neuer_testteiln");
    }

    private void initValues() {
        // Creation time. It stays the row key for a new entry, or for a loaded row whose column 0
        // is empty.
        timestamp = TmTimestamp.getCurTimeStamp();
        ((TitledBorder) stammdatenPanel.getBorder()).setTitle(controller.s("stammdaten"));
        nummerLabel.setText(controller.s("nummer") + ":");
        anredeLabel.setText(controller.s("anrede") + ":");
        name1Label.setText(controller.s("name1") + ":");
        name2Label.setText(controller.s("name2") + ":");
        name3Label.setText(controller.s("name3") + ":");

        ((TitledBorder) organisationPanel.getBorder()).setTitle(controller.s("organisation"));
        firmaPickButton.setText(controller.s("auswaehlen..."));
        abteilungPickButton.setText(controller.s("auswaehlen..."));
        firmaLabel.setText(controller.s("firma") + ":");
        abteilungLabel.setText(controller.s("abteilung") + ":");
        mitarbeiterkennungLabel.setText(controller.s("mitarbeiterkennung") + ":");

        ((TitledBorder) weitereAngabenPanel.getBorder()).setTitle(controller.s("weitere_angaben"));
        geburtsdatumLabel.setText(controller.s("geburtsdatum") + ":");
        geburtsortLabel.setText(controller.s("geburtsort") + ":");
        spracheLabel.setText(controller.s("sprache") + ":");
        zusatzfeld1Label.setText(controller.s("zusatzfeld_1") + ":");
        zusatzfeld2Label.setText(controller.s("zusatzfeld_2") + ":");
        zusatzfeld3Label.setText(controller.s("zusatzfeld_3") + ":");

        // Clears placeholders such as "jTextField1" that initComponents put into the text fields,
        // so a new entry starts empty.
        nummerField.setText("");
        Databox_Combobox_Anrede.initComboAnrede(controller, anredeCombo);
        name1Field.setText("");
        name2Field.setText("");
        name3Field.setText("");
        // Firm and language items come from data tables through Databox_Combobox. The same
        // language arguments (1133, 0, 2) are used again when setGuiToObj saves that lookup.
        Databox_Combobox.fillComboAusDatabox(controller, firmaCombo, 4091, 0, 2);
        // With a null firm no department row matches in fillAbteilungCombo, so the combo holds
        // only the empty item until a firm is known.
        fillAbteilungCombo(abteilungCombo, null);

        mitarbeiterkennungField.setText("");

        geburtsdatumField.setText("");
        geburtsortField.setText("");
        Databox_Combobox.fillComboAusDatabox(controller, sprachCombo, 1133, 0, 2);
        zusatzfeld1Field.setText("");
        zusatzfeld2Field.setText("");
        zusatzfeld3Field.setText("");
    }

    /**
     * Column map, mirrored by setGuiToObj: 4 number, 5 salutation, 6 to 8 names, 9 birth date, 10
     * birthplace, 12 language, 17 to 19 extra fields, 23 firm, 24 department, 25 employee id. A
     * null argument means a new entry: it gets a fresh id and a proposed number instead.
     */
    public void setObjToGui(DataboxZeile dbZeile) {
        if (dbZeile != null) {
            dtoId = dbZeile.getId();

            // An empty key keeps the creation timestamp from initValues. Otherwise the row's own
            // key is adopted, so nummerBelegt skips this row when checking its number.
            if (!dbZeile.get(0).isEmpty()) {
                timestamp = dbZeile.get(0);
            }

            nummerField.setText(dbZeile.get(4));
            TmUtils.setComboItem(dbZeile.get(5), anredeCombo);

            name1Field.setText(dbZeile.get(6));
            name2Field.setText(dbZeile.get(7));
            name3Field.setText(dbZeile.get(8));

            // The department is selected from whatever items abteilungCombo holds at this moment,
            // and fillAbteilungCombo limits those to rows of one firm.
            TmUtils.setComboItem(dbZeile.get(23), firmaCombo);
            TmUtils.setComboItem(dbZeile.get(24), abteilungCombo);

            mitarbeiterkennungField.setText(dbZeile.get(25));

            // Stored in database form and converted for display; setGuiToObj converts it back with
            // TmDatum.guiToDb_onheNull.
            geburtsdatumField.setText(TmDatum.dbToGui(controller, dbZeile.get(9)));
            geburtsortField.setText(dbZeile.get(10));
            TmUtils.setComboItem(dbZeile.get(12), sprachCombo);
            zusatzfeld1Field.setText(dbZeile.get(17));
            zusatzfeld2Field.setText(dbZeile.get(18));
            zusatzfeld3Field.setText(dbZeile.get(19));
        } else {
            // neuer Eintrag: naechste freie Nummer vorschlagen
            dtoId = controller.newDto().getId();

            // Without this null check, concatenation would produce the text "null" in front of the
            // counter.
            String nummerPrefix = controller.getEinstellung(PersonEditPanel.NUM_PREFIX_SETTING);
            if (nummerPrefix == null) {
                nummerPrefix = "";
            }

            // Worked example: the setting holds 41 and the prefix is "P", so the first candidate
            // is "P42". If another row already has "P42" in column 4, the loop tries "P43", and so
            // on until a free number is found.
            nummerCounter = controller.getEinstellungInt(PersonEditPanel.NUM_NUMMER_SETTING) + 1;
            while (nummerBelegt(nummerPrefix + nummerCounter)) {
                nummerCounter++;
            }


            nummerField.setText(nummerPrefix + nummerCounter);
            return;
        }
    }

    /**
     * Walks every row of table stammdatenTableId. A row counts as using the number when its column
     * 4 equals the text exactly (spaces and case matter) and its column 0 differs from timestamp,
     * which leaves out the edited row itself. Each call scans the whole table, and the proposal
     * loop in setObjToGui calls it once per candidate.
     */
    private boolean nummerBelegt(String nummer) {
        for (DataboxZeile curZeile : controller.getData().getTabelle(stammdatenTableId, 0).getZeilen()) {
            if (curZeile.get(4).equals(nummer)) {
                if (!curZeile.get(0).equals(timestamp)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Besides filling the given row, this can update the last-used number setting and saves the
     * salutation and language combos through their lookup helpers.
     */
    public void setGuiToObj(DataboxZeile dbZeile) {

        // nur, wenn neu, einstellung der nummer updaten
        if (nummerCounter != 0) {
            // Saves the counter, not the field text. If the user replaced the proposal "P43" with
            // "X1", the setting still becomes 43.
            controller.setEinstellung(PersonEditPanel.NUM_NUMMER_SETTING, "" + nummerCounter);
        }

        // Zero means no id was ever set by setObjToGui, so the row's existing id is left as it is.
        if (dtoId != 0) {
            dbZeile.setId(dtoId);
        }

        //Lookup weiter nutzen
        Databox_Combobox_Anrede.saveComboAnredeToLookup(controller, anredeCombo);
        // Uses the same table arguments as the language fill in initValues.
        Databox_Combobox.saveComboToDataboxLookup(controller, sprachCombo, 1133, 0, 2);

        // Column 0 keeps the row key: the creation time for new rows, or the key read from the
        // loaded row.
        dbZeile.set(0, timestamp);

        // Column 2 is empty on the first save and then gets the same key as column 0; on any later
        // save it gets the current time. Example: created and saved at T1 gives columns 0 and 2
        // both T1; edited at T2 leaves column 0 at T1 and sets column 2 to T2.
        if (dbZeile.get(2).isEmpty()) {
            dbZeile.set(2, timestamp);
        } else {
            dbZeile.set(2, TmTimestamp.getCurTimeStamp());
        }

        // Combo values are read through TmUtils.getComboValue, so the editable salutation and
        // language combos also return text the user typed.
        dbZeile.set(4, nummerField.getText());
        dbZeile.set(5, TmUtils.getComboValue(anredeCombo));
        dbZeile.set(6, name1Field.getText());
        dbZeile.set(7, name2Field.getText());
        dbZeile.set(8, name3Field.getText());

        dbZeile.set(23, TmUtils.getComboValue(firmaCombo));
        dbZeile.set(24, TmUtils.getComboValue(abteilungCombo));

        dbZeile.set(25, mitarbeiterkennungField.getText());

        dbZeile.set(9, TmDatum.guiToDb_onheNull(controller, geburtsdatumField.getText()));
        dbZeile.set(10, geburtsortField.getText());
        dbZeile.set(12, TmUtils.getComboValue(sprachCombo));
        dbZeile.set(17, zusatzfeld1Field.getText());
        dbZeile.set(18, zusatzfeld2Field.getText());
        dbZeile.set(19, zusatzfeld3Field.getText());
    }

    /**
     * Returns true only when the number is free and the required fields (number and first name)
     * are filled. A taken number shows its own dialog and returns at once, so any date error
     * already collected in fmc is not shown then. Blank checks trim first, so a field holding only
     * spaces counts as empty. If another row also has an empty column 4, an empty number hits the
     * duplicate dialog before the empty-field message.
     */
    public boolean sindEingabenKorrekt() {

        // Collects the date and empty-field errors so that showFehlermeldung can show them
        // together at the end.
        FehlerMeldungController fmc = new FehlerMeldungController(controller);

        // The date is checked before the number, but its error only appears if the number check
        // passes.
        fmc.checkGuiDatum(geburtsdatumField);

        // Compares the untrimmed field text, the same way nummerBelegt compares column 4.
        if (nummerBelegt(nummerField.getText())) {
            javax.swing.JOptionPane.showMessageDialog(null, controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."), controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        //<editor-fold defaultstate="collapsed" desc=" Prüfung einzelner Felder ">
        if (this.nummerField.getText().trim().isEmpty()) {
            fmc.addFehlerLeeresFeld(controller.s("nummer"));
        }

        if (this.anredeCombo.getSelectedItem().toString().isEmpty()) {
        }

        if (this.name1Field.getText().trim().isEmpty()) {
            fmc.addFehlerLeeresFeld(controller.s("name1"));
        }

        if (this.name2Field.getText().trim().isEmpty()) {
        }

        if (this.name3Field.getText().trim().isEmpty()) {
        }

        if (this.geburtsdatumField.getText().trim().isEmpty()) {
        }

        if (this.sprachCombo.getSelectedItem().toString().isEmpty()) {
        }

        // </editor-fold>

        if (fmc.istFehlerhaft()) {
            fmc.showFehlermeldung();
            return false;
        }

        return true;
    }

    /**
     * Id 25 is what feldeGeaendert receives for a firm change, so both places must use the same
     * value.
     */
    private void initListeners() {
        TmListeners.initListener(this, firmaCombo, 25);
    }

    //<editor-fold defaultstate="collapsed" desc=" NetBeans uses it for the GUIEditor ">
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings(value = "unchecked")
    private void initComponents() {
        // The placeholder texts set below are overwritten in initValues, and the abteilungCombo
        // items are replaced by fillAbteilungCombo.
        stammdatenPanel = new javax.swing.JPanel();
        nummerLabel = new javax.swing.JLabel();
        nummerField = new javax.swing.JTextField();
        anredeLabel = new javax.swing.JLabel();
        anredeCombo = new javax.swing.JComboBox<>();
        name1Label = new javax.swing.JLabel();
        name2Label = new javax.swing.JLabel();
        name3Label = new javax.swing.JLabel();
        name3Field = new javax.swing.JTextField();
        name2Field = new javax.swing.JTextField();
        name1Field = new javax.swing.JTextField();
        weitereAngabenPanel = new javax.swing.JPanel();
        geburtsdatumLabel = new javax.swing.JLabel();
        geburtsdatumField = new javax.swing.JTextField();
        geburtsortLabel = new javax.swing.JLabel();
        geburtsortField = new javax.swing.JTextField();
        spracheLabel = new javax.swing.JLabel();
        sprachCombo = new javax.swing.JComboBox<>();
        zusatzfeld1Label = new javax.swing.JLabel();
        zusatzfeld2Label = new javax.swing.JLabel();
        zusatzfeld3Label = new javax.swing.JLabel();
        zusatzfeld1Field = new javax.swing.JTextField();
        zusatzfeld2Field = new javax.swing.JTextField();
        zusatzfeld3Field = new javax.swing.JTextField();
        organisationPanel = new javax.swing.JPanel();
        firmaLabel = new javax.swing.JLabel();
        abteilungLabel = new javax.swing.JLabel();
        mitarbeiterkennungLabel = new javax.swing.JLabel();
        mitarbeiterkennungField = new javax.swing.JTextField();
        firmaPickButton = new javax.swing.JButton();
        abteilungPickButton = new javax.swing.JButton();
        firmaCombo = new javax.swing.JComboBox<>();
        abteilungCombo = new javax.swing.JComboBox<>();

        // The titled borders created here are cast to TitledBorder in initValues to set localized
        // titles, so each section panel must keep a titled border.
        stammdatenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Stammdaten"));

        nummerLabel.setText("Nummer:");

        nummerField.setText("jTextField1");

        anredeLabel.setText("Anrede:");

        // Editable, so a salutation that is not in the list can be typed in; setGuiToObj saves it
        // back to the salutation lookup.
        anredeCombo.setEditable(true);
        anredeCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        name1Label.setText("Name:");

        name2Label.setText("Vorname:");

        name3Label.setText("Name3:");

        name3Field.setText("jTextField5");

        name2Field.setText("jTextField4");

        name1Field.setText("jTextField3");

        javax.swing.GroupLayout stammdatenPanelLayout = new javax.swing.GroupLayout(stammdatenPanel);
        stammdatenPanel.setLayout(stammdatenPanelLayout);
        // Labels sit in a right-aligned column next to a column of fields that stretch with the
        // panel; only the number field has a fixed preferred width of 82.
        stammdatenPanelLayout.setHorizontalGroup(
            stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(stammdatenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(name3Label)
                    .addComponent(name2Label)
                    .addComponent(name1Label)
                    .addComponent(anredeLabel)
                    .addComponent(nummerLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(name1Field)
                    .addComponent(name2Field)
                    .addComponent(name3Field)
                    .addComponent(anredeCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(stammdatenPanelLayout.createSequentialGroup()
                        .addComponent(nummerField, javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        stammdatenPanelLayout.setVerticalGroup(
            stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(stammdatenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nummerLabel)
                    .addComponent(nummerField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(anredeLabel)
                    .addComponent(anredeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(name1Label)
                    .addComponent(name1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(name2Label)
                    .addComponent(name2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(stammdatenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(name3Label)
                    .addComponent(name3Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        weitereAngabenPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Weitere Angaben"));

        geburtsdatumLabel.setText("Geburtsdatum:");

        geburtsdatumField.setText("jTextField6");

        geburtsortLabel.setText("Geburtsort:");

        geburtsortField.setText("jTextField2");

        spracheLabel.setText("Sprache:");

        // Editable like the salutation combo, so a language can be typed in and is saved to the
        // language lookup by setGuiToObj.
        sprachCombo.setEditable(true);
        sprachCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        zusatzfeld1Label.setText("Zusatzfeld 1:");

        zusatzfeld2Label.setText("Zusatzfeld 2:");

        zusatzfeld3Label.setText("Zusatzfeld 3:");

        zusatzfeld1Field.setText("jTextField7");

        zusatzfeld2Field.setText("jTextField8");

        zusatzfeld3Field.setText("jTextField9");

        javax.swing.GroupLayout weitereAngabenPanelLayout = new javax.swing.GroupLayout(weitereAngabenPanel);
        weitereAngabenPanel.setLayout(weitereAngabenPanelLayout);
        // Same label and field columns as the master-data section; the birth date field is held at
        // a width of 79 and the other fields stretch.
        weitereAngabenPanelLayout.setHorizontalGroup(
            weitereAngabenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(weitereAngabenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(weitereAngabenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(zusatzfeld3Label)
                    .addComponent(zusatzfeld2Label)
                    .addComponent(zusatzfeld1Label)
                    .addComponent(spracheLabel)
                    .addComponent(geburtsortLabel)
                    .addComponent(geburtsdatumLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(weitereAngabenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(geburtsortField)
                    .addComponent(sprachCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(zusatzfeld1Field)
                    .addComponent(zusatzfeld2Field)
                    .addGroup(weitereAngabenPanelLayout.createSequentialGroup()
                        .addComponent(geburtsdatumField, javax.swing.GroupLayout.PREFERRED_SIZE, 79, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(zusatzfeld3Field))
                .addContainerGap())
        );
        weitereAngabenPanelLayout.setVerticalGroup(
            weitereAngabenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(weitereAngabenPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(weitereAngabenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(geburtsdatumLabel)
                    .addComponent(geburtsdatumField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(weitereAngabenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(geburtsortLabel)
                    .addComponent(geburtsortField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(weitereAngabenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(spracheLabel)
                    .addComponent(sprachCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(weitereAngabenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(zusatzfeld1Label)
                    .addComponent(zusatzfeld1Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(weitereAngabenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(zusatzfeld2Label)
                    .addComponent(zusatzfeld2Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(weitereAngabenPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(zusatzfeld3Label)
                    .addComponent(zusatzfeld3Field, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        organisationPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Organisation"));

        firmaLabel.setText("Firma:");

        abteilungLabel.setText("Abteilung:");

        mitarbeiterkennungLabel.setText("Mitarbeiterkennung:");

        mitarbeiterkennungField.setText("jTextField12");

        firmaPickButton.setText("auswählen...");
        // Both pick buttons receive listener objects that hold a reference to this panel.
        firmaPickButton.addActionListener(new FirstPickListener(this));

        abteilungPickButton.setText("auswählen...");
        abteilungPickButton.addActionListener(new SecondPickListener(this));

        firmaCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        abteilungCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        javax.swing.GroupLayout organisationPanelLayout = new javax.swing.GroupLayout(organisationPanel);
        organisationPanel.setLayout(organisationPanelLayout);
        // Each combo shares a row with its pick button on the right; the department combo has a
        // minimum preferred width of 148.
        organisationPanelLayout.setHorizontalGroup(
            organisationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(organisationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(organisationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(mitarbeiterkennungLabel)
                    .addComponent(abteilungLabel)
                    .addComponent(firmaLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(organisationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(mitarbeiterkennungField)
                    .addGroup(organisationPanelLayout.createSequentialGroup()
                        .addGroup(organisationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(abteilungCombo, 0, 148, Short.MAX_VALUE)
                            .addComponent(firmaCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(organisationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(firmaPickButton, javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(abteilungPickButton, javax.swing.GroupLayout.Alignment.TRAILING))))
                .addContainerGap())
        );
        organisationPanelLayout.setVerticalGroup(
            organisationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(organisationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(organisationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(firmaLabel)
                    .addComponent(firmaPickButton)
                    .addComponent(firmaCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(organisationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(abteilungLabel)
                    .addComponent(abteilungPickButton)
                    .addComponent(abteilungCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(organisationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(mitarbeiterkennungLabel)
                    .addComponent(mitarbeiterkennungField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The three sections stack vertically in the order master data, organisation, further
        // details. All stretch in width and keep their preferred height.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(organisationPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(weitereAngabenPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(stammdatenPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(stammdatenPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(organisationPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(weitereAngabenPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    //<editor-fold defaultstate="collapsed" desc=" Methoden die mit menu zusammenhängen ">
    void openFirmaDialog(ActionEvent evt) {
        // Offers single selection only. Dialog and selection refer to each other, so
        // setParentDialog can only run after the dialog exists. FirmaChangeListener receives the
        // result with a reference to this panel.
        InterfaceFuerDict interfaceFuerDict = new DictSelection(controller, 4091, 1);
        interfaceFuerDict.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DialogSelectAusDict dia = new DialogSelectAusDict(controller, interfaceFuerDict, new FirmaChangeListener(this));
        interfaceFuerDict.setParentDialog(dia);
        dia.setDialogDimension(new Dimension(600, 700));
        dia.showDia();
    }

    final void openAbteilungDialog(ActionEvent evt) {
        // Gets the currently selected firm value together with the table arguments; the chosen
        // department goes to AbteilungChangeListener.
        InterfaceFuerDict interfaceFuerDict = new DictFilteredSelection(controller, 4091, 0, 4092, 1, TmUtils.getComboValue(firmaCombo));
        interfaceFuerDict.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DialogSelectAusDict dia = new DialogSelectAusDict(controller, interfaceFuerDict, new AbteilungChangeListener(this));
        interfaceFuerDict.setParentDialog(dia);
        dia.setDialogDimension(new Dimension(600, 700));
        dia.showDia();
    }
    //</editor-fold>

    public JPanel getPanel() {
        return this;
    }

    /**
     * Only id 25, the firm combo, is handled. The department list is rebuilt for the selected
     * firm, and because the combo is cleared first, any previous department selection is lost.
     */
    public void feldeGeaendert(int id) {
        if (id == 25) {
            fillAbteilungCombo(abteilungCombo, TmUtils.getComboValue(firmaCombo));
        }
    }

    public boolean isFormInitialisiert() {
        return formInitialisiert;
    }

    // <editor-fold defaultstate="collapsed" desc=" InterfcePanel_Edit ">
    public boolean tabEscFragen() {
        return false;
    }

    public String tabFrageTitle() {
        return "";
    }

    public String tabFrageMess() {
        return "";
    }

    public boolean tabEscClickSave() {
        return true;
    }

    public void tabEscClickCancel() {
    }

    public void tabClose(int reiterNr) {
    }
    //</editor-fold>

    public DataboxZeile getObj() {
        // Returns the constructor's row, which this panel itself never modifies.
        return row;
    }

    /**
     * Pressing Enter in these five text fields triggers savePerformer; the combos and the other
     * text fields get no such listener.
     */
    public void setEnterKeyListener(IListener savePerformer) {
        TmListeners.initEnterListener(savePerformer, nummerField);
        TmListeners.initEnterListener(savePerformer, name1Field);
        TmListeners.initEnterListener(savePerformer, name2Field);
        TmListeners.initEnterListener(savePerformer, name3Field);
        TmListeners.initEnterListener(savePerformer, geburtsdatumField);
    }

    // <editor-fold defaultstate="collapsed" desc=" GUI-Variables ">
    // Variables declaration - do not modify//GEN-BEGIN:variables
    javax.swing.JComboBox abteilungCombo;
    private javax.swing.JLabel abteilungLabel;
    private javax.swing.JButton abteilungPickButton;
    private javax.swing.JComboBox anredeCombo;
    private javax.swing.JLabel anredeLabel;
    /**
     * Package-private like abteilungCombo, so other classes in this package can reach both combos.
     */
    JComboBox firmaCombo;
    private javax.swing.JLabel firmaLabel;
    private javax.swing.JButton firmaPickButton;
    private javax.swing.JLabel geburtsdatumLabel;
    private javax.swing.JTextField geburtsdatumField;
    private javax.swing.JLabel geburtsortLabel;
    private javax.swing.JTextField geburtsortField;
    private javax.swing.JLabel mitarbeiterkennungLabel;
    private javax.swing.JTextField mitarbeiterkennungField;
    private javax.swing.JTextField name1Field;
    private javax.swing.JLabel name1Label;
    private javax.swing.JTextField name2Field;
    private javax.swing.JLabel name2Label;
    private javax.swing.JTextField name3Field;
    private javax.swing.JLabel name3Label;
    private javax.swing.JTextField nummerField;
    private javax.swing.JLabel nummerLabel;
    private javax.swing.JPanel organisationPanel;
    private javax.swing.JComboBox sprachCombo;
    private javax.swing.JLabel spracheLabel;
    private javax.swing.JPanel stammdatenPanel;
    private javax.swing.JPanel weitereAngabenPanel;
    private javax.swing.JTextField zusatzfeld1Field;
    private javax.swing.JLabel zusatzfeld1Label;
    private javax.swing.JTextField zusatzfeld2Field;
    private javax.swing.JLabel zusatzfeld2Label;
    private javax.swing.JTextField zusatzfeld3Field;
    private javax.swing.JLabel zusatzfeld3Label;
    // End of variables declaration//GEN-END:variables
//</editor-fold>

    final void fillAbteilungCombo(JComboBox abteilungCombo, String firma) {
        // Clearing first keeps entries from an earlier firm out of the list.
        abteilungCombo.removeAllItems();
        abteilungCombo.addItem("");
        for (DataboxZeile curZeile : controller.getData().getTabelle(4092, 1).getZeilen()) {
            if (!curZeile.get(2).equals(firma)) {
                continue;
            }
            abteilungCombo.addItem(curZeile.get(4));
        }
    }
}
