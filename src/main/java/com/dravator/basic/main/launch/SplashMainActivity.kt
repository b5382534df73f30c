package com.dravator.basic.main.launch

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.adapter2.BottomNavAdapter
import app.adapter2.MainFragmentPagerAdapter
import app.channel.SplashLoader
import app.launch.tasks.AppUpdateTask
import app.launch.tasks.ChoiceDialogTask
import app.launch.tasks.DownloadTemplateTask
import app.launch.tasks.ElderGuildDialogTask
import app.launch.tasks.NotificationPermissionTask
import app.launch.tasks.PopNewsListTask
import app.launch.tasks.PopNewsTask
import app.launch.tasks.SelectFirstTask
import app.launch.tasks.StorageCheckTask
import app.launch.tasks.StreetGuildBindTask
import app.launch.tasks.UserTagTask
import app.router.MainFootTabHandler
import app.router.SchemeRouter
import app.startup.AppInitializer
import app.state.AppConfigManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravator.basic.core.base.BaseActivityKt
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.common.widget.NoScrollViewPager
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.manager.LocalDataManager
import com.dravator.basic.dao.model.events.MainActivityBlackModeSetEvent
import com.dravator.basic.dao.model.params.main.RequestSplashADParam
import com.dravator.basic.dao.model.response.main.SplashADBean
import com.dravator.basic.dao.model.response.user.UserInfoBean
import com.dravator.basic.dao.presenter.main.MainActivityPresenter
import com.dravator.basic.dao.wrapper.main.MainActivityWrapper
import com.dravator.basic.main.databinding.ActivitySplashMainBinding
import com.dravator.basic.main.launch.task.LaunchFlowExecutor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import startup.AppInstallRecorder

/**
 * The main screen (route /main/main) that SplashActivity hands the launch on to, with the launch
 * intent's extras. In order: the privacy terms until they are agreed (FIRST_INSTALL_PRIVACY,
 * true until then; refusing opens BasicFunctionsActivity), the served app config (AppConfigManager,
 * which applies it when it comes), the site info (its top news settings go to AppThemeInstance),
 * adverts and splash ad (SplashLoader), the guide on a first install or else the cached splash ad
 * (none with KEY_SKIP_ADVERT), then the launch tasks; the bottom tabs (one page per foot list
 * entry) sit under these from the site info on.
 * "first_navigation_position" selects a tab, also on a new intent; an intent's URI goes to
 * SchemeRouter. Like the app's other activities it is a BaseActivityKt (an RxAppCompatActivity,
 * whose result launchers the scan and sign-in pages use) and publishes its lifecycle,
 * so the tab pages' requests, bound to their context, end with it.
 */
@Route(path = "/main/main")
class SplashMainActivity : BaseActivityKt(), MainActivityWrapper.View,
    SplashAdFragment.SplashFinishListener {

    lateinit var binding: ActivitySplashMainBinding

    /** The container of the main tabs' pages; the bottom tabs switch it. */
    val viewPagerMain: NoScrollViewPager
        get() = binding.viewPagerMain

    var mVuPagerAdapter: MainFragmentPagerAdapter? = null
    var bottomNavAdapter: BottomNavAdapter? = null
    var footTabHandler: MainFootTabHandler? = null
    var mPresenter: MainActivityPresenter? = null
    var splashAdFragment: SplashAdFragment? = null

    private val launchScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        mPresenter = MainActivityPresenter(this, this)
        // FIRST_INSTALL_PRIVACY stays true (its default) until the terms are agreed.
        if (SpCache.getBooleanWithDefault(this, "FIRST_INSTALL_PRIVACY", true)) {
            showPrivacy()
        } else {
            loadSite()
        }
    }

    /** Agreeing stores the consent and goes on; refusing opens the basic functions mode. */
    fun showPrivacy() {
        val privacyView = PrivacyView(this)
        addContentView(
            privacyView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        privacyView.setOnPrivacyListener(object : PrivacyView.PrivacyListener {
            override fun onAgree() {
                AppInitializer.setFirstInstallPrivacy(this@SplashMainActivity, false)
                privacyView.dismissThen {
                    (privacyView.parent as ViewGroup).removeView(privacyView)
                    loadSite()
                }
            }

            override fun onDisagree() {
                ARouter.getInstance().build("/main/BasicFunctionsActivity").navigation(this@SplashMainActivity)
                finish()
            }
        })
        privacyView.show()
    }

    fun loadSite() {
        AppConfigManager.fetchRemoteConfig(this)
        SplashLoader.requestSiteInfo(this) { siteInfo ->
            AppThemeInstance.getInstance().topNewsInfo = siteInfo.topNewsInfo
            AppThemeInstance.getInstance().setIsOpenPaiPai(siteInfo.isOpenPaiPai)
            AppThemeInstance.getInstance().description = siteInfo.description
            AppThemeInstance.getInstance().versionJsonPath = siteInfo.versionJsonPath
            initMainTabs()
            if (AppInstallRecorder.isFirstInstall(this) && !AppThemeInstance.getInstance().guidePageImg.isNullOrEmpty()) {
                showGuide()
            } else {
                showSplashAd()
            }
        }
    }

    fun showGuide() {
        val guideView = GuideView(this)
        addContentView(
            guideView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        guideView.onFinish = {
            (guideView.parent as ViewGroup).removeView(guideView)
            startLaunchTasks()
        }
    }

    /** The cached splash ad: its videos when it has any, else its pictures. */
    fun showSplashAd() {
        val param = RequestSplashADParam()
        param.siteId = AppThemeInstance.getInstance().siteId2
        val splashAd = LocalDataManager(this).getSplashAd(param)
        val adList = ArrayList<SplashADBean?>()
        if (splashAd != null) {
            adList.addAll(if (!splashAd.videoList.isNullOrEmpty()) splashAd.videoList else splashAd.picList.orEmpty())
        }
        if (intent.getBooleanExtra("KEY_SKIP_ADVERT", false) || adList.isEmpty()) {
            startLaunchTasks()
            return
        }
        val fragment = SplashAdFragment.newInstance(adList, true)
        fragment.setListener(this)
        splashAdFragment = fragment
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitAllowingStateLoss()
    }

    override fun onSplashFinished() {
        val fragment = splashAdFragment ?: return
        splashAdFragment = null
        supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        startLaunchTasks()
    }

    fun initMainTabs() {
        val theme = AppThemeInstance.getInstance().appTheme
        val footList = theme.footList
        val handler = MainFootTabHandler(this, footList)
        footTabHandler = handler
        mVuPagerAdapter = MainFragmentPagerAdapter(supportFragmentManager, footList)
        viewPagerMain.adapter = mVuPagerAdapter
        val navAdapter = BottomNavAdapter(theme, binding.viewAcr, handler)
        bottomNavAdapter = navAdapter
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = navAdapter
        binding.magicIndicatorMain.navigator = navigator
        ViewPagerHelper.bind(binding.magicIndicatorMain, viewPagerMain)
        val position = intent.getIntExtra("first_navigation_position", 0)
        viewPagerMain.setCurrentItem(position, false)
        handler.reportTabChange(position)
        viewPagerMain.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                handler.reportTabChange(position)
            }
        })
        intent.data?.let { SchemeRouter.routeUri(this, it) }
    }

    fun startLaunchTasks() {
        // The statistics services start (and report the day's login) once the terms are agreed.
        AppStatisticUtils.getInstance().initSdk(this)
        val executor = LaunchFlowExecutor(this)
            .addTask(ChoiceDialogTask())
            .addTask(AppUpdateTask())
            .addTask(DownloadTemplateTask { mPresenter?.requestAppConfig() })
            .addTask(ElderGuildDialogTask())
            .addTask(StreetGuildBindTask())
            .addTask(StorageCheckTask())
            .addTask(NotificationPermissionTask())
            .addTask(PopNewsTask())
            .addTask(PopNewsListTask())
            .addTask(SelectFirstTask())
            .addTask(UserTagTask())
        launchScope.launch { executor.start() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (mVuPagerAdapter != null && intent.hasExtra("first_navigation_position")) {
            viewPagerMain.setCurrentItem(intent.getIntExtra("first_navigation_position", 0), false)
        }
        intent.data?.let { SchemeRouter.routeUri(this, it) }
    }

    /** A page asks for the dark bottom bar (true) or the normal one (false) for the current tab. */
    @Subscribe
    fun handleBlackMode(event: MainActivityBlackModeSetEvent) {
        footTabHandler?.updateBlackModePosition(event.isBlackMode)
        bottomNavAdapter?.setSelectedState(event.isBlackMode)
    }

    fun setMagicIndicatorMainVisibility(visibility: Int) {
        binding.magicIndicatorMain.visibility = visibility
    }

    override fun setPresenter(presenter: MainActivityWrapper.Presenter) {
        mPresenter = presenter as MainActivityPresenter
    }

    override fun handleUserInfo(userInfo: UserInfoBean) {
    }

    override fun handleUserFollowList() {
    }

    override fun handleError(reload: Boolean, method: String, code: Int, msg: String) {
    }

    override fun onDestroy() {
        launchScope.cancel()
        EventBus.getDefault().unregister(this)
        mPresenter?.destroy()
        super.onDestroy()
    }
}
