package com.dravator.basic.common.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text that shows its first {@link #COLLAPSED_LINES} lines followed by an "expand" hint while
 * it is longer than that; a tap on it shows the whole text followed by a "shrink" hint, and a
 * further tap folds it again. The two hints are drawn in the colours set for them.
 */
public class ExpandableTextView extends TextView {

    public static final int COLLAPSED_LINES = 3;

    private static final String EXPAND_HINT = " 展开";
    private static final String SHRINK_HINT = " 收起";

    // No initializers here: TextView's constructor already calls setText before they would run.
    private CharSequence fullText;
    private boolean expanded;
    private int toExpandHintColor = 0xFF3F7FD6;
    private int toShrinkHintColor = 0xFF3F7FD6;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                show();
            }
        });
    }

    public void setToExpandHintColor(int color) {
        toExpandHintColor = color;
    }

    public void setToShrinkHintColor(int color) {
        toShrinkHintColor = color;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text == null ? "" : text;
        expanded = false;
        show(type);
    }

    private void show() {
        show(BufferType.SPANNABLE);
    }

    private void show(BufferType type) {
        // Before the first layout the width is unknown: the text is shown whole until then.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || TextUtils.isEmpty(fullText)) {
            super.setText(fullText, type);
            if (width <= 0 && !TextUtils.isEmpty(fullText)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (getWidth() > 0) {
                            show();
                        }
                    }
                });
            }
            return;
        }
        android.text.StaticLayout layout = android.text.StaticLayout.Builder
                .obtain(fullText, 0, fullText.length(), getPaint(), width).build();
        if (layout.getLineCount() <= COLLAPSED_LINES) {
            super.setText(fullText, type);
            return;
        }
        SpannableStringBuilder shown = new SpannableStringBuilder();
        String hint;
        int color;
        if (expanded) {
            shown.append(fullText);
            hint = SHRINK_HINT;
            color = toShrinkHintColor;
        } else {
            int end = layout.getLineEnd(COLLAPSED_LINES - 1);
            end = Math.max(0, end - EXPAND_HINT.length() - 1);
            shown.append(fullText.subSequence(0, end)).append("…");
            hint = EXPAND_HINT;
            color = toExpandHintColor;
        }
        int start = shown.length();
        shown.append(hint);
        shown.setSpan(new ForegroundColorSpan(color), start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(shown, BufferType.SPANNABLE);
    }
}
