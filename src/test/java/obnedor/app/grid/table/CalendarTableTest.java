package obnedor.app.grid.table;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

import obnedor.StartHilfe;

/** Zusammengefasste Zellen: ein Klick irgendwo in einen Block wählt seine erste Zelle. */
public class CalendarTableTest {

    @Test
    public void klickInBlockWaehltErsteZelle() throws Exception {
        StartHilfe.edt(() -> {
            GridTableModel m = new GridTableModel(new Object[3][6], new Object[6]);
            m.getAccess().applySpan(new int[] {1}, new int[] {2, 3, 4});
            CalendarTable t = new CalendarTable(m);
            t.setSize(600, 3 * t.getRowHeight());
            t.doLayout();

            Rectangle block = t.getCellRect(1, 2, false);
            assertEquals(block, t.getCellRect(1, 4, false));
            int x = block.x + block.width - 3;
            int y = block.y + block.height / 2;
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
            assertEquals(1, t.getSelectedRow());
            assertEquals(2, t.getSelectedColumn());
        });
    }
}
