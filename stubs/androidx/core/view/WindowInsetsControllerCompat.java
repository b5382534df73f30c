package androidx.core.view;

import android.view.WindowInsetsController;

/** Stand-in for androidx WindowInsetsControllerCompat: light or dark status-bar icons through the framework controller. */
public final class WindowInsetsControllerCompat {
    private final WindowInsetsController mController;

    WindowInsetsControllerCompat(WindowInsetsController controller) {
        mController = controller;
    }

    public void setAppearanceLightStatusBars(boolean isLight) {
        if (mController != null) {
            mController.setSystemBarsAppearance(isLight ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }
}
