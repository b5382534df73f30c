package androidx.core.view;

import android.view.View;
import android.view.Window;

/** Stand-in for androidx WindowCompat: the framework Window's inset fitting and controller. */
public final class WindowCompat {
    private WindowCompat() {
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }

    public static WindowInsetsControllerCompat getInsetsController(Window window, View view) {
        return new WindowInsetsControllerCompat(window.getInsetsController());
    }
}
