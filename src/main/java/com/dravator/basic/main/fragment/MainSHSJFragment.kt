/*
 * Builds a home-screen variant that loads banner, header channel and below-carousel data through
 * the presenter and shows them above a pager of channel pages. An app bar offset listener fades
 * the header background as the bar collapses and swaps the title bar between white and dark
 * styling at the halfway point. Title bar setup trims the top nav to search and logo items and
 * adds a scan button. A sticky event supplies an optional draggable floating advert, which slides
 * half out of view while the app bar scrolls and stays there until tapped.
 */
package com.dravator.basic.main.fragment

import app.adapter.ChannelHeaderAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.dravator.basic.common.widget.EmptyLayout
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.common.utils.ImageLoader
import app.channel.StatusBarUtils
import com.dravator.basic.common.widget.SmartRefreshHeaderView
import com.dravator.basic.core.base.BaseNewsListFragment
import com.dravator.basic.core.widget.carousel.CommonCarouselView
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.events.FloatEvent
import com.dravator.basic.dao.model.events.RefreshEvent
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.ChannelListResult
import com.dravator.basic.dao.model.response.config.NavListBean
import com.dravator.basic.dao.model.response.news.ChannelHeaderData
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.PopDataBean
import com.dravator.basic.dao.presenter.main.MainNewsFragmentPresenter
import com.dravator.basic.dao.utils.AdStatsManager
import com.dravator.basic.dao.utils.IconLoader
import com.dravator.basic.main.R
import com.dravator.basic.main.widget.MainChannelTitleView
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers
import app.channel.DragHelper
import app.channel.RouteNavigator
import app.channel.ScanResultHandler
import kotlin.math.abs
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.visibility.setVisible

@Route(path = "/main/MainSHSJFragment")
class MainSHSJFragment : MainFragment() {


    /**
     * Read once when the fragment is constructed; the tab titles use it as their selected color
     * only when checkAppStatus() returns false.
     */
    private val selectedTextColor: Int = AppThemeInstance.getInstance().themeColor
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var addChannelIcon: ImageView
    var headerListAdapter: ChannelHeaderAdapter? = null
    private lateinit var advertView: View
    private lateinit var advertAnimator: ObjectAnimator
    /**
     * True from the start of a slide animation until the advert is next tapped. While it is true,
     * no new slide starts, and a tap resumes the paused animation instead of opening the advert.
     */
    private var advertAnimating = false;
    /**
     * The advert being shown. A tap on the close button sets it back to null, and
     * onChannelPageSelected only toggles the advert while it is non-null.
     */
    private var floatNews: PopDataBean? = null
    /**
     * Kept so that each showFloatAdvert call can remove the listener added by the previous call,
     * so repeated float events never stack slide listeners on the app bar.
     */
    private var advertOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    lateinit var appBarLayout: AppBarLayout
    lateinit var banner: CommonCarouselView<NewsItemBean>
    lateinit var rvBelowCarousel: RecyclerView
    lateinit var indicator: MagicIndicator
    lateinit var ivScan: ImageView

    lateinit var rlRootView: RelativeLayout

    override fun initData() {
        super.initData()
        // The loading state stays until handleHomeResult hides it once the home data arrives.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        loadData()
    }

    override fun initWidgets() {
        super.initWidgets()
        val root = contentView
        val bgImage = root.findViewById<ImageView>(R.id.iv_bg)
        val tabBg = root.findViewById<View>(R.id.v_tab_bg)
        // With security protection enabled, the tab strip uses the white tab bar drawable instead
        // of the layout's own background.
        if (AppThemeInstance.getInstance().isSystemSecurityProtectionEnabled) {
            tabBg.background = ContextCompat.getDrawable(root.context, R.drawable.bg_home_white_tab_bar)
        }

        rlRootView = root.findViewById(R.id.rl_container)
        refreshLayout = root.findViewById(R.id.refreshLayout)
        banner = root.findViewById(R.id.head_carousel)
        rvBelowCarousel = root.findViewById(R.id.rv_below_carousel)
        indicator = root.findViewById(R.id.indicator)
        addChannelIcon = root.findViewById(R.id.iv_add)

        IconLoader.loadIcon(bgImage, "icon_sj_home_head_bg.png")

        val appBarLayout = root.findViewById<AppBarLayout>(R.id.appbar_layout)
        // Both locals are captured by the listener below, so their values carry over from one
        // offset callback to the next.
        var lastScroll = 0f
        var totalScroll = 0
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = appBarLayout.totalScrollRange
            if (totalScroll != scrollRange) {
                totalScroll = scrollRange
            }
            // The collapse fraction runs from 0 when expanded to 1 when fully collapsed. For
            // example, a range of 400 and an offset of -100 give 0.25, so both backgrounds get
            // alpha 0.75.
            val curScroll = abs(verticalOffset * 1.0f) / totalScroll
            val result = 1 - curScroll
            bgImage.alpha = result
            tabBg.alpha = result
            // Restyling runs only when the scroll fraction crosses 0.5, not on every offset
            // change. Exactly 0.5 counts as past the midpoint (dark font) from either direction.
            if (lastScroll < 0.5 && curScroll >= 0.5) {
                // Past halfway the header background is mostly faded, so the status bar and title
                // icons switch to dark tints. The other branch restores the white styling that
                // bindTitleBar sets first. ivScan is created in bindTitleBar, so bindTitleBar has
                // to run before the first crossing.
                StatusBarUtils.setDarkFont(activity)
                titleBar.navImage1.setColorFilter(Color.parseColor("#D43602"))
                titleBar.rightImage1.setColorFilter(Color.parseColor("#D43602"))
                titleBar.middleContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_corner30)
                titleBar.searchBoxImage.setColorFilter(ContextCompat.getColor(titleBar.context, R.color.color_b7_99))
                ivScan.setColorFilter(ContextCompat.getColor(titleBar.context, R.color.color_b7_99))
                titleBar.searchTextView.setTextColor(ContextCompat.getColor(titleBar.context, R.color.color_b7_99))
            } else if (lastScroll >= 0.5 && curScroll < 0.5) {
                StatusBarUtils.setLightFont(activity)
                titleBar.navImage1.setColorFilter(Color.WHITE)
                titleBar.rightImage1.setColorFilter(Color.WHITE)
                titleBar.middleContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white)
                titleBar.searchBoxImage.setColorFilter(Color.WHITE)
                ivScan.setColorFilter(Color.WHITE)
                titleBar.searchTextView.setTextColor(Color.WHITE)
            }
            // Storing the fraction is what lets the next callback detect a crossing of 0.5.
            lastScroll = curScroll
        })
        // The local variable shadows the field. This assignment is what makes the app bar
        // reachable from refreshEvent and showFloatAdvert.
        this.appBarLayout = appBarLayout
        headerListAdapter = ChannelHeaderAdapter(mContext)
        rvBelowCarousel.layoutManager = LinearLayoutManager(rvBelowCarousel.context)
        rvBelowCarousel.adapter = headerListAdapter
        // Transparent dividers, including one after the last item, act only as vertical spacing
        // between header blocks.
        val dividers = ItemDividers.Builder(rvBelowCarousel.context)
                .sizeResId(R.dimen.dimen10)
                .colorResId(R.color.trans)
                .showLastDivider()
                .build()
        rvBelowCarousel.addItemDecoration(dividers)
        val header = SmartRefreshHeaderView(mContext)
        header.setStatusTextColor(Color.WHITE)
        header.setProgressColor(Color.WHITE)
        refreshLayout.setRefreshHeader(header)
        // A pull reloads the header data and also refreshes the visible channel page when it is a
        // BaseNewsListFragment. The bounds check covers a pager index that has no built fragment.
        refreshLayout.setOnRefreshListener { refreshLayoutE ->
            loadData()
            if (viewPager.currentItem >= 0 && viewPager.currentItem < fragments.size) {
                val fragment = fragments[viewPager.currentItem]
                if (fragment is BaseNewsListFragment) {
                    fragment.refresh()
                }
            }
        }
        // The add button goes through the same top-nav handler as the title bar items, using an
        // "addChannel" nav bean.
        addChannelIcon.setOnClickListener { view ->
            onTopNavClick(view, NavListBean("addChannel"))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_shsj
    }

    override fun buildFragments(index: Int) {
        super.buildFragments(index)
        // The base tab strip in the title bar is hidden because this screen puts its channel tabs
        // in its own indicator, returned by getContentMagicIndicator.
        titleBar.tabContentLayout.visibility = View.GONE
    }

    private fun loadData() {
        // Creates the presenter lazily on the first load and reuses it afterwards. Its combined
        // result arrives in handleHomeResult.
        if (mainNewsPresenter == null) {
            mainNewsPresenter = MainNewsFragmentPresenter(context, this)
        }
        mainNewsPresenter.requestHomeData("lbfw", "sjsyfwpd", "lbfw")
    }

    /**
     * Because the subscription is sticky, it still receives the last posted FloatEvent when it
     * registers after that event was posted. An event with no bean falls back to the first float
     * item of the first channel, if channels are loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun handleFloatNews(event: FloatEvent) {
        floatNews = event.bean
        if (floatNews == null && !channels.isEmpty()) {
            val popDataBeans = AdStatsManager.getInstance().getFloatList(channels[0].getId())
            if (popDataBeans != null && !popDataBeans.isEmpty()) {
                floatNews = popDataBeans[0]
            }
        }
        floatNews?.let {
            showFloatAdvert(it)
        }
    }

    /**
     * A null result leaves the banner showing what it had before.
     */
    private fun updateBanner(newsContentResult: NewsContentResult?) {
        newsContentResult?.let {
            banner.setData(mContext, it.list, 100)
        }
    }

    /**
     * The refresh spinner is finished first, so a refresh always stops, even when every part of
     * the result is empty.
     */
    override fun handleHomeResult(homeMergeData: MainNewsFragmentPresenter.HomeMergeData) {
        refreshLayout.finishRefresh()
        updateBanner(homeMergeData.bannerResult)
        updateChannelHeader(homeMergeData.headerChannelResult)
        // Header blocks are keyed by id, so setHeaderData and removeHeader with 20019 only affect
        // the below-carousel block. A null result leaves that block as it was.
        homeMergeData.belowCarouselResult?.let {
            if (!it.list.isNullOrEmpty()) {
                rvBelowCarousel.visibility = View.VISIBLE
                headerListAdapter?.setHeaderData(ChannelHeaderData(
                        20019, it.list))
            } else {
                // The list is hidden only when removing this block leaves the adapter with no
                // items, because the channel header block may still be showing.
                headerListAdapter?.let {
                    it.removeHeader(20019)
                    if (it.itemCount == 0) {
                        rvBelowCarousel.visibility = View.GONE
                    }
                }
            }
        }
        // The channel container is revealed and the empty layout hidden whatever the result
        // contained.
        setVisible(contentView.findViewById(R.id.rlChannelContainer))
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
    }

    /**
     * Each channel is marked with content type 1 before the base class builds its page. A null
     * channel is passed on unchanged.
     */
    override fun createChannelFragment(data: ChannelBean?): Fragment {
        data?.apply {
            contentType = 1
        }
        return super.createChannelFragment(data)
    }

    override fun getContentMagicIndicator(): MagicIndicator {
        return indicator
    }

    /**
     * Keeps the 20026 header block in line with the channel result. An empty list removes the
     * block but leaves the list visibility unchanged, and a null result changes nothing.
     */
    fun updateChannelHeader(channelResult: ChannelListResult?) {
        channelResult?.let {
            if (!it.list.isNullOrEmpty()) {
                rvBelowCarousel.visibility = View.VISIBLE
                headerListAdapter?.setHeaderData(ChannelHeaderData(20026, it.list))
            } else {
                headerListAdapter?.let {
                    it.removeHeader(20026)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(event: RefreshEvent) {
        // The refresh only runs when this fragment is showing. When it is nested, the parent must
        // also be visible to the user, so hidden copies ignore the event.
        if (viewCreated && isVisible && userVisibleHint) {
            val parent = parentFragment
            if (parent != null && parent.userVisibleHint) {
                appBarLayout.setExpanded(true)
                // autoRefresh goes through the refresh listener set in initWidgets, so this
                // reloads the header data and the current channel page after a 20 ms post.
                refreshLayout.postDelayed({
                    refreshLayout.autoRefresh()
                }, 20)
            } else if (parent == null) {
                appBarLayout.setExpanded(true)
                refreshLayout.postDelayed({
                    refreshLayout.autoRefresh()
                }, 20)
            }
        }
    }

    override fun onChannelPageSelected(position: Int) {
        super.onChannelPageSelected(position)
        floatNews?.let {
            // The advert is shown on the first channel page only, and only while one exists.
            // floatNews is set just before showFloatAdvert, so advertView is initialized whenever
            // this branch runs.
            advertView.visibility = if (position == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Removes in place from the theme's top nav list every non-null item whose tool type is
     * neither "search" nor "logo", then appends a "weather" bean before binding. Null items are
     * skipped and stay in the list.
     */
    override fun bindTitleBar() {
        val appThemes = appTheme.getFootList()
        val footListBean = appThemes[footIndex]
        val nav = footListBean.getTopNav()
        val navList = nav.getNavList()
        navList?.let {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val navItem = iterator.next()
                if (navItem == null) {
                    continue
                }
                val type = navItem.getToolType()
                if (type != "search" && type != "logo") {
                    iterator.remove()
                }
            }
        }
        val bean = NavListBean("weather")
        bean.setIcon("ignore")
        ((navList ?: arrayListOf())).add(bean)
        titleBar.bindNavTopLite(appTheme, footIndex) { view, it ->
            onTopNavClick(view, it)
        }
        titleBar.navImage1.setColorFilter(Color.WHITE)
        titleBar.rightImage1.setColorFilter(Color.WHITE)
        titleBar.middleContainer.setBackgroundResource(R.drawable.shape_nav_top_search_bg_white)
        titleBar.searchBoxImage.setImageResource(R.mipmap.main_icon_search_white)
        titleBar.searchTextView.text = titleBar.context.getString(R.string.input_key_search)
        titleBar.searchTextView.setTextColor(Color.WHITE)
        titleBar.searchBoxImage.setColorFilter(Color.WHITE)
        // A new scan button is created on each bind and appended to the middle container. It
        // starts white to match the expanded header.
        ivScan = ImageView(titleBar.context)
        ivScan.setColorFilter(Color.WHITE)
        ivScan.setOnClickListener { v ->
            ScanResultHandler.actions.startScan(this@MainSHSJFragment)
        }
        IconLoader.loadIcon(ivScan, "icon_home_scan.png")
        ivScan.contentDescription = "扫一扫"
        // A 24dp square with 4dp padding on every side leaves 16dp for the icon, with 8dp of space
        // after it.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.marginEnd = SizeUtils.dp2px(8f)
        layoutParams.width = SizeUtils.dp2px(24f)
        layoutParams.height = SizeUtils.dp2px(24f)
        ivScan.setPadding(SizeUtils.dp2px(4f), SizeUtils.dp2px(4f), SizeUtils.dp2px(4f), SizeUtils.dp2px(4f))
        titleBar.middleContainer.addView(this@MainSHSJFragment.ivScan, layoutParams)
    }

    override fun setupEmptyLayout() {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        // Tapping the empty layout retries the home data request.
        emptyLayout.setOnLayoutClickListener { v -> loadData() }
    }

    override fun createNavigatorAdapter(): CommonNavigatorAdapter {
        // Tabs have no indicator line. Titles are bold 16sp black, and tapping a title jumps to
        // its page without smooth scrolling.
        return object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return channelTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val title = MainChannelTitleView(context)
                title.setTextSize(16f)
                title.setNormalColor(Color.BLACK)
                title.setSelectedColor(if (AppThemeInstance.getInstance().checkAppStatus()) Color.WHITE else selectedTextColor)
                title.text = channelTitles[i]
                title.setNeedBold(true)
                title.setOnClickListener { v -> viewPager.setCurrentItem(i, false) }
                return title
            }
        }
    }


    /**
     * Inflates the advert and pins it to the bottom end of the root container with a 100dp bottom
     * margin. Any previous advert view with the same id is removed first, so at most one is
     * attached.
     */
    private fun showFloatAdvert(popDataBean: PopDataBean) {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_news_advert, null)
        advertView = inflate.findViewById(R.id.cl_advert)
        val ruleIv = inflate.findViewById<ImageView>(R.id.iv_news)
        ImageLoader.loadImage(0, mContext, ruleIv, popDataBean.floatUrl)
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.ALIGN_PARENT_END)
        params.bottomMargin = SizeUtils.dp2px(100f)
        var oldView = rlRootView.findViewById<View>(R.id.cl_advert)
        if (oldView != null) {
            rlRootView.removeView(oldView)
        }
        rlRootView.addView(inflate, params)
        rlRootView.findViewById<View>(R.id.iv_news_close).setOnClickListener {
            // Closing clears floatNews, so later page changes no longer show the advert, and
            // removes the drag touch handling.
            floatNews = null
            advertView.visibility = View.GONE
            advertView.setOnTouchListener(null)
        }
        // A tap that lands while the slide is paused resumes it and clears the flag. Otherwise the
        // tap opens the advert's target.
        DragHelper.setupBottomDraggable(advertView) {
            if (advertAnimating) {
                advertAnimator.resume()
                advertAnimating = false
            } else
                RouteNavigator.openPopData(mContext, popDataBean)
        }
        advertOffsetListener?.let { appBarLayout.removeOnOffsetChangedListener(it) }
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout1, verticalOffset ->
            if (!advertAnimating && abs(verticalOffset) > 0) {
                if (advertView.visibility == View.VISIBLE) {
                    val toX = advertView.right - advertView.left
                    val left = PropertyValuesHolder.ofFloat("translationX", 0f, (toX / 2).toFloat())
                    advertAnimator = ObjectAnimator.ofPropertyValuesHolder(advertView, left).setDuration(500)
                    advertAnimator.repeatMode = ValueAnimator.REVERSE
                    advertAnimator.repeatCount = 1
                    advertAnimator.interpolator = AccelerateDecelerateInterpolator()
                    advertAnimator.start()
                    // The listener is added after start, but it only acts on the repeat, which
                    // comes 500 ms later, so it still catches it.
                    advertAnimator.addListener(AdvertAnimatorListener())
                    this.advertAnimating = true
                }
            }
        }.also { advertOffsetListener = it })
    }

    // Holds the advert half hidden after the first pass; a click on it resumes the animation.
    private class AdvertAnimatorListener : AnimatorListenerAdapter() {
        /**
         * The pause lands at the repeat point, with the view translated by half its width, so the
         * reverse pass waits for a tap.
         */
        override fun onAnimationRepeat(animation: Animator) {
            animation.pause()
        }
    }
}
