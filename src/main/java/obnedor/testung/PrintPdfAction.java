/*
 * Swing action, labelled with the supplied name, whose every invocation calls the owning
 * TestEditDialog's printPdf and ignores the event.
 */
package obnedor.testung;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintPdfAction extends AbstractAction {
    final TestEditDialog owner;

    PrintPdfAction (TestEditDialog owner,String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        owner.printPdf();
    }
}
