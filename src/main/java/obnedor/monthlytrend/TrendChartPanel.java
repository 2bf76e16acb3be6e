/*
 * Draws a monthly line chart of counts taken from the controller's data tables for a month range
 * the user picks, and redraws it when a range field or series checkbox changes. The constructor
 * builds the Swing widgets and replaces their placeholder texts with localized strings. It then
 * sets the range to run from the same month one year back up to the current month, and registers
 * the range fields with TmListeners so their edits arrive in feldeGeaendert. Checkbox clicks and
 * field edits both go through zeichneGrafik, which wraps zeichne in a wait cursor and an error
 * dialog. zeichne walks month by month from the start month to the end month, asks the counting
 * methods for each checked series, and swaps the finished chart panel into the graph area.
 */
package obnedor.monthlytrend;

import java.awt.BasicStroke;
import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmColor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/**
 * Implements TmListenersInterface so TmListeners can report field edits through feldeGeaendert and
 * ask isFormInitialisiert.
 */
public class TrendChartPanel extends javax.swing.JPanel implements TmListenersInterface
{
  /**
   * Supplies localized strings through s, the wait and default cursors, and the data tables the
   * counts are read from.
   */
  private tmtemplate.Controller controller = null;
  /**
   * Static, so every instance shares one title and the most recently constructed panel sets it.
   */
  public static String sectionTitle = null;
  private int selectedIndex = -1;
  /**
   * Becomes true only as the last step of the constructor, after texts, defaults and listeners are
   * in place.
   */
  private boolean formIsInitialisiert = false;

  public TrendChartPanel(tmtemplate.Controller controller)
  {
    // initComponents must run first, because every later step writes into the widgets it creates.
    initComponents();
    this.controller = controller;
    // Runs before bindListeners, so the default months and years are already in place before any
    // change notification can reach feldeGeaendert.
    setzeTextFelder();
    bindListeners();
    formIsInitialisiert = true;
    } // end of constructor

  // Texte einsetzen
  private void setzeTextFelder()
  {
    // Written to the static field, not to any widget on this panel.
    sectionTitle = controller.s( "grafiken" );
    
    jLabAb.setText(controller.s("ab")+":");
    jLabBis.setText(controller.s("bis")+":");
    jCheckPatienten.setText( controller.s("anzahl_der_testteiln") );
    jCheckPatientenNeue.setText( controller.s("anzahl_der_neuen_testteiln") );
    jCheckTermine.setText( controller.s("anzahl_der_testungen") );

    // Replaces the builder's placeholder combo entries and years with real months and a default
    // range.
    fuelleComboListMitDefaultWerten();
  } // end of setzeTextFelder

  private void fuelleComboListMitDefaultWerten()
  {
    TmUtils.fillComboMitMonaten( controller, jComboAbMonat);
    TmUtils.fillComboMitMonaten( controller, jComboBisMonat);
    
    Date datHeute = TmDatum.getCurDatum();
    String sMM     = TmDatum.getMM_ausDate( datHeute );
    String sYYYY   = TmDatum.getYYYY_ausDate( datHeute );
    // Normalizes today to the first day of the current month, so every date derived from it lines
    // up with the month starts that zeichne builds.
    Date da = TmDatum.getDateFrom_String("01", sMM, sYYYY);

    // If the current month is March of year Y, dateAb becomes March of Y-1 and dateBis stays March
    // of Y, which gives a thirteen-month default range.
    Date dateAb = TmDatum.getDatum_Plus( da, Calendar.MONTH, -12);  // default
    Date dateBis = TmDatum.getDatum_Plus( da, Calendar.MONTH, 0); // default
    // The month number is used directly as the combo index, and zeichne reads the index back as
    // the month number, so position n in the list must hold month n.
    jComboAbMonat.setSelectedIndex( TmDatum.getMM_int_ausDate( dateAb ));
    jComboBisMonat.setSelectedIndex( TmDatum.getMM_int_ausDate( dateBis ));
    
    jTextJahrAb.setText( TmDatum.getYYYY_ausDate( dateAb ));
    jTextJahrBis.setText( TmDatum.getYYYY_ausDate( dateBis ));
  } // end of fuelleComboListMitDefaultWerten

  private void bindListeners()
  {
    // All four range fields use field number 0, which feldeGeaendert maps to a redraw.
    TmListeners.initListener( this, jTextJahrAb     , 0 );
    TmListeners.initListener( this, jTextJahrBis    , 0 );

    TmListeners.initListener( this, jComboAbMonat   , 0 );
    TmListeners.initListener( this, jComboBisMonat  , 0 );
  } // end of bindListeners
  //--------------------------------------------------
  private void initComponents()
  {

    // jPanPfeile holds the range inputs and checkboxes on the left, and jPanGraph is the empty
    // white area that zeichne later fills with the chart.
    jPanPfeile = new JPanel();
    jCheckPatienten = new JCheckBox();
    jCheckPatientenNeue = new JCheckBox();
    jLabAb = new JLabel();
    jLabBis = new JLabel();
    jCheckTermine = new JCheckBox();
    jComboAbMonat = new JComboBox<>();
    jTextJahrAb = new JTextField();
    jComboBisMonat = new JComboBox<>();
    jTextJahrBis = new JTextField();
    jPanGraph = new JPanel();

    // These builder texts are placeholders that setzeTextFelder overwrites with controller
    // strings.
    jCheckPatienten.setText("Anzahl der Patienten");
    jCheckPatienten.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        jCheckPatientenActionPerformed(evt);
      }
    });

    jCheckPatientenNeue.setText("Anzahl der neuen Patienten");
    jCheckPatientenNeue.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        jCheckPatientenNeueActionPerformed(evt);
      }
    });

    jLabAb.setText("Ab:");

    jLabBis.setText("Bis:");

    jCheckTermine.setText("Anzahl der Termine");
    jCheckTermine.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(java.awt.event.ActionEvent evt)
      {
        jCheckTermineActionPerformed(evt);
      }
    });

    // Thirteen rows let the whole month list show without scrolling; the "Item" model below is
    // replaced by fillComboMitMonaten.
    jComboAbMonat.setMaximumRowCount(13);
    jComboAbMonat.setModel(new DefaultComboBoxModel<>(new String[]
    { "Item 1",
      "Item 2",
      "Item 3",
      "Item 4" }));

    // Placeholder years, overwritten by fuelleComboListMitDefaultWerten.
    jTextJahrAb.setText("2000");
    jTextJahrAb.setMinimumSize(new java.awt.Dimension(50, 22));
    jTextJahrAb.setPreferredSize(new java.awt.Dimension(50, 22));

    jComboBisMonat.setMaximumRowCount(13);
    jComboBisMonat.setModel(new DefaultComboBoxModel<>(new String[]
    { "Item 1",
      "Item 2",
      "Item 3",
      "Item 4" }));

    jTextJahrBis.setText("2001");
    jTextJahrBis.setMinimumSize(new java.awt.Dimension(50, 22));
    jTextJahrBis.setPreferredSize(new java.awt.Dimension(50, 22));

    GroupLayout jPanPfeileLayout = new GroupLayout(jPanPfeile);
    jPanPfeile.setLayout(jPanPfeileLayout);
    jPanPfeileLayout.setHorizontalGroup(
            jPanPfeileLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanPfeileLayout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(jPanPfeileLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jCheckTermine)
                                    .addComponent(jCheckPatienten)
                                    .addComponent(jCheckPatientenNeue)
                                    .addGroup(jPanPfeileLayout.createSequentialGroup()
                                            .addGroup(jPanPfeileLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                    .addComponent(jLabBis)
                                                    .addComponent(jLabAb))
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                            .addGroup(jPanPfeileLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                    .addGroup(jPanPfeileLayout.createSequentialGroup()
                                                            .addComponent(jComboAbMonat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jTextJahrAb, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                                                    .addGroup(jPanPfeileLayout.createSequentialGroup()
                                                            .addComponent(jComboBisMonat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                            .addComponent(jTextJahrBis, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))))
                            .addContainerGap(22, Short.MAX_VALUE))
    );
    jPanPfeileLayout.setVerticalGroup(
            jPanPfeileLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanPfeileLayout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(jPanPfeileLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabAb)
                                    .addComponent(jComboAbMonat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jTextJahrAb, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(jPanPfeileLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabBis)
                                    .addComponent(jComboBisMonat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jTextJahrBis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addGap(18, 18, 18)
                            .addComponent(jCheckPatienten)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jCheckPatientenNeue)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jCheckTermine)
                            .addContainerGap(325, Short.MAX_VALUE))
    );

    jPanGraph.setBackground(new java.awt.Color(255, 255, 255));

    GroupLayout jPanGraphLayout = new GroupLayout(jPanGraph);
    jPanGraph.setLayout(jPanGraphLayout);
    // Only a minimum width of 722 and unbounded growth; zeichne later replaces this layout with a
    // BorderLayout.
    jPanGraphLayout.setHorizontalGroup(
            jPanGraphLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGap(0, 722, Short.MAX_VALUE)
    );
    jPanGraphLayout.setVerticalGroup(
            jPanGraphLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGap(0, 0, Short.MAX_VALUE)
    );

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // The control column keeps its preferred width and jPanGraph takes all remaining horizontal
    // space.
    layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addComponent(jPanPfeile, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                            .addComponent(jPanGraph, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addContainerGap())
    );
    layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                            .addContainerGap()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jPanPfeile, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jPanGraph, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addContainerGap())
    );

  } // end of initComponents
  //--------------------------------------------------

  private void jCheckPatientenActionPerformed(ActionEvent evt)
  {
    zeichneGrafik();
  } // end of jCheckPatientenActionPerformed

  private void jCheckPatientenNeueActionPerformed(ActionEvent evt)
  {
    zeichneGrafik();
  } // end of jCheckPatientenNeueActionPerformed

  private void jCheckTermineActionPerformed(ActionEvent evt)
  {
    zeichneGrafik();
  } // end of jCheckTermineActionPerformed

  /**
   * Shared entry point for checkbox clicks and range-field changes, so every redraw gets the same
   * cursor and error handling.
   */
  private void zeichneGrafik()
  {
    controller.setCursorWait();
    try
    {
      zeichne();
    } catch (Exception e)
    {
      // The cursor is reset before the modal dialog appears, so the wait cursor is not shown while
      // the user reads the error.
      controller.setCursorDefault();
      // Any exception from building the chart, such as a failure inside the counting methods, is
      // shown as its toString under the localized "fehler" title, and the old chart stays in
      // place.
      JOptionPane.showMessageDialog(null, e.toString(),
              controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
    }
    controller.setCursorDefault();
  } // end of zeichneGrafik

  private void zeichne()
  {
    Date da, bis;
    // Each date is the first of the chosen month, with the combo index as month number and the
    // year field text used as typed.
    da = TmDatum.getDateFrom_String("01", ""+jComboAbMonat.getSelectedIndex() , jTextJahrAb.getText() );
    bis = TmDatum.getDateFrom_String("01", ""+jComboBisMonat.getSelectedIndex() , jTextJahrBis.getText() );

    // Datum gueltig ?
    if (da == null || bis == null || da.before(bis) == false) return;

    DefaultCategoryDataset line_chart_dataset = new DefaultCategoryDataset();

    Date datum = da;
    // Both ends are included: a range from March to the following March gives thirteen categories,
    // one per month start.
    while (!datum.after(bis))
    {
      // The localized month-and-year label is the category key on the x axis.
      String s = TmDatum.getMonat_Jahr_ausDate( controller, datum );

      // The checkbox text is the series key, so each checked box becomes one line, and an
      // unchecked box adds no series at all.
      if( jCheckPatienten.isSelected() )     line_chart_dataset.addValue( (double) anzahlPatienten( datum), jCheckPatienten.getText(),     s );
      if( jCheckPatientenNeue.isSelected() ) line_chart_dataset.addValue( (double) anzahlPatientenNeu( datum ), jCheckPatientenNeue.getText(), s );
      if( jCheckTermine.isSelected() )       line_chart_dataset.addValue( (double) anzahlTermine( datum ), jCheckTermine.getText(),       s );

      // Steps to the first of the next month; since datum always stays on a month start, it
      // eventually moves past bis.
      datum = TmDatum.getDatum_Plus(datum, Calendar.MONTH , 1);
    }
    // Empty axis labels; the legend and tooltips are on, and URLs are off.
    JFreeChart lineChartObject = ChartFactory.createLineChart(
            controller.s( "verlauf_nach_monaten" ), "", "",
            line_chart_dataset, PlotOrientation.VERTICAL,
            true, true, false);

    ChartPanel lineChartPanel = new ChartPanel(lineChartObject);
    lineChartPanel.setPreferredSize(new java.awt.Dimension(300, 400));
    CategoryPlot plot = (CategoryPlot) lineChartObject.getPlot();
    // Month labels are tilted 45 degrees so long ranges do not overlap.
    plot.getDomainAxis().setCategoryLabelPositions(CategoryLabelPositions.UP_45);

    NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
    // The "0" pattern shows whole-number ticks only, which suits the integer counts.
    rangeAxis.setNumberFormatOverride(new DecimalFormat("0"));

    // Colours follow series position, not a particular checkbox: series are indexed in the order
    // they were first added, so if only the new-participants box is checked, that line gets index
    // 0 and green.
    plot.getRenderer().setSeriesPaint(0, TmColor.GREEN);
    plot.getRenderer().setSeriesPaint(1, TmColor.BLUE);
    plot.getRenderer().setSeriesPaint(2, TmColor.ORANGE);
    plot.getRenderer().setSeriesPaint(3, TmColor.RED);
    plot.getRenderer().setSeriesStroke(0, new BasicStroke(3));
    plot.getRenderer().setSeriesStroke(1, new BasicStroke(3));
    plot.getRenderer().setSeriesStroke(2, new BasicStroke(3));
    plot.getRenderer().setSeriesStroke(3, new BasicStroke(3));

    JPanel jp = jPanGraph;
    // Clearing the panel and switching it to BorderLayout lets the new chart panel fill the whole
    // graph area and replace the previous one.
    jp.removeAll();
    jp.setLayout(new java.awt.BorderLayout());
    jp.add(lineChartPanel);
    jp.repaint();
    // updateUI followed by paintAll forces an immediate paint, so the new chart appears right away
    // instead of waiting for a later repaint cycle.
    jp.updateUI();
    jp.paintAll(jp.getGraphics());
  } // end of zeichne

  /**
   * Cumulative count: every row of table 1120 whose column 0 timestamp is before the first of the
   * following month, with no lower bound. For March, rows from any earlier month or year are
   * counted too.
   */
  private int anzahlPatienten( Date d )
  {
    int i = 0;
    Date maxdate = TmDatum.getDatum_Plus(d, Calendar.MONTH , 1);
    for( DataboxZeile zeile : controller.getData().getTabelle( 1120, 0 ).getZeilen() )
    {
      Date vorgang = TmTimestamp.getDateFromTimeStamp( zeile.get( 0 ));
      // Rows on or after the first of the next month belong to later months and are skipped.
      if( !vorgang.before( maxdate ))  continue;
      i++;
    }
    return( i );
  } // end of anzahlPatienten

  /**
   * Counts rows of table 1120 whose column 0 timestamp falls within month d, from the first of d
   * up to but not including the first of the next month.
   */
  private int anzahlPatientenNeu( Date d )
  {
    int i = 0;
    Date maxdate = TmDatum.getDatum_Plus( d, Calendar.MONTH, 1 );
    for( DataboxZeile zeile : controller.getData().getTabelle(1120, 0).getZeilen() )
    {
      Date vorgang = TmTimestamp.getDateFromTimeStamp( zeile.get( 0 ));
      if (!vorgang.before( maxdate )) continue;
      // This lower bound is the only difference from anzahlPatienten, and it turns the running
      // total into a count for one month.
      if (vorgang.before( d )) continue;
      i++;
    } // end for
    return( i );
  } // end of anzahlPatientenNeu

  /**
   * Counts rows of table 1111 whose column 6 value falls within month d, using the same half-open
   * month window as anzahlPatientenNeu.
   */
  private int anzahlTermine( Date d )
  {
    int i = 0;
    Date maxdate = TmDatum.getDatum_Plus(d, Calendar.MONTH, 1);
    for( DataboxZeile zeile : controller.getData().getTabelle( 1111, 0).getZeilen() )
    {
      Date vorgang = TmDatum.dbToDate(zeile.get( 6 ));
      // Rows whose column 6 cannot be turned into a date are left out rather than counted.
      if( vorgang == null )  continue;
      if (!vorgang.before( maxdate ))   continue;
      if (vorgang.before( d ))    continue;
      i++;
    }
    return( i );
  } // end of anzahlTermine

  // Meldet, ob das Form bereits initialisiert worden ist.
  public boolean isFormInitialisiert()
  {
    return( formIsInitialisiert );
  } // end of isFormInitialisiert

  //!<! Diese Prozedur wird per Deklaration von Listenern aufgerufen.
  public void feldeGeaendert( int iFeldNr )
  {
    // Field number 0 is the only case and triggers a redraw; any other number is ignored.
    switch( iFeldNr )
    {
      case 0:
        zeichneGrafik();
        break;
    } // end switch
  } // end of feldeGeaendert

  // Variablendeklaration - nicht modifizieren
  private JCheckBox jCheckPatienten;
  private JCheckBox jCheckPatientenNeue;
  private JCheckBox jCheckTermine;
  /**
   * The selected index serves as the month number when zeichne builds the start date.
   */
  private JComboBox jComboAbMonat;
  private JComboBox jComboBisMonat;
  private JLabel jLabAb;
  private JLabel jLabBis;
  private JPanel jPanGraph;
  private JPanel jPanPfeile;
  /**
   * The year is free text and is passed unchecked to TmDatum.getDateFrom_String; any input for
   * which that call returns null makes zeichne stop without drawing.
   */
  private JTextField jTextJahrAb;
  private JTextField jTextJahrBis;

  // Ende der Variablendeklaration
}
