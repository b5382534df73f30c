package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/** Stand-in for androidx NotificationCompat: builds notifications with the framework's Notification.Builder. */
public class NotificationCompat {
    private NotificationCompat() {
    }

    /** A notification style; the framework style it stands for. */
    public abstract static class Style {
        abstract Notification.Style framework();
    }

    /** Custom content views drawn inside the system's decoration. */
    public static class DecoratedCustomViewStyle extends Style {
        public DecoratedCustomViewStyle() {
        }

        @Override
        Notification.Style framework() {
            return new Notification.DecoratedCustomViewStyle();
        }
    }

    /** Collects what a notification shows. */
    public static class Builder {
        private final Notification.Builder mBuilder;

        /**
         * Notification.Builder with a channel id needs API 26, while the library's builder also
         * works on older APIs and ignores the channel there.
         */
        public Builder(Context context, String channelId) {
            mBuilder = new Notification.Builder(context, channelId);
        }

        public Builder setContentIntent(PendingIntent intent) {
            mBuilder.setContentIntent(intent);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            mBuilder.setSmallIcon(icon);
            return this;
        }

        public Builder setStyle(Style style) {
            mBuilder.setStyle(style == null ? null : style.framework());
            return this;
        }

        public Builder setCustomContentView(RemoteViews contentView) {
            mBuilder.setCustomContentView(contentView);
            return this;
        }

        public Builder setCustomBigContentView(RemoteViews contentView) {
            mBuilder.setCustomBigContentView(contentView);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            mBuilder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            mBuilder.setOngoing(ongoing);
            return this;
        }

        public Notification build() {
            return mBuilder.build();
        }
    }
}
