package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

/** Stand-in for androidx NotificationManagerCompat: asks the framework NotificationManager. */
public final class NotificationManagerCompat {
    private final NotificationManager mManager;

    private NotificationManagerCompat(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    /**
     * A null manager reads as enabled here; the library doesn't check.
     */
    public boolean areNotificationsEnabled() {
        return mManager == null || mManager.areNotificationsEnabled();
    }
}
