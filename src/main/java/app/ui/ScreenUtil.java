/*
 * Caches the application's display metrics in static fields, filled when the class loads and again
 * on each init call, and offers dp/px conversion from the cached density plus a status-bar height
 * lookup.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.dravator.basic.common.utils.AppContextUtils;

/**
 * 工具类 关于屏幕参数相关
 */
public class ScreenUtil {
    /**
     * 屏幕宽度
     */
    public static int screenWidth = 0;

    /**
     * 屏幕高度
     */
    public static int screenHeight = 0;

    /**
     * 屏幕短的边长  因为有可能手机是横屏或是竖屏
     */
    public static int minScreenSide = 0;

    /**
     * 屏幕密度值
     */
    public static float density = 0.0f;

    /**
     * 字体缩放密度
     */
    public static float scaledDensity = 0.0f;

    /**
     * 每寸横向像素的个数
     */
    public static float xdpi = 0.0f;

    /**
     * 每寸纵向像素的个数
     */
    public static float ydpi = 0.0f;

    /**
     * 屏幕密度DPI
     */
    public static int densityDpi;

    static {
        // Runs on first use of the class; if the application context is null, every field keeps
        // its initial value.
        init(AppContextUtils.getAppContext());
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension and returns 0 when that resource is
        // not found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0){
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        if (context == null) return;
        DisplayMetrics dm = context.getApplicationContext().getResources().getDisplayMetrics();
        ScreenUtil.screenWidth = dm.widthPixels;
        ScreenUtil.screenHeight = dm.heightPixels;
        // Shorter side whatever the orientation, so 1080 x 2340 gives 1080.
        ScreenUtil.minScreenSide = ScreenUtil.screenWidth > ScreenUtil.screenHeight ? ScreenUtil.screenHeight : ScreenUtil.screenWidth;
        ScreenUtil.density = dm.density;
        ScreenUtil.scaledDensity = dm.scaledDensity;
        ScreenUtil.xdpi = dm.xdpi;
        ScreenUtil.ydpi = dm.ydpi;
        ScreenUtil.densityDpi = dm.densityDpi;
        Log.d("Demo.ScreenUtil", "screenWidth=" + ScreenUtil.screenWidth + " screenHeight=" + ScreenUtil.screenHeight +
                " density=" + ScreenUtil.density);
    }

    public static int dp2px(float dpValue) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10.3 dp at density 2.0 is 20.6
        // + 0.5 = 21.1, giving 21.
        return (int) (dpValue * density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }
}
