/*
 * Shows a topic page: a header with logo, description and carousel, a flow list of channel-name
 * chips, and one TopicView card per channel stacked in a scroll container. Topic data comes either
 * through route injection (topicDetailJson or topicDetail) or from TopicChannelDetailPresenter,
 * whose handle callbacks feed renderTopic for the header and showChannels for the chips and cards.
 * showChannels fills channelAdapter, which renderTopic creates. Scrolling re-checks which card
 * holds a visible video player. Tapping a chip scrolls to its card. Read-count events are passed
 * on to the cards.
 */
package com.dravator.basic.news.fragment

import android.graphics.Color
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.utils.ScreenUtils2
import com.dravator.basic.common.widget.CustomScrollView
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.widget.EndTextView
import com.dravator.basic.core.widget.carousel.CommonCarouselView
import com.dravator.basic.core.widget.flow.FlowLayoutManager
import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.logic.topic.RequestTopicDetailJsonLogic
import com.dravator.basic.dao.model.events.ReadCountEvent
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams
import com.dravator.basic.dao.model.params.topic.TopicArticleParams
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsDetailResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse
import com.dravator.basic.dao.model.response.topic.TopicChannelArticleListResponse
import com.dravator.basic.dao.model.response.topic.TopicChannelBean
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse
import com.dravator.basic.dao.model.response.topic.TopicDetailResult
import com.dravator.basic.dao.presenter.news.TopicChannelDetailPresenter
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.dao.wrapper.news.TopicChannelDetailWrapper
import com.dravator.basic.news.R
import com.dravator.basic.news.widget.TopicView
import com.dravator.carousel.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import live.ui.TopicChildChannelAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import span.DrawableSpan
import app.config.ClickSourceHolder
import app.channel.ApngHelper
import app.channel.RouteNavigator
import app.channel.ScrollCalculatorHelper
import app.channel.StatusBarUtils
import app.player.VideoPlayerManager

/**
 * Route target for this screen; the Autowired fields below are filled from the route's arguments.
 */
@Route(path = "/news/TopicDetailWithChannel2Fragment")
open class TopicDetailWithChannel2Fragment : TopicCardFragment(), TopicChannelDetailWrapper.View, OnItemClickListener<NewsItemBean> {

    /**
     * When topicDetailJson is also supplied, initData replaces this with the topic inside it;
     * handleTopicDetailJson (page 1) and handleTopicDetail also replace it.
     */
    @JvmField
    @Autowired
    var topicDetail: TopicDetailResult? = null

    /**
     * When supplied, initData renders the header and channels from it without a network request.
     */
    @JvmField
    @Autowired
    var topicDetailJson: TopicDetailJsonResponse? = null

    /**
     * sourceName and sourceId are passed unchanged to RouteNavigator when a carousel item is
     * opened.
     */
    @JvmField
    @Autowired
    var sourceName: String? = null

    @JvmField
    @Autowired
    var sourceId: String? = null

    /**
     * Copied from topicDetail in initData and sent with every request built by loadTopicDetail.
     */
    var topicId: String? = null

    /**
     * While non-empty, a failed JSON detail request clears it and retries once; after that,
     * failures go to the error state.
     */
    var detailJsonPath: String? = null

    /**
     * Holds the carousel list; each render path assigns a fresh instance before renderTopic reads
     * it.
     */
    lateinit var newsContentResult: NewsContentResult

    /**
     * Created on demand in loadTopicDetail, or injected through setPresenter.
     */
    var topicPresenter: TopicChannelDetailPresenter? = null

    /**
     * Only created when list auto-play is enabled; while null, updateVisibleVideo never picks a
     * player.
     */
    var videoAutoPlayHelper: ScrollCalculatorHelper? = null

    /**
     * The player last found on screen; cleared, with all videos released, once it scrolls fully
     * out of view.
     */
    var currentVideoPlayer: XYVideoPlayer? = null

    /**
     * Chip labels, kept in the same order as topicViews so a chip position indexes its card.
     */
    val channelNames: MutableList<String> = ArrayList()
    val carouselItems: MutableList<NewsItemBean> = ArrayList()
    lateinit var channelAdapter: TopicChildChannelAdapter


    lateinit var logoImage:ImageView
    lateinit var descriptionText:EndTextView
    lateinit var bannerView:CommonCarouselView<NewsItemBean>
    lateinit var childChannelList:RecyclerView
    lateinit var scrollContainer:CustomScrollView
    lateinit var channelContainer:LinearLayout
    lateinit var headerView:ConstraintLayout
    lateinit var emptyLayout:EmptyLayout
    lateinit var refreshLayout:SmartRefreshLayout


    /**
     * One card per channel, filled by showChannels and read by scrollToTopic and
     * updateVisibleVideo.
     */
    val topicViews: MutableList<TopicView> = ArrayList()


    /**
     * Must run before any lateinit view below is touched; initData calls it first.
     */
    private fun bindViews(view: View) {
        logoImage = view.findViewById<ImageView>(R.id.iv_pic)
        descriptionText = view.findViewById<EndTextView>(R.id.end_tv_desc)
        bannerView = view.findViewById<CommonCarouselView<NewsItemBean>>(R.id.banner)
        childChannelList = view.findViewById<RecyclerView>(R.id.rvChildChannel)
        scrollContainer = view.findViewById<CustomScrollView>(R.id.scrollView)
        channelContainer = view.findViewById<LinearLayout>(R.id.container)
        headerView = view.findViewById<ConstraintLayout>(R.id.ll_header_view)
        emptyLayout = view.findViewById<EmptyLayout>(R.id.empty_view)
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    }

    /**
     * Rebuilds the header from topicDetail and newsContentResult, then recreates the chip adapter
     * that showChannels fills.
     */
    private fun renderTopic() {
        if (!TextUtils.isEmpty(topicDetail?.mTopicLogo)) {
            logoImage.visibility = View.VISIBLE
            ApngHelper.getInstance().loadImage(
                mContext,
                logoImage,
                topicDetail?.mTopicLogo
            )
        } else {
            logoImage.visibility = View.GONE
        }

        var prefix: String
        var tagSpan: DrawableSpan
        // A null topic and an empty description both hide the description view.
        if (topicDetail != null) {
            val desc = topicDetail?.description ?: ""
            if (!TextUtils.isEmpty(desc)) {
                descriptionText.visibility = View.VISIBLE
                descriptionText.initWidth(ScreenUtils2.getScreenWidth(mContext))
                descriptionText.setMaxLines(4)
                // leading blanks leave room for the summary tag icon
                prefix = if (SiteConfig.isHideSummaryTag()) "" else "  "
                val sb = SpannableString("$prefix$desc")
                if (!SiteConfig.isHideSummaryTag()) {
                    val drawable = ContextCompat.getDrawable(
                        mContext,
                        com.dravator.basic.news.R.mipmap.news_icon_summary_tag
                    )
                    if (drawable != null) {
                        // A drawable with unset bounds draws at zero size, so it is sized to its
                        // intrinsic minimum.
                        drawable.setBounds(
                            0,
                            0,
                            drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                        tagSpan = DrawableSpan(drawable)
                        // The span covers only index 0, so the icon takes the place of the first
                        // blank and the second blank stays as a gap before the text.
                        sb.setSpan(tagSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }

                descriptionText.setCloseSuffix("")
                // The text is applied 500 ms later through setDescription rather than at once.
                descriptionText.postDelayed({ setDescription(sb) }, 500)
            } else {
                descriptionText.visibility = View.GONE
            }
        } else {
            descriptionText.visibility = View.GONE
        }


        // A null list counts as empty here because null == true is false.
        if (newsContentResult.list?.isNotEmpty() == true) {
            bannerView.visibility = View.VISIBLE
            setupBanner()
        } else {
            bannerView.visibility = View.GONE
        }

        // A new adapter on each render drops earlier chips; showChannels supplies the names again.
        channelAdapter = TopicChildChannelAdapter()
        childChannelList.adapter = channelAdapter
        childChannelList.layoutManager = FlowLayoutManager()
        // The tapped chip position is used directly as an index into topicViews.
        channelAdapter.setOnItemClickListener { adapter, view, position -> scrollToTopic(adapter, view, position); }
    }





    override fun onBackPressed(): Boolean {
        return false
    }



    /**
     * Retries with the current topicId and detailJsonPath.
     */
    private fun onEmptyLayoutClick(v: View) {
        loadTopicDetail()
    }

    /**
     * Order matters: bind views, wire auto-play, adopt the injected topic, render the header, then
     * either show injected channels or request them.
     */
    override fun initData() {
        val view = rootView

        bindViews(view)

        emptyLayout.setBackgroundColor(Color.WHITE)
        emptyLayout.setOnLayoutClickListener { v ->
            onEmptyLayoutClick(v);
        }

        if (AppFeatureConfig.isAutoPlayVideoInNewsList()) {
            addScrollAutoPlayListener()
        }
        if (topicDetailJson != null) {
            // A JSON payload without a topic still renders, using an empty TopicDetailResult
            // carrying the JSON's carousel list.
            topicDetail = topicDetailJson?.topicDetail ?: TopicDetailResult()
            topicDetail!!.carouselList = topicDetailJson?.carouseList
        }
        if (topicDetail != null) {
            topicId = topicDetail!!.id
            detailJsonPath = topicDetail!!.detailJsonPath
            newsContentResult = NewsContentResult()
            // Leaving the list null keeps the carousel hidden in renderTopic.
            if (topicDetail!!.carouselList != null) {
                newsContentResult.list = topicDetail!!.carouselList
            }
            renderTopic()
        }
        if (topicDetailJson != null) {
            showChannels(topicDetailJson?.channelList)
        } else {
            loadTopicDetail()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_topic_detail_with_channel_2
    }


    /**
     * Each call builds fresh params from the current fields and the inherited pageNum and
     * pageSize.
     */
    fun loadTopicDetail() {
        val params = TopicArticleParams()
        params.detailJsonPath = detailJsonPath
        params.topicId = topicId
        params.pageNum = pageNum
        params.pageSize = pageSize
        if (topicPresenter == null) {
            topicPresenter = TopicChannelDetailPresenter(mContext, this)
        }
        topicPresenter?.requestTopicDetail(true, params)
    }








    /**
     * The auto-play band runs from offsetMax down to height minus bottomMargin; e.g. screen 2400,
     * dimen49 147, status bar 72, nav bar 126 gives 219 to 2127.
     */
    fun addScrollAutoPlayListener() {
        val height = CommonUtil.getScreenHeight(mContext)
        val offset = mContext.resources
            .getDimensionPixelSize(com.dravator.basic.core.R.dimen.dimen49)
        val bottomMargin = offset + StatusBarUtils.getNavigationBarHeight(mContext)
        val offsetMax = offset + CommonUtil.getStatusBarHeight(mContext)
        videoAutoPlayHelper = ScrollCalculatorHelper(
            R.id.video_view, offsetMax,
            height - bottomMargin
        )
        scrollContainer.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                onScrolled(
                    v,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY
                )
            }
        )
    }


    /**
     * Runs the visibility check 300 ms later through the scroll container's handler.
     */
    fun autoPlayVideo() {
        scrollContainer.postDelayed(
            {
                updateVisibleVideo()
            }, 300
        )
    }

    /**
     * Clears and rebuilds chips and cards on every call, so a refresh replaces the old cards; a
     * null or empty list leaves both empty.
     */
    fun showChannels(newsList: List<TopicChannelBean>?) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        refreshLayout.finishRefresh()
        channelNames.clear()
        carouselItems.clear()
        topicViews.clear()
        channelContainer.removeAllViews()

        if (!newsList.isNullOrEmpty()) {
            for (newsBean in newsList) {
                // Names and cards are appended together, keeping chip positions aligned with card
                // indices.
                channelNames.add(newsBean.name)

                val topicView = TopicView(mContext)
                topicView.setTopicBean(newsBean)
                topicViews.add(topicView)
                channelContainer.addView(topicView)
            }

            // The auto-play check runs only when at least one card exists.
            autoPlayVideo()
        }

        channelAdapter.setNewData(channelNames)

        // Pull-to-refresh is enabled and load-more disabled, and each refresh reloads the whole
        // topic.
        setupRefresh()

    }

    fun setupRefresh() {
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { onRefresh(it) }
    }

    fun onRefresh(refreshLayout: RefreshLayout) {
        loadTopicDetail()
    }

    /**
     * The scroll coordinates are ignored; any scroll re-runs the visibility check.
     */
    fun onScrolled(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        updateVisibleVideo()
    }

    fun setDescription(text: SpannableString) {
        descriptionText.setOriginalText(text)
    }

    override fun isEventBus(): Boolean {
        return true
    }


    override fun handleNewsLiveProgramList(response: NewsLiveProgramResponse?) {

    }


    /**
     * The nullable cast throws ClassCastException for a non-null presenter of another type.
     */
    override fun setPresenter(presenter: TopicChannelDetailWrapper.Presenter) {
        this.topicPresenter = presenter as TopicChannelDetailPresenter?
    }





    /**
     * The header is rebuilt only for page 1, while the channels are rebuilt on every response.
     */
    override fun handleTopicDetailJson(response: TopicDetailJsonResponse) {
        if (pageNum == 1) {
            topicDetail = response.topicDetail ?: TopicDetailResult()
            newsContentResult = NewsContentResult()
            newsContentResult.list = response.carouseList

            renderTopic()
        }
        showChannels(response.channelList)
    }

    /**
     * Rebuilds only the header; channels arrive separately through handleTopicChannel.
     */
    override fun handleTopicDetail(topicDetail: NewsDetailResult) {
        this.topicDetail = topicDetail.topicDetailResult ?: TopicDetailResult()
        newsContentResult = NewsContentResult()
        newsContentResult.list = this.topicDetail!!.carouselList

        renderTopic()
    }

    override fun handleTopicChannel(tocpicChannelList: TopicChannelArticleListResponse) {
        showChannels(tocpicChannelList.channelList)
    }

    override fun handleAddFollowSubscribe(response: CommonResponse, params: FollowMediaParams) {

    }

    override fun handleCancelFollowSubscribe(response: CommonResponse, params: FollowMediaParams) {

    }

    override fun handleError(flag: Boolean, tag: String, code: Int, msg: String) {
        // a failed JSON detail request falls back to the plain detail request
        if (RequestTopicDetailJsonLogic::class.java.name == tag && !TextUtils.isEmpty(detailJsonPath)) {
            detailJsonPath = ""
            loadTopicDetail()
        } else {
            // The empty layout is hidden and then switched to type 3, and the refresh spinner is
            // stopped; tapping it calls onEmptyLayoutClick.
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
            emptyLayout.setErrorType(3)
            refreshLayout.finishRefresh()
        }
    }

    /**
     * Releases the current player once it is off screen, then adopts the first player found in an
     * on-screen card.
     */
    fun updateVisibleVideo() {
        if (topicViews.isNullOrEmpty()) {
            return
        }

        if (currentVideoPlayer != null) {
            // getLocalVisibleRect returns false only when no part of the view is visible.
            val currentPlayerVisible = currentVideoPlayer!!.getLocalVisibleRect(Rect())
            if (!currentPlayerVisible) {
                currentVideoPlayer = null
                VideoPlayerManager.releaseAllVideos()
            }
        }

        // The loop stops at the first on-screen card whose list yields a player, so at most one
        // becomes current.
        for (video in topicViews) {
            val visibleVideo = video.getLocalVisibleRect(Rect())
            if (videoAutoPlayHelper != null && visibleVideo) {
                val player = videoAutoPlayHelper!!.findVisiblePlayer(video.recyclerView)
                if (player != null) {
                    currentVideoPlayer = player
                    break
                }
            }
        }

    }


    fun scrollToTopic(
        baseListAdapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // position must be below topicViews.size, or get throws IndexOutOfBoundsException.
        val topicView: TopicView = topicViews.get(position)
        // The target is the header height plus the chip list height plus SizeUtils.dp2px(20f) plus the
        // card's top inside the container; e.g. 600 + 120 + 60 + 900 = 1680.
        val offset = headerView.height + childChannelList.height + SizeUtils
            .dp2px(20f) + topicView.getTop()
        scrollContainer.smoothScrollTo(0, offset)
    }

    /**
     * Copies carouselImgUrl into carouselImg on every item before handing the list to the
     * carousel; an empty list leaves the carousel untouched.
     */
    fun setupBanner() {
        val list = newsContentResult.list
        if (list.isNullOrEmpty()) {
            return
        }
        for (item in list) {
            item.carouselImg = item.carouselImgUrl
        }
        val themeColor = AppThemeInstance.getInstance().themeColor
        // This fragment handles carousel taps through onItemClick.
        bannerView.setOnItemClickListener(this)
        bannerView.init(
            mContext, list,
            AppThemeInstance.getInstance().carouselType, themeColor
        )
    }

    /**
     * A null item is ignored; otherwise its id is stored in ClickSourceHolder before navigating.
     */
    override fun onItemClick(item: NewsItemBean?, position: Int) {
        item?.let {
            ClickSourceHolder.lastClickId = it.id
            mContext.let { nonull ->
                RouteNavigator.openNewsItemWithChannelIds(
                    nonull,
                    it,
                    null,
                    sourceName,
                    sourceId
                )
            }
        }
    }

    /**
     * Delivered on the main thread. When the feature is enabled, it walks the container's children
     * rather than topicViews and skips any child that is not a TopicView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun readCountChange(event: ReadCountEvent?) {
        if (AppFeatureConfig.isShowNewsViewOnNewsList()) {
            for (i in 0 until channelContainer.childCount) {
                val view = channelContainer.getChildAt(i)
                if (view is TopicView) {
                    view.onReadCountEvent(event)
                }
            }
        }
    }
}
