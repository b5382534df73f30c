/*
 * Shows a custom playback notification with play/pause, previous, next, close and detail actions,
 * and sends those taps back to an AudioControlListener through a broadcast receiver. The
 * constructor registers the receiver for five actions suffixed with its hash code. show builds
 * both custom layouts and the notification, then updateViews fills in the state and loads the
 * cover with Glide. The notification is posted under id 256 only once the cover load succeeds or
 * fails, and release unregisters the receiver and cancels that id. updateViews needs show to have
 * run first, because it writes to the views that show creates.
 */
package audio.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.core.widget.notification.AudioReceiver;

import apicompat.NotificationChannelFactory;
import apicompat.NotificationChannelSetup;

public class AudioNotificationController {
    private Notification notification;
    private RemoteViews smallView;
    private RemoteViews bigView;
    private Context context;
    private AudioReceiver receiver;
    /**
     * Appended to every action string, so each controller's receiver matches only the actions
     * carrying its own suffix.
     */
    private int requestSuffix = 0;
    private NotificationManager notificationManager;
    private String channelId = "speech";

    public AudioNotificationController(Context context, AudioControlListener listener) {
        // Stored as the application context, so the receiver registration and notifications are
        // not tied to the caller's lifetime.
        this.context = context.getApplicationContext();
        if (receiver == null) {
            receiver = new AudioReceiver(listener);
            requestSuffix = receiver.hashCode();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_CLOSE" + requestSuffix);
            intentFilter.addAction("ACTION_PLAY_PAUSE" + requestSuffix);
            intentFilter.addAction("ACTION_DETAIL" + requestSuffix);
            intentFilter.addAction("ACTION_NEXT" + requestSuffix);
            intentFilter.addAction("ACTION_PREV" + requestSuffix);
            // From Android 13 an export flag can be given; NOT_EXPORTED limits delivery to
            // broadcasts sent from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.context.registerReceiver(receiver, intentFilter,
                        Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.context.registerReceiver(receiver, intentFilter);
            }
        }
    }

    private PendingIntent buildPendingIntent(String action) {
        Intent intent = new Intent(action);
        // Limits delivery to receivers inside this app's package.
        intent.setPackage(context.getPackageName());
        // Every PendingIntent uses request code 0, yet they stay separate because their actions
        // differ; FLAG_IMMUTABLE satisfies the mutability flag required from Android 12.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Both steps set their field to null afterwards, so a repeated call does nothing.
     */
    public void release() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        if (notificationManager != null) {
            // This is the same id 256 that the Glide callbacks post under.
            notificationManager.cancel(256);
            notificationManager = null;
        }
    }

    public void show(boolean isPlaying, boolean canPlayPrev, boolean canPlayNext, String title, String avatarUrl) {
        build(isPlaying, canPlayPrev, canPlayNext, title, avatarUrl);
    }

    private void build(boolean isPlaying, boolean canPlayPrev, boolean canPlayNext, String title, String avatarUrl) {
        // Each call recreates the manager, both layouts and the notification, so show rebuilds
        // everything rather than updating it.
        notificationManager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        smallView = new RemoteViews(context.getPackageName(), R.layout.layout_audio_notification);
        // The small and big layouts get the same four button actions; only the big layout shows
        // the cover image.
        smallView.setOnClickPendingIntent(R.id.iv_audio_play, buildPendingIntent("ACTION_PLAY_PAUSE" + requestSuffix));
        smallView.setOnClickPendingIntent(R.id.iv_audio_next, buildPendingIntent("ACTION_NEXT" + requestSuffix));
        smallView.setOnClickPendingIntent(R.id.iv_audio_prev, buildPendingIntent("ACTION_PREV" + requestSuffix));
        smallView.setOnClickPendingIntent(R.id.iv_audio_close, buildPendingIntent("ACTION_CLOSE" + requestSuffix));
        bigView = new RemoteViews(context.getPackageName(), R.layout.layout_audio_notification_big);
        bigView.setOnClickPendingIntent(R.id.iv_audio_play, buildPendingIntent("ACTION_PLAY_PAUSE" + requestSuffix));
        bigView.setOnClickPendingIntent(R.id.iv_audio_next, buildPendingIntent("ACTION_NEXT" + requestSuffix));
        bigView.setOnClickPendingIntent(R.id.iv_audio_prev, buildPendingIntent("ACTION_PREV" + requestSuffix));
        bigView.setOnClickPendingIntent(R.id.iv_audio_close, buildPendingIntent("ACTION_CLOSE" + requestSuffix));
        // Tapping the notification body sends the detail action as a broadcast rather than opening
        // a screen directly.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentIntent(buildPendingIntent("ACTION_DETAIL" + requestSuffix))
                .setSmallIcon(ResourceUtils.getAppIcon(context))
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(smallView)
                .setCustomBigContentView(bigView)
                .setOngoing(false);
        // Channels exist only on Android 8 and later. Re-creating an existing channel id only
        // updates its name, so running this on every build is allowed, and IMPORTANCE_LOW shows
        // the notification without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelSetup.init();
            NotificationChannel channel = NotificationChannelFactory.create(channelId,
                    "播报通知", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        notification = builder.build();
        // Plain assignment replaces every flag the builder set with FLAG_ONGOING_EVENT alone, so
        // the posted notification is ongoing even though setOngoing(false) was called.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        updateViews(isPlaying, canPlayPrev, canPlayNext, title, avatarUrl);
    }

    public void updateViews(boolean isPlaying, boolean canPlayPrev, boolean canPlayNext, String title, String avatarUrl) {
        // Previous and next buttons are enabled or disabled by calling setEnabled by name through
        // RemoteViews; this takes effect when the notification is next posted.
        smallView.setBoolean(R.id.iv_audio_next, "setEnabled", canPlayNext);
        smallView.setBoolean(R.id.iv_audio_prev, "setEnabled", canPlayPrev);
        // isPlaying true shows notify_audio_play and false shows notify_audio_pause; both layouts
        // get the same state and title.
        smallView.setImageViewResource(R.id.iv_audio_play, isPlaying ? R.mipmap.notify_audio_play : R.mipmap.notify_audio_pause);
        smallView.setTextViewText(R.id.tv_audio_title, title);
        bigView.setBoolean(R.id.iv_audio_next, "setEnabled", canPlayNext);
        bigView.setBoolean(R.id.iv_audio_prev, "setEnabled", canPlayPrev);
        bigView.setImageViewResource(R.id.iv_audio_play, isPlaying ? R.mipmap.notify_audio_play : R.mipmap.notify_audio_pause);
        bigView.setTextViewText(R.id.tv_audio_title, title);
        // The load runs on the application context, and the notification itself is posted from the
        // callbacks below.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(avatarUrl)

                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(@NonNull Bitmap resource,
                                                   @NonNull Object model,
                                                   @NonNull Target<Bitmap> target,
                                                   @NonNull DataSource dataSource,
                                                   boolean isFirstResource) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // The cover is loaded at original size, so large covers are shrunk. The
                        // ratio comes from the width if it exceeds 1000, otherwise from the
                        // height, and both sides are divided by ratio+1. A 2500x1500 image gives
                        // ratio 2 and becomes 833x500; an 800x1800 image gives ratio 1 and becomes
                        // 400x900.
                        if (width > 1000 || height > 1000) {
                            int ratio = (width > 1000) ? width / 1000 : height / 1000;
                            int newWidth = width / (ratio + 1);
                            int newHeight = height / (ratio + 1);
                            resource = Bitmap.createScaledBitmap(resource, newWidth, newHeight, true);
                        }
                        bigView.setImageViewBitmap(R.id.iv_audio_cover, resource);
                        // The null check skips posting after release has cleared the manager.
                        if (notificationManager != null) {
                            notificationManager.notify(256, notification);
                        }
                        // Returning false lets Glide go on delivering to its target; the bitmap
                        // has already been used here.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                @NonNull Object model,
                                                @NonNull Target<Bitmap> target,
                                                boolean isFirstResource) {
                        // A failed load falls back to the default cover, and the notification is
                        // still posted.
                        bigView.setImageViewResource(R.id.iv_audio_cover, R.mipmap.notify_audio_cover_default);
                        if (notificationManager != null) {
                            notificationManager.notify(256, notification);
                        }
                        return false;
                    }
                }).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }


}
