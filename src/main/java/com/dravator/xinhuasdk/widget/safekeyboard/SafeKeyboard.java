package com.dravator.xinhuasdk.widget.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An in-app keyboard for password fields, so the typed characters never pass through the
 * system input method. It shows at the bottom of the window as a popup with a row of digits,
 * three rows of letters (a shift key switches case), a delete key and a done key, and types into
 * the field it is shown for. With random digits/letters the keys are shuffled each time it shows.
 * The keyboard type and the show/input/default modes are kept as given; there is one layout.
 */
public class SafeKeyboard {

    private static final String LETTERS = "qwertyuiopasdfghjklzxcvbnm";

    private final Context context;
    private final boolean randomDigits;
    private final boolean randomLetters;
    private final boolean vibrate;
    private int keyboardType;
    private EditText target;
    private PopupWindow popup;
    private boolean upperCase;

    private SafeKeyboard(Builder builder) {
        this.context = builder.context;
        this.randomDigits = builder.randomDigits;
        this.randomLetters = builder.randomLetters;
        this.vibrate = builder.vibrate;
        this.keyboardType = builder.keyboardType;
        if (builder.editText != null) {
            bind(builder.editText);
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Keeps the system input method away from the field; the keyboard types into it instead. */
    private void bind(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }

    /** Shows the keyboard typing into editText, with the given keyboard type. */
    public void show(EditText editText, int keyboardType) {
        this.keyboardType = keyboardType;
        bind(editText);
        target = editText;
        if (popup != null && popup.isShowing()) {
            return;
        }
        popup = new PopupWindow(buildKeys(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View anchor = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : editText.getRootView();
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void hide() {
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    private View buildKeys() {
        LinearLayout keys = new LinearLayout(context);
        keys.setOrientation(LinearLayout.VERTICAL);
        keys.setBackgroundColor(Color.parseColor("#D1D5DB"));
        List<String> digits = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0"));
        if (randomDigits) {
            Collections.shuffle(digits);
        }
        List<String> letters = new ArrayList<>();
        for (char c : LETTERS.toCharArray()) {
            letters.add(String.valueOf(c));
        }
        if (randomLetters) {
            Collections.shuffle(letters);
        }
        keys.addView(row(digits));
        keys.addView(row(letters.subList(0, 10)));
        keys.addView(row(letters.subList(10, 19)));
        LinearLayout last = row(letters.subList(19, 26));
        last.addView(key("⇧", v -> {
            upperCase = !upperCase;
            hide();
            show(target, keyboardType);
        }), 0, weight());
        last.addView(key("⌫", v -> delete()), weight());
        keys.addView(last);
        LinearLayout bottom = new LinearLayout(context);
        bottom.addView(key("✓", v -> hide()), weight());
        keys.addView(bottom);
        return keys;
    }

    private LinearLayout row(List<String> labels) {
        LinearLayout row = new LinearLayout(context);
        for (String label : labels) {
            String text = upperCase ? label.toUpperCase() : label;
            row.addView(key(text, v -> type(text)), weight());
        }
        return row;
    }

    private LinearLayout.LayoutParams weight() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }

    private Button key(String label, View.OnClickListener action) {
        Button button = new Button(context);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(v -> {
            if (vibrate) {
                v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            }
            action.onClick(v);
        });
        return button;
    }

    private void type(String text) {
        if (target == null) {
            return;
        }
        Editable editable = target.getText();
        int start = Math.max(0, target.getSelectionStart());
        int end = Math.max(0, target.getSelectionEnd());
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    private void delete() {
        if (target == null) {
            return;
        }
        Editable editable = target.getText();
        int start = Math.max(0, target.getSelectionStart());
        int end = Math.max(0, target.getSelectionEnd());
        if (start != end) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }

    /** Collects the options of a SafeKeyboard; build makes it. */
    public static class Builder {
        private final Context context;
        private boolean randomDigits;
        private boolean randomLetters;
        private boolean vibrate;
        private int keyboardType;
        private EditText editText;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setRandomKeys(boolean random) {
            this.randomDigits = random;
            this.randomLetters = random;
            return this;
        }

        public Builder setRandomDigits(boolean random) {
            this.randomDigits = random;
            return this;
        }

        public Builder setRandomLetters(boolean random) {
            this.randomLetters = random;
            return this;
        }

        /** No key preview is drawn either way. */
        public Builder setKeyPreview(boolean keyPreview) {
            return this;
        }

        public Builder setVibrate(boolean vibrate) {
            this.vibrate = vibrate;
            return this;
        }

        public Builder bindEditText(EditText editText) {
            this.editText = editText;
            return this;
        }

        public Builder setKeyboardType(int keyboardType) {
            this.keyboardType = keyboardType;
            return this;
        }

        /** The keyboard has one show mode. */
        public Builder setShowMode(int showMode) {
            return this;
        }

        /** The keyboard has one input mode. */
        public Builder setInputMode(int inputMode) {
            return this;
        }

        /** The keyboard has one default mode. */
        public Builder setDefaultMode(int defaultMode) {
            return this;
        }

        public SafeKeyboard build() {
            return new SafeKeyboard(this);
        }
    }
}
