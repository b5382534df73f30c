package com.blankj.utilcode.util;

import android.os.SystemClock;
import android.view.View;

/** Stand-in for utilcode's ClickUtils: click listeners that ignore repeated clicks. */
public final class ClickUtils {

    private static final long DEBOUNCING_DEFAULT_VALUE = 1000;

    private ClickUtils() {
    }

    /** Sets listener on view; a click within a second of the last one handled on it is ignored. */
    public static void applySingleDebouncing(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (last != 0 && now - last < DEBOUNCING_DEFAULT_VALUE) {
                    return;
                }
                last = now;
                listener.onClick(v);
            }
        });
    }
}
