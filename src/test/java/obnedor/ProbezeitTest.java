package obnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Testversion (ObneDor.checkDemoExpiry): der erste Start merkt sich sein Datum, nach einem Monat endet das Programm.
 */
@SuppressWarnings("removal")
public class ProbezeitTest {

    private static final String MUSTER = "yyyy.MM.dd HH:mm:ss";
    /** Status des abgefangenen System.exit oder null */
    private static volatile Integer exitStatus = null;

    /** System.exit wirft statt zu beenden und merkt sich den Status. */
    @BeforeClass
    public static void exitAbfangen() {
        // Requires a JVM that still permits setting a security manager at run time.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, including removing this manager again after the
            // class.
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                // nur Runtime.exit, nicht die Prüfung in JFrame.setDefaultCloseOperation(EXIT_ON_CLOSE)
                for (StackTraceElement e : new Throwable().getStackTrace()) {
                    // System.exit goes through Runtime.exit, so it is caught here. The thrown
                    // SecurityException ends main instead of the JVM.
                    if (e.getClassName().equals("java.lang.Runtime") && e.getMethodName().equals("exit")) {
                        exitStatus = status;
                        throw new SecurityException("exit " + status);
                    }
                }
            }
        });
    }

    @AfterClass
    public static void exitFreigeben() {
        System.setSecurityManager(null);
    }

    @After
    public void schliessen() throws Exception {
        StartHilfe.schliesseAlles();
        // Reset so that a status from one test is not seen by the next.
        exitStatus = null;
    }

    /** Der erste Start speichert das Datum es_dt (jetzt). */
    @Test(timeout = 60000)
    public void ersterStartMerktDatum() throws Exception {
        StartHilfe.eingerichtet();
        long vorher = System.currentTimeMillis();
        StartHilfe.starte();
        Date es = new SimpleDateFormat(MUSTER).parse(StartHilfe.neustart().getDBEinstellung("es_dt"));
        // es_dt keeps only whole seconds, so it may lie just before vorher. Hence the absolute
        // difference.
        assertTrue(Math.abs(es.getTime() - vorher) < 60000);
    }

    /**
     * Ein Tag vor Ablauf des Monats läuft das Programm; einen Tag danach meldet es den Ablauf (demo_v) und
     * verlangt das Ende mit Status 0.
     */
    @Test(timeout = 60000)
    public void endetNachEinemMonat() throws Exception {
        Throwable[] fehler = new Throwable[1];
        // The first start is set to one month ago plus one day, a day before expiry. The -1 below
        // puts it a day past expiry.
        Thread start = starteMitDatum(1, fehler);
        start.join(20000);
        assertFalse(start.isAlive());
        assertNull(fehler[0]);
        assertNull(exitStatus);
        assertNotNull(StartHilfe.hauptfenster());
        StartHilfe.schliesseAlles();

        start = starteMitDatum(-1, fehler);
        // Waits up to 10 s (200 times 50 ms) for the expiry message.
        String meldung = StartHilfe.meldung(200);
        assertTrue(meldung, meldung.startsWith("The trial period of this demo version has expired."));
        start.join(20000);
        assertEquals(Integer.valueOf(0), exitStatus);
        // The exit ended main with the SecurityException thrown by checkExit, which starteImFaden
        // stored.
        assertTrue(fehler[0] instanceof SecurityException);
    }

    /** Startet auf einem neuen eingerichteten Verzeichnis, dessen erster Start einen Monat minus tage Tage her ist. */
    private static Thread starteMitDatum(int tage, Throwable[] fehler) throws Exception {
        StartHilfe.eingerichtet();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        cal.add(Calendar.DAY_OF_MONTH, tage);
        StartHilfe.neustart().setDBEinstellung("es_dt", new SimpleDateFormat(MUSTER).format(cal.getTime()));
        return StartHilfe.starteImFaden(fehler);
    }
}
