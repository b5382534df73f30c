package keyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dravator.xinhuasdk.widget.safekeyboard.SafeKeyboard;

/**
 * Shows the safe keyboard, with the given keyboard type, for the field that is tapped. It returns
 * false so the field still takes focus and places its cursor.
 */
public class SafeKeyboardTouchListener implements View.OnTouchListener {

    private final SafeKeyboard keyboard;
    private final int keyboardType;

    public SafeKeyboardTouchListener(SafeKeyboard keyboard, int keyboardType) {
        this.keyboard = keyboard;
        this.keyboardType = keyboardType;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && view instanceof EditText) {
            keyboard.show((EditText) view, keyboardType);
        }
        return false;
    }
}
