/*
 * Turns key events from the custom KeyboardView into edits of one bound EditText, inserting or
 * deleting at the selection start. Code -3 is the function key, whose action depends on keyType:
 * 11 toggles passwordVisible and the page's RzmEditText reveal state, 12 hides the keyboard, and
 * 10 inserts X. Delete removes one character, done hides the keyboard, and the remaining callbacks
 * are empty.
 */
package zallero.util;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;

import cn.obdavio.sdk.zallero.page.InputRzmPage;
import cn.obdavio.sdk.zallero.widget.RzmEditText;

public class KeyActionListener implements KeyboardView.OnKeyboardActionListener {
    public final WaKeyboardController.KeyTarget target;
    public final WaKeyboardController controller;
    public final int keyType;
    public KeyActionListener(WaKeyboardController controller, WaKeyboardController.KeyTarget target, int keyType) {
        this.controller = controller;
        this.target = target;
        this.keyType = keyType;
    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable editable = target.editText.getText();
        int start = target.editText.getSelectionStart();
        if (primaryCode == -3) {// 功能键
            switch (keyType) {
                case 11:
                    // Turning the eye off calls reset on the page's RzmEditText, and turning it on
                    // sets revealed and invalidates to redraw. Both paths then swap the eye icon
                    // through updateActionKey.
                    if (controller.passwordVisible) {
                        controller.passwordVisible = false;// maskText;
                        if (target.callback != null)
                            ((InputRzmPage.KeyboardCallback) target.callback).page.rzmEdit.reset();
                    } else {// showOriginalText
                        controller.passwordVisible = true;
                        if (target.callback != null) {
                            RzmEditText passwordInput = ((InputRzmPage.KeyboardCallback) target.callback).page.rzmEdit;
                            passwordInput.revealed = true;
                            passwordInput.invalidate();
                        }
                    }
                    controller.updateActionKey(keyType);
                    break;
                case 12:
                    controller.hideKeyboard();
                    break;
                case 10:
                    editable.insert(start, Character.toString('X'));
                    break;
            }
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {//删除
            if (editable != null && editable.length() > 0) {
                // Removes the character before the cursor; at position 0 nothing is removed.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            }
        } else if (primaryCode == Keyboard.KEYCODE_DONE) { //完成
            controller.hideKeyboard();
        } else {
            // Any other code is inserted as its char value, so a key with code 49 inserts '1'.
            editable.insert(start, Character.toString((char) primaryCode));
        }
    }

    @Override
    public void onText(CharSequence charSequence) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }
}
