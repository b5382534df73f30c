package io.reactivex.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

/** Stand-in for RxAndroid's AndroidSchedulers (RxJava 2): a scheduler on the main looper. */
public final class AndroidSchedulers {

    private static final class MainHolder {
        static final Scheduler DEFAULT = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return MainHolder.DEFAULT;
    }
}
