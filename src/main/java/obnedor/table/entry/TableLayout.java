/*
 * Puts a JTable into a panel inside a scroll pane, replacing whatever the panel held. It then
 * sizes the columns and rows from Controller settings. Any setting that reads as 0 falls back to a
 * built-in default.
 */
package obnedor.table.entry;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import tmtemplate.Controller;

public class TableLayout 
{

  public static void installTable(Controller contr,
      JPanel panel, JTable table) 
  {
    // Clearing first means repeated calls swap the table instead of stacking several.
    panel.removeAll();
    panel.setLayout(new BorderLayout());
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.setViewportView(table);
    panel.add(scrollPane);
    applySettings(contr, table);
    panel.repaint();
    panel.updateUI();
    panel.paintAll(panel.getGraphics());
  }

  private static void applySettings(Controller contr,
      JTable table) 
  {
    // With auto-resize off, the preferred widths set below stay as they are instead of being
    // squeezed to the viewport. Wide tables then scroll sideways.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    applyColumnWidths(contr, table);
    int h = contr.getEinstellungInt("tab.res.colhoch");
    // A row height of 0 counts as unset. With no setting, rows are 22 pixels high.
    if (h == 0) 
    {
      h = 22;
    }
    table.setRowHeight(h);
  }
    
  private static void applyColumnWidths(Controller contr,
      JTable table) 
  {
    TableColumnModel colModel = table.getColumnModel();
    int col1 = contr.getEinstellungInt("tab.res.col1");
    if (col1 == 0) 
    {
      col1 = 100;
    }
    int col2 = contr.getEinstellungInt("tab.res.col2");
    if (col2 == 0) 
    {
      col2 = 150;
    }
    int col3 = contr.getEinstellungInt("tab.res.col3");
    if (col3 == 0) 
    {
      col3 = 120;
    }
    int colrest = contr.getEinstellungInt("tab.res.colrest");
    if (colrest == 0) 
    {
      colrest = 15;
    }
    // Columns 0 to 2 each get their own width, and every later column shares colrest. With no
    // settings, five columns come out as 100, 150, 120, 15, 15. The minimum equals the preferred
    // width, so a column cannot be dragged narrower.
    for (int i = 0; i < table.getColumnCount(); i++) 
    {
      if (i == 0) 
      {
        colModel.getColumn(i).setMinWidth(col1);
        colModel.getColumn(i).setPreferredWidth(col1);
      }
      else if (i == 1) 
      {
        colModel.getColumn(i).setMinWidth(col2);
        colModel.getColumn(i).setPreferredWidth(col2);
      }
      else if (i == 2) 
      {
        colModel.getColumn(i).setMinWidth(col3);
        colModel.getColumn(i).setPreferredWidth(col3);        
      }
      else 
      {
        colModel.getColumn(i).setMinWidth(colrest);        
        colModel.getColumn(i).setPreferredWidth(colrest);        
      }
    }
    table.setColumnModel(colModel);
  }
}
