/*
 * Shows a date range bar above a tabbed pane of twelve PieReportPanel tabs, each grouping data by
 * one table column. The constructor builds the Swing components, fills in texts and a default
 * range, attaches the Enter listeners, and then creates and adds the tabs. Each of these steps
 * uses what the one before it set. Pressing the refresh button or Enter in either date field calls
 * loadData. loadData checks the range and passes it to every tab's applyFilter while the
 * controller shows a wait cursor.
 */
package obnedor.monthlytrend;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import tmtemplate.Controller;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmLog;

/**
 * Komponente erzeugt mehrere Panels mit jeweils einem Kreisdiagramm zu einem Merkmal.
 */
public class ReportPanel extends JPanel implements InterfaceWaitCursor {

    private Controller controller;
    /**
     * Static, so each construction overwrites this one shared value, for all instances, with the
     * localized text from initTexts.
     */
    public static String participantsTitle; // Titel
    /**
     * Becomes true only after the constructor has added all twelve tabs.
     */
    private boolean ready=false;

    /**
     * Each tab panel is final and assigned once in the constructor, and loadData refreshes all
     * twelve in the same order in which they are added as tabs.
     */
    private final PieReportPanel firmaPanel;
    private final PieReportPanel abteilungPanel;
    private final PieReportPanel ortPanel;
    private final PieReportPanel landPanel;
    private final PieReportPanel sprachePanel;
    private final PieReportPanel geschlechtPanel;
    private final PieReportPanel zusatzfeld1Panel;
    private final PieReportPanel zusatzfeld2Panel;
    private final PieReportPanel zusatzfeld3Panel;
    private final PieReportPanel kategoriePanel;
    private final PieReportPanel typPanel;
    private final PieReportPanel rollePanel;

    // =================================================================================================
    // Editor Variables
    // =================================================================================================
    private JButton refreshButton;
    private JLabel fromLabel;
    private JLabel toLabel;
    private JPanel datePanel;
    private JTabbedPane tabbedPane;
    private JTextField fromField;
    private JTextField toField;

    // =================================================================================================
    // Konstruktor
    // =================================================================================================
    public ReportPanel(Controller controller) {
        // Must run first, because initTexts and initListeners below use the labels, fields and
        // button that it creates.
        initComponents();

        // Must be set before initTexts, which looks up every text through controller.s.
        this.controller=controller;

        initTexts();
        initListeners();


        // dritter Parameter: Spalte der Datentabelle, nach der gruppiert wird
        firmaPanel = new PieReportPanel(controller, controller.s("firma"), 23);
        // The column numbers must match the column positions of the data table that PieReportPanel
        // groups by.
        abteilungPanel = new PieReportPanel(controller, controller.s("abteilung"), 24);
        ortPanel = new PieReportPanel(controller, controller.s("ort"), 33);
        landPanel = new PieReportPanel(controller, controller.s("land"), 35);
        sprachePanel = new PieReportPanel(controller, controller.s("sprache"), 12);
        geschlechtPanel = new PieReportPanel(controller, controller.s("geschlecht"), 20);
        zusatzfeld1Panel = new PieReportPanel(controller, controller.s("zusatzfeld_1"), 17);
        zusatzfeld2Panel = new PieReportPanel(controller, controller.s("zusatzfeld_2"), 18);
        zusatzfeld3Panel = new PieReportPanel(controller, controller.s("zusatzfeld_3"), 19);
        kategoriePanel = new PieReportPanel(controller, controller.s("kategorie"), 14);
        typPanel = new PieReportPanel(controller, controller.s("typ"), 15);
        rollePanel = new PieReportPanel(controller, controller.s("rolle"), 16);

        // Tabs appear in insertion order, so the firma panel is the first tab, and each tab label
        // is whatever the panel's getTitle returns.
        tabbedPane.add(firmaPanel.getTitle(), firmaPanel);
        tabbedPane.add(abteilungPanel.getTitle(), abteilungPanel);
        tabbedPane.add(ortPanel.getTitle(), ortPanel);
        tabbedPane.add(landPanel.getTitle(), landPanel);
        tabbedPane.add(sprachePanel.getTitle(), sprachePanel);
        tabbedPane.add(geschlechtPanel.getTitle(), geschlechtPanel);
        tabbedPane.add(zusatzfeld1Panel.getTitle(), zusatzfeld1Panel);
        tabbedPane.add(zusatzfeld2Panel.getTitle(), zusatzfeld2Panel);
        tabbedPane.add(zusatzfeld3Panel.getTitle(), zusatzfeld3Panel);
        tabbedPane.add(kategoriePanel.getTitle(), kategoriePanel);
        tabbedPane.add(typPanel.getTitle(), typPanel);
        tabbedPane.add(rollePanel.getTitle(), rollePanel);

        ready=true;
    }

    // =================================================================================================
    // Texte
    // =================================================================================================
    private void initTexts() {

        participantsTitle=controller.s("testteiln_pl");

        // Replaces the fixed German placeholder texts that initComponents set.
        this.fromLabel.setText(controller.s("ab")+":");
        this.toLabel.setText(controller.s("bis")+":");
        this.refreshButton.setText(controller.s("aktualisieren"));

        // Also replaces the placeholder contents of both fields, so they show a formatted range
        // before the user ever presses refresh.
        initDefaultDates();
    }

    /**
     * Standardzeitraum setzen
     */
    private void initDefaultDates() {
        Date curDate= TmDatum.getCurDatum();
        // Moves the current date to day 01 of its month and year, so the default range starts and
        // ends on the first of a month.
        Date monat=TmDatum.getDateFrom_String("01",
                TmDatum.getMM_ausDate(curDate),
                TmDatum.getYYYY_ausDate(curDate));

        // If the current month is M, dateFrom becomes the first of M twelve months back and dateTo
        // the first of the month after M, so the default range spans the twelve previous months
        // plus the current one.
        Date dateFrom=TmDatum.getDatum_Plus(monat, Calendar.MONTH, -12); // 12 Monate subtrahieren

        Date dateTo=TmDatum.getDatum_Plus(monat, Calendar.MONTH, 1);

        // Formatted through the controller, the same object that loadData passes to guiToDate when
        // it reads the fields back.
        fromField.setText(TmDatum.dateToGui(controller, dateFrom));
        toField.setText(TmDatum.dateToGui(controller, dateTo));
    }



    // =================================================================================================
    // Listener
    // =================================================================================================
    /**
     * Listeners
     */
    private void initListeners() {
        // One listener serves both fields, so Enter in either field calls loadData, the same path
        // the refresh button takes.
        DateEnterListener listener = new DateEnterListener(this);

        TmListeners.initEnterListener(listener, fromField);
        TmListeners.initEnterListener(listener, toField);
    }

    // =================================================================================================
    // aktualisieren
    // =================================================================================================
    /**
     * Aktualisieren
     */
    final void onRefresh(ActionEvent evt) {
        // The event is ignored, so refresh and Enter behave the same.
        loadData();
    }

    /**
     * Zeitraum pruefen und alle Diagramme neu erzeugen
     */
    final void loadData() {
        // A null from either field is treated as invalid input by the check below.
        Date dateFrom=TmDatum.guiToDate(controller, fromField.getText());
        Date dateTo=TmDatum.guiToDate(controller, toField.getText());

        String status="";

        // After is strict, so a range whose start equals its end is accepted, and only a reversed
        // range or a missing date is rejected. Both rejections show the same message and return
        // before the wait cursor is set, so no tab is touched.
        if (dateFrom!=null &&  dateTo!=null) {
            if (dateFrom.after(dateTo)) {
                controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
                return;
            }

        } else {
            controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
            return;
        }

        // The cursor is set before the calls and reset on both the normal path and the exception
        // path.
        setCursorWait();

        try {
            // Every tab gets the same range and the same status value.
            firmaPanel.applyFilter(dateFrom, dateTo, status);
            abteilungPanel.applyFilter(dateFrom, dateTo, status);
            ortPanel.applyFilter(dateFrom, dateTo, status);
            landPanel.applyFilter(dateFrom, dateTo, status);
            sprachePanel.applyFilter(dateFrom, dateTo, status);
            geschlechtPanel.applyFilter(dateFrom, dateTo, status);
            zusatzfeld1Panel.applyFilter(dateFrom, dateTo, status);
            zusatzfeld2Panel.applyFilter(dateFrom, dateTo, status);
            zusatzfeld3Panel.applyFilter(dateFrom, dateTo, status);
            kategoriePanel.applyFilter(dateFrom, dateTo, status);
            typPanel.applyFilter(dateFrom, dateTo, status);
            rollePanel.applyFilter(dateFrom, dateTo, status);
        } catch (Exception e) {
            // One try covers all twelve calls, so an exception in one tab skips the tabs after it,
            // and those keep their earlier charts. The error is shown and logged instead of being
            // passed on to the Swing caller.
            setCursorDefault();
            controller.showUnerwartetenFehler();
            TmLog.log(e.toString());
        }

        setCursorDefault();
    }

    /**
     * Both cursor methods carry out InterfaceWaitCursor by handing off to the controller instead
     * of changing this panel's own cursor.
     */
    public void setCursorWait() {
        controller.setCursorWait();
    }
    public void setCursorDefault() {
        controller.setCursorDefault();
    }
    /**
     * Builds the date bar and the tabbed pane with GroupLayout, and the texts set here are
     * placeholders that initTexts and initDefaultDates overwrite during construction.
     */
    private void initComponents() {
        datePanel = new JPanel();
        fromLabel = new JLabel();
        toLabel = new JLabel();
        fromField = new JTextField();
        toField = new JTextField();
        refreshButton = new JButton();
        tabbedPane = new JTabbedPane();

        fromLabel.setText("Ab:");

        toLabel.setText("Bis:");

        fromField.setText("jTextField1");
        // A minimum and preferred size of 90 by 22 matches the fixed 90-pixel width that the
        // layout gives both date fields.
        fromField.setMinimumSize(new Dimension(90, 22));
        fromField.setPreferredSize(new Dimension(90, 22));

        toField.setText("jTextField2");
        toField.setMinimumSize(new Dimension(90, 22));
        toField.setPreferredSize(new Dimension(90, 22));

        refreshButton.setText("Aktualisieren");
        // The button's only action goes through RefreshButtonListener2 to onRefresh.
        refreshButton.addActionListener(new RefreshButtonListener2(this));

        GroupLayout datePanelLayout = new GroupLayout(datePanel);
        datePanel.setLayout(datePanelLayout);
        // Horizontally there is a 33-pixel indent, then the two label and field pairs with 18
        // pixels between them, then the button, then a trailing gap of at least 498 pixels that
        // takes up any extra width.
        datePanelLayout.setHorizontalGroup(
            datePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(datePanelLayout.createSequentialGroup()
                .addGap(33, 33, 33)
                .addComponent(fromLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(fromField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(toLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(toField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(refreshButton)
                .addContainerGap(498, Short.MAX_VALUE))
        );
        // All controls share one baseline row, and the bottom gap grows so the row stays at the
        // top.
        datePanelLayout.setVerticalGroup(
            datePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(datePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(datePanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(fromLabel)
                    .addComponent(fromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(toLabel)
                    .addComponent(toField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(refreshButton))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The date bar and the tabs both stretch to the full width of the panel.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(datePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(tabbedPane)
        );
        // The date bar keeps its preferred height, and the tabbed pane takes all the remaining
        // height, with 342 pixels as its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(datePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE))
        );
    }



}
