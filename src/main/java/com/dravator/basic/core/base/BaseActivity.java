/*
 * Sets up a base activity. It forces a font scale when the context is attached. Then onCreate
 * either relaunches the app's launch intent when the app status is -1, or sets up the status bar,
 * theme, layout, EventBus registration and a presenter built by reflection, ending with the
 * subclass's initData2. The inflated layout root is also the view that carries the float-window
 * runnable: onResume posts it after 100 ms, while onPause and onDestroy cancel it and close the
 * window, and the keep-screen-on flag follows the window. currentFragment is shared by
 * replaceFragment and switchFragment, so a switch can hide whatever was shown before.
 */
package com.dravator.basic.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravator.basic.common.utils.AppSettings;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.GrayFilterUtils;
import com.dravator.basic.common.utils.NightModeManager;
import com.dravator.basic.common.utils.ResourceUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ReflectUtils;
import com.dravator.basic.dao.utils.SiteConfig;

import backhandler.BackHandlerHelper;

import app.channel.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import floatwindow.FloatWindowManager;

import app.startup.AppInitializer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.Date;

import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the presenter type. Subclasses supply the layout id and data setup through the two abstract
 * methods, and can override the boolean hooks (isEventBus, isFloatWindowEnabled,
 * isFullScreenStatus, shouldSkipSetContentView, isBackPressed) to turn default steps off.
 */
public abstract class BaseActivity<T extends BasePresenter> extends BaseActivityKt {
    /**
     * Assigned in onCreate only after the app-status check, so it stays null on an activity that
     * relaunched and finished at status -1.
     */
    public Activity activity;
    public Context context;
    /** This activity, under the name some screens use. */
    public final Context mContext = this;
    /**
     * Built by startPresenter. It stays null if no constructor is found or creation throws, and
     * onDestroy destroys it and sets it back to null.
     */
    public T presenter;

    /**
     * Last fragment passed to replaceFragment or switchFragment; switchFragment hides it before
     * showing the next one.
     */
    public Fragment currentFragment;

    /**
     * Paging defaults for subclasses: first page 1, 10 items per page.
     */
    public int pageIndex = 1;
    public int pageSize = 10;

    /**
     * Root of the inflated content view. It is null when shouldSkipSetContentView returns true,
     * and then showFloatWindowDelay never posts anything.
     */
    public View floatView;
    public FloatWindowManager floatWindow;
    /**
     * Wall-clock milliseconds taken at the very start of onCreate, before any setup.
     */
    public long enterTime;

    /**
     * A single instance is kept so that removeCallbacks in closeFloatWindow cancels exactly the
     * runnable posted by showFloatWindowDelay.
     */
    public final Runnable floatRunnable = new WeakActivityRunnable(this);

    /**
     * Static and holding only a weak reference, so a delayed post does not keep a destroyed
     * activity reachable; run does nothing once the activity has been collected.
     */
    public static class WeakActivityRunnable implements Runnable {
        public final WeakReference<BaseActivity<?>> activityRef;

        public WeakActivityRunnable(BaseActivity<?> activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            BaseActivity<?> activity = activityRef.get();
            if (activity != null) {
                activity.attachFloatWindow();
            }
        }
    }


    /**
     * Hook called in onCreate before super.onCreate and before any content is set, so window
     * features can still be requested here.
     */
    public void setWindowStyle() {
    }

    /**
     * True when SiteConfig.isFlagLowerJ0() is false; attachBaseContext checks it only when elder
     * mode is not needed.
     */
    public final boolean isAgingDisabled() {
        return !SiteConfig.isFlagLowerJ0();
    }

    @Override
    public void onBackPressed() {
        // The back helper gets the first chance. After that, finish() runs only when
        // isBackPressed() allows it and getSupportFragmentManager().popBackStackImmediate() returns false.
        if (BackHandlerHelper.handleBackPress(this)) {
            return;
        }
        if (isBackPressed()) {
            if (!getSupportFragmentManager().popBackStackImmediate()) {
                finish();
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Only one path keeps the system font scale: elder mode off and aging disabled. Every
        // other path forces a value. For example, with a system scale of 1.3 and elder mode on but
        // KEY_AGING_VERSION false or absent, resources get 1.0; with the key true they get 1.15.
        float fontScale = 1;
        if (AppFeatureConfig.isNeedElderMode()) {
            if (SpCache.getBooleanWithDefault(base, "KEY_AGING_VERSION", false)) {
                fontScale = 1.15f;
            }
        } else if (isAgingDisabled()) {
            // The unchanged base context is attached, so the system font scale stays in effect.
            super.attachBaseContext(base);
            return;
        }
        // The scale is written onto a copy of the configuration read from base's resources. The
        // attached context is built from that copy, so every resource of this activity uses the
        // forced scale.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.fontScale = fontScale;
        super.attachBaseContext(base.createConfigurationContext(configuration));
    }

    /**
     * Returning false makes onBackPressed do nothing once the back helper has declined the event.
     */
    public boolean isBackPressed() {
        return true;
    }

    /**
     * Does nothing for a null fragment or a finishing activity. commitAllowingStateLoss lets the
     * commit run after state is saved, at the cost of the change possibly not surviving a restore.
     * currentFragment is updated before the commit, and exceptions are only logged.
     */
    public void replaceFragment(int container, Fragment fragment) {
        try {
            if (fragment == null || isFinishing()) {
                return;
            }
            currentFragment = fragment;
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.replace(container, fragment);
            tx.commitAllowingStateLoss();
        } catch (Exception exp) {
            DebugLog.error(exp);
        }
    }

    /**
     * currentFragment is left as it is, even when the removed fragment is that fragment.
     */
    public void removeFragment(Fragment fragment) {
        try {
            if (fragment == null || isFinishing()) {
                return;
            }
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            tx.remove(fragment);
            tx.commitAllowingStateLoss();
        } catch (Exception exp) {
            DebugLog.error(exp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //保存开始创建时间
        enterTime = System.currentTimeMillis();
        // Runs before super.onCreate so that window styling happens before the activity creates
        // its views.
        setWindowStyle();
        super.onCreate(savedInstanceState);

        //应用状态为-1时，重新打开启动页并关闭当前页面
        if (AppSettings.getInstance().getAppStatus() == -1) {
            // Uses the launch intent of this app's own package. The flags clear the existing task
            // so the launcher activity starts fresh, and the early return below skips all setup,
            // leaving context, activity, floatView and floatWindow null.
            Intent i = getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(getBaseContext().getPackageName());

            if (i != null) {
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(i);
            overridePendingTransition(0, 0); //不设置进入退出动画
            finish();
            overridePendingTransition(0, 0); //不设置进入退出动画
            return;
        }
        context = this;
        activity = this;
        // Registers the activity with the app-wide list; onDestroy removes it.
        AppInitializer.instance.addActivity(this);
        //初始化状态栏样式
        if (isFullScreenStatus()) {
            StatusBarUtils.setTransparent(this);
        } else {
            // A null or empty getStatusBarColor selects the default color resource; any other
            // value is parsed from the string.
            if (TextUtils.isEmpty(getStatusBarColor())) {
                StatusBarUtils.setColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.color_bg_ff_1d1d1e));
            } else {
                StatusBarUtils.setColor(this, ResourceUtils.parseColor(getStatusBarColor()));
            }
            // The icon mode is chosen from the color read back from the bar, so light bars get
            // dark icons and dark bars get light ones.
            if (ResourceUtils.isLightColor(StatusBarUtils.getColor(this))) {
                StatusBarUtils.setLightMode(this);
            } else {
                StatusBarUtils.setDarkMode(this);
            }
        }

        // The night or day theme is applied in every case, including the transparent full-screen
        // case.
        if (NightModeManager.getInstance().isNightMode()) {
            StatusBarUtils.applyNightTheme(this);
        } else {
            StatusBarUtils.applyDayTheme(this);
        }

        //设置ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // By default this follows the gray-filter setting, so setStatusBarStyle grays the window
        // only when that filter is enabled.
        if (isImmersiveEnabled()) {
            setStatusBarStyle();
        }

        //设置布局文件
        if (!shouldSkipSetContentView()) {
            // Inflated with no parent. The root is kept in floatView because the float-window
            // runnable is posted on it.
            floatView = LayoutInflater.from(context).inflate(getLayoutId2(), null);
            setContentView(floatView);
        }
        // Created even when no content view is set, so attachFloatWindow and closeFloatWindow
        // always have a manager after a normal onCreate.
        floatWindow = new FloatWindowManager();

        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice.
        if (isEventBus()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // The presenter is created after the content view is set, and initData2 runs last, so
        // subclass setup can use both.
        startPresenter();
        initData2();
    }

    public boolean shouldSkipSetContentView() {
        return false;
    }

    public boolean isImmersiveEnabled() {
        return GrayFilterUtils.getInstance().isGrayEnabled();
    }

    /**
     * Looks up a constructor for this class through ReflectUtils and invokes it with (context,
     * this). The result is cast unchecked to T and started. Any exception is printed, which leaves
     * presenter null, or set but not started if start() threw. Timestamps are logged before and
     * after.
     */
    @Keep
    private void startPresenter() {
        Log.e("startPresenter-start", "" + new Date().getTime());
        try {
            Constructor ctor = ReflectUtils.reflectConstructor(this.getClass());
            if (ctor == null) {
                DebugLog.error("BaseActivity reflect constructor error");
                return;
            }
            presenter = (T) ctor.newInstance(context, this);
            presenter.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("startPresenter-end", "" + new Date().getTime());
    }


    /**
     * Applies the gray filter to the window; onCreate calls it only when isImmersiveEnabled is
     * true.
     */
    public void setStatusBarStyle() {
        GrayFilterUtils.getInstance().gray(getWindow());
    }

    /**
     * The flag stays until clearKeepScreenOn runs, which onPause does when the float window is
     * enabled.
     */
    public final void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Posts only when a content view was inflated and the subclass has not disabled the float
     * window.
     */
    public void showFloatWindowDelay() {
        if (floatView != null && isFloatWindowEnabled()) {
            floatView.postDelayed(floatRunnable, 100);
        }
    }

    public boolean isFloatWindowEnabled() {
        return true;
    }

    /**
     * Shows the window first, because keepScreenOnWhenFloating sets the flag only once the manager
     * reports a float view.
     */
    public void attachFloatWindow() {
        floatWindow.show(this);
        keepScreenOnWhenFloating();
    }


    /**
     * Last step of onCreate, after the layout, EventBus and presenter are set up.
     */
    public abstract void initData2();

    /**
     * Read only when shouldSkipSetContentView returns false.
     */
    public abstract int getLayoutId2();

    /**
     * Keeps fragments alive by hiding and showing them instead of replacing them. An already-added
     * fragment is shown; otherwise it is added to container, and in both cases the previous
     * currentFragment is hidden in the same transaction.
     */
    public void switchFragment(int container, Fragment fragment) {
        try {
            if (fragment == null || isFinishing()) {
                return;
            }
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            if (fragment.isAdded()) {
                if (currentFragment != null) {
                    tx.hide(currentFragment).show(fragment);
                } else {
                    tx.show(fragment);
                }
            } else {
                if (currentFragment != null) {
                    tx.hide(currentFragment).add(container, fragment);
                } else {
                    tx.add(container, fragment);
                }
            }
            currentFragment = fragment;
            tx.commitAllowingStateLoss();
        } catch (Exception exp) {
            DebugLog.error(exp);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the screen flag and closes the window, which also cancels a post that has not yet
        // run.
        if (isFloatWindowEnabled()) {
            clearKeepScreenOn();
            closeFloatWindow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts again on every resume; the cancel in onPause keeps posts from stacking up.
        showFloatWindowDelay();
    }

    public boolean isEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object messageEvent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Runs whatever the isFloatWindowEnabled setting, so the window is always closed on
        // destroy.
        closeFloatWindow();
        FastClickUtils.resetLastClickTime();
        AppInitializer.instance.removeActivity(this);
        // The presenter is destroyed last, after unregistering and closing the window.
        if (this.presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    public void closeFloatWindow() {
        // Both checks are needed because these fields stay null when onCreate returned early, or
        // when no content view was inflated.
        if (floatView != null) {
            floatView.removeCallbacks(floatRunnable);
        }

        if (floatWindow != null) {
            floatWindow.close();
        }
    }

    public final void keepScreenOnWhenFloating() {
        // Without a float view the window is not showing, so the screen is left free to turn off.
        if (floatWindow.getFloatView() == null) {
            return;
        }
        keepScreenOn();
    }

    public final void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Empty hooks that screens override to react to share, comment, title-bar and back-dialog
     * requests.
     */
    public void updateShareData(final ShareInfo info) {
    }

    public void showCommentView(String tipTxt, String starId, String newsId, String newsType) {

    }

    public void showShareButton(boolean isShow) {

    }

    public void showStopBackDialog(String title, String msg, String positive) {

    }

    public void hideTitleBar(boolean hide) {

    }

    /**
     * Null selects the default color resource in onCreate; any other value must be a string that
     * ResourceUtils.parseColor accepts.
     */
    public String getStatusBarColor() {
        return null; // 状态栏颜色
    }

    /**
     * True makes the status bar transparent and skips the color and icon-mode steps.
     */
    public boolean isFullScreenStatus() {
        return false;
    }

}
