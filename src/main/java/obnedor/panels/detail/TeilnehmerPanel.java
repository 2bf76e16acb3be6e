/*
 * Edit form for one participant record held in a DataboxZeile. The constructor builds the widgets,
 * replaces their placeholder texts with localized ones and registers the company combo under field
 * code 25. setObjToGui fills the form from a row, or proposes a free number when the row is null.
 * sindEingabenKorrekt validates the input and setGuiToObj writes it back into the row, so those
 * calls must run in that order. The company and department combos are linked: changing the
 * company, by hand or through the selection dialog, refills the department list from table 4092
 * filtered by that company.
 */
package obnedor.panels.detail;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import obnedor.dialogs.DictFilteredSelection;
import obnedor.dialogs.DictSelection;
import obnedor.panels.PersonPanel;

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

/**
 * Carries state between setObjToGui and setGuiToObj: currentId, laufendeNummer and
 * createdTimestamp are set when the form is filled and read back when it is saved.
 */
public class TeilnehmerPanel extends JPanel implements InterfacePanel_Edit {

    private Controller controller;
    private DataboxZeile obj;
    /**
     * Package-visible so FirmaSelectionListener can clear it while it sets the combos; it is false
     * until the constructor finishes and is reported through isFormInitialisiert.
     */
    boolean formInitialisiert = false;
    /**
     * Holds a fresh timestamp for a new record or the row's column 0 for an existing one;
     * isNummerVergeben uses it to recognize the panel's own row.
     */
    private String createdTimestamp;
    private int tabelleId = 1120;
    private int defaultValue = 0;
    /**
     * Stays 0 until setObjToGui runs; setGuiToObj copies it into the row only when it is non-zero.
     */
    private int currentId;
    /**
     * Set only on the new-record path of setObjToGui, so for an edited row it stays 0 and the
     * stored counter is left untouched on save.
     */
    private int laufendeNummer;

    /**
     * Order matters: initTexts reads controller and the widgets, so both the component build and
     * the controller assignment must come first. The flag is set last so it is only true once
     * labels, combos and listeners are in place.
     */
    public TeilnehmerPanel(Controller con, InterfaceOpenReiter reiter, DataboxZeile obj) {

        initComponents();
        this.controller = con;
        this.obj = obj;

        initTexts();
        initListeners();

        formInitialisiert = true;
    }

    public String getPanelTitelEdit() {
        return controller.s("aendern");
    }

    public String getPanelTitelNew() {
        return controller.s("neuer_testteiln");
    }


    /**
     * Overwrites the designer placeholders such as "jTextField1" and "Item 1" with localized
     * labels and empty values, and records the creation time used if the record turns out to be
     * new.
     */
    private void initTexts() {
        createdTimestamp = TmTimestamp.getCurTimeStamp();

        //Stammdaten
        ((TitledBorder) stammdatenPanel.getBorder()).setTitle(controller.s("stammdaten"));
        nummerLabel.setText(controller.s("nummer") + ":");
        anredeLabel.setText(controller.s("anrede") + ":");
        name1Label.setText(controller.s("name1") + ":");
        name2Label.setText(controller.s("name2") + ":");
        name3Label.setText(controller.s("name3") + ":");
        //Organisation
        ((TitledBorder) organisationPanel.getBorder()).setTitle(controller.s("organisation"));
        firmaButton.setText(controller.s("auswaehlen..."));
        abteilungButton.setText(controller.s("auswaehlen..."));
        firmaLabel.setText(controller.s("firma") + ":");
        abteilungLabel.setText(controller.s("abteilung") + ":");
        mitarbeiterkennungLabel.setText(controller.s("mitarbeiterkennung") + ":");
        //weitere Angaben
        ((TitledBorder) weitereAngabenPanel.getBorder()).setTitle(controller.s("weitere_angaben"));
        geburtsdatumLabel.setText(controller.s("geburtsdatum") + ":");
        geburtsortLabel.setText(controller.s("geburtsort") + ":");
        notizLabel.setText(controller.s("notiz") + ":");
        //Stammdaten Felder
        nummerField.setText("");
        Databox_Combobox_Anrede.initComboAnrede(controller, anredeCombo);
        name1Field.setText("");
        name2Field.setText("");
        name3Field.setText("");

        //Organisation Felder
        Databox_Combobox.fillComboAusDatabox(controller, firmaCombo, 4091, 0, 2);
        // firma is null here, and String.equals(null) is false for any non-null value, so the
        // combo ends up holding only the blank entry until a company is chosen.
        fillAbteilungCombo(abteilungCombo, null);

        mitarbeiterkennungField.setText("");
        //weitere Angaben Felder
        geburtsdatumField.setText("");
        geburtsortField.setText("");
        notizField.setText("");
    }

    /**
     * Must run after construction. A null row means a new record: the settings counter plus one is
     * tried with the configured prefix and incremented until unused. For example, prefix "T" and
     * stored counter 41 propose "T42", or "T43" if "T42" already exists.
     */
    public void setObjToGui(DataboxZeile obj) {
        //neuer eintrag: naechste freie nummer vorschlagen
        if (obj == null) {
            // A new id is taken from the controller so setGuiToObj can assign it to the row being
            // saved.
            currentId = controller.newDto().getId();

            String prefix = controller.getEinstellung(PersonPanel.prefixKey);
            // A missing prefix setting becomes an empty string, so the number is then just the
            // counter.
            if (prefix == null) prefix = "";
            laufendeNummer = controller.getEinstellungInt(PersonPanel.numberKey) + 1;
            while (isNummerVergeben(prefix + laufendeNummer)) {
                laufendeNummer++;
            }
            nummerField.setText(prefix + laufendeNummer);
        } else {
            currentId = obj.getId();
            // An empty column 0 keeps the timestamp taken in initTexts, so the row is treated as
            // created now.
            if (!obj.get(0).isEmpty()) {
                createdTimestamp = obj.get(0);
            }
            nummerField.setText(obj.get(4));
            TmUtils.setComboItem(obj.get(5), anredeCombo);
            name1Field.setText(obj.get(6));
            name2Field.setText(obj.get(7));
            name3Field.setText(obj.get(8));
            // Company is set before department, matching the dependency of the department list on
            // the company.
            TmUtils.setComboItem(obj.get(14), firmaCombo);
            TmUtils.setComboItem(obj.get(11), abteilungCombo);
            mitarbeiterkennungField.setText(obj.get(15));
            // Column 9 holds the birth date in database form and is converted to the display
            // format here; setGuiToObj converts it back.
            geburtsdatumField.setText(TmDatum.dbToGui(controller, obj.get(9)));
            geburtsortField.setText(obj.get(10));
            notizField.setText(obj.get(12));
        }
    }

    /**
     * Returns true when another row in table 1100 already has this number in column 4. A row whose
     * column 0 equals createdTimestamp is skipped, so editing a record never collides with itself.
     * The comparison is exact string equality, so case and surrounding spaces count.
     */
    private boolean isNummerVergeben(String nummer) {
        for (DataboxZeile zeile : controller.getData().getTabelle(1100, 0).getZeilen()) {
            if (zeile.get(4).equals(nummer)) {
                //aber nicht bei sich selber!
                if (!zeile.get(0).equals(createdTimestamp)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies the form into the given row, which the caller supplies; it should follow a successful
     * sindEingabenKorrekt. Column 0 keeps the creation time, column 2 becomes the update time and
     * column 13 is always set to "J".
     */
    public void setGuiToObj(DataboxZeile obj) {
        // Stores laufendeNummer, the proposed counter, rather than the text in nummerField, so
        // later proposals start after it.
        if (laufendeNummer != 0)
            controller.setEinstellung(PersonPanel.numberKey, "" + laufendeNummer);
        if (currentId != 0) obj.setId(currentId);
        //neu anlegen der anredelookuptabelle
        Databox_Combobox_Anrede.saveComboAnredeToLookup(controller, anredeCombo);

        obj.set(0, createdTimestamp); // created

        //updated: beim ersten speichern gleich created, sonst aktuelle zeit
        if (obj.get(2).isEmpty()) {
            obj.set(2, createdTimestamp);
        } else {
            obj.set(2, TmTimestamp.getCurTimeStamp());
        }

        obj.set(4, nummerField.getText());
        obj.set(5, TmUtils.getComboValue(anredeCombo));
        obj.set(6, name1Field.getText());
        obj.set(7, name2Field.getText());
        obj.set(8, name3Field.getText());
        obj.set(14, TmUtils.getComboValue(firmaCombo));
        obj.set(11, TmUtils.getComboValue(abteilungCombo));
        obj.set(15, mitarbeiterkennungField.getText());

        // Converts the displayed date back to database form; an empty field is handled by this
        // helper rather than here.
        obj.set(9, TmDatum.guiToDb_onheNull(controller, geburtsdatumField.getText()));
        obj.set(10, geburtsortField.getText());
        obj.set(12, notizField.getText());
        obj.set(13, "J");
    }

    /**
     * Collects errors in a FehlerMeldungController and shows them together. A duplicate number is
     * reported at once in its own dialog and returns false before any collected errors are shown.
     * Only an empty number and an empty name1 are added as empty-field errors.
     */
    public boolean sindEingabenKorrekt() {
        FehlerMeldungController fehlermeldungen = new FehlerMeldungController(controller);

        // Adds a date format error to the collection if the birth date cannot be parsed; it is
        // shown later with the others.
        fehlermeldungen.checkGuiDatum(geburtsdatumField);

        //echte fehler, kein hinweis auf leeres feld, etc.
        if (isNummerVergeben(nummerField.getText())) {
            JOptionPane.showMessageDialog(null, controller.s("die_nummer_ist_bereits_vergeben._bitte_waehlen_sie_eine_andere_nummer_aus."), controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
            return false;
        }

        if (nummerField.getText().trim().isEmpty()) fehlermeldungen.addFehlerLeeresFeld(controller.s("nummer"));
        if (anredeCombo.getSelectedItem().toString().isEmpty()) {

        }
        if (name1Field.getText().trim().isEmpty()) fehlermeldungen.addFehlerLeeresFeld(controller.s("name1"));
        if (name2Field.getText().trim().isEmpty()) {

        }
        if (name3Field.getText().trim().isEmpty()) {

        }
        if (geburtsdatumField.getText().trim().isEmpty()) {

        }
        if (notizField.getText().trim().isEmpty()) {

        }

        // Any collected error, including a bad date from checkGuiDatum, blocks saving and is shown
        // in one message.
        if (fehlermeldungen.istFehlerhaft()) {
            fehlermeldungen.showFehlermeldung();
            return false;
        }
        return true;
    }


    /**
     * Code 25 must match the check in feldeGeaendert; that is how a company change reaches the
     * department refill.
     */
    private void initListeners() {
        TmListeners.initListener(this, firmaCombo, 25);

    }

    /**
     * Builds the widgets with designer placeholder texts and lays out three titled groups stacked
     * vertically: master data, organisation and further details. The two select buttons are wired
     * here to listener objects that hold this panel.
     */
    private void initComponents() {

        stammdatenPanel = new JPanel();
        nummerLabel = new JLabel();
        nummerField = new JTextField();
        anredeLabel = new JLabel();
        anredeCombo = new JComboBox();
        name1Label = new JLabel();
        name2Label = new JLabel();
        name3Label = new JLabel();
        name3Field = new JTextField();
        name2Field = new JTextField();
        name1Field = new JTextField();
        weitereAngabenPanel = new JPanel();
        geburtsdatumLabel = new JLabel();
        geburtsdatumField = new JTextField();
        geburtsortLabel = new JLabel();
        geburtsortField = new JTextField();
        notizLabel = new JLabel();
        notizField = new JTextField();
        organisationPanel = new JPanel();
        firmaLabel = new JLabel();
        abteilungLabel = new JLabel();
        mitarbeiterkennungLabel = new JLabel();
        mitarbeiterkennungField = new JTextField();
        firmaButton = new JButton();
        abteilungButton = new JButton();
        firmaCombo = new JComboBox();
        abteilungCombo = new JComboBox();

        stammdatenPanel.setBorder(BorderFactory.createTitledBorder("Stammdaten"));

        nummerLabel.setText("Nummer:");

        nummerField.setText("jTextField1");

        anredeLabel.setText("Anrede:");

        anredeCombo.setEditable(true);
        anredeCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        name1Label.setText("Name:");

        name2Label.setText("Vorname:");

        name3Label.setText("Name3:");

        name3Field.setText("jTextField5");

        name2Field.setText("jTextField4");

        name1Field.setText("jTextField3");

        GroupLayout stammdatenPanelLayout = new GroupLayout(stammdatenPanel);
        stammdatenPanel.setLayout(stammdatenPanelLayout);
        stammdatenPanelLayout.setHorizontalGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(stammdatenPanelLayout.createSequentialGroup().addContainerGap().addGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(name3Label).addComponent(name2Label).addComponent(name1Label).addComponent(anredeLabel).addComponent(nummerLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(name1Field).addComponent(name2Field).addComponent(name3Field).addComponent(anredeCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(stammdatenPanelLayout.createSequentialGroup().addComponent(nummerField, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
        stammdatenPanelLayout.setVerticalGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(stammdatenPanelLayout.createSequentialGroup().addContainerGap().addGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(nummerLabel).addComponent(nummerField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(anredeLabel).addComponent(anredeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(name1Label).addComponent(name1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(name2Label).addComponent(name2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(stammdatenPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(name3Label).addComponent(name3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        weitereAngabenPanel.setBorder(BorderFactory.createTitledBorder("Weitere Angaben"));

        geburtsdatumLabel.setText("Geburtsdatum:");

        geburtsdatumField.setText("jTextField6");

        geburtsortLabel.setText("Geburtsort:");

        geburtsortField.setText("jTextField2");

        notizLabel.setText("Notiz:");

        notizField.setText("jTextField7");

        GroupLayout weitereAngabenPanelLayout = new GroupLayout(weitereAngabenPanel);
        weitereAngabenPanel.setLayout(weitereAngabenPanelLayout);
        weitereAngabenPanelLayout.setHorizontalGroup(weitereAngabenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(weitereAngabenPanelLayout.createSequentialGroup().addContainerGap().addGroup(weitereAngabenPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(notizLabel).addComponent(geburtsortLabel).addComponent(geburtsdatumLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(weitereAngabenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(geburtsortField).addGroup(weitereAngabenPanelLayout.createSequentialGroup().addComponent(geburtsdatumField, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE)).addComponent(notizField)).addContainerGap()));
        weitereAngabenPanelLayout.setVerticalGroup(weitereAngabenPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(weitereAngabenPanelLayout.createSequentialGroup().addContainerGap().addGroup(weitereAngabenPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(geburtsdatumLabel).addComponent(geburtsdatumField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(weitereAngabenPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(geburtsortLabel).addComponent(geburtsortField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(weitereAngabenPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(notizLabel).addComponent(notizField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(16, Short.MAX_VALUE)));

        organisationPanel.setBorder(BorderFactory.createTitledBorder("Organisation"));

        firmaLabel.setText("Firma:");

        abteilungLabel.setText("Abteilung:");

        mitarbeiterkennungLabel.setText("Mitarbeiterkennung:");

        mitarbeiterkennungField.setText("jTextField12");

        firmaButton.setText("auswählen...");
        // Clicking opens the company selection dialog through openFirmaDialog.
        firmaButton.addActionListener(new FirmaDialogListener(this));

        abteilungButton.setText("auswählen...");
        abteilungButton.addActionListener(new AbteilungDialogListener(this));

        firmaCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        abteilungCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));

        GroupLayout organisationPanelLayout = new GroupLayout(organisationPanel);
        organisationPanel.setLayout(organisationPanelLayout);
        organisationPanelLayout.setHorizontalGroup(organisationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(organisationPanelLayout.createSequentialGroup().addContainerGap().addGroup(organisationPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(mitarbeiterkennungLabel).addComponent(abteilungLabel).addComponent(firmaLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(organisationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mitarbeiterkennungField).addGroup(organisationPanelLayout.createSequentialGroup().addGroup(organisationPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(abteilungCombo, 0, 148, Short.MAX_VALUE).addComponent(firmaCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(organisationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(firmaButton, GroupLayout.Alignment.TRAILING).addComponent(abteilungButton, GroupLayout.Alignment.TRAILING)))).addContainerGap()));
        organisationPanelLayout.setVerticalGroup(organisationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(organisationPanelLayout.createSequentialGroup().addContainerGap().addGroup(organisationPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(firmaLabel).addComponent(firmaButton).addComponent(firmaCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(organisationPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(abteilungLabel).addComponent(abteilungButton).addComponent(abteilungCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(organisationPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mitarbeiterkennungLabel).addComponent(mitarbeiterkennungField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(organisationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(weitereAngabenPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(stammdatenPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(stammdatenPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(organisationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(weitereAngabenPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
    }


    void openFirmaDialog(ActionEvent evt) {
        // Single-selection dialog over table 4091; the chosen row goes to FirmaSelectionListener,
        // which sets the combos.
        InterfaceFuerDict dict = new DictSelection(controller, 4091, 1);
        dict.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        DialogSelectAusDict dia = new DialogSelectAusDict(controller, dict, new FirmaSelectionListener(this));
        // The dialog needs the dict to be built and the dict needs the dialog, so the back
        // reference is set after both exist.
        dict.setParentDialog(dia);
        dia.setDialogDimension(new Dimension(600, 700));
        dia.showDia();
    }

    final void openAbteilungDialog(ActionEvent evt) {
        // The current value of the company combo is passed as the filter, so the department
        // choices follow the selected company; a blank company is passed unchanged.
        InterfaceFuerDict dict = new DictFilteredSelection(controller, 4091, 0, 4092, 1, TmUtils.getComboValue(firmaCombo));
        dict.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        DialogSelectAusDict dia = new DialogSelectAusDict(controller, dict, new AbteilungSelectionListener(this));
        dict.setParentDialog(dia);
        dia.setDialogDimension(new Dimension(600, 700));
        dia.showDia();
    }


    public JPanel getPanel() {
        return this;
    }


    /**
     * Called for changes on registered fields; only code 25, the company combo, triggers a refill
     * of the departments, which also clears the department selection.
     */
    public void feldeGeaendert(int feld) {
        // firma geaendert: abteilungen der firma neu laden
        if (feld == 25) {
            fillAbteilungCombo(abteilungCombo, TmUtils.getComboValue(firmaCombo));
        }
    }

    public boolean isFormInitialisiert() {
        return formInitialisiert;
    }

    //frage, ob escape, enter beim tab moeglich sein soll
    public boolean tabEscFragen() {
        return false;
    }

    public String tabFrageTitle() {
        return "";
    }

    public String tabFrageMess() {
        return "";
    }

    /**
     * Returning true means an escape click counts as a save for this panel.
     */
    public boolean tabEscClickSave() {
        return true;
    }

    public void tabEscClickCancel() {

    }


    public void tabClose(int alsoClose) {
    }

    public DataboxZeile getObj() {
        return obj;
    }

    /**
     * Only the number, the three name fields and the birth date react to Enter; the combos,
     * employee id, birthplace and note fields are not registered.
     */
    public void setEnterKeyListener(IListener listener) {
        TmListeners.initEnterListener(listener, nummerField);
        TmListeners.initEnterListener(listener, name1Field);
        TmListeners.initEnterListener(listener, name2Field);
        TmListeners.initEnterListener(listener, name3Field);
        TmListeners.initEnterListener(listener, geburtsdatumField);
    }

    private JButton firmaButton;
    private JButton abteilungButton;
    private JComboBox anredeCombo;
    /**
     * Package-visible, together with abteilungCombo, so FirmaSelectionListener can set them
     * directly.
     */
    JComboBox firmaCombo;
    JComboBox abteilungCombo;
    private JLabel nummerLabel;
    private JLabel anredeLabel;
    private JLabel firmaLabel;
    private JLabel abteilungLabel;
    private JLabel mitarbeiterkennungLabel;
    private JLabel name1Label;
    private JLabel name2Label;
    private JLabel name3Label;
    private JLabel geburtsdatumLabel;
    private JLabel notizLabel;
    private JLabel geburtsortLabel;
    private JPanel stammdatenPanel;
    private JPanel weitereAngabenPanel;
    private JPanel organisationPanel;
    private JTextField nummerField;
    private JTextField mitarbeiterkennungField;
    private JTextField geburtsortField;
    private JTextField name1Field;
    private JTextField name2Field;
    private JTextField name3Field;
    private JTextField geburtsdatumField;
    private JTextField notizField;

    // fuellt die combo mit den abteilungen der angegebenen firma
    final void fillAbteilungCombo(JComboBox combo, String firma) {
        // The blank first entry allows no department to be selected. Example: for firma "X", rows
        // (col 2 "X", col 4 "Einkauf") and (col 2 "Y", col 4 "Lager") give ["", "Einkauf"].
        combo.removeAllItems();
        combo.addItem("");

        for (DataboxZeile zeile : controller.getData().getTabelle(4092, 1).getZeilen()) {
            // Rows with a different company are skipped; rows with the same department name are
            // added once each, so repeated names repeat in the list.
            if (!zeile.get(2).equals(firma)) continue;
            combo.addItem(zeile.get(4));
        }
    }

}
