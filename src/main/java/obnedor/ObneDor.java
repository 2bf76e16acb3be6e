/*
 * Starts the program and prepares its data before any window is shown. main parses the arguments
 * against the data path, initialises the template, may ask for a language, shows a start window
 * and creates the controller. It then runs the table, combobox, migration and document-template
 * helpers in a fixed order, all before the main window is constructed. Finally it shows either the
 * setup wizard or the main window and runs the test-version check.
 */
package obnedor;

import java.awt.Image;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import obnedor.gui.MainFrame;
import obnedor.dialogs.FirmaTableSetupV102;
import obnedor.dialogs.FirmaTableSetupV103;

import tmtemplate.Data;
import tmtemplate.TmTemplate;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.gui.wizard.DialogWizard;
import tmtemplate.startfenster.ImagePanel;
import tmtemplate.startfenster.StartFenster;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmString;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.vorlagen.VorlagenFactoryGlobal;

/**
 * Hauptklasse des Programms.
 */
public class ObneDor {

    /**
     * The relative data path is built with the platform separator and is passed to parseArgs.
     */
    private static final String dataPath = "Vendor" + File.separator + "coro";
    private static String pendingStartMessage = null;

    public static void main(String[] args) {
        // Set before parseArgs and initStandard run.
        TmTemplate.DEMO_PRO = "demo";
        if (new Date().after(new Date(2014 - 1900, 9 - 1, 15))) {
        }
        TmTemplate.parseArgs(args, dataPath);
        TmTemplate.initStandard("coro");
        // Six language codes are offered for selection.
        List<String> langs = Arrays.asList("en", "de", "ru", "fr", "es", "it");
        // A language selection is shown only on macOS or on a UWP start. On any other platform,
        // langs becomes null and MainFrame receives null.
        if (CoroController.isMacOs()) {
            TmTemplate.selectLang(langs);
        } else if (TmTemplate.isUwpStart()) {
            TmTemplate.selectLang(langs);
        } else {
            langs = null;
        }    // Startfenster anzeigen
        // The start logo is picked by the active language, so "de" loads /start/start_logo_de.png.
        String logo = "/start/start_logo_" + TmTemplate.ARGS_LANG + ".png";
        Image image = new ImageIcon(ObneDor.class.getResource(logo)).getImage();
        ImagePanel ip = new ImagePanel(image);
        // Uses the same version text as the controller created on the next line.
        StartFenster startfenster = new StartFenster("V2.01.01", ip);    // Controller erstellen
        CoroController c = new CoroController("tm30_coro", "V2.01.01");
        // Registers table layouts, combobox contents, further tables with migrations, and document
        // templates. All of this happens after the controller exists and before MainFrame is built
        // from it.
        initTableSetups(c);
        initComboboxes(c);
        initMoreTableSetups(c);
        setupDataTemplates(c);    // Wizard oder MainFrame anstelle des Startfensters anzeigen
        MainFrame hauptfenster = new MainFrame(c, langs);
        // A start count of -10 opens the wizard instead of the main window. MainFrame is still
        // constructed in that case but is not made visible here.
        if (c.getData().getInstallation().getInstallation().getStarts() == -10) {
            // In the wizard branch the start window is hidden before the wizard appears. In the
            // other branch it is hidden after the main window appears.
            DialogWizard wiz = new DialogWizard(c, true);
            startfenster.hideStartFenster();
            wiz.setVisible(true);
        } else {
            hauptfenster.setVisible(true);
            startfenster.hideStartFenster();
        }    // Testversion
        // Runs after a window is already visible, so an expired test version still shows its
        // window briefly before the exit.
        checkDemoExpiry(c);
    }

    /**
     * Testversion: beim ersten Start das Datum speichern, danach den Ablauf prüfen.
     *
     * @param c Controller
     */
    private static void checkDemoExpiry(CoroController c) {
        // Full versions skip the whole check.
        if (TmTemplate.istTestVersion(c) == false) {
            return;
        }
        // The first-start timestamp is stored as a database setting under this key.
        String key = "es_dt";
        String vt = c.getDBEinstellung(key);
        // No stored value marks the first start, so the current time is saved and nothing else
        // happens on this run.
        if (vt == null) {
            Calendar now = Calendar.getInstance();
            c.setDBEinstellung(key, new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(now.getTime()));
        } else {
            // Parsed with the same pattern it was written with.
            Date vtDt = TmTimestamp.getDateFromTimeStamp(vt, "yyyy.MM.dd HH:mm:ss");
            // Ends the program once the stored start is older than one month before now. For
            // example, a start stored 40 days ago fails this check, while one stored 10 days ago
            // passes.
            if (TmDatum.getDatum_Plus(new Date(), Calendar.MONTH, -1).after(vtDt)) {
                String msg = c.s("demo_v");
                msg += ":\n\nhttp://vendor.example";
                String title = c.s("fehler");
                JOptionPane.showMessageDialog(c.getGui(), msg, title, JOptionPane.ERROR_MESSAGE);
                // Ends the JVM with status 0, even while the main window is open.
                System.exit(0);
            }
        }
    }

    /**
     * Each setup class receives the controller, a table number and a variant number. Tables with
     * several variants are set up once per variant.
     */
    private static void initTableSetups(CoroController c) {
        EmployeeTableSetup.setupTables(c, 1100, 0);
        EmployeeTableSetup.setupTables(c, 1100, 1);
        ResourceTableSetup.setupTables(c, 1110, 0);
        AppointmentTableSetup.setupTables(c, 1111, 0);
        AppointmentTableSetup.setupTables(c, 1111, 1);
        ContactTableSetup.setupTables(c, 1120, 0);
        ContactTableSetup.setupTables(c, 1120, 1);
        ContactTableSetup.setupTables(c, 1120, 100);

        TabellenDefaults111.applyDefaults(c, 1143, 0);
        TabellenDefaults111.applyDefaults(c, 1143, 1);

        TabellenDefaults104.applyDefaults(c, 921, 0);

        TableColumnSortSetup102.ensureTableSetup(c, 923, 0);
        TableColumnSortSetup103.ensureTableSetup(c, 924, 0);

        FirmaTableSetupV102.ensureTableSetup(c, 4091, 0);
        FirmaTableSetupV102.ensureTableSetup(c, 4091, 1);
        FirmaTableSetupV103.ensureTableSetup(c, 4092, 0);
        FirmaTableSetupV103.ensureTableSetup(c, 4092, 1);

        // These four entries are passed as the initial list for combobox table 4012 at version
        // "1.03".
        List<String> l = new ArrayList<>();
        l.add("pcr-test");
        l.add("pcr-schnelltest");
        l.add("antigentest");
        l.add("antikoerpertest");
        Databox_Combobox.initTabelleCombo(c, 4012, 0, "1.03", l);
    }

    /**
     * Most comboboxes are passed null instead of an entry list. Only 1114 and 1133 receive initial
     * entries here.
     */
    private static void initComboboxes(CoroController c) {
        Databox_Combobox.initTabelleCombo(c, 912, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 922, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 925, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 1106, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 1107, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 1108, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 1113, 0, "1.02", null);
        Databox_Combobox.initTabelleCombo(c, 1114, 0, "1.02",
                Arrays.asList("internet", "internetseite", "telefon"));

        Databox_Combobox.initTabelleCombo(c, 1133, 0, "1.02",
                Arrays.asList("arabisch", "deutsch", "englisch", "spanisch",
                        "franzoesisch", "italienisch", "indisch",
                        "japanisch", "koreanisch", "polnisch",
                        "portugiesisch", "russisch", "chinesisch"));
        Databox_Combobox.initTabelleCombo(c, 1134, 0, "1.02", null);
        Databox_Combobox.initTabelleCombo(c, 1150, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 1151, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 1152, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 1153, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 1154, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 1155, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 1156, 0, "1.01", null);
        Databox_Combobox.initTabelleCombo(c, 1158, 0, "1.01", null);
    }

    /**
     * Registers the tables numbered from 10000 upward, several of them in two or three variants.
     */
    private static void initMoreTableSetups(CoroController c) {
        TableSetup10000.ensureTable(c, 10000, 0);
        TableSetup10000.ensureTable(c, 10000, 1);
        TableSetup10000.ensureTable(c, 10000, 2);

        TableSetup10001.ensureTable(c, 10001, 0);

        TableSetup10005.ensureTable(c, 10005, 0);
        TableSetup10005.ensureTable(c, 10005, 1);

        TableSetup10006.ensureTable(c, 10006, 0);

        ZeilenTabelleSetup105.ensureTable(c, 10007, 0);
        ZeilenTabelleSetup105.ensureTable(c, 10007, 1);

        TextblockSetup108.ensureTable(c, 10008, 0);
        TextblockSetup108.ensureTable(c, 10008, 1);

        RechnungSetup106.ensureTable(c, 10009, 0);
        RechnungSetup106.ensureTable(c, 10009, 1);

        BankkontoSetup106.ensureTable(c, 10010, 0);
        BankkontoSetup106.ensureTable(c, 10010, 1);

        SpaltenTabelleSetup105.ensureTable(c, 10011, 0);
        SpaltenTabelleSetup105.ensureTable(c, 10011, 1);

        KasseSetup110.ensureTable(c, 10012, 0);
        KasseSetup110.ensureTable(c, 10012, 1);

        // Country and salutation combobox tables receive their initial entry lists.
        List<String> l = Arrays.asList("deutschland", "oesterreich", "schweiz",
                "russland", "frankreich", "polen", "china", "england", "spanien");
        Databox_Combobox.initTabelleCombo(c, 10014, 0, "1.02", l);
        Databox_Combobox.initTabelleCombo(c, 10015, 0, "1.02", Arrays.asList("herr", "frau"));

        LieferungSetup105.ensureTable(c, 10016, 0);
        LieferungSetup105.ensureTable(c, 10016, 1);

        TextblockSetup107.ensureTable(c, 10017, 0);
        TextblockSetup107.ensureTable(c, 10017, 1);

        // The migration calls run after all the ensure calls above, and a few of them run for two
        // variants.
        DocumentTableMigration.migrate(c, 10020, 0);
        OfferTableMigration.migrate(c, 10021, 0);
        LetterTemplateMigration.migrate(c, 10022, 0);
        LetterTemplateMigration.migrate(c, 10022, 1);
        ArticleTableMigration.migrate(c, 10030, 0);
        ArticleTableMigration.migrate(c, 10030, 1);
        CategoryTableMigration.migrate(c, 10031, 0);
        CategoryTableMigration.migrate(c, 10031, 1);
        StandardTableMigration.migrate(c, 10032, 0);
        TaxRateTableMigration.migrate(c, 10033, 0);
        TaxRateTableMigration.migrate(c, 10033, 1);

        Databox_Combobox.initTabelleCombo(c, 10014, 0, "1.02", Arrays.asList("deutschland", "oesterreich", "schweiz",
                "russland", "frankreich", "polen", "china", "england", "spanien"));
        Databox_Combobox.initTabelleCombo(c, 10015, 0, "1.02", Arrays.asList("herr", "frau"));
    }

    /**
     * Copies two bundled files from /start/nach_data/ into the data directory. It then registers
     * the delivery document templates with the controller's template store.
     */
    private static void setupDataTemplates(CoroController c) {
        TmLog.log("setDataVorlagen");
        Data.kopieDatei_nach_DataVerz(ObneDor.class, "/start/nach_data/", "ARIALUNI.TTF");
        Data.kopieDatei_nach_DataVerz(ObneDor.class, "/start/nach_data/", "Logo.png");
        TmLog.log("setDataVorlagen updated.");
        // Each TmString pairs a template name with its content: the delivery XHTML plus a screen
        // CSS and a file CSS.
        List<TmString> vl = new ArrayList<>();
        vl.add(new TmString("delivery", VorlagenFactoryGlobal.getVorlage_delivery_xhtml()));
        vl.add(new TmString("delivery_screen", VorlagenFactoryGlobal.getVorlage_delivery_screen_css()));
        vl.add(new TmString("delivery_file", VorlagenFactoryGlobal.getVorlage_delivery_file_css()));
        c.getData().getDataVorlagen().initVorlagen(c, vl);
    }

}
