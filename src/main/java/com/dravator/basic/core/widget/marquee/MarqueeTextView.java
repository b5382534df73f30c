/*
 * Relies on the platform TextView marquee, which only animates while the view is selected. The
 * view therefore forces selection through the superclass and ignores outside setSelected calls. It
 * starts the marquee when built and when attached, and stops it when detached.
 */
package com.dravator.basic.core.widget.marquee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setMaxLines(1);
        startMarquee();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startMarquee();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopMarquee();
    }

    /**
     * Left empty so parents or callers changing selection cannot stop the marquee; start and stop
     * call super.setSelected directly.
     */
    @Override
    public void setSelected(boolean selected) {
        //屏蔽原有selected方法
    }

    /**
     * 开启跑马灯效果
     */
    public void startMarquee() {
        super.setSelected(true);
        //设置跑马灯循环次数，-1表示无限循环
        setMarqueeRepeatLimit(-1);
        //设置ellipsize，如设置其他值,会显示不了Marquee
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    /**
     * 停止跑马灯效果
     */
    public void stopMarquee() {
        super.setSelected(false);
        // A repeat limit of 0 together with clearing ellipsize removes the marquee completely.
        setMarqueeRepeatLimit(0);
        setEllipsize(null);
    }

}
