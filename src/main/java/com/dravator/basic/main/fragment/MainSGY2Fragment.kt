/*
 * Builds a home screen with a collapsing header (search bar, weather, head image and several
 * channel sections) above a paged set of channel fragments. initWidgets binds the views and links
 * the AppBarLayout offset to the header background and theme. initData, pull-to-refresh and
 * refresh events all call loadData. loadData fetches the channel list, stores it by alias in
 * channelMap, then asks the presenter for home data. The presenter answers through
 * handleSGYHomeResult, which fills the first sections at once and the rest when a second
 * observable emits. channelMap must be filled before the section updaters run, because they read
 * titles, images and click targets from it.
 */
package com.dravator.basic.main.fragment

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.ChildChannelAdapter2
import app.adapter.HdzqListAdapter
import app.adapter.HighlightChannelAdapter
import app.adapter.MiniProgramNavAdapter
import app.adapter2.ChannelHeaderAdapter
import app.channel.ApngHelper
import app.channel.HistoryRecorder
import app.channel.RouteNavigator
import app.channel.StatusBarUtils
import app.channel.WeatherWidgetHelper
import app.decoration.SpaceItemDecoration
import app.network.ChannelApi

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.dravator.basic.common.widget.EmptyLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.common.utils.NetWorkUtil
import com.dravator.basic.common.utils.ScreenUtils2
import com.dravator.basic.core.adapter.SGYDspAdapter
import com.dravator.basic.core.base.BaseNewsListFragment
import com.dravator.basic.core.widget.SGYTabPageIndicator
import com.dravator.basic.core.widget.carousel.CommonCarouselView
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.JxxwServiceEditorEvent
import com.dravator.basic.dao.model.events.RefreshEvent
import com.dravator.basic.dao.model.others.WebBean
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.params.main.HFWeatherParam
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.ChannelListResult
import com.dravator.basic.dao.model.response.config.FootListBean
import com.dravator.basic.dao.model.response.main.SGYHomeMergeData
import com.dravator.basic.dao.model.response.main.WeatherHFData
import com.dravator.basic.dao.model.response.news.ChannelHeaderData
import com.dravator.basic.dao.model.response.news.MiniProgramBeanResult
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.ChannelUtil
import com.dravator.basic.dao.utils.RxLifecycleUtils
import com.dravator.basic.main.R
import com.dravator.basic.main.widget.MainChannelTitleView

import ui.visibility.setGone
import ui.visibility.setInvisible
import ui.visibility.setVisible

import java.util.Date

import kotlin.math.abs
import kotlin.math.min

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.ThreadMode
import com.blankj.utilcode.util.SizeUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Registered with ARouter under this path, so other modules can get this fragment by route instead
 * of by class.
 */
@Route(path = "/main/MainSGY2Fragment")
class MainSGY2Fragment : MainFragment() {

    /**
     * These views are bound in initWidgets. Any method that touches them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var refreshLayout: SmartRefreshLayout
    lateinit var tvSearch: TextView
    lateinit var headImg: ImageView
    lateinit var rvTopChannel: RecyclerView
    lateinit var rvService: RecyclerView
    lateinit var rvCommonService: RecyclerView
    lateinit var bottomCarousel: CommonCarouselView<NewsItemBean>
    lateinit var tvTemperature: TextView
    lateinit var ivWeather: ImageView
    lateinit var indicator: MagicIndicator
    lateinit var viewBg: View
    lateinit var appBarLayout: AppBarLayout
    lateinit var lineView: View
    lateinit var clSearchBar: ConstraintLayout

    /**
     * Keyed by channel alias. handleSGYChannelResult fills it, and both the home request arguments
     * and the section updaters read it. Entries are only added or overwritten, never removed, so
     * an alias missing from a later response keeps its earlier entry.
     */
    private val channelMap = HashMap<String, ChannelBean?>()

    /**
     * The AppBarLayout offset, in pixels, at which the header background reaches full opacity.
     */
    private var scrollRange = 0

    /**
     * A latch shared by updateHdzqTopNews and updateHdzq. Once either one shows the hdzq_style
     * container, an empty result from updateHdzq no longer hides it. Nothing shown here resets it
     * to false.
     */
    private var hdzqShown = false

    /**
     * Holds the live weather subscription, so a new request can cancel the previous one and
     * onDestroyView can cancel the last one.
     */
    private var weatherDisposable: Disposable? = null

    override fun getLayoutId(): Int = R.layout.fragment_main_sgy2

    /**
     * The binding order matters here. applyHeaderTheme is called below and touches tvSearch,
     * ivWeather, tvTemperature and viewBg, so all four must already be assigned.
     */
    override fun initWidgets() {
        super.initWidgets()

        // 计算滑动范围
        val screenWidth = DensityUtils.getScreenWidth(mContext)
        // For example, a 1080 px wide screen gives 1080 × 0.56 = 604.8, truncated to 604.
        scrollRange = (screenWidth * 0.56).toInt()

        contentView.run {
            // 初始化刷新布局
            refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
                // A pull reloads the header data and also refreshes the page currently shown in
                // the pager.
                setOnRefreshListener {
                    loadData()
                    // Checks the page index before indexing `fragments`; only list pages
                    // (BaseNewsListFragment) are refreshed.
                    if (viewPager.currentItem >= 0 && viewPager.currentItem < fragments.size) {
                        val currentFragment = fragments[viewPager.currentItem]
                        if (currentFragment is BaseNewsListFragment) {
                            currentFragment.refresh()
                        }
                    }
                }
            }

            // 天气
            ivWeather = findViewById(R.id.iv_weather)

            // 搜索栏
            clSearchBar = findViewById(R.id.cl_search_bar)
            // Moves the search bar below the status bar by setting its top margin to the status
            // bar height. The type check skips layout params that have no margins.
            clSearchBar.layoutParams.let {
                if (it != null && it is ViewGroup.MarginLayoutParams) {
                    it.topMargin = StatusBarUtils.getStatusBarHeight(context)
                    clSearchBar.layoutParams = it
                }
            }
            headImg = findViewById(R.id.head_img)

            // 顶部频道
            rvTopChannel = findViewById<RecyclerView>(R.id.rv_top_channel).apply {
                // The cast requires rv_top_channel to sit directly in a ConstraintLayout. It
                // anchors the row below headImg, offset by the status bar height plus 56 dp.
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = headImg.id
                params.topMargin = StatusBarUtils.getStatusBarHeight(context) + SizeUtils.dp2px(56f)
                layoutParams = params
            }
            rvService = findViewById(R.id.rv_service)
            rvCommonService = findViewById(R.id.rv_common_service)

            // 底部轮播
            bottomCarousel = findViewById(R.id.bottom_carousel)

            tvTemperature = findViewById(R.id.tv_temperature)
            indicator = findViewById(R.id.indicator)

            // 搜索框
            tvSearch = findViewById<TextView>(R.id.tv_search).apply {
                // Opens search using the first bottom-navigation entry, index 0.
                setOnClickListener {
                    // 跳转到底部导航的第一项
                    val foot = appTheme.footList[0] as FootListBean
                    RouteNavigator.openSearchFromFoot(foot, 0, true)
                }
            }

            // 渐变背景
            viewBg = findViewById(R.id.view_bg)

            // 折叠工具栏的最小高度
            findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)
                .minimumHeight = ScreenUtils2.getStatusBarHeight(context) + ScreenUtils2.dp2px(49f)

            // Starts in the unscrolled look, before any offset event has arrived.
            applyHeaderTheme(false)

            // AppBarLayout 偏移监听
            appBarLayout = findViewById<AppBarLayout>(R.id.appbar_layout).apply {
                // Remembers which theme is applied, so applyHeaderTheme runs only when alpha
                // crosses 0.7 and not on every offset event. With scrollRange 604, an offset of
                // -423 gives alpha ≈ 0.70 and switches to the scrolled theme; going back to -400
                // (≈ 0.66) switches it back.
                var isNeedChanged = false
                addOnOffsetChangedListener { _, verticalOffset ->
                    val alpha = abs(verticalOffset * 1.0f / scrollRange)
                    // The background fades in step with the scroll. When the threshold is crossed,
                    // applyHeaderTheme then snaps the alpha to 1 or 0 until the next offset event.
                    viewBg.alpha = alpha
                    if (alpha >= 0.7 && !isNeedChanged) {
                        applyHeaderTheme(scrolled = true)
                        isNeedChanged = true
                    } else if (alpha < 0.7 && isNeedChanged) {
                        applyHeaderTheme(scrolled = false)
                        isNeedChanged = false
                    }
                }
            }

            lineView = findViewById(R.id.line_view)
        }
    }

    /**
     * 应用头部主题
     * @param scrolled 是否滚动到顶部（true=白色主题，false=透明主题）
     */
    fun applyHeaderTheme(scrolled: Boolean) {
        // 获取搜索图标
        var leftDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_sgy_main_search)

        // Both branches set the status bar mode, the search box background and text color, the
        // weather and temperature colors, and the background alpha. A call therefore fully
        // replaces the other look.
        if (scrolled) {
            // 滚动到顶部：使用白色背景主题
            StatusBarUtils.setLightMode(activity)
            tvSearch.background = ContextCompat.getDrawable(mContext, R.drawable.shape_sgy2_search_bg_white)
            tvSearch.setTextColor(ContextCompat.getColor(mContext, R.color.black_p20))

            // 天气图标恢复原色，文字使用黑色
            ivWeather.colorFilter = null
            tvTemperature.setTextColor(Color.BLACK)

            // 搜索图标使用灰色
            leftDrawable?.let {
                // The drawable is wrapped before tinting so that DrawableCompat.setTint also takes
                // effect on older API levels.
                leftDrawable = DrawableCompat.wrap(it)
                DrawableCompat.setTint(leftDrawable, Color.GRAY)
            }

            viewBg.alpha = 1f
        } else {
            // 初始状态：使用半透明背景主题
            StatusBarUtils.setDarkMode(activity)
            tvSearch.background = ContextCompat.getDrawable(mContext, R.drawable.shape_sgy2_search_bg)
            tvSearch.setTextColor(Color.WHITE)

            // 搜索图标使用白色
            leftDrawable?.let {
                leftDrawable = DrawableCompat.wrap(it)
                DrawableCompat.setTint(leftDrawable, Color.WHITE)
            }

            // 图标和文字使用白色
            ivWeather.setColorFilter(Color.WHITE)
            tvTemperature.setTextColor(Color.WHITE)

            viewBg.alpha = 0f
        }

        // The tinted icon is set again on every call, because changing leftDrawable alone does not
        // reach the TextView.
        tvSearch.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null)
    }

    /**
     * Shows the loading state before the first load. handleSGYHomeResult hides it once the home
     * data arrives.
     */
    override fun initData() {
        super.initData()
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        loadData()
    }

    /**
     * Starts hidden, and a tap on the empty layout retries the whole load.
     */
    override fun setupEmptyLayout() {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        emptyLayout.setOnLayoutClickListener { loadData() }
    }

    /**
     * Routes top navigation clicks to onTopNavClick.
     */
    override fun bindTitleBar() {
        titleBar.bindNavTop(appTheme, footIndex) { view, navigationBean ->
            onTopNavClick(view, navigationBean)
        }
    }

    /**
     * Starts three independent jobs. The channel list request is asynchronous, while the weather
     * request and the web child update start right away without waiting for it.
     */
    private fun loadData() {
        // 加载频道列表数据
        ChannelListParams().apply {
            // The channel list is requested under this fixed code.
            code = "sgy_200_home"
        }.run {
            ChannelUtil.loadChannelListSource(mContext, this).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : Observer<ChannelListResult> {
                override fun onNext(response: ChannelListResult) {
                    handleSGYChannelResult(response)
                }

                override fun onComplete() {}

                // On failure, null still drives the home request. The conditional aliases then
                // become empty strings, and only the fixed hdzq argument remains.
                override fun onError(throwable: Throwable) {
                    handleSGYChannelResult(null)
                }

                override fun onSubscribe(disposable: Disposable) {}
            })
        }

        // 加载天气数据
        loadWeather()
        // 更新主页内容
        updateWebFragment()
    }

    /**
     * Merges the channels into channelMap, shows the head image, then requests home data. Each
     * alias is passed only when its channel exists and has isshow == 1, otherwise "" is passed.
     * For example, if sgy_200_mhwy has isshow 0, the fourth argument is "". The sixth argument is
     * always sent.
     */
    fun handleSGYChannelResult(t: ChannelListResult?) {
        t?.list?.forEach {
            channelMap[it.alias] = it
        }
        ApngHelper.getInstance().setRatio(mContext, headImg, 1, "1:1", 0)
        ImageLoader.load(1, mContext, headImg, t?.thumb)
        // The presenter is created on the first result and reused afterwards. handleServiceEditor
        // depends on it already existing.
        if (presenter == null) {
            presenter = MainNewsFragmentPresenter(context, this)
        }
        (presenter as MainNewsFragmentPresenter).requestSGYHomeData(
            if (channelMap["sgy_200_top_service"] != null && channelMap["sgy_200_top_service"]?.isshow == 1) "sgy_200_top_service" else "",
            if (channelMap["sgy_200_home_channel_center"] != null && channelMap["sgy_200_home_channel_center"]?.isshow == 1) "sgy_200_home_channel_center" else "",
            if (channelMap["dzbl_4_1_sgy_200_banner"] != null && channelMap["dzbl_4_1_sgy_200_banner"]?.isshow == 1) "dzbl_4_1_sgy_200_banner" else "",
            if (channelMap["sgy_200_mhwy"] != null && channelMap["sgy_200_mhwy"]?.isshow == 1) "sgy_200_mhwy" else "",
            if (channelMap["sgy_200_zjbcyjs"] != null && channelMap["sgy_200_zjbcyjs"]?.isshow == 1) "sgy_200_zjbcyjs" else "",
            "dzbl_4_1_sgy_200_hdzq",
            if (channelMap["sgy_200_hdzq"] != null && channelMap["sgy_200_hdzq"]?.isshow == 1) "sgy_200_hdzq" else "",
            if (channelMap["sgy_200_dsp"] != null && channelMap["sgy_200_dsp"]?.isshow == 1) "sgy_200_dsp" else "",
        )
    }

    /**
     * Handles home data in two stages. The fields of data fill the top sections at once, and
     * otherObserver later delivers the remaining sections. The refresh indicator is stopped and
     * the empty layout hidden even when data is null.
     */
    override fun handleSGYHomeResult(data: SGYHomeMergeData?, otherObserver: Observable<SGYHomeMergeData>) {
        refreshLayout.finishRefresh()
        data?.run {
            updateTopChannel(topServiceResult)
            updateServiceList(channelListResult)
            updateFrequentService(frequentServiceResult)
            updateBanner(bannerResult)
        }
        // This subscription is composed with RxLifecycleUtils.bindViewLifecycle for this fragment.
        // Errors are ignored, so on failure the sections keep their previous content.
        otherObserver.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindViewLifecycle<SGYHomeMergeData>(this)).subscribe(object : Observer<SGYHomeMergeData> {
            override fun onNext(data: SGYHomeMergeData) {
                updateMhwy(data.mhwyChannelResult)
                updateZjbs(data.zjbsChannelResult)
                // The top-news update runs before updateHdzq. As a result, hdzqShown may already
                // be set when updateHdzq decides whether to hide the container.
                updateHdzqTopNews(data.hdzqTopNewsListResult)
                updateHdzq(data.hdzqNewsListResult)
                updateDsp(data.dspNewsListResult)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}

            override fun onSubscribe(d: Disposable) {}
        })
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
    }

    /**
     * Called when the presenter returns a fresh frequent-service list, and rebuilds the whole
     * grid.
     */
    override fun handleSGYUserFrequentServiceResult(result: MiniProgramBeanResult?) {
        updateFrequentService(result)
    }

    /**
     * Acts only when event.editor is true. The re-requested list comes back through
     * handleSGYUserFrequentServiceResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleServiceEditor(event: JxxwServiceEditorEvent) {
        if (event.editor) {
            (presenter as MainNewsFragmentPresenter).requestJXXWUserFrequentService()
        }
    }

    /**
     * Gives the base class the indicator that its pager tabs bind to.
     */
    override fun getContentMagicIndicator(): MagicIndicator = indicator

    /**
     * Sets contentType to 1 on every channel before the base class builds its fragment. A null
     * channel is passed through unchanged.
     */
    override fun createChannelFragment(channelBean: ChannelBean?): Fragment {
        channelBean?.contentType = 1
        return super.createChannelFragment(channelBean)
    }

    /**
     * A null fragment is ignored. commitAllowingStateLoss does not throw if the state is already
     * saved, but the transaction can be lost on restore.
     */
    private fun addFragment(parent: Int, fragment: Fragment?, tag: String) {
        if (fragment != null) {
            childFragmentManager.beginTransaction().let {
                it.add(parent, fragment, tag)
                it.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Same commit rules as addFragment, applied to removal.
     */
    private fun delFragment(fragment: Fragment?) {
        if (fragment != null) {
            childFragmentManager.beginTransaction().let {
                it.remove(fragment)
                it.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Does nothing when the placeholder string is null or empty. Otherwise it shows the weekday
     * and an icon in the weather views, and links both views to fxLink.
     */
    fun loadWeather() {
        if (TextUtils.isEmpty(
                AppFeatureConfig.getPlaceholderString()
            )
        ) {
            return
        }
        // Each new subscription first disposes the previous one in onSubscribe, so repeated
        // refreshes leave at most one weather request alive.
        RetrofitManager.getInstance().create(ChannelApi::class.java).getWeather(HFWeatherParam(AppFeatureConfig.getPlaceholderString()).mapNotNull)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<WeatherHFData> {
                override fun onNext(weatherData: WeatherHFData) {
                    val now = weatherData.now
                    // A response without now changes nothing.
                    now?.let {
                        // Takes the single character at index 1 of the week name and puts it after
                        // the 星期 prefix.
                        val weekDay = TimeUtils.getChineseWeek(Date(System.currentTimeMillis())).substring(1, 2)
                        tvTemperature.text = "星期$weekDay"
                        tvTemperature.setTextColor(Color.WHITE)
                        ivWeather.setColorFilter(Color.WHITE)
                        val weatherDrawable = WeatherWidgetHelper.getWeatherIcon(mContext, now.icon)
                        ivWeather.setImageDrawable(weatherDrawable)

                        tvTemperature.setOnClickListener {
                            RouteNavigator.openWebUrl(mContext, weatherData.fxLink)
                        }

                        ivWeather.setOnClickListener {
                            RouteNavigator.openWebUrl(mContext, weatherData.fxLink)
                        }
                    }
                }

                override fun onComplete() {}

                // Failures are ignored, so the previous weather display stays on screen.
                override fun onError(throwable: Throwable) {}

                override fun onSubscribe(disposable: Disposable) {
                    weatherDisposable?.dispose()
                    weatherDisposable = disposable
                }
            })
    }

    /**
     * Cancels the pending weather request before the views go away, so onNext cannot write to
     * views of a destroyed layout.
     */
    override fun onDestroyView() {
        weatherDisposable?.dispose()
        weatherDisposable = null
        super.onDestroyView()
    }

    /**
     * When isInOpenMarket is false, it keeps one UrlFragment in fl_container, tagged with this
     * class name. An existing one is reloaded if the network is up and removed if not, so a later
     * call rebuilds it. Without an existing one, a new one is created only when the network is up.
     * When isInOpenMarket is true, it shows lineView and leaves the child fragments alone.
     */
    fun updateWebFragment() {
        if (!AppThemeInstance.getInstance().isInOpenMarket(mContext)) {
            setGone(lineView)
            childFragmentManager.findFragmentByTag(MainSGY2Fragment::class.java.name)?.let {
                // The network check uses the child fragment's context.
                if (NetWorkUtil.isNetworkAvailable(it.context)) {
                    val urlFragment = it as UrlFragment
                    urlFragment.reload(RefreshEvent(urlFragment))
                    urlFragment.hideLoadingView()
                } else
                    delFragment(it)
            } ?: let {
                if (NetWorkUtil.isNetworkAvailable(mContext)) {
                    val bean = WebBean()
                    bean.type = 3
                    bean.url = "MediaConvergenceXinhua-SGYHome"
                    UrlFragment.newInstance(bean, false).apply {
                        setNeedTouchIntercept(false)
                        addFragment(R.id.fl_container, this, MainSGY2Fragment::class.java.name)
                    }
                }
            }
        } else {
            setVisible(lineView)
        }
    }

    /**
     * Shows at most 5 channels, with one grid column per channel so the row fills the width. For
     * example, 3 channels give 3 columns, and 8 channels are cut to the first 5 in 5 columns. The
     * cut is written back into t.list.
     */
    fun updateTopChannel(t: ChannelListResult?) {
        if (t != null && t.list != null && t.list.isNotEmpty()) {
            setVisible(rvTopChannel)
           if(t.list.size >= 5){
               t.list = t.list.subList(0, 5)
               rvTopChannel.layoutManager = GridLayoutManager(mContext, 5)
           } else {
               rvTopChannel.layoutManager = GridLayoutManager(mContext, t.list.size)
               t.list = t.list.subList(0, t.list.size)
           }
            rvTopChannel.adapter = ChildChannelAdapter2(t.list).apply {
                setOnItemClickListener { _, _, position ->
                    RouteNavigator.openChannel(getContext(), getItem(position))
                }
            }
        } else {
            setInvisible(rvTopChannel)
        }
    }

    /**
     * The whole list becomes a single ChannelHeaderData item, tagged 20003, inside one adapter. A
     * null or empty list hides the row.
     */
    private fun updateServiceList(t: ChannelListResult?) {
        if (t != null && t.list != null) {
            if (t.list.isNotEmpty()) {
                setVisible(rvService)
                rvService.adapter =
                    ChannelHeaderAdapter().apply {
                        addData(ChannelHeaderData(20003, t.list))
                    }
            } else {
                setGone(rvService)
            }
        } else {
            setGone(rvService)
        }
    }

    /**
     * The grid is always shown, with 5 columns. It holds up to 9 mini programs followed by a
     * "more" cell of contentType 102, so there are at most 10 cells in two rows. A null or empty
     * result leaves only the "more" cell.
     */
    fun updateFrequentService(t: MiniProgramBeanResult?) {
        val list: MutableList<NewsItemBean> = ArrayList()
        rvCommonService.visibility = View.VISIBLE
        rvCommonService.layoutManager = GridLayoutManager(mContext, 5)
        val serviceBeans = t?.list
        if (serviceBeans != null && serviceBeans.size > 0) {
            val it = serviceBeans.iterator()
            while (it.hasNext()) {
                val bean = it.next()
                val newsItemBean = NewsItemBean()
                newsItemBean.miniProgramBean = bean
                list.add(newsItemBean)
            }
            if (list.size > 9) {
                // The first 9 are copied before clear, because subList is a view of list and
                // clearing the backing list would invalidate it.
                val subList = ArrayList(list.subList(0, 9))
                list.clear()
                list.addAll(subList)
            }
        }
        val newsItemBean = NewsItemBean("more", 102)
        list.add(newsItemBean)
        val adapter = MiniProgramNavAdapter(list)
        adapter.setOnItemClickListener { _, _, position ->
            val miniBean = adapter.getItem(position)
            if (miniBean != null) {
                // The "more" cell opens the service page. Any other cell opens its mini program if
                // one is attached.
                if (miniBean.contentType == 102) {
                    RouteNavigator.openServicePage(mContext, 1)
                } else if (miniBean.miniProgramBean != null) {
                    RouteNavigator.openMiniProgram(mContext, miniBean.miniProgramBean)
                }
            }
        }
        rvCommonService.adapter = adapter
    }

    /**
     * The carousel gets at most the first 5 items. For example, 8 items are cut to 5, and 3 items
     * stay 3.
     */
    private fun updateBanner(t: NewsContentResult?) {
        if (t != null && t.list != null) {
            if (t.list.isNotEmpty()) {
                bottomCarousel.setData(mContext, t.list.subList(0, min(5, t.list.size)), 102)
                setVisible(bottomCarousel)
            } else {
                setGone(bottomCarousel)
            }
        } else {
            setGone(bottomCarousel)
        }
    }

    /**
     * The title, description and background come from the sgy_200_zjbcyjs channel in channelMap.
     * The list only decides whether the block is shown. A null or empty list hides the whole
     * zjbs_style block.
     */
    fun updateZjbs(t: ChannelListResult?) {
        val channel = channelMap["sgy_200_zjbcyjs"]
        contentView.findViewById<View>(R.id.zjbs_style).let {
            it.findViewById<TextView>(R.id.tv_description).text = channel?.description
            val iv_title = it.findViewById<ImageView>(R.id.iv_title)
            ImageLoader.load(1, iv_title.context, iv_title, channel?.thumb)
            iv_title.setOnClickListener { RouteNavigator.openServicePage(iv_title.context, 1) }
            val iv_bg = it.findViewById<ImageView>(R.id.iv_bg)
            ImageLoader.load(1, iv_bg.context, iv_bg, channel?.bgImg)
            val rlZjbs = it.findViewById<RecyclerView>(R.id.rl_zjbs)
            // This method runs on every refresh, so the spacing decoration is added only the first
            // time to avoid doubled gaps.
            if (rlZjbs.itemDecorationCount == 0) {
                rlZjbs.addItemDecoration(SpaceItemDecoration(rlZjbs.context))
            }
            if (t != null && t.list != null) {
                if (t.list.isNotEmpty()) {
                    setVisible(it)
                    rlZjbs.adapter = HighlightChannelAdapter(t.list, false).apply {
                        setOnItemClickListener { _, _, position -> RouteNavigator.openChannel(getContext(), getItem(position)) }
                    }
                } else {
                    setGone(it)
                }
            } else {
                setGone(it)
            }
        }
    }

    /**
     * Same pattern as updateZjbs, for mhwy_style with the sgy_200_mhwy channel. Here
     * HighlightChannelAdapter is built with true, and the title has no click handler.
     */
    fun updateMhwy(t: ChannelListResult?) {
        val channel = channelMap["sgy_200_mhwy"]
        contentView.findViewById<View>(R.id.mhwy_style).let {
            val mhwy_list = it.findViewById<RecyclerView>(R.id.rl_mhwy)
            if (mhwy_list.itemDecorationCount == 0) {
                mhwy_list.addItemDecoration(SpaceItemDecoration(mhwy_list.context))
            }
            ImageLoader.load(1, it.findViewById<ImageView>(R.id.iv_title).context, it.findViewById<ImageView>(R.id.iv_title), channel?.thumb)
            ImageLoader.load(1, it.findViewById<ImageView>(R.id.iv_bg).context, it.findViewById<ImageView>(R.id.iv_bg), channel?.bgImg)
            if (t != null && t.list != null) {
                if (t.list.isNotEmpty()) {
                    setVisible(it)
                    mhwy_list.adapter = HighlightChannelAdapter(t.list, true).apply {
                        setOnItemClickListener { _, _, position -> RouteNavigator.openChannel(getContext(), getItem(position)) }
                    }
                } else {
                    setGone(it)
                }
            } else {
                setGone(it)
            }
        }
    }

    /**
     * The block is hidden first and shown only when at least one item exists. It shows the first
     * 10 items at most and opens the sgy_200_dsp channel from tv_more. Read counts are then
     * fetched asynchronously and written into the items.
     */
    fun updateDsp(t: NewsContentResult?) {
        val list = t?.list
        val dspView = contentView.findViewById<View>(R.id.jcsp_style)
        setInvisible(dspView)
        list?.let {
            val dspList = list.subList(0, min(10, list.size))
            dspList.let { dspItems ->
                if (dspItems.isNotEmpty()) {
                    setVisible(dspView)
                    val bean = channelMap["sgy_200_dsp"]
                    val tv_more = dspView.findViewById<TextView>(R.id.tv_more)
                    setVisible(tv_more)
                    tv_more.setOnClickListener {
                        RouteNavigator.openChannel(tv_more.context, bean)
                    }
                    val iv_title = dspView.findViewById<ImageView>(R.id.iv_title)
                    setVisible(iv_title)
                    ImageLoader.load(0, iv_title.context, iv_title, bean?.thumb)
                    val recycler = dspView.findViewById<RecyclerView>(R.id.rl_jcsp)
                    setVisible(recycler)
                    if (recycler.itemDecorationCount == 0) {
                        recycler.addItemDecoration(SpaceItemDecoration(recycler.context))
                    }
                    val adapter = SGYDspAdapter(dspItems).apply {
                        setOnItemClickListener { _, _, position ->
                            RouteNavigator.openNewsItem(getContext(), getItem(position))
                        }
                    }
                    recycler.adapter = adapter
                    // 查询阅读数并刷新列表
                    HistoryRecorder.loadNewsProperties(dspItems) { result ->
                        if (result != null) {
                            for (item in dspItems) {
                                val property = result.list?.firstOrNull { p -> p.id == item.id }
                                if (property != null) {
                                    item.setVisitCount(property.readCount)
                                }
                            }
                            (recycler.adapter as SGYDspAdapter).setList(dspItems)
                        }
                    }
                } else {
                    setInvisible(dspView)
                }
            }
        } ?: run {
            setInvisible(dspView)
        }
    }

    /**
     * Uses the first item as the recommendation image. The first time that image is shown, it also
     * makes the hdzq_style container visible and sets hdzqShown. An empty or null list hides only
     * the image, not the container.
     */
    fun updateHdzqTopNews(t: NewsContentResult?) {
        val list = t?.list
        contentView.findViewById<View>(R.id.hdzq_style)?.let {
            it.findViewById<ImageView>(R.id.iv_recommend)?.let { iv_recommend ->
                if (list != null && list.size > 0) {
                    val topic = list[0]
                    if (topic != null) {
                        ImageLoader.load(1, iv_recommend.context, iv_recommend, topic.getChannelCoverImg(topic.channelId))
                        iv_recommend.setOnClickListener { RouteNavigator.openNewsItem(iv_recommend.context, topic) }
                        setVisible(iv_recommend)
                        if (!hdzqShown) {
                            val rootView = iv_recommend.rootView.findViewById<View>(R.id.hdzq_style)
                            setVisible(rootView)
                            hdzqShown = true
                        }
                    } else {
                        setGone(iv_recommend)
                    }
                } else {
                    setGone(iv_recommend)
                }
            }
        }
    }

    /**
     * The title, background and title click come from the sgy_200_hdzq channel. The list shows at
     * most 10 items. An empty or null result hides the container only if hdzqShown is false. For
     * example, when the top news already showed the container, an empty list hides just rl_hdzq.
     */
    fun updateHdzq(t: NewsContentResult?) {
        val channel = channelMap["sgy_200_hdzq"]
        contentView.findViewById<View>(R.id.hdzq_style).let {
            val iv_title = it.findViewById<ImageView>(R.id.iv_title)
            ImageLoader.load(1, iv_title.context, iv_title, channel?.thumb)
            iv_title.setOnClickListener {
                RouteNavigator.openChannel(iv_title.context, channel)
            }
            ImageLoader.load(1, it.findViewById<ImageView>(R.id.iv_bg).context, it.findViewById<ImageView>(R.id.iv_bg), channel?.bgImg)
            val rlHdzq = it.findViewById<RecyclerView>(R.id.rl_hdzq)
            if (rlHdzq.itemDecorationCount == 0) {
                rlHdzq.addItemDecoration(SpaceItemDecoration(rlHdzq.context))
            }
            t?.run {
                if (list != null) {
                    if (list.isNotEmpty()) {
                        setVisible(it)
                        setVisible(rlHdzq)
                        hdzqShown = true
                        val adapter = HdzqListAdapter(list.subList(0, min(10, list.size))).apply {
                            setOnItemClickListener { _, _, position ->
                                RouteNavigator.openNewsItem(getContext(), getItem(position))
                            }
                        }
                        rlHdzq.adapter = adapter
                    } else {
                        if (!hdzqShown)
                            setGone(it)
                        setGone(rlHdzq)
                    }
                } else {
                    if (!hdzqShown)
                        setGone(it)
                }
            } ?: run {
                if (!hdzqShown)
                    setGone(it)
            }
        }
    }

    /**
     * 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshEvent?) {
        if (viewCreated && isVisible && userVisibleHint) {
            val parent = parentFragment
            if (parent != null && parent.userVisibleHint) {
                appBarLayout.setExpanded(true)
                refreshLayout.postDelayed({ refreshLayout.autoRefresh() }, 20)
            } else if (parent == null) {
                appBarLayout.setExpanded(true)
                refreshLayout.postDelayed({ refreshLayout.autoRefresh() }, 20)
            }
        }
    }

    /**
     * The count and titles are read live from channelTitles. A tab tap jumps to its page without
     * animation. The indicator is an 8 dp line, offset 13 dp, with a gradient from color_72afff to
     * transparent.
     */
    override fun createNavigatorAdapter(): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return channelTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return MainChannelTitleView(context).apply {
                    textSize = 16f
                    setNormalColor(ContextCompat.getColor(context, R.color.black_60))
                    setSelectedColor(Color.BLACK)
                    text = channelTitles[index]
                    setNeedBold(true)
                    setOnClickListener {
                        viewPager.setCurrentItem(index, false)
                    }
                }
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return SGYTabPageIndicator(context).apply {
                    setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
                    setLineHeight(UIUtil.dip2px(context, 8.0).toFloat())
                    setYOffset(UIUtil.dip2px(context, 13.0).toFloat())
                    val color = ContextCompat.getColor(context, R.color.color_72afff)
                    setGradientColors(color, Color.TRANSPARENT)
                }
            }
        }
    }

    /**
     * With fewer than 4 titles, adjust mode spreads the tabs evenly across the width. The cast
     * assumes the base class installed a CommonNavigator.
     */
    override fun setupNavigator() {
        super.setupNavigator()
        // 根据频道数量设置适配模式
        if (channelTitles.size < 4) {
            val commonNavigator = magicIndicator.navigator as CommonNavigator
            commonNavigator.isAdjustMode = true
        }
    }
}
