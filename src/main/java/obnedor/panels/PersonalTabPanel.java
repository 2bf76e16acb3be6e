/*
 * Swing panel that shows a PE_TAB table inside an inner container panel. The constructor runs its
 * steps in a fixed order. First it builds the container, then it stores the controller, then it
 * reads the controller's "testpersonal" string into a static field. Last, it creates the table
 * with an EmployeeDetailPanel and puts its panel into the container.
 */
package obnedor.panels;

import java.awt.BorderLayout;

import tmtemplate.einstellungen.miListe.PE_TAB;

public class PersonalTabPanel extends javax.swing.JPanel {
	/**
	 * Static, so all instances share it, and each new panel overwrites it.
	 */
	public static String testPersonalTitle;
	protected tmtemplate.Controller controller;
	private boolean initialized = false;
	private PE_TAB personalTable;


	public PersonalTabPanel(tmtemplate.Controller controller) {
		// Must run first: buildTable uses container, which initLayout creates.
		initLayout();
		this.controller = controller;
		loadTitle();
		buildTable();
		initialized = true;
	}
	private void loadTitle() {
		testPersonalTitle=controller.s("testpersonal");
	}
	
	private void buildTable() {
		EmployeeDetailPanel detailPanel = new EmployeeDetailPanel(controller);
		personalTable = new PE_TAB(controller, detailPanel, null);
		personalTable.refreshForm();
		// Replaces the GroupLayout set in initLayout, so the table panel, added without a
		// constraint, fills the BorderLayout center.
		container.setLayout(new BorderLayout());
		container.removeAll();
		container.add(personalTable.getPanel());
		container.repaint();
		container.updateUI();
		container.paintAll(container.getGraphics());
	
	}

	
	
    @SuppressWarnings("unchecked")

    private void initLayout() {

    	container = new javax.swing.JPanel();

        javax.swing.GroupLayout containerLayout = new javax.swing.GroupLayout(container);
        container.setLayout(containerLayout);
        containerLayout.setHorizontalGroup(
            containerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
        );
        containerLayout.setVerticalGroup(
            containerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
        );

        // Stretches the container to fill this panel in both directions.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(container, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(container, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }
    private javax.swing.JPanel container;

}
