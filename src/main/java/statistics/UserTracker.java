package statistics;

/**
 * Who the statistics reports are about, and whether their debug log is on. The log is off in this
 * build: nothing switches it on.
 */
public class UserTracker {
    private static String userId;

    public static boolean isDebug() {
        return false;
    }

    public static void setUserId(String id) {
        userId = id;
    }
}
