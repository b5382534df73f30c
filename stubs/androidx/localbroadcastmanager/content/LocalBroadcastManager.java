/*
 * Matches registered filters under the lock, then posts one main-thread task that calls each
 * matched receiver.
 */
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx LocalBroadcastManager: broadcasts inside the process. Receivers whose
 * filter matches an intent get it on the main thread after the current message.
 */
public final class LocalBroadcastManager {
    private static LocalBroadcastManager sInstance;
    private final Context mAppContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object[]> mReceivers = new ArrayList<>();

    private LocalBroadcastManager(Context context) {
        mAppContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocalBroadcastManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mReceivers.add(new Object[]{receiver, filter});
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        mReceivers.removeIf(r -> r[0] == receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        List<BroadcastReceiver> matched = new ArrayList<>();
        synchronized (this) {
            for (Object[] r : mReceivers) {
                IntentFilter filter = (IntentFilter) r[1];
                if (filter.match(intent.getAction(), intent.resolveTypeIfNeeded(mAppContext.getContentResolver()),
                        intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0) {
                    matched.add((BroadcastReceiver) r[0]);
                }
            }
        }
        if (matched.isEmpty()) {
            return false;
        }
        // Receivers unregistered after the send still get this intent here; androidx skips them.
        mHandler.post(() -> {
            for (BroadcastReceiver receiver : matched) {
                receiver.onReceive(mAppContext, intent);
            }
        });
        return true;
    }
}
