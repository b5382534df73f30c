/*
 * Shows one channel as a header with search, location and weather, above a paged set of its
 * sub-channel pages with a tab indicator on top. onLazyLoadResume builds the views and then calls
 * loadChannel, which fetches the channel named by the "url" argument. applyChannelList either
 * picks a sub-channel and calls switchChannel, or shows the channel itself as a single page.
 * switchChannel updates the header and then requests that channel's list. applyChannels rebuilds
 * the channels, channelNames, fragments and tabItems lists in step; the navigator adapter and the
 * page listener index into them by position. Selecting a link-type page opens it elsewhere and
 * later returns the pager to pendingItem.
 */
package com.dravator.basic.main.fragment

import app.adapter.FragmentListPagerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.dravator.basic.common.widget.EmptyLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.DebugLog
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.common.utils.GrayFilterUtils
import com.dravator.basic.common.utils.NightModeManager
import com.dravator.basic.common.utils.ResourceUtils
import com.dravator.basic.common.utils.SpCache
import com.dravator.basic.core.base.BaseBindingFragment
import com.dravator.basic.core.widget.CustomLinePageIndicator
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.model.RefreshMainFootEvent
import com.dravator.basic.dao.model.events.QuXianEvent
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.ChannelListResult
import com.dravator.basic.dao.model.response.config.FootListBean
import com.dravator.basic.dao.model.response.main.WeatherHFData
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.ChannelUtil
import com.dravator.basic.dao.utils.IconLoader
import com.dravator.basic.dao.utils.RxLifecycleUtils
import com.dravator.basic.dao.utils.ShortcutHelper
import com.dravator.basic.main.R
import com.dravator.basic.main.databinding.FragmentGnhQuXianBinding
import com.dravator.basic.main.widget.ChannelTitleView
import com.dravator.basic.main.widget.GnhQuXianDialog
import com.dravator.basic.main.widget.Main2ChannelTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.dialog.CommonDialog
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import net.lucode.hackware.magicindicator.ViewPagerHelper
import location.LocationHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import io.reactivex.Observer
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.main.ui.ChannelPrefs
import app.route.UrlRouter
import io.reactivex.schedulers.Schedulers
import home.ui.CreateShortcutPopup
import tab.ChannelTab
import app.channel.ChannelFragmentFactory
import app.channel.RouteNavigator
import app.channel.StatusBarUtils
import app.channel.UrlUtils
import app.channel.WeatherWidgetHelper

/**
 * Registers the fragment under this ARouter path so it can be built by path lookup rather than by
 * class reference.
 */
@Route(path = "/main/GnhQuXianFragment")
class GnhQuXianFragment : BaseBindingFragment<FragmentGnhQuXianBinding>() {

    /**
     * Set only by applyChannelDetail. onChannelListLoaded compares list results against its id,
     * and the statistics call and the shortcut popup also read it.
     */
    var currentChannel: ChannelBean? = null

    /**
     * Holds the id of the last loaded list result. It is assigned before that result is checked,
     * and the search button passes it along.
     */
    var channelId: String? = ""

    /**
     * While this is empty, applyChannels treats the call as a first launch. It is cleared again
     * once a matching default or fixed channel has been chosen as selectedIndex.
     */
    private var initialAlias: String? = ""

    /**
     * Holds the sibling channels from the top-level bean, replaced on each applyChannelList call.
     * The location dialog offers them, and the location prompt matches address codes against them.
     */
    private val subChannels = ArrayList<ChannelBean>()

    /**
     * Points to the dialog most recently created by the location button, so onDeskSkip can close
     * it if it is still showing.
     */
    var channelDialog: GnhQuXianDialog? = null

    /**
     * Read once when the fragment is built and never reassigned here. The title views take their
     * default tab colours from this snapshot.
     */
    var appTheme = AppThemeInstance.getInstance().getAppTheme()

    /**
     * Splits the "url" argument at underscores and keeps the first part, so "abc_12" gives
     * channelCode "abc". A null bundle or a missing "url" argument gives an empty code.
     */
    override fun initBundle(bundle: Bundle?) {
        // 取 url 参数中第一个 _ 前的部分作为频道 code
        val subAlias = bundle?.getString("url")
        channelCode = subAlias?.split('_')?.firstOrNull() ?: ""
        super.initBundle(bundle)
    }


    /**
     * Read by loadChannel as the code of the channel to fetch.
     */
    private var channelCode = ""

    /**
     * EventBus delivers this on the main thread, which the dialog and view calls below need. A
     * null event, or one without a channel, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeskSkip(event: QuXianEvent?) {
        event ?: return
        event.channelBean ?: return

        // Closes an open location dialog first, so it does not stay on screen over the newly
        // switched channel.
        channelDialog?.takeIf { it.isShowing() }?.let {
            it.dismiss()
        }

        val channelBean = event.channelBean
        switchChannel(channelBean)
    }

    /**
     * initView must run before loadChannel. It creates pagerAdapter, which applyChannels
     * dereferences with !! once the channel data arrives.
     */
    override fun onLazyLoadResume() {
        super.onLazyLoadResume()

        initView()
        loadChannel()
    }

    /**
     * Left at 0, so every navStyle == 0 test below passes and the indicator falls back to
     * getStyleType().
     */
    var navStyle = 0
    private var navigatorAdapter: CommonNavigatorAdapter? = null
    /**
     * Index of the page to select on the next applyChannels call. It is set by the alias match
     * there and reset to 0 once the pages are applied.
     */
    var selectedIndex: Int = 0
    /**
     * Records the last page selected through selectPageAndRecord. Link channels copy it into
     * pendingItem before leaving.
     */
    var pendingIndex: Int = 0
    /**
     * Page the pager returns to after a link channel has opened its target, so the link tab does
     * not stay selected.
     */
    var pendingItem: Int = 0


    var pagerAdapter: FragmentListPagerAdapter? = null

    /**
     * Every page selection, whether by swipe, tap or setCurrentItem, runs the link handling and
     * the statistics in onPageChangedTrack.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageSelected(position: Int) {
            onPageChangedTrack(position)
        }
    }

    /**
     * 再次点击当前已选中的 tab 时，弹出"添加到桌面"
     */
    private fun scrollToPageIfCurrent(index: Int) {
        // Acts only when the tapped tab is already the pager's current page, so a repeat tap opens
        // the shortcut popup. An index past the end of channels is ignored.
        if (index >= this.channels.size || viewBinding.viewPager.currentItem != index) {
            return
        }
        showShortcutPopup(this.channels[index])
    }

    /**
     * Creates the adapter on first use and reuses it afterwards. Because of this,
     * notifyDataSetChanged calls from applyChannels and showEmptyState reach the same adapter that
     * the navigator holds.
     */
    private fun getNavigatorAdapter(): CommonNavigatorAdapter {
        return navigatorAdapter ?: createNavigatorAdapter().also { navigatorAdapter = it }
    }

    /**
     * Position i in channels, channelNames, fragments and tabItems describes the same channel.
     * applyChannels and showEmptyState clear and refill all four together.
     */
    val channels = ArrayList<ChannelBean>()

    val channelNames = ArrayList<String>()

    var fragments = ArrayList<Fragment>()

    var tabItems = ArrayList<ChannelTab>()

    /**
     * Caches logo title views under keys of the form "alias#index". Entries are only ever added,
     * in getTitleView.
     */
    private var titleViewCache = HashMap<String, CommonPagerTitleView>()

    /**
     * Returns null for a single tab, or under the custom theme. With navStyle 0 and getStyleType()
     * fixed at -3, the long condition reduces to false, because -3 != -3 is false, so the result
     * is null here as well.
     */
    private fun createIndicator(): IPagerIndicator? {
        if (this.channelNames.size != 1) {
            if (this.isCustomTheme()) return null
            if (this.navStyle != 0 || this.getStyleType() != 1 && this.getStyleType() != -1 && this.getStyleType() != -2 && this.getStyleType() != -3 && AppFeatureConfig.isShowCategoryIndicators()) {
                val customLinePageIndicator = CustomLinePageIndicator(this.context)
                // The colours are set only after initMagicIndicator has tagged the indicator view.
                if (viewBinding.magicIndicatorContent.tag != null) {
                    // Because white-title mode is off, a white theme gives the theme colour.
                    // Otherwise navStyle 0 also gives the theme colour, and any other navStyle
                    // gives -1.
                    customLinePageIndicator.setColors(
                        if (isWhiteTitleMode()) resources.getColor(R.color.white) else if (AppThemeInstance.getInstance().isWhiteTheme()) AppThemeInstance.getInstance().getThemeColor() else if (this.navStyle == 0) AppThemeInstance.getInstance().getThemeColor() else -1,
                    )
                }
                return customLinePageIndicator
            }
        }
        return null
    }

    /**
     * 初始化指示器
     */
    private fun initMagicIndicator() {
        // The tag has two uses: a non-null tag lets getTitleView apply colours, and its Boolean
        // value is read there as showPoint. It must be set before the navigator requests any title
        // views.
        viewBinding.magicIndicatorContent.tag = true
        val commonNavigator = CommonNavigator(context).also {
            it.adapter = getNavigatorAdapter()
        }
        viewBinding.magicIndicatorContent.navigator = commonNavigator
        // Ties the indicator to the pager, so that swipes move the tabs and the tabs follow page
        // changes.
        ViewPagerHelper.bind(viewBinding.magicIndicatorContent, viewBinding.viewPager)
        // Deferred to a later main-thread pass, so the navigator resyncs with whatever item the
        // pager holds by then.
        viewBinding.magicIndicatorContent.post {
            refreshNavigator(commonNavigator)
        }
    }

    private fun refreshNavigator(navigator: CommonNavigator) {
        // Marks the pager's current item as selected first, then rebuilds the title views so they
        // pick up that selection.
        navigator.onPageSelected(viewBinding.viewPager.currentItem)
        navigator.adapter.notifyDataSetChanged()
    }

    /**
     * 创建导航适配器
     */
    private fun createNavigatorAdapter(): CommonNavigatorAdapter {
        return object : CommonNavigatorAdapter() {
            /**
             * The count comes from channelNames, but getTitleView also indexes channels by the
             * same position. That is why the two lists are always rebuilt together.
             */
            override fun getCount(): Int = channelNames.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                if (channels.isNotEmpty()) {
                    val channel = channels[index]
                    val alias = channel.alias
                    val description = channel.description.orEmpty()
                    val hasDesc = !TextUtils.isEmpty(description)
                    val isLogoMode = description.contains("showlogo")
                    // A channel whose description contains both "showlogo" and "s=1" gets an image
                    // tab from createTitleViewFor instead of text. The view is built once and then
                    // served from titleViewCache.
                    if (hasDesc && isLogoMode && description.contains("s=1")) {
                        // The cache is keyed by alias and position, so a view is reused only at
                        // the index its listeners were bound to.
                        val cachedView = titleViewCache["$alias#$index"] ?: return createTitleViewFor(context, index, channel).also {
                            titleViewCache["$alias#$index"] = it
                        }
                        // An Android View can have only one parent. A cached view still attached
                        // from an earlier navigator rebuild is detached first, so it can be added
                        // again.
                        if (cachedView.parent != null) {
                            (cachedView.parent as ViewGroup).removeView(cachedView)
                        }
                        return cachedView
                    }
                }

                // Text tabs wrap a Main2ChannelTitleView centred in a ConstraintLayout, so extra
                // indicator views can be constrained around the text.
                val channelTitleView = ChannelTitleView(context)
                val contentView = ConstraintLayout(context)
                val titleView = Main2ChannelTitleView(context)
                val contentParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
                contentView.addView(titleView, contentParams)
                channelTitleView.setContentView(contentView)


                // With navStyle 0 and getStyleType() returning -3, only isBottomStyle can be true
                // here, and only when the category-indicator feature flag is on.
                val showCategoryIndicators = AppFeatureConfig.isShowCategoryIndicators()
                val whiteTitleMode = isWhiteTitleMode()
                val isBottomDividerStyle = navStyle == 0 && getStyleType() == 1
                val isDotStyle = navStyle == 0 && getStyleType() == -1 && showCategoryIndicators
                val isRadianStyle = navStyle == 0 && getStyleType() == -2 && showCategoryIndicators
                val isBottomStyle = navStyle == 0 && getStyleType() == -3 && showCategoryIndicators

                // Before initMagicIndicator has tagged the view, no colours or indicators are
                // applied and the title keeps its defaults.
                if (viewBinding.magicIndicatorContent.tag != null) {
                    val themeColor = AppThemeInstance.getInstance().getThemeColor()
                    // The tag was set to true in initMagicIndicator, so showPoint is true whenever
                    // this branch runs.
                    val showPoint = viewBinding.magicIndicatorContent.tag as Boolean
                    val strokeView: View? = if (isDotStyle || isRadianStyle || isBottomStyle) {
                        val indicatorView = when {
                            isDotStyle -> {
                                View(context).apply {
                                    if (AppThemeInstance.getInstance().getThemeIndex() == 0) setBackgroundResource(R.drawable.shape_channel_indicator_point_blue)
                                    else setBackgroundResource(R.drawable.shape_channel_indicator_point_red)
                                }
                            }
                            isRadianStyle -> {
                                ImageView(context).apply {
                                    setImageResource(R.drawable.ic_channel_indicator_radian)
                                }
                            }
                            else -> {
                                ImageView(context).apply {
                                    setImageResource(R.drawable.ic_channel_indicator_bottom_gnh)
                                }
                            }
                        }
                        // The fixed id lets TitleStyleListener find this view and show it when the
                        // tab is selected. INVISIBLE keeps its layout space, so the text does not
                        // shift.
                        indicatorView.id = R.id.circle
                        indicatorView.visibility = View.INVISIBLE
                        // 底部样式放在文字下方居中，其余样式为文字右上角的小圆点
                        val indicatorParams = if (isBottomStyle) {
                            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                                topToBottom = R.id.channelNameTv
                                leftToLeft = R.id.channelNameTv
                                rightToRight = R.id.channelNameTv
                                topMargin = SizeUtils.dp2px(2f)
                            }
                        } else {
                            ConstraintLayout.LayoutParams(SizeUtils.dp2px(8f), SizeUtils.dp2px(8f)).apply {
                                rightToRight = R.id.channelNameTv
                                topToTop = R.id.channelNameTv
                                rightMargin = SizeUtils.dp2px(2f)
                            }
                        }
                        // The id must be set so the indicator's constraints, which reference
                        // channelNameTv, resolve against this text view.
                        titleView.id = R.id.channelNameTv
                        contentView.addView(indicatorView, indicatorParams)
                        // The normal colour is set twice. The later call wins, so unselected text
                        // uses black_60 and selected text uses black.
                        titleView.setNormalColor(resources.getColor(R.color.color_80))
                        titleView.setSelectedColor(resources.getColor(R.color.black))
                        titleView.setNormalColor(resources.getColor(R.color.black_60))
                        indicatorView
                    } else {
                        if (showPoint) {
                            if (NightModeManager.getInstance().isNightMode) {
                                titleView.setNormalColor(resources.getColor(R.color.color_99))
                                titleView.setSelectedColor(resources.getColor(R.color.color_dd))
                            } else {
                                if (isBottomDividerStyle) {
                                    titleView.setNormalColor(resources.getColor(R.color.theme_first_text_color))
                                    titleView.setSelectedColor(themeColor)
                                } else {
                                    val defaultColor = appTheme.style.channelNav.defaultColor
                                    titleView.setNormalColor(ResourceUtils.parseColor(defaultColor))
                                    titleView.setSelectedColor(themeColor)
                                }
                            }
                        } else {
                            // Without point mode, the colour depends on the app status check.
                            // Otherwise the top-nav colour from the theme is used for white
                            // themes, and white for all other themes.
                            val normalColor = if (AppThemeInstance.getInstance().checkAppStatus()) {
                                "#474747"
                            } else {
                                if (AppThemeInstance.getInstance().isWhiteTheme()) appTheme.style.topNav.defaultColor else "#ffffff"
                            }
                            // The custom theme overrides both colours: 80% white when normal, and
                            // white when selected.
                            val normalColorInt = if (isCustomTheme()) ContextCompat.getColor(context, R.color.white_p80) else ResourceUtils.parseColor(normalColor)
                            val selectedColorInt = if (!isCustomTheme() && AppThemeInstance.getInstance().isWhiteTheme()) themeColor else ContextCompat.getColor(context, R.color.white)
                            titleView.setNormalColor(normalColorInt)
                            titleView.setSelectedColor(selectedColorInt)
                        }
                        null
                    }

                    // In divider style, every tab except the last gets a divider drawable on its
                    // right, separated by 11 dp of padding. Only the last tab adds 11 dp right
                    // padding, so with three tabs, tabs 0 and 1 carry dividers.
                    if (isBottomDividerStyle) {
                        val isLast = index == channelNames.size - 1
                        if (!isLast) {
                            val divider = if (whiteTitleMode) {
                                ContextCompat.getDrawable(context, R.drawable.shape_divider_white_10_1)
                            } else {
                                ContextCompat.getDrawable(context, R.drawable.shape_divider_gray_10_1)
                            }
                            if (divider != null) {
                                divider.setBounds(0, 0, divider.minimumWidth, divider.minimumHeight)
                                titleView.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 11f).toInt())
                                titleView.setCompoundDrawables(null, null, divider, null)
                            }
                        }
                        titleView.setPadding(DensityUtils.dpToPx(context, 11f).toInt(), 0, if (isLast) DensityUtils.dpToPx(context, 11f).toInt() else 0, 0)
                    }

                    // isWhiteTitleMode() is fixed at false, so the else branch runs and any
                    // ImageView indicator gets setColorFilter(0).
                    if (whiteTitleMode) {
                        titleView.setNormalColor(resources.getColor(R.color.white_p80))
                        titleView.setSelectedColor(resources.getColor(R.color.white))
                        if (strokeView is ImageView) strokeView.setColorFilter(Color.WHITE)
                    } else {
                        if (strokeView is ImageView) strokeView.setColorFilter(0)
                    }
                }

                titleView.setText(channelNames[index])
                titleView.setNeedBold(isBoldTitle())
                // The tap selects the page without animation. That still fires pageChangeListener,
                // which handles link channels and statistics.
                titleView.setOnClickListener {
                    viewBinding.viewPager.setCurrentItem(index, false)
                }

                // These aliases get a location icon drawn to the right of the tab text.
                if (channels.isNotEmpty()) {
                    val alias = channels[index].alias
                    when {
                        alias?.contains("local_anqing") == true -> {
                            titleView.setDrawableRight(R.drawable.ic_qiqu_location)
                        }

                        alias == "local_eerduosi" || alias == "local_zhizhiguiyang" || alias == "local_wulanchabu" -> {
                            titleView.setDrawableRight(R.drawable.ic_qiqu_location)
                        }
                    }
                }

                // The listener bolds the selected tab and shows its indicator view; the default
                // tab look is not used for these two effects.
                channelTitleView.setOnPagerTitleChangeListener(TitleStyleListener(titleView, isDotStyle, isRadianStyle, isBottomStyle, contentView))
                // Taps on the title go through scrollToPageIfCurrent, which reacts only when this
                // index is already current.
                channelTitleView.setOnInterceptClickListener { scrollToPageIfCurrent(index) }
                return channelTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return createIndicator()
            }
        }
    }

    /**
     * Lays out the header, then sets up the pager, then the indicator. The indicator is built last
     * because initMagicIndicator binds to the pager that initViewPager configured.
     */
    private fun initView() {
        viewBinding.viewTopBg.background = GradientDrawable().apply {
            // A two-stop gradient of one colour whose alpha falls to zero, tinting the top of the
            // screen.
            setColors(intArrayOf(0x33F34E42, 0x00F34E42))
        }
        // Pushes the header container below the status bar, plus 10 dp.
        val startTop = StatusBarUtils.getStatusBarHeight(context) + DensityUtils.dpToPx(10f).toInt()
        (viewBinding.clContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin = startTop

        viewBinding.tvSearch.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.theme_big_bg_color))
            cornerRadius = DensityUtils.dpToPx(16f).toFloat()
        }

        // Search is opened as a "news" tool scoped to the last loaded channelId.
        viewBinding.tvSearch.onClick {
            val footListBean = FootListBean().apply {
                channelId = this@GnhQuXianFragment.channelId
                toolType = "news"
            }
            RouteNavigator.openSearchFromFoot(footListBean, 1, true)
        }


        viewBinding.tvLocation.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(context, R.color.white))
            cornerRadius = DensityUtils.dpToPx(16f).toFloat()
        }

        viewBinding.tvLocation.onClick {
            // Each tap builds a new dialog over the current channel and subChannels. A pick is
            // saved through ChannelPrefs and then applied with switchChannel.
            channelDialog = GnhQuXianDialog(currentChannel?.id.orEmpty(), currentChannel, subChannels, object : GnhQuXianDialog.OnChannelSelectedListener {

                override fun onChannelSelected(channel: ChannelBean) {
                    ChannelPrefs.saveQuxianChannel(requireContext(), channel)
                    switchChannel(channel)
                }
            })

            // When the dialog is dismissed, the gray filters are reapplied to the dialog window if
            // it is still present.
            channelDialog?.setOnDismissListener {
                channelDialog?.dialog?.let {
                    GrayFilterUtils.getInstance().grayWindowIfEnabled(it.window)
                    GrayFilterUtils.getInstance().grayWindowIfPopupEnabled(it.window)
                }
            }

            channelDialog?.show(childFragmentManager)
        }

        initViewPager()
        initMagicIndicator()
    }

    private fun initViewPager() {
        pagerAdapter = FragmentListPagerAdapter(childFragmentManager)
        viewBinding.viewPager.adapter = pagerAdapter
        // Keeps up to 10 pages on each side of the current one alive, so switching between
        // sub-channel tabs does not recreate their fragments.
        viewBinding.viewPager.offscreenPageLimit = 10
        viewBinding.viewPager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * 顶栏文字是否加粗
     */
    private fun isBoldTitle(): Boolean = true

    /** 顶栏文字是否白色。 */
    private fun isWhiteTitleMode(): Boolean = false

    /**
     * The "custom theme" tested by the title and indicator code is the theme's second dark mode.
     */
    private fun isCustomTheme(): Boolean = AppThemeInstance.getInstance().isDarkModeTwo()

    /**
     * 把频道列表用于渲染指示器和 fragment。
     */
    private fun applyChannels(channels: MutableList<ChannelBean>) {
        // All four parallel lists are emptied first, so the navigator and the pager never see a
        // mix of old and new channels.
        this.channels.clear()
        channelNames.clear()
        this.fragments.clear()
        this.tabItems.clear()

        // 固定频道 (isFixed==1) 提到最前面
        val reorderedChannels = ArrayList<ChannelBean?>()
        // Fixed channels are inserted in order at the front, and all other channels are appended.
        // For example [A, B(fixed), C, D(fixed)] becomes [B, D, A, C].
        var fixedIndex = 0
        for (channel in channels) {
            if (channel.isFixed == 1) {
                reorderedChannels.add(fixedIndex++, channel)
            } else {
                reorderedChannels.add(channel)
            }
        }

        // Evaluated once before the loop, so clearing initialAlias inside the loop does not change
        // it for this call.
        val isFirstLaunch = TextUtils.isEmpty(initialAlias)

        // Each kept channel takes its reordered position as index, except that a channel with an
        // empty alias is forced to index 0. Null entries are skipped.
        for (size in 0 until reorderedChannels.size) {
            val channel = reorderedChannels[size]
            if (channel != null) {
                channel.index = size
                if (TextUtils.equals(channel.alias, "")) {
                    channel.index = 0
                    if (isFirstLaunch) {
                        initialAlias = channel.alias
                    }
                }

                this.channels.add(channel)
                // The first channel whose alias matches initialAlias and that is a default
                // sub-channel or fixed becomes the selection. Clearing initialAlias stops any
                // later match.
                if (!TextUtils.isEmpty(initialAlias) && initialAlias == channel.alias && (channel.isDefaultSub == 1 || channel.isFixed == 1)) {
                    selectedIndex = size
                    initialAlias = ""
                }
            }
        }

        // The first channel's index is then overwritten with -1, whatever the loop assigned to it.
        if (this.channels.isNotEmpty()) {
            this.channels[0].index = -1
        }

        for (channel in this.channels) {
            channelNames.add(channel.name)
            fragments.add(createFragment(channel))
            tabItems.add(ChannelTab("outlink", channel.name, channel.id))
        }

        // With no pages, the pager is hidden, the empty view shows error type 9, and the indicator
        // is refreshed to zero tabs.
        if (fragments.isEmpty()) {
            viewBinding.viewPager.visibility = View.GONE
            viewBinding.emptyView.setErrorType(9)
            getNavigatorAdapter().notifyDataSetChanged()
        } else {
            if (isFirstLaunch) {
                // Writes the pager's internal current item before setFragments, so the pager
                // already points at selectedIndex when the new fragments are handed over.
                forceCurrentItem(selectedIndex)//mCurItem
            }

            // The !! requires that initViewPager has run; onLazyLoadResume guarantees this by
            // calling initView first.
            pagerAdapter!!.setFragments(fragments)

            if (isFirstLaunch) {
                // Selecting through selectPageAndRecord also stores pendingIndex. A link channel
                // then knows which page to return to.
                selectPageAndRecord(selectedIndex)
                getNavigatorAdapter().notifyDataSetChanged()
                if (viewBinding.magicIndicatorContent.navigator != null) {
                    viewBinding.magicIndicatorContent.navigator.onPageSelected(selectedIndex)
                }
            } else {
                viewBinding.viewPager.setCurrentItem(selectedIndex, false)
            }
            selectedIndex = 0
        }
    }

    /**
     * Opens the URL through the router. When the target is reached, the pager returns to
     * pendingItem after the usual delay.
     */
    private fun openLink(url: String) {
        RouteNavigator.openUrlWithCallback(context, url, object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {
                scrollToPendingItemDelayed()
            }
        })
    }

    /**
     * Runs on every page selection. Out-of-range indexes are ignored. Only the flycard alias and
     * link channels whose URL carries one of three markers do anything; other link URLs and
     * ordinary channels fall through with no action.
     */
    private fun handleChannelClick(index: Int) {
        if (channels.isEmpty())
            return
        if (index < 0 || index >= channels.size)
            return
        val channel = channels[index]
        if (channel.alias == "flycard") {
            // Each branch copies pendingIndex into pendingItem before leaving, so the delayed
            // scroll returns to the last page recorded by selectPageAndRecord.
            pendingItem = pendingIndex
            RouteNavigator.openChannel(context, channel)
            scrollToPendingItemDelayed()
            return
        }
        if (channel.channelType == 5 || channel.sourceType == "link") {
            // A link channel with a null or empty linkUrl is left as an ordinary page.
            val linkUrl = channel.linkUrl.takeIf { it.isNullOrEmpty().not() } ?: return
            if (linkUrl.contains("xhOpenNewWindow=1")) {
                pendingItem = pendingIndex
                openLink(linkUrl)
                return
            }

            if (linkUrl.startsWith("innerModule:")) {
                pendingItem = pendingIndex
                UrlRouter.openInnerModule(context, linkUrl)
                scrollToPendingItemDelayed()
                return
            }

            if (linkUrl.contains("_xhOutLink=xh")) {
                pendingItem = pendingIndex
                // If openOutLink returns false, the URL falls back to openLink, which scrolls back
                // only when its navigation arrives.
                if (UrlRouter.openOutLink(context, linkUrl, null)) {
                    scrollToPendingItemDelayed()
                } else {
                    openLink(linkUrl)
                }
                return
            }
        }


    }

    private fun onPageChangedTrack(index: Int) {
        handleChannelClick(index)
        // Statistics are recorded only for an index inside channelNames. channels is read at the
        // same index because both lists are filled together.
        if (this.channelNames.isNotEmpty() && index < this.channelNames.size) {
            val title = this.channelNames[index]
            val params = HashMap<String, String>()
            params["channel_name"] = title
            AppStatisticUtils.getInstance().trackChannelView(params)
            val channelBean = this.channels[index]
            AppStatisticUtils.getInstance().trackStatus(currentChannel?.name.orEmpty(), title, "${channelBean.channelType}${channelBean.id}")
        }
    }

    /**
     * Hides the pager, shows error type 9 and empties all four parallel lists, then refreshes the
     * indicator so it drops its tabs.
     */
    fun showEmptyState() {
        viewBinding.viewPager.visibility = View.GONE
        viewBinding.emptyView.setErrorType(9)
        channels.clear()
        channelNames.clear()
        fragments.clear()
        tabItems.clear()
        getNavigatorAdapter().notifyDataSetChanged()
    }

    /**
     * Runs with the list result for bean. Any result first restores the pager and hides the empty
     * view, and then one of three branches decides what is shown.
     */
    fun onChannelListLoaded(result: ChannelListResult, bean: ChannelBean) {
        viewBinding.viewPager.visibility = View.VISIBLE
        viewBinding.emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT)
        channelId = result.id
        // A missing list or isShowSub == 0 shows bean alone as a single page and hides the tab
        // indicator.
        if (result.list.isNullOrEmpty() || result.isShowSub == 0) {
            viewBinding.magicIndicatorContent.visibility = View.GONE
            applyChannels(listOf(bean) as MutableList<ChannelBean>)
        } else if (TextUtils.equals(result.id, currentChannel?.id.orEmpty())) {
            viewBinding.magicIndicatorContent.visibility = View.VISIBLE
            applyChannels(result.list)
        } else {
            showEmptyState()
        }
    }

    private fun selectPageAndRecord(index: Int) {
        viewBinding.viewPager.setCurrentItem(index, false)
        // Records the selection so that link channels can later return to it.
        pendingIndex = index
    }

    /**
     * 通过反射直接写入 [ViewPager] 的 mCurItem。
     * 反射失败时只打印异常。
     */
    private fun forceCurrentItem(index: Int) {
        try {
            // Setting the field through reflection changes the value without calling any ViewPager
            // method, so no scroll happens and no page listener fires.
            val field = ViewPager::class.java.getDeclaredField("mCurItem")
            field.isAccessible = true
            field.setInt(viewBinding.viewPager, index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for location once, and skips the request if a denial was stored earlier. A located
     * address code is compared with each sub-channel's code, and a switch is offered on a match.
     */
    private fun requestLocationPermission() {
        val denied = SpCache.getBooleanWithDefault(context, "KEY_LOCAL_PERMISSION_DENIED", false)

        if (denied) {
            return
        }
        LocationHelper.requestLocationAndPermissions(activity, "", "用于提供精确的新闻资讯内容") { longitude, latitude, addressInfo ->
            if (longitude == 0.0 && latitude == 0.0 && addressInfo == null) {
                SpCache.putBoolean2(context, "KEY_LOCAL_PERMISSION_DENIED", true)
            } else {
                addressInfo ?: return@requestLocationAndPermissions
                val addrCode = addressInfo.addressCode
                if (TextUtils.isEmpty(addrCode)) return@requestLocationAndPermissions else {
                    val newAddrCode = trimAddressCode(addrCode)

                    for (channel in subChannels) {
                        val addCode = trimAddressCode(getAddressCode(channel))

                        // A prompt is raised for every sub-channel whose trimmed code equals the
                        // located one, but only when the current channel's code differs. Being
                        // already in the right place causes no prompt.
                        if (TextUtils.equals(newAddrCode, addCode) && !TextUtils.equals(newAddrCode, trimAddressCode(getAddressCode(currentChannel)))) {
                            CommonDialog.CommonDialogBuilder(activity)
                                .setMessage(String.format("当前定位%s，是否切换？", channel.name))
                                .setContentSize(18)
                                .setPadding(40, 40, 40, 40)
                                .setConfirmText("切换")
                                .setListener(object : CommonDialog.DialogActionListener {
                                    override fun onConfirm() {
                                        ChannelPrefs.saveQuxianChannel(requireContext(), channel)
                                        switchChannel(channel)
                                    }

                                    override fun onCancel() {}

                                    override fun onInput(inputText: String?) {}
                                })
                                .build()
                                .show()
                        }
                    }

                }
            }
        }
    }

    /**
     * When the city-level flag is on, a code is cut to its first four characters. For example
     * "110105" becomes "1101", while "12" stays "12". A null code gives "".
     */
    private fun trimAddressCode(code: String?): String {
        val addressCode = code ?: return ""
        return if (AppFeatureConfig.isAdCodeUseCityLevel() && addressCode.length >= 4) {
            addressCode.take(4)
        } else {
            addressCode
        }
    }

    /**
     * The shortcut is created for the tapped channel together with currentChannel. Nothing is
     * created while currentChannel is null.
     */
    private fun showShortcutPopup(channel: ChannelBean?) {
        val popup = CreateShortcutPopup(getContext())
        popup.setListener {
            currentChannel?.let { s ->
                ShortcutHelper.createShortCut(
                    requireActivity(),
                    channel,
                    s,
                )
            }
        }

        popup.showAt(viewBinding.magicIndicatorContent)
    }

    /**
     * Splits the description at "_" and walks back from the end to the last non-empty part, then
     * returns part 0. For example "a_b_c" gives "a" and "_123" gives "". Descriptions like "_"
     * with only empty parts throw inside the try, are logged, and give "".
     */
    private fun getAddressCode(channel: ChannelBean?): String {
        if (channel == null) {
            return ""
        }
        try {
            val description = channel.description
            val isDelimiterPresent = !StringUtils.isEmpty(description) && description!!.contains("_")
            return if (isDelimiterPresent) {
                val parts = description.split(Regex("_"))
                if (parts.isNotEmpty()) {
                    val limit = parts.size
                    val subList = parts.listIterator(limit)
                    while (subList.hasPrevious()) {
                        if (!(subList.previous().isEmpty())) {
                            return parts.take(subList.nextIndex() + 1)[0]
                        }
                    }
                }
                return emptyList<String>()[0]
            } else ""
        } catch (tag: Exception) {
            DebugLog.error("getAddressCodeByChannel", Log.getStackTraceString(tag))
        }
        return ""
    }

    private fun createFragment(channel: ChannelBean?): Fragment {
        return ChannelFragmentFactory.createFragment(context, channel)
    }

    /**
     * 为带logo的频道创建标题视图（单个logo）。
     */
    private fun createTitleViewFor(context: Context, index: Int, channel: ChannelBean): CommonPagerTitleView {
        val imageUrl = channel.thumb
        val iconUrl = channel.logoTwo
        val titleView = ChannelTitleView(context).also { v ->
            val innerLogoView = ImageView(context)
            innerLogoView.adjustViewBounds = true
            val defaultWidth = SizeUtils.dp2px(62f)
            val defaultHeight = SizeUtils.dp2px(32f)
            var width = defaultWidth
            var height = defaultHeight
            val params = UrlUtils.parseQueryParams(channel.description, "w", "h")
            val w = UrlUtils.getIntParam(params, "w", 0)
            val h = UrlUtils.getIntParam(params, "h", 0)
            // 描述中带有有效宽高时才替换默认尺寸
            if (w > 0 && h > 0) {
                width = SizeUtils.dp2px(w.toFloat())
                height = SizeUtils.dp2px(h.toFloat())
            }
            val layoutParams = FrameLayout.LayoutParams(width, height)
            layoutParams.gravity = Gravity.CENTER
            v.setContentView(innerLogoView, layoutParams)
            innerLogoView.setOnClickListener { viewBinding.viewPager.setCurrentItem(index, false) }
            // The unselected image is thumb. TitleImageListener switches to logoTwo while the tab
            // is selected.
            Glide.with(context).load(imageUrl).into(innerLogoView)
            v.setOnPagerTitleChangeListener(TitleImageListener(context, iconUrl, innerLogoView, imageUrl))
            v.setOnInterceptClickListener {
                scrollToPageIfCurrent(index)
            }
        }
        return titleView
    }

    /**
     * Swaps the logo between iconUrl when selected and imageUrl when deselected. Scroll progress
     * is ignored, so the swap happens only at selection changes.
     */
    class TitleImageListener(private val context: Context, private val iconUrl: String?, private val innerLogoView: ImageView, private val imageUrl: String?) : CommonPagerTitleView.OnPagerTitleChangeListener {
        override fun onSelected(index: Int, totalCount: Int) {
            Glide.with(context).load(iconUrl).into(innerLogoView)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            Glide.with(context).load(imageUrl).into(innerLogoView)
        }

        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

        }

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        }

    }

    private fun scrollToPendingItem() {
        viewBinding.viewPager.setCurrentItem(pendingItem, false)
    }

    /**
     * The 500 ms delay gives the opened page time to appear before the pager moves back to
     * pendingItem.
     */
    private fun scrollToPendingItemDelayed() {
        viewBinding.viewPager.postDelayed({ scrollToPendingItem() }, 500)
    }

    /**
     * The style is fixed at -3. Together with navStyle 0, this makes the bottom-image indicator
     * the only style the title views can build.
     */
    fun getStyleType(): Int = -3


    /**
     * Replaces subChannels with bean's list. When sub-channels exist and are meant to be shown,
     * the one whose id equals the stored id is opened, or the first one if there is no match.
     * Otherwise bean itself is shown as a single page.
     */
    fun applyChannelList(bean: ChannelBean) {

        subChannels.clear()
        subChannels.addAll(bean.list)

        if (subChannels.isNotEmpty() && bean.isShowSub != 0) {
            val string: String? = SpCache.getString(context, "KEY_GNH_QUXIAN_CHANNEL_ID")
            if (string?.isNotEmpty() == true) {
                var found = false
                // The loop does not stop at a match, so each sub-channel with the stored id
                // triggers its own switchChannel.
                for (channel in subChannels) {
                    if (channel.id == string) {
                        switchChannel(channel)
                        found = true
                    }
                }

                // The location prompt is scheduled only when no stored sub-channel was found, 500
                // ms later so it runs after the switch.
                if (!found) {
                    switchChannel(subChannels[0])
                    viewBinding.viewPager.postDelayed({ requestLocationPermission() }, 500)
                }
            } else {
                val firstChannel = subChannels[0]
                switchChannel(firstChannel)
                viewBinding.viewPager.postDelayed({ requestLocationPermission() }, 500)
            }
        } else {
            // In the single-page case no list request is made. The header is updated directly and
            // bean becomes the only page.
            viewBinding.emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT)
            viewBinding.magicIndicatorContent.visibility = View.GONE
            viewBinding.viewPager.visibility = View.VISIBLE
            applyChannelDetail(bean)
            applyChannels(listOf(bean) as MutableList<ChannelBean>)
        }
    }

    /**
     * Renames every theme footer entry whose outLinkCode contains the quxian marker to this
     * channel's name, then posts RefreshMainFootEvent so the footer redraws. It also records
     * currentChannel and shows the channel's weather.
     */
    fun applyChannelDetail(channel: ChannelBean) {
        val footList = AppThemeInstance.getInstance().getAppTheme().footList
        if (footList != null && footList.isNotEmpty()) {
            for (foot in footList) {
                if (!TextUtils.isEmpty(foot.outLinkCode) && foot.outLinkCode.contains("innerPage:alias-quxian")) {
                    foot.name = channel.name
                }
            }
        }
        EventBus.getDefault().post(RefreshMainFootEvent())
        currentChannel = channel
        viewBinding.tvLocation.text = channel.name
        viewBinding.tvWeatherLocation.text = channel.name

        val addressCode = WeatherWidgetHelper.getDescriptionSuffix(channel)

        if (!TextUtils.isEmpty(addressCode)) {
            WeatherWidgetHelper.fetchWeather(addressCode, object : WeatherWidgetHelper.WeatherCallback {
                override fun onWeatherData(weather: WeatherHFData?) {
                    // The weather block is shown only when the response has a current-conditions
                    // part; otherwise it is hidden but keeps its space.
                    weather?.takeIf { it.now != null }?.let { weatherData ->
                        val weatherNow = weatherData.now

                        IconLoader.load(viewBinding.ivWeather, "${AppFeatureConfig.getWeatherIcon(weatherNow.text)}.png")

                        viewBinding.tvWeather.text = getString(R.string.temp_format, weatherNow.temp)
                        viewBinding.clContainer.visibility = View.VISIBLE
                    } ?: run {
                        viewBinding.clContainer.visibility = View.INVISIBLE
                    }
                }
            })

        } else {
            // Without a description suffix there is no code to query, so the weather block stays
            // hidden.
            viewBinding.clContainer.visibility = View.INVISIBLE
        }

    }

    /**
     * Asks for this channel's list, using the cache where available. A null result is replaced by
     * an empty ChannelListResult, so onChannelListLoaded always runs for the request.
     */
    fun requestChannelList(channel: ChannelBean) {
        val channelListParams = ChannelListParams()
        channelListParams.code = channel.alias
        channelListParams.jsonPath = channel.channelInfoJsonPath
        channelListParams.longCode = channel.longCode
        channelListParams.useCache = true

        ChannelUtil.loadChannelList(context, channelListParams) { channelListResult ->
            onChannelListLoaded(channelListResult ?: ChannelListResult(), channel)
        }
    }

    /**
     * Fetches the channel for channelCode on the IO scheduler and handles it on the main thread,
     * tied to this fragment's lifecycle. Any error empties the pages.
     */
    fun loadChannel() {
        ChannelUtil.fetchChannelInfo(channelCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindViewOrFragmentLifecycle(null, this))
            .subscribe(object : Observer<ChannelBean> {
                override fun onNext(channel: ChannelBean) {
                    applyChannelList(channel)
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    showEmptyState()
                }

                override fun onSubscribe(d: Disposable) {}
            })
    }


    /**
     * applyChannelDetail must run first. It sets currentChannel, whose id onChannelListLoaded
     * compares against when the list requested next arrives.
     */
    fun switchChannel(channel: ChannelBean) {
        applyChannelDetail(channel)
        requestChannelList(channel)
    }


    /**
     * Styles a text tab on selection changes: bold text while selected, 18 sp in both states, and
     * the R.id.circle indicator shown only while selected when one of the three indicator styles
     * was built.
     */
    internal class TitleStyleListener(
        private val view: Main2ChannelTitleView,
        private val isPoint: Boolean,
        private val isRadian: Boolean,
        private val isBottom: Boolean,
        private val layout: ConstraintLayout,
    ) : CommonPagerTitleView.OnPagerTitleChangeListener {

        override fun onSelected(index: Int, totalCount: Int) {
            view.onSelected(index, totalCount)
            view.paint.isFakeBoldText = true
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            if (isPoint || isRadian || isBottom) {
                layout.findViewById<View>(R.id.circle)?.visibility = View.VISIBLE
            }
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            view.onDeselected(index, totalCount)
            view.paint.isFakeBoldText = false
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            if (isPoint || isRadian || isBottom) {
                layout.findViewById<View>(R.id.circle)?.visibility = View.INVISIBLE
            }
        }

        /**
         * Scroll progress is passed through to the title view unchanged.
         */
        override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
            view.onLeave(index, totalCount, leavePercent, leftToRight)
        }

        override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
            view.onEnter(index, totalCount, enterPercent, leftToRight)
        }

    }

}
