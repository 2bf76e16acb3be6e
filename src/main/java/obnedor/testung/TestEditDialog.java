/*
 * Modal Swing dialog that creates or edits one test record, held as a DataboxZeile whose values
 * sit at fixed column indexes. The constructor builds the widgets and fills them with localized
 * texts and defaults. It then either reserves a new id and a free test number, or copies the given
 * row into the fields, and only after that attaches field listeners. On save, validateInput gates
 * saveEntry, which writes every field back to row columns, and the row goes to the caller's
 * IListener. Participant and personnel choices are cached in id and name fields that the load,
 * save, listener and lookup methods all share.
 */
package obnedor.testung;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import obnedor.CoroController;
import obnedor.editor.detail.InvoicePositionDetailPanel;
import obnedor.editor.detail.ParticipantEditPanel;
import obnedor.panels.detail.DetailPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.DialogEinstellung_Edit;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmDruck;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmPdf;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Dialog zum Anlegen und Bearbeiten einer Testung.
 */
public class TestEditDialog extends JDialog implements IListener, TmListenersInterface{
	
	/**
	 * Static, so every instance of the dialog shares this one value; initTexts resets it to an
	 * empty string each time a dialog is built.
	 */
	public static String tempText;
	
	private Controller controller;
	/**
	 * Receives the saved row from onSave through updateListener; it is the only way a saved record
	 * leaves this dialog.
	 */
	private IListener listener;
	/**
	 * Row being edited, or null when the dialog creates a new record; after a save in creation
	 * mode onSave points it at the freshly built row.
	 */
	private DataboxZeile entry;
	
	/**
	 * Stays -1 until loadEntry runs. After that it holds either the id reserved through
	 * controller.newDto() for a new record or the id of the edited row. saveEntry stamps it onto
	 * the saved row, and isNumberTaken uses it to skip the record's own row when checking for
	 * duplicate numbers.
	 */
	private int entryId = -1;
	/**
	 * Set only in the constructor when no row was passed; onSave uses it to choose between
	 * building a fresh row and overwriting entry.
	 */
	private boolean isNew = false;
	/**
	 * Returned by isFormInitialisiert. It is false while the constructor fills the form and during
	 * the programmatic updates in selectPersonnel and feldeGeaendert case 7, and true otherwise.
	 */
	private boolean formReady = false;
	/**
	 * Starts as the current timestamp from initTexts, is replaced by column 0 of an edited row
	 * when that column is non-empty, and saveEntry writes it back to column 0.
	 */
	private String curTimestamp;
	private String createdTimestamp;
	
	/**
	 * Settings key that holds the optional text put in front of every generated test number; a
	 * missing setting is treated as an empty prefix.
	 */
	public static String numberPrefixKey = "num.praefix.1111";
	/**
	 * Settings key of the last used number counter. loadEntry reads it to propose the next number,
	 * and saveEntry writes lastNumber back under it.
	 */
	public static String numberKey = "num.nummer.1111";
	/**
	 * Only set by loadEntry for a new record, so it stays 0 for edited rows; saveEntry relies on
	 * that 0 to leave the stored counter untouched when an existing test is saved.
	 */
	private int lastNumber;
	/**
	 * Row id of the chosen participant, or -1 when none is chosen; validateInput reports an empty
	 * participant field while it is -1, and saveEntry stores it in column 14.
	 */
	private int participantId = -1;
	/**
	 * Row id of the chosen test personnel, -1 when none. It is kept in step with personnelCombo by
	 * loadEntry, selectPersonnel and feldeGeaendert case 20, and onSave stores it as a setting.
	 */
	private int personnelId = -1;
	/**
	 * Key, surname and given name of the chosen personnel, copied from columns 5, 6 and 7 of its
	 * row so saveEntry can write them to columns 30 to 32 without a second lookup.
	 */
	private String personnelKey = "";
	private String personnelSurname = "";
	private String personnelGivenName = "";
	
	/**
	 * Localized status captions captured once in initTexts; saveEntry writes the one matching the
	 * selected status radio into column 24.
	 */
	private String pendingStatusText = null;
	private String inProgressStatusText = null;
	private String positiveStatusText = null;
	private String negativeStatusText = null;

	
	/**
	 * Each ButtonGroup lets only one of its radio buttons be selected. The status group starts on
	 * pending and each questionnaire group on its unknown button, and these starting choices act
	 * as defaults when a loaded row holds no matching code.
	 */
	private javax.swing.ButtonGroup statusGroup;
    private javax.swing.ButtonGroup covidContactGroup;
    private javax.swing.ButtonGroup symptomsGroup;
    private javax.swing.ButtonGroup riskAreaGroup;
    private javax.swing.ButtonGroup riskContactGroup;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton saveButton;
    private javax.swing.JButton selectPersonnelButton;
    private javax.swing.JButton selectTypeButton;
    private javax.swing.JButton pickParticipantButton;
    private javax.swing.JButton menuButton;
    private javax.swing.JButton addParticipantButton;
    /**
     * Filled with month names by TmUtils.fillComboMitMonaten; its selected index is what
     * getAppointmentDate passes as the month and what setAppointmentDate sets from a Date.
     */
    private javax.swing.JComboBox monthCombo;
    /**
     * Holds a blank first item followed by one "surname, given name" entry per personnel row
     * marked "J" in column 13; the displayed text is the only link between an item and its row.
     */
    private javax.swing.JComboBox personnelCombo;
    /**
     * Package-private instead of private, so other classes in obnedor.testung can reach the type
     * combo directly.
     */
    JComboBox typeCombo;
    private javax.swing.JLabel hoursLabel;
    private javax.swing.JLabel numberLabel;
    private javax.swing.JLabel riskContactLabel;
    private javax.swing.JLabel pendingLabel;
    private javax.swing.JLabel inProgressLabel;
    private javax.swing.JLabel positiveLabel;
    private javax.swing.JLabel negativeLabel;
    private javax.swing.JLabel personnelLabel;
    private javax.swing.JLabel testNumberLabel;
    private javax.swing.JLabel statementDateLabel;
    private javax.swing.JLabel typeLabel;
    private javax.swing.JLabel covidContactLabel;
    private javax.swing.JLabel identifierLabel;
    private javax.swing.JLabel noteLabel;
    /**
     * Shows the short weekday of the appointment date; refreshed by setAppointmentDate and by
     * feldeGeaendert case 7 whenever day, month or year change.
     */
    private javax.swing.JLabel weekdayLabel;
    private javax.swing.JLabel minutesLabel;
    private javax.swing.JLabel firstNameLabel;
    private javax.swing.JLabel companyLabel;
    private javax.swing.JLabel departmentLabel;
    private javax.swing.JLabel employeeIdLabel;
    private javax.swing.JLabel extraFieldLabel;
    private javax.swing.JLabel salutationLabel;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JLabel symptomsLabel;
    private javax.swing.JLabel riskAreaLabel;
    private javax.swing.JLabel timeLabel;
    private javax.swing.JLabel appointmentDateLabel;
    private javax.swing.JPanel generalTab;
    private javax.swing.JPanel companyPanel;
    private javax.swing.JPanel appointmentPanel;
    private javax.swing.JPanel durationPanel;
    private javax.swing.JPanel startPanel;
    private javax.swing.JPanel questionnairePanel;
    private javax.swing.JPanel detailTab;
    private javax.swing.JPanel statusInnerPanel;
    private javax.swing.JPanel statusPanel;
    private javax.swing.JPanel detailsPanel;
    private javax.swing.JPanel participantGrid;
    private javax.swing.JPanel commentPanel;
    private javax.swing.JPanel participantPanel;
    private javax.swing.JPanel masterDataPanel;
    private javax.swing.JPanel statusContainer;
    private javax.swing.JPanel namePanel;
    /**
     * Selected by default in initComponents, so a new record or a row whose column 23 holds no
     * known code ends up as pending.
     */
    private javax.swing.JRadioButton pendingRadio;
    private javax.swing.JRadioButton riskAreaYesRadio;
    private javax.swing.JRadioButton riskAreaNoRadio;
    private javax.swing.JRadioButton riskAreaUnknownRadio;
    private javax.swing.JRadioButton riskContactYesRadio;
    private javax.swing.JRadioButton riskContactNoRadio;
    private javax.swing.JRadioButton riskContactUnknownRadio;
    private javax.swing.JRadioButton negativeRadio;
    private javax.swing.JRadioButton inProgressRadio;
    private javax.swing.JRadioButton positiveRadio;
    private javax.swing.JRadioButton covidContactYesRadio;
    private javax.swing.JRadioButton covidContactNoRadio;
    private javax.swing.JRadioButton covidContactUnknownRadio;
    private javax.swing.JRadioButton symptomsYesRadio;
    private javax.swing.JRadioButton symptomsNoRadio;
    private javax.swing.JRadioButton symptomsUnknownRadio;
    private javax.swing.JScrollPane commentScroll;
    private javax.swing.JScrollPane detailScroll;
    private javax.swing.JTabbedPane tabs;
    private javax.swing.JTextArea detailArea;
    private javax.swing.JTextArea commentArea;
    /**
     * Hours and minutes of the test duration. They are free text that validateInput parses, and
     * getEndDate adds them to the start time.
     */
    private javax.swing.JTextField durationHoursField;
    private javax.swing.JTextField salutationField;
    private javax.swing.JTextField dayField;
    private javax.swing.JTextField yearField;
    private javax.swing.JTextField nameField;
    /**
     * Editable text; loadEntry proposes a free number, but the user may overwrite it before
     * saving.
     */
    private javax.swing.JTextField testNumberField;
    private javax.swing.JTextField dateField;
    private javax.swing.JTextField firstNameField;
    private javax.swing.JTextField hourField;
    private javax.swing.JTextField companyField;
    private javax.swing.JTextField departmentField;
    private javax.swing.JTextField employeeIdField;
    private javax.swing.JTextField extraField;
    private javax.swing.JTextField minuteField;
    private javax.swing.JTextField durationMinutesField;
    /**
     * Read-only like the other participant fields; only loadParticipant and loadEntry fill them,
     * so the participant can only change through those paths.
     */
    private javax.swing.JTextField participantNumberField;
    private javax.swing.JTextField identifierField;
    private javax.swing.JTextField noteField;
    
    /**
     * The order of the steps below matters. Widgets must exist before texts are set, the defaults
     * from initTexts must come before loadEntry overwrites them, and listeners come last so that
     * filling the form does not fire them.
     */
    public TestEditDialog(Controller controller, IListener listener, DataboxZeile entry, boolean betragIstNetto) {
        // The dialog is modal with the main GUI frame as owner, so a caller's setVisible(true)
        // blocks until the dialog is hidden again.
        super(controller.getGui(), true);
        // Creates every widget and calls pack; all later steps dereference these fields and would
        // fail on null without it.
        initComponents();
        
        this.controller = controller;
        this.listener = listener;
        this.entry = entry;
        
        // Runs after initComponents so that pack has already given the dialog the size used to
        // compute the centered position.
        centerOnScreen();
        // Resets all fields to their defaults and fills the combos; loadEntry then overwrites
        // whatever the edited row provides, so these two calls cannot swap places.
        initTexts();
        
        loadEntry(entry);
        // Greys the detail tab title when the loaded description is empty; it must run after
        // loadEntry so that it sees the loaded text.
        updateDetailTabColor();
        // Attached only now, so that the field changes made by initTexts and loadEntry happen
        // before any TmListeners hook exists.
        registerListeners();
        
        // Creation mode: besides the title, a participant preselected elsewhere in the application
        // is taken over if the controller currently holds one.
        if (entry == null) {
        	isNew = true;
            setTitle(controller.s("anlegen"));
            loadCurrentParticipant();
        } else {
            setTitle(controller.s("aendern"));
        }
        
        // From here on isFormInitialisiert reports true, which ends the construction phase for the
        // registered listeners.
        formReady = true;
    }
    
    /**
     * Takes over the row the controller marks as current as the participant of a new test, then
     * clears that mark so the same row is not picked up again by the next dialog.
     */
    private void loadCurrentParticipant() {
    	// The cast requires the controller passed to the constructor to be a CoroController; any
    	// other Controller makes this line throw a ClassCastException when a new test is created.
    	CoroController ct = (CoroController)controller;
    	DataboxZeile zeile = ct.getCurrentRow();
    	
    	if (zeile != null) {
    		loadParticipant(zeile);
    		ct.setCurrentRow(null);
    	}
    }
    
    /**
     * Init texts.
     */
    private void initTexts() {
    	tempText = "";
    	
        // Every visible caption is replaced with the string controller.s returns for its key; the
        // German texts set in initComponents only remain where no key is applied.
        tabs.setTitleAt(0, controller.s("allgemein"));

        
        ((javax.swing.border.TitledBorder)masterDataPanel.getBorder()).setTitle(controller.s("stammdaten"));
        testNumberLabel.setText(controller.s("nummer") + ":");
        statementDateLabel.setText(controller.s("datum") + ":");
        
        ((javax.swing.border.TitledBorder)participantPanel.getBorder()).setTitle(controller.s("testteiln"));
        numberLabel.setText(controller.s("nummer") + ":");
        pickParticipantButton.setToolTipText(controller.s("auswaehlen"));
        addParticipantButton.setToolTipText(controller.s("hinzufuegen"));
        salutationLabel.setText(controller.s("anrede") + ":");
        nameLabel.setText(controller.s("name1") + ":");
        firstNameLabel.setText(controller.s("name2") + ":");
        companyLabel.setText(controller.s("firma") + ":");
        departmentLabel.setText(controller.s("abteilung") + ":");
        employeeIdLabel.setText(controller.s("mitarbeiterkennung") + ":");
        extraFieldLabel.setText(controller.s("zusatzfeld_1") + ":");
        
        ((javax.swing.border.TitledBorder)startPanel.getBorder()).setTitle(controller.s("terminbeginn"));
        appointmentDateLabel.setText(controller.s("datum") + ":");
        timeLabel.setText(controller.s("uhrzeit") + ":");

        ((javax.swing.border.TitledBorder)durationPanel.getBorder()).setTitle(controller.s("dauer"));
        hoursLabel.setText(controller.s("stunden"));
        minutesLabel.setText(controller.s("minuten"));
        
        ((javax.swing.border.TitledBorder)questionnairePanel.getBorder()).setTitle(controller.s("fragebogen"));
        covidContactYesRadio.setText(controller.s("ja"));
        covidContactNoRadio.setText(controller.s("nein"));
        covidContactUnknownRadio.setText(controller.s("unbekannt"));
        covidContactLabel.setText(controller.s("kontakt_zu_einer_an_covid-19_erkrankten_person"));
        covidContactLabel.setToolTipText(controller.s("coro_bogen1"));
        symptomsYesRadio.setText(controller.s("ja"));
        symptomsNoRadio.setText(controller.s("nein"));
        symptomsUnknownRadio.setText(controller.s("unbekannt"));
        symptomsLabel.setText(controller.s("neu_aufgetretene_erkaeltungs-_oder_grippensymptome_mit_oder_ohne_fieber"));
        symptomsLabel.setToolTipText(controller.s("coro_bogen2"));
        riskAreaYesRadio.setText(controller.s("ja"));
        riskAreaNoRadio.setText(controller.s("nein"));
        riskAreaUnknownRadio.setText(controller.s("unbekannt"));
        riskAreaLabel.setText(controller.s("in_den_letzten_14_tagen_in_einem_risikogebiet"));
        riskAreaLabel.setToolTipText(controller.s("coro_bogen3"));
        riskContactYesRadio.setText(controller.s("ja"));
        riskContactNoRadio.setText(controller.s("nein"));
        riskContactUnknownRadio.setText(controller.s("unbekannt"));
        riskContactLabel.setText(controller.s("kontakt_zu_einer_person_aus_risikogebiet"));
        riskContactLabel.setToolTipText(controller.s("coro_bogen4"));
        
        ((javax.swing.border.TitledBorder)statusPanel.getBorder()).setTitle(controller.s("status"));
        pendingLabel.setText(controller.s("vorgemerkt"));
        inProgressLabel.setText(controller.s("in_bearbeitung"));
        positiveLabel.setText(controller.s("testergebnis_positiv"));
        negativeLabel.setText(controller.s("testergebnis_negativ"));

        ((javax.swing.border.TitledBorder)detailsPanel.getBorder()).setTitle(controller.s("details"));
        personnelLabel.setText(controller.s("testpersonal") + ":");
        typeLabel.setText(controller.s("typ") + ":");
        identifierLabel.setText(controller.s("kennung") + ":");
        noteLabel.setText(controller.s("notiz") + ":");

        ((javax.swing.border.TitledBorder)commentPanel.getBorder()).setTitle(controller.s("kommentar"));
        cancelButton.setText(controller.s("abbrechen"));
        saveButton.setText(controller.s("speichern"));
        tabs.setTitleAt(1, controller.s("detaillierte_beschreibung"));
        
        // The month combo must be filled before setAppointmentDate below selects a month index in
        // it.
        TmUtils.fillComboMitMonaten(controller, monthCombo);
        
        testNumberField.setText("");
        // The statement date defaults to the current date in the GUI format from TmDatum;
        // loadEntry replaces it when editing.
        dateField.setText(TmDatum.getCurDatum(controller));
        participantNumberField.setText("");
        salutationField.setText("");
        nameField.setText("");
        firstNameField.setText("");
        companyField.setText("");
        departmentField.setText("");
        employeeIdField.setText("");
        extraField.setText("");
        // Seeds day, month, year, hour, minute and weekday label from the current moment; for
        // edited rows loadEntry sets them again from column 6.
        setAppointmentDate(new Date());
        
        // Durations remembered by the last onSave. Only when neither setting exists does the form
        // fall back to one hour and empty minutes; otherwise both stored texts are used as they
        // are.
        String dauerhh = controller.getEinstellung("coro.last.dauer.hh");
        String dauermm = controller.getEinstellung("coro.last.dauer.mm");
        if (dauerhh == null && dauermm == null) {
        	durationHoursField.setText("1");
        	durationMinutesField.setText("");
        }
        else {
        	durationHoursField.setText(dauerhh);
        	durationMinutesField.setText(dauermm);
        }
        
        // Captured here so that saveEntry writes the same localized captions that the status
        // labels show.
        pendingStatusText = controller.s("vorgemerkt");
        inProgressStatusText = controller.s("in_bearbeitung");
        positiveStatusText = controller.s("testergebnis_positiv");
        negativeStatusText = controller.s("testergebnis_negativ");
        
        // The first item is an empty string so the combo can show "no personnel"; feldeGeaendert
        // case 20 then finds no matching row and leaves personnelId at -1.
        personnelCombo.removeAllItems();
        personnelCombo.addItem("");
        
        for (DataboxZeile zeile : controller.getData().getTabelle(1100, 0).getZeilen()) {
            // Only rows whose column 13 equals "J" are offered; others are skipped. feldeGeaendert
            // case 20 applies the same filter, so only listed rows can be matched back.
            if (!zeile.get(13).equals("J")) {
            	continue;
            }
            
            // Display text is column 6, followed by ", " and column 7 when that column is
            // non-empty, for example "S" and "G" give "S, G" while "S" and "" give "S".
            String eintrag = zeile.get(6);
            if (!zeile.get(7).isEmpty()) {
            	eintrag += ", " + zeile.get(7);
            }
            
            personnelCombo.addItem(eintrag);
        }
        
        // Init combo
        typeCombo.removeAllItems();
        // Fills the type combo from table 4012; onEditTypes edits the same table, so types added
        // there can show up here.
        Databox_Combobox.fillComboAusDatabox(controller, typeCombo, 4012, 0, 2);
        
        // default value für "Kennung"
        identifierField.setText("");
        
        noteField.setText("");
        detailArea.setText("");
        
        // Aktuellen Timestamp setzen
        curTimestamp = TmTimestamp.getCurTimeStamp();
        createdTimestamp = curTimestamp;
    }
    
    
    /**
     * For a new record it only reserves an id and proposes a free test number, leaving every other
     * field at its initTexts default. For an existing row it copies each column into its widget.
     */
    public void loadEntry(DataboxZeile entry) {
        if (entry == null) {
        	// Reserves the id the saved row will carry; onSave later builds a second row with
        	// newDto, but saveEntry overwrites that row's id with this one.
        	entryId = controller.newDto().getId();
        	// A missing prefix setting becomes an empty prefix, so the generated number is then
        	// the bare counter.
        	String prefix = controller.getEinstellung(numberPrefixKey);
        	if (prefix == null) {
        		prefix = "";
        	}
        	// Starts one past the stored counter and skips every number already used by another
        	// row of table 1111. Example: prefix "T" and stored counter 41 give "T42"; if another
        	// row already holds "T42", the loop moves on to "T43".
        	lastNumber = controller.getEinstellungInt(numberKey) + 1;
        	while (isNumberTaken(prefix + lastNumber, "")) {
        		lastNumber++;
        	}
        	testNumberField.setText(prefix + lastNumber);
        	return;
        }
        
        // From here on entryId is the edited row's id, so isNumberTaken no longer flags that row's
        // own number as a duplicate.
        entryId = entry.getId();
        // Empty timestamp columns keep the values from initTexts, so a row without timestamps is
        // treated as if it had been stamped when the dialog opened.
        if (!entry.get(0).isEmpty()) {
        	curTimestamp = entry.get(0);
        }
        
        if (!entry.get(2).isEmpty()) {
        	createdTimestamp = entry.get(2);
        }
        
    	// Column map of a test row: 4 number, 5 statement date, 14 participant id, 15 to 22
    	// participant data, 6 to 8 start date, hour and minute, and 27 and 28 duration; saveEntry
    	// writes the same indexes.
    	testNumberField.setText(entry.get(4));
    	dateField.setText(TmDatum.dbToGui(controller, entry.get(5)));
    	// A missing or unparsable participant id becomes -1, which validateInput reports as an
    	// empty participant field.
    	participantId = TmUtils.pars(entry.get(14), -1);
    	participantNumberField.setText(entry.get(18));
    	salutationField.setText(entry.get(15));
    	nameField.setText(entry.get(17));
    	firstNameField.setText(entry.get(16));
    	companyField.setText(entry.get(19));
    	departmentField.setText(entry.get(20));
    	employeeIdField.setText(entry.get(21));
    	extraField.setText(entry.get(22));
    	// Sets day, month, year and weekday from the stored date; the hour and minute fields are
    	// then overwritten from columns 7 and 8.
    	setAppointmentDate(TmDatum.dbToDate(entry.get(6)));
    	hourField.setText(entry.get(7));
    	minuteField.setText(entry.get(8));
    	durationHoursField.setText(entry.get(27));
    	durationMinutesField.setText(entry.get(28));
    	
    	// Questionnaire answers are stored as "1" for yes and "2" for no. Any other value leaves
    	// the unknown button that initComponents preselected, so an empty column reads back as
    	// unknown.
    	if (entry.get(42).equals("1")) {
    		covidContactYesRadio.setSelected(true);
    	} else if (entry.get(42).equals("2")) {
    		covidContactNoRadio.setSelected(true);
    	}
    	
    	if (entry.get(43).equals("1")) {
    		symptomsYesRadio.setSelected(true);
    	} else if (entry.get(43).equals("2")) {
    		symptomsNoRadio.setSelected(true);
    	}
    	
    	if (entry.get(44).equals("1")) {
    		riskAreaYesRadio.setSelected(true);
    	} else if (entry.get(44).equals("2")) {
    		riskAreaNoRadio.setSelected(true);
    	}
    	
    	if (entry.get(45).equals("1")) {
    		riskContactYesRadio.setSelected(true);
    	} else if (entry.get(45).equals("2")) {
    		riskContactNoRadio.setSelected(true);
    	}
    	
    	// Status codes "2", "3" and "4" select in progress, positive and negative; any other
    	// value, including "1", keeps the preselected pending button.
    	if (entry.get(23).equals("2")) {
    		inProgressRadio.setSelected(true);
    	} else if (entry.get(23).equals("3")) {
    		positiveRadio.setSelected(true);
    	} else if (entry.get(23).equals("4")) {
    		negativeRadio.setSelected(true);
    	}
    	
    	// The personnel cache is restored from the row itself instead of being looked up again, so
    	// the stored names survive even if the personnel row has since changed.
    	personnelId = TmUtils.pars(entry.get(29), -1);
    	personnelKey = entry.get(30);
    	personnelSurname = entry.get(31);
    	personnelGivenName = entry.get(32);
    	// Rebuilds the same "surname, given name" text that initTexts puts in the combo, so the
    	// stored personnel can be selected by text.
    	String s = personnelSurname;
    	if (!personnelGivenName.isEmpty()) {
    		s += ", " + personnelGivenName;
    	}
    	// Runs before registerListeners, so this selection does not trigger feldeGeaendert case 20
    	// and the restored cache stays untouched.
    	TmUtils.setComboItem(s, personnelCombo);
    	
    	// The type is matched by its stored text in column 46, the same value saveEntry later
    	// reads back with TmUtils.getComboValue.
    	TmUtils.setComboItem(entry.get(46), typeCombo);
    	identifierField.setText(entry.get(47));
    	noteField.setText(entry.get(48));
    	commentArea.setText(entry.get(49));
    	detailArea.setText(entry.get(33));
    }
    
    /**
     * Scans every row of table 1111 and reports true when a row other than the one identified by
     * entryId already carries this number in column 4. The second parameter is not read.
     */
    public boolean isNumberTaken(String number, String data) {
    	for (DataboxZeile zeile : controller.getData().getTabelle(1111, 0).getZeilen()) {
    		if (zeile.get(4).equals(number)) {
    			// A row with the same id is the record being edited, so reusing its own number
    			// does not count as taken.
    			if (entryId != zeile.getId()) {
    				return true;
    			}
    		}
    	}
    	
    	return false;
    }
    
    /**
     * Copies every field into the given row, the reverse of loadEntry with the same column
     * indexes, plus derived columns for the rounded start minute and the end date and time. It
     * does not validate; onSave calls validateInput first.
     */
    public void saveEntry(DataboxZeile entry) {
    	// Persists the counter only for a new record. For an edited row lastNumber is still 0 and
    	// the stored counter keeps its value.
    	if (lastNumber != 0) {
    		controller.setEinstellung(numberKey, lastNumber + "");
    	}
    	
        // Gives the row the id reserved or loaded by loadEntry; a fresh row from newDto in onSave
        // thus ends up with the id reserved when the dialog opened.
        if (entryId != -1) {
            entry.setId(entryId);
        }
        
        entry.set(0, curTimestamp);
        if (entry.get(2).isEmpty()) {
        	entry.set(2, curTimestamp);
        } else {
        	entry.set(2, TmTimestamp.getCurTimeStamp());
        }
        
        // Participant values come from the read-only fields that loadParticipant or loadEntry
        // filled, not from a new lookup of the participant row.
        entry.set(4, testNumberField.getText());
        entry.set(5, TmDatum.guiToDb_onheNull(controller, dateField.getText()));
        entry.set(14, participantId + "");
        entry.set(18, participantNumberField.getText());
        entry.set(15, salutationField.getText());
        entry.set(17, nameField.getText());
        entry.set(16, firstNameField.getText());
        entry.set(19, companyField.getText());
        entry.set(20, departmentField.getText());
        entry.set(21, employeeIdField.getText());
        entry.set(22, extraField.getText());
        
        // Column 6 holds only the date part of the start; hour and minute go to columns 7 and 8 as
        // the raw field texts.
        Date d = getAppointmentDate();
        entry.set(6, TmDatum.dateToDb(d));
        entry.set(7, hourField.getText());
        entry.set(8, minuteField.getText());
        
        // The start is cloned so that rounding does not change d. Example: start 09:10 is rounded
        // to 09:00, so column 9 receives "0".
        Date d2 = (Date)d.clone();
        roundToQuarterHour(d2);
        entry.set(9, d2.getMinutes() + "");
        
        // End equals start plus the duration, rounded down to a quarter hour and split into date,
        // hour and minute columns. Example: start 09:10 plus 1 h 27 min gives 10:37, so columns 11
        // and 12 receive "10" and "30".
        d2 = getEndDate();
        roundToQuarterHour(d2);
        entry.set(10, TmDatum.dateToDb(d2));
        entry.set(11, d2.getHours() + "");
        entry.set(12, d2.getMinutes() + "");
        entry.set(27, durationHoursField.getText());
        entry.set(28, durationMinutesField.getText());
        
        // Same encoding loadEntry reads: "1" yes, "2" no, and an empty string for unknown, so
        // unknown answers are stored blank instead of as a code.
        if (covidContactYesRadio.isSelected()) {
        	entry.set(42, "1");
        } else if (covidContactNoRadio.isSelected()) {
        	entry.set(42, "2");
        } else {
        	entry.set(42, "");
        }
        
        if (symptomsYesRadio.isSelected()) {
        	entry.set(43, "1");
        } else if (symptomsNoRadio.isSelected()) {
        	entry.set(43, "2");
        } else {
        	entry.set(43, "");
        }
        
        if (riskAreaYesRadio.isSelected()) {
        	entry.set(44, "1");
        } else if (riskAreaNoRadio.isSelected()) {
        	entry.set(44, "2");
        } else {
        	entry.set(44, "");
        }
        
        if (riskContactYesRadio.isSelected()) {
        	entry.set(45, "1");
        } else if (riskContactNoRadio.isSelected()) {
        	entry.set(45, "2");
        } else {
        	entry.set(45, "");
        }
        
        // Each status stores three values: its code, its localized caption and a color in hex. The
        // colors match the radio backgrounds in initComponents, for example #FFFF00 is RGB 255,
        // 255, 0 for in progress.
        if (pendingRadio.isSelected()) {
        	entry.set(23, "1");
        	entry.set(24, pendingStatusText);
        	entry.set(25, "#C0C0C0");
        }
        else if (inProgressRadio.isSelected()) {
        	entry.set(23, "2");
        	entry.set(24, inProgressStatusText);
        	entry.set(25, "#FFFF00");
        }
        else if (positiveRadio.isSelected()) {
        	entry.set(23, "3");
        	entry.set(24, positiveStatusText);
        	entry.set(25, "#FF3333");
        }
        else if (negativeRadio.isSelected()) {
        	entry.set(23, "4");
        	entry.set(24, negativeStatusText);
        	entry.set(25, "#99FF99");
        }
        
        // The cached personnel id and names are written as they are, so a blank combo stores -1
        // and empty names.
        entry.set(29, personnelId + "");
        entry.set(30, personnelKey);
        entry.set(31, personnelSurname);
        entry.set(32, personnelGivenName);
        entry.set(46, TmUtils.getComboValue(typeCombo));
        entry.set(47, identifierField.getText());
        entry.set(48, noteField.getText());
        entry.set(49, commentArea.getText());
        entry.set(33, detailArea.getText());
    }
    
    /**
     * Collects errors on fm from all checks before the single istFehlerhaft test, so a later check
     * still runs after an earlier one fails. It returns false after the error display, which keeps
     * onSave from saving.
     */
    public boolean validateInput() {
        FehlerMeldungController fm = new FehlerMeldungController(controller);
        
        // Checks the statement date field through FehlerMeldungController, separate from the
        // appointment date checked below.
        fm.checkGuiDatum(dateField);
        
        // A test needs a participant; participantId stays -1 until loadParticipant or loadEntry
        // provides a parsable id.
        if (participantId == -1) {
        	fm.addFehlerLeeresFeld(controller.s("testteiln"));
        }
        
        if (personnelId == -1) {
        }
        
        // getAppointmentDate builds the date from day, month, year, hour and minute; a null result
        // is reported as an incorrect date.
        Date d = getAppointmentDate();
        if (d == null) {
        	fm.addFehlerInkorrektesFeld(controller.s("datum"));
        }
        
        // Both duration parts are parsed with -1 as the fallback. Traces: "abc" or "-5" in hours
        // with text present fails the first branch; hours "0" and minutes "0" fails the third; two
        // empty fields give -1 and -1 and fail the last; hours "1" with empty minutes passes.
        int hh = TmUtils.pars(durationHoursField.getText(), -1);
        int mm = TmUtils.pars(durationMinutesField.getText(), -1);
        if (hh < 0 && !durationHoursField.getText().isEmpty()) {
        	fm.addFehlerInkorrektesFeld(controller.s("dauer"));
        }
        else if (mm < 0 && !durationMinutesField.getText().isEmpty()) {
        	fm.addFehlerInkorrektesFeld(controller.s("dauer"));
        }
        else if (hh == 0 && mm == 0) {
        	fm.addFehlerInkorrektesFeld(controller.s("dauer"));
        }
        else if (hh == -1 && mm == -1) {
        	fm.addFehlerInkorrektesFeld(controller.s("dauer"));
        }
        
        if (fm.istFehlerhaft()) {
        	fm.showFehlermeldung();
            return false;
        }
        
        return true;
    }
    
    /**
     * Ties widgets to this dialog through TmListeners. Field ids 7, 3 and 20 are the values
     * feldeGeaendert switches on, and the popup menu behind menuButton offers the print actions.
     */
    private void registerListeners() {
    	// ============= TmListeners ===========
    	TmListeners.initListener(this, dayField, 7);
    	TmListeners.initListener(this, monthCombo, 7);
    	TmListeners.initListener(this, yearField, 7);
    	// Enter listeners on the text fields are attached with this dialog as the target, whose
    	// updateListener runs the same path as the save button.
    	TmListeners.initEnterListener(this, testNumberField);
    	TmListeners.initEnterListener(this, dateField);
    	TmListeners.initEnterListener(this, dayField);
    	TmListeners.initEnterListener(this, yearField);
    	TmListeners.initEnterListener(this, minuteField);
    	TmListeners.initEnterListener(this, hourField);
    	TmListeners.initEnterListener(this, durationHoursField);
    	TmListeners.initEnterListener(this, durationMinutesField);
    	TmListeners.initEnterListener(this, identifierField);
    	TmListeners.initEnterListener(this, noteField);
    	// Status radios report id 3, for which feldeGeaendert deliberately does nothing; the
    	// selection is read only at save or print time.
    	TmListeners.initListener(this, pendingRadio, 3);
    	TmListeners.initListener(this, inProgressRadio, 3);
    	TmListeners.initListener(this, positiveRadio, 3);
    	TmListeners.initListener(this, negativeRadio, 3);
    	// Id 20 makes every change of the personnel combo re-resolve the cached personnel id and
    	// names from the selected text.
    	TmListeners.initListener(this, personnelCombo, 20);
    	
    	
    	
    	// =========== Menü ===========
    	javax.swing.JPopupMenu popupMenu = new javax.swing.JPopupMenu();
    	JMenuItem menuItem = new JMenuItem(new PrintLabelAction(this, controller.s("etikett_ausdrucken")));
    	// Icons come from the classpath through TmTabelle's class loader; the image files must
    	// exist there, since ImageIcon does not accept a null resource URL.
    	menuItem.setIcon(new ImageIcon(TmTabelle.class.getResource("/print 24-24.png")));
    	popupMenu.add(menuItem);
    	
    	menuItem = new JMenuItem(new PrintPdfAction(this, controller.s("als_pdf_oeffnen")));
    	menuItem.setIcon(new ImageIcon(TmTabelle.class.getResource("/pdf_24.png")));
    	popupMenu.add(menuItem);
    	
    	popupMenu.setAlignmentX(LEFT_ALIGNMENT);
    	// The popup is handed to PopupMouseListener together with this dialog, which shows it on
    	// mouse interaction with menuButton.
    	menuButton.addMouseListener(new PopupMouseListener(this, popupMenu));
    }
    
    /**
     * Builds five text lines from the current widget values, not from a saved row, so unsaved
     * edits are printed too, and passes them to LabelPrinter.printLabel.
     */
    final void printLabel() {
    	Date d = getAppointmentDate();
    	
    	// Zeile 1:
    	String s = controller.s("testung") + ": " + testNumberField.getText();
    	if (d != null) {
    		s += " " + controller.s("beginn") + ": " + TmDatum.dateToGui(controller, d) + " " + hourField.getText() + ":" + minuteField.getText();
    	}
    	String z1 = s;
    	
    	// Zeile 2
    	s = controller.s("testteiln") + ": " + salutationField.getText() + " " + nameField.getText();
    	if (!firstNameField.getText().isEmpty()) {
    		s += ", " + firstNameField.getText();
    	}
    	s += " (" + participantNumberField.getText() + ")";
    	
    	String z2 = s;
    	
    	// Zeile 3
    	String z3 = controller.s("typ") + ": " + TmUtils.getComboValue(typeCombo);
    	
    	// Zeile 4
    	String z4 = controller.s("kennung") + ": " + identifierField.getText();
    	
    	// Zeile 5
    	String z5 = controller.s("status") + ": ";
    	if (pendingRadio.isSelected()) {
    		z5 += pendingLabel.getText();
    	} else if (inProgressRadio.isSelected()) {
    		z5 += inProgressLabel.getText();
    	} else if (positiveRadio.isSelected()) {
    		z5 += positiveLabel.getText();
    	} else if (negativeRadio.isSelected()) {
    		z5 += negativeLabel.getText();
    	}
    	
    	LabelPrinter.printLabel(controller, z1, z2, z3, z4, z5);
    }
    
    /**
     * Writes the HTML from buildHtml to a PDF named after the test number and a timestamp string,
     * then opens it with the desktop's default viewer.
     */
    final void printPdf(){
    	try {
			// The timestamp in the name keeps repeated exports of the same test from sharing a
			// filename.
			String filename = controller.s("testung") + "_" + testNumberField.getText() + "_" + TmUtils.getCurTimestampString();
			String path = TmPdf.saveInPdf(buildHtml(), filename);
			
			File file = new File(path);

			// Desktop.getDesktop throws on platforms without desktop support; the catch below
			// turns that, like any failure in this block, into one error message.
			Desktop desktop = Desktop.getDesktop();
			desktop.open(file);
		} catch (Exception e) {
			e.printStackTrace();

			controller.showFehler("Fehler beim Drucken. Bitte überprüfen Sie Ihre HTML-Vorlage.");
		}
    }
    
    /**
     * Renders the current form as an HTML table with a heading row per section, styled with
     * TmDruck.K_STYLE2_Unicode, for printPdf to convert.
     */
    private String buildHtml() {
    	Date appointmentDate = getAppointmentDate();
    	// A start date that does not parse is replaced by the current moment, so the document
    	// still renders a start date.
    	if (appointmentDate == null){
    		appointmentDate = new Date();
    	}
    	
    	// Uses the visible label texts, so the PDF shows the same captions as the dialog.
    	String status = "";
    	if (pendingRadio.isSelected()) {
    		status = pendingLabel.getText();
    	} else if (inProgressRadio.isSelected()) {
    		status = inProgressLabel.getText();
    	} else if (positiveRadio.isSelected()) {
    		status = positiveLabel.getText();
    	} else if (negativeRadio.isSelected()) {
    		status = negativeLabel.getText();
    	}
    	
    	// The yes, no and unknown checks are separate ifs, but the ButtonGroup allows only one
    	// selected button, so at most one of them sets the answer; with none selected it stays
    	// empty.
    	String covidContact = "";
    	if (covidContactYesRadio.isSelected()) {
    		covidContact = controller.s("ja");
    	} 
    	
    	if (covidContactNoRadio.isSelected()) {
    		covidContact = controller.s("nein");
    	}
    	
    	if (covidContactUnknownRadio.isSelected()) {
    		covidContact = controller.s("unbekannt");
    	}
    	
    	String symptoms = "";
    	if (symptomsYesRadio.isSelected()) {
    		symptoms = controller.s("ja");
    	} 
    	
    	if (symptomsNoRadio.isSelected()) {
    		symptoms = controller.s("nein");
    	}
    	
    	if (symptomsUnknownRadio.isSelected()) {
    		symptoms = controller.s("unbekannt");
    	}
    	
    	String riskArea = "";
    	if (riskAreaYesRadio.isSelected()) {
    		riskArea = controller.s("ja");
    	} 
    	
    	if (riskAreaNoRadio.isSelected()) {
    		riskArea = controller.s("nein");
    	}
    	
    	if (riskAreaUnknownRadio.isSelected()) {
    		riskArea = controller.s("unbekannt");
    	}
    	
    	String riskContact = "";
    	if (riskContactYesRadio.isSelected()) {
    		riskContact = controller.s("ja");
    	} 
    	
    	if (riskContactNoRadio.isSelected()) {
    		riskContact = controller.s("nein");
    	}
    	
    	if (riskContactUnknownRadio.isSelected()) {
    		riskContact = controller.s("unbekannt");
    	}
    	
    	// The questionnaire list uses each label's tool tip, the text from the coro_bogen keys, as
    	// the question. The duration prints as hours and minutes joined by a colon, for example
    	// "1" and "30" give "1:30".
    	return "<html>\n"
                + "<head>\n"
                + "<title>" + controller.s("testung") + " " + testNumberField.getText() + "</title>\n"
                + "<style>" + TmDruck.K_STYLE2_Unicode + "</style></head>\n"
                + "<body>\n"
                + "<h1>" + controller.s("testung") + " " + testNumberField.getText() + "</h1>\n"
                + "<table>"
                
                + "<tr><th colspan=\"2\">" + controller.s("allgemein") + "</th></tr>"
                + "<tr><th style=\"width: 25%\">" + controller.s("nummer") + ":</th><td>" + testNumberField.getText() + "</td></tr>"
                + "<tr><th>" + controller.s("createdt") + ":</th><td>" + dateField.getText() + "</td></tr>"
                
                + "<tr><th colspan=\"2\">" + controller.s("testteiln") + "</th></tr>"
                + "<tr><th>" + controller.s("nummer") + ":</th><td>" + participantNumberField.getText() + "</td></tr>"
                + "<tr><th>" + controller.s("anrede") + ":</th><td>" + salutationField.getText() + "</td></tr>"
                + "<tr><th>" + controller.s("name1") + ":</th><td>" + nameField.getText() + "</td></tr>"
                + "<tr><th>" + controller.s("name2") + ":</th><td>" + firstNameField.getText() + "</td></tr>"
                + "<tr><th>" + controller.s("firma") + ":</th><td>" + companyField.getText() + "</td></tr>"
                + "<tr><th>" + controller.s("abteilung") + ":</th><td>" + departmentField.getText() + "</td></tr>"
                + "<tr><th>" + controller.s("mitarbeiterkennung") + ":</th><td>" + employeeIdField.getText() + "</td></tr>"
                + "<tr><th>" + controller.s("zusatzfeld_1") + ":</th><td>" + extraField.getText() + "</td></tr>"
                
                + "<tr><th colspan=\"2\">" + controller.s("terminbeginn") + "</th></tr>"
                + "<tr><th>" + controller.s("beginn") + ":</th><td>" + TmDatum.dateToGui(controller, appointmentDate) + " " + hourField.getText() + ":" + minuteField.getText() + "</td></tr>"
                + "<tr><th>" + controller.s("dauer") + ":</th><td>" + durationHoursField.getText() + ":" + durationMinutesField.getText() + "</td></tr>"
                
                + "<tr><th colspan=\"2\">" + controller.s("fragebogen") + "</th></tr>"
                + "<tr><th colspan=\"2\" style=\"text-align:left;\"><ul>" 
                + "<li>" + covidContactLabel.getToolTipText() + " " + covidContact + "</li>" 
                + "<li>" + symptomsLabel.getToolTipText() + " " + symptoms + "</li>" 
                + "<li>" + riskAreaLabel.getToolTipText() + " " + riskArea + "</li>" 
                + "<li>" + riskContactLabel.getToolTipText() + " " + riskContact + "</li>" 
                + "</ul></th></tr>"
                
                + "<tr><th colspan=\"2\">" + controller.s("status") + "</th></tr>" 
                + "<tr><th>" + controller.s("status") + ":</th><td>" + status + "</td></tr>" 
                
                + "<tr><th colspan=\"2\">" + controller.s("details") + "</th></tr>"
                + "<tr><th>" + controller.s("testpersonal") + ":</th><td>" + TmUtils.getComboValue(personnelCombo) + "</td></tr>"
                + "<tr><th>" + controller.s("typ") + ":</th><td>" + TmUtils.getComboValue(typeCombo) + "</td></tr>"
                + "<tr><th>" + controller.s("kennung") + ":</th><td>" + identifierField.getText() + "</td></tr>"
                + "<tr><th>" + controller.s("notiz") + ":</th><td>" + noteField.getText() + "</td></tr>"
                
                + "<tr><th colspan=\"2\">" + controller.s("kommentar") + "</th></tr>" 
                + "<tr><th colspan=\"2\" style=\"text-align:left;\">" + commentArea.getText() + "</th></tr>"
                + "<tr><th colspan=\"2\">" + controller.s("detaillierte_beschreibung") + "</th></tr>" 
                + "<tr><th colspan=\"2\" style=\"text-align:left;\">" + detailArea.getText() + "</th></tr>"
                + "</table>"
                
                + "</body>\n"
                + "</html>";
    }
    
    /**
     * Marks the detail tab grey while the description is empty and in the default panel foreground
     * color otherwise; it runs once from the constructor after the row is loaded.
     */
    private void updateDetailTabColor() {
        // A throwaway JPanel supplies the look-and-feel's default foreground color as the normal
        // tab color.
        Color normalColor = new JPanel().getForeground(); 
        
        // Grau, solange keine Beschreibung vorhanden ist
        Color specialColor = Color.gray;
        
        if (detailArea.getText().isEmpty()) {
            tabs.setForegroundAt(1, specialColor);
        } else {
            tabs.setForegroundAt(1, normalColor);
        }
    }
    
   /**
    * Builds all widgets and GroupLayouts and ends with pack. Placeholder texts such as
    * "jTextField5" or "Item 1" are overwritten by initTexts, loadEntry or the combo fillers before
    * the dialog is shown.
    */
   private void initComponents() {
        statusGroup = new javax.swing.ButtonGroup();
        covidContactGroup = new javax.swing.ButtonGroup();
        symptomsGroup = new javax.swing.ButtonGroup();
        riskAreaGroup = new javax.swing.ButtonGroup();
        riskContactGroup = new javax.swing.ButtonGroup();
        tabs = new javax.swing.JTabbedPane();
        generalTab = new javax.swing.JPanel();
        participantPanel = new javax.swing.JPanel();
        participantGrid = new javax.swing.JPanel();
        namePanel = new javax.swing.JPanel();
        salutationLabel = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();
        numberLabel = new javax.swing.JLabel();
        participantNumberField = new javax.swing.JTextField();
        pickParticipantButton = new javax.swing.JButton();
        addParticipantButton = new javax.swing.JButton();
        salutationField = new javax.swing.JTextField();
        nameField = new javax.swing.JTextField();
        firstNameLabel = new javax.swing.JLabel();
        firstNameField = new javax.swing.JTextField();
        companyPanel = new javax.swing.JPanel();
        companyLabel = new javax.swing.JLabel();
        companyField = new javax.swing.JTextField();
        departmentLabel = new javax.swing.JLabel();
        departmentField = new javax.swing.JTextField();
        employeeIdLabel = new javax.swing.JLabel();
        employeeIdField = new javax.swing.JTextField();
        extraFieldLabel = new javax.swing.JLabel();
        extraField = new javax.swing.JTextField();
        masterDataPanel = new javax.swing.JPanel();
        testNumberLabel = new javax.swing.JLabel();
        statementDateLabel = new javax.swing.JLabel();
        dateField = new javax.swing.JTextField();
        testNumberField = new javax.swing.JTextField();
        appointmentPanel = new javax.swing.JPanel();
        startPanel = new javax.swing.JPanel();
        dayField = new javax.swing.JTextField();
        appointmentDateLabel = new javax.swing.JLabel();
        monthCombo = new javax.swing.JComboBox<>();
        yearField = new javax.swing.JTextField();
        timeLabel = new javax.swing.JLabel();
        hourField = new javax.swing.JTextField();
        minuteField = new javax.swing.JTextField();
        weekdayLabel = new javax.swing.JLabel();
        durationPanel = new javax.swing.JPanel();
        hoursLabel = new javax.swing.JLabel();
        minutesLabel = new javax.swing.JLabel();
        durationHoursField = new javax.swing.JTextField();
        durationMinutesField = new javax.swing.JTextField();
        statusContainer = new javax.swing.JPanel();
        statusInnerPanel = new javax.swing.JPanel();
        statusPanel = new javax.swing.JPanel();
        pendingRadio = new javax.swing.JRadioButton();
        inProgressRadio = new javax.swing.JRadioButton();
        positiveRadio = new javax.swing.JRadioButton();
        negativeRadio = new javax.swing.JRadioButton();
        pendingLabel = new javax.swing.JLabel();
        inProgressLabel = new javax.swing.JLabel();
        positiveLabel = new javax.swing.JLabel();
        negativeLabel = new javax.swing.JLabel();
        detailsPanel = new javax.swing.JPanel();
        personnelLabel = new javax.swing.JLabel();
        personnelCombo = new javax.swing.JComboBox<>();
        selectPersonnelButton = new javax.swing.JButton();
        typeLabel = new javax.swing.JLabel();
        selectTypeButton = new javax.swing.JButton();
        typeCombo = new javax.swing.JComboBox<>();
        identifierLabel = new javax.swing.JLabel();
        identifierField = new javax.swing.JTextField();
        noteLabel = new javax.swing.JLabel();
        noteField = new javax.swing.JTextField();
        questionnairePanel = new javax.swing.JPanel();
        covidContactYesRadio = new javax.swing.JRadioButton();
        covidContactNoRadio = new javax.swing.JRadioButton();
        covidContactUnknownRadio = new javax.swing.JRadioButton();
        covidContactLabel = new javax.swing.JLabel();
        symptomsYesRadio = new javax.swing.JRadioButton();
        symptomsNoRadio = new javax.swing.JRadioButton();
        symptomsUnknownRadio = new javax.swing.JRadioButton();
        riskAreaYesRadio = new javax.swing.JRadioButton();
        riskAreaNoRadio = new javax.swing.JRadioButton();
        riskAreaUnknownRadio = new javax.swing.JRadioButton();
        riskContactYesRadio = new javax.swing.JRadioButton();
        riskContactNoRadio = new javax.swing.JRadioButton();
        riskContactUnknownRadio = new javax.swing.JRadioButton();
        symptomsLabel = new javax.swing.JLabel();
        riskAreaLabel = new javax.swing.JLabel();
        riskContactLabel = new javax.swing.JLabel();
        commentPanel = new javax.swing.JPanel();
        commentScroll = new javax.swing.JScrollPane();
        commentArea = new javax.swing.JTextArea();
        detailTab = new javax.swing.JPanel();
        detailScroll = new javax.swing.JScrollPane();
        detailArea = new javax.swing.JTextArea();
        cancelButton = new javax.swing.JButton();
        saveButton = new javax.swing.JButton();
        menuButton = new javax.swing.JButton();

        // Closing through the window frame disposes the dialog, while onCancel, onSave and the
        // escape key only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        participantPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Teilnehmer"));

        // Places the name panel and the company panel side by side in two equal columns.
        participantGrid.setLayout(new java.awt.GridLayout(1, 2));

        salutationLabel.setText("Anrede:");

        nameLabel.setText("Name:");

        numberLabel.setText("Nummer:");

        // Participant fields are read-only so their values always come from a participant row.
        participantNumberField.setEditable(false);
        participantNumberField.setText("jTextField5");

        pickParticipantButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/hinz2_16.png"))); // NOI18N
        pickParticipantButton.setToolTipText("");
        // Button and radio actions are delegated to small listener classes that receive this
        // dialog.
        pickParticipantButton.addActionListener(new ActionOneListener(this));

        addParticipantButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/add2_16.png"))); // NOI18N
        addParticipantButton.addActionListener(new ActionTwoListener(this));

        salutationField.setEditable(false);
        salutationField.setText("jTextField10");

        nameField.setEditable(false);
        nameField.setText("jTextField16");

        firstNameLabel.setText("Vorname:");

        firstNameField.setEditable(false);
        firstNameField.setText("jTextField19");

        // Two columns: right-aligned labels and left-aligned fields; the participant number row
        // also carries the pick and add buttons at a fixed width of 29.
        javax.swing.GroupLayout namePanelLayout = new javax.swing.GroupLayout(namePanel);
        namePanel.setLayout(namePanelLayout);
        namePanelLayout.setHorizontalGroup(
            namePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(namePanelLayout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addGroup(namePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(firstNameLabel)
                    .addComponent(nameLabel)
                    .addComponent(salutationLabel)
                    .addComponent(numberLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(namePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(namePanelLayout.createSequentialGroup()
                        .addComponent(participantNumberField, javax.swing.GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pickParticipantButton, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(addParticipantButton, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(salutationField)
                    .addComponent(nameField)
                    .addComponent(firstNameField))
                .addContainerGap())
        );
        namePanelLayout.setVerticalGroup(
            namePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, namePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(namePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(namePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(numberLabel)
                        .addComponent(participantNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(pickParticipantButton)
                    .addComponent(addParticipantButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(namePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(salutationLabel)
                    .addComponent(salutationField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(namePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(namePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(firstNameLabel)
                    .addComponent(firstNameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The name panel fills the left cell of participantGrid and the company panel the right
        // one.
        participantGrid.add(namePanel);

        companyLabel.setText("Firma:");

        companyField.setEditable(false);
        companyField.setText("jTextField20");

        departmentLabel.setText("Abteilung:");

        departmentField.setEditable(false);
        departmentField.setText("jTextField21");

        employeeIdLabel.setText("Mitarbeiterkennung:");

        employeeIdField.setEditable(false);
        employeeIdField.setText("jTextField22");

        extraFieldLabel.setText("Zusatzfeld 1:");

        extraField.setEditable(false);
        extraField.setText("jTextField23");

        // Same label and field column layout as the name panel, for company, department, employee
        // id and the extra field.
        javax.swing.GroupLayout companyPanelLayout = new javax.swing.GroupLayout(companyPanel);
        companyPanel.setLayout(companyPanelLayout);
        companyPanelLayout.setHorizontalGroup(
            companyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(companyPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(companyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(extraFieldLabel)
                    .addComponent(employeeIdLabel)
                    .addComponent(departmentLabel)
                    .addComponent(companyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(companyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(companyField, javax.swing.GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                    .addComponent(departmentField)
                    .addComponent(employeeIdField)
                    .addComponent(extraField))
                .addContainerGap())
        );
        companyPanelLayout.setVerticalGroup(
            companyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(companyPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(companyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(companyLabel)
                    .addComponent(companyField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(companyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(departmentLabel)
                    .addComponent(departmentField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(companyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(employeeIdLabel)
                    .addComponent(employeeIdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(companyPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(extraFieldLabel)
                    .addComponent(extraField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        participantGrid.add(companyPanel);

        // The participant panel holds only participantGrid, stretched to its full width.
        javax.swing.GroupLayout participantPanelLayout = new javax.swing.GroupLayout(participantPanel);
        participantPanel.setLayout(participantPanelLayout);
        participantPanelLayout.setHorizontalGroup(
            participantPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(participantGrid, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        participantPanelLayout.setVerticalGroup(
            participantPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(participantPanelLayout.createSequentialGroup()
                .addComponent(participantGrid, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        masterDataPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Stammdaten"));

        testNumberLabel.setText("Nummer:");

        statementDateLabel.setText("Datum:");

        dateField.setText("jTextField18");

        testNumberField.setText("jTextField17");

        // Test number and statement date share one row, with fixed field widths of 96 and 104.
        javax.swing.GroupLayout masterDataPanelLayout = new javax.swing.GroupLayout(masterDataPanel);
        masterDataPanel.setLayout(masterDataPanelLayout);
        masterDataPanelLayout.setHorizontalGroup(
            masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(masterDataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(testNumberLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(testNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(statementDateLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        masterDataPanelLayout.setVerticalGroup(
            masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(masterDataPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(masterDataPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(testNumberLabel)
                    .addComponent(testNumberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(statementDateLabel)
                    .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // With a fixed row count GridLayout derives the number of columns from the number of
        // children, so the two panels added below split the row into two equal cells.
        appointmentPanel.setLayout(new java.awt.GridLayout(1, 3));

        startPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Terminbeginn"));

        dayField.setText("21");

        appointmentDateLabel.setText("Datum:");

        // Fourteen visible rows leave room for all twelve months without scrolling.
        monthCombo.setMaximumRowCount(14);
        monthCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        yearField.setText("2010");
        // Fixed size of 50 by 22 keeps the year field wide enough for four digits.
        yearField.setMinimumSize(new java.awt.Dimension(50, 22));
        yearField.setPreferredSize(new java.awt.Dimension(50, 22));

        timeLabel.setText("Uhrzeit:");

        hourField.setText("13");

        minuteField.setText("00");
        minuteField.setMinimumSize(new java.awt.Dimension(29, 22));
        minuteField.setPreferredSize(new java.awt.Dimension(29, 22));

        weekdayLabel.setText("jLabel23");

        // The day and hour fields share a column, as do the month and year pair and the minute
        // field with the weekday label.
        javax.swing.GroupLayout startPanelLayout = new javax.swing.GroupLayout(startPanel);
        startPanel.setLayout(startPanelLayout);
        startPanelLayout.setHorizontalGroup(
            startPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(startPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(startPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(timeLabel)
                    .addComponent(appointmentDateLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(startPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(hourField, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 29, Short.MAX_VALUE)
                    .addComponent(dayField, javax.swing.GroupLayout.Alignment.LEADING))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(startPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(startPanelLayout.createSequentialGroup()
                        .addComponent(monthCombo, 0, 191, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(yearField, javax.swing.GroupLayout.PREFERRED_SIZE, 50, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(startPanelLayout.createSequentialGroup()
                        .addComponent(minuteField, javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(weekdayLabel)))
                .addContainerGap())
        );
        startPanelLayout.setVerticalGroup(
            startPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(startPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(startPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(appointmentDateLabel)
                    .addComponent(dayField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(monthCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(yearField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(startPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(hourField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(timeLabel)
                    .addComponent(minuteField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(weekdayLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        appointmentPanel.add(startPanel);

        durationPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Dauer"));

        hoursLabel.setText("Stunden");

        minutesLabel.setText("Minuten");

        // Placeholder values; initTexts replaces them with remembered or default durations.
        durationHoursField.setText("13");

        durationMinutesField.setText("00");

        javax.swing.GroupLayout durationPanelLayout = new javax.swing.GroupLayout(durationPanel);
        durationPanel.setLayout(durationPanelLayout);
        durationPanelLayout.setHorizontalGroup(
            durationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(durationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(durationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(durationHoursField, javax.swing.GroupLayout.DEFAULT_SIZE, 28, Short.MAX_VALUE)
                    .addComponent(durationMinutesField))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(durationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(hoursLabel)
                    .addComponent(minutesLabel))
                .addContainerGap(273, Short.MAX_VALUE))
        );
        durationPanelLayout.setVerticalGroup(
            durationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(durationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(durationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(durationHoursField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(hoursLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(durationPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(durationMinutesField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(minutesLabel))
                .addContainerGap(15, Short.MAX_VALUE))
        );

        appointmentPanel.add(durationPanel);

        // As with appointmentPanel, the row count of 1 makes the status and details panels share
        // the width in two cells.
        statusInnerPanel.setLayout(new java.awt.GridLayout(1, 3));

        statusPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Status"));

        // The background colors match the hex codes saveEntry stores in column 25: 192,192,192 for
        // pending, 255,255,0 in progress, 255,51,51 positive and 153,255,153 negative.
        pendingRadio.setBackground(new java.awt.Color(192, 192, 192));
        statusGroup.add(pendingRadio);
        // Pending is the default status when no row sets another one.
        pendingRadio.setSelected(true);
        pendingRadio.setText(" ");
        pendingRadio.addActionListener(new ActionFiveListener(this));

        inProgressRadio.setBackground(new java.awt.Color(255, 255, 0));
        statusGroup.add(inProgressRadio);
        inProgressRadio.setText(" ");
        inProgressRadio.addActionListener(new ActionSixListener(this));

        positiveRadio.setBackground(new java.awt.Color(255, 51, 51));
        statusGroup.add(positiveRadio);
        positiveRadio.setText(" ");

        negativeRadio.setBackground(new java.awt.Color(153, 255, 153));
        statusGroup.add(negativeRadio);
        negativeRadio.setText(" ");

        pendingLabel.setText("Vorgemerkt");
        // Each status label gets a mouse adapter so that clicking the caption selects the matching
        // radio through the onXxxLabelClick handlers.
        pendingLabel.addMouseListener(new LabelClickOneAdapter(this));

        inProgressLabel.setText("In Bearbeitung");
        inProgressLabel.addMouseListener(new LabelClickTwoAdapter(this));

        positiveLabel.setText("Testergebnis positiv");
        positiveLabel.addMouseListener(new LabelClickThreeAdapter(this));

        negativeLabel.setText("Testergebnis negativ");
        negativeLabel.addMouseListener(new LabelClickFourAdapter(this));

        // Radios in the first column, captions in the second, four rows in status order.
        javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
        statusPanel.setLayout(statusPanelLayout);
        statusPanelLayout.setHorizontalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addComponent(negativeRadio, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(positiveRadio, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(inProgressRadio, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(pendingRadio, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pendingLabel)
                    .addComponent(inProgressLabel)
                    .addComponent(positiveLabel)
                    .addComponent(negativeLabel))
                .addContainerGap(197, Short.MAX_VALUE))
        );
        statusPanelLayout.setVerticalGroup(
            statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(pendingRadio)
                    .addComponent(pendingLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(inProgressRadio)
                    .addComponent(inProgressLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(positiveRadio)
                    .addComponent(positiveLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(negativeRadio)
                    .addComponent(negativeLabel))
                .addContainerGap(22, Short.MAX_VALUE))
        );

        statusInnerPanel.add(statusPanel);

        detailsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Details"));

        personnelLabel.setText("Testpersonal:");

        // Placeholder model; initTexts replaces the items with a blank entry and the active
        // personnel.
        personnelCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        selectPersonnelButton.setText("Auswählen...");
        // Opens personnel management through onEditPersonnel's listener; a selection there comes
        // back through selectPersonnel.
        selectPersonnelButton.addActionListener(new EditPersonnelListener(this));

        typeLabel.setText("Typ:");

        selectTypeButton.setText("Auswählen...");
        // Opens the type dictionary through onEditTypes' listener; TypeComboUpdateListener handles
        // the result.
        selectTypeButton.addActionListener(new EditTypesListener(this));

        typeCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        identifierLabel.setText("Kennung:");

        identifierField.setText("jTextField6");

        noteLabel.setText("Notiz:");

        noteField.setText("jTextField7");

        javax.swing.GroupLayout detailsPanelLayout = new javax.swing.GroupLayout(detailsPanel);
        detailsPanel.setLayout(detailsPanelLayout);
        detailsPanelLayout.setHorizontalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(noteLabel)
                    .addComponent(identifierLabel)
                    .addComponent(typeLabel)
                    .addComponent(personnelLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(detailsPanelLayout.createSequentialGroup()
                        .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(personnelCombo, 0, 136, Short.MAX_VALUE)
                            .addComponent(typeCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                            .addComponent(selectTypeButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(selectPersonnelButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(identifierField)
                    .addComponent(noteField))
                .addContainerGap())
        );
        detailsPanelLayout.setVerticalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(personnelLabel)
                    .addComponent(personnelCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(selectPersonnelButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(typeLabel)
                    .addComponent(selectTypeButton)
                    .addComponent(typeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(identifierLabel)
                    .addComponent(identifierField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(noteLabel)
                    .addComponent(noteField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(18, Short.MAX_VALUE))
        );

        statusInnerPanel.add(detailsPanel);

        // statusInnerPanel has a fixed preferred height of 171 in the vertical group below, with a
        // flexible gap of up to 13 underneath.
        javax.swing.GroupLayout statusContainerLayout = new javax.swing.GroupLayout(statusContainer);
        statusContainer.setLayout(statusContainerLayout);
        statusContainerLayout.setHorizontalGroup(
            statusContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusContainerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(statusInnerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 755, Short.MAX_VALUE)
                .addContainerGap())
        );
        statusContainerLayout.setVerticalGroup(
            statusContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(statusContainerLayout.createSequentialGroup()
                .addComponent(statusInnerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 171, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 13, Short.MAX_VALUE))
        );

        questionnairePanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Fragebogen"));

        // Each question has its own ButtonGroup with unknown preselected, which is the answer
        // loadEntry keeps for rows without "1" or "2".
        covidContactGroup.add(covidContactYesRadio);
        covidContactYesRadio.setText("Ja");

        covidContactGroup.add(covidContactNoRadio);
        covidContactNoRadio.setText("Nein");

        covidContactGroup.add(covidContactUnknownRadio);
        covidContactUnknownRadio.setSelected(true);
        covidContactUnknownRadio.setText("Unbekannt");

        // All four question labels share the same ticket icon.
        covidContactLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/ticket16.png"))); // NOI18N
        covidContactLabel.setText("Kontakt zu einer an COVID-19 erkrankten Person");

        symptomsGroup.add(symptomsYesRadio);
        symptomsYesRadio.setText("Ja");

        symptomsGroup.add(symptomsNoRadio);
        symptomsNoRadio.setText("Nein");

        symptomsGroup.add(symptomsUnknownRadio);
        symptomsUnknownRadio.setSelected(true);
        symptomsUnknownRadio.setText("Unbekannt");

        riskAreaGroup.add(riskAreaYesRadio);
        riskAreaYesRadio.setText("Ja");

        riskAreaGroup.add(riskAreaNoRadio);
        riskAreaNoRadio.setText("Nein");

        riskAreaGroup.add(riskAreaUnknownRadio);
        riskAreaUnknownRadio.setSelected(true);
        riskAreaUnknownRadio.setText("Unbekannt");

        riskContactGroup.add(riskContactYesRadio);
        riskContactYesRadio.setText("Ja");

        riskContactGroup.add(riskContactNoRadio);
        riskContactNoRadio.setText("Nein");

        riskContactGroup.add(riskContactUnknownRadio);
        riskContactUnknownRadio.setSelected(true);
        riskContactUnknownRadio.setText("Unbekannt");

        symptomsLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/ticket16.png"))); // NOI18N
        symptomsLabel.setText("Neu aufgetretene Erkältungs- oder Grippensymptome mit oder ohne Fieber");

        riskAreaLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/ticket16.png"))); // NOI18N
        riskAreaLabel.setText("In den letzten 14 Tagen in einem Risikogebiet");

        riskContactLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/ticket16.png"))); // NOI18N
        riskContactLabel.setText("Kontakt zu einer Person aus Risikogebiet");

        // Each question row holds three radios on the left and its label on the right; the first
        // row is laid out on its own, the other three share aligned columns.
        javax.swing.GroupLayout questionnairePanelLayout = new javax.swing.GroupLayout(questionnairePanel);
        questionnairePanel.setLayout(questionnairePanelLayout);
        questionnairePanelLayout.setHorizontalGroup(
            questionnairePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(questionnairePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(questionnairePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(questionnairePanelLayout.createSequentialGroup()
                        .addComponent(covidContactYesRadio)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(covidContactNoRadio)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(covidContactUnknownRadio)
                        .addGap(18, 18, 18)
                        .addComponent(covidContactLabel)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(questionnairePanelLayout.createSequentialGroup()
                        .addGroup(questionnairePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(questionnairePanelLayout.createSequentialGroup()
                                .addComponent(riskAreaYesRadio)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(riskAreaNoRadio)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(riskAreaUnknownRadio))
                            .addGroup(questionnairePanelLayout.createSequentialGroup()
                                .addComponent(riskContactYesRadio)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(riskContactNoRadio)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(riskContactUnknownRadio))
                            .addGroup(questionnairePanelLayout.createSequentialGroup()
                                .addComponent(symptomsYesRadio)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(symptomsNoRadio)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(symptomsUnknownRadio)))
                        .addGap(18, 18, 18)
                        .addGroup(questionnairePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(riskAreaLabel)
                            .addComponent(symptomsLabel)
                            .addComponent(riskContactLabel))
                        .addGap(0, 0, Short.MAX_VALUE))))
        );
        questionnairePanelLayout.setVerticalGroup(
            questionnairePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(questionnairePanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(questionnairePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(covidContactYesRadio)
                    .addComponent(covidContactNoRadio)
                    .addComponent(covidContactUnknownRadio)
                    .addComponent(covidContactLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(questionnairePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(symptomsYesRadio)
                    .addComponent(symptomsNoRadio)
                    .addComponent(symptomsUnknownRadio)
                    .addComponent(symptomsLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(questionnairePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(riskAreaYesRadio)
                    .addComponent(riskAreaNoRadio)
                    .addComponent(riskAreaUnknownRadio)
                    .addComponent(riskAreaLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(questionnairePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(riskContactYesRadio)
                    .addComponent(riskContactNoRadio)
                    .addComponent(riskContactUnknownRadio)
                    .addComponent(riskContactLabel))
                )
        );

        // The comment area sits in a scroll pane with a preferred height of 65 that grows with the
        // dialog.
        commentPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Kommentar"));

        commentArea.setColumns(20);
        commentArea.setRows(5);
        commentScroll.setViewportView(commentArea);

        javax.swing.GroupLayout commentPanelLayout = new javax.swing.GroupLayout(commentPanel);
        commentPanel.setLayout(commentPanelLayout);
        commentPanelLayout.setHorizontalGroup(
            commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(commentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(commentScroll)
                .addContainerGap())
        );
        commentPanelLayout.setVerticalGroup(
            commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(commentPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(commentScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The general tab stacks master data, participant, appointment, questionnaire, status and
        // comment from top to bottom; only the comment panel stretches vertically.
        javax.swing.GroupLayout generalTabLayout = new javax.swing.GroupLayout(generalTab);
        generalTab.setLayout(generalTabLayout);
        generalTabLayout.setHorizontalGroup(
            generalTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(statusContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(generalTabLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(generalTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(appointmentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(masterDataPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(participantPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(questionnairePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(commentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        generalTabLayout.setVerticalGroup(
            generalTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, generalTabLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(masterDataPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(participantPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(appointmentPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 104, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(questionnairePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(statusContainer, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(commentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Tab index 0; initTexts and updateDetailTabColor address tabs by index, so tab order must
        // stay general first, details second.
        tabs.addTab("Allgemein", generalTab);

        detailArea.setColumns(20);
        // The text field font and word wrapping make the free-text description read like the other
        // inputs.
        detailArea.setFont(javax.swing.UIManager.getFont("TextField.font"));
        detailArea.setLineWrap(true);
        detailArea.setRows(5);
        detailArea.setWrapStyleWord(true);
        detailScroll.setViewportView(detailArea);

        javax.swing.GroupLayout detailTabLayout = new javax.swing.GroupLayout(detailTab);
        detailTab.setLayout(detailTabLayout);
        detailTabLayout.setHorizontalGroup(
            detailTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailTabLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(detailScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 755, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The preferred height of 822 for the description drives the tab pane's height, and pack
        // sizes the whole dialog from it.
        detailTabLayout.setVerticalGroup(
            detailTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailTabLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(detailScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 822, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Tab index 1, whose title and color initTexts and updateDetailTabColor set by index.
        tabs.addTab("Detailierte Beschreibung", detailTab);

        cancelButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/cancel_24.png"))); // NOI18N
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new ActionThreeListener(this));

        saveButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
        saveButton.setText("Speichern");
        saveButton.addActionListener(new ActionFourListener(this));

        menuButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/menu24.png"))); // NOI18N
        menuButton.addActionListener(new ActionSevenListener(this));

        // The tab pane fills the top; the menu button sits on the left and save and cancel on the
        // right in one bottom row.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabs)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(menuButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(saveButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(tabs)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton)
                    .addComponent(menuButton))
                .addContainerGap())
        );

        // pack computes the final size from the preferred sizes above; centerOnScreen depends on
        // this size being set.
        pack();
    }

    /**
     * Opens an edit dialog for a new participant row in table 1120; ParticipantRefreshListener
     * receives the result for this dialog.
     */
    void onAddParticipant(java.awt.event.ActionEvent evt) {
    	new DialogEinstellung_Edit(controller, new ParticipantEditPanel(controller, null, null),
                1120, 0, new ParticipantRefreshListener(this), null, null);
    }

    /**
     * Opens the participant list; a row chosen there is passed back through
     * ParticipantUpdateListener.
     */
    void onEditParticipants(java.awt.event.ActionEvent evt) {
        openParticipantSettings();
    }

    /**
     * Hides without saving or notifying the listener; because the dialog is modal, the caller's
     * setVisible(true) returns at this point.
     */
    void onCancel(java.awt.event.ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Saves only when validation passes, notifies the caller's listener with the saved row,
     * remembers personnel and duration for the next dialog, and hides the dialog.
     */
    void onSave(java.awt.event.ActionEvent evt) {
        if (!validateInput()) {
            return;
        }
        
        // A new record gets a fresh row from newDto that saveEntry fills and stamps with the id
        // reserved in loadEntry; an existing record is updated in place.
        if (isNew) {
            DataboxZeile neuerEintrag = controller.newDto();
            saveEntry(neuerEintrag);
            listener.updateListener(neuerEintrag);
            // Keeps a reference to the saved row in entry after the first save of a new record.
            entry = neuerEintrag;
        } else {
        	saveEntry(entry);
        	listener.updateListener(entry);
        }
        
        // The duration settings written here are what initTexts reads as defaults the next time a
        // dialog opens.
        controller.setEinstellung("coro.last.testpersonal", personnelId);
        controller.setEinstellung("coro.last.dauer.hh", durationHoursField.getText());
        controller.setEinstellung("coro.last.dauer.mm", durationMinutesField.getText());
        
        setVisible(false);
    }

    final void onPendingRadioAction(java.awt.event.ActionEvent evt) {
    }

    final void onInProgressRadioAction(java.awt.event.ActionEvent evt) {
    }

    /**
     * Opens the personnel list in a settings dialog with a reduced toolbar;
     * PersonnelSelectListener receives the result.
     */
    final void onEditPersonnel(java.awt.event.ActionEvent evt) {
        DetailPanel panel = new DetailPanel(controller);
        PanelEinstellungListeConfig c = panel.getConfig();
	        // Hides the detail panel, refresh, duplicate, export, PDF and print buttons and the
	        // second filter, shows a plus-only create button and sets a 600 by 600 dialog.
	        c.setPanelDetailHide(true);
	        c.setTabellenVariante(1);
	        c.setButtonCreateKeinText(true);
	        c.setButtonCreateToolTipText(controller.s("anlegen"));
	        c.setButtonCreateShowPlus(true);
	        c.setButtonRefreshHide(true);
	        c.setButtonDublHide(true);
	        c.setButtonExportHide(true);
	        c.setButtonPDFHide(true);
	        c.setButtonPrintHide(true);
	        c.setFilter2Hide(true);
	        c.setDialogSize(new Dimension(600, 600));
        
        new DialogEinstellungenDict(controller, new PE_TAB(controller, panel, null),
                new PersonnelSelectListener(this)).setVisible(true);
    }

    /**
     * Opens the type dictionary for table 4012, the same table that fills typeCombo, with export,
     * PDF and print hidden and the first filter visible.
     */
    final void onEditTypes(java.awt.event.ActionEvent evt) {
        InterfacePanelEinstellungen_Detail panel = new PE_TAB_Dict_Combo_Detail(controller,
                controller.s("typen"),
                4012, 0, null);
        
        PanelEinstellungListeConfig c = panel.getConfig();
        c.setPanelDetailHide(true);
        c.setButtonExportHide(true);
        c.setButtonPDFHide(true);
        c.setButtonPrintHide(true);
        c.setFilter1Hide(false);
        c.setDialogSize(new Dimension(750, 600));
        
        // TypeComboUpdateListener is notified when the dictionary dialog reports a change.
        new DialogEinstellungenDict(controller, new PE_TAB(controller, panel, null),
                new TypeComboUpdateListener(this)).setVisible(true);
    }

    /**
     * Clicking a status caption selects its radio; the ButtonGroup then clears the previously
     * selected status.
     */
    void onNegativeLabelClick(java.awt.event.MouseEvent evt) {
    	negativeRadio.setSelected(true);
    }

    void onPositiveLabelClick(java.awt.event.MouseEvent evt) {
    	positiveRadio.setSelected(true);
    }

    void onInProgressLabelClick(java.awt.event.MouseEvent evt) {
    	inProgressRadio.setSelected(true);
    }

    void onPendingLabelClick(java.awt.event.MouseEvent evt) {
    	pendingRadio.setSelected(true);
    }

    final void onMenuButtonAction(java.awt.event.ActionEvent evt) {
    }

    /**
     * Also registers the escape key. It must run after pack, since it centers using the current
     * width and height.
     */
    private void centerOnScreen() {
        registerEscapeKey();

        // Dialog mittig auf dem Schirm platzieren
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Example: a 1920 by 1080 screen and an 800 by 1000 dialog give x = 560 and y = 40.
        int x = (screenSize.width - getWidth()) / 2;
        int y = (screenSize.height - getHeight()) / 2;
        setLocation(x, y);
    }

    private void registerEscapeKey() {
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        HideEditDialogListener hideAction = new HideEditDialogListener(this);
        // WHEN_IN_FOCUSED_WINDOW makes escape work whichever field has focus;
        // HideEditDialogListener receives the key action.
        this.getRootPane().registerKeyboardAction(hideAction, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Shows the participant list with the same reduced toolbar as onEditPersonnel;
     * ParticipantUpdateListener passes a chosen row back.
     */
    private void openParticipantSettings() {
        InvoicePositionDetailPanel panel =  new InvoicePositionDetailPanel(controller);
        PanelEinstellungListeConfig c = panel.getConfig();
	        c.setPanelDetailHide(true);
	        c.setTabellenVariante(1);
	        c.setButtonCreateKeinText(true);
	        c.setButtonCreateToolTipText(controller.s("anlegen"));
	        c.setButtonCreateShowPlus(true);
	        c.setButtonRefreshHide(true);
	        c.setButtonDublHide(true);
	        c.setButtonExportHide(true);
	        c.setButtonPDFHide(true);
	        c.setButtonPrintHide(true);
	        c.setFilter2Hide(true);
	        c.setDialogSize(new Dimension(600, 600));
        
        new DialogEinstellungenDict(controller, new PE_TAB(controller, panel, null),
                new ParticipantUpdateListener(this)).setVisible(true);
    }
    
    /**
     * Copies a participant row into the read-only participant fields. Its column indexes differ
     * from a test row's, for example number at 4 and company at 23 here versus 18 and 19 in the
     * test row. The argument must not be null.
     */
    public void loadParticipant(DataboxZeile participant) {
    	participantId = participant.getId();
    	participantNumberField.setText(participant.get(4));
    	salutationField.setText(participant.get(5));
    	nameField.setText(participant.get(6));
    	firstNameField.setText(participant.get(7));
    	companyField.setText(participant.get(23));
    	departmentField.setText(participant.get(24));
    	employeeIdField.setText(participant.get(25));
    	extraField.setText(participant.get(17));
    }
    
    /**
     * Looks up a personnel row by id in table 1100, without the column 13 filter the combo uses,
     * and applies it through selectPersonnel.
     */
    private void selectPersonnelById(int id) {
    	// Id 0 means no personnel was passed and leaves the current choice unchanged.
    	if (id == 0) {
    		return;
    	}
    	
    	DataboxZeile zeileGefunden = null;
        for (DataboxZeile zeile : controller.getData().getTabelle(1100, 0).getZeilen()) {
            if (zeile.getId() == id) {
            	zeileGefunden = zeile;
            	break;
            }
        }
        
        // A row that is not found leaves zeileGefunden null, and selectPersonnel then returns
        // without changing anything.
        selectPersonnel(zeileGefunden);
    }
    
    /**
     * Caches id, key, surname and given name of the row and selects its display text in the combo.
     * A null argument is ignored.
     */
    public void selectPersonnel(DataboxZeile personnel) {
    	if (personnel == null) {
    		return;
    	}
    	
    	personnelId = personnel.getId();
    	personnelKey = personnel.get(5);
    	personnelSurname = personnel.get(6);
    	personnelGivenName = personnel.get(7);
    	
    	String s = personnel.get(6);
        if (!personnel.get(7).isEmpty()) {
        	s += ", " + personnel.get(7);
        }
        
    	// isFormInitialisiert reports false while the combo is changed programmatically, then true
    	// again.
    	formReady = false;
        TmUtils.setComboItem(s, personnelCombo);
        formReady = true;
    }
    
    /**
     * Month comes from the combo's selected index, the other parts from the raw field texts; the
     * result can be null, which validateInput reports and other callers replace.
     */
    private Date getAppointmentDate() {
    	return TmDatum.getDateFrom_String(dayField.getText(), monthCombo.getSelectedIndex() + "", yearField.getText(), hourField.getText(), minuteField.getText());
    }
    
    /**
     * A null date is ignored so the fields keep their values. Minutes are padded to two digits,
     * for example 5 becomes "05", while the hour is written unpadded.
     */
    private void setAppointmentDate(Date d) {
    	if (d == null) {
    		return;
    	}
    	
    	dayField.setText(TmDatum.getdd_ausDate(d));
    	monthCombo.setSelectedIndex(TmDatum.getMM_int_ausDate(d));
    	yearField.setText(TmDatum.getYYYY_ausDate(d));
    	hourField.setText(TmDatum.getHH_ausDate(d));
    	String s = TmDatum.getMIN_ausDate(d);
    	if (s.length() == 1) {
    		s = "0" + s;
    	}
    	minuteField.setText(s);
    	
    	// Keeps the weekday label in step with a date set in code, which does not go through
    	// feldeGeaendert case 7.
    	weekdayLabel.setText(TmDatum.getWochentagKurz_ausDate(controller, d));
    }
    
    /**
     * Rounds the minutes down to the quarter hour in place. Traces: 7 becomes 0, 22 becomes 15, 37
     * becomes 30 and 52 becomes 45; 0, 15, 30 and 45 stay unchanged. Minutes that do not parse
     * count as 0 and are not changed.
     */
    private void roundToQuarterHour(Date d) {
    	int min = TmUtils.pars(TmDatum.getMIN_ausDate(d), 0);
    	
    	if (min > 0 && min < 15) {
    		d.setMinutes(0);
    	}
    	else if (min > 15 && min < 30) {
    		d.setMinutes(15);
    	}
    	else if (min > 30 && min < 45) {
    		d.setMinutes(30);
    	}
    	else if (min > 45 && min < 60) {
    		d.setMinutes(45);
    	}
    }
    
    /**
     * Adds the duration to the start date. When the start does not parse or any step throws, the
     * current moment is returned instead, which saveEntry then stores as the end.
     */
    private Date getEndDate() {
    	Date d = getAppointmentDate();
    	if (d == null){
    		return new Date();
    	}
    	
    	TmBetrag hours;
    	try {
    		hours = new TmBetrag();
    		if (!durationHoursField.getText().isEmpty()) {
    			hours = TmBetrag.getDbToTmbetrag(durationHoursField.getText());
    		}
    		
    		TmBetrag minutes = new TmBetrag();
    		if (!durationMinutesField.getText().isEmpty()) {
    			minutes = TmBetrag.getDbToTmbetrag(durationMinutesField.getText());
    		}
    		
    		// Total minutes equal hours times 60 plus minutes, as the values getEuro returns, cast
    		// to int. Example: start 09:10, hours "1" and minutes "20" give 80 minutes and an end
    		// of 10:30. An empty field keeps the TmBetrag from the no-argument constructor.
    		return TmDatum.getDatum_Plus(d, Calendar.MINUTE, (int)(hours.multiplizieren(60L).getEuro() + minutes.getEuro()));
    	} catch (Exception e) {
    		return new Date();
    	}
    }

	/**
	 * Any notification that reaches this dialog as an IListener, such as the enter listeners from
	 * registerListeners, runs the full save path with validation.
	 */
	@Override
	public void updateListener(Object value) {
		onSave(null);
	}

	@Override
	public boolean isFormInitialisiert() {
		return formReady;
	}

	/**
	 * Reacts to the field ids registered in registerListeners: 3 for status radios, 7 for date
	 * parts and 20 for the personnel combo; other ids are ignored.
	 */
	@Override
	public void feldeGeaendert(int fieldId) {
		switch (fieldId) {
			case 3:
				break;
				
			// Recomputes only the weekday label, and only when the date parses; an unparsable date
			// leaves the previous weekday showing.
			case 7:
				formReady = false;
				Date d = getAppointmentDate();
				if (d != null){
					weekdayLabel.setText(TmDatum.getWochentagKurz_ausDate(controller, d));
				}
				
				formReady = true;
				break;
				
			// Resets the personnel cache, then searches the active rows for the one whose display
			// text equals the combo text. The first match wins, so two rows with the same name
			// resolve to the earlier one, and the blank item matches nothing and leaves
			// personnelId at -1.
			case 20:
				personnelId = -1;
				personnelKey = "";
				personnelSurname = "";
				personnelGivenName = "";
				
		        String comboValue = TmUtils.getComboValue(personnelCombo);
		        for (DataboxZeile z : controller.getData().getTabelle(1100, 0).getZeilen()) {
		            if (!z.get(13).equals("J")) {
		            	continue;
		            }
		            
		            String eintrag = z.get(6);
		            if (!z.get(7).isEmpty()) {
		            	eintrag += ", " + z.get(7);
		            }

		            if (eintrag.equals(comboValue)) {
		            	personnelId = z.getId();
		            	personnelKey = z.get(5);
		            	personnelSurname = z.get(6);
		            	personnelGivenName = z.get(7);
		            	
		            	break;
		            }
		        }
		        
				break;
			
			default:
				break;
		}
	}
	
	/**
	 * Presets start date, hour and minute and then the personnel for a dialog opened for a given
	 * slot; the personnel lookup is skipped for id 0.
	 */
	public void setAppointmentAndLoad(Date date, String hh, String mm, int personnelRowId) {
		setAppointmentTime(date, hh, mm);
		selectPersonnelById(personnelRowId);
	}
	
	/**
	 * The hour and minute texts replace the ones setAppointmentDate derived from the date; mm is
	 * used as it is, without the zero padding setAppointmentDate applies.
	 */
	public void setAppointmentTime(Date date, String hh, String mm) {
		setAppointmentDate(date);
		hourField.setText(hh);
		minuteField.setText(mm);
	}
}
