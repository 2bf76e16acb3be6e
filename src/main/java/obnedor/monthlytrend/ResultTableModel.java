/*
 * Table model over the given rows and column names whose cells are never editable, because every
 * per-column flag is false.
 */
package obnedor.monthlytrend;

import javax.swing.table.DefaultTableModel;

class ResultTableModel extends DefaultTableModel
{
   /**
    * One flag per column index; the array has two entries, so only columns 0 and 1 can be looked
    * up.
    */
   boolean[] editableColumns = {false, false};
   final PieChartPanel owner;

   ResultTableModel(PieChartPanel owner, Object[][] rows, Object[] columnNames)
   {
      super(rows, columnNames);
      this.owner = owner;
   }

   @Override
   public boolean isCellEditable(int row, int column)
   {
      return editableColumns[column];
   }
}
