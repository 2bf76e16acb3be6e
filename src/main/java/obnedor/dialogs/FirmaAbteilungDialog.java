/*
 * Modal dialog that creates or edits one row pairing a firma, chosen from a combo box filled from
 * a dictionary table, with a free-text abteilung, and stores it in table tableNr. The constructor
 * builds the widgets, fills captions and the combo, then loads the given row, or reserves a fresh
 * id when the row is null; fillTexts must run before loadRow so the combo already holds items to
 * select. Saving validates, inserts or updates the row, notifies the listener and hides the
 * dialog, while the folder button opens a dictionary picker whose FirmaUpdateListener writes the
 * choice back into the combo.
 */
package obnedor.dialogs;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

public class FirmaAbteilungDialog extends JDialog implements  TmListenersInterface {
	
	/**
	 * Dictionary table whose columns 1 and 2 populate the firma combo.
	 */
	private int comboTableNr;
	/**
	 * Table that receives saved rows and is scanned for duplicate firma and abteilung pairs.
	 */
	private int tableNr;
	private Controller controller;
	/**
	 * Row being edited; null means create mode, and stays null until save builds and adds a new
	 * row.
	 */
	private DataboxZeile row;
	/**
	 * Id of the edited row, or in create mode the id of a fresh dto; validation skips the row with
	 * this id and save gives it to the new row.
	 */
	private int rowId;
	private IListener listener;
	/**
	 * False throughout construction and while FirmaUpdateListener writes the combo, true
	 * otherwise; exposed through isFormInitialisiert.
	 */
	boolean formInitialisiert=false;
	/**
	 * Firma value to force; when non-null the combo and the folder button are disabled so the
	 * firma cannot be changed.
	 */
	private String  preselected;
	
    /** Creates new form FirmaAbteilungDialog */
    public FirmaAbteilungDialog(Controller controller, DataboxZeile row,int comboTableNr, int tableNr, IListener listener,String preselected) {
        // Modal to the controller's GUI window; initComponents has to come first because every
        // later step touches the widgets it creates.
        super(controller.getGui(),true);
        initComponents();
        this.controller = controller;
        this.row = row;
        this.comboTableNr = comboTableNr;
        this.tableNr = tableNr;

        this.listener = listener;
        this.preselected = preselected;
        
        TmUtils.setEscListener(this);
        TmUtils.setDialogPosition(this);
        fillTexts();
        loadRow();
        afterCreate();
        // Set last so the flag stays false during all of the setup above.
        formInitialisiert = true;
    }
    
    /**
     * Replaces the design-time captions with localized strings and picks the title by mode,
     * anrede-free: anlegen when creating, aendern when editing.
     */
    private void fillTexts() {
    	firmaLabel.setText(controller.s("firma") + ":");
    	abteilungLabel.setText(controller.s("abteilung")+":");
    	cancelButton.setText(controller.s("abbrechen"));
		saveButton.setText(controller.s("speichern"));
		if (row == null) { 
			setTitle(controller.s("anlegen"));
		} else {
			setTitle(controller.s("aendern"));
		}
		// Repopulates the combo from columns 1 and 2 of comboTableNr, discarding the placeholder
		// items set in initComponents.
		Databox_Combobox.fillComboAusDatabox(controller, firmaCombo, comboTableNr, 1, 2);


		
		// Clears the design-time placeholder text; loadRow refills it in edit mode.
		abteilungField.setText("");
		// a preselected firma locks the firma selection
		if (preselected != null) {
			// loadRow runs after this, so an edited row carrying a different firma overrides the
			// preselected one in the combo, although the combo stays disabled.
			TmUtils.setComboItem(preselected, firmaCombo);
			firmaCombo.setEnabled(false);
			folderButton.setEnabled(false);
		}
	}

	/**
	 * In create mode only reserves an id; in edit mode copies column 2 into the combo and column 4
	 * into the text field.
	 */
	private void loadRow() {
		if (row == null) {
			// The fresh dto is used only for its id; save later creates another dto and assigns it
			// this id.
			rowId = controller.newDto().getId();
			return;
		}
		rowId = row.getId();

		TmUtils.setComboItem(row.get(2), firmaCombo);
		abteilungField.setText(row.get(4));
	}
	
	/**
	 * Writes the combo value to column 2 and the text to column 4; row must already exist, which
	 * is why save creates it before calling this in create mode.
	 */
	private void storeRow() {
		row.set(2, TmUtils.getComboValue(firmaCombo));
		row.set(4, abteilungField.getText());
	}
	
	/**
	 * Collects every problem before showing them together: an empty firma, an empty abteilung, and
	 * a firma and abteilung pair already present in another row. For example, if row 7 holds firma
	 * A and abteilung IT, saving row 9 as A and IT reports a duplicate, while saving row 7
	 * unchanged does not, since its own id is skipped.
	 */
	private boolean validateInput() {
		FehlerMeldungController fehlerMeldungController = new FehlerMeldungController(controller);
		if (TmUtils.getComboValue(firmaCombo).isEmpty()) {fehlerMeldungController.addFehlerLeeresFeld(controller.s("firma")); }
		fehlerMeldungController.checkGuiStringLeer(abteilungField ,  controller.s("abteilung"));	
		//check unique
		List<DataboxZeile> zeilen = controller.getData().getTabelle(tableNr, 0).getZeilen();
		for (DataboxZeile zeile : zeilen) {
			if (zeile.getId() != rowId) {	
				// Both comparisons use String.equals, so they are exact and case-sensitive: IT and
				// it count as different.
				if ( zeile.get(2).equals( TmUtils.getComboValue(firmaCombo) )) 
					if ( zeile.get(4).equals( abteilungField.getText() )) {
						fehlerMeldungController.addFehler(controller.s("das_objekt_ist_bereits_hinzugefuegt."));								
					}
			}
		}
		
		// Returns false with the messages shown, which keeps the dialog open in save.
		if ( fehlerMeldungController.istFehlerhaft() ) {
			fehlerMeldungController.showFehlermeldung();
			return false;
		}
		return true;
	}	

	private void afterCreate() {
	}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the widgets and GroupLayout; the captions, combo items and field text set here
        // are placeholders that fillTexts and loadRow overwrite.
        cancelButton = new JButton();
        saveButton = new JButton();
        formPanel = new JPanel();
        firmaLabel = new JLabel();
        firmaCombo = new JComboBox();
        folderButton = new JButton();
        abteilungLabel = new JLabel();
        abteilungField = new JTextField();

        // Closing the window disposes the dialog, whereas cancel and save only hide it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
        cancelButton.setText("Abbrechen");
        cancelButton.addActionListener(new CancelButtonRelay(this));

        saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
        saveButton.setText("Speichern");
        // SaveButtonRelay and FolderButtonRelay call back into onSave and onSelectFirma on this
        // dialog.
        saveButton.addActionListener(new SaveButtonRelay(this));

        firmaLabel.setText("Firma:");

        firmaCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        folderButton.setIcon(new ImageIcon(getClass().getResource("/16_16/folder16.png")));
        folderButton.addActionListener(new FolderButtonRelay(this));

        abteilungLabel.setText("Abteilung:");

        abteilungField.setText("jTextField1");

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // Labels share one right-aligned column; the combo stretches and the folder button keeps a
        // fixed 28-pixel width beside it.
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(abteilungLabel)
                    .addComponent(firmaLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addComponent(firmaCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(folderButton, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                    .addComponent(abteilungField))
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(folderButton)
                    .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(firmaLabel)
                        .addComponent(firmaCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(abteilungLabel)
                    .addComponent(abteilungField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Save and cancel sit right-aligned below the form panel, which takes all remaining space.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(158, Short.MAX_VALUE)
                .addComponent(saveButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
            .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancelButton)
                    .addComponent(saveButton))
                .addContainerGap())
        );

        pack();
    }

 /**
  * Only hides the dialog; nothing is written and the listener is not called.
  */
 final void onCancel(ActionEvent evt) {
     setVisible(false);
     }

    final void onSave(ActionEvent evt) {
        save();
    }

    /**
     * Opens a single-selection picker over table 4091 variant 1 at 600 by 700 pixels; the picked
     * row reaches FirmaUpdateListener, which selects its firma in the combo.
     */
    final void onSelectFirma(ActionEvent evt) {


        InterfaceFuerDict firmen =     new DictSelection(controller, 4091, 1);
        firmen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DialogSelectAusDict diaSelectAusDict = new DialogSelectAusDict(controller, firmen, new FirmaUpdateListener(this) );
        // Gives the selection list a back-reference to the dialog hosting it.
        firmen.setParentDialog(diaSelectAusDict);
        diaSelectAusDict.setDialogDimension(new Dimension(600,700));
        diaSelectAusDict.showDia();

    }

	public boolean isFormInitialisiert() {
		return formInitialisiert;
	}

	/**
	 * Treats button id 0 as a save request; any other id is ignored.
	 */
	@Override
	public void feldeGeaendert(int button_id) {
		if (button_id == 0) {
			save();
		}
		
	}

	/**
	 * If validation fails nothing is written and the dialog stays open. In create mode a new dto
	 * receives the reserved rowId before its fields are stored and it is added; in edit mode the
	 * existing row is stored and the table updated. The listener then receives the saved row
	 * before the dialog hides.
	 */
	private void save() {
		if (validateInput()) {
	if (row == null) {
		row = controller.newDto();
		row.setId(rowId);
		storeRow();
		controller.getData().add(tableNr, row);
	} else {
		storeRow();
		controller.getData().updateTabelle(tableNr, row);
	}
	listener.updateListener(row);
	
	setVisible(false);
}
		
	}

    // Variables declaration
    private JTextField abteilungField;
    private JLabel abteilungLabel;
    private JButton cancelButton;
    /**
     * Package-private so FirmaUpdateListener can set the selection from outside.
     */
    JComboBox firmaCombo;
    private JLabel firmaLabel;
    private JPanel formPanel;
    private JButton folderButton;
    private JButton saveButton;
    // End of variables declaration

}
