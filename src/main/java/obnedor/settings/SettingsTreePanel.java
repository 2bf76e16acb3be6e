/*
 * Supplies the node tree for the P settings base class: a root labelled einstellungen with groups
 * for general settings, testungen, testteiln_pl and plugins. Passing a localized label to
 * addEinstellungenPanelGroup returns a group node that later entries hang under, while passing a
 * panel places it in that group. The general group holds formats, currency, numbering, the
 * salutation dictionary and two views over table 4091; the other groups hold dictionary tabs and
 * the plugin panel.
 */
package obnedor.settings;

import de.temia.plugins.einstellungen.PanelPlugins;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import obnedor.CoroController;
import obnedor.dialogs.DictFilteredSelection;
import obnedor.dialogs.DictSelection;
import obnedor.a.editing.PersonEditPanel;
import obnedor.panels.PersonPanel;
import obnedor.testung.TestEditDialog;

import tmtemplate.databox.Databox_Combobox_Anrede;
import tmtemplate.einstellungen.InterfaceOpenEinstellungenTab;
import tmtemplate.einstellungen.MyTreeNode;
import tmtemplate.einstellungen.P;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.PanelEinstellungenFormate;
import tmtemplate.einstellungen.PanelNummirierung;
import tmtemplate.einstellungen.PanelWaehrung;
import tmtemplate.einstellungen.miListe.PE_TAB;

public class SettingsTreePanel extends P {

	@Override
	protected DefaultMutableTreeNode createNodes() {
		// fill nodes here
		topTreeNode = new MyTreeNode(controller.s("einstellungen"));
		
		MyTreeNode gruppeAllgemeines = addEinstellungenPanelGroup(topTreeNode, controller.s("allgemein"));
		addEinstellungenPanelGroup(gruppeAllgemeines, new PanelEinstellungenFormate(controller));
		addEinstellungenPanelGroup(gruppeAllgemeines, new PanelWaehrung(controller));
		{
			PanelNummirierung gruppe = new PanelNummirierung(controller);
			// Each numbering entry pairs a localized label with a prefix key and a counter key,
			// taken from constants on TestEditDialog, PersonEditPanel and PersonPanel.
			gruppe.addItem(controller.s("testungen"), TestEditDialog.numberPrefixKey, TestEditDialog.numberKey);
			gruppe.addItem(controller.s("testteiln_pl"), PersonEditPanel.NUM_PREFIX_SETTING, PersonEditPanel.NUM_NUMMER_SETTING);
			gruppe.addItem(controller.s("testpersonal"), PersonPanel.prefixKey, PersonPanel.numberKey);

			addEinstellungenPanelGroup(gruppeAllgemeines, gruppe);
		}
		addEinstellungenPanelGroup(gruppeAllgemeines, Databox_Combobox_Anrede.getDictAnrede(controller));
		// Table 4091 is the one FirmaAbteilungDialog browses in its firma picker, there with
		// variant 1.
		addEinstellungenPanelGroup(gruppeAllgemeines, new DictSelection(controller, 4091,0));

		// Filtered view linking table 4091 with table 4092, both variant 0.
		addEinstellungenPanelGroup(gruppeAllgemeines,  new DictFilteredSelection(controller, 4091, 0, 4092, 0, null));
		
		{
			MyTreeNode gruppe = addEinstellungenPanelGroup(topTreeNode, controller.s("testungen"));
			{
				// Each dictionary tab is a detail built from a label, a table number, variant 0
				// and an icon path, wrapped in a PE_TAB whose third argument is null; the detail
				// constructor takes a CoroController, hence the cast.
				PE_TAB_Dict_Combo_Detail detail =
						new PE_TAB_Dict_Combo_Detail((CoroController) controller, controller.s("typen"), 4012, 0, "16_16/typen16.png");
				addEinstellungenPanelGroup(gruppe, new PE_TAB(controller, detail, null));
			}
		}
		{
			MyTreeNode gruppe = addEinstellungenPanelGroup(topTreeNode, controller.s("testteiln_pl"));
			{
				PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail((CoroController) controller, controller.s("sprachen"), 1133,0, "16_16/languages16.png");
				addEinstellungenPanelGroup(gruppe, new PE_TAB(controller, detail, null));
			}
			{
				PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail((CoroController) controller, controller.s("laender"), 10014,0, "16_16/laender16.png");
				addEinstellungenPanelGroup(gruppe, new PE_TAB(controller, detail, null));
			}
			{
				PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail((CoroController) controller, controller.s("kategorien"), 923,0, "16_16/Kategorien_16.png");
				addEinstellungenPanelGroup(gruppe, new PE_TAB(controller, detail, null));
			}
			{
				PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail((CoroController) controller, controller.s("typen"), 924,0, "16_16/typen16.png");
				addEinstellungenPanelGroup(gruppe, new PE_TAB(controller, detail, null));
			}
			{
				PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail((CoroController) controller, controller.s("rolle"), 925,0, "16_16/status_user_16.png");
				addEinstellungenPanelGroup(gruppe, new PE_TAB(controller, detail, null));

			}
		}

		{
			MyTreeNode gruppe = addEinstellungenPanelGroup(topTreeNode, controller.s("plugins"));
			addEinstellungenPanelGroup(gruppe, new PanelPlugins(controller));
		}


		return topTreeNode;
	}

	/**
	 * Hands the allowed plugin list straight to P; the tree itself comes from createNodes.
	 */
	public SettingsTreePanel(CoroController controller, InterfaceOpenEinstellungenTab interfaceOpenTab,
			List allowedPlugins) {
		super(controller, interfaceOpenTab, allowedPlugins);
	}


}
