package com.dravator.basic.core.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dravator.basic.core.R;

/**
 * The footer under a comment list that stands for the comments held back as repeats; the page
 * opens them in a dialog when it is tapped.
 */
public class RepeatCommentFooter extends TextView {

    public RepeatCommentFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.repeat_comment_more);
    }
}
