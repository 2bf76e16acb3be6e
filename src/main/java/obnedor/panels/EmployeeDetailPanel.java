/*
 * Shows one employee row, read-only, inside a list-driven settings screen. The list side calls
 * showDataboxZeile with the selected rows, and the panel copies the first row's columns into
 * non-editable fields, a notes area and created and updated date and time labels. The constructor
 * must build the components before fillLabels localizes the captions through controller.s and
 * blanks every value; configureList fills the config that getConfig hands to the list. A photo is
 * looked up in a second table by the row's id and drawn through ScalablePane, and
 * getPanelEinstellung_Edit supplies a new EmployeeEditPanel for editing.
 */
package obnedor.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.images.ScalablePane;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmZeit;

/**
 * Implements InterfacePanelEinstellungen_Detail, so the list framework can ask it for its config,
 * hand it the list panel, push selected rows to it and get an edit panel from it.
 */
public class EmployeeDetailPanel extends javax.swing.JPanel implements InterfacePanelEinstellungen_Detail {



	private Controller controller;
	private PanelEinstellungListe listPanel;
	/**
	 * Created with the panel and filled once by configureList; getConfig returns this same
	 * instance each time.
	 */
	private PanelEinstellungListeConfig config=new PanelEinstellungListeConfig();
	/**
	 * Row on display, or null when nothing is selected. It is set only by showDataboxZeile and
	 * read by fillLabels to decide between a blank image and the row's content.
	 */
	private DataboxZeile currentRow;
	private boolean initialized=false;
	
	
	
	
	
	public EmployeeDetailPanel(Controller controller) {
		this.controller = controller;
		// Must run first, because fillLabels writes into the labels and fields created here;
		// before this call they are still null and would throw NullPointerException.
		initComponents();
		fillLabels();
		configureList();
		initialized=true;
	}
	
	
	
	private void configureList() {
		// The tree caption is the localized plural string. Multi-select means showDataboxZeile may
		// receive several rows at once, of which only the first is shown.
		config.setJtreeName(controller.s("mitarbeiter_plural"));
		config.setJtreeIcon("16_16/kunden_16_16.png");
		config.setTabelleNummer(1100);
		config.setTabellenVariante(0);
		config.setFilter1Hide(false);
		config.setFilter2Hide(false);
		config.setMultiSelect(true);
		config.setFeldNoDel(6);
		
		
		
	}
	
	
	

	/**
	 * Each call builds a new edit panel with no tab handler and no row. The row arrives later
	 * through its setObjToGui, where null makes it draw a new id from controller.newDto().
	 */
	public InterfacePanel_Edit getPanelEinstellung_Edit() {
		return new EmployeeEditPanel(controller,null, null);
	}

	
	

	
	/**
	 * Replaces the design-time captions from initComponents with localized ones, each a key's text
	 * plus a colon. It also blanks every value, so nothing from an earlier row stays visible.
	 */
	private void fillLabels() {
		salutationLabel.setText(controller.s("anrede")+":");
		nameLabel.setText(controller.s("name1")+":");
		firstNameLabel.setText(controller.s("name2")+":");
		extraNameLabel.setText(controller.s("name3")+":");
		birthDateLabel.setText(controller.s("geburtsdatum")+":");
		birthPlaceLabel.setText(controller.s("geburtsort")+":");
		numberLabel.setText(controller.s("nummer")+":");
		createdLabel.setText(controller.s("createdt")+":");
		updatedLabel.setText(controller.s("geaendert")+":");		
		notesLabel.setText(controller.s("interne_notiz")+":");

		name1Field.setText("");
		name2Field.setText("");
		name3Field.setText("");
		birthDateField.setText("");
		birthPlaceField.setText("");
		salutationField.setText("");
		numberField.setText("");
		createdDateLabel.setText("");
		createdTimeLabel.setText("");
		updatedDateLabel.setText("");
		updatedTimeLabel.setText("");
		notesArea.setText("");
		
		// With no row, the photo lookup runs with id -1. That matches only a file row whose first
		// column is "-1", and when none does, the image panel is simply emptied. During
		// construction currentRow is always null, so this branch is taken.
		if(currentRow==null) {
			loadImage(this.imagePanel, 1112, -1);
		}
		else {
			fillFromRow(currentRow);
		}
	}

	/**
	 * Copies columns by fixed index: 4 number, 5 salutation, 6 to 8 the three name fields, 9 birth
	 * date, 10 birth place, 12 notes, 0 created timestamp and 2 updated timestamp. Fields are
	 * overwritten here, not cleared first.
	 */
	private void fillFromRow(DataboxZeile zeile) {
		if(zeile==null) {
			return;
		}
		name1Field.setText(zeile.get(6));
		name2Field.setText(zeile.get(7));
		name3Field.setText(zeile.get(8));
		// Column 9 holds the date in database form, and TmDatum.dbToGui turns it into the display
		// format the controller uses.
		birthDateField.setText(TmDatum.dbToGui(controller, zeile.get(9)));
		birthPlaceField.setText(zeile.get(10));
		salutationField.setText(zeile.get(5));
		numberField.setText(zeile.get(4));
		notesArea.setText(zeile.get(12));
		// One timestamp column feeds two labels: the date through TmDatum and the time through
		// TmZeit in the controller's long time format; column 2 is handled the same way below.
		createdDateLabel.setText(TmDatum.getGuiDatumAusTS(controller,zeile.get(0)));
		createdTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), zeile.get(0)));
		updatedDateLabel.setText(TmDatum.getGuiDatumAusTS(controller,zeile.get(2)));
		updatedTimeLabel.setText(TmZeit.getGuiZeitAusTS(controller.getFormatTmZeitLang(), zeile.get(2)));
		// The row's id is the key for finding its photo in table 1112.
		loadImage(this.imagePanel, 1112, zeile.getId());
	}
	
	
	// Shows the first image file ("J") of the given person from the file table
	private void loadImage(JPanel targetPanel, int fileTableNo, int personalId) {
		// Stays empty unless a matching file row is found, and an empty path skips loading and
		// leaves the panel blank.
		String imagePath="";
		// Variant 0 of the table is scanned in order. Column 0 must equal the id as text (id 42
		// matches "42") and column 7 must be "J". The first hit wins, and its column 3 is used as
		// a path relative to the controller's image directory.
		for(DataboxZeile zeile: controller.getData().getTabelle(fileTableNo, 0).getZeilen()) {
			if(zeile.get(0).equals(personalId+"")&&zeile.get(7).equals("J")) {
				imagePath=zeile.get(3);
				break;
			}
		}
		// The BorderLayout replaces the one-cell grid from initComponents, so the photo added
		// without a constraint goes to CENTER and fills the cell. removeAll drops the previous
		// photo, so switching rows never stacks images.
		targetPanel.setLayout(new BorderLayout());
		targetPanel.removeAll();

		if(!imagePath.isEmpty()) {
			try {
				// For example, image directory "images" and column value "a.jpg" become
				// "images/a.jpg" where the separator is a slash.
				imagePath=controller.getImageVerz()+File.separator+imagePath;
				BufferedImage image=ImageIO.read(new File(imagePath));
				targetPanel.add(new ScalablePane(image));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		// Forces the changed panel to be redrawn right away instead of waiting for the next layout
		// pass.
		targetPanel.repaint();
		targetPanel.updateUI();
		targetPanel.paintAll(targetPanel.getGraphics());
	}
	


	@SuppressWarnings("unchecked")
    private void initComponents() {
		
		
		this.imagePanel=new JPanel();

        formPanel = new JPanel();
        nameLabel = new JLabel();
        firstNameLabel = new JLabel();
        extraNameLabel = new JLabel();
        name1Field = new JTextField();
        name2Field = new JTextField();
        name3Field = new JTextField();
        birthDateLabel = new JLabel();
        birthDateField = new JTextField();
        birthPlaceLabel = new JLabel();
        birthPlaceField = new JTextField();
        numberLabel = new JLabel();
        salutationLabel = new JLabel();
        salutationField = new JTextField();
        numberField = new JTextField();
        notesPanel = new JPanel();
        notesLabel = new JLabel();
        notesScrollPane = new JScrollPane();
        notesArea = new JTextArea();
        timestampPanel = new JPanel();
        timestampContentPanel = new JPanel();
        createdLabel = new JLabel();
        createdDateLabel = new JLabel();
		createdTimeLabel = new JLabel();
        updatedTimeLabel = new JLabel();
		updatedDateLabel = new JLabel();
        updatedLabel = new JLabel();

        // Minimum, maximum and preferred are all 1044 by 200, which fixes the size. The 1 by 4
        // grid splits it into four equal columns of about 261 pixels, filled in add order: image,
        // form, notes, timestamps.
        setMaximumSize(new Dimension(1044, 200));
        setMinimumSize(new Dimension(1044, 200));
        setPreferredSize(new Dimension(1044, 200));
        setLayout(new GridLayout(1, 4));

        // loadImage later swaps this for a BorderLayout before it adds the photo.
        imagePanel.setLayout(new GridLayout(1, 1));
        add(imagePanel);

        // Design-time captions; fillLabels replaces them with localized text right after
        // construction.
        nameLabel.setText("Name:");

        firstNameLabel.setText("Vorname:");

        extraNameLabel.setText("Zusatzname:");

        // Every value field is read-only, because this panel only displays; editing happens in the
        // panel from getPanelEinstellung_Edit.
        name1Field.setEditable(false);

        name2Field.setEditable(false);

        name3Field.setEditable(false);

        birthDateLabel.setText("Gebirtsdatum:");

        birthDateField.setEditable(false);

        birthPlaceLabel.setText("Geburtsort:");

        birthPlaceField.setEditable(false);

        numberLabel.setText("Nummer:");

        salutationLabel.setText("Anrede:");

        salutationField.setEditable(false);

        numberField.setEditable(false);

        // Two columns: right-aligned captions and left-aligned fields. Birth date, at 74 px,
        // shares its row with the birth place caption and field, while the salutation field keeps
        // 176 px and a flexible gap takes the rest of the width.
        GroupLayout formLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formLayout);
        formLayout.setHorizontalGroup(
            formLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(salutationLabel)
                    .addComponent(numberLabel)
                    .addComponent(birthDateLabel)
                    .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(extraNameLabel)
                        .addComponent(firstNameLabel, GroupLayout.Alignment.TRAILING)
                        .addComponent(nameLabel, GroupLayout.Alignment.TRAILING)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(name1Field)
                    .addComponent(name2Field)
                    .addComponent(name3Field)
                    .addComponent(numberField)
                    .addGroup(formLayout.createSequentialGroup()
                        .addComponent(salutationField, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(formLayout.createSequentialGroup()
                        .addComponent(birthDateField, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(birthPlaceLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(birthPlaceField)))
                .addContainerGap())
        );
        // Rows from top to bottom: salutation, name, first name, extra name, birth date with birth
        // place, and number. Fields keep their preferred height, and the bottom gap starts at 57
        // px and may grow.
        formLayout.setVerticalGroup(
            formLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(salutationLabel)
                    .addComponent(salutationField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(name1Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(firstNameLabel)
                    .addComponent(name2Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(extraNameLabel)
                    .addComponent(name3Field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(birthDateLabel)
                    .addComponent(birthDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(birthPlaceLabel)
                    .addComponent(birthPlaceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(numberLabel)
                    .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(57, Short.MAX_VALUE))
        );

        add(formPanel);

        notesLabel.setText("Interne Notiz:");

        // Uses the text-field font so the notes match the other values; 5 rows by 20 columns set
        // its preferred size inside the scroll pane.
        notesArea.setEditable(false);
        notesArea.setColumns(20);
        notesArea.setFont(UIManager.getFont("TextField.font"));
        notesArea.setRows(5);
        notesScrollPane.setViewportView(notesArea);

        GroupLayout notesLayout = new GroupLayout(notesPanel);
        notesPanel.setLayout(notesLayout);
        // Places the notes caption above a scroll pane that grows to fill the column, starting
        // from 254 px wide and 195 px high.
        notesLayout.setHorizontalGroup(
            notesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(notesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(notesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(notesScrollPane, GroupLayout.DEFAULT_SIZE, 254, Short.MAX_VALUE)
                    .addGroup(notesLayout.createSequentialGroup()
                        .addComponent(notesLabel)
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        notesLayout.setVerticalGroup(
            notesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(notesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(notesLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(notesScrollPane, GroupLayout.DEFAULT_SIZE, 195, Short.MAX_VALUE))
        );

        add(notesPanel);

        timestampPanel.setLayout(new BorderLayout());

        // Placeholder texts; fillLabels sets the localized captions and empties the four date and
        // time labels until a row is shown.
        createdLabel.setText("createdt:");

        createdDateLabel.setText("label");

        createdTimeLabel.setText("label");

        updatedTimeLabel.setText("label");

        updatedDateLabel.setText("label");

        updatedLabel.setText("updatedt:");

        GroupLayout timestampLayout = new GroupLayout(timestampContentPanel);
        timestampContentPanel.setLayout(timestampLayout);
        // Captions sit right-aligned in one column, followed by date and time side by side, 18 px
        // apart, once for created and once for updated.
        timestampLayout.setHorizontalGroup(
            timestampLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(timestampLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(timestampLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(createdLabel)
                    .addComponent(updatedLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(timestampLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(timestampLayout.createSequentialGroup()
                        .addComponent(createdDateLabel)
                        .addGap(18, 18, 18)
                        .addComponent(createdTimeLabel))
                    .addGroup(timestampLayout.createSequentialGroup()
                        .addComponent(updatedDateLabel)
                        .addGap(18, 18, 18)
                        .addComponent(updatedTimeLabel)))
                .addContainerGap(127, Short.MAX_VALUE))
        );
        timestampLayout.setVerticalGroup(
            timestampLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(timestampLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(timestampLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(timestampLayout.createSequentialGroup()
                        .addGroup(timestampLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(createdDateLabel)
                            .addComponent(createdTimeLabel))
                        .addGap(23, 23, 23))
                    .addGroup(timestampLayout.createSequentialGroup()
                        .addComponent(createdLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(timestampLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(updatedLabel)
                            .addComponent(updatedDateLabel)
                            .addComponent(updatedTimeLabel))))
                .addContainerGap(185, Short.MAX_VALUE))
        );

        timestampPanel.add(timestampContentPanel, BorderLayout.CENTER);

        add(timestampPanel);
    }


	/**
	 * Returns itself, so the framework places this panel directly.
	 */
	public JPanel getPanel() {
		return this;
	}
	
	 private JLabel createdLabel;
	    private JLabel createdDateLabel;
	    private JLabel createdTimeLabel;
	    private JLabel updatedDateLabel;
	    private JLabel updatedTimeLabel;
	    private JLabel notesLabel;
	    private JLabel updatedLabel;
	    private JLabel nameLabel;
	    private JLabel firstNameLabel;
	    private JLabel extraNameLabel;
	    private JLabel birthDateLabel;
	    private JLabel birthPlaceLabel;
	    private JLabel numberLabel;
	    private JLabel salutationLabel;
	    private JPanel imagePanel;
	    private JPanel formPanel;
	    private JPanel notesPanel;
	    private JPanel timestampPanel;
	    private JPanel timestampContentPanel;
	    private JScrollPane notesScrollPane;
	    private JTextArea notesArea;
	    private JTextField name1Field;
	    private JTextField name2Field;
	    private JTextField name3Field;
	    private JTextField birthDateField;
	    private JTextField birthPlaceField;
	    private JTextField salutationField;
	    private JTextField numberField;




		/**
		 * Returns the instance filled in configureList, not a copy.
		 */
		@Override
		public PanelEinstellungListeConfig getConfig() {
			return config;
		}



		/**
		 * Stores the list panel the framework hands over.
		 */
		@Override
		public void setPanelTabelle(PanelEinstellungListe listPanel) {
			this.listPanel=listPanel;
		}



		/**
		 * Takes the current selection, which must not be null, and casts its elements to
		 * DataboxZeile. With several rows selected only the first is shown, and an empty list
		 * clears all values.
		 */
		@Override
		public void showDataboxZeile(List zeilen) {
			if(zeilen.isEmpty()) {
				currentRow=null;
			}
			else {
				currentRow=(DataboxZeile)zeilen.get(0);
			}
			// A null row goes through fillLabels, which blanks everything and empties the image. A
			// real row goes straight to fillFromRow, which overwrites each field it shows.
			if(currentRow==null) {
				fillLabels();	
			}
			else {
				fillFromRow(currentRow);
			}
			
			
		}

}
