/*
 * Receives the row chosen in the company dialog opened by PersonPanel.onSelectCompany, selects its
 * column 2 value in the company combo, and rebuilds the department combo for that company.
 * formInitialised is cleared around these updates so isFormInitialisiert reports false while they
 * run, and a null result is ignored.
 */
package obnedor.panels;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

class PersonSelectListener implements IListener{

        final PersonPanel gui;
        PersonSelectListener(PersonPanel gui) {
            this.gui = gui;
        }

        private void applyRow(DataboxZeile zeile) {
            TmUtils.setComboItem(zeile.get(2), gui.companyCombo);
            // The department list is rebuilt from the selected row's own value, not read back from
            // the combo.
            gui.fillDepartmentCombo(gui.departmentCombo, zeile.get(2));
        }

        @Override
        public void updateListener(Object object) {
            if(object == null)
                return;
            if(object instanceof DataboxZeile) {
                DataboxZeile zeile = (DataboxZeile)object;
                gui.formInitialised = false;
                applyRow(zeile);
                gui.formInitialised = true;
            }
            else if(object instanceof List) {
                List<?> liste = (List<?>)object;
                for(Object listenObject: liste) {
                }
            } 
        }
    }
