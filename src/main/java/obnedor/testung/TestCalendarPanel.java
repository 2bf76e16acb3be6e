/*
 * Shows test bookings as a Swing calendar table, either one day split into hours or a run of
 * several days, with filter, scale and timeline controls above and a colour legend below. The
 * constructor builds the widgets, translates their texts through the controller, sets viewDate to
 * today and startDate to yesterday, builds the first table and only then registers field
 * listeners. Every navigation or filter change moves both dates and calls updateView, which picks
 * the day or range build from the scale radio. Each build fills a row list and span list, turns
 * them into a fresh model and CalendarTable, applies spans and cell colours, installs the table
 * and attaches a mouse adapter holding that row list. Status stamps and new tests are written to
 * data table 1111, then the main frame and calendar tab are refreshed.
 */
package obnedor.testung;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;

import obnedor.gui.MainFrame;
import obnedor.table.entry.EntrySummary;
import obnedor.table.entry.TableEntry;
import obnedor.table.entry.TableLayout;
import obnedor.app.grid.table.CalendarTable;
import obnedor.app.grid.table.ColorAccess;
import obnedor.app.grid.table.ColorCellRenderer;
import obnedor.app.grid.table.GridModelAccess;
import obnedor.app.grid.table.GridTableModel;
import obnedor.app.grid.table.PlainCellRenderer;
import obnedor.app.grid.table.SpanAccess;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;

public class TestCalendarPanel extends JPanel implements TmListenersInterface {

    /**
     * Static, so all instances share it; every call to translateUi overwrites it with the
     * controller's translated text.
     */
    public static String calendarTitle;
    Controller controller;
    CalendarTable table;
    /**
     * First day of the multi-day view; it starts one day before viewDate and every navigation step
     * moves it by the same amount as viewDate.
     */
    private Date startDate;
    /**
     * Day shown by the one-day view and passed to its data loader with a length of 1.
     */
    Date viewDate;
    private DateColumnBuilder dayTableBuilder;
    private HeaderLabelBuilder rangeTableBuilder;
    /**
     * Stays false while the constructor runs and becomes true only after the first build and
     * listener setup; read through isFormInitialisiert.
     */
    private boolean initialised = false;

    /**
     * Translated status texts filled by translateUi; they are used for the legend labels there.
     */
    String reservedText;
    String inProgressText;
    String positiveText;
    String negativeText;

    /**
     * Makes the two scale radios mutually exclusive, so exactly one of oneDayRadio or
     * multiDayRadio is selected.
     */
    private ButtonGroup scaleGroup;
    private ButtonGroup unusedGroup;
    private JButton yearBackButton;
    private JButton refreshButton;
    private JButton monthBackButton;
    private JButton dayBackButton;
    private JButton yearForwardButton;
    private JButton monthForwardButton;
    private JButton dayForwardButton;
    private JButton todayButton;
    private JButton settingsButton;
    private JButton timelineRefreshButton;
    private JLabel reservedLegendLabel;
    private JLabel testsLabel;
    private JLabel inProgressLegendLabel;
    private JLabel positiveLegendLabel;
    private JLabel negativeLegendLabel;
    private JLabel staffLabel;
    private JLabel spacerLabel;
    private JPanel mainPanel;
    private JPanel tablePanel;
    private JPanel legendPanel;
    private JPanel filterPanel;
    private JPanel timelinePanel;
    private JPanel scalePanel;
    /**
     * Package-private; its selection state alone decides which view updateView builds.
     */
    JRadioButton oneDayRadio;
    private JRadioButton multiDayRadio;
    private JTextField filterField;

    /**
     * Order matters: initComponents must run first because translateUi casts and relabels
     * components created there, and the controller must be set before the builders and translateUi
     * use it.
     */
    public TestCalendarPanel(Controller controller) {
        initComponents();
        this.controller = controller;
        // The dismiss delay is in milliseconds, so 500_000 keeps tooltips up for about 500
        // seconds; this is a shared manager, so it affects tooltips in the whole application.
        ToolTipManager.sharedInstance().setDismissDelay(500_000);
        this.dayTableBuilder = new DateColumnBuilder(controller);
        this.rangeTableBuilder = new HeaderLabelBuilder(controller);
        translateUi();
        this.viewDate = TmDatum.getCurDatum();
        // The range view begins one day before the shown day, so for a today of 10 March the day
        // view shows 10 March and the range starts on 9 March.
        this.startDate = TmDatum.getDatum_Plus(TmDatum.getCurDatum(), Calendar.DATE, -1);
        // The first table is built directly here; field listeners are attached only afterwards,
        // and initialised is set last.
        updateView();
        initListeners();
        this.initialised = true;
    }

    private void translateUi() {
        // Every text comes from controller.s by key, replacing the German defaults set in
        // initComponents.
        calendarTitle = controller.s("kalender");
        reservedText = controller.s("vorgemerkt");
        inProgressText = controller.s("in_bearbeitung");
        positiveText = controller.s("testergebnis_positiv");
        negativeText = controller.s("testergebnis_negativ");
        ((TitledBorder) legendPanel.getBorder()).setTitle(controller.s("legende"));
        testsLabel.setText(controller.s("testungen") + ":");
        // Spaces around the text widen the opaque coloured background a little beyond the words.
        reservedLegendLabel.setText(" " + reservedText + " ");
        inProgressLegendLabel.setText(" " + inProgressText + " ");
        positiveLegendLabel.setText(" " + positiveText + " ");
        negativeLegendLabel.setText(" " + negativeText + " ");
        ((TitledBorder) filterPanel.getBorder()).setTitle(controller.s("filterbegriff"));
        staffLabel.setText(" " + controller.s("testpersonal") + ": ");
        ((TitledBorder) scalePanel.getBorder()).setTitle(controller.s("skalierung"));
        oneDayRadio.setText(controller.s("1_tag"));
        multiDayRadio.setText(controller.s("mehrere_tage"));
        ((TitledBorder) timelinePanel.getBorder()).setTitle(controller.s("zeitachse"));
        // A leading "- " or "+ " marks the direction of each timeline button; only the unit word
        // is translated.
        yearBackButton.setText("- " + controller.s("jahr"));
        monthBackButton.setText("- " + controller.s("monat"));
        dayBackButton.setText("- " + controller.s("tag"));
        todayButton.setText(controller.s("heute"));
        timelineRefreshButton.setText(controller.s("aktualisieren"));
        yearForwardButton.setText("+ " + controller.s("jahr"));
        monthForwardButton.setText("+ " + controller.s("monat"));
        dayForwardButton.setText("+ " + controller.s("tag"));
        refreshButton.setText(controller.s("aktualisieren"));
        settingsButton.setText(controller.s("einstellungen"));
    }

    /**
     * Initialisiert die Listeners.
     */
    private void initListeners() {
        // All three fields are registered with id 0, which is the only id feldeGeaendert reacts
        // to, so a change in any of them rebuilds the view.
        TmListeners.initListener(this, filterField, 0);
        TmListeners.initListener(this, oneDayRadio,0);
        TmListeners.initListener(this, multiDayRadio,0);
    }

    /**
     * Creates every widget and arranges the filter, scale and timeline panels plus the two buttons
     * in mainPanel, with the table panel and legend below it; button actions are handed to small
     * listener objects that each receive this panel.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.scaleGroup = new ButtonGroup();
        this.unusedGroup = new ButtonGroup();
        this.mainPanel = new JPanel();
        this.filterPanel = new JPanel();
        this.staffLabel = new JLabel();
        this.filterField = new JTextField();
        this.timelinePanel = new JPanel();
        this.yearBackButton = new JButton();
        this.dayBackButton = new JButton();
        this.monthBackButton = new JButton();
        this.todayButton = new JButton();
        this.timelineRefreshButton = new JButton();
        this.dayForwardButton = new JButton();
        this.monthForwardButton = new JButton();
        this.yearForwardButton = new JButton();
        this.settingsButton = new JButton();
        this.refreshButton = new JButton();
        this.scalePanel = new JPanel();
        this.oneDayRadio = new JRadioButton();
        this.multiDayRadio = new JRadioButton();
        this.tablePanel = new JPanel();
        this.legendPanel = new JPanel();
        this.reservedLegendLabel = new JLabel();
        this.inProgressLegendLabel = new JLabel();
        this.positiveLegendLabel = new JLabel();
        this.spacerLabel = new JLabel();
        this.testsLabel = new JLabel();
        this.negativeLegendLabel = new JLabel();

        // The title set here is a default; translateUi replaces it, and the cast there relies on
        // this border being a titled border.
        this.filterPanel.setBorder(BorderFactory.createTitledBorder("Filter"));
        this.staffLabel.setText("Testpersonal:");
        GroupLayout filterLayout = new GroupLayout(this.filterPanel);
        this.filterPanel.setLayout(filterLayout);
        filterLayout.setHorizontalGroup(
            filterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(filterLayout.createSequentialGroup()
                    .addContainerGap()
                .addComponent(this.staffLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(this.filterField, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        filterLayout.setVerticalGroup(
            filterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(filterLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(filterLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.staffLabel)
                    .addComponent(this.filterField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        this.timelinePanel.setBorder(BorderFactory.createTitledBorder("Zeitachse"));
        this.yearBackButton.setText("- Jahr");
        // Each timeline button gets its own listener object constructed with this panel, so the
        // handlers can reach the panel's dates and rebuild methods.
        this.yearBackButton.addActionListener(new StepBackListener(this));
        this.dayBackButton.setText("- Tag");
        this.dayBackButton.addActionListener(new DayBackAction(this));
        this.monthBackButton.setText("- Monat");
        this.monthBackButton.addActionListener(new CalendarActionForwarder(this));
        this.todayButton.setText("Heute");
        this.todayButton.addActionListener(new TodayAction(this));
        this.timelineRefreshButton.setText("Aktualisieren");
        this.timelineRefreshButton.addActionListener(new ChangeDelegateListener(this));
        this.dayForwardButton.setText("+ Tag");
        this.dayForwardButton.addActionListener(new DayForwardAction(this));
        this.monthForwardButton.setText("+ Monat ");
        // The forward buttons put their text on the left of any icon.
        this.monthForwardButton.setHorizontalTextPosition(SwingConstants.LEFT);
        this.monthForwardButton.addActionListener(new CalendarActionForwarder2(this));
        this.yearForwardButton.setText("+ Jahr ");
        this.yearForwardButton.setHorizontalTextPosition(SwingConstants.LEFT);
        this.yearForwardButton.addActionListener(new ClickDelegateListener(this));

        GroupLayout timelineLayout = new GroupLayout(this.timelinePanel);
        this.timelinePanel.setLayout(timelineLayout);
        timelineLayout.setHorizontalGroup(
            timelineLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(timelineLayout.createSequentialGroup()
                    .addContainerGap()
                .addComponent(this.yearBackButton, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(timelineLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.monthBackButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.dayBackButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(timelineLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.timelineRefreshButton)
                .addComponent(this.todayButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(timelineLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.monthForwardButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.dayForwardButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.yearForwardButton, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        timelineLayout.setVerticalGroup(
            timelineLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(timelineLayout.createSequentialGroup()
                    .addContainerGap()
                .addGroup(timelineLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.dayBackButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.yearBackButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(this.monthBackButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(25, Short.MAX_VALUE))
                .addGroup(GroupLayout.Alignment.TRAILING, timelineLayout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                .addGroup(timelineLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.timelineRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.dayForwardButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.yearForwardButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(timelineLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(this.todayButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.monthForwardButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                    .addGap(25, 25, 25))
        );

        // The icon is loaded from the classpath, so this resource path must exist in the built
        // application.
        this.settingsButton.setIcon(new ImageIcon(getClass().getResource("/16_16/einst16.png"))); 
        this.settingsButton.setText("Einstellungen");
        this.settingsButton.addActionListener(new SettingsListener(this));
        this.refreshButton.setText("Aktualisieren");
        // The refresh button only rebuilds the view with the current filter text and dates.
        this.refreshButton.addActionListener(new FilterListener(this));

        this.scalePanel.setBorder(BorderFactory.createTitledBorder("Scale"));
        this.scaleGroup.add(this.oneDayRadio);
        // The one-day scale is selected before the constructor's first updateView, so the first
        // build is always the day view.
        this.oneDayRadio.setSelected(true);
        this.oneDayRadio.setText("1 Tag");
        this.scaleGroup.add(this.multiDayRadio);
        this.multiDayRadio.setText("Mehrere Tage");
        // Besides the field listener registered in initListeners, the multi-day radio also has its
        // own action listener.
        this.multiDayRadio.addActionListener(new ResetDelegateListener(this));

        GroupLayout scaleLayout = new GroupLayout(this.scalePanel);
        this.scalePanel.setLayout(scaleLayout);
        scaleLayout.setHorizontalGroup(
            scaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(scaleLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(scaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.oneDayRadio)
                .addComponent(this.multiDayRadio))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        scaleLayout.setVerticalGroup(
            scaleLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(scaleLayout.createSequentialGroup()
                    .addContainerGap()
                .addComponent(this.oneDayRadio)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.multiDayRadio)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout mainLayout = new GroupLayout(this.mainPanel);
        this.mainPanel.setLayout(mainLayout);
        // The gap before the refresh button can grow without bound, pushing refresh and settings
        // to the right edge.
        mainLayout.setHorizontalGroup(
            mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, mainLayout.createSequentialGroup()
                    .addContainerGap()
                .addComponent(this.filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.scalePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.timelinePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.refreshButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.settingsButton)
                .addContainerGap())
        );
        mainLayout.setVerticalGroup(
            mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, mainLayout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.refreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.settingsButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                .addComponent(this.filterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.timelinePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.scalePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGap(5, 5, 5))
        );

        GroupLayout tableLayout = new GroupLayout(this.tablePanel);
        this.tablePanel.setLayout(tableLayout);
        // The table panel has no children here; these gaps only give it a preferred size of 1772
        // by 202 pixels that can grow, and the table itself is put in by TableLayout.installTable
        // on each build.
        tableLayout.setHorizontalGroup(
            tableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 1772, Short.MAX_VALUE)
        );
        tableLayout.setVerticalGroup(
            tableLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 202, Short.MAX_VALUE)
        );

        this.legendPanel.setBorder(BorderFactory.createTitledBorder("Legende"));
        // Legend colours: light grey for reserved, yellow for in progress, red for a positive
        // result and light green for a negative one.
        this.reservedLegendLabel.setBackground(Color.lightGray);
        this.reservedLegendLabel.setText(" Vorgemerkt ");
        this.reservedLegendLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // A JLabel paints its background only when opaque, so without this the colour would not
        // show.
        this.reservedLegendLabel.setOpaque(true);
        this.inProgressLegendLabel.setBackground(new Color(255, 255, 0));
        this.inProgressLegendLabel.setText(" In Bearbeitung ");
        this.inProgressLegendLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.inProgressLegendLabel.setOpaque(true);
        this.positiveLegendLabel.setBackground(new Color(255, 51, 51));
        this.positiveLegendLabel.setText(" Testergebnis positiv ");
        this.positiveLegendLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.positiveLegendLabel.setOpaque(true);
        // A blank label used only to take up horizontal space in the legend row.
        this.spacerLabel.setText("                                 ");
        this.testsLabel.setText("Testungen:");
        this.negativeLegendLabel.setBackground(new Color(153, 255, 153));
        this.negativeLegendLabel.setText(" Testergebnis negativ ");
        this.negativeLegendLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.negativeLegendLabel.setOpaque(true);

        GroupLayout legendLayout = new GroupLayout(this.legendPanel);
        this.legendPanel.setLayout(legendLayout);
        legendLayout.setHorizontalGroup(
            legendLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(legendLayout.createSequentialGroup()
                    .addContainerGap()
                .addComponent(this.testsLabel)
                    .addGap(18, 18, 18)
                .addComponent(this.reservedLegendLabel)
                    .addGap(18, 18, 18)
                .addComponent(this.inProgressLegendLabel)
                    .addGap(18, 18, 18)
                .addComponent(this.positiveLegendLabel)
                    .addGap(18, 18, 18)
                .addComponent(this.negativeLegendLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.spacerLabel)
                    .addContainerGap(1057, Short.MAX_VALUE))
        );
        legendLayout.setVerticalGroup(
            legendLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(legendLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(legendLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(legendLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.reservedLegendLabel)
                .addComponent(this.positiveLegendLabel)
                .addComponent(this.inProgressLegendLabel))
                    .addGroup(legendLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.spacerLabel)
                .addComponent(this.testsLabel)
                .addComponent(this.negativeLegendLabel)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The panel itself stacks mainPanel at its preferred height, the table panel that takes
        // all remaining height, and the legend at its preferred height.
        GroupLayout panelLayout = new GroupLayout(this);
        this.setLayout(panelLayout);
        panelLayout.setHorizontalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.mainPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(panelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.legendPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        panelLayout.setVerticalGroup(
            panelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, panelLayout.createSequentialGroup()
                    .addComponent(this.mainPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.legendPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );
    }//GEN-END:initComponents

    /**
     * Verschiebt die Tabelle um einen Tag in die Vergangenheit.
     */
    void onDayBack(ActionEvent evt) {
        // The wait cursor covers the rebuild; the build methods set it again and addTableListener
        // restores the default at the end of each build.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Both dates move together so the two views stay one day apart; from viewDate 10 March and
        // startDate 9 March this gives 9 March and 8 March.
        viewDate = TmDatum.getDatum_Plus(viewDate, Calendar.DATE, -1);
        startDate = TmDatum.getDatum_Plus(startDate, Calendar.DATE, -1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Verschiebt die Tabelle um einen Tag in die Zukunft.
     */
    void onDayForward(ActionEvent evt) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        viewDate = TmDatum.getDatum_Plus(viewDate, Calendar.DATE, 1);
        startDate = TmDatum.getDatum_Plus(startDate, Calendar.DATE, 1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    void onToday(ActionEvent evt) {
        // Same result as the constructor's initial dates, followed by a rebuild.
        resetToToday();
    }

    /**
     * Setzt Back und Forward Offsets zurück und zeigt den aktuellen Tag an.
     */
    public void resetToToday() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        viewDate = TmDatum.getCurDatum();
        startDate = TmDatum.getDatum_Plus(TmDatum.getCurDatum(), Calendar.DATE, -1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Verschiebt den View des Kalenders um einen Monat in die Zukunft.
     */
    final void onMonthForward(ActionEvent evt) {
        // Shifts both dates by one calendar month through TmDatum, keeping their offset unchanged,
        // then rebuilds.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        viewDate = TmDatum.getDatum_Plus(viewDate, Calendar.MONTH, 1);
        startDate = TmDatum.getDatum_Plus(startDate, Calendar.MONTH, 1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Verschiebt den View des Kalenders um einen Monat in die Vergangenheit.
     */
    final void onMonthBack(ActionEvent evt) {
        // Shifts both dates back by one calendar month, keeping their offset unchanged, then
        // rebuilds.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        viewDate = TmDatum.getDatum_Plus(viewDate, Calendar.MONTH, -1);
        startDate = TmDatum.getDatum_Plus(startDate, Calendar.MONTH, -1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Verschiebt den View des Kalenders um ein Jahr in die Zukunft.
     */
    final void onYearForward(ActionEvent evt) {
        // Shifts both dates forward by one year, keeping their offset unchanged, then rebuilds.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        viewDate = TmDatum.getDatum_Plus(viewDate, Calendar.YEAR, 1);
        startDate = TmDatum.getDatum_Plus(startDate, Calendar.YEAR, 1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Verschiebt den View des Kalenders um ein Jahr in die Vergangenheit.
     */
    final void onYearBack(ActionEvent evt) {
        // Shifts both dates back by one year, keeping their offset unchanged, then rebuilds.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        viewDate = TmDatum.getDatum_Plus(viewDate, Calendar.YEAR, -1);
        startDate = TmDatum.getDatum_Plus(startDate, Calendar.YEAR, -1);
        updateView();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    final void onSettings(ActionEvent evt) {
        // The settings dialog receives this panel as well as the controller.
        new TableSettingsDialog(controller, this).setVisible(true);
    }

    /**
     * Rebuilds with the current dates; the build methods read the filter text themselves.
     */
    final void onFilterApplied(ActionEvent evt) {
        updateView();
    }

    /**
     * Rebuilds without moving either date.
     */
    final void onTimelineRefresh(ActionEvent evt) {
        updateView();
    }

    final void onNoAction(ActionEvent evt) {
        // kein Aktion erforderlich
    }

    /**
     * Baut die Datumstabelle im Panelfenster neu auf.
     */
    public void updateView() {
        // Selection of the one-day radio chooses the hour view; otherwise the multi-day view is
        // built.
        if (oneDayRadio.isSelected()) {
            // Grey 0xC0 is the same light grey set in initComponents, so switching back from the
            // range view restores the reserved legend entry.
            reservedLegendLabel.setBackground(new Color(0xC0, 0xC0, 0xC0));
            reservedLegendLabel.setText(" " + controller.s("vorgemerkt") + " ");
            positiveLegendLabel.setVisible(true);
            inProgressLegendLabel.setVisible(true);
            negativeLegendLabel.setVisible(true);
            buildDayView();
        } else {
            // The range view reuses the reserved legend label in yellow for the per-day test count
            // and hides the three status labels.
            reservedLegendLabel.setBackground(new Color(255, 255, 0));
            reservedLegendLabel.setText(" " + controller.s("anzahl_der_testungen_am_tag") + " ");
            positiveLegendLabel.setVisible(false);
            inProgressLegendLabel.setVisible(false);
            negativeLegendLabel.setVisible(false);
            buildRangeView();
        }
    }

    /**
     * Builds the one-day table: rows 0 and 1 are header rows and data starts at row 2, with three
     * leading text columns for number, staff and department.
     */
    public void buildDayView() {
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        final int HEADER_COLS = 3;
        // Both lists are filled in place by DayTableData and the column builder; spans collects
        // cell merges and baseListe collects one list of cell values per row.
        List<EntrySummary> spans = new ArrayList<>();
        List<List<Object>> baseListe = new ArrayList<>();
        DayTableData dayTableData = new DayTableData(
                controller, spans, baseListe);
        // Loads bookings for one day starting at viewDate before any rows are built.
        dayTableData.loadBookings(viewDate, 1);
        // Row 0 must exist before the next lines overwrite its first three cells with column
        // titles.
        dayTableBuilder.addDateRow(spans, baseListe, 0, viewDate, HEADER_COLS);
        baseListe.get(0).set(0, controller.s("nummer"));
        baseListe.get(0).set(1, controller.s("testpersonal"));
        baseListe.get(0).set(2, controller.s("abteilung"));
        dayTableBuilder.addHourRow(spans, baseListe, 1, viewDate, HEADER_COLS);
        // Data rows start at index 2, right after the two header rows, and are limited by the
        // current filter text.
        dayTableData.buildDayCells(2, viewDate, filterField.getText());
        // One extra span per header column 0, 1 and 2; the second argument is 2 here and 4 in
        // buildRangeView, matching the number of header rows in each view.
        spans.add(new EntrySummary(0, 2, 0, 1));
        spans.add(new EntrySummary(0, 2, 1, 1));
        spans.add(new EntrySummary(0, 2, 2, 1));

        /*
         * Erzeuge Tabelle
         */
        Object[][] tableData = toObjectArray(baseListe);
        // Column names are left null; the header is removed below, so they are never shown, and
        // only the array length, taken from row 0, matters.
        String[] spaltenNamen = new String[baseListe.get(0).size()];
        GridTableModel model = new GridTableModel(tableData, spaltenNamen);
        GridModelAccess access = model.getAccess();

        // A new model and table are created on every build; the table field always points to the
        // latest one.
        table = new CalendarTable(model);
        table.setTableHeader(null);
        TmTabelle.setStyle(table);
        // The day view uses the colour renderer, the range view a plain one.
        table.setDefaultRenderer(Object.class, new ColorCellRenderer());

        // The access object from the model must also implement SpanAccess for this cast to work.
        for (EntrySummary entry : spans) {
            ((SpanAccess) access).applySpan(entry.getRows(), entry.getColumns());
        }

        // Zellen mit Farbe markieren
        for (int rowIndex = 0; rowIndex < baseListe.size(); rowIndex++) {
            List<Object> rowValues = baseListe.get(rowIndex);
            for (int colIndex = 0; colIndex < rowValues.size(); colIndex++) {
                Object cellValue = rowValues.get(colIndex);
                // skip non tableEntry values
                if (!(cellValue instanceof TableEntry)) {
                    continue;
                }
                // get color of tableEntry with col/row for colored mark
                TableEntry entry = (TableEntry) cellValue;
                int[] rows = {rowIndex};
                int[] cols = {colIndex};
                ((ColorAccess) access).applyCellColor(entry.getColor(), rows, cols);
            }
        }

        // After installation, addTableListener attaches the click handler to this new table and
        // restores the default cursor set at the start.
        TableLayout.installTable(controller, tablePanel, table);
        addTableListener(baseListe);

    }

    /**
     * Builds the multi-day table: rows 0 to 3 are header rows filled by the four builder calls,
     * data starts at row 4, and the first three columns hold number, staff and department.
     */
    public void buildRangeView() {
        this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Number of days to show comes from the setting tab.res.anz; a value of 0 falls back to 19
        // days.
        int anzeigeTage = controller.getEinstellungInt("tab.res.anz");
        // Ohne Einstellung gilt der Standardwert 19
        if (anzeigeTage == 0) {
            anzeigeTage = 19;
        }
        final int HEADER_COLS = 3;
        List<EntrySummary> spans = new ArrayList<>();
        List<List<Object>> baseListe = new ArrayList<>();
        ScheduleBuilder rangeTableData
                = new ScheduleBuilder(controller, spans, baseListe);

        // Bookings are loaded for the whole range starting at startDate.
        rangeTableData.loadBookings(startDate, anzeigeTage);
        rangeTableBuilder.addMonthLabels(spans, baseListe, 0, startDate,
                anzeigeTage, HEADER_COLS);
        // These titles overwrite cells created in row 0 by the preceding builder call, so that
        // call must come first.
        baseListe.get(0).set(0, controller.s("nummer"));
        baseListe.get(0).set(1, controller.s("testpersonal"));
        baseListe.get(0).set(2, controller.s("abteilung"));
        rangeTableBuilder.addWeekLabels(spans, baseListe, 1, startDate,
                anzeigeTage, HEADER_COLS);
        rangeTableBuilder.addWeekdayLabels(spans, baseListe, 2, startDate,
                anzeigeTage, HEADER_COLS);
        rangeTableBuilder.addDayNumberLabels(spans, baseListe, 3, startDate,
                anzeigeTage, HEADER_COLS);
        // Data rows start at index 4 below the four header rows and are limited by the current
        // filter text.
        rangeTableData.buildDay(4, startDate, anzeigeTage,
                filterField.getText());
        // One extra span per header column 0, 1 and 2, with 4 matching the four header rows.
        spans.add(new EntrySummary(0, 4, 0, 1));
        spans.add(new EntrySummary(0, 4, 1, 1));
        spans.add(new EntrySummary(0, 4, 2, 1));

        /*
         * Erzeuge Tabelle
         */
        Object[][] tableData = toObjectArray(baseListe);
        // Column names stay null because the header is removed; only the width from row 0 is used.
        String[] spaltenNamen = new String[baseListe.get(0).size()];
        GridTableModel model = new GridTableModel(tableData, spaltenNamen);
        GridModelAccess access = model.getAccess();

        table = new CalendarTable(model);
        table.setTableHeader(null);
        TmTabelle.setStyle(table);
        // A plain renderer is used here, unlike the colour renderer of the day view.
        table.setDefaultRenderer(Object.class, new PlainCellRenderer());

        // Applies every span collected by the builders and the three added above.
        for (EntrySummary entry : spans) {
            ((SpanAccess) access).applySpan(entry.getRows(), entry.getColumns());
        }

        // Zellen mit Farbe markieren
        for (int rowIndex = 0; rowIndex < baseListe.size(); rowIndex++) {
            List<Object> rowValues = baseListe.get(rowIndex);
            for (int colIndex = 0; colIndex < rowValues.size(); colIndex++) {
                Object cellValue = rowValues.get(colIndex);
                // skip non tableEntry values
                if (!(cellValue instanceof TableEntry)) {
                    continue;
                }
                // get color of tableEntry with col/row for colored mark
                TableEntry entry = (TableEntry) cellValue;
                int[] rows = {rowIndex};
                int[] cols = {colIndex};
                ((ColorAccess) access).applyCellColor(entry.getColor(), rows, cols);
            }
        }

        // Installs the new table, then attaches the click handler and restores the cursor.
        TableLayout.installTable(controller, tablePanel, table);
        addTableListener(baseListe);

    }

    /**
     * Setzt auf der Kalender-Tabelle einen MouseListener.
     */
    private void addTableListener(List<List<Object>> baseListe) {
        // The adapter receives the row list of this build, so clicks are resolved against the same
        // rows the model was made from.
        table.addMouseListener(new CalendarMouseAdapter(this, baseListe));
        // Ends the wait cursor set at the start of buildDayView or buildRangeView.
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Registriert einen Test-Status.
     */
    final void recordTestStatus(String status, String statusText,
            String color, DataboxZeile bookingRow) {
        // Delegates directly; all writing and refreshing happens in stampEntry.
        stampEntry(status, statusText, color, bookingRow);
    }

    /**
     * Setzt Status und Uhrzeit im Buchungseintrag und aktualisiert die Buchungstabelle.
     */
    private void stampEntry(String status, String statusText, String color,
            DataboxZeile ds) {
        // Takes the current time; the minute is padded to two digits so 9 and 7 become "9:07",
        // while the hour is left unpadded.
        Date date = new Date();
        String hour = TmDatum.getHH_ausDate(date);
        String min = TmDatum.getMIN_ausDate(date);
        if (min.length() == 1) {
            min = "0" + min;
        }
        // Status code, status text and colour go into columns 23, 24 and 25; status must not be
        // null since equals is called on it below.
        ds.set(23, status);
        ds.set(24, statusText);
        ds.set(25, color);
        // Status "B" stores hour, minute and "hour:minute" in columns 36 to 38, status "E" in
        // columns 39 to 41, and any other status stores no time.
        if (status.equals("B")) {
            ds.set(36, hour);
            ds.set(37, min);
            ds.set(38, hour + ":" + min);
        } else if (status.equals("E")) {
            ds.set(39, hour);
            ds.set(40, min);
            ds.set(41, hour + ":" + min);
        }
        // The changed row is written back to table 1111, after which the main frame and calendar
        // tab are refreshed; getGui must return a MainFrame for the casts.
        controller.getData().updateTabelle(1111, ds);
        ((MainFrame) controller.getGui()).onRefresh();
        ((MainFrame) controller.getGui()).refreshCalendarTab();
    }

    /**
     * Neue Testung anlegen.
     */
    public void addRow(Object dso) {
        // The argument must be a DataboxZeile; it is added to table 1111 and the GUI is refreshed
        // the same way as after a status change.
        DataboxZeile ds = (DataboxZeile) dso;
        controller.getData().add(1111, ds);

        ((MainFrame) controller.getGui()).onRefresh();
        ((MainFrame) controller.getGui()).refreshCalendarTab();
    }

    /**
     * Prüft, ob für eine bestimmte Benutzerzeile der zugehörige Buchungs-Eintrag existiert.
     *
     * @return true oder false je nachdem, ob der Tabelleneintrag existiert.
     */
    final boolean existsEntry(DataboxZeile ds, int personalId) {
        // Scans every row of table 1110 in order and returns on the first row whose column 0
        // equals the id of ds and column 1 equals personalId, both compared as strings; for id 42
        // and personalId 7 it looks for "42" and "7".
        for (DataboxZeile bs : controller.getData().getTabelle(1110, 0).getZeilen()) {
            if (bs.get(0).equals("" + ds.getId())) {
                if (bs.get(1).equals("" + personalId)) {
                    return true;
                }
            }
        }
        // Reached only when no row matched, including when the table has no rows.
        return false;
    }

    void recordReservation(DataboxZeile ds) {
        // Opens the edit dialog for ds with the flag set to true and a NoopListener bound to this
        // panel.
        new TestEditDialog(controller, new NoopListener(this), ds, true).
                setVisible(true);
    }

    /**
     * Ermittelt den TableEntry-Eintrag der in der Tabelle angeklickten Zelle.
     */
    TableEntry getEntry(List<List<Object>> zeilen) {
        // determine selected row
        int[] rows = table.getSelectedRows();
        // Returns null unless exactly one row is selected.
        if (rows.length != 1) {
            return null;
        }
        // determine selected cols
        int[] cols = table.getSelectedColumns();
        // Returns null unless exactly one column is selected.
        if (cols.length != 1) {
            return null;
        }
        // get Object on selected coordinate
        Object value = zeilen.get(rows[0]).get(cols[0]);
        // if value is of tableEntry-Class, use it
        if (value instanceof TableEntry) {
            return (TableEntry) value;
        }
        // Header and empty cells hold other values, so null is returned for them too.
        return null;
    }

    /**
     * Copies the nested list into a rectangular array whose width is the size of row 0; baseListe
     * must have at least one row, each row needs at least that many cells, and cells beyond that
     * width are dropped.
     */
    private Object[][] toObjectArray(List<List<Object>> baseListe) {
        // bau zellenliste auf
        Object[][] daten = new Object[baseListe.size()][
                baseListe.get(0).size()];
        for (int x = 0; x < baseListe.size(); x++) {
            for (int y = 0; y < baseListe.get(0).size(); y++) {
                daten[x][y] = baseListe.get(x).get(y);
            }
        }
        return daten;
    }

    /**
     * Gibt true zurück, wenn das Formular komplett initialisiert ist.
     */
    public boolean isFormInitialisiert() {
        // True only once the constructor has reached its last line.
        return this.initialised;
    }

    /**
     * Wird dann automatisch aufgerufen, wenn in einem registrierten Feld eine Änderung eintritt.
     *
     * @param id Der Offset des Feldes, in dem die Änderung eingetreten ist.
     */
    @Override
    public void feldeGeaendert(int id) {
        // Only id 0 leads to a rebuild; it is the id used for the filter field and both scale
        // radios.
        if (id == 0) {
            updateView();
        }
    }
    
}
