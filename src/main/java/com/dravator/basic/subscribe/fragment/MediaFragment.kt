/*
 * Builds a media subscription screen with three parts: a horizontal row of recommended or group
 * media accounts, an optional horizontal row of media groups, and a tabbed pager. The pager always
 * has a "latest" page and a "subscribed" page, and can add child-channel pages after them. ARouter
 * fills the channel and type, and onCreate splits the channel alias into a request code and a
 * label flag. On lazy resume, loadData creates the presenter; for channels that show sub-channels
 * it fetches the child channel list first, and then initViews wires the lists, pager and
 * pull-to-refresh, whose requests come back through the wrapper's View callbacks. EventBus events
 * end refreshes, trigger auto-refresh and update the subscribe badge, and the app bar offset
 * decides when playing video is released off Wi-Fi.
 */
package com.dravator.basic.subscribe.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapter.FragmentTitlePagerAdapter
import app.channel.ChannelFragmentFactory
import app.channel.RouteNavigator
import app.state.UserManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseFragment2
import com.dravator.basic.dao.model.events.RefreshEvent
import com.dravator.basic.dao.model.events.RefreshOrMoreEvent
import com.dravator.basic.dao.model.params.main.ChannelListParams
import com.dravator.basic.dao.model.params.subscribe.GetGroupListByCodeParams
import com.dravator.basic.dao.model.params.subscribe.MediaItemListParams
import com.dravator.basic.dao.model.response.ChannelBean
import com.dravator.basic.dao.model.response.ChannelListResult
import com.dravator.basic.dao.model.response.subscribe.MediaGroupListResult
import com.dravator.basic.dao.model.response.subscribe.SubscribeBean
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult
import com.dravator.basic.dao.presenter.subscribe.SubscribeRecommendListPresenter
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.CurrentValueHolder
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.dao.wrapper.subscribe.SubscribeRecommendListWrapper
import com.dravator.basic.subscribe.R
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import network.ConnectivityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.player.VideoPlayerManager
import subscribe.MediaClassifyAdapter
import subscribe.MediaRecommendAdapter
import navigator.TitleNavigatorAdapter

@Route(path = "/subscribe/mediaFragment")
class MediaFragment : BaseFragment2(), SubscribeRecommendListWrapper.View, AppBarLayout.OnOffsetChangedListener {
    /**
     * Stays null until initIndicator runs; the subscribe-count event handler checks for null
     * before updating the badge.
     */
    private var titleNavigatorAdapter: TitleNavigatorAdapter? = null
    @Autowired(name = "type")
    @JvmField
    var channelType = 0 //频道类型

    @Autowired(name = "channel")
    @JvmField
    var mChannel: ChannelBean? = null
    /**
     * These lateinit views are assigned in bindViews from onCreateView, so any use before the view
     * exists throws.
     */
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var magicIndicator: MagicIndicator
    private lateinit var viewPager: ViewPager
    private lateinit var appBarLayout: AppBarLayout

    private lateinit var recommendRecycler: RecyclerView
    private lateinit var moreIcon: ImageView
    private lateinit var moreText: TextView
    private lateinit var moreSubscribeLayout: LinearLayout
    private lateinit var rootLayout: LinearLayout
    private lateinit var emptyLayout: EmptyLayout
    /**
     * Created in initMoreButton; handleError uses whether it is initialized to tell if initViews
     * has run yet.
     */
    private lateinit var recommendAdapter: MediaRecommendAdapter

    private lateinit var groupAdapter: MediaClassifyAdapter
    private lateinit var classificationRecycler: RecyclerView

    /**
     * Lets onOffsetChanged release videos once per pass past the collapse threshold instead of on
     * every offset callback.
     */
    private var canAutoPlay = true

    /**
     * fragments and titles are parallel lists: title i labels page i. Both are rebuilt together in
     * setupPages, and currentPage indexes into fragments.
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private var presenter: SubscribeRecommendListWrapper.Presenter? = null
    private var currentPage = 0
    /**
     * Stays null unless a channel-list result with a list arrives; null or empty means only the
     * two fixed pages are built.
     */
    private var childChannels: List<ChannelBean>? = null

    private fun bindViews(root: View) {
        refreshLayout = root.findViewById(R.id.refreshLayout)
        magicIndicator = root.findViewById(R.id.media_indicator)
        viewPager = root.findViewById(R.id.news_viewPager)
        appBarLayout = root.findViewById(R.id.app_bar)
        recommendRecycler = root.findViewById(R.id.recycler_recommend)
        moreIcon = root.findViewById(R.id.iv_img)
        moreText = root.findViewById(R.id.tv_name)
        moreSubscribeLayout = root.findViewById(R.id.ll_yw_more_subscribe)
        rootLayout = root.findViewById(R.id.ll_root)
        emptyLayout = root.findViewById(R.id.empty_view)
        classificationRecycler = root.findViewById(R.id.rv_media_classification)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens before the alias is read, because mChannel is only set by ARouter.
        ARouter.getInstance().inject(this)
        mChannel?.let { channel ->
            channelAlias = channel.alias
            // Only media-category aliases are split; any other alias is kept whole in
            // channelAlias, and showLabel stays false.
            if (AppFeatureConfig.isMediaCategoryCode(channel.alias)) {
                // 别名中 "&" 之后为附加参数，例如 showLabel=1
                if (mChannel!!.alias.contains("&")) {
                    // Only the first two pieces are read, and text after a second "&" is dropped.
                    // The bean is shared with the channel list and kept as it is; this fragment's
                    // channel and media requests send only the part before "&".
                    val aliasParts = mChannel!!.alias.split("&")
                    channelAlias = aliasParts[0]
                    // Example: the alias "abc&showLabel=1" gives channelAlias "abc" and showLabel
                    // true, while "abc&x=2" gives "abc" and false.
                    showLabel = aliasParts[1].contains("showLabel=1")
                }
            }
        }
    }

    override fun setPresenter(presenter: SubscribeRecommendListWrapper.Presenter) {
        this.presenter = presenter
    }

    /**
     * The two fixed pages come first, so index 0 is latest and index 1 is subscribed; child
     * channels follow in list order. For example, 3 child channels give 5 titles and 5 fragments.
     */
    private fun setupPages() {
        titles.clear()
        titles.add(getString(R.string.string_latest))
        titles.add(getString(R.string.string_sub))
        fragments.clear()
        fragments.add(SubscribeNewsFragment.getNewInstance(0, "", 3, true, mChannel))
        fragments.add(SubscribeNewsFragment.getNewInstance(1, "", 3, true, mChannel))
        if (childChannels != null && childChannels!!.isNotEmpty()) {
            childChannels!!.forEach {
                titles.add(it.name)
                fragments.add(ChannelFragmentFactory.createFragment(mContext, it))
            }
        }
    }

    private fun setupRefresh() {
        // Channels with contentType 1 lose the pull gesture, but the refresh listener is still
        // installed below.
        if (mChannel != null && mChannel!!.contentType == 1) {
            refreshLayout.setEnableRefresh(false)
        }
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh reloads the group row and the media row, then refreshes only the page
                // currently shown.
                loadGroupList()
                requestMediaList()
                val fragment = fragments[currentPage]
                // News pages are refreshed directly; any other page gets a RefreshEvent that
                // carries the fragment.
                if (fragment is SubscribeNewsFragment) {
                    fragment.refresh()
                } else {
                    EventBus.getDefault().post(RefreshEvent(fragment))
                }
            }
        })
        appBarLayout.addOnOffsetChangedListener(this)
    }

    /**
     * Order matters: initMoreButton creates recommendAdapter before its request goes out, and
     * initPager fills fragments before setupRefresh's listener can index them.
     */
    private fun initViews() {
        initRecommendList()
        initMoreButton()
        initPager()
        setupRefresh()
    }

    /**
     * Called from onLazyLoadResume; the presenter is created once and then reused.
     */
    fun loadData() {
        if (presenter == null) {
            presenter = SubscribeRecommendListPresenter(context, this)
        }
        // When isShowSub is 1, initViews waits for the channel-list answer, or for an error routed
        // to handleChannelListByCode(null).
        if (mChannel != null && mChannel!!.isShowSub == 1) {
            //多一次频道列表请求
            requestChannelList()
        } else {
            initViews()
        }
    }

    private fun requestChannelList() {

        // The loading state is hidden again in handleChannelListByCode.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        val params = ChannelListParams()
        params.code = channelAlias
        params.jsonPath = mChannel!!.channelInfoJsonPath
        params.isUseCache = true
        params.longCode = mChannel!!.longCode
        presenter!!.requestChannelListByCode(params)
    }

    /**
     * Before initViews has run, an error still builds the screen without child pages. After that,
     * an error only stops the refresh spinner.
     */
    override fun handleError(flag: Boolean, errormsg: String?, code: Int, urlTag: String?) {
        refreshLayout.finishRefresh()
        if (!::recommendAdapter.isInitialized) {
            handleChannelListByCode(null)
        }
    }

    /**
     * A null result, as passed from handleError, leaves childChannels null, so only the two fixed
     * pages appear.
     */
    override fun handleChannelListByCode(result: ChannelListResult?) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        childChannels = result?.list
        initViews()
    }

    override fun onResumeLoaded() {
        super.onResumeLoaded()
        reportPageEnter()
    }

    override fun onPauseLoaded() {
        super.onPauseLoaded()
        reportPageLeave()
    }

    private fun reportPageLeave() {
        if (mChannel != null) {

            // Pairs with reportPageEnter: leaving calls setOptOut(false, name) and entering calls
            // setOptOut(true, name). Both do nothing without a channel.
            AppStatisticUtils.getInstance().setOptOut(false, mChannel!!.name)
        }
    }

    private fun reportPageEnter() {
        if (mChannel != null) {

            // Entering also stamps enterTime with the current clock time.
            enterTime = System.currentTimeMillis()
            AppStatisticUtils.getInstance().setOptOut(true, mChannel!!.name)
        }
    }

    /**
     * Delivered on the main thread; it ends the spinner only when the event says refreshing is
     * allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun SubscribeHandle(refreshOrMoreEvent: RefreshOrMoreEvent) {
        if (refreshOrMoreEvent.isCanRefresh) {
            if (refreshLayout != null) refreshLayout.finishRefresh()
        }
    }

    override fun handleDelSubscribe(result: CommonResponse?) {
    }

    override fun handleAddSubscribe(result: CommonResponse?) {
    }

    override fun handleRecommendListResult(data: SubscribeRecommendListResult) {
        showSubscribeList(data.list)
    }

    /**
     * A non-empty list shows the recommend row, and showType and showLabel decide which "more"
     * entry appears; a null or empty list hides all three views.
     */
    private fun showSubscribeList(datas: List<SubscribeBean>?) {
        refreshLayout?.finishRefresh()
        if (datas != null && datas.isNotEmpty()) {
            recommendRecycler.visibility = View.VISIBLE
            // With showType 1 the row-style entry is hidden and the button appears only above 5
            // items, so 6 items show it and 5 hide it.
            if (showType == 1) {
                rootLayout.visibility = View.GONE
                moreSubscribeLayout.visibility =
                    if (datas.size > 5) View.VISIBLE else View.GONE
            } else if (!showLabel) {
                rootLayout.visibility =
                    if (SiteConfig.isMoreSubscribeButtonStyle) View.GONE else View.VISIBLE
                moreSubscribeLayout.visibility =
                    if (SiteConfig.isMoreSubscribeButtonStyle) View.VISIBLE else View.GONE
            }
            recommendAdapter.setData(true, datas)
        } else {
            rootLayout.visibility = View.GONE
            moreSubscribeLayout.visibility = View.GONE
            recommendRecycler.visibility = View.GONE
        }
    }

    /**
     * Sets up the horizontal media-group row; tapping a group opens the more-subscriptions screen
     * with that group's id. It ends by requesting the group list.
     */
    fun initRecommendList() {
        val mLayoutManager = LinearLayoutManager(
            requireActivity(),
            OrientationHelper.HORIZONTAL, false
        )
        classificationRecycler.layoutManager = mLayoutManager
        // initViews can run more than once, whenever loadData is reached again; this guard stops
        // dividers from stacking on each pass.
        if (classificationRecycler.itemDecorationCount == 0) {
            val dividerBuilder = ItemDividerDecoration.DividerBuilder(requireActivity())
                .sizeResId(R.dimen.dimen16)
                .colorResId(R.color.transparent)
                .showFirstDivider()
                .showLastDivider()
            classificationRecycler.addItemDecoration(dividerBuilder.build())
        }
        groupAdapter = MediaClassifyAdapter(mContext)
        groupAdapter.setOnItemClickListener { adapter, view, position ->
            val id = groupAdapter.getItem(position).id

            ARouter.getInstance().build("/subscribe/subscribeMoreActivity")
                .withString("group_id", id)
                .navigation()
        }
        classificationRecycler.adapter = groupAdapter
        loadGroupList()
    }

    /**
     * Set in onCreate from the alias. When true, initMoreButton hides both "more" entries, and
     * showSubscribeList changes them only for showType 1.
     */
    private var showLabel = false

    /** The channel's alias without the parameters after "&"; set in onCreate. */
    private var channelAlias: String? = null


    /**
     * Acts only while this view is created and visible. With a visible parent, or with no parent,
     * it expands the app bar and auto-refreshes 20 ms later; a hidden parent means nothing
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshEvent(refreshEvent: RefreshEvent?) {
        if (viewCreated && isVisible && userVisibleHint) {
            val parentFragment: Fragment? = parentFragment
            if (parentFragment != null && parentFragment.userVisibleHint) {//tab可见
                appBarLayout.setExpanded(true)
                refreshLayout.postDelayed({ finishRefreshAfterExpand() }, 20)
            } else if (parentFragment == null) {//不是tab
                appBarLayout.setExpanded(true)
                refreshLayout.postDelayed({ finishRefreshNoParent() }, 20)
            }
        }
    }

    private fun finishRefreshNoParent() {
        refreshLayout.autoRefresh()
    }

    private fun finishRefreshAfterExpand() {
        refreshLayout.autoRefresh()
    }

    /**
     * The pager adapter uses childFragmentManager, so the pages are children of this fragment.
     */
    fun initPager() {
        setupPages()
        val fragmentTitlePagerAdapter = FragmentTitlePagerAdapter(
            childFragmentManager,
            fragments
        )
        viewPager.adapter = fragmentTitlePagerAdapter
        initIndicator()
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Turning pages off Wi-Fi releases every video; on Wi-Fi, playback is left alone.
                if (!ConnectivityUtils.isWifiConnected()) VideoPlayerManager.releaseAllVideos()
                // setupRefresh's listener reads currentPage to pick the page to refresh.
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    fun initIndicator() {
        magicIndicator.setBackgroundColor(
            ContextCompat.getColor(requireActivity(), R.color.color_bg_ff_1d1d1e)
        )
        val navigator = CommonNavigator(context)
        // Adjust mode is set only for up to 3 titles; with the two fixed pages, that means at most
        // one child channel.
        navigator.isAdjustMode = titles.size <= 3
        titleNavigatorAdapter = TitleNavigatorAdapter(
            titles,
            viewPager
        )
        navigator.adapter = titleNavigatorAdapter
        magicIndicator.navigator = navigator
        // Binds the indicator to the pager so tab selection and page scrolling follow each other.
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Read only in showSubscribeList, where the value 1 selects the button-only "more" layout.
     */
    var showType = 0

    /**
     * Builds both "more" entries and the recommend row, then requests the media list, so
     * recommendAdapter exists before any result can arrive.
     */
    fun initMoreButton() {
        moreIcon.setImageResource(R.drawable.ic_more_subscibe)
        moreText.text = getString(R.string.more_subscribe)
        rootLayout.setOnClickListener { v: View? ->
            ARouter.getInstance().build("/subscribe/subscribeMoreActivity")
                .navigation()
        }
        // The button forwards to rootLayout's click, so both entries open the more-subscriptions
        // screen without a group id.
        moreSubscribeLayout.setOnClickListener { v: View -> onMoreClick(v) }
        if (showLabel) {
            moreSubscribeLayout.visibility = View.GONE
            rootLayout.visibility = View.GONE
        } else if (SiteConfig.isMoreSubscribeButtonStyle) {
            rootLayout.visibility = View.GONE
            moreSubscribeLayout.visibility = View.VISIBLE
        } else {
            rootLayout.visibility = View.VISIBLE
            moreSubscribeLayout.visibility = View.GONE
        }

        val mLayoutManager = LinearLayoutManager(
            requireActivity(),
            OrientationHelper.HORIZONTAL, false
        )
        recommendRecycler.layoutManager = mLayoutManager
        if (recommendRecycler.itemDecorationCount == 0) {
            val dividerBuilder = ItemDividerDecoration.DividerBuilder(requireActivity())
                .sizeResId(R.dimen.dimen16)
                .colorResId(R.color.transparent)
                .showFirstDivider()
                .showLastDivider()
            recommendRecycler.addItemDecoration(dividerBuilder.build())
        }
        recommendAdapter = MediaRecommendAdapter(
            requireActivity(),
            ArrayList<SubscribeBean>()
        )
        recommendAdapter.setOnRecommendClickListener { position: Int, data: Any?, view: View -> onRecommendItemClick(position, data, view) }
        recommendRecycler.adapter = recommendAdapter
        requestMediaList()
    }

    /**
     * The category check uses the full alias, while the request code comes from channelAlias with
     * the parameters already removed.
     */
    private fun requestMediaList() {
        if (mChannel != null && AppFeatureConfig.isMediaCategoryCode(mChannel!!.alias)) {
            val mediaItemListParams = MediaItemListParams()
            // Asks for page 1 with 20 items; the result arrives in handleGroupMediaListByCode.
            // Non-category channels instead get handleRecommendListResult.
            mediaItemListParams.pageNum = 1
            mediaItemListParams.pageSize = 20
            mediaItemListParams.userId = UserManager.getInstance().userId
            mediaItemListParams.code = AppFeatureConfig.stripChannelPrefix(channelAlias)
            presenter!!.requestGroupMediaList(mediaItemListParams)
        } else {
            presenter!!.requestRecommendList()
        }

    }

    fun onMoreClick(view: View?) {
        rootLayout.performClick()
    }

    fun onRecommendItemClick(position: Int, data: Any?, view: View?) {
        // Looks up the tapped item by adapter position and opens its detail screen.
        val subscribeBean = recommendAdapter!!.getRecommendItem(position)
        RouteNavigator.openSubscribeDetail(requireActivity(), subscribeBean)
    }

    /**
     * A null result, a null list or an empty list hides the group row; otherwise the row shows the
     * list.
     */
    override fun handleGroupListByCode(result: MediaGroupListResult?) {
        if (result == null) {
            classificationRecycler.visibility = View.GONE
        } else {
            val list = result.list
            if (!list.isNullOrEmpty()) {
                classificationRecycler.visibility = View.VISIBLE
                groupAdapter.setList(list)
            } else {
                classificationRecycler.visibility = View.GONE
            }
        }
    }

    override fun handleGroupMediaListByCode(result: SubscribeRecommendListResult) {
        showSubscribeList(result.list)
    }

    private fun loadGroupList() {
        // The request is sent only when the feature flag is on, and it carries no fields set here.
        if (AppFeatureConfig.isMediaChannelShowMediaClassification()) {
            val params = GetGroupListByCodeParams()
            presenter!!.requestGroupList(params)
        }
    }

    /**
     * Forwards the event's value to the subscribe tab's badge once the indicator exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeUpdateCountEvent(event: CurrentValueHolder.ValueEvent?) {
        //更新订阅栏目角标
        if (event != null && titleNavigatorAdapter != null) {
            titleNavigatorAdapter!!.updateSubscribeCount(event.value)
        }
    }

    /**
     * Holds the previous verticalOffset, so onOffsetChanged can tell which way the app bar moved.
     */
    var lastOffset_ = 0
    /**
     * AppBarLayout reports 0 when expanded and negative values while collapsing. This method acts
     * only when the offset rises toward 0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val totalScrollRange = appBarLayout.totalScrollRange
        if (verticalOffset > lastOffset_) {
            // Example: with a range of 500 and an offset of -450, -450 + 400 = -50 < 0, so the bar
            // still counts as mostly collapsed. A playing video is released off Wi-Fi once, and
            // canAutoPlay stays false until the offset passes -400.
            if (verticalOffset + totalScrollRange * 0.8 < 0) {
                if (VideoPlayerManager.getInstance().isPlaying && canAutoPlay) {
                    if (!ConnectivityUtils.isWifiConnected()) VideoPlayerManager.releaseAllVideos()
                    canAutoPlay = false
                }
            } else {
                canAutoPlay = true
            }
        }
        lastOffset_ = verticalOffset
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Each lazy resume reloads the data and reports page entry.
     */
    override fun onLazyLoadResume() {
        super.onLazyLoadResume()
        loadData()
        reportPageEnter()
    }

    /**
     * Unregisters the EventBus subscription made in onCreateView and destroys the presenter, so
     * later callbacks cannot reach this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (presenter != null) {
            presenter?.destroy()
            presenter = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are bound before anything else runs. EventBus registration is guarded because
        // registering the same subscriber twice throws.
        val view = inflater.inflate(R.layout.fragment_media, container, false)
        bindViews(view)
        ARouter.getInstance().inject(this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return view
    }
}
