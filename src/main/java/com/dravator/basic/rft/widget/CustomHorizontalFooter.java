/*
 * Refresh view for SmoothRefreshLayout that centres a 20dp LoadingDrawable spinner inside a
 * horizontal row. Of the callbacks, only refresh begin and complete act: they start and stop the
 * spinner, and the rest are empty. getView returns the view itself, getType reports 1, and
 * getCustomHeight and getStyle both return 0; the refresh layout reads these values.
 */
package com.dravator.basic.rft.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import drawable.LoadingDrawable;

import com.dravator.xinhuasdk.utils.DeviceUtils;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

import me.dkzwm.widget.srl.extra.IRefreshView;

import me.dkzwm.widget.srl.indicator.IIndicator;

public class CustomHorizontalFooter extends RelativeLayout implements IRefreshView {

    /**
     * Public and reassignable, so the refresh callbacks check it for null before starting or
     * stopping it.
     */
    public LoadingDrawable loadingDrawable;

    public CustomHorizontalFooter(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ImageView imageView = new ImageView(context);
        loadingDrawable = new LoadingDrawable();
        // Opaque mid-grey spinner colour, ARGB 0xff666666.
        loadingDrawable.setColor(0xff666666);
        imageView.setImageDrawable(loadingDrawable);
        // The image is DeviceUtils.dp2px(context, 20) square, with DeviceUtils.dp2px(context, 8) as the
        // margin on each side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) DeviceUtils.dp2px(context, 20),
                (int) DeviceUtils.dp2px(context, 20));
        layoutParams.leftMargin = (int) DeviceUtils.dp2px(context, 8);
        layoutParams.rightMargin = (int) DeviceUtils.dp2px(context, 8);
        linearLayout.addView(imageView, layoutParams);
        // WRAP_CONTENT with CENTER_IN_PARENT keeps the spinner row centred at any height the
        // refresh layout gives this view.
        RelativeLayout.LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(linearLayout, centerParams);
    }

    @Override
    public void onMove(SmoothRefreshLayout layout, byte status, IIndicator indicatorInfo) {

    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout layout, IIndicator indicatorInfo) {

    }

    @Override
    public void onStatusChanged(SmoothRefreshLayout layout, byte status, IIndicator indicatorInfo) {

    }

    @Override
    public void onRefreshReset(SmoothRefreshLayout layout) {

    }

    @Override
    public void onRefreshBack(SmoothRefreshLayout layout, IIndicator indicatorInfo) {

    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout layout) {
        if (loadingDrawable != null) {
            loadingDrawable.start();
        }
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful) {
        // Stopping runs whether or not the refresh succeeded, so the spinner never keeps animating
        // after completion.
        if (loadingDrawable != null) {
            loadingDrawable.stop();
        }
    }

    @Override
    public int getCustomHeight() {
        return 0;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getType() {
        return 1;
    }
}
