/*
 * Hides the custom keyboard and clears focus from every bound field, returning false so the
 * touched view still receives the event.
 */
package zallero.util;

import android.view.MotionEvent;
import android.view.View;

public class KeyboardTouchListener implements View.OnTouchListener {
    public final WaKeyboardController keyboard;

    public KeyboardTouchListener(WaKeyboardController keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        keyboard.hideKeyboard();
        for (WaKeyboardController.KeyTarget target : keyboard.targets)
            target.editText.clearFocus();
        return false;
    }
}
