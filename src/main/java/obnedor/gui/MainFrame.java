package obnedor.gui;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import obnedor.CoroController;
import obnedor.a.editing.JournalTabPanel;
import obnedor.monthlytrend.OverviewPanel;
import obnedor.panels.PersonalTabPanel;
import obnedor.settings.SettingsTreePanel;
import obnedor.testung.TableSettingsPanel;
import obnedor.testung.TestCalendarPanel;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.InterfaceOpenEinstellungenTab;

/**
 * Hauptfenster des Programms mit den Ansichten Testungen, Kalender, Testteilnehmer,
 * Testpersonal, Auswertungen und Einstellungen.
 */
public class MainFrame extends JFrame implements InterfaceOpenEinstellungenTab {

    private final JTabbedPane tabs = new JTabbedPane();
    private final TableSettingsPanel testsPanel;
    private final TestCalendarPanel calendarPanel;
    private final JournalTabPanel journalPanel;

    /**
     * Konstruktor
     *
     * @param c     Controller
     * @param langs Sprachen, wenn die Sprache per Dialog gewählt wurde, sonst null
     *              (die Sprache ist dann schon gesetzt, das Fenster braucht sie nicht)
     */
    public MainFrame(CoroController c, List<String> langs) {
        // The frame is registered with the controller before any panel is built.
        c.setGui(this);
        setTitle(c.getProgrammName() + " " + c.getVersion());

        testsPanel = new TableSettingsPanel(c);
        // Tabs appear in the order they are added here. Only the settings title comes from the
        // language strings.
        tabs.add(TableSettingsPanel.tableTitle, testsPanel);
        calendarPanel = new TestCalendarPanel(c);
        tabs.add(TestCalendarPanel.calendarTitle, calendarPanel);
        journalPanel = new JournalTabPanel(c);
        tabs.add(JournalTabPanel.treeName, journalPanel);
        PersonalTabPanel personalPanel = new PersonalTabPanel(c);
        tabs.add(PersonalTabPanel.testPersonalTitle, personalPanel);
        OverviewPanel overviewPanel = new OverviewPanel(c);
        tabs.add(OverviewPanel.title, overviewPanel);
        // The frame itself is handed over as the window showing the settings tree.
        tabs.add(c.s("einstellungen"), new SettingsTreePanel(c, this, null));

        add(tabs);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // This size and centred position apply when the window leaves the maximized state.
        setSize(1280, 800);
        setLocationRelativeTo(null);
        // das Formular eines Testteilnehmers braucht gut 1400 Punkte Breite
        setExtendedState(MAXIMIZED_BOTH);
    }

    /** Kalenderansicht neu aufbauen. */
    public void refreshCalendarTab() {
        calendarPanel.updateView();
    }

    /** Liste der Testungen neu laden. */
    public void onRefresh() {
        testsPanel.refreshTable();
    }

    /**
     * Testteilnehmer in der Ansicht Testteilnehmer öffnen.
     *
     * @param row Zeile des Testteilnehmers (Tabelle 1120), null wird ignoriert
     */
    public void openRow(DataboxZeile row) {
        // Null is ignored, so callers need no check.
        if (row == null) {
            return;
        }
        // The journal tab is shown first, then the participant is opened in it.
        tabs.setSelectedComponent(journalPanel);
        journalPanel.openTab(row);
    }
}
