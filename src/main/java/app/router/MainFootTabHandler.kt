/*
 * Routes taps on the bottom navigation tabs of SplashMainActivity and reports tab switches.
 * onTabClick picks a branch from the tapped entry's tool type. Some entries open links, mini
 * programs or another activity and return early; the rest switch activity.viewPagerMain, or post a
 * RefreshEvent on a repeat tap. reportTabChange takes the newly selected position and sets the
 * status bar through applyTabStatusBar. It also applies dark mode for positions stored by
 * updateBlackModePosition, then sends leave and start statistics using currentIndex and
 * lastSwitchTime, which it updates last.
 */
package app.router

import android.os.SystemClock
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.NightModeManager
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.MainActivityBlackModeSetEvent
import com.dravator.basic.dao.model.events.RefreshEvent
import com.dravator.basic.dao.model.response.config.AppTheme
import com.dravator.basic.dao.model.response.config.FootListBean
import com.dravator.basic.dao.utils.AnalyticsInfoManager
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.main.R
import com.dravator.basic.main.fragment.MainCanKaoFragment
import com.dravator.basic.main.fragment.MainFNBFragment
import com.dravator.basic.main.launch.SplashMainActivity
import org.greenrobot.eventbus.EventBus
import app.state.UserManager
import app.adapter2.BottomNavAdapter
import app.channel.MiniProgramLauncher
import app.channel.RouteNavigator
import app.channel.StatusBarUtils
import app.route.UrlRouter
import app.startup.LiveState

/**
 * 底部 TAB 点击路由
 */
class MainFootTabHandler(
    val activity: SplashMainActivity,
    val footList: List<FootListBean>,
) : BottomNavAdapter.OnTabClickListener {

    /**
     * Stays -1 until reportTabChange has run once, which suppresses the leave report for the first
     * tab shown.
     */
    var currentIndex = -1 // 上一个选中的TAB索引
    /**
     * Elapsed-realtime milliseconds of the last reportTabChange; while -1 the leave report sends a
     * time_length of "0".
     */
    var lastSwitchTime = -1L // 上一次切换的时间点
    /**
     * Holds pager positions taken from viewPagerMain.currentItem when updateBlackModePosition ran;
     * while empty, reportTabChange leaves dark mode alone.
     */
    val blackModePositions = HashSet<Int>() // 需要暗黑模式的TAB位置

    override fun onTabClick(position: Int) {
        // Clamps the position to a valid index, e.g. 7 with five tabs becomes 4; the unclamped
        // position is what gets retried after login.
        val pos = position.coerceIn(0, footList.size - 1)
        val pager = footList[pos]
        val toolType = pager.getToolType()
        // An unknown tool type makes valueOf throw, which runCatching turns into null, so such
        // entries take the else branch and switch tabs normally.
        when (runCatching { AppTheme.ToolType.valueOf(toolType) }.getOrNull()) {
            AppTheme.ToolType.outlink -> {
                val outLinkCode = pager.getOutLinkCode() ?: ""
                if (outLinkCode.contains("login=1")) {
                    if (!UserManager.getInstance().isLoggedIn) {
                        // After login the callback re-runs onTabClick from the start, so every
                        // check below runs again with the user logged in.
                        RouteNavigator.loginWithCallback(activity) { onTabClick(position) }
                        return
                    }
                }
                if (!TextUtils.isEmpty(outLinkCode) && (outLinkCode.contains("_xhOutLink=xh") || outLinkCode.contains(
                        "xhOpenNewWindow=1"
                    ) || outLinkCode.contains("openMini://"))
                ) {
                    // If the router declines the link, handling falls through to the checks below
                    // instead of returning.
                    val handled = UrlRouter.router.handleOutLink(activity, outLinkCode)
                    if (handled) return
                }
                // 外链为 innerPage:service 时走内置 TAB
                if (SiteConfig.isFlagLowerQ0() && TextUtils.equals(outLinkCode, "innerPage:service")) {
                    // Uses the default smooth scroll, unlike the normal switch below, and returns
                    // before the click statistics.
                    activity.viewPagerMain.setCurrentItem(pos)
                    activity.handleBlackMode(MainActivityBlackModeSetEvent(false))
                    return
                }

                if (SiteConfig.isFlagLowerG() && AppThemeInstance.getInstance()
                        .isInOpenMarket(activity) && !TextUtils.isEmpty(
                        outLinkCode
                    ) && outLinkCode.contains(
                        "https://service-hall.example/wgt/YOUR_SERVICE_UNI_APP_ID.wgt",
                    )
                ) {

                    // Opens a separate activity instead of switching tabs, so the pager keeps its
                    // current item.
                    ARouter.getInstance().build("/main/activity/ServiceActivity")
                        .withBoolean("isAnimation", true)
                        .withTransition(R.anim.activity_open, R.anim.activity_un_anim).navigation()
                    return
                }
            }

            AppTheme.ToolType.livehood -> {
                // Mini-program entries never change the pager and skip the click statistics.
                MiniProgramLauncher.openMiniProgram(activity, "YOUR_LIVEHOOD_UNI_APP_ID", null, null, null)
                return
            }

            AppTheme.ToolType.wish -> {
                MiniProgramLauncher.openMiniProgram(activity, "YOUR_WISH_UNI_APP_ID", null, null, null)
                return
            }

            else -> Unit
        }
        // 如果当前重复点击
        if (activity.viewPagerMain.currentItem == pos) {
            // A tap on the tab already shown only asks listeners to refresh; no switch happens.
            EventBus.getDefault().post(RefreshEvent())
        } else {
            activity.viewPagerMain.setCurrentItem(pos, false)
            // Under this flag, moving to the first tab resets its channel position when that page
            // is a MainFNBFragment.
            if (SiteConfig.isFlagLowerU() && pos == 0) {
                val fnbFragment = activity.mVuPagerAdapter?.getFragment(pos)
                if(fnbFragment is MainFNBFragment)
                    fnbFragment.resetChannelPosition()
            }
        }

        // The url value joins tool type and channel id, e.g. "news" and "12" give "news12".
        val params = hashMapOf(
            "channel_name" to pager.getName(),
            "url" to (pager.getToolType() + pager.getChannelId())
        )
        AppStatisticUtils.getInstance().trackPayment(params)
    }


    /**
     * Keys the record by the pager's current item, so call it while the tab to mark is the one
     * shown.
     */
    fun updateBlackModePosition(blackSet: Boolean) {
        if (blackSet) {
            // 需要设置暗黑模式,则记录下当前位置
            blackModePositions.add(activity.viewPagerMain.currentItem)
        } else {
            blackModePositions.remove(activity.viewPagerMain.currentItem)
        }
    }

    fun applyTabStatusBar(position: Int, pager: FootListBean) {
        // Only the news tool type counts; an unparsable type is treated as not news.
        val isCanKao = when (runCatching { AppTheme.ToolType.valueOf(pager.getToolType()) }.getOrNull()) {
            AppTheme.ToolType.news -> true
            else -> false
        }
        // A news page that is a MainCanKaoFragment sets its own status bar; otherwise the fallback
        // below chooses.
        if (isCanKao) {
            (activity.mVuPagerAdapter?.getFragment(position) as? MainCanKaoFragment)?.also {
                it.setStatusMode()
            } ?: run {
                // This night-mode choice can be overwritten below. Outside variant R the last call
                // always sets the dark bar. In variant R, position 0, or position 1 with flag R,
                // ends light, and other positions keep this choice.
                if (NightModeManager.getInstance().isNightMode()) {
                    StatusBarUtils.setLightStatusBar(activity)
                } else {
                    StatusBarUtils.setDarkStatusBar(activity)
                }
                if (AppFeatureConfig.isSpecialVariantR()) {
                    // Reads as position 0, or flag R with position 1, since && binds tighter than
                    // ||.
                    if (position == 0 || SiteConfig.isFlagLowerR() && position == 1) {
                        StatusBarUtils.setLightStatusBar(activity)
                    }
                } else {
                    StatusBarUtils.setDarkStatusBar(activity)
                }
            }
        } else {
            // Dark bar by day, except position 4 under flag R, which gets the light bar as in
            // night mode.
            if (!NightModeManager.getInstance().isNightMode() && !(SiteConfig.isFlagLowerR() && position == 4)) {
                StatusBarUtils.setDarkStatusBar(activity)
            } else {
                StatusBarUtils.setLightStatusBar(activity)
            }
        }
    }

    fun reportTabChange(position: Int) {
        // 位置越界时不处理
        if (position < 0 || position >= footList.size) return
        val pager = footList[position]

        applyTabStatusBar(position, pager)

        // 处理暗黑模式
        if (blackModePositions.isNotEmpty()) {
            // Once any position is recorded, every tab change turns dark mode on or off by whether
            // the new position is in the set.
            activity.handleBlackMode(
                MainActivityBlackModeSetEvent(
                    blackModePositions.contains(position)
                )
            )
        }

        // Reporting the same position again skips the leave report but still sends a start report
        // and restarts the timer.
        if (currentIndex != -1 && currentIndex != position) {
            // 说明不是第一次进入，相同tab不算停留时间
            val oldPager = footList[currentIndex]
            // time_length is whole seconds by integer division, e.g. 125,900 ms elapsed gives
            // "125".
            val currentData = hashMapOf(
                "is_home" to if (currentIndex == 0) "1" else "0",
                "channel_id" to oldPager.channelId,
                "name" to oldPager.name,
                "time_length" to if (lastSwitchTime == -1L) "0" else "${(SystemClock.elapsedRealtime() - lastSwitchTime) / 1000}"
            )
            AppStatisticUtils.getInstance().trackContentType(currentData, "1") //离开频道时上报
        }
        val switchMap = hashMapOf(
            "is_home" to if (position == 0) "1" else "0",
            "channel_id" to pager.getChannelId(),
            "channel_name" to pager.getName()
        )
        AppStatisticUtils.getInstance().trackContentType(switchMap, "0") //起始时上报

        LiveState.instance.selectedIndex = position
        AnalyticsInfoManager.getInstance().selectModuleWhenReady(pager.name, true)
        AppStatisticUtils.getInstance()
            .trackUserProfile(pager.name, pager.toolType + pager.channelId)

        // Updated only after both reports, so the leave report above measured the previous tab.
        currentIndex = position
        lastSwitchTime = SystemClock.elapsedRealtime()
    }
}
