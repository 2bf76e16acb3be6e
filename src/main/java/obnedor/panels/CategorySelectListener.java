/*
 * Receives the row picked in the department dialog that PersonPanel.onSelectDepartment opens, and
 * selects that row's column 4 value in the panel's department combo box; a null result is ignored.
 */
package obnedor.panels;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class CategorySelectListener implements IListener { 
    final PersonPanel gui;

    CategorySelectListener(PersonPanel gui) {
        this.gui = gui;
    }

    private void applyRow(DataboxZeile zeile) {
        TmUtils.setComboItem(zeile.get(4), gui.departmentCombo);
    }

    @Override
    public void updateListener(Object object) {
        if (object == null) {
            return;
        }
        if (object instanceof DataboxZeile) {
            DataboxZeile zeile = (DataboxZeile) object;
            // The flag is cleared around the combo update so isFormInitialisiert reports false
            // while the value is being set programmatically.
            gui.formInitialised = false;
            applyRow(zeile);
            gui.formInitialised = true;
        } else if (object instanceof List) {
            List<?> liste = (List<?>) object;
            for (Object listenObject : liste) {
            }
        }
    }
}
