/*
 * Converts between px, dp and sp using the application display metrics from AppContextUtils, and
 * reads screen size and status bar height from a given Context. The conversions add 0.5 before
 * truncating to int, and those using AppContextUtils need init to have run first.
 */
package com.dravator.basic.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.DimenRes;
import com.blankj.utilcode.util.SizeUtils;

public class ScreenUtils2 {

    /**
     * 将px值转换为dp值，保证尺寸大小不变
     * 防止手机密度不同时显示效果尺寸不一致
     */
    public static int px2dp(float pxValue) {
        final float scale = AppContextUtils.getAppContext().getResources().getDisplayMetrics().density;
        // Example: 75 px at density 2.0 gives 37.5 + 0.5 = 38; negative inputs truncate toward
        // zero, so they are not rounded to nearest.
        return (int) (pxValue / scale + 0.5F);
    }


    /**
     * 将dp值转换为px值，保证尺寸大小不便
     * 解决不同密度的手机上加载相同分辨率的图片，显示大小会不同的问题
     */
    public static int dp2px(float dpValue) {
        final float scale = AppContextUtils.getAppContext().getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5F);
    }

    public static int getDimensionDp(Context context, @DimenRes int resId) {
        // Reads the dimension resource as whole pixels, then turns that back into dp through
        // SizeUtils.px2dp.
        return SizeUtils.px2dp(context.getResources().getDimensionPixelSize(resId));
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font size setting, so sp results grow with larger
        // system text.
        final float fontScale = AppContextUtils.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from this context's default display, while
        // getAppScreenWidth reads the application resources' metrics instead.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getAppScreenWidth() {
        return AppContextUtils.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework dimen by name; when it is absent the identifier is 0 and the
        // method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
