/*
 * Swing panel that counts the rows of the controller's data table 1111 per category value, within
 * a date range and an optional status, and shows the counts as a sorted two-column table beside a
 * pie chart. setFilter stores the filter and calls updateChart, which rebuilds the table model and
 * replaces the chart, so nothing is shown until setFilter has run once. The print, export and PDF
 * buttons read the table as filled by updateChart. Print and PDF also add a text summary of the
 * stored filter. Each button first checks for an empty table and shows an error instead.
 */
package obnedor.monthlytrend;

import java.awt.BorderLayout;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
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

public class PieChartPanel extends JPanel implements InterfaceWaitCursor
{
   private Controller controller;
   private String title;
   /**
    * Column index into each data row whose value groups the rows. Values 14, 29 and 42 to 45 build
    * their label from other columns instead of the raw value.
    */
   private int category;
   /**
    * Bounds set by setFilter; updateChart treats both as inclusive.
    */
   private Date fromDate;
   private Date toDate;
   /**
    * Compared exactly with column 24 of each row; an empty string turns the status filter off.
    */
   private String statusFilter;

   /**
    * Creates new form PieChartPanel
    * @param controller  Controller
    * @param title       String Headline for the panel
    * @param category    int Column index in the data rows
    */
   public PieChartPanel(Controller controller, String title, int category)
   {
      // Must come first, because initTable and the label call below use the components it creates.
      initComponents();
      
      this.controller = controller;
      this.title = title;
      this.category = category;
      
      initTable();
      
      // Replaces the placeholder text the form code puts into the count label, until the first
      // setFilter fills in a real count.
      countLabel.setText("[0]");
   }
   
   /**
    * Column 0 gets the panel title as its header and column 1 the localized count header. Count
    * cells are right-aligned.
    */
   private void initTable()
   {
      table.getColumnModel().getColumn(0).setHeaderValue(title);
      table.getColumnModel().getColumn(1).setHeaderValue(
              controller.s("anzahl"));
      
      
      TableColumnModel columnModel = table.getColumnModel();
      DefaultTableCellRenderer rightAlignedRenderer = new DefaultTableCellRenderer();
      rightAlignedRenderer.setHorizontalAlignment(JLabel.RIGHT);
      columnModel.getColumn(1).setCellRenderer(rightAlignedRenderer);
      
   }
   
   /**
    * Stores the filter and rebuilds table and chart at once. This is the only path that puts rows
    * into the table.
    */
   public void setFilter(Date fromDate, Date toDate, String status)
   {
      this.fromDate = fromDate;
      this.toDate = toDate;
      this.statusFilter = status;
      
      updateChart();
   }
   
   /**
    * Groups the filtered rows by a display label and counts them, then refills the table and
    * builds a new pie chart from the same list sorted by count, largest first.
    */
   private void updateChart()
   {
      // prepare the data
      // Map<Category, Betrag>
      Map<String, TmMapBetrag> categoryToCount = new HashMap<>();
      String categoryName;
      
      // Column 0 of each row holds the timestamp used for the date filter.
      for (DataboxZeile zeile : controller.getData().getTabelle(1111, 0).getZeilen())
      {
         Date date = TmTimestamp.getDateFromTimeStamp(zeile.get(0));
         
         // before and after are strict, so a row dated exactly fromDate or toDate is kept.
         if (date.before(fromDate) || date.after(toDate))
            continue;
         if (!statusFilter.isEmpty() && 
              !statusFilter.equals(zeile.get(24)))
            continue;
         
         // Default label is the raw column value; the branches below overwrite it for the
         // composite categories.
         categoryName = zeile.get(category);
         // Builds the label as "col15 col17, col16 (col18)". With values a, b, c, d this gives "a
         // b, c (d)". An empty column 15 drops the leading space, giving "b, c (d)". An empty
         // column 16 drops the comma part, giving "a b (d)".
         if (category == 14)
         {
            String participant = zeile.get(15);
            if (!participant.isEmpty())
               participant += " ";
            participant += zeile.get(17);
            if (!zeile.get(16).isEmpty())
               participant += ", " + zeile.get(16);
            participant += " (" + zeile.get(18) + ")";
            categoryName = participant;
         }
         else if (category == 29)
         {
            // Same pattern from columns 30, 31 and 32 without a parenthesis, e.g. "a b, c", or "b"
            // when both optional parts are empty.
            String staff = zeile.get(30);
            if (!staff.isEmpty())
               staff += " ";
            staff += zeile.get(31);
            if (!zeile.get(32).isEmpty())
               staff += ", " + zeile.get(32);
            categoryName = staff;
         }
         else if (category == 42)
         {
            // The columns 42 to 45 branches map code "1" to the localized yes and "2" to no. Any
            // other value, including empty, maps to unknown, so each question gives at most three
            // slices.
            String question = zeile.get(42);
            if (question.equals("1"))
               question = controller.s("ja");
            else if (question.equals("2"))
               question = controller.s("nein");
            else
               question = controller.s("unbekannt");
            categoryName = question;
         }
         else if (category == 43)
         {
            String question = zeile.get(43);
            if (question.equals("1"))
               question = controller.s("ja");
            else if (question.equals("2"))
               question = controller.s("nein");
            else
               question = controller.s("unbekannt");
            categoryName = question;
         }
         else if (category == 44)
         {
            String question = zeile.get(44);
            if (question.equals("1"))
               question = controller.s("ja");
            else if (question.equals("2"))
               question = controller.s("nein");
            else
               question = controller.s("unbekannt");
            categoryName = question;
         }
         else if (category == 45)
         {
            String question = zeile.get(45);
            if (question.equals("1"))
               question = controller.s("ja");
            else if (question.equals("2"))
               question = controller.s("nein");
            else
               question = controller.s("unbekannt");
            categoryName = question;
         }
         
         // Each matching row adds an amount of 1, so the summed amount per label is the row count.
         TmBetrag betrag = new TmBetrag(1L);
         betrag.setZeichen(1);
         
         // The first row with a label creates its entry and later rows add to it. Keys match by
         // exact string, so labels that differ only in spacing count separately.
         TmMapBetrag mapBetrag = categoryToCount.get(categoryName);
         if (mapBetrag == null)
         {
            mapBetrag = new TmMapBetrag(categoryName);
            mapBetrag.plus(betrag);
            categoryToCount.put(categoryName, mapBetrag);
         }
         else
         {
            mapBetrag.plus(betrag);
         }
      }
      
      
      // create the pie dataset
      List<TmMapBetrag> items = TmMapBetrag.getListeSortNachBetrDesc(categoryToCount);
      // Rows are removed from the last index down so each removal leaves the remaining indices
      // valid.
      DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
      // remove old rows
      for (int i = tableModel.getRowCount() - 1; i >= 0; i--)
         tableModel.removeRow(i);
      
      // Filled in the same loop as the table, so legend entries and table rows follow the same
      // descending order.
      DefaultPieDataset pieDataset = new DefaultPieDataset();
      for (TmMapBetrag item : items)
      {
         double value = item.getBetrag().toDouble();
         categoryName = item.getName();
         // Names over 35 characters are cut to 32 plus "...", keeping them at 35: a 40-character
         // name becomes 32 characters plus the ellipsis.
         if (categoryName.length() > 35)
            categoryName = categoryName.substring(0, 32) + "...";
         // An empty label, for example from an empty column, is shown as the localized "rest". An
         // empty string has length 0, so the cut above never applies to it.
         if (categoryName.isEmpty())
            categoryName = controller.s("rest");
         pieDataset.setValue(categoryName, value);
         // Leading and trailing spaces pad the cells. The count is rendered through the amount's
         // getEuro text.
         tableModel.addRow(new String[] {" " + categoryName, 
                                         " " + item.getBetrag().getEuro() + " "});
      }
      
      // Shows the number of distinct labels, i.e. table rows, not the number of counted data rows.
      countLabel.setText("[" + table.getRowCount() + "]");
      
      // create chart
      String chartTitle = title;
      // For the four yes/no question categories, the chart title is the localized question text
      // instead of the panel title.
      if (category == 42)
         chartTitle = controller.s("coro_bogen1");
      else if (category == 43)
         chartTitle = controller.s("coro_bogen2");
      else if (category == 44)
         chartTitle = controller.s("coro_bogen3");
      else if (category == 45)
         chartTitle = controller.s("coro_bogen4");
      
      // The boolean flags turn on the legend and tooltips and turn off URLs.
      JFreeChart chart = ChartFactory.createPieChart(
                                         chartTitle,
                                         pieDataset,
                                         true,
                                         true,
                                         false);
      // The alternate font, when enabled, is applied only to the title and legend; slice labels
      // are removed below anyway.
      if (controller.showOtherFonts())
      {
         chart.getTitle().setFont(controller.getOtherFont());
         chart.getLegend().setItemFont(controller.getOtherFont());
      }
      
      final ChartPanel chartPanel = new ChartPanel(chart);
      // With labels removed, slices are identified only through the left-hand legend and the
      // tooltip.
      chart.getLegend().setPosition(RectangleEdge.LEFT);
      PiePlot piePlot = (PiePlot)chart.getPlot();
      piePlot.setLabelLinksVisible(false);
      piePlot.setOutlineVisible(false);
      piePlot.setLabelGenerator(null);
      // The tooltip shows the key and its percentage share, e.g. three "rest" rows out of twelve
      // give "rest (25%)".
      piePlot.setToolTipGenerator(new StandardPieToolTipGenerator(
              "{0} ({2})", 
              NumberFormat.getNumberInstance(), 
              NumberFormat.getPercentInstance()));
      
      // The previous chart is removed before the new one is added, so repeated setFilter calls
      // replace the chart rather than stacking charts.
      JPanel chartContainer = chartPanel1;
      chartContainer.removeAll();
      chartContainer.setLayout(new BorderLayout());
      chartContainer.add(chartPanel);
      chartContainer.repaint();
      // Forces the container to redraw right away with the new chart instead of waiting for the
      // next layout pass.
      chartContainer.updateUI();
      chartContainer.paintAll(chartContainer.getGraphics());
   }
   
   
   /** This method is called from within the constructor to
    * initialize the form.
    * WARNING: Do NOT modify this code. The content of this method is
    * always regenerated by the Form Editor.
    */
   @SuppressWarnings({"unchecked", "Convert2Diamond"})
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents() {

      // Form-editor code. It builds a left panel with three icon buttons, the count label and the
      // table, and an empty chart container on the right.
      tablePanel = new javax.swing.JPanel();
      tableScrollPane = new javax.swing.JScrollPane();
      table = new javax.swing.JTable();
      countLabel = new javax.swing.JLabel();
      pdfButton = new javax.swing.JButton();
      exportButton = new javax.swing.JButton();
      printButton = new javax.swing.JButton();
      chartPanel1 = new javax.swing.JPanel();

      // The two column titles here are placeholders that initTable replaces.
      table.setModel(new ResultTableModel(this, new Object[][]{}, new String[]{"Title 1", "Title 2"}));
      table.setRowHeight(20);
      table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
      table.getTableHeader().setReorderingAllowed(false);
      tableScrollPane.setViewportView(table);
      if (table.getColumnModel().getColumnCount() > 0) {
         table.getColumnModel().getColumn(0).setPreferredWidth(200);
         table.getColumnModel().getColumn(1).setPreferredWidth(80);
      }

      countLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
      // Placeholder shown only at design time; the constructor overwrites it with "[0]".
      countLabel.setText("[5.444]");

      pdfButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/pdf_24.png"))); // NOI18N
      pdfButton.setToolTipText("");
      pdfButton.setFocusPainted(false);
      // Each button's action goes through a listener object that is given this panel.
      pdfButton.addActionListener(new PieChartPdfListener(this));

      exportButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/export_24.png"))); // NOI18N
      exportButton.setToolTipText("Exportieren");
      exportButton.setFocusPainted(false);
      exportButton.addActionListener(new PieChartExportListener(this));

      printButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/print 24-24.png"))); // NOI18N
      printButton.setToolTipText("Drucken");
      printButton.setFocusPainted(false);
      printButton.setMaximumSize(new java.awt.Dimension(57, 33));
      printButton.setMinimumSize(new java.awt.Dimension(57, 33));
      printButton.setPreferredSize(new java.awt.Dimension(57, 33));
      printButton.addActionListener(new PieChartPrintListener(this));

      // The buttons sit side by side above the table, with the count label pushed to the right
      // edge by a stretchable gap.
      GroupLayout tablePanelLayout = new GroupLayout(tablePanel);
      tablePanel.setLayout(tablePanelLayout);
      tablePanelLayout.setHorizontalGroup(
         tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(tablePanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
               .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 473, Short.MAX_VALUE)
               .addGroup(tablePanelLayout.createSequentialGroup()
                  .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                  .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(countLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
            .addContainerGap())
      );
      tablePanelLayout.setVerticalGroup(
         tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(GroupLayout.Alignment.TRAILING, tablePanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
               .addGroup(tablePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
               .addComponent(countLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(tableScrollPane, GroupLayout.DEFAULT_SIZE, 286, Short.MAX_VALUE)
            .addContainerGap())
      );

      // Starts as an empty stretchable area; updateChart switches it to BorderLayout and puts the
      // chart panel inside.
      GroupLayout chartPanel1Layout = new GroupLayout(chartPanel1);
      chartPanel1.setLayout(chartPanel1Layout);
      chartPanel1Layout.setHorizontalGroup(
         chartPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGap(0, 597, Short.MAX_VALUE)
      );
      chartPanel1Layout.setVerticalGroup(
         chartPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
         .addGap(0, 0, Short.MAX_VALUE)
      );

      // The table panel keeps its preferred width while the chart container takes all the
      // remaining horizontal space.
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addComponent(tablePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(chartPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addComponent(chartPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(tablePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );
   }// </editor-fold>//GEN-END:initComponents

   /**
    * Saves the current table as a PDF titled with the panel title, with the filter summary as the
    * comment. An empty table gives an error message instead.
    */
   final void onPdfClick(java.awt.event.ActionEvent evt)//GEN-FIRST:event_pdfButtonActionPerformed
   {//GEN-HEADEREND:event_pdfButtonActionPerformed
      if (table.getRowCount() == 0)
      {
         controller.showFehler(controller.s("keine_daten_sind_gefunden."));
         return;
      }

      DialogPrintPdf pdf = new DialogPrintPdf(controller, table, title, this);
      pdf.setKommentar(buildSummary());
      pdf.speichernAlsPdf();
   }//GEN-LAST:event_pdfButtonActionPerformed

   /**
    * The export name is the panel title plus a space and the current date, as formatted by
    * TmDatum.
    */
   final void onExportClick(java.awt.event.ActionEvent evt)//GEN-FIRST:event_exportButtonActionPerformed
   {//GEN-HEADEREND:event_exportButtonActionPerformed
      if (table.getRowCount() == 0)
      {
         controller.showFehler(controller.s("keine_daten_sind_gefunden."));
         return;
      }

      String datei = title + " " + TmDatum.getCurDatum(controller);
      TmExportTabelle.export(controller, table, datei);
   }//GEN-LAST:event_exportButtonActionPerformed

   /**
    * Same as the PDF action, but sends the table to the printer.
    */
   final void onPrintClick(java.awt.event.ActionEvent evt)//GEN-FIRST:event_printButtonActionPerformed
   {//GEN-HEADEREND:event_printButtonActionPerformed
      if (table.getRowCount() == 0)
      {
         controller.showFehler(controller.s("keine_daten_sind_gefunden."));
         return;
      }

      DialogPrintPdf pdf = new DialogPrintPdf(controller, table, title, this);
      pdf.setKommentar(buildSummary());
      pdf.drucken();
   }//GEN-LAST:event_printButtonActionPerformed

   /**
    * Produces e.g. "ab: <from>\nbis: <to>\nstatus: X", with the labels localized. The status line
    * is left out when the status filter is empty, and it has no trailing newline.
    */
   private String buildSummary()
   {
      String result;

      result = controller.s("ab") + ": " + 
                TmDatum.dateToGui(controller, fromDate) + "\n";
      result += controller.s("bis") + ": " + 
              TmDatum.dateToGui(controller, toDate) + "\n";
      if (!statusFilter.isEmpty())
         result += controller.s("status") + ": " + statusFilter;

      return result;
   }

   /**
    * Wait-cursor handling is passed on to the controller rather than set on this panel.
    */
   @Override
   public void setCursorWait()
   {
      controller.setCursorWait();
   }

   @Override
   public void setCursorDefault()
   {
      controller.setCursorDefault();
   }
   
   public String getTitle()
   {
      return title;
   }

   
   // Variables declaration - do not modify//GEN-BEGIN:variables
   private javax.swing.JPanel chartPanel1;
   /**
    * Shows the row count in square brackets, set by the constructor and updateChart.
    */
   private javax.swing.JLabel countLabel;
   private javax.swing.JButton exportButton;
   private javax.swing.JButton pdfButton;
   private javax.swing.JButton printButton;
   private javax.swing.JTable table;
   private javax.swing.JScrollPane tableScrollPane;
   private javax.swing.JPanel tablePanel;
   // End of variables declaration//GEN-END:variables
}
