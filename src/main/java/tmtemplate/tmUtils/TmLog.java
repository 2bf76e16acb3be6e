/*
 * Writes diagnostic lines to stderr, each prefixed with the current millisecond timestamp.
 */
package tmtemplate.tmUtils;

/**
 * Diagnosezeilen auf stderr.
 */
public class TmLog {

    private TmLog() {
    }

    public static void log(String msg) {
        System.err.println(TmTimestamp.getCurTimeStamp() + " " + msg);
    }
}
