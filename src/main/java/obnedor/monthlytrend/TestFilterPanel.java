/*
 * Shows thirteen pie chart tabs, each built over one column index of the data rows, below a filter
 * bar with a date range and a status choice. The constructor first creates and lays out the Swing
 * widgets. It then fills in localized texts and default dates, attaches Enter listeners to both
 * date fields, and creates and adds the chart tabs before setting the initialized flag. The
 * refresh button, the date field listeners and status changes all lead to refresh, which checks
 * the dates and passes the same from, to and status filter to every chart panel while a wait
 * cursor is shown.
 */
package obnedor.monthlytrend;

import java.util.Calendar;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmUtils;

/**
 * Implements InterfaceWaitCursor by handing both cursor methods to the controller, so refresh can
 * switch the cursor around the chart updates.
 */
public class TestFilterPanel extends JPanel implements InterfaceWaitCursor
{

   private Controller controller;
   /**
    * Stays false until every chart tab exists. Rebuilding the combo in updateTexts fires action
    * events while the chart fields are still null, and the combo handler checks this flag to skip
    * refresh then.
    */
   private boolean initialized = false;
   /**
    * Set in updateTexts to the localized heading; because it is static, the latest constructed
    * instance decides its value for all.
    */
   public static String title;

   /**
    * One chart per data column; refresh hands each of them the same filter.
    */
   final private PieChartPanel testPartPanel;
   final private PieChartPanel companyPanel;
   final private PieChartPanel departmentPanel;
   final private PieChartPanel additionalFieldPanel;
   final private PieChartPanel statusPanel;
   final private PieChartPanel testStaffPanel;
   final private PieChartPanel typePanel;
   final private PieChartPanel idPanel;
   final private PieChartPanel notePanel;
   final private PieChartPanel question1Panel;
   final private PieChartPanel question2Panel;
   final private PieChartPanel question3Panel;
   final private PieChartPanel question4Panel;


   /**
    * Creates new form TestFilterPanel
    */
   public TestFilterPanel(Controller controller)
   {
      // initComponents must run first because updateTexts and initEnterListeners write to the
      // widgets it creates. The controller is assigned before updateTexts because that method
      // reads it.
      initComponents();
      this.controller = controller;
      updateTexts();
      initEnterListeners();
      
      // the numbers are the column indexes in the data rows
      testPartPanel = new PieChartPanel(controller, 
              controller.s("testteiln"), 14);
      companyPanel = new PieChartPanel(controller, 
              controller.s("firma"), 19);
      departmentPanel = new PieChartPanel(controller, 
              controller.s("abteilung"), 20);
      additionalFieldPanel = new PieChartPanel(controller,
              controller.s("zusatzfeld_1"), 22);
      statusPanel = new PieChartPanel(controller,
              controller.s("status"), 24);
      testStaffPanel = new PieChartPanel(controller,
              controller.s("testpersonal"), 29);
      typePanel = new PieChartPanel(controller,
              controller.s("typ"), 46);
      idPanel = new PieChartPanel(controller,
              controller.s("kennung"), 47);
      notePanel = new PieChartPanel(controller,
              controller.s("notiz"), 48);
      // The question panels read columns 42 to 45, which sit before the type, id and note columns,
      // although their tabs come after those.
      question1Panel = new PieChartPanel(controller,
              controller.s("frage_1"), 42);
      question2Panel = new PieChartPanel(controller,
              controller.s("frage_2"), 43);
      question3Panel = new PieChartPanel(controller,
              controller.s("frage_3"), 44);
      question4Panel = new PieChartPanel(controller,
              controller.s("frage_4"), 45);
              
      
      // The order of these adds fixes the tab indexes, so the tooltip indexes 9 to 12 below point
      // at the four question tabs.
      tabs.add(testPartPanel.getTitle(), testPartPanel);
      tabs.add(companyPanel.getTitle(), companyPanel);
      tabs.add(departmentPanel.getTitle(), departmentPanel);
      tabs.add(additionalFieldPanel.getTitle(), additionalFieldPanel);
      tabs.add(statusPanel.getTitle(), statusPanel);
      tabs.add(testStaffPanel.getTitle(), testStaffPanel);
      tabs.add(typePanel.getTitle(), typePanel);
      tabs.add(idPanel.getTitle(), idPanel);
      tabs.add(notePanel.getTitle(), notePanel);
      tabs.add(question1Panel.getTitle(), question1Panel);
      // Index 9 is the tenth tab, question1Panel, added just above. Each tooltip must follow its
      // own add, or the index would not exist yet.
      tabs.setToolTipTextAt(9, controller.s("coro_bogen1"));
      tabs.add(question2Panel.getTitle(), question2Panel);
      tabs.setToolTipTextAt(10, controller.s("coro_bogen2"));
      tabs.add(question3Panel.getTitle(), question3Panel);
      tabs.setToolTipTextAt(11, controller.s("coro_bogen3"));
      tabs.add(question4Panel.getTitle(), question4Panel);
      tabs.setToolTipTextAt(12, controller.s("coro_bogen4"));
      
      // Set last, so combo events fired earlier in construction are ignored by
      // statusComboActionPerformed.
      initialized = true;
   }
   
   /**
    * Replaces the placeholder texts from initComponents with localized strings, resets both date
    * fields and rebuilds the status choices.
    */
   private void updateTexts()
   {
      title = controller.s("testungen");
      fromLabel.setText(controller.s("ab") + ":");
      toLabel.setText(controller.s("bis") + ":");
      statusLabel.setText(controller.s("status") + ":");
      refreshButton.setText(controller.s("aktualisieren"));
      
      setDefaultDates();
      
      // Clears the generated placeholder items. The empty first item added next becomes the
      // selected entry, since it goes into an empty model.
      statusCombo.removeAllItems();
      statusCombo.addItem("");
      statusCombo.addItem(controller.s("vorgemerkt"));
      statusCombo.addItem(controller.s("in_bearbeitung"));
      statusCombo.addItem(controller.s("testergebnis_positiv"));
      statusCombo.addItem(controller.s("testergebnis_negativ"));
   }
   
   /**
    * Sets a range from the first of the month twelve months back to the first of next month. For a
    * current day in May, it runs from the first of May a year earlier to the first of June.
    */
   private void setDefaultDates()
   {
      Date datumNun = TmDatum.getCurDatum();
      String monat = TmDatum.getMM_ausDate(datumNun);
      String jahr = TmDatum.getYYYY_ausDate(datumNun);
      // Day 01 of the current month and year, so both bounds below fall on the first of a month.
      Date monatsErster = TmDatum.getDateFrom_String("01", monat, jahr);
      
      // Twelve months back and one month forward together cover the whole current month plus the
      // twelve months before it.
      Date von = TmDatum.getDatum_Plus(monatsErster, Calendar.MONTH, -12);
      Date bis = TmDatum.getDatum_Plus(monatsErster, Calendar.MONTH, 1);
      
      // Both dates are written in the controller's GUI format, the same form refresh parses back
      // with guiToDate.
      fromField.setText(TmDatum.dateToGui(controller, von));
      toField.setText(TmDatum.dateToGui(controller, bis));
   }
   
   private void initEnterListeners()
   {
      // One RefreshListener instance serves both date fields.
      RefreshListener listener = new RefreshListener(this);
      
      TmListeners.initEnterListener(listener, fromField);
      TmListeners.initEnterListener(listener, toField);
      // statusCombo is handled by listener change
   }
   
   
   /** This method is called from within the constructor to
    * initialize the form.
    * WARNING: Do NOT modify this code. The content of this method is
    * always regenerated by the Form Editor.
    */
   @SuppressWarnings({"unchecked", "Convert2Diamond"})
   // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
   private void initComponents() {

      filterPanel = new javax.swing.JPanel();
      fromLabel = new javax.swing.JLabel();
      toLabel = new javax.swing.JLabel();
      fromField = new javax.swing.JTextField();
      toField = new javax.swing.JTextField();
      refreshButton = new javax.swing.JButton();
      statusLabel = new javax.swing.JLabel();
      statusCombo = new javax.swing.JComboBox<String>();
      tabs = new javax.swing.JTabbedPane();

      fromLabel.setText("Ab:");

      toLabel.setText("Bis:");

      // Placeholder text; updateTexts overwrites both date fields right after initComponents
      // returns.
      fromField.setText("jTextField1");
      fromField.setMinimumSize(new java.awt.Dimension(90, 22));
      fromField.setPreferredSize(new java.awt.Dimension(90, 22));

      toField.setText("jTextField2");
      toField.setMinimumSize(new java.awt.Dimension(90, 22));
      toField.setPreferredSize(new java.awt.Dimension(90, 22));

      refreshButton.setText("Aktualisieren");
      // The small listener classes forward events to the package-private handlers below.
      refreshButton.addActionListener(new RefreshButtonListener(this));

      statusLabel.setText("Status:");

      // Placeholder items, removed and replaced with localized choices in updateTexts.
      statusCombo.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
      statusCombo.addActionListener(new ComboChangeListener(this));

      // All filter controls sit in one baseline-aligned row, with fixed widths of 90 for each date
      // field and 201 for the combo.
      GroupLayout filterPanelLayout = new GroupLayout(filterPanel);
      filterPanel.setLayout(filterPanelLayout);
      filterPanelLayout.setHorizontalGroup(
         filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(filterPanelLayout.createSequentialGroup()
            .addGap(33, 33, 33)
            .addComponent(fromLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(fromField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addComponent(toLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(toField, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
            .addGap(18, 18, 18)
            .addComponent(statusLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(statusCombo, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(refreshButton)
            .addContainerGap(226, Short.MAX_VALUE))
      );
      filterPanelLayout.setVerticalGroup(
         filterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(filterPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup(filterPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
               .addComponent(fromLabel)
               .addComponent(fromField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(toLabel)
               .addComponent(toField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(statusLabel)
               .addComponent(statusCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .addComponent(refreshButton))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
      );

      // The filter bar keeps its preferred height at the top, and the tabs below take a preferred
      // height of 342 and grow with the panel.
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addComponent(filterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
         .addComponent(tabs)
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(GroupLayout.Alignment.LEADING)
         .addGroup(layout.createSequentialGroup()
            .addComponent(filterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(tabs, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE))
      );
   }// </editor-fold>//GEN-END:initComponents

   /**
    * Runs on every click, without the initialized check that the combo handler uses.
    */
   final void refreshButtonActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_refreshButtonActionPerformed
   {//GEN-HEADEREND:event_refreshButtonActionPerformed
      refresh();
   }//GEN-LAST:event_refreshButtonActionPerformed

   final void statusComboActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_statusComboActionPerformed
   {//GEN-HEADEREND:event_statusComboActionPerformed
      // Skips refresh during construction, while updateTexts rebuilds the combo before the chart
      // panels are assigned.
      if (initialized)
         refresh();
   }//GEN-LAST:event_statusComboActionPerformed

   
   final void refresh()
   {
      Date von = TmDatum.guiToDate(controller, fromField.getText());
      Date bis = TmDatum.guiToDate(controller, toField.getText());
      // The status filter is whatever TmUtils.getComboValue returns for the current selection,
      // including the empty first item.
      String status = TmUtils.getComboValue(statusCombo);
      
      // A null from either parsed field stops here with an error message, and no chart is changed.
      if (von == null || bis == null)
      {
         controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
         return;
      }
      else if (von.after(bis))
      {
         // Equal dates pass because after is strict; only a from date later than the to date is
         // rejected.
         controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
         return;
      }
      
      // The cursor is set to wait only after validation, so the early returns above never leave a
      // wait cursor behind.
      setCursorWait();
      try
      {
         // Panels are updated in tab order. An exception from one skips every later panel, so
         // those keep their previous filter.
         testPartPanel.setFilter(von, bis, status);
         companyPanel.setFilter(von, bis, status);
         departmentPanel.setFilter(von, bis, status);
         additionalFieldPanel.setFilter(von, bis, status);
         statusPanel.setFilter(von, bis, status);
         testStaffPanel.setFilter(von, bis, status);
         typePanel.setFilter(von, bis, status);
         idPanel.setFilter(von, bis, status);
         notePanel.setFilter(von, bis, status);
         question1Panel.setFilter(von, bis, status);
         question2Panel.setFilter(von, bis, status);
         question3Panel.setFilter(von, bis, status);
         question4Panel.setFilter(von, bis, status);
         
      }
      catch (Exception ex)
      {
         // Resets the cursor, reports a generic error and logs the exception text. Control then
         // also reaches the reset after the catch.
         setCursorDefault();
         controller.showUnerwartetenFehler();
         TmLog.log(ex.toString());
      }
      // Runs after both success and failure, since the catch block does not return.
      setCursorDefault();   
   }
   
   @Override
   public void setCursorWait()
   {
      // Cursor changes are passed to the controller rather than applied to this panel itself.
      controller.setCursorWait();
   }

   @Override
   public void setCursorDefault()
   {
      controller.setCursorDefault();
   }
   
   
   // Variables declaration - do not modify//GEN-BEGIN:variables
   private javax.swing.JPanel filterPanel;
   /**
    * fromField and toField hold dates in the controller's GUI format; refresh parses both on every
    * run.
    */
   private javax.swing.JTextField fromField;
   private javax.swing.JLabel fromLabel;
   private javax.swing.JButton refreshButton;
   private javax.swing.JComboBox<String> statusCombo;
   private javax.swing.JLabel statusLabel;
   private javax.swing.JTabbedPane tabs;
   private javax.swing.JTextField toField;
   private javax.swing.JLabel toLabel;
   // End of variables declaration//GEN-END:variables
}
