/*
 * Adjusts an activity's system bars and converts between dp and px. Several helpers take a plain
 * Context, walk it to its Activity with findActivity and do nothing when none is found. The show,
 * hide and flag helpers then use WindowInsetsController on Android 11 (R) and later and
 * systemUiVisibility flags below it. Vendor-specific status bar modes are set by reflection, and
 * any failure there is swallowed.
 */
package net.dravator.miniprogram

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import net.dravator.miniprogram.core.PhotoDetailActivity
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowCompat
import kotlin.math.roundToInt

internal object WindowUtils {

    /**
     * 修改当前设置为状态栏文字深色模式
     *
     * @param activity activity
     * @param dark     true设置为文字为深色模式，false为白色模式
     */
    fun setStatusBarDark(activity: AppCompatActivity, dark: Boolean) {
        // 获取窗口
        val window = activity.window
        // Turns off decor fitting so the layout draws behind the status bar, which together with
        // the transparent color gives an edge-to-edge look. Views then need their own top inset,
        // for example through applyStatusBarPadding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        //设置透明
        window.statusBarColor = Color.TRANSPARENT
        // 获取WindowInsetsController
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // 控制状态栏图标颜色：true为深色 false为白色
        insetsController.setAppearanceLightStatusBars(dark)
    }

    /**
     * 设置底部导航栏的背景颜色为黑色。
     *
     * 该方法通过获取参数activity的Window对象，并设置其导航栏颜色为黑色，
     * 去除了系统默认的导航栏背景颜色，使导航栏显示为纯黑色。
     *
     * @param activity PhotoDetailActivity类型的Activity实例，用于设置其窗口的导航栏颜色。
     */
    fun setNavigationBarBlack(activity: PhotoDetailActivity) {
        val window = activity.window
        window?.navigationBarColor = Color.BLACK
    }

    fun dpToPx(context: Context, dp: Float): Int {
        // applyDimension multiplies dp by the display density and toInt truncates, so 3.3 dp at
        // density 1.5 gives 4.95 and returns 4.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).toInt()
    }


    /**
     * px转dp
     */
    fun pxToDp(context: Context, pxValue: Float): Int {
        // 获取屏幕密度
        val scale = context.getResources().getDisplayMetrics().density
        // 如果密度为0，返回0
        if (scale == 0f) {
            return 0
        }
        // 如果密度不为0，返回转换后的dp值
        return (pxValue / scale).roundToInt()
    }


    /**
     * 设置小米系统状态栏深色模式（适配小米MIUI系统）
     *
     * @param activity Activity实例
     * @param darkMode true为深色文字，false为浅色文字
     */
    fun setMiuiStatusBarDark(activity: Activity, darkMode: Boolean) {
        try {
            val window = activity.window
            val layoutParamsClass = window.javaClass
            // Loading this class throws where it does not exist, and the catch below then leaves
            // the window unchanged.
            val windowManagerLayoutParamsClass = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val extraFlagField = windowManagerLayoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val extraFlag = extraFlagField.getInt(windowManagerLayoutParamsClass)

            val method = layoutParamsClass.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            // The flag is always the second argument; the first is the flag itself to turn dark
            // mode on, or 0 to turn it off.
            method.invoke(window, if (darkMode) extraFlag else 0, extraFlag)
        } catch (e: Exception) {
            // MIUI设置失败，可能不是小米设备或系统版本不支持
        }
    }


    /**
     * 设置魅族系统状态栏深色模式（适配魅族Flyme系统）
     *
     * @param activity Activity实例
     * @param darkMode true为深色文字，false为浅色文字
     */
    fun setMeizuStatusBarDark(activity: Activity, darkMode: Boolean) {
        try {
            val window = activity.window
            val wp = window.attributes

            // Both fields are looked up on the platform LayoutParams class; if either is absent
            // the lookup throws and the window stays unchanged.
            val darkFlagField = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")

            darkFlagField.isAccessible = true
            meizuFlags.isAccessible = true

            val darkFlag = darkFlagField.getInt(null)
            val flags = meizuFlags.getInt(wp)

            // Only the dark-icon bit changes: OR sets it and AND with its inverse clears it, so
            // every other meizuFlags bit is kept.
            meizuFlags.setInt(wp, if (darkMode) (flags or darkFlag) else (flags and darkFlag.inv()))
            activity.window.attributes = wp
        } catch (e: Exception) {
            // 魅族设置失败，可能不是魅族设备或系统版本不支持
        }
    }


    /**
     * 通过SYSTEM_UI_FLAG_LIGHT_STATUS_BAR设置状态栏图标深浅
     *
     * @param activity Activity实例
     * @param darkMode true为深色文字，false为浅色文字
     */
    fun setLightStatusBar(activity: Activity, darkMode: Boolean) {
        val decorView = activity.window.decorView

        // Starts from the current flags so that other visibility bits survive the change.
        var systemUi = decorView.systemUiVisibility

        systemUi = if (darkMode) {
            // 设置深色图标
            systemUi or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // 设置浅色图标（清除深色标志）
            systemUi and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        decorView.systemUiVisibility = systemUi
    }


    fun getStatusBarHeight(): Int {
        return StatusBarMetrics.statusBarHeight.value
    }

    /**
     * 应用状态栏padding
     *
     * 如果原布局高度大于0，就增加状态栏高度
     *
     * @param view 需要应用状态栏padding的View
     */
    @JvmStatic
    fun applyStatusBarPadding(context: Context, view: View) {
        val layoutParams = view.layoutParams
        // Only a fixed height grows, since MATCH_PARENT and WRAP_CONTENT are negative and 0 is
        // excluded. For example, a 56 px bar with a 24 px status bar becomes 80 px and gains 24 px
        // of top padding, so its content keeps its place below the status bar.
        if (layoutParams != null && layoutParams.height > 0) {
            // 如果原布局高度大于0，就增加状态栏高度
            layoutParams.height += getStatusBarHeight()
        }
        // Each call adds the height again, so calling this twice on one view doubles the offset.
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + getStatusBarHeight(),
            view.paddingRight,
            view.paddingBottom
        )
    }

    /**
     * 恢复状态栏显示
     * 适配Android 11及以上版本，通过WindowInsetsController恢复系统窗口
     * 低版本通过清除全屏标志恢复显示
     * 仅对传入的Context寻找到的Activity有效，非Activity的Context将被忽略
     * 其中AppCompatActivity会额外处理其ActionBar
     *
     * @param context 用于恢复状态栏的上下文环境，通常为Activity
     */
    @JvmStatic
    fun showStatusBar(context: Context) {
        val activity: Activity? = findActivity(context)

        if (activity != null) {
            val window = activity.getWindow()
            if (activity is AppCompatActivity) {
                val supportActionBar: ActionBar? = activity.getSupportActionBar()
                if (supportActionBar != null) {
                    // Turning off the animation makes the action bar appear at once instead of
                    // animating in.
                    supportActionBar.setShowHideAnimationEnabled(false)
                    supportActionBar.show()
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Restores decor fitting so content sits inside the bars again, the reverse of
                // hideStatusBar.
                WindowCompat.setDecorFitsSystemWindows(window, true)
                val insetsController = window.getInsetsController()
                if (insetsController != null) {
                    insetsController.show(WindowInsetsCompat.Type.systemBars())
                }
            } else {
                // Below R only FLAG_FULLSCREEN is cleared; systemUiVisibility bits are left as
                // they are.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }
    }

    /**
     * 隐藏状态栏与导航栏
     * 根据Android版本应用不同的隐藏系统UI的方式
     * 注意：此方法仅适用于Activity，对于非Activity的Context，不执行任何操作
     *
     * @param context 用于查找Activity并隐藏其系统UI的上下文
     */
    @JvmStatic
    fun hideStatusBar(context: Context) {
        val activity: Activity? = findActivity(context)
        if (activity != null) {
            val window = activity.getWindow()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                val insetsController = window.getInsetsController()
                if (insetsController != null) {
                    insetsController.hide(WindowInsetsCompat.Type.systemBars())
                    // A swipe from the edge reveals hidden bars for a moment, and they hide again
                    // on their own.
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                }
            } else {
                val decorView = window.getDecorView()
                // Replaces all visibility flags at once; IMMERSIVE_STICKY keeps the bars hidden
                // after a swipe reveals them briefly.
                decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
            }
        }
    }

    /**
     * On R and later the flags argument is not applied; status bars are shown and decor fitting is
     * restored instead. Below R the flags replace the decor view's whole visibility value.
     */
    @Suppress("SameParameterValue")
    fun setSystemUiFlags(context: Context, flags: Int) {
        val activity: Activity? = findActivity(context)
        if (activity != null) {
            val window = activity.getWindow()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowCompat.setDecorFitsSystemWindows(window, true)
                val insetsController = window.getInsetsController()
                if (insetsController != null) {
                    insetsController.show(WindowInsetsCompat.Type.statusBars())
                }
            } else {
                val decorView = window.getDecorView()
                decorView.setSystemUiVisibility(flags)
            }
        }
    }

    /**
     * 查找上下文中的Activity对象
     *
     * 由于Activity可能被包装在ContextWrapper中，本方法通过遍历ContextWrapper的baseContext来查找最终的Activity对象
     *
     * @param context 初始的上下文对象，用于查找Activity
     * @return 找到的Activity对象，如果未找到则返回null
     */
    fun findActivity(context: Context): Activity? {
        var base: Context? = context
        // Activity is itself a ContextWrapper, so it is checked inside the loop. Unwrapping stops
        // at the first context that is not a wrapper, or at a null base, and then returns null.
        while (base is ContextWrapper) {
            if (base is Activity) {
                return base
            }
            base = base.baseContext
        }
        return null
    }
}
