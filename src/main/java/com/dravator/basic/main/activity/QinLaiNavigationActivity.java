/*
 * Full-screen navigation page that hosts QinLaiNavigationFragment beneath a countdown ring and
 * closes itself when the countdown ends. initData2 loads the fragment, applies locally stored site
 * info, places the ring below the status bar and starts it. The lifecycle methods pause, resume
 * and cancel the ring. isCountdown carries a finished countdown over to onResume when the page was
 * not in front at the moment it ended.
 */
package com.dravator.basic.main.activity;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;
import com.dravator.basic.dao.utils.SiteInfoUtils;
import com.dravator.basic.main.R;
import com.dravator.basic.main.fragment.QinLaiNavigationFragment;
import com.dravator.basic.main.widget.CountdownRing;

import app.channel.StatusBarUtils;
import state.AppState;

@Route(path = "/main/QinLaiNagivationActivity")
public class QinLaiNavigationActivity extends BaseActivity {
    public CountdownRing countdownRing;
    /**
     * Set once the countdown has ended; from then on, any onResume finishes the page.
     */
    public boolean isCountdown;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    public long exitTime;

    @Override
    public boolean isFullScreenStatus() {
        return true;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_qinlai_navigation;
    }

    @Override
    public void initData2() {
        switchFragment(R.id.container, new QinLaiNavigationFragment());
        handleSiteInfoResult();
        countdownRing = findViewById(R.id.countdown);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) countdownRing.getLayoutParams();
        // Top margin is the status bar height plus 10 dp, which keeps the ring clear of the status
        // bar in full-screen mode.
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(context) + DensityUtils.dp2px(10.0F);
        countdownRing.setLayoutParams(layoutParams);
        countdownRing.startCountdown(5);
        countdownRing.setOnCountdownFinishListener(this::onCountdownFinished);
    }

    public final void onVersionJsonPath(String versionJsonPath) {
    }

    public final void onCountdownFinished() {
        isCountdown = true;
        // The page finishes only when ActivityUtils.getTopActivity() returns this activity. Otherwise closing waits for
        // the next onResume.
        if (ActivityUtils.getTopActivity() == this) {
            // Clears the shared AppState.navigationFlag before the page closes.
            if (AppState.navigationFlag) {
                AppState.navigationFlag = false;
            }
            finish();
        }
    }

    public void handleSiteInfoResult() {
        RequestSiteInfoResult siteInfo = new LocalDataManager(context).getSiteInfo();
        boolean siteInfoHas = AppThemeInstance.getInstance().isHasSiteInfo();
        // Locally stored site info is applied only when the theme instance reports that it has
        // none yet.
        if (!siteInfoHas) {
            SiteInfoUtils.handleSiteInfo(this, siteInfo);
        }
        if (!TextUtils.isEmpty(siteInfo.getVersionJsonPath())) {
            onVersionJsonPath(siteInfo.getVersionJsonPath());
        }
    }


    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // Two presses within 2000 ms close the page. A second press 1500 ms after the toast exits;
        // one at 2500 ms shows the toast again and restarts the window.
        if ((curTime - exitTime) > 2000) {
            ToastUtils2.showMessageRes(R.string.main_string_exit);
            exitTime = curTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData2 has assigned the ring.
        if (countdownRing != null) {
            countdownRing.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countdownRing != null) {
            countdownRing.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isCountdown) {
            finish();
        } else {
            if (countdownRing != null) {
                countdownRing.resume();
            }
        }
    }
}
