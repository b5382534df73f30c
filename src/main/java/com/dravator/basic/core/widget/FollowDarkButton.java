/*
 * Dark variant of FollowButton that ignores follow_type. refreshStyle always paints red text on
 * the dark unfollowed background, and setFollowed switches between that and white_p20 text on the
 * dark followed background. Because the base constructor calls refreshStyle, the dark look applies
 * from creation.
 */
package com.dravator.basic.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.dravator.basic.core.R;

public class FollowDarkButton extends FollowButton {
    public FollowDarkButton(Context context) {
        super(context);
    }

    public FollowDarkButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void refreshStyle() {
        followText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_p100));
        rootLayout.setBackgroundResource(R.drawable.shape_media_unfollow_dark_bg);
    }

    @Override
    public void setFollowed(boolean isFollowed) {
        // As in the base class, an unchanged state is ignored; unfollowing sets the colors
        // directly instead of calling refreshStyle.
        if (followed != isFollowed) {
            this.followed = isFollowed;
            String followTxt = getContext().getString(isFollowed ? R.string.string_followed : R.string.string_follow);
            followText.setText(followTxt);
            if (followed) {
                followText.setTextColor(ContextCompat.getColor(getContext(), R.color.white_p20));
                rootLayout.setBackgroundResource(R.drawable.shape_media_followed_dark_bg);
            } else {
                followText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_p100));
                rootLayout.setBackgroundResource(R.drawable.shape_media_unfollow_dark_bg);
            }
        }
    }
}
