package com.dravator.basic.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of a media content page that holds its appreciations (rewards); the page lays it out
 * from activity_media_news_detail and shows or hides it as a whole.
 */
public class AppreciatesLayout extends LinearLayout {

    public AppreciatesLayout(Context context) {
        super(context);
    }

    public AppreciatesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
