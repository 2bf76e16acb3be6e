/*
 * Builds and drives a Swing form for one person record held as a DataboxZeile row, next to a table
 * of related rows from data table 1111 that is filtered to this record. The constructor runs a
 * fixed sequence: initComponents creates widgets with placeholder text, applyLabels localizes
 * them, loads the lookup combo boxes and calls fillForm, registerListeners wires every input to
 * the edit listener, and initTable builds the filtered table. A caller later uses validateInput
 * and then saveToZeile, which copy widgets back into a row by fixed column indices. Choosing a
 * firm makes feldeGeaendert rebuild the department list from table 4092.
 */
package obnedor.a.editing;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import obnedor.dialogs.DictFilteredSelection;
import obnedor.dialogs.DictSelection;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.Databox_Combobox_Anrede;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.tmUtils.TmZeit;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Implements TmListenersInterface so this panel can be registered for change callbacks itself, not
 * only the edit listener. registerListeners registers it for firmaBox with id 25, and
 * feldeGeaendert reacts to exactly that id. All widget fields are created in initComponents and
 * are null before it runs, so no method that touches a widget may be called earlier.
 */
public class PersonEditPanel extends JPanel implements TmListenersInterface {

    /**
     * Static, so every instance shares one value. Each construction overwrites it in applyLabels
     * with the localized text for the key "allgemein", so the last panel built decides the value
     * for all of them.
     */
    public static String generalLabel;

    /**
     * Supplies localized strings through s, settings, cursor control and the data tables.
     * applyLabels and initTable read it, which is why the constructor assigns it before calling
     * them.
     */
    Controller controller;
    /**
     * Receives change notifications from every input widget, each registered with id 0 in
     * registerListeners, so it cannot tell fields apart by id.
     */
    InterfacePanel_Edit listener;
    /**
     * Row shown when the form opens. A null row means a new record: fillForm then generates a
     * number instead of loading columns.
     */
    DataboxZeile databoxRow;
    /**
     * Stays false through the whole constructor and becomes true only after initTable returns, so
     * isFormInitialisiert can separate notifications fired during setup from later user edits.
     */
    boolean formInitialised = false;
    /**
     * Id passed in by the caller. Its only use is as the text value of the column 14 filter
     * condition for the related table.
     */
    private int zeilenId;
    /**
     * Creation timestamp, written to column 0 on every save. It also acts as the key nummerExists
     * uses to skip this record's own row, so a record is never counted as a duplicate of itself.
     */
    private String createdTimestamp;
    /**
     * Modification timestamp shown in the form. It starts equal to createdTimestamp and is
     * replaced by column 2 of a loaded row when that column is not empty.
     */
    private String updatedTimestamp;
    /**
     * Filter holding the column 14 condition. initTable builds it and adds the condition before
     * the table model exists, so TmTabelle.setTabMod receives it already populated.
     */
    private PanelEinstellungListe_Filter_BenDef filterPanel;
    /**
     * Model returned by TmTabelle.setTabMod in initTable. It is null until then, and refreshTable
     * and the table helpers use it afterwards.
     */
    TabellenModell tableModel;
    /**
     * Setting key for the text placed in front of generated numbers. A missing setting counts as
     * an empty prefix in fillForm.
     */
    public static String NUM_PREFIX_SETTING = "num.praefix.1120";
    /**
     * Setting key for the last number handed out. fillForm reads it, moves past numbers already in
     * use, and writes the new value back.
     */
    public static String NUM_NUMMER_SETTING = "num.nummer.1120";
    /**
     * Last number generated for a new record. It is set only when fillForm receives a null row.
     */
    private int nextNummer;

    /**
     * The order here matters. Widgets are created first, then the fields are assigned, and only
     * then do applyLabels and initTable run, because both read controller, and they also read
     * databoxRow, createdTimestamp or zeilenId.
     */
    public PersonEditPanel(Controller controller,
                           InterfacePanel_Edit listener,
                           DataboxZeile databoxRow,
                           int zeilenId,
                           String createdTimestamp) {
        initComponents();
        this.controller = controller;
        this.listener = listener;
        this.databoxRow = databoxRow;
        // The caller's timestamp is used for a new record. It is also the fallback when a loaded
        // row's column 0 is empty.
        this.createdTimestamp = createdTimestamp;
        this.zeilenId = zeilenId;
        applyLabels();
        // Runs after applyLabels, so the form is already filled when the related table is built.
        // Its filter needs zeilenId, which is assigned above.
        initTable();
        // Set last, so it is false during all the widget filling and listener registration above.
        formInitialised = true;
    }

    /**
     * Replaces each placeholder text from initComponents with a localized string from
     * controller.s. It then resets every input to an empty or default state, loads the lookup
     * combos, fills the form from databoxRow, and registers listeners last. Because registration
     * comes last, any listeners that TmListeners attaches are not in place while fillForm sets
     * values.
     */
    private void applyLabels() {
        generalLabel = controller.s("allgemein");
        // The modified timestamp starts as the creation timestamp, so both label pairs show a
        // value even for a new record. fillForm may replace it afterwards.
        updatedTimestamp = createdTimestamp;
        // Date and time are formatted separately from the same timestamp string. The time uses the
        // controller's long time format.
        createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTimestamp));
        createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(),createdTimestamp));
        updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedTimestamp));
        updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(),updatedTimestamp));
        ((TitledBorder)allgemeinPanel.getBorder()).setTitle(controller.s("stammdaten"));
        // Panel titles are set by casting each panel's border to TitledBorder. The cast holds only
        // because initComponents creates these borders with BorderFactory.createTitledBorder; any
        // other border type there would make the cast throw ClassCastException. Each label text is
        // the localized string plus a trailing colon, while radio buttons and buttons get the
        // string without one.
        nummerLabel.setText(controller.s("nummer")+":");
        anredeLabel.setText(controller.s("anrede")+":");
        name1Label.setText(controller.s("name1")+":");
        name2Label.setText(controller.s("name2")+":");
        name3Label.setText(controller.s("name3")+":");
        geschlechtLabel.setText(controller.s("geschlecht")+":");
        maennlichRadio.setText(controller.s("maennlich"));
        weiblichRadio.setText(controller.s("weiblich"));
        createdLabel.setText(controller.s("createdt")+":");
        updatedLabel.setText(controller.s("updatedt")+":");
        geburtsdatumLabel.setText(controller.s("geburtsdatum")+":");
        geburtsortLabel.setText(controller.s("geburtsort")+":");
        spracheLabel.setText(controller.s("sprache")+":");
        zusatzfeld1Label.setText(controller.s("zusatzfeld_1")+":");
        zusatzfeld2Label.setText(controller.s("zusatzfeld_2")+":");
        zusatzfeld3Label.setText(controller.s("zusatzfeld_3")+":");
        ((TitledBorder)bemerkungPanel.getBorder()).setTitle(controller.s("bemerkung"));
        ((TitledBorder)organisationPanel.getBorder()).setTitle(controller.s("organisation"));
        // All five select buttons, two in the organisation panel and three in the profile panel,
        // share the one "auswaehlen..." text.
        firmaButton.setText(controller.s("auswaehlen..."));
        abteilungButton.setText(controller.s("auswaehlen..."));
        firmaLabel.setText(controller.s("firma")+":");
        abteilungLabel.setText(controller.s("abteilung")+":");
        mitarbeiterLabel.setText(controller.s("mitarbeiterkennung")+":");
        ((TitledBorder)kontaktPanel.getBorder()).setTitle(controller.s("kontaktdaten"));
        telefonLabel.setText(controller.s("telefon")+":");
        faxLabel.setText(controller.s("fax")+":");
        emailLabel.setText(controller.s("e-mail")+":");
        ((TitledBorder)adressePanel.getBorder()).setTitle(controller.s("adresse"));
        empfaenger1Label.setText(controller.s("empfaenger1")+":");
        empfaenger2Label.setText(controller.s("empfaenger2")+":");
        strasseLabel.setText(controller.s("strasse,_hausnummer")+":");
        plzLabel.setText(controller.s("plz")+":");
        ortLabel.setText(controller.s("ort")+":");
        regionLabel.setText(controller.s("region")+":");
        landLabel.setText(controller.s("land")+":");
        ((TitledBorder)profilPanel.getBorder()).setTitle(controller.s("profil"));
        kategorieLabel.setText(controller.s("kategorie")+":");
        typLabel.setText(controller.s("typ")+":");
        rolleLabel.setText(controller.s("rolle")+":");
        kategorieButton.setText(controller.s("auswaehlen..."));
        typButton.setText(controller.s("auswaehlen..."));
        rolleButton.setText(controller.s("auswaehlen..."));
        ((TitledBorder)testungenPanel.getBorder()).setTitle(controller.s("testungen"));
        // Inputs are cleared before fillForm runs. A new record therefore starts empty apart from
        // the generated number, the male default and whatever the combo fill helpers select.
        nummerField.setText("");
        // The salutation combo has its own helper instead of the generic table-based filler used
        // for the other lookups.
        Databox_Combobox_Anrede.initComboAnrede(controller, anredeBox);
        name1Field.setText("");
        name2Field.setText("");
        name3Field.setText("");
        // Male is the default gender. fillForm keeps it when a loaded row's column 20 is neither
        // "0" nor "1".
        maennlichRadio.setSelected(true);
        geburtsdatumField.setText("");
        geburtsortField.setText("");
        // Combo contents come from data tables by id: 1133 for the language box, 4091 for the firm
        // box, 10014 for the country box, and 923, 924 and 925 for the category, type and role
        // boxes. The same two trailing arguments, 0 and 2, are passed for each.
        Databox_Combobox.fillComboAusDatabox(controller, spracheBox, 1133, 0, 2);
        zusatzfeld1Field.setText("");
        zusatzfeld2Field.setText("");
        zusatzfeld3Field.setText("");
        bemerkungArea.setText("");
        // Table 4091 is also the table that onFirmaSelect offers in its picker, and the one
        // onAbteilungSelect uses to filter departments.
        Databox_Combobox.fillComboAusDatabox(controller, firmaBox, 4091, 0, 2);
        // With a null firm no row of table 4092 matches, because String.equals(null) is false. The
        // department combo therefore holds only the empty entry until feldeGeaendert refills it
        // after a firm change.
        fillComboBox(abteilungBox, null);
        mitarbeiterField.setText("");
        telefonField.setText("");
        faxField.setText("");
        emailField.setText("");
        empfaenger1Field.setText("");
        empfaenger2Field.setText("");
        strasseField.setText("");
        plzField.setText("");
        ortField.setText("");
        regionField.setText("");
        Databox_Combobox.fillComboAusDatabox(controller, landBox, 10014, 0, 2);
        // These three tables are the same ones edited by the settings dialogs that
        // onKategorieSettings, onTypSettings and onRolleSettings open.
        Databox_Combobox.fillComboAusDatabox(controller, kategorieBox, 923, 0, 2);
        Databox_Combobox.fillComboAusDatabox(controller, typBox, 924, 0, 2);
        Databox_Combobox.fillComboAusDatabox(controller, rolleBox, 925, 0, 2);
        // Runs after the combos are refilled from the data tables, so loaded values are applied to
        // those lists rather than to the placeholder items from initComponents.
        fillForm(databoxRow);
        // Comes after fillForm, so the values set while filling are already in place before any
        // change listener is attached.
        registerListeners();
    }

    /**
     * With a null row it generates the next free number. Otherwise it copies the row's columns
     * into widgets by fixed index. These indices must match the ones saveToZeile writes, or a save
     * would move values into the wrong columns.
     */
    public void fillForm(DataboxZeile dz) {
        if (dz == null) {
            // The prefix and counter are kept as controller settings under the keys declared
            // above.
            String numPrefix = controller.getEinstellung(NUM_PREFIX_SETTING);
            if (numPrefix == null) numPrefix = "";
            // The candidate starts one past the stored counter and moves up while nummerExists
            // finds it in use. Example: prefix "P" and stored counter 41 give candidate P42. If
            // another row already has P42 in column 4, the loop tries P43, and so on until a free
            // number is found.
            nextNummer = controller.getEinstellungInt(NUM_NUMMER_SETTING) + 1;
            while (nummerExists(numPrefix + nextNummer)) nextNummer++;
            // The counter is written back as soon as a new form opens, before the record is
            // validated or saved.
            controller.setEinstellung(NUM_NUMMER_SETTING, "" + nextNummer);
            nummerField.setText(numPrefix + nextNummer);
        }
        else {
            // column 0 holds the creation timestamp, column 2 the modification timestamp
            if (!dz.get(0).isEmpty()) createdTimestamp = dz.get(0);
            if (!dz.get(2).isEmpty()) updatedTimestamp = dz.get(2);
            // The timestamp labels are redrawn because applyLabels displayed the constructor's
            // timestamp before the row's own values were read.
            createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, createdTimestamp));
            createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(),createdTimestamp));
            updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, updatedTimestamp));
            updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(),updatedTimestamp));
            // Column 4 is the number that nummerExists and validateInput check for uniqueness.
            nummerField.setText(dz.get(4));
            TmUtils.setComboItem(dz.get(5), anredeBox);
            name1Field.setText(dz.get(6));
            name2Field.setText(dz.get(7));
            name3Field.setText(dz.get(8));
            // Column 20 holds gender as "0" or "1". The two checks are independent, so any other
            // value leaves the male default from applyLabels in place.
            if (dz.get(20).equals("0")) maennlichRadio.setSelected(true);
            if (dz.get(20).equals("1")) weiblichRadio.setSelected(true);
            // Column 9 is stored in database date form and converted to GUI form for display.
            // saveToZeile converts it back with TmDatum.guiToDb_onheNull.
            geburtsdatumField.setText(TmDatum.dbToGui(controller, dz.get(9)));
            geburtsortField.setText(dz.get(10));
            // Language (12), firm (23), department (24) and country (35) are lookup columns
            // applied to combo boxes through TmUtils.setComboItem rather than set as text.
            TmUtils.setComboItem(dz.get(12), spracheBox);
            zusatzfeld1Field.setText(dz.get(17));
            zusatzfeld2Field.setText(dz.get(18));
            zusatzfeld3Field.setText(dz.get(19));
            bemerkungArea.setText(dz.get(21));
            TmUtils.setComboItem(dz.get(23), firmaBox);
            TmUtils.setComboItem(dz.get(24), abteilungBox);
            mitarbeiterField.setText(dz.get(25));
            telefonField.setText(dz.get(26));
            faxField.setText(dz.get(27));
            emailField.setText(dz.get(28));
            empfaenger1Field.setText(dz.get(29));
            empfaenger2Field.setText(dz.get(30));
            strasseField.setText(dz.get(31));
            plzField.setText(dz.get(32));
            ortField.setText(dz.get(33));
            regionField.setText(dz.get(34));
            TmUtils.setComboItem(dz.get(35), landBox);
            // The profile combos read columns 14 to 16. They come after the address columns in
            // this method but before them in the row.
            TmUtils.setComboItem(dz.get(14), kategorieBox);
            TmUtils.setComboItem(dz.get(15), typBox);
            TmUtils.setComboItem(dz.get(16), rolleBox);
        }

    }

    /**
     * Scans every row of table 1120 (index 0) and returns true when another row already uses the
     * number in column 4. A row whose column 0 equals this form's createdTimestamp is treated as
     * the record being edited and is skipped, so keeping an unchanged number is not a duplicate.
     * An empty table yields false.
     */
    private boolean nummerExists(String nummer) {
        for (DataboxZeile dz : controller.getData().getTabelle(1120, 0).getZeilen()) {
            if (dz.get(4).equals(nummer) &&
                    !dz.get(0).equals(createdTimestamp)) return true;
        }
        return false;
    }

    /**
     * Writes the form into dz in place. Columns not set here keep whatever dz already held. It
     * performs no checks of its own; the uniqueness and required-name rules live in validateInput.
     */
    public void saveToZeile(DataboxZeile dz) {
        dz.set(0, createdTimestamp);
        // If column 2 is still empty, as on a first save, it gets the creation timestamp so both
        // columns match. Otherwise it gets the current time. Example: a row created at T keeps
        // column 0 = T on a later save, while column 2 moves to that save's current timestamp.
        if (dz.get(2).isEmpty()) dz.set(2, createdTimestamp);
        else dz.set(2, TmTimestamp.getCurTimeStamp());
        // The three editable combo boxes, where the user may type text not yet in the list, are
        // passed to the lookup save helpers before their values are copied into the row.
        Databox_Combobox_Anrede.saveComboAnredeToLookup(controller, anredeBox);
        Databox_Combobox.saveComboToDataboxLookup(controller, spracheBox, 1133, 0, 2);
        Databox_Combobox.saveComboToDataboxLookup(controller, landBox, 10014, 0, 2);
        // The number is stored exactly as typed, with no trimming.
        dz.set(4, nummerField.getText());
        dz.set(5, TmUtils.getComboValue(anredeBox));
        dz.set(6, name1Field.getText());
        dz.set(7, name2Field.getText());
        dz.set(8, name3Field.getText());
        // Both radio buttons belong to genderGroup, so at most one is selected. Since male starts
        // selected, one of these two writes runs.
        if (maennlichRadio.isSelected()) dz.set(20, "0");
        if (weiblichRadio.isSelected()) dz.set(20, "1");
        // Uses the conversion paired with the dbToGui call in fillForm, so a date shown in GUI
        // form is stored back in database form.
        dz.set(9, TmDatum.guiToDb_onheNull(controller, geburtsdatumField.getText()));
        dz.set(10, geburtsortField.getText());
        dz.set(12, TmUtils.getComboValue(spracheBox));
        dz.set(17, zusatzfeld1Field.getText());
        dz.set(18, zusatzfeld2Field.getText());
        dz.set(19, zusatzfeld3Field.getText());
        dz.set(21, bemerkungArea.getText());
        dz.set(23, TmUtils.getComboValue(firmaBox));
        dz.set(24, TmUtils.getComboValue(abteilungBox));
        dz.set(25, mitarbeiterField.getText());
        dz.set(26, telefonField.getText());
        dz.set(27, faxField.getText());
        dz.set(28, emailField.getText());
        dz.set(29, empfaenger1Field.getText());
        dz.set(30, empfaenger2Field.getText());
        dz.set(31, strasseField.getText());
        dz.set(32, plzField.getText());
        dz.set(33, ortField.getText());
        dz.set(34, regionField.getText());
        dz.set(35, TmUtils.getComboValue(landBox));
        // Profile columns 14 to 16 are written last, in the same order fillForm reads them.
        dz.set(14, TmUtils.getComboValue(kategorieBox));
        dz.set(15, TmUtils.getComboValue(typBox));
        dz.set(16, TmUtils.getComboValue(rolleBox));
    }

    /**
     * Returns false on the first blocking problem and true otherwise. The duplicate-number check
     * shows its own error dialog and returns at once, so a bad birth date found just before by
     * checkGuiDatum is not reported in that case. Otherwise an empty name1 is added to the
     * collected errors, and all collected errors are shown together.
     */
    public boolean validateInput() {
        // Collects errors. istFehlerhaft reports whether any were added, and showFehlermeldung
        // displays them.
        FehlerMeldungController fMC = new FehlerMeldungController(controller);
        fMC.checkGuiDatum(geburtsdatumField);
        // Uses the same rule as number generation: a match in column 4 of any row other than the
        // one with this form's creation timestamp.
        if (nummerExists(nummerField.getText())) {
            JOptionPane.showMessageDialog(null, controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."), controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
        // Because of trim, a name made only of spaces counts as empty.
        if (name1Field.getText().trim().isEmpty()) fMC.addFehlerLeeresFeld(controller.s("name1"));
        if (fMC.istFehlerhaft()) {
            fMC.showFehlermeldung();
            return false;
        }
        else return true;
    }

    /**
     * Registers every input widget with the edit listener using id 0, so any edit is reported the
     * same way. firmaBox is registered twice: once to the listener like the rest, and once to this
     * panel with id 25, which feldeGeaendert uses to rebuild the department list.
     */
    private void registerListeners() {
        // Local copy of the field. It holds the same reference.
        InterfacePanel_Edit listener = this.listener;
        TmListeners.initListener(listener, nummerField, 0);
        TmListeners.initListener(listener, anredeBox, 0);
        TmListeners.initListener(listener, name1Field, 0);
        TmListeners.initListener(listener, name2Field, 0);
        TmListeners.initListener(listener, name3Field, 0);
        TmListeners.initListener(listener, maennlichRadio, 0);
        TmListeners.initListener(listener, weiblichRadio, 0);
        TmListeners.initListener(listener, geburtsdatumField, 0);
        TmListeners.initListener(listener, geburtsortField, 0);
        TmListeners.initListener(listener, spracheBox, 0);
        TmListeners.initListener(listener, zusatzfeld1Field, 0);
        TmListeners.initListener(listener, zusatzfeld2Field, 0);
        TmListeners.initListener(listener, zusatzfeld3Field, 0);
        TmListeners.initListener(listener, bemerkungArea, 0);
        TmListeners.initListener(listener, firmaBox, 0);
        TmListeners.initListener(listener, abteilungBox, 0);
        TmListeners.initListener(listener, mitarbeiterField, 0);
        TmListeners.initListener(listener, telefonField, 0);
        TmListeners.initListener(listener, faxField, 0);
        TmListeners.initListener(listener, emailField, 0);
        TmListeners.initListener(listener, empfaenger1Field, 0);
        TmListeners.initListener(listener, empfaenger2Field, 0);
        TmListeners.initListener(listener, strasseField, 0);
        TmListeners.initListener(listener, plzField, 0);
        TmListeners.initListener(listener, ortField, 0);
        TmListeners.initListener(listener, regionField, 0);
        TmListeners.initListener(listener, landBox, 0);
        TmListeners.initListener(listener, kategorieBox, 0);
        TmListeners.initListener(listener, typBox, 0);
        TmListeners.initListener(listener, rolleBox, 0);
        // Registered after the id-0 listener for the same box, with this panel as the receiver
        // instead of the edit listener.
        TmListeners.initListener(this, firmaBox, 25);
    }

    /**
     * Creates every widget and lays them out with GroupLayout. Texts and list items set here are
     * placeholders that applyLabels and the fill helpers replace, so only structure, sizes,
     * editability and the action-listener wiring here affect the running form.
     */
    private void initComponents() {
        genderGroup = new ButtonGroup();
        secondButtonGroup = new ButtonGroup();
        mainPanel = new JPanel();
        leftColumnPanel = new JPanel();
        allgemeinPanel = new JPanel();
        nummerLabel = new JLabel();
        nummerField = new JTextField();
        anredeLabel = new JLabel();
        anredeBox = new JComboBox<>();
        name1Label = new JLabel();
        name2Label = new JLabel();
        name3Label = new JLabel();
        name1Field = new JTextField();
        name2Field = new JTextField();
        name3Field = new JTextField();
        maennlichRadio = new JRadioButton();
        weiblichRadio = new JRadioButton();
        geschlechtLabel = new JLabel();
        createdDateLabel = new JLabel();
        createdTimeLabel = new JLabel();
        updatedDateLabel = new JLabel();
        updatedTimeLabel = new JLabel();
        createdLabel = new JLabel();
        updatedLabel = new JLabel();
        geburtPanel = new JPanel();
        geburtsdatumLabel = new JLabel();
        geburtsortLabel = new JLabel();
        spracheLabel = new JLabel();
        zusatzfeld1Label = new JLabel();
        zusatzfeld2Label = new JLabel();
        zusatzfeld3Label = new JLabel();
        geburtsdatumField = new JTextField();
        geburtsortField = new JTextField();
        spracheBox = new JComboBox<>();
        zusatzfeld1Field = new JTextField();
        zusatzfeld2Field = new JTextField();
        zusatzfeld3Field = new JTextField();
        bemerkungPanel = new JPanel();
        bemerkungScroll = new JScrollPane();
        bemerkungArea = new JTextArea();
        rightColumnPanel = new JPanel();
        profilPanel = new JPanel();
        kategorieLabel = new JLabel();
        typLabel = new JLabel();
        rolleLabel = new JLabel();
        kategorieBox = new JComboBox<>();
        typBox = new JComboBox<>();
        rolleBox = new JComboBox<>();
        kategorieButton = new JButton();
        typButton = new JButton();
        rolleButton = new JButton();
        organisationPanel = new JPanel();
        firmaLabel = new JLabel();
        abteilungLabel = new JLabel();
        mitarbeiterLabel = new JLabel();
        mitarbeiterField = new JTextField();
        firmaButton = new JButton();
        abteilungButton = new JButton();
        firmaBox = new JComboBox<>();
        abteilungBox = new JComboBox<>();
        kontaktPanel = new JPanel();
        telefonLabel = new JLabel();
        faxLabel = new JLabel();
        emailLabel = new JLabel();
        emailField = new JTextField();
        faxField = new JTextField();
        telefonField = new JTextField();
        adressePanel = new JPanel();
        empfaenger1Label = new JLabel();
        empfaenger2Label = new JLabel();
        strasseLabel = new JLabel();
        plzLabel = new JLabel();
        regionLabel = new JLabel();
        strasseField = new JTextField();
        plzField = new JTextField();
        ortLabel = new JLabel();
        regionField = new JTextField();
        ortField = new JTextField();
        empfaenger1Field = new JTextField();
        empfaenger2Field = new JTextField();
        landLabel = new JLabel();
        landBox = new JComboBox<>();
        testungenOuterPanel = new JPanel();
        testungenPanel = new JPanel();
        tableScroll = new JScrollPane();
        table = new JTable();
        addButton = new JButton();
        editButton = new JButton();
        deleteButton = new JButton();
        countLabel = new JLabel();
        settingsButton = new JButton();
        refreshButton = new JButton();

        // The panel is split into two equal cells: mainPanel with the form, and
        // testungenOuterPanel with the related-rows table.
        setLayout(new GridLayout(1, 2));

        // mainPanel splits its half again into a left and a right column of equal width, so each
        // form column gets about a quarter of the panel width.
        mainPanel.setLayout(new GridLayout(1, 2));

        // Placeholder title. applyLabels overwrites it through the TitledBorder cast, which
        // depends on this border type.
        allgemeinPanel.setBorder(BorderFactory.createTitledBorder("Allgemeine Information"));

        nummerLabel.setText("Nummer:");

        nummerField.setText("jTextField3");

        anredeLabel.setText("Anrede:");

        // The salutation, language and country combos are editable, so the user can type values
        // that are not in the list. The profile and organisation combos are not editable.
        anredeBox.setEditable(true);
        anredeBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        name1Label.setText("Name:");

        name2Label.setText("Vorname:");

        name3Label.setText("Zusatzname:");

        name1Field.setText("jTextField1");

        name2Field.setText("jTextField2");

        name3Field.setText("jTextField4");

        // Both radio buttons join genderGroup, so selecting one clears the other.
        genderGroup.add(maennlichRadio);
        maennlichRadio.setSelected(true);
        maennlichRadio.setText("Mann");

        genderGroup.add(weiblichRadio);
        weiblichRadio.setText("Frau");

        geschlechtLabel.setText("Geschlecht:");

        createdDateLabel.setText("jLabel8");

        createdTimeLabel.setText("jLabel9");

        updatedDateLabel.setText("jLabel10");

        updatedTimeLabel.setText("jLabel11");

        createdLabel.setText("Erstellungsdatum:");

        updatedLabel.setText("\u00c4nderungsdatum:");

        GroupLayout allgemeinLayout = new GroupLayout(allgemeinPanel);
        allgemeinPanel.setLayout(allgemeinLayout);
        // Horizontally, a trailing-aligned column of labels is followed by a column of inputs. The
        // short inputs sit in a nested group with a trailing gap of 0 up to Short.MAX_VALUE, so
        // they keep their preferred width while the three name fields stretch across the whole
        // column.
        allgemeinLayout.setHorizontalGroup(
            allgemeinLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(allgemeinLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(allgemeinLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(anredeLabel)
                    .addComponent(nummerLabel)
                    .addComponent(name1Label)
                    .addComponent(name2Label)
                    .addComponent(name3Label)
                    .addComponent(geschlechtLabel)
                    .addComponent(createdLabel)
                    .addComponent(updatedLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(allgemeinLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(name1Field)
                    .addGroup(allgemeinLayout.createSequentialGroup()
                        .addGroup(allgemeinLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(allgemeinLayout.createSequentialGroup()
                                .addComponent(createdDateLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(createdTimeLabel))
                            .addGroup(allgemeinLayout.createSequentialGroup()
                                .addComponent(updatedDateLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(updatedTimeLabel))
                            .addGroup(allgemeinLayout.createSequentialGroup()
                                .addComponent(maennlichRadio)
                                .addGap(18, 18, 18)
                                .addComponent(weiblichRadio))
                            .addGroup(allgemeinLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addComponent(anredeBox, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(nummerField, GroupLayout.Alignment.LEADING)))
                        .addGap(0, 56, Short.MAX_VALUE))
                    .addComponent(name2Field)
                    .addComponent(name3Field))
                .addContainerGap())
        );
        // Vertically, there is one baseline-aligned row per label and input, with an
        // unrelated-size gap before the gender row. The closing container gap can grow, so extra
        // height collects at the bottom of the panel.
        allgemeinLayout.setVerticalGroup(
            allgemeinLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, allgemeinLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(allgemeinLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nummerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nummerLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(allgemeinLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(anredeLabel)
                    .addComponent(anredeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(allgemeinLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(name1Label)
                    .addComponent(name1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(allgemeinLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(name2Label)
                    .addComponent(name2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(allgemeinLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(name3Label)
                    .addComponent(name3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(allgemeinLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(maennlichRadio)
                    .addComponent(weiblichRadio)
                    .addComponent(geschlechtLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(allgemeinLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(createdDateLabel)
                    .addComponent(createdTimeLabel)
                    .addComponent(createdLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(allgemeinLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(updatedDateLabel)
                    .addComponent(updatedTimeLabel)
                    .addComponent(updatedLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // This panel gets an empty title, and applyLabels sets no title for it, unlike the other
        // titled panels.
        geburtPanel.setBorder(BorderFactory.createTitledBorder(""));

        geburtsdatumLabel.setText("Geburtsdatum:");

        geburtsortLabel.setText("Geburtsort:");

        spracheLabel.setText("Sprache:");

        zusatzfeld1Label.setText("Zusatzfeld 1:");

        zusatzfeld2Label.setText("Zusatzfeld 2:");

        zusatzfeld3Label.setText("Zusatzfeld 3:");

        geburtsdatumField.setText("jTextField6");

        geburtsortField.setText("jTextField7");

        spracheBox.setEditable(true);
        spracheBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        zusatzfeld1Field.setText("jTextField8");

        zusatzfeld2Field.setText("jTextField9");

        zusatzfeld3Field.setText("jTextField10");

        GroupLayout geburtLayout = new GroupLayout(geburtPanel);
        geburtPanel.setLayout(geburtLayout);
        // The birth date field is fixed at 91 pixels wide and followed by a flexible gap, so it
        // does not stretch like the other fields in this column.
        geburtLayout.setHorizontalGroup(
            geburtLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(geburtLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(geburtLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(zusatzfeld1Label)
                    .addComponent(zusatzfeld3Label)
                    .addComponent(zusatzfeld2Label)
                    .addComponent(spracheLabel)
                    .addComponent(geburtsdatumLabel)
                    .addComponent(geburtsortLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(geburtLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(geburtsortField)
                    .addComponent(spracheBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(geburtLayout.createSequentialGroup()
                        .addComponent(geburtsdatumField, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(zusatzfeld1Field)
                    .addComponent(zusatzfeld2Field)
                    .addComponent(zusatzfeld3Field))
                .addContainerGap())
        );
        geburtLayout.setVerticalGroup(
            geburtLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(geburtLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(geburtLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(geburtsdatumLabel)
                    .addComponent(geburtsdatumField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(geburtLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(geburtsortLabel)
                    .addComponent(geburtsortField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(geburtLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(spracheLabel)
                    .addComponent(spracheBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(geburtLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(zusatzfeld1Label)
                    .addComponent(zusatzfeld1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(geburtLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(zusatzfeld2Label)
                    .addComponent(zusatzfeld2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(geburtLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(zusatzfeld3Label)
                    .addComponent(zusatzfeld3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        bemerkungPanel.setBorder(BorderFactory.createTitledBorder("Bemerkung"));

        bemerkungArea.setColumns(20);
        // The remark area borrows the text-field font so it matches the single-line inputs. Lines
        // wrap at word boundaries instead of scrolling sideways.
        bemerkungArea.setFont(UIManager.getFont("TextField.font"));
        bemerkungArea.setLineWrap(true);
        bemerkungArea.setRows(5);
        bemerkungArea.setWrapStyleWord(true);
        bemerkungScroll.setViewportView(bemerkungArea);

        GroupLayout bemerkungLayout = new GroupLayout(bemerkungPanel);
        bemerkungPanel.setLayout(bemerkungLayout);
        bemerkungLayout.setHorizontalGroup(
            bemerkungLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bemerkungLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(bemerkungScroll)
                .addContainerGap())
        );
        // The remark scroll pane prefers 151 pixels of height and may grow without limit.
        bemerkungLayout.setVerticalGroup(
            bemerkungLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bemerkungLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(bemerkungScroll, GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                .addContainerGap())
        );

        GroupLayout leftColumnLayout = new GroupLayout(leftColumnPanel);
        leftColumnPanel.setLayout(leftColumnLayout);
        leftColumnLayout.setHorizontalGroup(
            leftColumnLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, leftColumnLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(leftColumnLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(bemerkungPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(geburtPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(allgemeinPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The top two panels keep their preferred height, and the remark panel takes all the
        // remaining height of the left column.
        leftColumnLayout.setVerticalGroup(
            leftColumnLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(leftColumnLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(allgemeinPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(geburtPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bemerkungPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        mainPanel.add(leftColumnPanel);

        profilPanel.setBorder(BorderFactory.createTitledBorder("Profil"));

        kategorieLabel.setText("Kategorie:");

        typLabel.setText("Typ:");

        rolleLabel.setText("Rolle:");

        kategorieBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        typBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        rolleBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        kategorieButton.setText("ausw\u00e4hlen...");
        kategorieButton.addActionListener(new KategorieSettingsListener(this));

        typButton.setText("ausw\u00e4hlen...");
        typButton.addActionListener(new TypSettingsAction(this));

        rolleButton.setText("ausw\u00e4hlen...");
        rolleButton.addActionListener(new RolleSettingsAction(this));

        GroupLayout profilLayout = new GroupLayout(profilPanel);
        profilPanel.setLayout(profilLayout);
        profilLayout.setHorizontalGroup(
            profilLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(profilLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(profilLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(rolleLabel)
                    .addComponent(typLabel)
                    .addComponent(kategorieLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(profilLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(rolleBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(typBox, GroupLayout.Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(kategorieBox, GroupLayout.Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(profilLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(kategorieButton, GroupLayout.Alignment.TRAILING)
                    .addComponent(typButton, GroupLayout.Alignment.TRAILING)
                    .addComponent(rolleButton, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        profilLayout.setVerticalGroup(
            profilLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(profilLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(profilLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(kategorieLabel)
                    .addComponent(kategorieBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(kategorieButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(profilLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(typLabel)
                    .addComponent(typBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(typButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(profilLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rolleLabel)
                    .addComponent(rolleBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rolleButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        organisationPanel.setBorder(BorderFactory.createTitledBorder("Organisation"));

        firmaLabel.setText("Firma:");

        abteilungLabel.setText("Abteilung:");

        mitarbeiterLabel.setText("Mitarbeiterkennung:");

        mitarbeiterField.setText("jTextField12");

        firmaButton.setText("ausw\u00e4hlen...");
        firmaButton.addActionListener(new FirmaSelectAction(this));

        abteilungButton.setText("ausw\u00e4hlen...");
        abteilungButton.addActionListener(new AbteilungSelectAction(this));

        firmaBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        abteilungBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        GroupLayout organisationLayout = new GroupLayout(organisationPanel);
        organisationPanel.setLayout(organisationLayout);
        organisationLayout.setHorizontalGroup(
            organisationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(organisationLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(organisationLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(mitarbeiterLabel)
                    .addComponent(abteilungLabel)
                    .addComponent(firmaLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(organisationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(mitarbeiterField)
                    .addGroup(organisationLayout.createSequentialGroup()
                        .addGroup(organisationLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(abteilungBox, 0, 88, Short.MAX_VALUE)
                            .addComponent(firmaBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(organisationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(firmaButton, GroupLayout.Alignment.TRAILING)
                            .addComponent(abteilungButton, GroupLayout.Alignment.TRAILING))))
                .addContainerGap())
        );
        organisationLayout.setVerticalGroup(
            organisationLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(organisationLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(organisationLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(firmaLabel)
                    .addComponent(firmaButton)
                    .addComponent(firmaBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(organisationLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(abteilungLabel)
                    .addComponent(abteilungButton)
                    .addComponent(abteilungBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(organisationLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(mitarbeiterLabel)
                    .addComponent(mitarbeiterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        kontaktPanel.setBorder(BorderFactory.createTitledBorder("Kontaktdaten"));

        telefonLabel.setText("Telefon:");

        faxLabel.setText("Fax:");

        emailLabel.setText("E-Mail:");

        emailField.setText("jTextField18");

        faxField.setText("jTextField17");

        telefonField.setText("jTextField16");

        GroupLayout kontaktLayout = new GroupLayout(kontaktPanel);
        kontaktPanel.setLayout(kontaktLayout);
        kontaktLayout.setHorizontalGroup(
            kontaktLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(kontaktLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(kontaktLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(emailLabel)
                    .addComponent(faxLabel)
                    .addComponent(telefonLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(kontaktLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(telefonField)
                    .addComponent(faxField)
                    .addComponent(emailField))
                .addContainerGap())
        );
        kontaktLayout.setVerticalGroup(
            kontaktLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(kontaktLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(kontaktLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(telefonLabel)
                    .addComponent(telefonField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(kontaktLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(faxLabel)
                    .addComponent(faxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(kontaktLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailLabel)
                    .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        adressePanel.setBorder(BorderFactory.createTitledBorder("Adresse"));

        empfaenger1Label.setText("Empf\u00e4nger:");

        empfaenger2Label.setText("c/o:");

        strasseLabel.setText("Strasse, Haus:");

        plzLabel.setText("PLZ:");

        regionLabel.setText("Region:");

        strasseField.setText("jTextField13");

        // Placeholder value only; applyLabels clears it.
        plzField.setText("121343");

        ortLabel.setText("Ort:");

        regionField.setText("jTextField19");

        ortField.setText("jTextField15");

        empfaenger1Field.setText("jTextField20");

        empfaenger2Field.setText("jTextField21");

        landLabel.setText("Land:");

        landBox.setEditable(true);
        landBox.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        GroupLayout adresseLayout = new GroupLayout(adressePanel);
        adressePanel.setLayout(adresseLayout);
        // Horizontally, the postcode field is fixed at 67 pixels, with the town label and field
        // beside it on the same row. The other address inputs span the full column.
        adresseLayout.setHorizontalGroup(
            adresseLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(adresseLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(adresseLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(landLabel)
                    .addComponent(regionLabel)
                    .addComponent(plzLabel)
                    .addComponent(strasseLabel)
                    .addComponent(empfaenger2Label)
                    .addComponent(empfaenger1Label))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(adresseLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(strasseField)
                    .addGroup(adresseLayout.createSequentialGroup()
                        .addComponent(plzField, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ortLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(ortField))
                    .addComponent(regionField)
                    .addComponent(empfaenger1Field)
                    .addComponent(empfaenger2Field)
                    .addComponent(landBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        adresseLayout.setVerticalGroup(
            adresseLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(adresseLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(adresseLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(empfaenger1Label)
                    .addComponent(empfaenger1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(adresseLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(empfaenger2Label)
                    .addComponent(empfaenger2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(adresseLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(strasseLabel)
                    .addComponent(strasseField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(adresseLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(plzLabel)
                    .addComponent(plzField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ortLabel)
                    .addComponent(ortField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(adresseLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(regionLabel)
                    .addComponent(regionField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(adresseLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(landLabel)
                    .addComponent(landBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout rightColumnLayout = new GroupLayout(rightColumnPanel);
        rightColumnPanel.setLayout(rightColumnLayout);
        rightColumnLayout.setHorizontalGroup(
            rightColumnLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(kontaktPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(adressePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(organisationPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(profilPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The right column is stacked as organisation, contact, address, profile. Organisation and
        // contact touch with a zero gap, and at least 52 pixels stay free below the profile panel.
        rightColumnLayout.setVerticalGroup(
            rightColumnLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rightColumnLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(organisationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(kontaktPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(adressePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(profilPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(52, Short.MAX_VALUE))
        );

        mainPanel.add(rightColumnPanel);

        add(mainPanel);

        testungenPanel.setBorder(BorderFactory.createTitledBorder("Testungen"));

        // Placeholder model with four empty rows and generic titles. initTable hands the table to
        // TmTabelle.setTabMod, which supplies the model it returns into tableModel.
        table.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tableScroll.setViewportView(table);

        // Icons are loaded from the root of the classpath by exact file name, including the spaces
        // in the names.
        addButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png")));
        addButton.setToolTipText("");
        addButton.setName("");
        // addButton, editButton and deleteButton each get one listener here and another in
        // initTable, so each of them carries at least two action listeners.
        addButton.addActionListener(new Databox500Action(this));

        editButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png")));
        editButton.setToolTipText("");
        editButton.addActionListener(new Databox600Action(this));

        deleteButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png")));
        deleteButton.setToolTipText("");
        deleteButton.addActionListener(new IgnoreEventCAction(this));

        // Placeholder count. initTable and refreshTable replace it with the formatted row count in
        // brackets.
        countLabel.setText("[0]");

        settingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png")));
        settingsButton.setToolTipText("");
        settingsButton.addActionListener(new IgnoreEventDAction(this));

        refreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png")));
        refreshButton.setToolTipText("");
        refreshButton.addActionListener(new RefreshClickedListener(this));

        GroupLayout testungenLayout = new GroupLayout(testungenPanel);
        testungenPanel.setLayout(testungenLayout);
        // The toolbar row holds add, delete, edit and refresh at fixed widths, then a flexible gap
        // that pushes the count label and settings button to the right edge. The table below
        // prefers a width of 666 pixels.
        testungenLayout.setHorizontalGroup(
            testungenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(testungenLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(testungenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 666, Short.MAX_VALUE)
                    .addGroup(testungenLayout.createSequentialGroup()
                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(countLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(settingsButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically, the buttons share one row above the table. The table prefers 582 pixels of
        // height and takes any extra height.
        testungenLayout.setVerticalGroup(
            testungenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, testungenLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(testungenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(testungenLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                        .addComponent(settingsButton)
                        .addComponent(countLabel, GroupLayout.Alignment.TRAILING))
                    .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 582, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The outer panel only adds container gaps around the titled table panel.
        GroupLayout testungenOuterLayout = new GroupLayout(testungenOuterPanel);
        testungenOuterPanel.setLayout(testungenOuterLayout);
        testungenOuterLayout.setHorizontalGroup(
            testungenOuterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, testungenOuterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(testungenPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        testungenOuterLayout.setVerticalGroup(
            testungenOuterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, testungenOuterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(testungenPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        add(testungenOuterPanel);
    }

    private ButtonGroup genderGroup;
    private ButtonGroup secondButtonGroup;
    private JButton kategorieButton;
    private JButton typButton;
    private JButton rolleButton;
    private JButton firmaButton;
    private JButton abteilungButton;
    private JComboBox anredeBox;
    /**
     * The profile and organisation combos are package-private, unlike most widgets, so other
     * classes in this package can reach them directly.
     */
    JComboBox kategorieBox;
    private JComboBox spracheBox;
    private JComboBox landBox;
    JComboBox typBox;
    JComboBox rolleBox;
    JComboBox firmaBox;
    JComboBox abteilungBox;
    private JButton deleteButton;
    private JButton editButton;
    private JButton refreshButton;
    private JButton settingsButton;
    private JButton addButton;
    private JLabel countLabel;
    private JTable table;
    private JLabel anredeLabel;
    private JLabel updatedDateLabel;
    private JLabel updatedTimeLabel;
    private JLabel spracheLabel;
    private JLabel landLabel;
    private JLabel zusatzfeld1Label;
    private JLabel zusatzfeld2Label;
    private JLabel createdLabel;
    private JLabel updatedLabel;
    private JLabel zusatzfeld3Label;
    private JLabel kategorieLabel;
    private JLabel name1Label;
    private JLabel typLabel;
    private JLabel rolleLabel;
    private JLabel geschlechtLabel;
    private JLabel firmaLabel;
    private JLabel abteilungLabel;
    private JLabel mitarbeiterLabel;
    private JLabel strasseLabel;
    private JLabel plzLabel;
    private JLabel ortLabel;
    private JLabel regionLabel;
    private JLabel name2Label;
    private JLabel telefonLabel;
    private JLabel faxLabel;
    private JLabel emailLabel;
    private JLabel empfaenger1Label;
    private JLabel empfaenger2Label;
    private JLabel name3Label;
    private JLabel geburtsdatumLabel;
    private JLabel nummerLabel;
    private JLabel geburtsortLabel;
    private JLabel createdDateLabel;
    private JLabel createdTimeLabel;
    private JPanel organisationPanel;
    private JPanel mainPanel;
    private JPanel rightColumnPanel;
    private JPanel adressePanel;
    private JPanel allgemeinPanel;
    private JPanel testungenOuterPanel;
    private JPanel testungenPanel;
    private JPanel kontaktPanel;
    private JPanel bemerkungPanel;
    private JPanel geburtPanel;
    private JPanel leftColumnPanel;
    private JPanel profilPanel;
    private JRadioButton maennlichRadio;
    private JRadioButton weiblichRadio;
    private JScrollPane bemerkungScroll;
    private JScrollPane tableScroll;
    private JTextArea bemerkungArea;
    private JTextField name1Field;
    private JTextField zusatzfeld3Field;
    private JTextField mitarbeiterField;
    private JTextField strasseField;
    private JTextField plzField;
    private JTextField ortField;
    private JTextField telefonField;
    private JTextField faxField;
    private JTextField emailField;
    private JTextField regionField;
    private JTextField name2Field;
    private JTextField empfaenger1Field;
    private JTextField empfaenger2Field;
    private JTextField nummerField;
    private JTextField name3Field;
    private JTextField geburtsdatumField;
    private JTextField geburtsortField;
    private JTextField zusatzfeld1Field;
    private JTextField zusatzfeld2Field;

    final void onAddClicked(java.awt.event.ActionEvent evt) {
    }

    final void onEditClicked(java.awt.event.ActionEvent evt) {
    }

    final void onDeleteClicked(java.awt.event.ActionEvent evt) {
    }

    final void onSettingsClicked(java.awt.event.ActionEvent evt) {

    }

    /**
     * Refresh clicks only reload the table.
     */
    final void onRefreshClicked(java.awt.event.ActionEvent evt) {
        refreshTable();
    }

    /**
     * Reloads the table through TmTabelle.refreshTabelle with the model built in initTable, then
     * updates the count. The count is the JTable's row count after reloading, formatted by TmZahl;
     * for example, 12 rows show "[12]" in the controller's number format.
     */
    final void refreshTable() {
        TmTabelle.refreshTabelle(tableModel, null, table);
        countLabel.setText("["+ TmZahl.getZahlToString(controller, table.getRowCount())+"]");
    }

    /**
     * Opens a settings dialog over data table 923, the table that fills kategorieBox. The list is
     * configured to hide the detail panel and the export, PDF and print buttons while keeping the
     * first filter visible, at 750 by 600 pixels. A ComboItemRefreshListener built with this panel
     * is handed to the dialog.
     */
    final void onKategorieSettings(java.awt.event.ActionEvent evt) {
        InterfacePanelEinstellungen_Detail editPanel;
        editPanel = new PE_TAB_Dict_Combo_Detail(controller, controller.s("kategorien"), 923, 0, null);
        // getConfig returns the list configuration that the setters below adjust before the dialog
        // is built.
        PanelEinstellungListeConfig config = editPanel.getConfig();
        config.setPanelDetailHide(true);
        config.setButtonExportHide(true);
        config.setButtonPDFHide(true);
        config.setButtonPrintHide(true);
        config.setFilter1Hide(false);
        config.setDialogSize(new Dimension(750, 600));
        // PE_TAB wraps the configured detail panel for the dialog. The third argument is the
        // callback object created with this panel.
        DialogEinstellungenDict diaEinstellungen = new DialogEinstellungenDict(controller, new PE_TAB(controller, editPanel, null), new ComboItemRefreshListener(this));
        diaEinstellungen.setVisible(true);
    }

    /**
     * Same setup as onKategorieSettings, here for table 924, the source of typBox, with its own
     * callback class.
     */
    final void onTypSettings(java.awt.event.ActionEvent evt) {
        InterfacePanelEinstellungen_Detail editPanel;
        editPanel = new PE_TAB_Dict_Combo_Detail(controller, controller.s("typen"), 924, 0, null);
        PanelEinstellungListeConfig config = editPanel.getConfig();
        config.setPanelDetailHide(true);
        config.setButtonExportHide(true);
        config.setButtonPDFHide(true);
        config.setButtonPrintHide(true);
        config.setFilter1Hide(false);
        config.setDialogSize(new Dimension(750, 600));
        DialogEinstellungenDict diaEinstellungen = new DialogEinstellungenDict(controller, new PE_TAB(controller, editPanel, null), new SetTypComboListener(this));
        diaEinstellungen.setVisible(true);
    }

    /**
     * Same setup again for table 925, the source of rolleBox. Its title uses the key "rolle",
     * while the other two use plural keys.
     */
    final void onRolleSettings(java.awt.event.ActionEvent evt) {
        InterfacePanelEinstellungen_Detail editPanel;
        editPanel = new PE_TAB_Dict_Combo_Detail(controller, controller.s("rolle"), 925, 0, null);
        PanelEinstellungListeConfig config = editPanel.getConfig();
        config.setPanelDetailHide(true);
        config.setButtonExportHide(true);
        config.setButtonPDFHide(true);
        config.setButtonPrintHide(true);
        config.setFilter1Hide(false);
        config.setDialogSize(new Dimension(750, 600));
        DialogEinstellungenDict diaEinstellungen = new DialogEinstellungenDict(controller, new PE_TAB(controller, editPanel, null), new SetRolleComboListener(this));
        diaEinstellungen.setVisible(true);
    }

    /**
     * Opens a single-selection picker over table 4091, the same table that fills firmaBox. The
     * picker and its dialog refer to each other, so the dialog is built with the picker first and
     * then handed back through setParentDialog before showDia.
     */
    final void onFirmaSelect(java.awt.event.ActionEvent evt) {
        InterfaceFuerDict ifd = new DictSelection(controller, 4091, 1);
        ifd.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DialogSelectAusDict ausDict = new DialogSelectAusDict(controller, ifd, new RowSelectionListener(this));
        ifd.setParentDialog(ausDict);
        // Both picker dialogs use the same 600 by 700 pixel size.
        ausDict.setDialogDimension(new Dimension(600,700));
        ausDict.showDia();
    }

    /**
     * Works like onFirmaSelect, but the picker lists table 4092 limited by a firm. The filter
     * value is whatever firmaBox holds at the moment of the click.
     */
    final void onAbteilungSelect(java.awt.event.ActionEvent evt) {
        InterfaceFuerDict ifd = new DictFilteredSelection(controller, 4091, 0, 4092, 1, TmUtils.getComboValue(firmaBox));
        ifd.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DialogSelectAusDict ausDict = new DialogSelectAusDict(controller, ifd, new SetAbteilungComboListener(this));
        ifd.setParentDialog(ausDict);
        ausDict.setDialogDimension(new Dimension(600,700));
        ausDict.showDia();
    }

    /**
     * Returns the raw text, without the trim that validateInput applies when checking for an empty
     * name.
     */
    public String getName1() {
        return name1Field.getText();
    }

    /**
     * False while the constructor is still running, true from its last statement on.
     */
    public boolean isFormInitialisiert() {
        return formInitialised;
    }

    /**
     * Only id 25, registered for firmaBox in registerListeners, has an effect. It rebuilds the
     * department list for the newly chosen firm, which drops the previous department selection
     * because fillComboBox removes all items first. Example: switching the firm from A to B leaves
     * the empty entry plus the departments whose column 2 equals B.
     */
    public void feldeGeaendert(int id) {
        if (id == 25) {
            fillComboBox(abteilungBox, TmUtils.getComboValue(firmaBox));
        }

    }

    /**
     * Sets up the related-rows table for data table 1111 in mode 1. It sets localized tooltips,
     * builds a filter limited to this record, creates the model, attaches button listeners and the
     * settings popup, then shows the first count. The filter condition must exist before
     * setTabMod, so the model is built already filtered.
     */
    private void initTable() {
        // The same tabId and mode go to setTabMod and to both initEinstPopup calls, which keeps
        // the model and the popups on one table.
        int tabId = 1111;
        int mode = 1;

        // The locals copy the widget fields and hold the same references. They are passed to the
        // helper calls and listener constructors below.
        final JTable tab = this.table;
        final JButton addButton = this.addButton;
        final String addToolTip = controller.s("neue_testung");
        addButton.setToolTipText(addToolTip);
        final JButton deleteButton = this.deleteButton;
        final String deleteToolTip = controller.s("loeschen");
        deleteButton.setToolTipText(deleteToolTip);
        final JButton editButton = this.editButton;
        final String editToolTip = controller.s("aendern");
        editButton.setToolTipText(editToolTip);
        final JButton settingsButton = this.settingsButton;
        final String settingsToolTip = controller.s("einstellungen");
        settingsButton.setToolTipText(settingsToolTip);
        final JLabel countLabel = this.countLabel;
        final String refreshToolTip = controller.s("aktualisieren");
        // The refresh button has no local copy and gets only a tooltip here. Its listener was
        // attached in initComponents.
        refreshButton.setToolTipText(refreshToolTip);

        this.filterPanel = new PanelEinstellungListe_Filter_BenDef(controller);
        // Must come before setTabMod, which receives filterPanel with this condition already
        // added.
        addFilterCondition();

        this.tableModel = TmTabelle.setTabMod(controller, tabId, mode, tab, filterPanel);

        addButton.addActionListener(new NewEntryAction(this));
        // The delete action receives the table and the count label along with this panel.
        deleteButton.addActionListener(new DeleteRowsAction(this, tab, countLabel));
        editButton.addActionListener(new EditRowAction(this, tab));
        // initEinstPopup is called twice. The first call binds a popup to the settings button. The
        // second passes no button, and its return value goes to setBE_und_DoppelClick together
        // with the buttons and their tooltips.
        TmTabelle.initEinstPopup(controller, settingsButton, tabId, mode, tableModel, tab);
        TmTabelle.setBE_und_DoppelClick(tab, TmTabelle.initEinstPopup(controller, null, tabId, mode, tableModel, tab), addButton, addToolTip, deleteButton, deleteToolTip, editButton, editToolTip, settingsButton, settingsToolTip);

        // The count shows whatever rows the filtered model produced at startup, in brackets.
        countLabel.setText("["+ TmZahl.getZahlToString(controller, table.getRowCount())+"]");
    }

    /**
     * Adds a single condition on column 14, with zeilenId as its text; for example, id 57 becomes
     * "57". How the condition is matched is up to PanelEinstellungListe_Filter_BenDef.
     */
    private void addFilterCondition() {

        filterPanel.addBedingung(14, ""+zeilenId);
    }

    /**
     * Restores the default cursor both through the controller and on this panel itself.
     */
    final void resetCursor() {
        controller.setCursorDefault();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Rebuilds combo from table 4092 (index 1): first an empty entry, then column 4 of each row
     * whose column 2 equals firma, in table order and with duplicates kept. A null firma matches
     * nothing, because String.equals(null) is false, leaving only the empty entry. Example: firma
     * "7" with rows whose column 2 values are "7", "8", "7" adds two entries.
     */
    final void fillComboBox(JComboBox combo, String firma) {
        combo.removeAllItems();
        // The empty first item lets the combo show no department at all.
        combo.addItem("");
        for (DataboxZeile dz : controller.getData().getTabelle(4092, 1).getZeilen()) {
            if (dz.get(2).equals(firma)) combo.addItem(dz.get(4));
        }
    }


}
