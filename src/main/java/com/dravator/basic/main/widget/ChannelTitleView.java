package com.dravator.basic.main.widget;

import android.content.Context;
import android.view.MotionEvent;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * A channel tab made of a custom content view. A tap on it is first offered to the intercept
 * listener (e.g. to act on the tab that is already selected), then handled as usual.
 */
public class ChannelTitleView extends CommonPagerTitleView {

    public interface OnInterceptClickListener {
        void onInterceptClick();
    }

    private OnInterceptClickListener interceptClickListener;

    public ChannelTitleView(Context context) {
        super(context);
    }

    public void setOnInterceptClickListener(OnInterceptClickListener listener) {
        this.interceptClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && interceptClickListener != null) {
            interceptClickListener.onInterceptClick();
        }
        return super.dispatchTouchEvent(ev);
    }
}
