/*
 * Drives a custom on-screen keyboard that replaces the system soft input for a set of bound
 * EditText fields. bindTargets turns off the system keyboard on each field and adds a touch
 * listener. On ACTION_DOWN that listener sets the eye state, relabels the function key through
 * updateActionKey, attaches a new KeyActionListener for the field and slides the keyboard in.
 * hideKeyboard slides it back out by slideDistance. KeyActionListener, KeyboardTouchListener and
 * ShowKeyboardListener read or change this controller's public fields directly.
 */
package zallero.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import authflow.support.AuthUtils;

import cn.obdavio.sdk.zallero.R;
import cn.obdavio.sdk.zallero.widget.RzmEditText;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class WaKeyboardController {
    /**
     * Pairs a field with the key type that sets the function key's role: 10 inserts X, 11 toggles
     * password visibility, 12 hides the keyboard.
     */
    public static class KeyTarget {
        public interface ActionCallback {

        }
        /**
         * Read only for type 11, where KeyActionListener casts it to
         * InputRzmPage.KeyboardCallback; it may stay null.
         */
        public ActionCallback callback;
        public EditText editText;
        public int keyType;

        public KeyTarget(EditText editText, int keyType) {
            this.editText = editText;
            this.keyType = keyType;
        }
    }

    public final List<KeyTarget> targets = new ArrayList<>();

    public final KeyboardView keyboardView;
    public boolean keyboardShown;
    public final Keyboard keyboard;
    public final Drawable eyeOpenIcon;
    public final Drawable eyeCloseIcon;
    public boolean passwordVisible;
    /**
     * The vertical offset the keyboard slides between; with the default 0 the animations do not
     * move it and only the visibility changes have an effect.
     */
    public int slideDistance;

    /**
     * Both eye icons are loaded once here so that updateActionKey can swap them without resolving
     * resources again.
     */
    public WaKeyboardController(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
        Context context = keyboardView.getContext();
        eyeOpenIcon = ContextCompat.getDrawable(context, R.drawable.wa_keyboard_eye_open);
        eyeCloseIcon = ContextCompat.getDrawable(context, R.drawable.wa_keyboard_eye_close);
        keyboard = new Keyboard(context, R.xml.wa_keyboard);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
    }

    public void hideKeyboard() {
        if (keyboardShown) {
            // Slides from 0 to slideDistance over 300 ms and sets GONE only at the end, so the
            // view stays visible while it moves.
            ObjectAnimator oa = ObjectAnimator.ofFloat(keyboardView, "translationY", 0, slideDistance).setDuration(300L);
            oa.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }
                @Override
                public void onAnimationEnd(Animator animator) {
                    keyboardView.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationCancel(Animator animator) {

                }
                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            oa.start();
        }
        // Cleared even when no animation ran, so the next touch on a bound field starts a show
        // animation.
        keyboardShown = false;
    }

    /**
     * Changes only the first key whose primary code is -3, then sets the keyboard again so the
     * view redraws it; an unknown type leaves the key as it is but still resets the keyboard.
     */
    public final void updateActionKey(int type) {
        List<Keyboard.Key> keys = keyboard.getKeys();
        for (Keyboard.Key key : keys) {
            if (key.codes[0] != -3) {
                continue;
            }
            switch (type) {
                case 11:// 密码显隐切换
                    key.icon = passwordVisible ? eyeOpenIcon : eyeCloseIcon;
                    key.label = null;
                    break;
                case 10:// 输入 X
                    key.label = "X";
                    key.icon = null;
                    break;
                case 12:// 完成
                    key.label = "完成";
                    key.icon = null;
                    break;
                default:
                    break;
            }
            keyboardView.setKeyboard(keyboard);
            break;
        }
    }

    /**
     * Processing stops at the first null target or target without an EditText, so later entries in
     * the same call are not bound.
     */
    public void bindTargets(KeyTarget ... binding) {
        for (final KeyTarget target : binding) {
            if (target == null) break;
            final EditText editText = target.editText;
            if (editText == null) break;
            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                // setShowSoftInputOnFocus(false) keeps focus from opening the system keyboard; any
                // reflection failure is only printed, and binding continues.
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                //noinspection ConstantConditions
                setSoftInputShownOnFocus.invoke(editText, Boolean.FALSE);

            } catch (Exception e) {
                e.printStackTrace();
            }
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (view.getId() == editText.getId()) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            InputMethodManager imm = (InputMethodManager) AuthUtils.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            //noinspection ConstantConditions
                            imm.hideSoftInputFromWindow(target.editText.getWindowToken(), 0);
                            int type = target.keyType;
                            // For type 11 the eye state comes from the field: an RzmEditText
                            // starts hidden; otherwise only input type 129 counts as hidden and
                            // any other type as visible.
                            if (type == 11) {
                                TextView textField = target.editText;
                                if (textField instanceof RzmEditText) {
                                    passwordVisible = false;
                                } else {
                                    int inputType = textField.getInputType();
                                    // InputType.TYPE_CLASS_TEXT == 1 ; InputType.TYPE_TEXT_VARIATION_PASSWORD = 128
                                    if (129 != inputType) {
                                        passwordVisible = true;
                                    } else {
                                        passwordVisible = false;
                                    }
                                }
                            }
                            updateActionKey(type);
                            // A new listener replaces the previous one on each touch, so key
                            // presses go to the field touched last.
                            keyboardView.setOnKeyboardActionListener(new KeyActionListener(WaKeyboardController.this, target, type));
                            if (!keyboardShown) {
                                // Skipped while the keyboard is already shown;
                                // ShowKeyboardListener makes the view visible as soon as the slide
                                // starts.
                                ObjectAnimator oa = ObjectAnimator.ofFloat(keyboardView, "translationY", slideDistance, 0);
                                oa.addListener(new ShowKeyboardListener(WaKeyboardController.this));
                                oa.setDuration(300).start();
                            }
                            keyboardShown = true;
                        }
                    }
                    // Returning false lets the EditText still handle the touch, so it takes focus
                    // and places the cursor.
                    return false;
                }
            });
            // Kept so that KeyboardTouchListener can clear focus from every bound field.
            targets.add(target);
        }
    }
}
