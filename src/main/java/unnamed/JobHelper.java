/*
 * Static holder for the keep-alive job's log messages and string prefixes. The private constructor
 * means it is never instantiated.
 */
package unnamed;

import com.cyvolor.Logger;

/**
 * Log lines of the keep-alive job (net.peldebex.ms.JobScheduler).
 */
public final class JobHelper {
    private JobHelper() {
    }

    public static void onServicesUnavailable() {
        Logger.info("keep-alive job: Play services unavailable");
    }

    public static String tagPrefix() {
        return "keep_alive_";
    }

    public static String errorPrefix() {
        return "keep-alive job error: ";
    }

    public static void onJobRun() {
        Logger.info("keep-alive job run");
    }
}
