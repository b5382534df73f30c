package com.dravator.basic.common.utils;

import android.widget.EditText;

/**
 * EditText helpers.
 */
public class EditTextUtils {

    /** The text typed in editText without leading and trailing spaces, "" for none. */
    public static String getText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        }
        return editText.getText().toString().trim();
    }
}
