/*
 * Wraps the ToastUtils library behind static methods. init stores the application, installs a
 * default style and sets the position, and every show variant ends in ToastUtils.show. The many
 * names (showShort, showMessage, showInfo, show and others) behave the same, while
 * showToastDelayed posts one of them to the main thread after a delay.
 */
package com.dravator.basic.common.utils;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;

import com.blankj.utilcode.util.SizeUtils;

import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.BlackToastStyle;

/**
 * Toast显示的工具类
 */
public class ToastUtils2 {
    /**
     * Set only by init. showToastRes reads it, so calling that method before init fails with a
     * NullPointerException.
     */
    public static Context appContext;

    /**
     * Toast显示的工具类 需要在Application中初始化一下
     * {@link Application application}
     */
    public static void init(Application application) {
        appContext = application;
        ToastUtils.init(application, new DefaultToastStyle());
        // Places toasts at the bottom, centred horizontally, 50dp up from the bottom edge; at
        // density 3 that is 150px.
        ToastUtils.setGravity(Gravity.CENTER | Gravity.BOTTOM, 0, SizeUtils.dp2px(50.0F));
    }




    /**
     * 短Toast
     *
     * @param resId
     */
    public static void showToastRes(int resId) {
        showToast(appContext.getText(resId));
    }

    /**
     * 短Toast
     *
     * @param text
     */
    public static void showToast(CharSequence text) {
        ToastUtils.show(text);
    }
    /** A short toast, as {@link #showToast}. */
    public static void showShort(CharSequence text) {
        showToast(text);
    }

    /**
     * 短Toast
     *
     * @param text
     */
    public static void showMessage(CharSequence text) {
        showToast(text);
    }

    /**
     * 短Toast
     *
     * @param resId
     */
    public static void showMessageRes(int resId) {
        showToastRes(resId);
    }
    /**
     * 短Toast
     *
     * @param text
     */
    public static void showInfo(CharSequence text) {
        showToast(text);
    }

    /**
     * 短Toast
     *
     * @param text
     */
    public static void showText(CharSequence text) {
        showToast(text);
    }

    public static void show(CharSequence text) {
        showToast(text);
    }




    /**
     * Posts to the main looper, so the toast appears on the main thread even when this is called
     * from another thread; a delay of 0 still waits its turn in the queue. Exceptions while
     * posting are printed and dropped.
     */
    public static void showToastDelayed(final CharSequence text, long delayMillis) {
        try {
            // 创建一个 Handler 对象，用于在指定时间后执行任务
            Handler handler = new Handler(Looper.getMainLooper());

            // 创建一个 Runnable 任务，用于显示 Toast 弹窗
            Runnable toastRunnable = new Runnable() {
                @Override
                public void run() {
                    showText(text);
                }
            };

            // 使用 Handler 对象来在指定时间后执行 Runnable 任务
            handler.postDelayed(toastRunnable, delayMillis);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 默认的Toast样式
     */
    public static class DefaultToastStyle extends BlackToastStyle {

        @Override
        public int getHorizontalPadding(Context context) {
            // Padding is converted from dp to px: 15dp on the sides here, 10dp top and bottom
            // below.
            return SizeUtils.dp2px(15F);
        }

        @Override
        public int getVerticalPadding(Context context) {
            return SizeUtils.dp2px(10F);
        }

        @Override
        public Drawable getBackgroundDrawable(Context context) {
            GradientDrawable drawable = new GradientDrawable();
            // ARGB colour: alpha 0x99 (153 of 255, about 60%) over black.
            drawable.setColor(0x99000000);
            // A 30dp radius converted to px with the context's display density.
            drawable.setCornerRadius(TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources()
                            .getDisplayMetrics()));
            return drawable;
        }
    }
}
