package cn.lansatec.libproject.callback;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a click coming less than MIN_INTERVAL_MS after the previous one it
 * passed on, so a double tap does not act twice.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL_MS = 1000;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onNoDoubleClick(v);
    }

    public abstract void onNoDoubleClick(View v);
}
