package com.dravator.basic.core.widget.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A reply's foldable text ({@link ShrinkTextView}) that ends with the reply's time, e.g.
 * "name：text  3分钟前". The time must be set before the text.
 */
public class ShrinkTimerTextView extends ShrinkTextView {

    /** A {@link ContentToggleListener} that is also told after every fold or unfold. */
    public interface ExpandListener extends ContentToggleListener {
        default void onExpandStateChanged() {
        }
    }

    private String time;

    public ShrinkTimerTextView(Context context) {
        super(context);
    }

    public ShrinkTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public void setCloseText(String text) {
        super.setCloseText(withTime(text));
    }

    @Override
    public void setExpandText(String text) {
        super.setExpandText(withTime(text));
    }

    public void setContentListener(ExpandListener listener) {
        super.setContentListener(new ContentToggleListener() {
            @Override
            public void onExpand() {
                listener.onExpand();
                listener.onExpandClick();
                listener.onExpandStateChanged();
            }

            @Override
            public void onCollapse() {
                listener.onCollapse();
                listener.onShrink();
                listener.onContentClick();
                listener.onExpandStateChanged();
            }
        });
    }

    private String withTime(String text) {
        if (TextUtils.isEmpty(time)) {
            return text;
        }
        return (text == null ? "" : text) + "  " + time;
    }
}
