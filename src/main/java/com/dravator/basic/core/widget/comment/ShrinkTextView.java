package com.dravator.basic.core.widget.comment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A comment's text that can fold to {@link #FOLDED_LINES} lines (ending in "…") and unfold to
 * all of it. Its first {@code headContentLength} characters (the writer's name) are bold. Once a
 * toggle listener is set, a tap folds or unfolds the text and tells the listener.
 */
public class ShrinkTextView extends TextView {

    public static final int FOLDED_LINES = 3;

    /**
     * Told of each tap: unfolding calls onExpand and onExpandClick, folding calls onCollapse,
     * onShrink and onContentClick (the holders treat a folding tap as the item's click). Callers
     * implement the ones they need.
     */
    public interface ContentToggleListener {
        default void onExpand() {
        }

        default void onCollapse() {
        }

        default void onShrink() {
        }

        default void onExpandClick() {
        }

        default void onContentClick() {
        }
    }

    private String content = "";

    private int headContentLength;

    private boolean expanded;

    private ContentToggleListener listener;

    public ShrinkTextView(Context context) {
        super(context);
    }

    public ShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows {@code text} folded. */
    public void setCloseText(String text) {
        content = text == null ? "" : text;
        expanded = false;
        render();
    }

    /** Shows {@code text} unfolded. */
    public void setExpandText(String text) {
        content = text == null ? "" : text;
        expanded = true;
        render();
    }

    public void setHeadContentLength(int length) {
        this.headContentLength = length;
    }

    public void setContentColor(int colorRes) {
        setTextColor(getContext().getColor(colorRes));
    }

    /** The width the text is laid out in, as measured by the caller. */
    public void setContentWidth(int width) {
        setMaxWidth(width);
    }

    public void setShrinkWidth(int width) {
        setContentWidth(width);
    }

    public void setTextWidth(int width) {
        setContentWidth(width);
    }

    public void setViewWidth(int width) {
        setContentWidth(width);
    }

    public void initWidth(int width) {
        setContentWidth(width);
    }

    public void setContentListener(ContentToggleListener listener) {
        this.listener = listener;
        setOnClickListener(v -> {
            expanded = !expanded;
            render();
            if (expanded) {
                listener.onExpand();
                listener.onExpandClick();
            } else {
                listener.onCollapse();
                listener.onShrink();
                listener.onContentClick();
            }
        });
    }

    private void render() {
        SpannableString text = new SpannableString(content);
        int head = Math.min(headContentLength, content.length());
        if (head > 0) {
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, head, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        setText(text);
    }
}
