/*
 * Counts the rows of one data table per value of a chosen column and shows the counts both as a
 * two-column table and as a pie chart. applyFilter stores a date range and an optional status,
 * then fillPanel rebuilds the table, the group count label and the chart from scratch. The table
 * alone feeds the print, PDF and export actions, and each of them stops with an error while the
 * table has no rows. The filter fields stay null until applyFilter is first called, and
 * buildComment reads them only after that, because the empty-table check stops any earlier call.
 */
package obnedor.monthlytrend;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.ui.RectangleEdge;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmMapBetrag;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Tabelle und Kreisdiagramm mit den Anzahlen je Wert einer Spalte
 */
public class PieReportPanel extends JPanel implements InterfaceWaitCursor {

    /**
     * Supplies the source data, localized texts via s, fonts, error display and cursor handling.
     */
    private Controller controller;
    private String title;
    private int groupColumn; // Spalte, nach der gruppiert wird
    /**
     * Inclusive lower bound on each row's timestamp; null until applyFilter runs.
     */
    private Date fromDate;
    /**
     * Inclusive upper bound on each row's timestamp; null until applyFilter runs.
     */
    private Date toDate;
    /**
     * Exact value required in column 5; an empty string turns the status check off.
     */
    private String statusFilter;


    // =================================================================================================
    // Editor variables
    // =================================================================================================
    private JButton pdfButton;
    private JButton exportButton;
    private JButton printButton;
    private JLabel sumLabel;
    private JPanel toolbarPanel;
    private JPanel chartPanel;
    private JScrollPane tableScrollPane;
    private JTable table;

    // =================================================================================================
    // Konstruktor
    // =================================================================================================
    public PieReportPanel(Controller controller, String title, int groupColumn) {
        // Components must exist before anything else, and initTable needs title and controller, so
        // the field assignments have to sit between these two calls.
        initComponents();

        this.controller = controller;
        this.title = title;
        this.groupColumn = groupColumn;

        initTable();

        // Replaces the design-time placeholder set in initComponents until the first fill.
        sumLabel.setText("[0]");
    }

    private void initTable() {
        // Overwrites the placeholder headers from initComponents: column 0 names the grouping,
        // column 1 holds the count.
        this.table.getColumnModel().getColumn(0).setHeaderValue(title);
        this.table.getColumnModel().getColumn(1).setHeaderValue(controller.s("anzahl"));

        // rechtsbuendig fuer Spalte Summe
        TableColumnModel tcm = this.table.getColumnModel();

        DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
        rightRenderer.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
        tcm.getColumn(1).setCellRenderer(rightRenderer);
    }

    // =================================================================================================
    // Diagramm erzeugen
    // =================================================================================================
    /**
     * @param dateFrom
     * @param dateTo
     * @param statusFilter
     */
    public void applyFilter(Date dateFrom, Date dateTo, String statusFilter) {
        // fillPanel and later buildComment read these fields rather than parameters, so they must
        // be stored before the fill.
        this.fromDate=dateFrom;
        this.toDate=dateTo;
        this.statusFilter=statusFilter;

        fillPanel();
    }

        /**
     * Panel Inhalte auf grundlage der gesetzten Parameter fuellen
     */
    private void fillPanel() {

        // Maps each group name to its running count; a HashMap has no order, so the order comes
        // only from the sorted list built afterwards.
        Map<String, TmMapBetrag> map=new HashMap();

        // In each row, column 0 holds the timestamp and column 5 the status.
        for (DataboxZeile zeile : controller.getData().getTabelle(1120, 0).getZeilen()) {

            Date timestamp = TmTimestamp.getDateFromTimeStamp(zeile.get(0));

            // Both bounds are inclusive: before and after are strict, so a timestamp equal to
            // fromDate or toDate is kept.
            if (timestamp.before(fromDate) || timestamp.after(toDate)) continue;

            // An empty filter skips this check; otherwise only an exact, case-sensitive match with
            // column 5 passes.
            if (!statusFilter.isEmpty()) {
                String status = zeile.get(5);
                if (!statusFilter.equals(status)) continue;
            }

            // The group key is the raw cell text of the grouping column, so rows with equal text
            // share one count.
            String groupName = zeile.get(groupColumn);

            // Spalte Geschlecht: Code in Text umwandeln
            if (groupColumn==20) {
                String code = zeile.get(groupColumn);
                if (code.equals("0")) groupName = controller.s("maennlich");
                else if (code.equals("1")) groupName = controller.s("weiblich");
            }

            // Each kept row adds one unit, built from 1L with setZeichen(1) applied before it is
            // summed.
            TmBetrag menge = new TmBetrag(1L);
            menge.setZeichen(1);

            TmMapBetrag summe = map.get(groupName);

            // A group's first row creates its entry already holding one unit and later rows add to
            // it, so three rows with group A give A a count of 3.
            if (summe==null) {
                TmMapBetrag neueSumme = new TmMapBetrag(groupName);
                neueSumme.plus(menge);
                map.put(groupName, neueSumme);
            } else {
                summe.plus(menge);
            }
        }

        // This list fixes the order of both the table rows and the pie sections.
        List<TmMapBetrag> list=TmMapBetrag.getListeSortNachBetrDesc(map);

        // Tabelle loeschen
        DefaultTableModel model=(DefaultTableModel)this.table.getModel();
        // Rows are removed from the last index down, so every index stays valid while the row
        // count shrinks.
        for (int i=model.getRowCount()-1; i>=0; i--) model.removeRow(i);

        // Tabelle mit Auswertung fuellen
        DefaultPieDataset dataset=new DefaultPieDataset();

        for (TmMapBetrag entry : list) {

            double anzahl=entry.getBetrag().toDouble();
            String name=entry.getName();
            // Names over 35 characters are cut to 32 plus three dots, 35 in all, so a 40-character
            // name loses its last 8 characters; an empty name then becomes the localized rest
            // label.
            if (name.length()>35) name=name.substring(0, 32)+"...";
            if (name.isEmpty()) name=controller.s("rest");
            dataset.setValue(name, anzahl);

            // Cells are padded strings with a leading space; the count text comes from getEuro of
            // the summed value.
            model.addRow( new String[] {" "+name, " "+entry.getBetrag().getEuro()+" "} );

        }

        // Shows the number of groups, not the number of counted rows: 50 rows spread over 3 groups
        // give [3].
        sumLabel.setText("["+this.table.getRowCount()+"]"); // Ergebniss Menge


        JFreeChart chart = ChartFactory.createPieChart(title,
                dataset,
                true, // legend?
                true, // tooltips?
                false); // URLs?

        // The title and legend fonts change only when the controller asks for other fonts.
        if (controller.showOtherFonts()) {
            chart.getTitle().setFont(controller.getOtherFont());
            chart.getLegend().setItemFont(controller.getOtherFont());
        }

        ChartPanel newPanel=new ChartPanel(chart);
        chart.getLegend().setPosition(RectangleEdge.LEFT);

        PiePlot plot = (PiePlot)chart.getPlot();
        plot.setLabelLinksVisible(false);
        plot.setOutlineVisible(false);
        // Section labels are switched off, leaving names to the legend and the tooltips.
        plot.setLabelGenerator(null); // no labels
        // In this pattern {0} is the section key and {2} its share of the total, so 25 out of 100
        // shows as the name followed by 25% in brackets, formatted for the default locale.
        StandardPieToolTipGenerator ttGen = new StandardPieToolTipGenerator("{0} ({2})",
                                                    NumberFormat.getNumberInstance(),
                                                    NumberFormat.getPercentInstance() );
        plot.setToolTipGenerator(ttGen);

        JPanel panel=this.chartPanel;
         // The old chart is dropped, and BorderLayout replaces the GroupLayout from
         // initComponents, which has no groups for the new ChartPanel, so the chart fills the
         // whole area.
         panel.removeAll();
         panel.setLayout(new BorderLayout());

          panel.add(newPanel);
          // repaint, then updateUI, which reinstalls the look-and-feel delegate and revalidates,
          // then paintAll on the current Graphics draw the new chart straight away.
          panel.repaint();
          panel.updateUI();
          panel.paintAll(panel.getGraphics());
    }

    private void initComponents() {
        toolbarPanel = new JPanel();
        tableScrollPane = new JScrollPane();
        table = new JTable();
        sumLabel = new JLabel();
        pdfButton = new JButton();
        printButton = new JButton();
        exportButton = new JButton();
        chartPanel = new JPanel();

        // The model starts with no rows and two placeholder headers; fillPanel casts it to
        // DefaultTableModel, and initTable renames the headers.
        table.setModel(new ReadOnlyTableModel(this, new Object[0][], new String[]{"Title 1", "Title 2"}));
        this.table.setRowHeight(20);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Header reordering is off, so the name column stays on the left and the count column on
        // the right.
        table.getTableHeader().setReorderingAllowed(false);
        tableScrollPane.setViewportView(table);
        if (table.getColumnModel().getColumnCount() > 0) {
            table.getColumnModel().getColumn(0).setPreferredWidth(200);
            table.getColumnModel().getColumn(1).setPreferredWidth(80);
        }

        sumLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        // Placeholder only; the constructor and each fill overwrite it.
        sumLabel.setText("[5.444]");

        // Icons load from the classpath root under these exact names, including the space in the
        // print icon's name.
        pdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png")));
        pdfButton.setToolTipText("");
        pdfButton.setFocusPainted(false);
        // Each of the three button listeners receives this panel.
        pdfButton.addActionListener(new PdfButtonListener(this));

        exportButton.setIcon(new ImageIcon(getClass().getResource("/export_24.png")));
        exportButton.setToolTipText("Exportieren");
        exportButton.setFocusPainted(false);
        exportButton.addActionListener(new ExportButtonListener(this));

        printButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png")));
        printButton.setToolTipText("Drucken");
        printButton.setFocusPainted(false);
        printButton.setMaximumSize(new Dimension(57, 33));
        printButton.setMinimumSize(new Dimension(57, 33));
        printButton.setPreferredSize(new Dimension(57, 33));
        printButton.addActionListener(new PrintButtonListener(this));

        GroupLayout toolbarPanelLayout = new GroupLayout(toolbarPanel);
        toolbarPanel.setLayout(toolbarPanelLayout);
        // Left column: the three buttons in a row, with sumLabel pushed to the right edge by a
        // stretching gap, and the table below. Each button is held at 33 pixels because its min
        // and max are PREFERRED_SIZE with 33 as the preferred size; the table starts at 473 wide
        // and may grow.
        toolbarPanelLayout.setHorizontalGroup(
            toolbarPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(toolbarPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(toolbarPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 473, Short.MAX_VALUE)
                    .addGroup(toolbarPanelLayout.createSequentialGroup()
                        .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(sumLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically the buttons and sumLabel share one row aligned at the bottom edge, and the
        // table takes the remaining height from 286 up.
        toolbarPanelLayout.setVerticalGroup(
            toolbarPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, toolbarPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(toolbarPanelLayout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(toolbarPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                    .addComponent(sumLabel))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 286, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The empty chart area reserves 597 pixels of width and no height until fillPanel replaces
        // this layout.
        GroupLayout chartPanelLayout = new GroupLayout(chartPanel);
        chartPanel.setLayout(chartPanelLayout);
        chartPanelLayout.setHorizontalGroup(
            chartPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 597, Short.MAX_VALUE)
        );
        chartPanelLayout.setVerticalGroup(
            chartPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 0, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The left column keeps its preferred width while the chart area takes all the extra
        // width; vertically both stretch to the panel's height.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(toolbarPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(chartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(chartPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(toolbarPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }

    // =================================================================================================
    // PDF speichern
    // =================================================================================================
    final void onSavePdf(ActionEvent evt) {

        // An empty table means no fill has run or no row passed the filter; returning here also
        // keeps buildComment from reading unset filter fields.
        if (table.getRowCount()==0) {
            controller.showFehler(controller.s("keine_daten_sind_gefunden."));
            return;
        }

        // The dialog receives the table, the title and this panel as its InterfaceWaitCursor; the
        // comment lists the active filter.
        DialogPrintPdf print = new DialogPrintPdf(controller, table, title, this);
        print.setKommentar(buildComment());
        print.speichernAlsPdf();
    }

    // =================================================================================================
    // exportieren
    // =================================================================================================
    final void onExport(ActionEvent evt) {

        if (table.getRowCount()==0) {
            controller.showFehler(controller.s("keine_daten_sind_gefunden."));
            return;
        }

        // The file name joins the title and the current date from TmDatum with one space.
        String dateiName=title+" "+TmDatum.getCurDatum(controller);
        TmExportTabelle.export(controller, table, dateiName);
    }

    // =================================================================================================
    // Drucken
    // =================================================================================================
    final void onPrint(ActionEvent evt) {

        // Same guard as the PDF action; printing differs only in calling drucken instead of
        // speichernAlsPdf.
        if (table.getRowCount()==0) {
            controller.showFehler(controller.s("keine_daten_sind_gefunden."));
            return;
        }

        DialogPrintPdf print = new DialogPrintPdf(controller, table, title, this);
        print.setKommentar(buildComment());
        print.drucken();
    }


    /**
     * Builds a from line and a to line, each ending in a newline, then a status line without one
     * only when a status is set, so with no status filter the text ends in a newline.
     */
    private String buildComment() {
        String comment="";
        comment+=controller.s("ab")+": "+TmDatum.dateToGui(controller, fromDate)+"\n";
        comment+=controller.s("bis")+": "+TmDatum.dateToGui(controller, toDate)+"\n";
        if (!statusFilter.isEmpty()) comment+=controller.s("status")+": "+statusFilter;
        return comment;
    }

    /**
     * Both cursor methods just forward to the controller, which lets this panel serve as the
     * InterfaceWaitCursor handed to DialogPrintPdf.
     */
    public void setCursorWait() {
        controller.setCursorWait();
    }
    public void setCursorDefault() {
        controller.setCursorDefault();
    }


    /**
     * The same title heads column 0 and names the chart, the printout and the export file.
     */
    public String getTitle() {
        return title;
    }


}
