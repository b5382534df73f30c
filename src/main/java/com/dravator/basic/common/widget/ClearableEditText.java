/*
 * A text field that shows a clear icon at its end only while it holds text: a text watcher
 * refreshes the icon after every change, and a tap released over the icon's strip on the right
 * empties the field and notifies the optional listener.
 */
package com.dravator.basic.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * A text field with a clear button at its end while it holds text; tapping the button empties the
 * field and tells the clear listener.
 */
public class ClearableEditText extends EditText {

    public interface OnEditTextClearListener {
        void onClear();
    }

    private final Drawable clearIcon;

    private OnEditTextClearListener clearListener;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square the size of the text, and it needs these bounds before it can be
        // set as a compound drawable.
        int size = Math.round(getTextSize());
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawablesRelative();
        // Keeps the other three relative drawables and replaces only the end one.
        setCompoundDrawablesRelative(d[0], d[1], length() > 0 ? clearIcon : null, d[3]);
    }

    public void setOnEditTextClearListener(OnEditTextClearListener listener) {
        this.clearListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip is measured leftward from the right padding edge, as wide as the icon: for
        // a 48-pixel icon on a 600-pixel view with 16 pixels of padding, releases at x ≥ 536
        // clear.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            if (clearListener != null) {
                clearListener.onClear();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
