package apicompat;

/**
 * Runs before a notification channel is made. The channels need nothing set up beforehand, so
 * this does nothing.
 */
public class NotificationChannelSetup {

    public static void init() {
    }
}
