package io.reactivex.rxjava3.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;

/** Stand-in for RxAndroid's AndroidSchedulers (RxJava 3): a scheduler on the main looper. */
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
