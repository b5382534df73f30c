package com.dravator.basic.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The round follow button on a video's author avatar. It shows whether the author is followed
 * (the view is selected then); the page decides what a tap does.
 */
public class CircleFollowButton extends ImageView {

    public CircleFollowButton(Context context) {
        super(context);
    }

    public CircleFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFollowed() {
        setSelected(true);
    }

    public void setUnfollowed() {
        setSelected(false);
    }
}
