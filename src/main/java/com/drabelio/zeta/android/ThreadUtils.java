/*
 * Runs work on a shared background thread pool or on the Android main thread.
 */
package com.drabelio.zeta.android;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Keep
public class ThreadUtils {
   public static final int CORE_POOL_SIZE = 4;
   public static final int MAX_POOL_SIZE = 32;
   public static final int KEEP_ALIVE_SECONDS = 10;
   public static final ThreadPoolExecutor executor;

    public ThreadUtils() {
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnMainThreadDelayed(runnable, 0L);
    }

    public static void runInBackground(final Runnable task) {
        executor.execute(new Runnable() {
            public void run() {
                task.run();
            }
        });
    }

    public static void runOnMainThreadDelayed(Runnable runnable, long delayTimeMillis) {
        if(runnable != null) {
            // On the main thread the runnable runs at once and the delay is ignored; from other
            // threads it is posted to the main Looper after delayTimeMillis. A null runnable is
            // dropped.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                runnable.run();
            } else {
                (new Handler(Looper.getMainLooper())).postDelayed(runnable, delayTimeMillis);
            }
        }
    }

    static {
        // The unbounded queue never fills, so the pool stays at 4 threads and extra tasks wait.
        executor = new ThreadPoolExecutor(4, 32, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue());
    }
}
