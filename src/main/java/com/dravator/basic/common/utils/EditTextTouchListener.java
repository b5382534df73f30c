package com.dravator.basic.common.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Lets a multi-line EditText inside a scrolling page scroll its own text: while the text can
 * scroll, the parent is asked not to take the touch; when the finger lifts the parent gets it back.
 */
public class EditTextTouchListener implements View.OnTouchListener {

    private final EditText editText;

    public EditTextTouchListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (editText.canScrollVertically(1) || editText.canScrollVertically(-1)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
}
