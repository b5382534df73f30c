/*
 * Builds a collapsing home screen whose pull-to-refresh asks MainNewsFragmentPresenter for merged
 * home data, which handleHomeResult spreads over a head carousel, a flipping top-news strip, two
 * service grids and a bottom carousel. An app bar offset listener swaps the title bar between two
 * colour schemes each time collapse crosses 50%. A sticky FloatEvent adds a draggable advert at
 * the bottom-end corner, and a second offset listener slides it half out and back when the app bar
 * moves. The flipper, its marquee listeners and a shared Runnable form a loop that advances
 * headlines one at a time. jxMe is assigned only in bindTitleBar, so that must run before the
 * offset listener or the login handler touch it.
 */
package com.dravator.basic.main.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.widget.EmptyLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.common.utils.ScreenUtils2
import app.channel.StatusBarUtils
import com.dravator.basic.core.base.BaseNewsListFragment
import com.dravator.basic.core.holder.XYBaseViewHolder
import com.dravator.basic.core.widget.carousel.CommonCarouselView
import com.dravator.basic.core.widget.marquee.Marquee2TextView
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.FloatEvent
import com.dravator.basic.dao.model.events.JxxwServiceEditorEvent
import com.dravator.basic.dao.model.events.LoginSuccessEvent
import com.dravator.basic.dao.model.events.RefreshEvent
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.ChannelListResult
import com.dravator.basic.dao.model.response.config.NavListBean
import com.dravator.basic.dao.model.response.news.ChannelHeaderData
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.PopDataBean
import com.dravator.basic.dao.model.response.news.ServiceBeanResult
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter
import com.dravator.basic.dao.utils.AdStatsManager
import com.dravator.basic.main.R
import com.dravator.basic.main.widget.CustomTitleBar
import com.dravator.basic.main.widget.MainChannelTitleView
import app.adapter2.ChannelHeaderAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import home.ui.NavToolbarPopup
import com.chad.library.adapter.base.BaseQuickAdapter
import app.channel.DragHelper
import app.channel.RouteNavigator
import app.adapter.ServiceNavigationAdapter
import titlebar.BaseManager
import app.state.UserManager
import ui.visibility.setInvisible
import ui.visibility.setVisible
import kotlin.math.abs

/**
 * Registered under this ARouter path so it can be built by route lookup rather than direct
 * construction.
 */
@Route(path = "/main/MainJXXWFragment")
class MainJXXWFragment : MainFragment() {

    /**
     * Read once when the fragment is constructed; a theme change afterwards is not picked up by
     * this instance.
     */
    private val themeColor: Int = AppThemeInstance.getInstance().themeColor
    /**
     * Channel index recorded by forceCurrentItemField; the floating advert is visible only while
     * this page is selected.
     */
    private var currentTabIndex: Int = 0
    private var advertView: View? = null
    /**
     * True from the start of a slide animation until AdvertAnimatorListener.onAnimationEnd or a
     * tap that resumes it; blocks a second animator and turns a tap into a resume instead of
     * opening the ad.
     */
    private var advertAnimating: Boolean = false
    /**
     * Null means there is no advert to show; the close button resets it to null.
     */
    private var floatPopData: PopDataBean? = null
    private var advertAnimator: ObjectAnimator? = null
    /**
     * Kept so the next showFloatAdvert call can detach the listener it replaces.
     */
    private var advertOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    lateinit var rlRootView: RelativeLayout
    private lateinit var refreshLayout: SmartRefreshLayout
    lateinit var headBanner: CommonCarouselView<NewsItemBean>
    lateinit var bottomBanner: CommonCarouselView<NewsItemBean>
    private lateinit var topVF: ViewFlipper
    /**
     * Advances the flipper by one child; MarqueeListener posts it, and refresh and the flip
     * animation end remove it.
     */
    private lateinit var runnable: Runnable
    private lateinit var rvService: RecyclerView
    private lateinit var rvCommonService: RecyclerView
    lateinit var ivBg: ImageView
    lateinit var indicator: MagicIndicator
    lateinit var appBarLayout: AppBarLayout
    private var popupWindow: NavToolbarPopup? = null
    lateinit var jxMe: ImageView

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_jxxw
    }

    override fun initWidgets() {
        super.initWidgets()
        val view: View = contentView
        val vTabBg = view.findViewById<View>(R.id.v_tab_bg)
        rlRootView = view.findViewById(R.id.rl_container)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        headBanner = view.findViewById(R.id.head_carousel)
        bottomBanner = view.findViewById(R.id.bottom_carousel)
        topVF = view.findViewById(R.id.top_vf)
        // The same instance has to be used for posting and for removeCallbacks, or pending flips
        // could not be cancelled.
        runnable = Runnable { topVF.showNext() }
        rvService = view.findViewById(R.id.rv_service)
        rvCommonService = view.findViewById(R.id.rv_common_service)
        indicator = view.findViewById(R.id.indicator)
        ivBg = view.findViewById(R.id.iv_bg)
        // Reloads the home sections and refreshes only the currently shown channel list, and only
        // when that page is a BaseNewsListFragment; the bounds check covers an empty fragment
        // list.
        refreshLayout.setOnRefreshListener {
            loadData()
            // Cancels a pending flip so the flipper that showTopNews is about to rebuild does not
            // advance on a stale post.
            topVF.removeCallbacks(runnable)
            if (viewPager.currentItem >= 0 && viewPager.currentItem < fragments.size) {
                val fragment = fragments[viewPager.currentItem]
                if (fragment is BaseNewsListFragment) {
                    fragment.refresh()
                }
            }
        }
        // The add button reuses the top navigation handler with an "addChannel" entry.
        view.findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            onTopNavClick(it, NavListBean("addChannel"))
        }
        val mCollapsingToolbarLayout = view.findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)
        // Status bar height plus 49dp, so the collapsed toolbar still leaves room for the title
        // bar under the status bar.
        mCollapsingToolbarLayout.minimumHeight = ScreenUtils2.getStatusBarHeight(view.context) + ScreenUtils2.dp2px(49F)
        val mAppBarLayout = view.findViewById<AppBarLayout>(R.id.appbar_layout)
        // Both are captured by the listener lambda and persist between offset callbacks.
        var total = 0
        var lastPercent = 0F
        mAppBarLayout.addOnOffsetChangedListener { appBarLayout, i ->
            val totalScrollRange = appBarLayout.totalScrollRange
            if (total != totalScrollRange) {
                total = totalScrollRange
            }
            // Example: totalScrollRange 600 and offset -300 give 0.5. If the range is 0, 0f/0 is
            // NaN and both comparisons below are false, so nothing changes.
            val percent = abs(i * 1.0f) / total
            //滚动至50%，toolbar显示全部后的处理
            if (lastPercent < .5f && percent >= .5f) {
                StatusBarUtils.setLightStatusBar(activity)
                BaseManager.setTitleBarStyle(titleBar, -1)
                titleBar.searchBoxImage.setColorFilter(Color.BLACK)
                titleBar.rightImage2.setColorFilter(themeColor)
                titleBar.navImage1.setColorFilter(Color.TRANSPARENT)
                // A transparent filter leaves the drawable in its own colours, so only the
                // logged-out icon is tinted.
                if (UserManager.getInstance().isLoggedIn) {
                    jxMe.setColorFilter(Color.TRANSPARENT)
                } else {
                    jxMe.setColorFilter(Color.BLACK)
                }
                titleBar.searchTextView.setTextColor(ContextCompat.getColor(titleBar.context, R.color.color_b7_99))
                vTabBg.setBackgroundColor(Color.WHITE)
                titleBar.middleContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner8_black6)
            }
            //滚动至50%，toolbar隐藏一半后的处理
            else if (lastPercent >= .5f && percent < .5f) {
                StatusBarUtils.setDarkStatusBar(activity)
                BaseManager.setTitleBarStyle(titleBar, 0)
                titleBar.searchBoxImage.setColorFilter(Color.WHITE)
                titleBar.navImage1.setColorFilter(Color.WHITE)
                titleBar.rightImage2.setColorFilter(Color.WHITE)
                titleBar.searchTextView.setTextColor(Color.WHITE)
                if (UserManager.getInstance().isLoggedIn) {
                    jxMe.setColorFilter(Color.TRANSPARENT)
                } else {
                    jxMe.setColorFilter(Color.WHITE)
                }

                vTabBg.setBackgroundResource(R.drawable.bg_home_white_tab_bar)
                titleBar.middleContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner8_white40)
            }
            // Stored so the next callback can detect the crossing.
            lastPercent = percent
        }
        appBarLayout = mAppBarLayout
    }

    /**
     * Creates the presenter on first use; handleHomeResult takes the HomeMergeData type that the
     * presenter defines.
     */
    private fun loadData() {
        if (mainNewsPresenter == null) {
            mainNewsPresenter = MainNewsFragmentPresenter(context, this)
        }
        mainNewsPresenter
            .requestJXXWHomeData(
                "jiaxiu_home_top_channel",
                "jiaxiu_home_top_channel",
                "jiaxiu_home_channel_center",
                "jiaxiu_home_banner",
            )
    }

    /**
     * Shows the loading state before the first request; refresh and the empty layout reuse
     * loadData.
     */
    override fun initData() {
        super.initData()
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        loadData()
    }

    /**
     * Remembers the chosen channel so onChannelPageSelected can tell when the advert's page is
     * shown.
     */
    override fun forceCurrentItemField(lastChannelIndex: Int) {
        super.forceCurrentItemField(lastChannelIndex)
        currentTabIndex = lastChannelIndex
    }

    /**
     * Hides the title bar's own tab strip; channel tabs appear through the indicator returned by
     * getContentMagicIndicator.
     */
    override fun buildFragments(defaultIndex: Int) {
        super.buildFragments(defaultIndex)
        titleBar.tabContentLayout.visibility = View.GONE
    }

    /**
     * Sticky, so an event posted before this subscriber registers is still delivered. When the
     * event has no bean, it falls back to the first float ad of the first channel, and nothing is
     * shown if both are missing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleFloatNews(floatEvent: FloatEvent) {
        this.floatPopData = floatEvent.bean
        // The size check keeps channels[0] from being read on an empty list.
        if (this.floatPopData == null && channels.size > 0) {
            this.floatPopData = AdStatsManager.getInstance().getFloatAds(channels[0].id)?.firstOrNull()
        }
        if (floatPopData != null) {
            showFloatAdvert(floatPopData!!)
        }
    }

    private fun showFloatAdvert(bean: PopDataBean) {
        // Inflated without a parent; the layout params are supplied when it is added to
        // rlRootView.
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_news_advert, null)
        advertView = contentView.findViewById(R.id.cl_advert)
        val ivNews: ImageView = contentView.findViewById(R.id.iv_news)
        ImageLoader.load(0, mContext, ivNews, bean.floatUrl)
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Pins the advert to the bottom-end corner, 100dp above the bottom edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
        params.bottomMargin = SizeUtils.dp2px(100f)
        // Removes an advert left by an earlier call, so repeated events do not stack copies.
        rlRootView.findViewById<View>(R.id.cl_advert)?.apply {
            rlRootView.removeView(this)
        }
        rlRootView.addView(contentView, params)
        // Close hides the view rather than removing it; clearing floatPopData stops
        // onChannelPageSelected from showing it again.
        rlRootView.findViewById<View>(R.id.iv_news_close).setOnClickListener {
            advertView?.visibility = View.GONE
            advertView?.setOnTouchListener(null)
            floatPopData = null
        }
        // During a slide a tap calls resume on the animator and clears the flag; otherwise it
        // opens the pop data through RouteNavigator.
        DragHelper.setupBottomDraggable(advertView) {
            if (advertAnimating) {
                advertAnimator?.resume()
                advertAnimating = false
            } else {
                RouteNavigator.openPopData(mContext, bean)
            }
        }
        // Each call to showFloatAdvert replaces the previous offset listener on the app bar.
        advertOffsetListener?.let { appBarLayout.removeOnOffsetChangedListener(it) }
        // On any nonzero offset, with the advert visible and no slide running, it moves right by
        // half its width over 500ms and back, about 1000ms in all. Example: width 200px gives
        // translationX 0 to 100 to 0.
        val offsetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (!advertAnimating && Math.abs(verticalOffset) > 0 && advertView!!.visibility == View.VISIBLE) {

                // Taken from laid-out bounds; before layout, right minus left is 0 and the slide
                // moves nothing.
                val advertWidth = advertView!!.right - advertView!!.left
                advertAnimator = ObjectAnimator.ofPropertyValuesHolder(
                    advertView,
                    PropertyValuesHolder.ofFloat("translationX", 0f, (advertWidth / 2).toFloat())
                ).setDuration(500)
                // Only onAnimationEnd does any work, so adding the listener after start() still
                // clears the flag when the run finishes.
                advertAnimator!!.run {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = 1
                    interpolator = AccelerateDecelerateInterpolator()
                    start()
                    addListener(AdvertAnimatorListener(this@MainJXXWFragment))
                }
                // Set at once so the many offset callbacks during one scroll do not start
                // overlapping animators.
                advertAnimating = true
            }
        }
        advertOffsetListener = offsetListener
        appBarLayout.addOnOffsetChangedListener(offsetListener)
    }

    /**
     * Stops the refresh spinner, fills every section and then hides the empty layout; each bind
     * method handles a null section itself.
     */
    override fun handleHomeResult(result: MainNewsFragmentPresenter.HomeMergeData) {
        refreshLayout.finishRefresh()
        bindHeadBanner(result.headBanner)
        showTopNews(result.topNews)
        bindServiceGrid(result.channelList)
        bindCommonServices(result.serviceList)
        bindBottomBanner(result.bottomBanner)
        contentView.findViewById<View>(R.id.rlChannelContainer).setVisible()
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
    }

    /**
     * Only editor == true triggers a re-fetch; its result arrives in
     * handleUserFrequentServiceResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleServiceEditor(event: JxxwServiceEditorEvent) {
        if (event.editor) {
            //编辑时,更新常用服务
            mainNewsPresenter.requestJXXWUserFrequentService()
        }
    }

    override fun handleUserFrequentServiceResult(result: ServiceBeanResult) {
        bindCommonServices(result)
    }

    /**
     * Sets contentType to 1 on the passed bean before the base class builds the page; a null
     * channel is passed on as it is.
     */
    override fun createChannelFragment(channel: ChannelBean?): Fragment {
        channel?.contentType = 1
        return super.createChannelFragment(channel)
    }


    /**
     * Gives the base class the in-content indicator for the channel tabs.
     */
    override fun getContentMagicIndicator(): MagicIndicator? {
        return indicator
    }

    /**
     * After the base handling, it applies the same jxMe tint that bindTitleBar uses.
     */
    override fun onLoginChangedEvent(loginSuccessEvent: LoginSuccessEvent) {
        super.onLoginChangedEvent(loginSuccessEvent)
        if (UserManager.getInstance().isLoggedIn) {
            jxMe.setColorFilter(Color.TRANSPARENT)
        } else {
            jxMe.setColorFilter(Color.WHITE)
        }
    }

    /**
     * A null result leaves the carousel as it was; this passes 102 where the head banner passes
     * 101.
     */
    fun bindBottomBanner(contentResult: NewsContentResult?) {
        contentResult?.run {
            bottomBanner.setData(mContext, this.list, 102)
        }

    }

    /**
     * Always shows a 5-column grid of at most 9 services plus a trailing "more" tile. Example: 12
     * services become 9 plus "more" = 10 cells in two rows; null or empty gives only "more".
     */
    fun bindCommonServices(result: ServiceBeanResult?) {
        rvCommonService.visibility = View.VISIBLE
        rvCommonService.layoutManager = GridLayoutManager(context, 5)

        var items: MutableList<NewsItemBean> = ArrayList()
        if (result != null && result.list != null && result.list.size > 0) {
            for (item in result.list) {
                val newsItem = NewsItemBean()
                newsItem.serviceBean = item
                items.add(newsItem)
            }
            if (items.size > 9) {
                // subList is a view of the ArrayList, so the later add writes through to the
                // backing list at index 9.
                items = items.subList(0, 9)
            }
        }
        items.add(NewsItemBean("more", 102))
        val adapter = ServiceNavigationAdapter(items)
        // The contentType 102 item is the "more" tile built above and opens the all-services page;
        // other items need a serviceBean, and items with neither do nothing.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.run {
                if (contentType == 102) {
                    RouteNavigator.openUrl(
                        mContext,
                        "MediaConvergenceXinhua-ykb#/pages/gyAllServices/gyAllServices?showStatusBar=0&hideTopView=1&from=home"
                    )
                } else if (serviceBean != null) {
                    RouteNavigator.handleService(mContext, serviceBean)
                }
            }
        }

        rvCommonService.adapter = adapter
    }

    /**
     * Hides the grid for a null or empty list; otherwise the whole list goes into a single
     * ChannelHeaderData row of type 20003.
     */
    fun bindServiceGrid(channelList: ChannelListResult?) {
        if (channelList == null || channelList.list == null || channelList.list.isEmpty()) {
            rvService.visibility = View.GONE
        } else {
            rvService.visibility = View.VISIBLE
            val headerAdapter: BaseQuickAdapter<ChannelHeaderData, XYBaseViewHolder> = ChannelHeaderAdapter()
            headerAdapter.addData(ChannelHeaderData(20003, channelList.list))
            rvService.adapter = headerAdapter
        }
    }

    /**
     * Removes "logo" entries, puts a "weather" entry first and writes the list back into the
     * shared theme, then binds the title bar in its expanded colours and wires the more menu.
     */
    override fun bindTitleBar() {
        var navList = appTheme.footList[footIndex].topNav.navList
        // Removes through the iterator so the list can shrink while it is traversed; a null list
        // is skipped.
        navList?.iterator()?.run {
            while (hasNext()) {
                val bean = next()
                if (bean != null && "logo" == bean.toolType) {
                    remove()
                }
            }
        }
        val weatherBean = NavListBean("weather").apply {
            icon = "ignore"
        }
        if (navList == null) {
            navList = arrayListOf()
        }
        // Inserted at index 0 so weather is the first navigation item.
        navList.add(0, weatherBean)
        appTheme.footList[footIndex].topNav.navList = navList
        titleBar.bindNavTopLite(appTheme, footIndex) { view: View, bean: NavListBean ->
            onTopNavClick(view, bean)
        }
        Glide.with(titleBar.context).asBitmap().load(R.mipmap.main_icon_search_white)
            .into(titleBar.searchBoxImage)
        // The only place jxMe is assigned; the offset listener and onLoginChangedEvent depend on
        // it.
        jxMe = titleBar.rightImage1
        if (UserManager.getInstance().isLoggedIn) {
            jxMe.setColorFilter(Color.TRANSPARENT)
        } else {
            jxMe.setColorFilter(Color.WHITE)
        }
        titleBar.navImage1.setColorFilter(Color.WHITE)
        titleBar.rightImage2.setColorFilter(Color.WHITE)
        titleBar.searchTextView.setTextColor(Color.WHITE)
        titleBar.searchTextView.text = titleBar.context.getString(R.string.input_key_search_jx)
        titleBar.middleContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner8_white40)
        val rightLayout5 = titleBar.rightLayout5
        rightLayout5.visibility = View.VISIBLE
        titleBar.rightImage2.visibility = View.VISIBLE
        titleBar.rightImage2.setImageDrawable(
            ContextCompat.getDrawable(
                rightLayout5.context, R.drawable.ic_tool_more_jxxw
            )
        )
        // Rotates the icon 45 degrees and shows the popup, which is created once and reused;
        // MoreMenuListener turns the icon back on dismiss.
        rightLayout5.setOnClickListener {
            titleBar.rightImage2.animate().rotation(45f)
            if (popupWindow == null) {
                popupWindow = NavToolbarPopup(rightLayout5.context)
                popupWindow!!.isFocusable = true
                popupWindow!!.setPopupBackground(ContextCompat.getColor(popupWindow!!.context, R.color.trans))

                popupWindow!!.setOnItemSelectedListener(MoreMenuListener(titleBar))
            }
            popupWindow?.showAsDropDown(titleBar.rightImage2)
        }
    }

    /**
     * Starts hidden; tapping the empty layout retries loadData.
     */
    override fun setupEmptyLayout() {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        emptyLayout.setOnLayoutClickListener { loadData() }
    }

    /**
     * Acts only when this fragment is created and visible to the user, and, when nested, only if
     * the parent is user-visible too. It expands the app bar, then calls autoRefresh 20ms later,
     * which runs the refresh listener set in initWidgets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshEvent?) {
        if (viewCreated && isVisible && userVisibleHint) {
            val parentFragment = parentFragment
            if (parentFragment != null) {
                if (parentFragment.userVisibleHint) {
                    appBarLayout.setExpanded(true)
                    refreshLayout.postDelayed({ refreshLayout.autoRefresh() }, 20)
                }
            } else {
                appBarLayout.setExpanded(true)
                refreshLayout.postDelayed({ refreshLayout.autoRefresh() }, 20)
            }
        }
    }

    /**
     * Always clears the flipper first; a null result returns with the container unchanged, while
     * an empty list hides it.
     */
    private fun showTopNews(contentResult: NewsContentResult?) {
        topVF.removeAllViews()
        if (contentResult == null) {
            return
        }
        if (contentResult.list == null || contentResult.list.isEmpty()) {
            contentView.findViewById<LinearLayout>(R.id.ll_top_news).visibility = View.GONE
        } else {
            // Each flip is followed by this cycle: the in-animation ends, flipping and pending
            // posts stop, the shown title restarts its marquee, and MarqueeListener posts the next
            // showNext 1500ms later.
            topVF.inAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    topVF.stopFlipping()
                    topVF.removeCallbacks(runnable)
                    val currentView = topVF.getChildAt(topVF.displayedChild)
                    if (currentView != null) {
                        val tvTitle = currentView.findViewById<Marquee2TextView>(R.id.tv_title)
                        tvTitle?.restartScroll()
                    }
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })

            contentView.findViewById<LinearLayout>(R.id.ll_top_news).visibility = View.VISIBLE
            // One flipper child per headline; the click closure captures i to open that entry.
            for (i in 0 until contentResult.list.size) {
                val item = View.inflate(mContext, R.layout.item_flash_jxxw, null)
                val tvTitle = item.findViewById<Marquee2TextView>(R.id.tv_title)
                tvTitle.maxLines = 1
                tvTitle.text = contentResult.list[i].getTitle(true)
                // Lists with a single entry switch to mode 100 in onMarqueeLoop.
                tvTitle.scrollMode = 101
                val marqueeListener = MarqueeListener(contentResult, this, tvTitle)
                tvTitle.setOnMarqueeListener(marqueeListener)
                item.setOnClickListener {
                    RouteNavigator.openNewsItem(
                        mContext, contentResult.list[i]
                    )
                }
                topVF.addView(item)
                // Only the first title starts here; the others start when the animation end
                // handler shows them.
                if (i == 0) {
                    tvTitle.restartScroll()
                }
            }
        }
    }

    /**
     * With more than one entry, an idle or looping marquee schedules a flip after 1500ms. With
     * exactly one entry, a loop switches the title to mode 100 and restarts it, so the flipper
     * never advances.
     */
    private class MarqueeListener(
        private val contentResult: NewsContentResult,
        private val fragment: MainJXXWFragment,
        private val tvTitle: Marquee2TextView
    ) : Marquee2TextView.OnMarqueeListener {
        override fun onMarqueeIdle() {
            if (contentResult.list.size > 1) {
                fragment.topVF
                    .postDelayed(fragment.runnable, 1500)
            }
        }

        override fun onMarqueeLoop() {
            if (contentResult.list.size > 1) {
                fragment.topVF
                    .postDelayed(fragment.runnable, 1500)
            } else if (contentResult.list.size == 1) {
                tvTitle.scrollMode = 100
                tvTitle.restartScroll()
            }
        }
    }

    /**
     * A null result leaves the carousel as it was; an empty list makes it invisible but keeps its
     * space, unlike GONE.
     */
    fun bindHeadBanner(result: NewsContentResult?) {
        result?.run {
            headBanner.setData(mContext, this.list, 101)
            if (this.list == null || this.list.isEmpty()) {
                headBanner.setInvisible()
            } else {
                headBanner.setVisible()
            }

        }

    }

    /**
     * Example: with currentTabIndex 0, selecting page 2 hides the advert and returning to 0 shows
     * it again; nothing happens once it is closed.
     */
    override fun onChannelPageSelected(position: Int) {
        super.onChannelPageSelected(position)
        if (floatPopData != null && advertView != null)
            advertView!!.visibility = if (position == currentTabIndex) View.VISIBLE else View.GONE
    }

    /**
     * Holds the title bar only to undo the icon rotation when the popup closes.
     */
    private class MoreMenuListener(val titleBar: CustomTitleBar) :
        NavToolbarPopup.OnItemSelectedListener {
        // Turns the "more" icon back once the popup closes
        override fun dismiss() {
            titleBar.rightImage2.animate().rotation(0f)
        }
    }

    /**
     * Clearing the flag at the end of a run lets the next scroll start a new slide.
     */
    private class AdvertAnimatorListener(private val fragment: MainJXXWFragment) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            fragment.advertAnimating = false
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * One title per channelTitles entry, 16sp, bold and black; the selected colour is white when
     * checkAppStatus is true, otherwise the theme colour. A tap jumps straight to the page without
     * smooth scrolling, and returning null leaves the strip with no indicator line.
     */
    override fun createNavigatorAdapter(): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return channelTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView =
                    MainChannelTitleView(context)
                colorTransitionPagerTitleView.textSize = 16f
                colorTransitionPagerTitleView.normalColor = Color.BLACK
                colorTransitionPagerTitleView.selectedColor =
                    if (AppThemeInstance.getInstance().checkAppStatus()) Color.WHITE else themeColor
                colorTransitionPagerTitleView.text = channelTitles[index]
                colorTransitionPagerTitleView.needBold = true
                colorTransitionPagerTitleView.setOnClickListener {
                    viewPager.setCurrentItem(index, false)
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
    }
}
