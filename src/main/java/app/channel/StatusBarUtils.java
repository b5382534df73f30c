/*
 * Every void method here is, or calls, one of six actions: setColor, setIcons,
 * applyStatusBarStyle, transparentStatusBar, restoreStatusBar and shift. The many public names are
 * plain aliases, so changing an action changes all its aliases at once. Window flags and decor
 * visibility bits are changed read-modify-write, so bits set elsewhere survive each call. The size
 * getters read the platform's dimen resources and report 0 when one is not found.
 */
package app.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of a screen: its color, whether its icons are dark or light, drawing the page
 * behind it, and making room for it at the top of a view.
 * <p>
 * "Light mode" means a light bar with dark icons; "dark mode" a dark bar with light icons. The
 * callers name these few actions in many ways; each name below says which one it is.
 */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, which makes the height 0
        // instead of throwing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Decided only from the navigation_bar_height resource being defined and positive.
     */
    public static boolean hasNavigationBar(Activity activity) {
        return getNavigationBarHeight(activity) > 0;
    }

    /** The bar's current color. */
    public static int getColor(Activity activity) {
        return activity.getWindow().getStatusBarColor();
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window must draw system bar backgrounds and must not have the translucent flag set,
        // or setStatusBarColor has no visible effect; both flags are set up before the color.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setColor(activity, color);
    }

    /** Dark icons when {@code darkIcons}, light icons otherwise. */
    private static void setIcons(Activity activity, boolean darkIcons) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the LIGHT_STATUS_BAR bit is toggled; layout bits such as those set by
        // transparentStatusBar stay as they were.
        decor.setSystemUiVisibility(darkIcons
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    // Dark icons, for a light bar.

    public static void setLightMode(Activity activity) {
        setIcons(activity, true);
    }

    public static void setLightStatusBar(Activity activity) {
        setIcons(activity, true);
    }

    public static void setStatusBarLightMode(Activity activity) {
        setIcons(activity, true);
    }

    public static void setDarkFont(Activity activity) {
        setIcons(activity, true);
    }

    public static void setDarkText(Activity activity) {
        setIcons(activity, true);
    }

    public static void setStatusBarDarkText(Activity activity) {
        setIcons(activity, true);
    }

    public static void setDayStatusBar(Activity activity) {
        setIcons(activity, true);
    }

    public static void applyDayTheme(Activity activity) {
        setIcons(activity, true);
    }

    // Light icons, for a dark bar.

    public static void setDarkMode(Activity activity) {
        setIcons(activity, false);
    }

    public static void setDarkStatusBar(Activity activity) {
        setIcons(activity, false);
    }

    public static void setLightFont(Activity activity) {
        setIcons(activity, false);
    }

    public static void setLightText(Activity activity) {
        setIcons(activity, false);
    }

    public static void setStatusBarLightText(Activity activity) {
        setIcons(activity, false);
    }

    public static void setLightStatusBarIcons(Activity activity) {
        setIcons(activity, false);
    }

    public static void setStatusBarIconsLight(Activity activity) {
        setIcons(activity, false);
    }

    public static void setNightStatusBar(Activity activity) {
        setIcons(activity, false);
    }

    public static void applyNightTheme(Activity activity) {
        setIcons(activity, false);
    }

    // Icons that suit the bar's current color.

    public static void applyStatusBarStyle(Activity activity) {
        int color = getColor(activity);
        // Weighted brightness from 0 to 1: for 0xFF808080 it is (0.299 + 0.587 + 0.114) * 128 /
        // 255 ≈ 0.502, which is above 0.5, so the icons turn dark.
        double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        // A color with alpha 0, as transparentStatusBar sets, always gets light icons whatever its
        // RGB values.
        setIcons(activity, Color.alpha(color) > 0 && luminance > 0.5);
    }

    public static void applyStatusBar(Activity activity) {
        applyStatusBarStyle(activity);
    }

    public static void setStatusBarMode(Activity activity) {
        applyStatusBarStyle(activity);
    }

    // The page drawn behind a transparent bar.

    public static void transparentStatusBar(Window window) {
        // The translucent flag is cleared first because it would otherwise keep the system scrim
        // over the transparent color set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the page lay out under the bar, and LAYOUT_STABLE keeps its
        // insets from changing when bars show or hide; callers then make room with
        // addStatusBarPadding or its aliases.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparent(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    public static void setTranslucent(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    public static void setTranslucentStatus(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    public static void setTransparentStatusBar(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    public static void applyTransparent(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    public static void setImmersive(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    public static void initStatusBar(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    public static void setup(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    public static void apply(Activity activity) {
        transparentStatusBar(activity.getWindow());
    }

    /** Shows the bar again after a full-screen page hid it. */
    public static void restoreStatusBar(Activity activity) {
        // Full screen can be set as a window flag or as a decor visibility bit, so both are
        // cleared.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    // Room for the bar at the top of a view: its top padding grows by the bar's height, and so
    // does a fixed height. Removing takes the same amount away again.

    private static void shift(Context context, View view, int sign) {
        if (view == null) {
            return;
        }
        // Worked example: with a 72 px bar, a top padding of 10 and a fixed height of 100 become
        // 82 and 172; removing brings them back to 10 and 100. Calls do not check earlier ones, so
        // adding twice adds 144 px; add and remove must be paired.
        int delta = sign * getStatusBarHeight(context);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + delta, view.getPaddingRight(), view.getPaddingBottom());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed pixel height grows; MATCH_PARENT and WRAP_CONTENT are negative constants
        // and are left alone.
        if (lp != null && lp.height > 0) {
            lp.height += delta;
            // Assigning to lp.height alone does not trigger a relayout, so the params are set back
            // on the view.
            view.setLayoutParams(lp);
        }
    }

    public static void addStatusBarPadding(Context context, View view) {
        shift(context, view, 1);
    }

    public static void fitStatusBarPadding(Context context, View view) {
        shift(context, view, 1);
    }

    public static void applyTopPadding(Context context, View view) {
        shift(context, view, 1);
    }

    public static void setPaddingTop(Context context, View view) {
        shift(context, view, 1);
    }

    public static void adjustForStatusBar(Context context, View view) {
        shift(context, view, 1);
    }

    public static void fitStatusBar(Context context, View view) {
        shift(context, view, 1);
    }

    public static void fitStatusBarHeight(Context context, View view) {
        shift(context, view, 1);
    }

    /**
     * Despite the name, this and hideStatusBar only change the view's padding and height, never
     * whether the bar is shown.
     */
    public static void showStatusBar(Context context, View view) {
        shift(context, view, 1);
    }

    public static void adaptToolbar(Activity activity, View toolbar) {
        shift(activity, toolbar, 1);
    }

    public static void removeStatusBarPadding(Context context, View view) {
        // Takes away exactly the current bar height, so it undoes an add only if that height has
        // not changed in between.
        shift(context, view, -1);
    }

    public static void clearStatusBarPadding(Context context, View view) {
        shift(context, view, -1);
    }

    public static void hideStatusBar(Context context, View view) {
        shift(context, view, -1);
    }
}
