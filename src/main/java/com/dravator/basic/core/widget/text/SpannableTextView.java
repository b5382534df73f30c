package com.dravator.basic.core.widget.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * A text view that can show small pictures (tags such as "live" or "top") in front of its text,
 * each followed by a space. Without a given size a picture is as high as the text and keeps its
 * proportions.
 */
public class SpannableTextView extends TextView {

    public SpannableTextView(Context context) {
        super(context);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextWithIcon(CharSequence text, Drawable icon) {
        int height = Math.round(getTextSize());
        int width = icon.getIntrinsicHeight() > 0
                ? Math.round((float) height * icon.getIntrinsicWidth() / icon.getIntrinsicHeight()) : height;
        setTextWithIcon(text, icon, width, height);
    }

    public void setTextWithIcon(CharSequence text, Drawable icon, int width, int height) {
        setTextWithIcons(text, Collections.singletonList(icon), Collections.singletonList(width),
                Collections.singletonList(height));
    }

    public void setTextWithIconSize(CharSequence text, Drawable icon, int width, int height) {
        setTextWithIcon(text, icon, width, height);
    }

    /** The pictures in order, each {@code widths[i]} × {@code heights[i]} pixels. */
    public void setTextWithIcons(CharSequence text, List<Drawable> icons, List<Integer> widths, List<Integer> heights) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < icons.size(); i++) {
            Drawable icon = icons.get(i);
            icon.setBounds(0, 0, widths.get(i), heights.get(i));
            int start = builder.length();
            builder.append('\uFFFC');
            builder.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(' ');
        }
        builder.append(text);
        setText(builder);
    }
}
