package zallero.util;

import android.view.View;

/**
 * Shows the SDK's own keyboard of a page once the page is up (posted with a delay by the page
 * screen).
 */
public class KeyboardShowTask implements Runnable {

    public final WaKeyboardController controller;

    public KeyboardShowTask(WaKeyboardController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.keyboardView.setVisibility(View.VISIBLE);
        controller.keyboardShown = true;
    }
}
