package obnedor.panels;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Edit-Panel mit Reitern.
 * Die Methoden setObjToGui und setGuiToObj uebertragen das aktuelle Objekt
 * in die Gui-Komponenten und umgedreht.
 */

public class EmployeeEditPanel extends javax.swing.JPanel implements InterfacePanel_Edit {

	/**
	 * Controller wird uebergeben
	 */
	private Controller controller;
	
	
	/**
	 * Objekt, das uebergeben wird
	 */
	private DataboxZeile obj;
	private String createdTimestamp;
	private String updatedTimestamp;
	
	private boolean initialized = false;
	private InterfaceOpenReiter openTabHandler;
	private PersonPanel personalDataTab;
    private ContactPanel contactDataTab;
	private FeaturesPanel featuresTab;
	private PhotosPanel photosTab;
	private int id=0;
	
	/**
	 * 
	 * Konstruktor:
	 * Hier werden die wesentlichen Variablen gesetzt und die Reiter angelegt.
	 * @param controller
	 * @param openTabHandler
	 * @param obj
	 */
	public EmployeeEditPanel(Controller controller, InterfaceOpenReiter openTabHandler, DataboxZeile obj) {
		// initLayout has to run first because it creates the tab pane the four tabs are added to.
		// The tabs appear in the order they are added here.
		initLayout();
		this.controller = controller;
		this.openTabHandler = openTabHandler;
		this.obj = obj;
		// Created and changed times start equal, both taken when the panel is built.
		initTimestamps();
		personalDataTab = new PersonPanel(controller);
		tabs.add(PersonPanel.groupTitle,personalDataTab);
		contactDataTab = new ContactPanel(controller);
		tabs.add(ContactPanel.contactTitle,contactDataTab);
		featuresTab = new FeaturesPanel(controller);
		tabs.add(FeaturesPanel.featuresTitle,featuresTab);
		photosTab= new PhotosPanel(controller);
		tabs.add(PhotosPanel.photosTitle,photosTab);
		initialized=true;
	}


	




	/**
	 * Ueberschrift des Edit-Panels beim Aendern.
	 */
	public String getPanelTitelEdit() {
		return controller.s("aendern");
	}
	/**
	 * Ueberschrift des Edit-Panels beim Anlegen.
	 */
	public String getPanelTitelNew() {
		return controller.s("anlegen");
	}
	
	
	private void initTimestamps() {
		createdTimestamp=TmTimestamp.getCurTimeStamp();
		updatedTimestamp=createdTimestamp;
	}


	/**
	 * Mit dieser Methode wird dem Edit-Panel ein Objekt uebergeben. Die Gui-Komponenten
	 * werden entsprechend befuellt.
	 */
	public void setObjToGui(DataboxZeile obj) {
		this.obj=obj;
		if(obj==null) {
			// Without a row, a new id is fetched from the controller for the record about to be
			// created.
			id=controller.newDto().getId();
			
		}
		else {
			id=obj.getId();
			// An empty timestamp in the row keeps the value taken at construction, so such a row
			// gets the time this panel was built.
			if(!obj.get(0).isEmpty()) {
				createdTimestamp=obj.get(0);
			}
			if(!obj.get(2).isEmpty()) {
				updatedTimestamp=obj.get(2);
			}
			
		}
		
		personalDataTab.loadRow(obj,id,createdTimestamp,updatedTimestamp);
		contactDataTab.loadContacts(obj, id);
		featuresTab.showZeile(obj, id);
		photosTab.showZeile(obj, id);
		
		
	}


	/**
	 * Mit dieser Methode werden die Daten aus der GUI-Komponente in das
	 * Objekt uebertragen.
	 */
	public void setGuiToObj(DataboxZeile zeile) {
		// An id of 0 means setObjToGui was never called, so the row keeps its own id.
		if(id!=0) {
			zeile.setId(id); 
		}
		zeile.set(0, createdTimestamp);
		// An empty column 2 marks a first save, which stamps the change time with the creation
		// time. Later saves stamp the current time.
		if(zeile.get(2).isEmpty()) {
			zeile.set(2, createdTimestamp);
		}
		else {
			zeile.set(2, TmTimestamp.getCurTimeStamp());
		}
		
		personalDataTab.saveRow(zeile);
		contactDataTab.saveContacts(zeile);
		featuresTab.setZeile(zeile);
		photosTab.setZeile(zeile);
		
	}


	/**
	 * Prueft die Eingaben.
	 */
	public boolean sindEingabenKorrekt() {
		// Only the personal data tab is checked; the other tabs take no part in this check.
		return personalDataTab.validateInput();
	}

	@SuppressWarnings("unchecked")
    private void initLayout() {

        tabs = new javax.swing.JTabbedPane();

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabs, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 601, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabs, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
        );
    }
    private javax.swing.JTabbedPane tabs;


	/**
	 * Liefert das Panel zurueck.
	 */
	public JPanel getPanel() {
		return this;
	}

	/**
	 * ESC wird nicht abgefangen, keine Frage wird angezeigt.
	 */
	public boolean tabEscFragen() {
		
		return false;
	}

	/**
	 * Titel der ESC-Anzeige
	 */
	public String tabFrageTitle() {
		return "Bestätigung";
	}

	
	/**
	 * Frage der ESC-Anzeige
	 */
	public String tabFrageMess() {
	
		return "Speichern?";
	}
	
	

	/**
	 * ESC ruft Code -> Speichern auf.
	 */
	public boolean tabEscClickSave() {
		
		return true;
	}

	/**
	 * ESC ruft Code -> Abbrechen auf.
	 */
	public void tabEscClickCancel() {
		
	}
	
	/**
	 * Wird ausgefuehrt, wenn ein vorgegebener Index sich veraendert hat.
	 */
	public void feldeGeaendert(int index) {
		if(index==1) {
			if(openTabHandler!=null) {
			}
		}
	}
	/**
	 * Liefert, ob das Formular initialisiert ist.
	 */
	public boolean isFormInitialisiert() {
		return initialized;
	}
	 /**
     * Leitet das Schliessen des Tabs weiter.
     */
	public void tabClose(int ret) {
		 openTabHandler.tabClose(ret);
	
	}

	
	  /**
     * Liefert das aktuelle Objekt.
     */
	public DataboxZeile getObj() {
		return obj;
	}




	@Override
	public void setEnterKeyListener(IListener listener) {
		// Enter is only wired to fields of the personal data tab.
		personalDataTab.addEnterListeners(listener);
	}




	
	

	
	
}
