/*
 * Modal dialog that shows the table's day count, three column widths, the width of the other
 * columns and the row height, read from the controller's settings, and writes them back on apply.
 * The constructor builds and lays out the widgets, centres the dialog, sets label texts through
 * controller.s and fills the fields, then attaches change listeners. The apply button starts
 * disabled, feldeGeaendert enables it, and a successful apply disables it again. Applying parses
 * all six fields before storing any of them, then asks the calendar panel to refresh its view.
 */
package obnedor.testung;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;

public class TableSettingsDialog extends JDialog implements TmListenersInterface {


	/**
	 * Set to true only as the last constructor step, so it stays false while initComponents and
	 * loadSettings put text into the fields; isFormInitialisiert returns it.
	 */
	private boolean initialised = false;
	private Controller controller;
	/**
	 * Static, so all instances share it; applyLabels resets it to an empty string each time a
	 * dialog is constructed.
	 */
	public static String lastStatus;
	/**
	 * Panel whose updateView is called once the new settings have been stored.
	 */
	private TestCalendarPanel calendarPanel;



	/**
	 * The order matters: initComponents comes first because every later step touches its widgets,
	 * and its final pack() gives the size that initPosition centres. The controller is assigned
	 * before applyLabels, which reads texts and settings through it. Listeners are attached only
	 * after loadSettings has filled the fields, so that initial filling happens before any
	 * listener exists.
	 */
	public TableSettingsDialog(Controller controller, TestCalendarPanel calendarPanel) {
		// Uses whatever controller.getGui() returns as the owner and passes true for modality, so
		// the dialog blocks input to that owner while shown.
		super(controller.getGui(), true);
		initComponents();
		this.controller = controller;
		this.calendarPanel = calendarPanel;

		initPosition();
		applyLabels();
		initChangeListeners();
		initialised = true;
	}

	/**
	 * Replaces the hard-coded German texts from initComponents with strings fetched by key through
	 * controller.s, adding a colon to each field label. The TitledBorder casts hold because
	 * initComponents gives all three panels titled borders; any other border type would throw
	 * ClassCastException.
	 */
	private void applyLabels() {
		lastStatus = "";
		this.setTitle(controller.s("einstellungen"));
		((TitledBorder) timeAxisPanel.getBorder()).setTitle(controller.s("zeitachse"));
		dayCountLabel.setText(controller.s("anzahl_der_tage") + ":");
		((TitledBorder) widthPanel.getBorder()).setTitle(controller.s("breite"));
		column1Label.setText(controller.s("spalte_1") + ":");
		column2Label.setText(controller.s("spalte_2") + ":");
		column3Label.setText(controller.s("spalte_3") + ":");
		otherColumnsLabel.setText(controller.s("andere_spalten") + ":");
		((TitledBorder) heightPanel.getBorder()).setTitle(controller.s("hoehe"));
		rowHeightLabel.setText(controller.s("zeilenhoehe") + ":");
		closeButton.setText(controller.s("schliessen"));
		applyButton.setText(controller.s("anwenden"));

		loadSettings();
	}

	/**
	 * Each stored setting string goes to TmUtils.pars together with an int default: 19 days,
	 * column widths 100, 150 and 120, 15 for the other columns and 22 for row height. The returned
	 * int is joined to an empty string so setText gets its decimal text, replacing the
	 * placeholders from initComponents.
	 */
	private void loadSettings() {
		String numDaysRaw = controller.getEinstellung("tab.res.anz");
		int numDaysFb = 19;
		String col1Raw = controller.getEinstellung("tab.res.col1");
		int col1Fb = 100;
		String col2Raw = controller.getEinstellung("tab.res.col2");
		int col2Fb = 150;
		String col3Raw = controller.getEinstellung("tab.res.col3");
		int col3Fb = 120;
		String otherColsRaw = controller.getEinstellung("tab.res.colrest");
		int otherColsFb = 15;
		String lineHeightRaw = controller.getEinstellung("tab.res.colhoch");
		int lineHeightFb = 22;
		dayCountField.setText("" + TmUtils.pars(numDaysRaw, numDaysFb));
		column1Field.setText("" + TmUtils.pars(col1Raw, col1Fb));
		column2Field.setText("" + TmUtils.pars(col2Raw, col2Fb));
		column3Field.setText("" + TmUtils.pars(col3Raw, col3Fb));
		otherColumnsField.setText("" + TmUtils.pars(otherColsRaw, otherColsFb));
		rowHeightField.setText("" + TmUtils.pars(lineHeightRaw, lineHeightFb));
	}

	private void initComponents() {
		widthPanel = new javax.swing.JPanel();
		column1Label = new javax.swing.JLabel();
		column2Label = new javax.swing.JLabel();
		otherColumnsLabel = new javax.swing.JLabel();
		column1Field = new javax.swing.JTextField();
		column2Field = new javax.swing.JTextField();
		otherColumnsField = new javax.swing.JTextField();
		column3Field = new javax.swing.JTextField();
		column3Label = new javax.swing.JLabel();
		closeButton = new javax.swing.JButton();
		applyButton = new javax.swing.JButton();
		timeAxisPanel = new javax.swing.JPanel();
		dayCountLabel = new javax.swing.JLabel();
		dayCountField = new javax.swing.JTextField();
		heightPanel = new javax.swing.JPanel();
		rowHeightLabel = new javax.swing.JLabel();
		rowHeightField = new javax.swing.JTextField();

		// Closing from the window frame disposes the dialog, whereas onCloseClicked only hides it.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		widthPanel.setBorder(BorderFactory.createTitledBorder("Breiten"));

		column1Label.setText("Spalte 1:");

		column2Label.setText("Spalte 2:");

		otherColumnsLabel.setText("Andere Spalten:");

		// Placeholder text; loadSettings overwrites all six fields before the constructor returns.
		column1Field.setText("jTextField1");

		column2Field.setText("jTextField2");

		otherColumnsField.setText("jTextField3");

		column3Field.setText("jTextField6");
		column3Label.setText("Spalte 3:");

		javax.swing.GroupLayout widthPanelLayout = new javax.swing.GroupLayout(widthPanel);
		widthPanel.setLayout(widthPanelLayout);
		// Labels sit in one right-aligned column and the fields in a second. The leading gap may
		// grow up to Short.MAX_VALUE, and the field group is created non-resizable, so the four
		// fields are laid out at one common width.
		widthPanelLayout.setHorizontalGroup(widthPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(widthPanelLayout.createSequentialGroup().addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addGroup(widthPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(column2Label, javax.swing.GroupLayout.Alignment.TRAILING).addComponent(column1Label, javax.swing.GroupLayout.Alignment.TRAILING).addComponent(column3Label, javax.swing.GroupLayout.Alignment.TRAILING).addComponent(otherColumnsLabel, javax.swing.GroupLayout.Alignment.TRAILING))
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addGroup(widthPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false).addComponent(otherColumnsField, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE).addComponent(column3Field, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE).addComponent(column2Field, GroupLayout.DEFAULT_SIZE, 45, Short.MAX_VALUE).addComponent(column1Field, javax.swing.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
						.addContainerGap()));
		// Each row is a baseline group, so a label's text lines up with the text inside its field.
		widthPanelLayout.setVerticalGroup(widthPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(widthPanelLayout.createSequentialGroup().addContainerGap()
				.addGroup(widthPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(column1Label).addComponent(column1Field, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(widthPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(column2Label).addComponent(column2Field, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(widthPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(column3Field, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(column3Label)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(widthPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(otherColumnsField, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE).addComponent(otherColumnsLabel)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		closeButton.setText("Schließen");
		// Clicks are handled through a PrimaryActionListener constructed with this dialog.
		closeButton.addActionListener(new PrimaryActionListener(this));

		applyButton.setText("Anwenden");
		// Stays disabled until a field change reaches feldeGeaendert, so nothing can be applied
		// before a value is edited.
		applyButton.setEnabled(false);
		applyButton.addActionListener(new SecondaryActionListener(this));

		timeAxisPanel.setBorder(BorderFactory.createTitledBorder("Zeitachse"));

		dayCountLabel.setText("Anzahl der Tage:");

		dayCountField.setText("jTextField5");

		javax.swing.GroupLayout timeAxisPanelLayout = new javax.swing.GroupLayout(timeAxisPanel);
		timeAxisPanel.setLayout(timeAxisPanelLayout);
		// The day count field is fixed at a preferred width of 39 pixels; the trailing gap takes
		// any extra width.
		timeAxisPanelLayout.setHorizontalGroup(timeAxisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(timeAxisPanelLayout.createSequentialGroup().addContainerGap().addComponent(dayCountLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(dayCountField, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		timeAxisPanelLayout.setVerticalGroup(timeAxisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(timeAxisPanelLayout.createSequentialGroup().addContainerGap().addGroup(timeAxisPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(dayCountLabel).addComponent(dayCountField, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		heightPanel.setBorder(BorderFactory.createTitledBorder("Höhen"));

		rowHeightLabel.setText("Zeilenhöhe:");

		rowHeightField.setText("jTextField4");

		javax.swing.GroupLayout heightPanelLayout = new javax.swing.GroupLayout(heightPanel);
		heightPanel.setLayout(heightPanelLayout);
		// Same arrangement as the time axis panel, with the row height field fixed at 48 pixels.
		heightPanelLayout.setHorizontalGroup(heightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(heightPanelLayout.createSequentialGroup().addContainerGap().addComponent(rowHeightLabel).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED).addComponent(rowHeightField, javax.swing.GroupLayout.PREFERRED_SIZE, 48, javax.swing.GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		heightPanelLayout.setVerticalGroup(heightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(heightPanelLayout.createSequentialGroup().addContainerGap().addGroup(heightPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(rowHeightLabel).addComponent(rowHeightField, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// Only heightPanel stretches to the full width. The other two panels and the button row,
		// with apply left of close, keep their preferred widths, and a gap of 0 up to
		// Short.MAX_VALUE absorbs the rest.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(heightPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(timeAxisPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(widthPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGroup(layout.createSequentialGroup().addComponent(applyButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(closeButton))).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
		// Panels stack top to bottom as time axis, widths and heights, then the two buttons on a
		// shared baseline.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(timeAxisPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(widthPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(heightPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(closeButton).addComponent(applyButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Sizes the dialog to its preferred layout; initPosition uses this size to centre it.
		pack();
	}

	private javax.swing.JButton applyButton;
	private javax.swing.JButton closeButton;
	private javax.swing.JTextField column1Field;
	private javax.swing.JLabel column1Label;
	private javax.swing.JTextField column2Field;
	private javax.swing.JLabel column2Label;
	private javax.swing.JTextField column3Field;
	private javax.swing.JLabel column3Label;
	private javax.swing.JTextField dayCountField;
	private javax.swing.JLabel dayCountLabel;
	private javax.swing.JPanel heightPanel;
	private javax.swing.JTextField otherColumnsField;
	private javax.swing.JLabel otherColumnsLabel;
	private javax.swing.JTextField rowHeightField;
	private javax.swing.JLabel rowHeightLabel;
	private javax.swing.JPanel timeAxisPanel;
	private javax.swing.JPanel widthPanel;


	/**
	 * Only hides the dialog, so its field values and the apply button's state remain for a later
	 * setVisible(true).
	 */
	final void onCloseClicked(ActionEvent evt) {
		setVisible(false);
	}

	/**
	 * All six fields are parsed before any setting is written, so one bad entry such as "", "12a",
	 * " 5" or "3000000000" throws NumberFormatException and nothing is stored. The catch takes
	 * every exception, including any from setEinstellung or updateView, and reports it through
	 * showUnerwartetenFehler; the apply button then stays enabled.
	 */
	final void onApplyClicked(ActionEvent evt) {
		try {
			int daysNum = Integer.parseInt(dayCountField.getText());
			int col1 = Integer.parseInt(column1Field.getText());
			int col2 = Integer.parseInt(column2Field.getText());
			int col3 = Integer.parseInt(column3Field.getText());
			int otherCol = Integer.parseInt(otherColumnsField.getText());
			int lineHeight = Integer.parseInt(rowHeightField.getText());
			controller.setEinstellung("tab.res.anz", daysNum);
			controller.setEinstellung("tab.res.col1", col1);
			controller.setEinstellung("tab.res.col2", col2);
			controller.setEinstellung("tab.res.col3", col3);
			controller.setEinstellung("tab.res.colrest", otherCol);
			controller.setEinstellung("tab.res.colhoch", lineHeight);
			// Runs only after all six values are stored, so the panel sees the complete new set.
			calendarPanel.updateView();
			// Reached only if everything above succeeded; the next field edit enables it again.
			applyButton.setEnabled(false);
		} catch (Exception ex) {
			controller.showUnerwartetenFehler();
		}
	}

	private void initPosition() {
		registerEscapeKey();
		// Centres on the default toolkit's screen size: a 1920x1080 screen and a 300x200 dialog
		// give the location (810, 440). A dialog larger than the screen gets negative coordinates.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);
	}

	private void registerEscapeKey() {
		HideWindowListener escListener = new HideWindowListener(this);
		// Escape with no modifiers; WHEN_IN_FOCUSED_WINDOW makes the action fire whichever
		// component inside the dialog has focus.
		KeyStroke escKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		this.getRootPane().registerKeyboardAction(escListener, escKey, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * Each field is registered with this dialog as the TmListenersInterface callback and index 0;
	 * feldeGeaendert ignores the index, so any field edit enables applying.
	 */
	private void initChangeListeners() {
		TmListeners.initListener(this, column1Field, 0);
		TmListeners.initListener(this, column2Field, 0);
		TmListeners.initListener(this, column3Field, 0);
		TmListeners.initListener(this, otherColumnsField, 0);
		TmListeners.initListener(this, rowHeightField, 0);
		TmListeners.initListener(this, dayCountField, 0);
	}

	public boolean isFormInitialisiert() {
		return initialised;
	}

	@Override
	public void feldeGeaendert(int indexKomponente) {
		applyButton.setEnabled(true);
	}
}
