package com.dravator.basic.core.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that shows its original text cut to its maximum lines, ending in "..." and the
 * close suffix when the text is longer. The width the text is measured against is given with
 * initWidth.
 */
public class EndTextView extends TextView {

    private int initWidth;
    private CharSequence closeSuffix = "";

    public EndTextView(Context context) {
        super(context);
    }

    public EndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initWidth(int width) {
        initWidth = width;
    }

    public void setCloseSuffix(CharSequence suffix) {
        closeSuffix = suffix == null ? "" : suffix;
    }

    public void setOriginalText(CharSequence text) {
        int width = initWidth - getPaddingLeft() - getPaddingRight();
        int maxLines = getMaxLines();
        if (text == null || width <= 0 || maxLines <= 0) {
            setText(text);
            return;
        }
        Layout layout = StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width).build();
        if (layout.getLineCount() <= maxLines) {
            setText(text);
            return;
        }
        // Drop characters from the end of the last shown line until "...", the suffix and the
        // kept text fit in maxLines.
        int end = layout.getLineEnd(maxLines - 1);
        SpannableStringBuilder shown;
        do {
            shown = new SpannableStringBuilder(text, 0, end).append("...").append(closeSuffix);
            end--;
        } while (end > 0 && StaticLayout.Builder.obtain(shown, 0, shown.length(), getPaint(), width).build().getLineCount() > maxLines);
        setText(shown);
    }
}
