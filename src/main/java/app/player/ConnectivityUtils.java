package app.player;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * The player's floating window: the one view shown over the app while audio or video plays on
 * after its page is left. Pages that open full-screen media close it first.
 */
public class ConnectivityUtils {

    /** The float window's view while it is attached to the window manager, else null. */
    private static View floatView;

    public static boolean isFloatWindowShowing() {
        return floatView != null && floatView.isAttachedToWindow();
    }

    /** Removes the float window, if one is showing. */
    public static void dismissFloatWindow() {
        if (isFloatWindowShowing()) {
            WindowManager windowManager = (WindowManager) floatView.getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(floatView);
        }
        floatView = null;
    }
}
