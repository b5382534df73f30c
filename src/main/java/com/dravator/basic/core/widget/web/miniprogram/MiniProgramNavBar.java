/*
 * Builds a 44dp bar entirely in code: a back button at the start, a single-line title centred
 * between 96dp side margins, and a row of share and home buttons at the end. Each click is passed
 * to a listener set afterwards, and a click does nothing while its listener is null. setAppBean
 * supplies the address that both the home button and getShareInfo use. The constructor ends by
 * applying the default style, so colours and icons are in place before any other call.
 */
package com.dravator.basic.core.widget.web.miniprogram;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.ShareInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The 44dp navigation bar of a mini program page: a back button, the page title in the middle
 * and on the right the capsule (share and home buttons). Home hands the mini program's home
 * address to its listener.
 */
public class MiniProgramNavBar extends FrameLayout {

    private final ImageView backView;
    private final TextView titleView;
    private final LinearLayout rightContainer;
    private final ImageView shareView;
    private final ImageView homeView;
    private AppBean appBean;
    private Function0<Unit> backClickListener;
    private Function1<String, Unit> homeClickListener;
    private Function1<View, Unit> shareClickListener;

    public MiniProgramNavBar(Context context) {
        super(context);
        // barHeight is also the back button's width and height, so the button stays square and
        // fills the bar's height; setMinimumHeight only sets a floor, so the frame can still grow
        // if a child needs more room.
        int barHeight = SizeUtils.dp2px(44);
        setMinimumHeight(barHeight);

        backView = new ImageView(context);
        backView.setScaleType(ImageView.ScaleType.CENTER);
        // The back button starts hidden and shows only after setBackVisibility(VISIBLE).
        backView.setVisibility(GONE);
        backView.setOnClickListener(v -> {
            if (backClickListener != null) {
                backClickListener.invoke();
            }
        });
        addView(backView, new LayoutParams(barHeight, barHeight, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 96dp margins on both sides keep a long title clear of the 44dp back button and of
        // the end row (two 32dp buttons plus an 8dp margin, 72dp); text that still does not fit is
        // cut with an ellipsis at the end.
        titleParams.leftMargin = titleParams.rightMargin = SizeUtils.dp2px(96);
        addView(titleView, titleParams);

        rightContainer = new LinearLayout(context);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        shareView = new ImageView(context);
        shareView.setImageResource(R.drawable.ic_share_black);
        shareView.setOnClickListener(v -> {
            if (shareClickListener != null) {
                shareClickListener.invoke(v);
            }
        });
        homeView = new ImageView(context);
        homeView.setImageResource(R.drawable.client_close_flash_icon);
        homeView.setOnClickListener(v -> {
            // The home click needs both a listener and an AppBean, so a tap before setAppBean does
            // nothing even when a listener is set.
            if (homeClickListener != null && appBean != null) {
                homeClickListener.invoke(appBean.getUrl());
            }
        });
        int button = SizeUtils.dp2px(32);
        rightContainer.addView(shareView, new LinearLayout.LayoutParams(button, button));
        rightContainer.addView(homeView, new LinearLayout.LayoutParams(button, button));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        rightParams.rightMargin = SizeUtils.dp2px(8);
        addView(rightContainer, rightParams);
        // The default is style 0 with nothing hidden: black title, black back icon, both buttons
        // visible and share enabled. This call is also what gives the back button its first image,
        // since it is created without one.
        setCapsuleStyle(0, false, false, false, false);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setBackVisibility(int visibility) {
        backView.setVisibility(visibility);
    }

    public void setBackClickListener(Function0<Unit> listener) {
        backClickListener = listener;
    }

    public void setHomeClickListener(Function1<String, Unit> listener) {
        homeClickListener = listener;
    }

    public void setShareClickListener(Function1<View, Unit> listener) {
        shareClickListener = listener;
    }

    public void setAppBean(AppBean appBean) {
        this.appBean = appBean;
    }

    public AppBean getAppBean() {
        return appBean;
    }

    /** The capsule, whose bounds the page asks for to lay itself out around it. */
    public View getRightContainer() {
        return rightContainer;
    }

    /** Shares the mini program (share type 55) under the bar's title. */
    public ShareInfo getShareInfo() {
        ShareInfo info = new ShareInfo();
        info.type = 55;
        info.shareTitle = titleView.getText().toString();
        // shareUrl stays null until setAppBean has been called, while the title is whatever text
        // the bar currently shows.
        info.shareUrl = appBean == null ? null : appBean.getUrl();
        return info;
    }

    /** Style 1 draws the bar's title and back button light (for dark backgrounds), else dark. */
    public void setCapsuleStyle(int capsuleStyle, boolean hideCapsule, boolean hideClose, boolean hideShare, boolean disableShare) {
        // Every capsuleStyle other than 1, including 0 and unknown values, gives the dark look.
        // hideCapsule hides the whole row whatever hideClose and hideShare say. disableShare
        // leaves the share button visible but disabled, so it no longer reports clicks.
        boolean light = capsuleStyle == 1;
        titleView.setTextColor(light ? Color.WHITE : Color.BLACK);
        backView.setImageResource(light ? R.drawable.ic_back_white : R.drawable.ic_back_black);
        rightContainer.setVisibility(hideCapsule ? GONE : VISIBLE);
        homeView.setVisibility(hideClose ? GONE : VISIBLE);
        shareView.setVisibility(hideShare ? GONE : VISIBLE);
        shareView.setEnabled(!disableShare);
    }
}
