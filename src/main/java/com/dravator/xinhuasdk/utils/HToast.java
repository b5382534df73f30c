package com.dravator.xinhuasdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts on the application context. Base2Application calls init before anything shows
 * one; a toast asked for off the main thread is posted to it.
 */
public class HToast {
    private static Context appContext;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
