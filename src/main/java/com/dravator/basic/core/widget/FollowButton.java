/*
 * Follow button built from an inflated layout that holds a text and an icon inside a root layout.
 * The follow_type attribute, read once in the constructor, selects one of five looks in
 * refreshStyle. refreshStyle draws the not-followed state, and subclasses can override it.
 * setFollowed switches the label and applies the followed look, or calls refreshStyle again when
 * going back to not followed; it does nothing when the state is unchanged. Theme color and solemn
 * mode are read from AppThemeInstance at each call.
 */
package com.dravator.basic.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.utils.AppEnvUtils;

public class FollowButton extends LinearLayout implements View.OnClickListener {

    /**
     * 1 shows only the icon; 2 to 4 use theme-dependent colors or backgrounds; any other value
     * falls back to the default style.
     */
    public int followType;// 对应 follow_type 属性
    /**
     * Starts false, so setFollowed(false) before any setFollowed(true) has no effect.
     */
    public boolean followed = false;
    public LinearLayout rootLayout;
    public TextView followText;
    public ImageView followIcon;

    public FollowButton(Context context) {
        this(context, null);
    }


    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FollowButton);
        followType = typedArray.getInteger(R.styleable.FollowButton_follow_type, 0);
        typedArray.recycle();

        // Runs after followType is read, because refreshStyle inside initView branches on it.
        initView(context);
    }


    private void initView(Context context) {
        // With this as root, the inflated views are attached and the returned view is this button
        // itself, so the click listener is set on the button.
        View view = inflate(context, R.layout.layout_follow_button, this);
        rootLayout = view.findViewById(R.id.ll_root);
        followText = view.findViewById(R.id.tv_follow);
        followIcon = view.findViewById(R.id.iv_follow);

        refreshStyle();
        view.setOnClickListener(this);
    }

    /*********************************   子类方法：自定义UI样式   *****************************************/
    protected void refreshStyle() {
        // Called from the constructor, so an override runs before subclass constructors finish.
        // Type 2 is the only style here that also sets the label.
        if (followType == 1) {
            followText.setVisibility(GONE);
            followIcon.setVisibility(VISIBLE);
            followIcon.setImageResource(R.drawable.ic_media_unfollow_lj);
            rootLayout.setBackgroundResource(R.color.trans);
        } else if (followType == 2) {
            String followTxt = getContext().getString(followed ? R.string.string_followed : R.string.string_follow);
            followText.setText(followTxt);
            // isFlagLowerP chooses theme-colored text; otherwise the text is white.
            if (AppEnvUtils.isFlagLowerP()) {
                followText.setTextColor(AppThemeInstance.getInstance().getThemeColor());
            } else {
                followText.setTextColor(Color.WHITE);
            }
            rootLayout.setBackgroundResource(AppThemeInstance.getInstance().isSolemnMode()
                    ? R.drawable.shape_media_unfollow_bg_blue
                    : R.drawable.shape_media_unfollow_bg_red);
        } else if (followType == 3) {
            followText.setTextColor(AppThemeInstance.getInstance().getThemeColor());
            rootLayout.setBackgroundResource(AppThemeInstance.getInstance().isSolemnMode()
                    ? R.drawable.shape_media_unfollow_bg_style3_blue
                    : R.drawable.shape_media_unfollow_bg_style3_red);
        } else if (followType == 4) {
            followText.setTextColor(AppThemeInstance.getInstance().getThemeColor());
            rootLayout.setBackgroundResource(R.drawable.shape_media_unfollow_bg_style4);
        } else {
            followText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_black));
            rootLayout.setBackgroundResource(R.drawable.shape_media_unfollow_bg);
        }
    }

    @Override
    public void onClick(View v) {

    }

    // 设置关注状态
    public void setFollowed(boolean isFollowed) {
        // A call with the current state is ignored.
        if (followed != isFollowed) {
            this.followed = isFollowed;
            String followTxt = getContext().getString(isFollowed ? R.string.string_followed : R.string.string_follow);
            followText.setText(followTxt);
            if (followed) {
                // Type 1 swaps only the icon; type 4 keeps its background and gets gray text;
                // every other type switches to the followed background.
                if (followType == 1) {
                    followIcon.setImageResource(R.drawable.ic_media_followed_lj);
                } else if (followType == 4) {
                    followText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_second_text_color));
                    rootLayout.setBackgroundResource(R.drawable.shape_media_unfollow_bg_style4);
                } else {
                    followText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_second_text_color));
                    rootLayout.setBackgroundResource(R.drawable.shape_media_followed_bg);
                }
            } else {
                // Going back to not followed reuses refreshStyle, which also restores the unfollow
                // icon for type 1.
                refreshStyle();
            }
        }
    }
}
