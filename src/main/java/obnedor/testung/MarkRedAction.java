/*
 * Action that records status "3" for its row through the panel, with a red colour.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import tmtemplate.databox.DataboxZeile;

class MarkRedAction extends AbstractAction {
    final DataboxZeile row;
	final CalendarMouseAdapter adapter;

    MarkRedAction(CalendarMouseAdapter aThis, String positiveText, DataboxZeile prow) {
    	// This text only names the menu entry; the recorded label comes from the panel's own
    	// positiveText field.
    	super( positiveText );
    	this.adapter = aThis;
        row = prow;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        adapter.panel.recordTestStatus("3", adapter.panel.positiveText, "#FF3333", row);
    }
}
