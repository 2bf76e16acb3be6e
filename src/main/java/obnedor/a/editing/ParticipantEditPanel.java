/*
 * Tabbed editor for one participant row, with a person tab, a photo tab and a note tab under a
 * single save button. The constructor only builds the layout and the button, and setObjToGui must
 * run before anything reads the tabs, because it is what creates them. Tabs report edits through
 * feldeGeaendert, which enables the button. save then validates, copies every tab into a row via
 * setGuiToObj, and adds or updates that row in table 1120 before refreshing the host's table and
 * tab title. The button's enabled state doubles as the unsaved-changes flag read by isClean and
 * tabEscFragen.
 */
package obnedor.a.editing;

import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;

@SuppressWarnings("serial")
public class ParticipantEditPanel extends javax.swing.JPanel implements InterfacePanel_Edit {

	private Controller controller;

	private DataboxZeile obj;
	private boolean formInitialized = false;

	private PersonEditPanel stammTab;
	private FotoPanel extraTab;
	private NotePanel noteTab;
	private InterfaceOpenReiter openReiter;
	/**
	 * Data-store table that save and tabEscClickSave add rows to or update.
	 */
	private int tableNumber = 1120;
	private int tableVariant = 0;

	private int objId;

	/**
	 * Creates new form ParticipantEditPanel
	 */
	public ParticipantEditPanel(Controller controller, InterfaceOpenReiter openReiter,
			DataboxZeile obj) {

		// Creates saveButton and tabs first, because setButtonText below uses saveButton and needs
		// controller to be assigned just before it.
		buildLayout();

		this.controller = controller;
		this.openReiter = openReiter;
		this.obj = obj;

		setButtonText();

		formInitialized = true;
	}

	public String getPanelTitelEdit() {
		// Valid only after setObjToGui has created stammTab.
		return stammTab.getName1();
	}

	public String getPanelTitelNew() {
		return controller.s("neuer_testteiln");
	}

	private void setButtonText() {
		/** Set button text */
		saveButton.setText(controller.s("speichern"));
	}

	public void setObjToGui(DataboxZeile zeile) {
		if (zeile == null) {
			// A new record takes its id from a freshly created DTO, and saving is enabled at once
			// so an untouched new form can still be stored.
			objId = controller.newDto().getId();
			saveButton.setEnabled(true);
		} else {
			objId = zeile.getId();
		}

		/** create timestamp snapshot */
		String timestamp = TmTimestamp.getCurTimeStamp();

		/** initialize tabs */
		stammTab = new PersonEditPanel(controller, this, obj, objId, timestamp);
		tabs.add(PersonEditPanel.generalLabel, stammTab);

		/** initialize extra fields */
		extraTab = new FotoPanel(controller, this, obj, objId, timestamp);
		tabs.add(FotoPanel.title, extraTab);

		/** initialize note fields */
		noteTab = new NotePanel(controller, this, obj, objId, timestamp);
			// NotePanel.label is assigned inside that panel's constructor, so this read must come
			// after the construction.
			tabs.add(NotePanel.label, noteTab);

		initDefaults();
	}

	public void setGuiToObj(final DataboxZeile zeile) {
		// An id of 0 leaves the row's own id untouched.
		if (objId != 0)
			zeile.setId(objId);

		// Each tab writes its own columns into the same row; the note tab writes column 11.
		stammTab.saveToZeile(zeile);
		extraTab.updateZeile(zeile);
		noteTab.saveNote(zeile);
	}

	public boolean sindEingabenKorrekt() {
		/** Check fields that can be problematic right away to prevent unnecessary save attempts */
		if (!stammTab.validateInput())
			return false;

		/** check entered data */
		FehlerMeldungController fm = new FehlerMeldungController(controller);
		// Reached only when the person tab's own check has passed; the error controller shows its
		// message before this returns false.
		if (fm.istFehlerhaft()) {
			fm.showFehlermeldung();
			return false;
		}
		return true;
	}

	public void initDefaults() {
		new JPanel().getForeground();
	}

	private void buildLayout() {

		tabs = new JTabbedPane();
		saveButton = new JButton();

		saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png"))); // NOI18N
		saveButton.setText("Speichern");
		// Stays disabled until feldeGeaendert(0) enables it, or until setObjToGui does so for a
		// new record.
		saveButton.setEnabled(false);
		saveButton.addActionListener(new SaveActionListener(this));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(tabs, GroupLayout.DEFAULT_SIZE, 929, Short.MAX_VALUE)
				.addGroup(
						layout.createSequentialGroup().addContainerGap().addComponent(saveButton)
								.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addContainerGap().addComponent(saveButton)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(tabs, GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)));
	}

	// Buttonlistener
	final void onSaveClicked(ActionEvent evt) {
		save();
	}

	public void save() {
		/** check entered data */
		if (!sindEingabenKorrekt())
			return;

		// Validation failures return before this point, so that path never has to reset the
		// cursor.
		controller.setCursorWait();

		// The first save of a new record inserts a fresh DTO and keeps it as obj, so later saves
		// take the update branch.
		if (obj == null) {
			DataboxZeile zeile = controller.newDto();
			setGuiToObj(zeile);
			controller.getData().add(tableNumber, zeile);

			/** take the new object */
			obj = zeile;
		} else {
			setGuiToObj(obj);
			controller.getData().updateTabelle(tableNumber, obj);
		}

		/**
		 * refresh table and tab title
		 */
		openReiter.refreshTabelle(null);
		// The tab title is taken from the person tab's name after the save.
		openReiter.refreshTabName(this, getPanelTitelEdit());

		saveButton.setEnabled(false);
		controller.setCursorDefault();

		initDefaults();
	}

	public boolean isClean() {
		return !saveButton.isEnabled();
	}

	public JPanel getPanel() {
		return this;
	}

	public boolean tabEscFragen() {
		return saveButton.isEnabled();
	}

	public String tabFrageTitle() {
		return controller.s("bestaetigung");
	}

	public String tabFrageMess() {
		return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
	}

	/**
	 * Stores the data the same way as save, but sets no wait cursor, does not refresh the tab
	 * title, and does not keep an inserted new row as obj.
	 */
	public boolean tabEscClickSave() {
		if (!sindEingabenKorrekt())
			return false;

		if (obj == null) {
			DataboxZeile zeile = controller.newDto();
			setGuiToObj(zeile);
			controller.getData().add(tableNumber, zeile);
		} else {
			setGuiToObj(obj);
			controller.getData().updateTabelle(tableNumber, obj);
		}

		/**
		 * refresh table
		 */
		openReiter.refreshTabelle(null);
		saveButton.setEnabled(false);
		return true;
	}

	public void tabEscClickCancel() {
	}

	public void feldeGeaendert(int curType) {
		// Code 0 marks a field edit and enables saving, and code 10 only renames the host tab from
		// the person tab's name; any other code does nothing.
		if (curType == 0) {
			saveButton.setEnabled(true);
		} else if (curType == 10) {
			if (openReiter != null)
				openReiter.refreshTabName(getPanel(), getPanelTitelEdit());
		}
	}

	public void setEnterKeyListener(IListener listener) {
	}

	public boolean isFormInitialisiert() {
		return formInitialized;
	}

	public void tabClose(int selectedRow) {
		openReiter.tabClose(selectedRow);
	}

	public DataboxZeile getObj() {
		return obj;
	}

	private JButton saveButton;
	private JTabbedPane tabs;

}
