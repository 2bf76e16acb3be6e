/*
 * Swing form for one person record: loadRow copies a DataboxZeile's columns into the widgets,
 * saveRow writes them back at the same indices, and validateInput checks the required fields. The
 * constructor builds the widgets, then localises labels and fills the combos through the
 * controller, then registers the company combo under field id 25; formInitialised becomes true
 * only after that sequence, and the pick listeners clear it while they set combos. A company
 * change, from the combo or the pick dialog, rebuilds the department combo from table 4092. For a
 * new record loadRow proposes a number from a stored counter that is unique in table 1100, and
 * saveRow stores that counter back.
 */
package obnedor.panels;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import obnedor.dialogs.DictFilteredSelection;
import obnedor.dialogs.DictSelection;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTextArea;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZeit;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

public class PersonPanel extends JPanel implements TmListenersInterface{

    /**
     * Static, so it is shared by every panel; each constructor call overwrites it with the
     * localised "allgemein" text in initLabels.
     */
    public static String groupTitle = "";
    private Controller controller;
    /**
     * Package-private so the select listeners in this package can toggle it. isFormInitialisiert
     * returns it, and it stays false until the constructor has finished.
     */
    boolean formInitialised = false;
    /**
     * Setting key for the text placed before the counter in a generated number; loadRow treats a
     * missing value as an empty prefix.
     */
    public static String prefixKey = "num.praefix.1100";
    /**
     * Setting key for the last issued counter value; loadRow reads it and adds one, and saveRow
     * writes it back.
     */
    public static String numberKey = "num.nummer.1100";
    /**
     * Counter proposed by loadRow for a new row. It stays 0 until then, and saveRow stores it only
     * when it is non-zero.
     */
    private int currentNumber;

    private JButton companyPickButton;
    private JButton departmentPickButton;
    private JCheckBox availableCheckBox;
    /**
     * Package-private, like departmentCombo, because PersonSelectListener and
     * CategorySelectListener set these combos directly.
     */
    JComboBox companyCombo;
    private JComboBox salutationCombo;
    JComboBox departmentCombo;
    private JLabel nameLabel;
    private JLabel createdTimeLabel;
    private JLabel updatedLabel;
    private JLabel updatedDateLabel;
    private JLabel updatedTimeLabel;
    private JLabel companyLabel;
    private JLabel staffIdLabel;
    private JLabel departmentLabel;
    private JLabel firstNameLabel;
    private JLabel internalNoteLabel;
    private JLabel additionalNameLabel;
    private JLabel birthDateLabel;
    private JLabel birthPlaceLabel;
    private JLabel numberLabel;
    private JLabel salutationLabel;
    private JLabel createdLabel;
    private JLabel createdDateLabel;
    private JPanel personalDataPanel;
    private JPanel masterDataPanel;
    private JScrollPane noteScroll;
    private JTextArea noteArea;
    private JTextField nameField;
    private JTextField firstNameField;
    private JTextField additionalNameField;
    private JTextField birthDateField;
    private JTextField birthPlaceField;
    private JTextField numberField;
    private JTextField staffIdField;
    
    public PersonPanel(Controller controller) {
        // The widgets must exist before initLabels dereferences them. The controller must be
        // assigned before initLabels because initLabels calls controller.s and fills the combos
        // from its data.
        initComponents();
        this.controller = controller;
        initLabels();
        initListeners();
        // Set last so that nothing done during construction sees the form as initialised.
        formInitialised = true;
    }
    
    /**
     * Replaces the designer placeholder texts from initComponents with localised captions and
     * empty values, and loads the combo contents from the controller's tables.
     */
    private void initLabels() {
        
        groupTitle = controller.s("allgemein");
        
        // The cast holds because initComponents gives this panel a titled border through
        // BorderFactory.createTitledBorder; the same holds for masterDataPanel below.
        TitledBorder border = (TitledBorder)personalDataPanel.getBorder();
        border.setTitle(controller.s("persoenliche_daten"));
        
        salutationLabel.setText(controller.s("anrede") + ":");
        nameLabel.setText(controller.s("name1") + ":");
        firstNameLabel.setText(controller.s("name2") + ":");
        additionalNameLabel.setText(controller.s("name3") + ":");
        birthDateLabel.setText(controller.s("geburtsdatum") + ":");
        birthPlaceLabel.setText(controller.s("geburtsort") + ":");
       
        border = (TitledBorder)masterDataPanel.getBorder();
        border.setTitle(controller.s("stammdaten"));
        availableCheckBox.setText(controller.s("verfuegbar"));
        numberLabel.setText(controller.s("nummer") + ":");
        companyLabel.setText(controller.s("firma") + ":");
        departmentLabel.setText(controller.s("abteilung") + ":");
        staffIdLabel.setText(controller.s("mitarbeiterkennung") + ":");
        internalNoteLabel.setText(controller.s("interne_notiz") + ":");
        createdLabel.setText(controller.s("createdt") + ":");
        updatedLabel.setText(controller.s("geaendert") + ":");
        
        nameField.setText("");
        firstNameField.setText("");
        additionalNameField.setText("");
        birthPlaceField.setText("");
        birthDateField.setText("");
        
        numberField.setText("");
        // The company choices come from table 4091, the same table the company pick dialog lists.
        Databox_Combobox.fillComboAusDatabox(controller, companyCombo, 4091, 0, 2);
        // No company is chosen yet, so the department combo gets only its blank entry:
        // zeile.get(2).equals(null) is false for every row.
        fillDepartmentCombo(departmentCombo, null);
        
        staffIdField.setText("");
        TmTextArea.turnOffTabs(noteArea);
        
        createdDateLabel.setText("");
        createdTimeLabel.setText("");
        updatedDateLabel.setText("");
        updatedTimeLabel.setText("");
        staffIdField.setText("");
        noteArea.setText("");
        availableCheckBox.setSelected(true);
    
        // Anrede
        List<String> defaultValues = Arrays.asList(new String[]{"frau", "herr"});
        // Table 10015 is first initialised with the default salutation keys, and the salutation
        // combo is then filled from that table, so the order of these two calls matters.
        Databox_Combobox.initTabelleCombo(controller, 10015, 0, "1.02", defaultValues);
        Databox_Combobox.fillComboAusDatabox(controller, salutationCombo, 10015, 0, 2);
    }
    
    /**
     * A null tabZeile means a new record. tsAdd and tsUpdate are the creation and change
     * timestamps shown in the date and time labels.
     */
    public void loadRow(DataboxZeile tabZeile, int tabZeileFormIndex, String tsAdd, String tsUpdate) {
        
        if(tabZeile == null) {
            String praefix = controller.getEinstellung(prefixKey);
            if(praefix == null) {
                praefix = "";
            }
            // Example: a stored counter of 41 with prefix "P" gives the candidate "P42"; if a row
            // in table 1100 already holds "P42" in column 4, the loop tries "P43", and so on. The
            // empty timestamp argument means only rows whose column 0 is empty are skipped by the
            // check.
            currentNumber = controller.getEinstellungInt(numberKey)+1;
            // einzigartige Nummer suchen
            while(numberExists(praefix+currentNumber, "")) {
                currentNumber++;
            }
            numberField.setText(praefix+currentNumber);
        }
        
        // A new record returns here before any column is read. The other fields keep their current
        // contents, and only the created/updated caption labels are blanked.
        if(tabZeile == null) {
            createdLabel.setText("");
            updatedLabel.setText("");
            return;
        }
        
        // Column layout: 5 salutation, 6 to 8 name parts, 9 birth date in database form, 10
        // birthplace, 4 number, 14 company, 11 department, 12 note, 13 availability flag, 15 staff
        // id. saveRow writes the same indices, so the two methods must change together.
        TmUtils.setComboItem(tabZeile.get(5), salutationCombo);
        nameField.setText(tabZeile.get(6));
        firstNameField.setText(tabZeile.get(7));
        additionalNameField.setText(tabZeile.get(8));
        // The birth date is stored in database form and converted to the display format here;
        // saveRow converts it back.
        birthDateField.setText(TmDatum.dbToGui(controller, tabZeile.get(9)));
        birthPlaceField.setText(tabZeile.get(10));

        numberField.setText(tabZeile.get(4));
        
        // The company is set before the department. If a company change rebuilt departmentCombo
        // through feldeGeaendert after the department had been selected, that selection would be
        // discarded.
        TmUtils.setComboItem(tabZeile.get(14), companyCombo);
        TmUtils.setComboItem(tabZeile.get(11), departmentCombo);
        staffIdField.setText(tabZeile.get(15));
        
        noteArea.setText(tabZeile.get(12));
        // Only the exact string "J" checks the box; "N", an empty string or any other value
        // unchecks it.
        if(tabZeile.get(13).equals("J")) {
            availableCheckBox.setSelected(true);
        } else 
            availableCheckBox.setSelected(false);
        
        // Each timestamp is split into a date label and a time label, and the time uses the
        // controller's long time format.
        createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, tsAdd));
        createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), tsAdd));
        updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller, tsUpdate));
        updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), tsUpdate));
    }
    
    public void saveRow(DataboxZeile tabZeile) {
        // The counter is stored only after loadRow proposed one for a new record. It is stored
        // even if the user edited the number: a proposal of 42 with a typed number "X7" still
        // saves 42.
        if(currentNumber != 0)
            controller.setEinstellung(numberKey, ""+currentNumber);
        tabZeile.set(5, TmUtils.getComboValue(salutationCombo));
        // salutationCombo is editable, so its value may be text not yet in table 10015; the combo
        // is handed to the lookup save for that table right after its value is copied.
        Databox_Combobox.saveComboToDataboxLookup(controller, salutationCombo, 10015, 0, 2);
        tabZeile.set(6, nameField.getText());
        tabZeile.set(7, firstNameField.getText());
        tabZeile.set(8, additionalNameField.getText());
        // Converts the displayed birth date back to database form, the reverse of the dbToGui call
        // in loadRow.
        tabZeile.set(9, TmDatum.guiToDb_onheNull(controller, birthDateField.getText()));
        tabZeile.set(10, birthPlaceField.getText());
        
        tabZeile.set(4, numberField.getText());
        tabZeile.set(14, TmUtils.getComboValue(companyCombo));
        tabZeile.set(11, TmUtils.getComboValue(departmentCombo));
        tabZeile.set(15, staffIdField.getText());
        tabZeile.set(12, noteArea.getText());
        // Writes the same "J"/"N" pair that loadRow reads back from column 13.
        if(availableCheckBox.isSelected()) {
            tabZeile.set(13, "J");
        } else 
            tabZeile.set(13, "N");
    }
    
    /** Nummer schon bei einer anderen Zeile vorhanden?
     */
    public boolean numberExists(String nummer, String ownCreatedTs) {
        // Compares column 4 of every row in table 1100 with nummer using exact String.equals, so
        // "P42" and " P42" count as different. A row whose column 0 equals ownCreatedTs is
        // skipped, so a record does not clash with itself.
        List<DataboxZeile> zeilen = controller.getData().getTabelle(1100, 0).getZeilen();
        for(DataboxZeile zeile: zeilen) {
            if((zeile.get(4).equals(nummer)) && (!zeile.get(0).equals(ownCreatedTs)))
                return true;
        }
        return false;
    }
    
    public boolean validateInput() {
       // Errors are collected first so that one message can list every empty required field.
       // Whitespace-only input counts as empty because of trim.
       FehlerMeldungController fehlermeldungen = new FehlerMeldungController(controller);
       if(nameField.getText().trim().isEmpty())
           fehlermeldungen.addFehlerLeeresFeld(controller.s("name1"));
       if(numberField.getText().trim().isEmpty())
           fehlermeldungen.addFehlerLeeresFeld(controller.s("nummer"));
       if(fehlermeldungen.istFehlerhaft()) {
           fehlermeldungen.showFehlermeldung();
           return false;
       }
       return true;
    }
    
    /**
     * Field id 25 ties this registration to the check in feldeGeaendert, so the two values must
     * stay equal.
     */
    private void initListeners() {
        // Firma und Abteilung
        TmListeners.initListener(this, companyCombo, 25);
    }
    
    /**
     * Builds the widgets with designer placeholder texts and sample combo items, which initLabels
     * then overwrites. It also attaches the two pick listeners and lays out the two titled
     * sub-panels.
     */
    private void initComponents() {

        personalDataPanel = new JPanel();
        nameLabel = new JLabel();
        firstNameLabel = new JLabel();
        additionalNameLabel = new JLabel();
        nameField = new JTextField();
        firstNameField = new JTextField();
        additionalNameField = new JTextField();
        birthDateLabel = new JLabel();
        birthDateField = new JTextField();
        birthPlaceLabel = new JLabel();
        birthPlaceField = new JTextField();
        salutationLabel = new JLabel();
        salutationCombo = new JComboBox<>();
        masterDataPanel = new JPanel();
        numberLabel = new JLabel();
        numberField = new JTextField();
        createdDateLabel = new JLabel();
        createdTimeLabel = new JLabel();
        updatedDateLabel = new JLabel();
        updatedTimeLabel = new JLabel();
        createdLabel = new JLabel();
        updatedLabel = new JLabel();
        availableCheckBox = new JCheckBox();
        noteScroll = new JScrollPane();
        noteArea = new JTextArea();
        departmentLabel = new JLabel();
        internalNoteLabel = new JLabel();
        companyLabel = new JLabel();
        staffIdLabel = new JLabel();
        staffIdField = new JTextField();
        companyCombo = new JComboBox<>();
        departmentCombo = new JComboBox<>();
        companyPickButton = new JButton();
        departmentPickButton = new JButton();

        personalDataPanel.setBorder(BorderFactory.createTitledBorder("Persönliche Daten"));

        nameLabel.setText("Name:");

        firstNameLabel.setText("Vorname:");

        additionalNameLabel.setText("Zusatzname:");

        nameField.setText("jTextField1");

        firstNameField.setText("jTextField2");

        additionalNameField.setText("jTextField3");

        birthDateLabel.setText("Gebirtsdatum:");

        birthDateField.setText("jTextField4");

        birthPlaceLabel.setText("Geburtsort:");

        birthPlaceField.setText("jTextField5");

        salutationLabel.setText("Anrede:");

        // The combo is editable, so the user can type a salutation that is not among the loaded
        // items; saveRow then passes the combo to the table 10015 lookup.
        salutationCombo.setEditable(true);
        salutationCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        GroupLayout personalDataPanelLayout = new GroupLayout(personalDataPanel);
        personalDataPanel.setLayout(personalDataPanelLayout);
        // Labels sit in a right-aligned first column and the inputs in a second column. Birth date
        // (115 px) and birthplace share one row, and the salutation combo keeps a fixed 200 px
        // width.
        personalDataPanelLayout.setHorizontalGroup(personalDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(personalDataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(personalDataPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(salutationLabel)
                    .addComponent(birthDateLabel)
                    .addGroup(personalDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(additionalNameLabel)
                        .addComponent(firstNameLabel, GroupLayout.Alignment.TRAILING)
                        .addComponent(nameLabel, GroupLayout.Alignment.TRAILING)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(personalDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(nameField)
                    .addComponent(firstNameField)
                    .addComponent(additionalNameField)
                    .addGroup(personalDataPanelLayout.createSequentialGroup()
                        .addComponent(birthDateField, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(birthPlaceLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(birthPlaceField, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE))
                    .addGroup(personalDataPanelLayout.createSequentialGroup()
                        .addComponent(salutationCombo, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The rows run from salutation down to the birth date row. The flexible gap at the top and
        // the fixed 86 px gap at the bottom push the rows towards the bottom of the panel.
        personalDataPanelLayout.setVerticalGroup(personalDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, personalDataPanelLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(personalDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(salutationLabel)
                    .addComponent(salutationCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(personalDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(personalDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(firstNameLabel)
                    .addComponent(firstNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(personalDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(additionalNameLabel)
                    .addComponent(additionalNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(personalDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(birthDateLabel)
                    .addComponent(birthDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(birthPlaceLabel)
                    .addComponent(birthPlaceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(86, 86, 86))
        );

        masterDataPanel.setBorder(BorderFactory.createTitledBorder("Stammdaten"));

        numberLabel.setText("Nummer:");

        numberField.setText("jTextField6");

        createdDateLabel.setText("jLabel9");

        createdTimeLabel.setText("jLabel10");

        updatedDateLabel.setText("jLabel12");

        updatedTimeLabel.setText("jLabel13");

        createdLabel.setText("createdt:");

        updatedLabel.setText("updatedt:");

        availableCheckBox.setSelected(true);
        availableCheckBox.setText("Verfügbar");

        noteArea.setColumns(20);
        // The note area uses the text-field font so it matches the single-line fields next to it.
        noteArea.setFont(UIManager.getFont("TextField.font"));
        noteArea.setLineWrap(true);
        noteArea.setRows(3);
        noteArea.setWrapStyleWord(true);
        noteScroll.setViewportView(noteArea);

        departmentLabel.setText("Abteilung:");

        internalNoteLabel.setText("Interne Notiz:");

        companyLabel.setText("Firma:");

        staffIdLabel.setText("Mitarbeiterkennung:");

        staffIdField.setText("jTextField8");

        companyCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        departmentCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        companyPickButton.setText("auswählen...");
        // These listener objects route the clicks back to onSelectCompany and onSelectDepartment.
        companyPickButton.addActionListener(new FirstPickListener(this));

        departmentPickButton.setText("auswählen...");
        departmentPickButton.addActionListener(new SecondPickListener(this));

        GroupLayout masterDataPanelLayout = new GroupLayout(masterDataPanel);
        masterDataPanel.setLayout(masterDataPanelLayout);
        // The two combos share one column that stretches, with their pick buttons right-aligned
        // beside them. The created and updated labels each pair a date with a time.
        masterDataPanelLayout.setHorizontalGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(masterDataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(numberLabel)
                    .addComponent(departmentLabel)
                    .addComponent(companyLabel)
                    .addComponent(staffIdLabel)
                    .addComponent(internalNoteLabel)
                    .addComponent(createdLabel)
                    .addComponent(updatedLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(staffIdField)
                    .addComponent(noteScroll, GroupLayout.DEFAULT_SIZE, 350, Short.MAX_VALUE)
                    .addGroup(masterDataPanelLayout.createSequentialGroup()
                        .addGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(masterDataPanelLayout.createSequentialGroup()
                                .addComponent(createdDateLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(createdTimeLabel))
                            .addGroup(masterDataPanelLayout.createSequentialGroup()
                                .addComponent(updatedDateLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(updatedTimeLabel))
                            .addComponent(numberField, GroupLayout.PREFERRED_SIZE, 152, GroupLayout.PREFERRED_SIZE)
                            .addComponent(availableCheckBox))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, masterDataPanelLayout.createSequentialGroup()
                        .addGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(departmentCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(companyCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(companyPickButton, GroupLayout.Alignment.TRAILING)
                            .addComponent(departmentPickButton, GroupLayout.Alignment.TRAILING))))
                .addContainerGap())
        );
        // Top to bottom: availability box, number, company, department, staff id, then the note.
        // The created and updated rows sit under the note, and the note caption is top-aligned
        // beside them.
        masterDataPanelLayout.setVerticalGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(masterDataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(availableCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(numberLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(companyLabel)
                    .addComponent(companyCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(companyPickButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(departmentLabel)
                    .addComponent(departmentCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(departmentPickButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(staffIdField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(staffIdLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(masterDataPanelLayout.createSequentialGroup()
                        .addComponent(noteScroll, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(createdDateLabel)
                            .addComponent(createdTimeLabel)
                            .addComponent(createdLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(masterDataPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(updatedTimeLabel)
                            .addComponent(updatedDateLabel)
                            .addComponent(updatedLabel)))
                    .addComponent(internalNoteLabel))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The personal data panel is held at a fixed preferred height of 205 px, and the master
        // data panel below it takes any remaining vertical space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(personalDataPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(masterDataPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(personalDataPanel, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(masterDataPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
    }
    
    void onSelectCompany(ActionEvent evt) {
        // Lists table 4091 for a single choice. The chosen row goes to PersonSelectListener, which
        // sets the company and rebuilds the department combo.
        InterfaceFuerDict selection = new DictSelection(controller, 4091, 1);
        selection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DialogSelectAusDict dialog = new DialogSelectAusDict(controller, selection, new PersonSelectListener(this));
        selection.setParentDialog(dialog);
        dialog.setDialogDimension(new Dimension(600, 700));
        dialog.showDia();
    }
    
    void onSelectDepartment(ActionEvent evt) {
        // The department dialog gets tables 4091 and 4092 and the company currently in the combo.
        // The chosen row goes to CategorySelectListener, which sets only the department.
        InterfaceFuerDict selection = new DictFilteredSelection(
                controller, 
                4091, 0,
                4092, 1,
                TmUtils.getComboValue(companyCombo));
        selection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DialogSelectAusDict dialog = new DialogSelectAusDict(controller, selection, new CategorySelectListener(this));
        selection.setParentDialog(dialog);
        dialog.setDialogDimension(new Dimension(600, 700));
        dialog.showDia();
    }
    
    /**
     * Registers the given listener for Enter on every single-line field and combo; noteArea and
     * availableCheckBox are not registered.
     */
    public void addEnterListeners(IListener listener) {
        TmListeners.initEnterListener(listener, nameField);
        TmListeners.initEnterListener(listener, firstNameField);
        TmListeners.initEnterListener(listener, additionalNameField);
        TmListeners.initEnterListener(listener, birthDateField);
        TmListeners.initEnterListener(listener, birthPlaceField);
        TmListeners.initEnterListener(listener, numberField);
        TmListeners.initEnterListener(listener, companyCombo);
        TmListeners.initEnterListener(listener, salutationCombo);
        TmListeners.initEnterListener(listener, departmentCombo);
        TmListeners.initEnterListener(listener, staffIdField);
    }
    
    void fillDepartmentCombo(JComboBox combo, String company) {
        // The blank first entry keeps "no department" selectable. Items are added in table order
        // without removing duplicates.
        combo.removeAllItems();
        combo.addItem("");
        List<DataboxZeile> zeilen = controller.getData().getTabelle(4092, 1).getZeilen();
        for(DataboxZeile zeile: zeilen) {
            // Example: with company "K1", rows (column 2 "K1", column 4 "Sales") and (column 2
            // "K2", column 4 "IT") give the items "", "Sales". A null company matches no row.
            if(zeile.get(2).equals(company))
                combo.addItem(zeile.get(4));
        }
    }

    @Override
    public boolean isFormInitialisiert() {
        // False during construction and while PersonSelectListener or CategorySelectListener set
        // combos.
        return formInitialised;
    }

    @Override
    public void feldeGeaendert(int fieldId) {
        // Only id 25, the company combo registered in initListeners, is handled. Rebuilding the
        // list clears the previously selected department.
        if(fieldId == 25) {
            fillDepartmentCombo(departmentCombo, TmUtils.getComboValue(companyCombo));
        }
    }
}
