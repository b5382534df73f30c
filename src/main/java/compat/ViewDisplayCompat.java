package compat;

import android.view.Display;
import android.view.View;

/**
 * The display a view is shown on (null while it is not attached).
 */
public final class ViewDisplayCompat {

    private ViewDisplayCompat() {
    }

    public static Display getDisplay(View view) {
        return view.getDisplay();
    }
}
