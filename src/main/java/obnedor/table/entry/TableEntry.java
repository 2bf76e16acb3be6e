/*
 * Holds the data for one table entry: an index fixed at construction plus a name, text,
 * description, color and date that can each be set later. The text drives toString.
 */
package obnedor.table.entry;

import java.awt.Color;
import java.util.Date;

public class TableEntry 
{
   
  private int index;
  private String name;
  private String text;
  private String description;
  private Color color;
  private Date date;
  
  public TableEntry(int index)
  {
    this.index = index;    
  }
  
  @Override
  public String toString()
  {
    // Null or empty text yields a single space, so anything showing the entry gets a non-blank
    // string instead of null or "".
    if (text == null || text.isEmpty())
    {
      return " ";
    }
    else
    {
      return text;
    }
  }
  
  // Getters und Setters

  public int getIndex()
  {
    return index;
  }
  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getText()
  {
    return text;
  }

  public void setText(String text)
  {
    this.text = text;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }
  
  public Color getColor()
  {
    return color;
  }
  
  public void setColor(Color color)
  {
    this.color = color;
  }
  
  public Date getDate()
  {
    return date;
  }
  public void setDate(Date date)
  {
    this.date = date;
  }  
}
