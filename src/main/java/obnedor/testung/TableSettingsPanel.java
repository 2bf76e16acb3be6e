/*
 * Lists the rows of data table 1111 in a JTable and narrows them with a column of filter controls.
 * Each watched control reports a source id to feldeGeaendert, which usually calls refreshTable.
 * refreshTable runs applyFilter: it scans every row, collects the ids that pass all active tests
 * into filterConfig, and then refreshes the model and the row count. filterConfig and tableModel
 * are built once in initTable and shared by every later refresh, and formReady keeps refreshTable
 * idle until both exist and while onClearFilter resets the controls. Toolbar buttons print, export
 * or save the table as PDF, and the select buttons open dictionary dialogs for company,
 * department, personnel and type.
 */
package obnedor.testung;

import java.awt.Cursor;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

import obnedor.dialogs.DictFilteredSelection;
import obnedor.dialogs.DictSelection;
import obnedor.panels.detail.DetailPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

/**
 * Panel listing the test records (Testungen) with filter controls.
 */
public class TableSettingsPanel extends javax.swing.JPanel implements InterfaceWaitCursor, TmListenersInterface {

	/**
	 * Static, so all instances share one title; every construction overwrites it in initTexts with
	 * the localized "testungen" text.
	 */
	static public String tableTitle;

	protected Controller controller;
	/**
	 * Gate checked first in refreshTable. It stays false until the constructor has created
	 * filterConfig, tableModel and the listeners. onClearFilter sets it false again while it
	 * resets many controls, so those resets do not each rebuild the table.
	 */
	boolean formReady = false;
	/**
	 * Holds the row-id condition that applyFilter clears and refills on every refresh. It is
	 * created in initTable and passed to TmTabelle.setTabMod, so the model and applyFilter work on
	 * the same object.
	 */
	private PanelEinstellungListe_Filter_BenDef filterConfig;
	/**
	 * Assigned only in initTable; refreshTable returns early, restoring the cursor, while it is
	 * still null.
	 */
	TabellenModell tableModel = null;

	/**
	 * Reapplies the filter and refreshes the table and the row count.
	 */
	public void refreshTable() {
		// Before construction finishes, filterConfig is still null and applyFilter would fail on
		// it, so this early return must run first.
		if (!formReady) {
			return;
		}
		// Every path below restores the default cursor, the early return included, so wait and
		// default calls stay paired.
		setCursorWait();

		// The condition must be rebuilt before refreshTabelle so that the model sees the current
		// control values rather than those of the last refresh.
		applyFilter();

		if (tableModel == null) {
			setCursorDefault();
			return;
		}

		TmTabelle.refreshTabelle(tableModel, null, table);
		// The count comes from the JTable after the refresh, so it shows the filtered rows, not
		// all rows of table 1111. It is formatted by TmZahl and wrapped in square brackets.
		countLabel.setText("[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
		setCursorDefault();
	}

	/**
	 * Reads every filter control once, then keeps a row's id only if the row passes each active
	 * test in turn. An empty text field, an empty combo value, a null date or the "all" radio
	 * switches that test off. Old conditions are removed first so filters never pile up across
	 * refreshes.
	 */
	private void applyFilter() {
		filterConfig.removeAllBedingungen();

		// Only the free-text term is trimmed. The other text fields are used exactly as typed, so
		// a single space in one of them is still an active substring filter.
		String filterText = filterField.getText().trim();
		Date fromDate = TmDatum.guiToDate(controller, fromField.getText());
		Date toDate = TmDatum.guiToDate(controller, toField.getText());
		boolean todayOnly = todayCheckBox.isSelected();
		boolean allStatus = allRadio.isSelected();
		boolean pendingOnly = pendingRadio.isSelected();
		boolean inProgressOnly = inProgressRadio.isSelected();
		boolean positiveOnly = positiveRadio.isSelected();
		boolean negativeOnly = negativeRadio.isSelected();
		String selectedCompanyId = TmUtils.getComboValue(companyCombo);
		String selectedDepartmentId = TmUtils.getComboValue(departmentCombo);
		String employeeNumber = employeeIdField.getText();
		String additionalDescription = additionalInfoField.getText();
		String personnelName = TmUtils.getComboValue(personnelCombo);
		// Stays null when the combo is empty and also when no personnel row yields the selected
		// label; a null id switches the personnel test off.
		String personnelId = null;
		if (!personnelName.isEmpty()) {
			personnelId = findPersonnelId(personnelName);
		}
		String selectedType = TmUtils.getComboValue(typeCombo);
		String testIdentifier = identifierField.getText();
		String noteText = noteField.getText();

		List<String> filteredIds = new ArrayList<>();
		// Walks every row of table 1111 on each refresh, so the cost grows with the full table,
		// not with the visible result.
		for (DataboxZeile zeile : controller.getData().getTabelle(1111, 0).getZeilen()) {
			// Matches case-insensitively against getAlleWerte for the whole row, so the term can
			// hit any column; for example the term "abc" keeps a row that contains "ABC" in any
			// value.
			if (!filterText.isEmpty() && !zeile.getAlleWerte(controller, 1111, 0).toUpperCase().contains(filterText.toUpperCase())) {
				continue;
			}

			// The lower bound is inclusive: a row is dropped only when its column 6 date is
			// strictly before fromDate. A row whose date dbToDate cannot read passes this test.
			if (fromDate != null) {
				Date testDateValue = TmDatum.dbToDate(zeile.get(6));
				if (testDateValue != null && testDateValue.before(fromDate)) {
					continue;
				}
			}

			// The upper bound is inclusive in the same way: only dates strictly after toDate are
			// dropped, and unreadable dates pass.
			if (toDate != null) {
				Date testDateValue = TmDatum.dbToDate(zeile.get(6));
				if (testDateValue != null && testDateValue.after(toDate)) {
					continue;
				}
			}

			// Keeps a row only when its column 6 date is neither before nor after
			// TmDatum.getCurDatum(), that is when the two Date values compare equal. A row without
			// a readable date is kept.
			if (todayOnly) {
				Date testDateValue = TmDatum.dbToDate(zeile.get(6));
				if (testDateValue != null) {
					Date today = TmDatum.getCurDatum();
					if (testDateValue.before(today) || testDateValue.after(today)) {
						continue;
					}
				}
			}

			// The radios share statusGroup, so at most one branch can apply. Each branch compares
			// column 23 with a fixed code: pending "1", in progress "2", positive "3", negative
			// "4". For example, with pending selected, a row whose column 23 is "3" is skipped.
			if (allStatus) {
				// no status filter
			} else if (pendingOnly && !zeile.get(23).equals("1")) {
				continue;
			} else if (inProgressOnly && !zeile.get(23).equals("2")) {
				continue;
			} else if (positiveOnly && !zeile.get(23).equals("3")) {
				continue;
			} else if (negativeOnly && !zeile.get(23).equals("4")) {
				continue;
			}

			// Company, department, personnel and type are exact matches on columns 19, 20, 29 and
			// 46. Employee number, additional field, identifier and note are case-insensitive
			// substring matches on columns 21, 22, 47 and 48.
			if (!selectedCompanyId.isEmpty() && !zeile.get(19).equals(selectedCompanyId)) {
				continue;
			}
			if (!selectedDepartmentId.isEmpty() && !zeile.get(20).equals(selectedDepartmentId)) {
				continue;
			}
			// Substring, not equality: the entry "12" keeps rows whose column 21 holds "A12" or
			// "123".
			if (!employeeNumber.isEmpty() && !zeile.get(21).toUpperCase().contains(employeeNumber.toUpperCase())) {
				continue;
			}
			if (!additionalDescription.isEmpty() && !zeile.get(22).toUpperCase().contains(additionalDescription.toUpperCase())) {
				continue;
			}
			// personnelId holds the row id found by findPersonnelId, so column 29 is compared with
			// an id, not with the label shown in the combo.
			if (personnelId != null && !zeile.get(29).equals(personnelId)) {
				continue;
			}
			if (!selectedType.isEmpty() && !zeile.get(46).equals(selectedType)) {
				continue;
			}
			if (!testIdentifier.isEmpty() && !zeile.get(47).toUpperCase().contains(testIdentifier.toUpperCase())) {
				continue;
			}
			if (!noteText.isEmpty() && !zeile.get(48).toUpperCase().contains(noteText.toUpperCase())) {
				continue;
			}

			// The id is turned into a String because the condition list holds strings.
			filteredIds.add("" + zeile.getId());
		}
		// Added once, after the loop, so the condition holds the complete id list of this pass.
		filterConfig.addBedingung(-1, filteredIds);
	}

	/**
	 * Reverse lookup for the personnel combo. It rebuilds each row's label from column 6, plus ",
	 * " and column 7 when that is not empty, and returns the id of the first row whose label is
	 * equal. For example, column 6 "X" and column 7 "Y" give "X, Y", and an empty column 7 gives
	 * just "X". It searches all rows, not only those fillCombos lists, and returns null when
	 * nothing matches. The label format must match the one in fillCombos and fillPersonnelCombo.
	 */
	private String findPersonnelId(String personnelName) {
		for (DataboxZeile zeile : controller.getData().getTabelle(1100, 0).getZeilen()) {
			String name = zeile.get(6);
			if (!zeile.get(7).isEmpty()) {
				name += ", " + zeile.get(7);
			}
			if (name.equals(personnelName)) {
				return "" + zeile.getId();
			}
		}
		return null;
	}

	/**
	 * Reports the formReady flag to callers through the implemented interface.
	 */
	public boolean isFormInitialisiert() {
		return formReady;
	}

	/**
	 * Dispatches on the source id each control was given in registerListeners. 0 refreshes at
	 * once; 1 and 2 are the from and to fields, 3 is the today checkbox and 25 is the company
	 * combo.
	 */
	public void feldeGeaendert(int quellId) {
		if(quellId == 0) {
			refreshTable();
		} else if(quellId == 1) {
			// Refreshes only when the text parses to a date or the field is empty. Text for which
			// guiToDate returns null, such as a half-typed date, leaves the current result in
			// place.
			Date fromDate = TmDatum.guiToDate(controller, fromField.getText());
			if(fromDate != null || fromField.getText().isEmpty()) {
				refreshTable();
			}
		} else if(quellId == 2) {
			// Same rule as the from field, applied to the upper bound.
			Date toDate = TmDatum.guiToDate(controller, toField.getText());
			if(toDate != null || toField.getText().isEmpty()) {
				refreshTable();
			}
		} else if(quellId == 3) {
			// Toggling the today checkbox first clears both date bounds, so the today test never
			// combines with a leftover range. The setText calls may trigger ids 1 and 2, and each
			// of those refreshes an empty field as well.
			fromField.setText("");
			toField.setText("");
			refreshTable();
		} else if(quellId == 25) {
			// Only refills the department list for the chosen company. The refresh for the same
			// change comes from the company combo's separate id 0 registration.
			fillDepartments(departmentCombo, TmUtils.getComboValue(companyCombo));
		}
	}

	/**
	 * The order matters. The components exist after initComponents, and the controller is set
	 * before initTexts and initTable use it. initTable creates filterConfig and tableModel,
	 * listeners are attached only after the placeholder texts are cleared, and formReady is set
	 * last so that the final refreshTable actually runs.
	 */
	public TableSettingsPanel(Controller controller) {
		initComponents();
		TableSettingsPanel.this.controller = controller;

		initTexts();
		initTable();
		registerListeners();

		formReady = true;

		refreshTable();
	}

	// Variables declaration
	private ButtonGroup statusGroup;
	private ButtonGroup unusedGroup;
	private ButtonGroup unusedGroup2;
	private JButton pdfButton;
	private JButton clearFilterButton;
	private JButton selectPersonnelButton;
	private JButton selectTypeButton;
	private JButton selectCompanyButton;
	private JButton refreshButton;
	private JButton selectDepartmentButton;
	private JButton printButton;
	private JButton exportButton;
	private JCheckBox todayCheckBox;
	JComboBox companyCombo;
	JComboBox departmentCombo;
	private JComboBox personnelCombo;
	JComboBox typeCombo;
	private JButton deleteButton;
	private JButton editButton;
	private JButton settingsButton;
	private JButton newButton;
	private JLabel countLabel;
	private JLabel filterLabel;
	private JLabel toLabel;
	private JLabel additionalInfoLabel;
	private JLabel personnelLabel;
	private JLabel typeLabel;
	private JLabel identifierLabel;
	private JLabel noteLabel;
	private JLabel companyLabel;
	private JLabel departmentLabel;
	private JLabel employeeIdLabel;
	private JLabel fromLabel;
	private JPanel statusPanel;
	private JPanel filterPanel;
	private JPanel toolbarPanel;
	private JPanel participantPanel;
	private JPanel detailPanel;
	private JRadioButton allRadio;
	private JRadioButton pendingRadio;
	private JRadioButton inProgressRadio;
	private JRadioButton positiveRadio;
	private JRadioButton negativeRadio;
	private JScrollPane scrollPane;
	private JTable table;
	private JTextField filterField;
	private JTextField identifierField;
	private JTextField noteField;
	private JTextField fromField;
	private JTextField toField;
	private JTextField employeeIdField;
	private JTextField additionalInfoField;
	// End of variables declaration

	private void initTexts()
	{
		// All visible captions come from controller.s and replace the hard-coded German captions
		// set in initComponents.
		tableTitle = controller.s("testungen");
		newButton.setToolTipText(controller.s("anlegen"));
		newButton.setText(controller.s("neue_testung"));
		editButton.setToolTipText(controller.s("aendern"));
		deleteButton.setToolTipText(controller.s("loeschen"));
		refreshButton.setToolTipText(controller.s("aktualisieren"));
		printButton.setToolTipText(controller.s("tabelle_ausdrucken"));
		exportButton.setToolTipText(controller.s("exportieren"));
		pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
		settingsButton.setToolTipText(controller.s("tabelleneinstellungen"));
		
		// Labels get a trailing colon appended here, so the translated keys hold the bare words.
		filterLabel.setText(controller.s("filterbegriff") + ":");
		fromLabel.setText(controller.s("ab") + ":");
		toLabel.setText(controller.s("bis") + ":");
		todayCheckBox.setText(controller.s("testungen_heute"));
		
		((TitledBorder)statusPanel.getBorder()).setTitle(controller.s("status"));
		allRadio.setText(controller.s("alle"));
		pendingRadio.setText(controller.s("vorgemerkt"));
		inProgressRadio.setText(controller.s("in_bearbeitung"));
		positiveRadio.setText(controller.s("testergebnis_positiv"));
		negativeRadio.setText(controller.s("testergebnis_negativ"));
		
		((TitledBorder)participantPanel.getBorder()).setTitle(controller.s("testteiln"));
		selectCompanyButton.setText(controller.s("auswaehlen"));
		selectDepartmentButton.setText(controller.s("auswaehlen"));
		companyLabel.setText(controller.s("firma") + ":");
		departmentLabel.setText(controller.s("abteilung") + ":");
		employeeIdLabel.setText(controller.s("mitarbeiterkennung") + ":");
		additionalInfoLabel.setText(controller.s("zusatzfeld_1") + ":");
		
		((TitledBorder)detailPanel.getBorder()).setTitle(controller.s("details"));
		selectPersonnelButton.setText(controller.s("auswaehlen"));
		selectTypeButton.setText(controller.s("auswaehlen"));
		personnelLabel.setText(controller.s("testpersonal") + ":");
		typeLabel.setText(controller.s("typ") + ":");
		identifierLabel.setText(controller.s("kennung") + ":");
		noteLabel.setText(controller.s("notiz") + ":");
		
		clearFilterButton.setText(controller.s("filter_loeschen"));

		// Filled before initTable so the first applyFilter reads real combo contents instead of
		// the "Item 1" placeholders.
		fillCombos();
		
		// Clears placeholder texts such as "jTextField1" from initComponents. Without this, the
		// first applyFilter in initTable would use them as filter terms.
		filterField.setText("");
		fromField.setText("");
		toField.setText("");
		employeeIdField.setText("");
		additionalInfoField.setText("");
		identifierField.setText("");
		noteField.setText("");
	}
	
	/**
	 * Fills the company, department, personnel and type combos from data tables. onClearFilter
	 * calls it again to reset them, which rebuilds each list from scratch.
	 */
	private void fillCombos() {
		Databox_Combobox.fillComboAusDatabox(controller, companyCombo, 4091, 0, 2);
		// With a null companyId no department row matches, so the department combo starts with
		// only its empty entry until a company is chosen.
		fillDepartments(departmentCombo, null);
		
		personnelCombo.removeAllItems();
		// The empty entry is added first and so becomes the selected item, giving the
		// no-personnel-filter state.
		personnelCombo.addItem("");
		for(DataboxZeile zeile : controller.getData().getTabelle(1100, 0).getZeilen()) {
			// Only rows with "J" in column 13 are offered. The label is column 6, with ", " and
			// column 7 appended when column 7 is not empty.
			if(!zeile.get(13).equals("J")) {
				continue;
			}
			String titel = zeile.get(6);
			if(!zeile.get(7).isEmpty()) {
				titel+=", " + zeile.get(7);
			}
			personnelCombo.addItem(titel);
		}

		typeCombo.removeAllItems();
		// The type combo is emptied just before refilling; the company combo above is filled
		// without a prior removeAllItems here.
		Databox_Combobox.fillComboAusDatabox(controller, typeCombo, 4012, 0, 2);

	}
	
	/**
	 * Rebuilds the combo as an empty first entry followed by column 4 of each department row whose
	 * column 2 equals companyId. A null or unmatched companyId leaves only the empty entry.
	 */
	final void fillDepartments(JComboBox combo, String companyId) {
		combo.removeAllItems();
		combo.addItem("");
		for(DataboxZeile zeile : controller.getData().getTabelle(4092, 1).getZeilen()) { //4092 = departments
			if(!zeile.get(2).equals(companyId)) {
				continue;
			}
			combo.addItem(zeile.get(4));
		}	
	}

	/**
	 * Id 0 means refresh at once. The date fields and the checkbox get their own ids so
	 * feldeGeaendert can validate or clear before refreshing.
	 */
	private void registerListeners() {
		TmListeners.initListener(this, filterField, 0);
		TmListeners.initListener(this, allRadio, 0);
		TmListeners.initListener(this, pendingRadio, 0);
		TmListeners.initListener(this, inProgressRadio, 0);
		TmListeners.initListener(this, positiveRadio, 0);
		TmListeners.initListener(this, negativeRadio, 0);
		TmListeners.initListener(this, companyCombo, 0);
		TmListeners.initListener(this, departmentCombo, 0);
		TmListeners.initListener(this, employeeIdField, 0);
		TmListeners.initListener(this, additionalInfoField, 0);
		TmListeners.initListener(this, personnelCombo, 0);
		TmListeners.initListener(this, typeCombo, 0);
		TmListeners.initListener(this, identifierField, 0);
		TmListeners.initListener(this, noteField, 0);

		TmListeners.initListener(this, fromField, 1);
		TmListeners.initListener(this, toField, 2);
		TmListeners.initListener(this, todayCheckBox, 3);
		
		// Second registration on the same combo, so a company change triggers both a refresh (id
		// 0) and a department refill (id 25).
		TmListeners.initListener(this, companyCombo, 25);
	}

	
	
	/**
	 * Builds and lays out every component with placeholder texts and models. initTexts, fillCombos
	 * and initTable replace them before the panel is first refreshed.
	 */
	private void initComponents() {

		statusGroup = new javax.swing.ButtonGroup();
		unusedGroup = new javax.swing.ButtonGroup();
		unusedGroup2 = new javax.swing.ButtonGroup();
		scrollPane = new javax.swing.JScrollPane();
		table = new javax.swing.JTable();
		toolbarPanel = new javax.swing.JPanel();
		pdfButton = new javax.swing.JButton();
		exportButton = new javax.swing.JButton();
		printButton = new javax.swing.JButton();
		deleteButton = new javax.swing.JButton();
		editButton = new javax.swing.JButton();
		newButton = new javax.swing.JButton();
		settingsButton = new javax.swing.JButton();
		countLabel = new javax.swing.JLabel();
		refreshButton = new javax.swing.JButton();
		statusPanel = new javax.swing.JPanel();
		allRadio = new javax.swing.JRadioButton();
		pendingRadio = new javax.swing.JRadioButton();
		inProgressRadio = new javax.swing.JRadioButton();
		positiveRadio = new javax.swing.JRadioButton();
		negativeRadio = new javax.swing.JRadioButton();
		filterPanel = new javax.swing.JPanel();
		filterLabel = new javax.swing.JLabel();
		filterField = new javax.swing.JTextField();
		todayCheckBox = new javax.swing.JCheckBox();
		fromField = new javax.swing.JTextField();
		toField = new javax.swing.JTextField();
		fromLabel = new javax.swing.JLabel();
		toLabel = new javax.swing.JLabel();
		participantPanel = new javax.swing.JPanel();
		companyLabel = new javax.swing.JLabel();
		departmentLabel = new javax.swing.JLabel();
		employeeIdLabel = new javax.swing.JLabel();
		companyCombo = new javax.swing.JComboBox<>();
		departmentCombo = new javax.swing.JComboBox<>();
		selectCompanyButton = new javax.swing.JButton();
		selectDepartmentButton = new javax.swing.JButton();
		employeeIdField = new javax.swing.JTextField();
		additionalInfoLabel = new javax.swing.JLabel();
		additionalInfoField = new javax.swing.JTextField();
		clearFilterButton = new javax.swing.JButton();
		detailPanel = new javax.swing.JPanel();
		personnelLabel = new javax.swing.JLabel();
		typeLabel = new javax.swing.JLabel();
		identifierLabel = new javax.swing.JLabel();
		personnelCombo = new javax.swing.JComboBox<>();
		typeCombo = new javax.swing.JComboBox<>();
		selectPersonnelButton = new javax.swing.JButton();
		selectTypeButton = new javax.swing.JButton();
		identifierField = new javax.swing.JTextField();
		noteLabel = new javax.swing.JLabel();
		noteField = new javax.swing.JTextField();

		// Placeholder four-column model; initTable later passes this JTable to TmTabelle.setTabMod
		// together with filterConfig.
		table.setModel(new javax.swing.table.DefaultTableModel(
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
		table.setRowHeight(20);
		table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		scrollPane.setViewportView(table);

		pdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
		pdfButton.setToolTipText("");
		pdfButton.setFocusPainted(false);
		// Each anonymous listener only forwards to the matching on... method below.
		pdfButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onSavePdf(evt);
			}
		});

		exportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
		exportButton.setToolTipText("Exportieren");
		exportButton.setFocusPainted(false);
		exportButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onExport(evt);
			}
		});

		printButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
		printButton.setToolTipText("Drucken");
		printButton.setFocusPainted(false);
		printButton.setMaximumSize(new java.awt.Dimension(57, 33));
		printButton.setMinimumSize(new java.awt.Dimension(57, 33));
		printButton.setPreferredSize(new java.awt.Dimension(57, 33));
		printButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onPrint(evt);
			}
		});

		deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
		deleteButton.setToolTipText("Exportieren");
		deleteButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onDeleteButton(evt);
			}
		});

		editButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
		editButton.setToolTipText("Show treaty");
		editButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onEditButton(evt);
			}
		});

		newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/16_16/add2_16.png"))); // NOI18N
		newButton.setText("Neue Testung");
		newButton.setToolTipText("");
		newButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onNewButton(evt);
			}
		});

		settingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
		settingsButton.setToolTipText("Columns setup");
		settingsButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onSettingsButton(evt);
			}
		});

		countLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		// Placeholder text; initTable sets the real count after the first filtered load, and
		// refreshTable keeps it current.
		countLabel.setText("[5.444]");

		refreshButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
		refreshButton.setToolTipText("Show treaty");
		refreshButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onRefresh(evt);
			}
		});

		javax.swing.GroupLayout toolbarPanelLayout = new javax.swing.GroupLayout(toolbarPanel);
		toolbarPanel.setLayout(toolbarPanelLayout);
		// Buttons run left to right. The gap with Short.MAX_VALUE before countLabel absorbs the
		// spare width and pushes the count and the settings button to the right edge.
		toolbarPanelLayout.setHorizontalGroup(
				toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(toolbarPanelLayout.createSequentialGroup()
						.addComponent(newButton)
						.addGap(7, 7, 7)
						.addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(refreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(7, 7, 7)
						.addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(7, 7, 7)
						.addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
						.addComponent(countLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(9, 9, 9)
						.addComponent(settingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
				);
		toolbarPanelLayout.setVerticalGroup(
				toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, toolbarPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(settingsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addGroup(toolbarPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
										.addComponent(refreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(newButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(editButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(printButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(exportButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(pdfButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addComponent(countLabel)))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		statusPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Status"));

		// All five status radios share statusGroup, so selecting one deselects the others.
		// allRadio starts selected, which means no status filter.
		statusGroup.add(allRadio);
		allRadio.setSelected(true);
		allRadio.setText("Alle");

		statusGroup.add(pendingRadio);
		pendingRadio.setText("Vorgemerkt");

		statusGroup.add(inProgressRadio);
		inProgressRadio.setText("In Bearbeitung");

		statusGroup.add(positiveRadio);
		positiveRadio.setText("Testergebnis positiv");

		statusGroup.add(negativeRadio);
		negativeRadio.setText("Testergebnis negativ");

		javax.swing.GroupLayout statusPanelLayout = new javax.swing.GroupLayout(statusPanel);
		statusPanel.setLayout(statusPanelLayout);
		statusPanelLayout.setHorizontalGroup(
				statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(statusPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(allRadio)
								.addComponent(pendingRadio)
								.addComponent(inProgressRadio)
								.addComponent(positiveRadio)
								.addComponent(negativeRadio))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);
		statusPanelLayout.setVerticalGroup(
				statusPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(statusPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(allRadio)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(pendingRadio)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(inProgressRadio)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(positiveRadio)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(negativeRadio)
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		filterPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

		filterLabel.setText("Filterbegriff:");
		filterLabel.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));

		filterField.setText("jTextField1");

		todayCheckBox.setText("Testungen heute");

		fromField.setText("jTextField6");

		toField.setText("jTextField7");

		fromLabel.setText("Ab:");

		toLabel.setText("Bis:");

		javax.swing.GroupLayout filterPanelLayout = new javax.swing.GroupLayout(filterPanel);
		filterPanel.setLayout(filterPanelLayout);
		// The labels form a right-aligned column; the from and to fields sit in a non-resizable
		// group of default width 100, with the today checkbox below them.
		filterPanelLayout.setHorizontalGroup(
				filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(filterPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
								.addComponent(filterLabel)
								.addComponent(fromLabel)
								.addComponent(toLabel))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(filterField)
								.addGroup(filterPanelLayout.createSequentialGroup()
										.addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
														.addComponent(toField, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
														.addComponent(fromField))
												.addComponent(todayCheckBox))
										.addGap(0, 0, Short.MAX_VALUE)))
						.addContainerGap())
				);
		filterPanelLayout.setVerticalGroup(
				filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(filterPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(filterLabel)
								.addComponent(filterField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(fromField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(fromLabel))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(toField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(toLabel))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(todayCheckBox)
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// The participant panel is the company, department, employee and additional field block
		// whose values applyFilter reads.
		participantPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Teilnehmer"));

		companyLabel.setText("Firma:");

		departmentLabel.setText("Abteilung:");

		employeeIdLabel.setText("Mitarbeiterkennung:");

		companyCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		departmentCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		selectCompanyButton.setText("auswählen...");
		selectCompanyButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onSelectCompany(evt);
			}
		});

		selectDepartmentButton.setText("auswählen...");
		selectDepartmentButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onSelectDepartment(evt);
			}
		});

		employeeIdField.setText("jTextField8");

		additionalInfoLabel.setText("Zusatzfeld 1:");

		additionalInfoField.setText("jTextField9");

		javax.swing.GroupLayout participantPanelLayout = new javax.swing.GroupLayout(participantPanel);
		participantPanel.setLayout(participantPanelLayout);
		// Combos stretch to fill the row, while the select buttons stay at their natural width to
		// the right of them.
		participantPanelLayout.setHorizontalGroup(
				participantPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(participantPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(participantPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
								.addComponent(additionalInfoLabel)
								.addComponent(employeeIdLabel)
								.addComponent(departmentLabel)
								.addComponent(companyLabel))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(participantPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(participantPanelLayout.createSequentialGroup()
										.addGroup(participantPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(departmentCombo, javax.swing.GroupLayout.Alignment.TRAILING, 0, 159, Short.MAX_VALUE)
												.addComponent(companyCombo, javax.swing.GroupLayout.Alignment.TRAILING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(participantPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(selectCompanyButton, javax.swing.GroupLayout.Alignment.TRAILING)
												.addComponent(selectDepartmentButton, javax.swing.GroupLayout.Alignment.TRAILING)))
								.addComponent(employeeIdField)
								.addComponent(additionalInfoField))
						.addContainerGap())
				);
		participantPanelLayout.setVerticalGroup(
				participantPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(participantPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(participantPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(companyLabel)
								.addComponent(companyCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(selectCompanyButton))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(participantPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(departmentLabel)
								.addComponent(departmentCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(selectDepartmentButton))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(participantPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(employeeIdLabel)
								.addComponent(employeeIdField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(participantPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(additionalInfoLabel)
								.addComponent(additionalInfoField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		// Shares the refresh icon with the toolbar refresh button but runs onClearFilter, which
		// also resets every control.
		clearFilterButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/refresh_24.png"))); // NOI18N
		clearFilterButton.setText("Filter löschen");
		clearFilterButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onClearFilter(evt);
			}
		});

		detailPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Details"));

		personnelLabel.setText("Testpersonal:");

		typeLabel.setText("Typ:");

		identifierLabel.setText("Kennung:");

		personnelCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		typeCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

		selectPersonnelButton.setText("auswählen...");
		selectPersonnelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onEditPersonnel(evt);
			}
		});

		selectTypeButton.setText("auswählen...");
		selectTypeButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				onEditTypes(evt);
			}
		});

		identifierField.setText("jTextField10");

		noteLabel.setText("Notiz:");

		noteField.setText("jTextField11");

		javax.swing.GroupLayout detailPanelLayout = new javax.swing.GroupLayout(detailPanel);
		detailPanel.setLayout(detailPanelLayout);
		detailPanelLayout.setHorizontalGroup(
				detailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(detailPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(detailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
								.addComponent(noteLabel)
								.addComponent(identifierLabel)
								.addComponent(typeLabel)
								.addComponent(personnelLabel))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(detailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addGroup(detailPanelLayout.createSequentialGroup()
										.addGroup(detailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(typeCombo, javax.swing.GroupLayout.Alignment.TRAILING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(personnelCombo, javax.swing.GroupLayout.Alignment.TRAILING, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(detailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
												.addComponent(selectPersonnelButton, javax.swing.GroupLayout.Alignment.TRAILING)
												.addComponent(selectTypeButton, javax.swing.GroupLayout.Alignment.TRAILING)))
								.addComponent(identifierField)
								.addComponent(noteField))
						.addContainerGap())
				);
		detailPanelLayout.setVerticalGroup(
				detailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(detailPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(detailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(personnelLabel)
								.addComponent(personnelCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(selectPersonnelButton))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(detailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(typeLabel)
								.addComponent(typeCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
								.addComponent(selectTypeButton))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(detailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(identifierLabel)
								.addComponent(identifierField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(detailPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
								.addComponent(noteLabel)
								.addComponent(noteField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// The left column stacks the four filter panels at a shared width, with the clear button
		// aligned to the trailing edge below them. The right side holds the toolbar above the
		// scroll pane, which takes the rest of the width.
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
								.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
										.addComponent(filterPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(statusPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(detailPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(participantPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
								.addComponent(clearFilterButton))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(toolbarPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGroup(layout.createSequentialGroup()
										.addComponent(scrollPane)
										.addContainerGap()))
						)
				);
		// Vertically, the toolbar spans the top and the scroll pane grows beside the filter stack;
		// the gap of at least 35 below the clear button absorbs the spare height.
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addComponent(toolbarPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
								.addComponent(scrollPane)
								.addGroup(layout.createSequentialGroup()
										.addComponent(filterPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(statusPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(participantPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(detailPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(clearFilterButton)
										.addContainerGap(35, Short.MAX_VALUE)))
						)
				);
	}

	/**
	 * Passes the JTable itself to DialogPrintPdf, with the localized "journal" text as title and
	 * this panel as the last argument.
	 */
	private void onSavePdf(java.awt.event.ActionEvent evt) {
		DialogPrintPdf dialog = new DialogPrintPdf(controller, table, controller.s("journal"), this);
		dialog.speichernAlsPdf();
	}

	final void onExport(java.awt.event.ActionEvent evt) {
		// The export title is the localized "journal" text followed by the current date from
		// TmDatum.
		String titel = controller.s("journal") + " " + TmDatum.getCurDatum(controller);
		TmExportTabelle.export(controller, table, titel);
	}

	final void onPrint(java.awt.event.ActionEvent evt) {
		// Same dialog setup as onSavePdf, but it calls drucken instead of speichernAlsPdf.
		DialogPrintPdf dialog = new DialogPrintPdf(controller, table, controller.s("journal"), this);
		dialog.drucken();
	}

	// The actual actions of these buttons are registered in initTable()
	final void onDeleteButton(java.awt.event.ActionEvent evt) {
	}

	final void onEditButton(java.awt.event.ActionEvent evt) {
	}

	final void onNewButton(java.awt.event.ActionEvent evt) {
	}

	final void onSettingsButton(java.awt.event.ActionEvent evt) {
	}

	/**
	 * Takes the same path as a filter change: it rebuilds the condition from the current controls
	 * and then refreshes.
	 */
	final void onRefresh(java.awt.event.ActionEvent evt) {
		refreshTable();
	}

	final void onSelectCompany(java.awt.event.ActionEvent evt) {
		// Single-selection dictionary over table 4091. The dialog is created after dataDict and
		// linked back through setParentDialog, because each needs the other.
		InterfaceFuerDict dataDict = new DictSelection(controller, 4091, 1);
		dataDict.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// RowSelectionListener receives this panel, so the chosen row is handled outside this
		// class.
		DialogSelectAusDict dialog = new DialogSelectAusDict(controller, dataDict, new RowSelectionListener(TableSettingsPanel.this));
		dataDict.setParentDialog(dialog);
		dialog.setDialogDimension(new Dimension(600, 700)); 
		dialog.showDia();
	}

	final void onSelectDepartment(java.awt.event.ActionEvent evt) {
		// Department choices are narrowed by the company combo's current value. A blank value
		// still opens the dialog; how the filtered selection treats it is up to
		// DictFilteredSelection.
		InterfaceFuerDict dataDict = new DictFilteredSelection(controller, 
				4091, 0, 
				4092, 1, 
				TmUtils.getComboValue(companyCombo)); 
		dataDict.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The chosen department row goes to TypeComboListener, which also receives this panel.
		DialogSelectAusDict dialog = new DialogSelectAusDict(controller, dataDict, new TypeComboListener(TableSettingsPanel.this));
		dataDict.setParentDialog(dialog);
		dialog.setDialogDimension(new Dimension(600, 700)); 
		dialog.showDia();
	}

	/**
	 * formReady is false while the controls are reset, so any refreshTable call triggered by these
	 * changes returns at once. A single refresh runs at the end with every filter cleared.
	 * fillCombos also resets the department list to its empty entry.
	 */
	final void onClearFilter(java.awt.event.ActionEvent evt) {
		formReady = false;
		filterField.setText("");
		fromField.setText("");
		toField.setText("");
		// Clearing the checkbox may fire id 3, which only clears the date fields that are already
		// empty; the refresh it requests is skipped by the gate.
		todayCheckBox.setSelected(false);
		allRadio.setSelected(true);
		
		fillCombos();
		employeeIdField.setText("");
		additionalInfoField.setText("");
		identifierField.setText("");
		noteField.setText("");
		formReady = true;
		
		refreshTable();
	}

	final void onEditPersonnel(java.awt.event.ActionEvent evt) {
		// Opens the personnel list in a settings dialog with the detail pane, refresh, duplicate,
		// export, PDF and print buttons and the second filter hidden. The create button shows only
		// a plus with a tool tip.
		DetailPanel panelEinst = new DetailPanel(controller);

		PanelEinstellungListeConfig config = panelEinst.getConfig();
		config.setPanelDetailHide(true);
		config.setTabellenVariante(1);
		config.setButtonCreateKeinText(true);
		config.setButtonCreateToolTipText(controller.s("anlegen"));
		config.setButtonCreateShowPlus(true);
		config.setButtonRefreshHide(true);
		config.setButtonDublHide(true);
		config.setButtonExportHide(true);
		config.setButtonPDFHide(true);
		config.setButtonPrintHide(true);
		config.setFilter2Hide(true);
		config.setDialogSize(new Dimension(600, 600)); 

		PE_TAB panelListe = new PE_TAB(controller, panelEinst, null);
		// RowUpdateListener receives this panel; the personnel combo itself is not refilled in
		// this method.
		DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller, panelListe, new RowUpdateListener(TableSettingsPanel.this)); 
		dialog.setVisible(true);
	}
	
	/**
	 * Selects a personnel row in the combo by rebuilding its label in the same "column 6, column
	 * 7" form used by fillCombos and findPersonnelId; a null row is ignored.
	 */
	public void fillPersonnelCombo(DataboxZeile zeile) {
		if(zeile == null) {
			return;
		}
		String titel=zeile.get(6);
		if(!zeile.get(7).isEmpty()) {
			titel+=", " + zeile.get(7);
		}
		TmUtils.setComboItem(titel, personnelCombo);
	}
	
	final void onEditTypes(java.awt.event.ActionEvent evt) {
		// Opens the type list of table 4012 for editing, with the detail pane and the export, PDF
		// and print buttons hidden and the first filter shown.
		InterfacePanelEinstellungen_Detail panelEinst = new PE_TAB_Dict_Combo_Detail(controller, controller.s("typen"), 
				4012, 0, null);

		PanelEinstellungListeConfig config = panelEinst.getConfig();
		config.setPanelDetailHide(true);
		config.setButtonExportHide(true);
		config.setButtonPDFHide(true);
		config.setButtonPrintHide(true);
		config.setFilter1Hide(false);
		config.setDialogSize(new Dimension(750, 600)); 

		PE_TAB panelListe = new PE_TAB(controller, panelEinst, null);
		// ComboItemListener receives this panel; typeCombo is not refilled in this method.
		DialogEinstellungenDict dialog = new DialogEinstellungenDict(controller, panelListe, new ComboItemListener(TableSettingsPanel.this)); 
		dialog.setVisible(true);
	}
	

	/**
	 * Switches both this panel and the controller to the wait cursor; setCursorDefault undoes
	 * both, and refreshTable calls them as a pair.
	 */
	public void setCursorWait() {
		TableSettingsPanel.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		controller.setCursorWait();
	}

	public void setCursorDefault() {
		TableSettingsPanel.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		controller.setCursorDefault();
	}

	/**
	 * Runs once from the constructor, while formReady is still false. It creates filterConfig,
	 * applies the first filter and builds tableModel on the JTable for table 1111, column 0. It
	 * then wires the new, delete and edit buttons, the settings popup, and the table's popup and
	 * double click.
	 */
	private void initTable() {
		final int tabId = 1111;
		final int spalte = 0;

		final JTable tab = table;
		final JButton buttonAnlegen = newButton;
		// Tool tips are set again here from the same keys used in initTexts, and the same strings
		// are passed to setBE_und_DoppelClick below.
		final String buttonAnlegenTt = controller.s("anlegen");
		buttonAnlegen.setToolTipText(buttonAnlegenTt);
		final JButton buttonLoeschen = deleteButton;
		final String buttonLoeschenTt = controller.s("loeschen");
		buttonLoeschen.setToolTipText(buttonLoeschenTt);
		final JButton buttonAendern = editButton;
		final String buttonAendernTt = controller.s("aendern");
		buttonAendern.setToolTipText(buttonAendernTt);
		final JButton buttonEinstellungen = settingsButton;
		final String buttonEinstellungenTt = controller.s("tabelleneinstellungen");
		buttonEinstellungen.setToolTipText(buttonEinstellungenTt);
		final JLabel labelAnz = countLabel;

		// Must exist before applyFilter, which calls removeAllBedingungen on it.
		filterConfig = new PanelEinstellungListe_Filter_BenDef(controller);
		//!!! Tabelle mit var. Filter erstellen und ID der Tabelle setzen	
		applyFilter();
		// The model receives filterConfig, so later applyFilter calls change what refreshTabelle
		// shows without building a new model.
		tableModel = TmTabelle.setTabMod(controller, tabId, spalte, tab, filterConfig);

		// These listeners carry the real new, delete and edit actions. Delete and edit also
		// receive the JTable.
		buttonAnlegen.addActionListener(new AddButtonListener(TableSettingsPanel.this));
		buttonLoeschen.addActionListener(new DeleteButtonListener(TableSettingsPanel.this, tab));
		buttonAendern.addActionListener(new EditButtonListener(TableSettingsPanel.this, tab));
		
		//Einstellungssymbol
		TmTabelle.initEinstPopup(controller, buttonEinstellungen, tabId, spalte,
				tableModel, tab);

		//BE + Doppelklick
		TmTabelle.setBE_und_DoppelClick(tab,
				TmTabelle.initEinstPopup(controller, null, 
						tabId, spalte, 
						tableModel, tab), 
						buttonAnlegen, buttonAnlegenTt, buttonLoeschen, buttonLoeschenTt, buttonAendern, buttonAendernTt, 
						buttonEinstellungen, buttonEinstellungenTt);

		//Anzahl Einträge
		if(labelAnz != null) {
			// The initial count after the first filtered load; later counts are written by
			// refreshTable.
			labelAnz.setText("[" + TmZahl.getZahlToString(controller, tab.getRowCount()) + "]");
		}
	}	
}
