/*
 * Expands a starting row and column plus counts into arrays of consecutive indices, which callers
 * read through the two getters.
 */
package obnedor.table.entry;

public class EntrySummary {

  private int[] columns;
  private int[] rows = new int[1];

  /**
   * Single-row form; delegates with a row count of 1.
   */
  public EntrySummary(int rowStart, int colStart, int colCount) 
  {
    setRanges(rowStart, 1, colStart, colCount);
  }

  public EntrySummary(int rowStart, int rowCount, int colStart,
      int colCount) 
  {
    setRanges(rowStart, rowCount, colStart, colCount);
  }

  private void setRanges(int rowStart, int rowCount, int colStart,
      int colCount) 
  {
    // A zero count only prints a message; construction continues and yields an empty array.
    if (rowCount == 0) 
    {
      System.out.println("Error in EintragZusammenfassung: rowAnz = 0");      
      int dummy = 0;
    }
    if (colCount == 0) 
    {
      System.out.println("Error in EintragZusammenfassung: colAnz = 0");
      int dummy = 0;
    }
    // Example: rowStart 4 and rowCount 3 give rows {4, 5, 6}.
    rows = new int[rowCount];
    for (int i = 0; i < rowCount; i++) 
    {
      rows[i] = rowStart;
      rowStart++;
    }
    columns = new int[colCount];
    for (int i = 0; i < colCount; i++) 
    {
      columns[i] = colStart;
      colStart++;
    }
  }
  /**
   * Returns the field's own array, so caller changes show here.
   */
  public int[] getColumns() 
  {
    return columns;
  }
  public int[] getRows() 
  {
    return rows;
  }
}
