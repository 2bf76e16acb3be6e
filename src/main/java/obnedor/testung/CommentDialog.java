/*
 * Modal dialog that shows field 49 of a data row in a word-wrapping text area and writes the
 * edited text back into that field. After construction, the caller passes the row to showComment,
 * because saveComment writes into that row. Saving stores the text, calls the listener with null
 * and disposes the dialog, while Escape disposes it without storing. The title, label and button
 * text come from the controller's text lookup, replacing the German defaults set during layout.
 */
package obnedor.testung;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmTextArea;

/**
 * A dialog for displaying and editing a comment associated with a specific entry.
 * The dialog provides a text area for editing the comment and a button to save changes.
 * The comment is stored in a specific field of the associated DataboxZeile.
 */
public class CommentDialog extends JDialog {

	private Controller controller;

	private IListener listener;

	private boolean edited = false;

    /**
     * Row whose field 49 is shown and overwritten; null until showComment is called.
     */
    private DataboxZeile zeile;

	private JButton editButton;

	private JLabel textLabel;

    private JScrollPane scrollPane;

	private JTextArea commentArea;

	public CommentDialog(Controller controller, IListener listener) {
		// The dialog is modal over the main window, so setVisible blocks its caller until the
		// dialog closes.
		super( controller.getGui(), true );
		this.controller = controller;
		this.listener = listener;
		// initComponents must run first: centerDialog uses the packed size, and updateTexts writes
		// into the created components.
		initComponents();
		centerDialog();
		updateTexts();
		afterInit();
	}

	private void updateTexts() {
		setTitle( controller.s( "kommentar") );
        textLabel.setText( controller.s( "kommentar") + ":");
		editButton.setText( controller.s( "aendern" ));
		// The area starts empty, and showComment fills it later.
		commentArea.setText( "" );
		TmTextArea.turnOffTabs( commentArea );
	}

	public void showComment (DataboxZeile zeile) {
		this.zeile = zeile;
		commentArea.setText( zeile.get( 49 ) );
		edited = true;
	}

	private void afterInit() {
	}

	private void initComponents() {

        textLabel = new JLabel();
		editButton = new JButton();
        scrollPane = new JScrollPane();
		commentArea = new JTextArea();

		setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );

        textLabel.setText("Kommentar:");

		editButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
		editButton.setText("\u00c4ndern");
		editButton.addActionListener(new SaveButtonListener(this));

		// Preferred size is 20 columns by 5 rows, wrapping at word boundaries.
		commentArea.setColumns(20);
		commentArea.setFont(UIManager.getFont("TextField.font"));
		commentArea.setLineWrap(true);
		commentArea.setRows(5);
		commentArea.setWrapStyleWord(true);
        scrollPane.setViewportView(commentArea);

		// The label sits left of the scroll pane, and the button is pushed to the right edge below
		// them by a flexible gap that prefers 516 pixels.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
                        .addComponent(textLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(scrollPane))
					.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addGap(0, 516, Short.MAX_VALUE)
						.addComponent(editButton)))
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(layout.createSequentialGroup()
                        .addComponent(textLabel)
						.addGap(0, 0, Short.MAX_VALUE))
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 254, Short.MAX_VALUE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(editButton)
				.addContainerGap())
		);

		// pack fixes the dialog size that centerDialog then uses.
		pack();
	}

	void saveComment(ActionEvent evt) {
		// The text is stored before the listener runs, so the listener sees the edited value.
		zeile.set( 49, commentArea.getText());
		listener.updateListener( null );
		this.dispose();
	}

	private void centerDialog() {
		registerEscapeKey();
		// Centers on the whole screen, so a 600-pixel-wide dialog on a 1920-pixel screen is placed
		// at x = 660.
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(
				(dim.width - this.getWidth()) / 2,
				(dim.height - this.getHeight()) / 2
		);
	}

	private void registerEscapeKey() {
		ActionListener actionListener = new HideDialogListener(this);
		// Escape without modifiers triggers the listener whenever focus is anywhere in this
		// window.
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		this.getRootPane().registerKeyboardAction(actionListener, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
}
