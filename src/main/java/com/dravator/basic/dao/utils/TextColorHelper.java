/*
 * Sets a title's text colour to color_99 when ReadHistoryManager's read list contains that exact
 * title, and to theme_black otherwise.
 */
package com.dravator.basic.dao.utils;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.dao.R;

public class TextColorHelper {

    /**
     * Both branches set a colour, so a reused TextView never keeps the previous title's colour.
     */
    public static void applyTextColor(TextView textView, String currentTitle) {
        if (ReadHistoryManager.getInstance().getReadList().contains(currentTitle)) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.color_99));
        } else {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.theme_black));
        }
    }

}
