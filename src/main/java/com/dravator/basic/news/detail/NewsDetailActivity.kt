/*
 * Shows one news article's detail page. It reads route arguments and an optional list item from
 * the intent, may render a local preview at once, and always asks the presenter for the full
 * detail. It then hosts a web fragment in one of two containers depending on the link type. Once
 * the web page has finished and the detail exists, it pages first-level comments through a
 * CommentPresenter and moves duplicate texts into a separate list. Bottom-bar actions (praise,
 * collect, comment, share) go to the presenters, and their callbacks update the bar, post EventBus
 * events and record statistics. The page also drives voice reading through the shared audio player
 * and reports enter, leave and read-progress statistics as it resumes and pauses.
 */
package com.dravator.basic.news.detail

import app.state.UserManager
import app.adapter.BaseRecyclerAdapter
import app.adapter.CommentAdapter
import app.dialog.CommonDialog
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.ArraySet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.dravator.basic.common.service.SttService
import com.dravator.basic.common.service.TtsService
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.ClickThrottle
import com.dravator.basic.common.utils.DebugLog
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.common.utils.FileUtils
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.common.utils.NightModeManager
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.CustomerScrollView
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.core.base.BaseWebViewFragment
import com.dravator.basic.core.widget.BottomBar
import com.dravator.basic.core.widget.IntegralRewardCountDownRing
import com.dravator.basic.core.widget.RepeatCommentFooter
import com.dravator.basic.core.widget.media.ListAudioPlayer
import com.dravator.basic.core.widget.media.MediaType
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.logic.news.AddCollectLogic
import com.dravator.basic.dao.logic.news.CancelCollectLogic
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic
import com.dravator.basic.dao.model.events.AddCollectionEvent
import com.dravator.basic.dao.model.events.CancelCollectionEvent
import com.dravator.basic.dao.model.events.ReadCountEvent
import com.dravator.basic.dao.model.events.StateEvent
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.others.jsbridge.JsComment
import com.dravator.basic.dao.model.others.jsbridge.JsCommentParam
import com.dravator.basic.dao.model.params.news.AddCollectParams
import com.dravator.basic.dao.model.params.news.AddCommentParams
import com.dravator.basic.dao.model.params.news.CancelCollectParams
import com.dravator.basic.dao.model.params.news.GetArticlesTxtInfoParams
import com.dravator.basic.dao.model.params.news.GetFirstCommentListParams
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams
import com.dravator.basic.dao.model.params.news.NewsDetailParams
import com.dravator.basic.dao.model.params.news.NormalCommentPraiseParams
import com.dravator.basic.dao.model.response.integral.IntegralTaskData
import com.dravator.basic.dao.model.response.news.ArticleDetailResult
import com.dravator.basic.dao.model.response.news.ArticlesTxtInfoBean
import com.dravator.basic.dao.model.response.news.CommentActionBean
import com.dravator.basic.dao.model.response.news.CommentBean
import com.dravator.basic.dao.model.response.news.CommentListResult
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse
import com.dravator.basic.dao.model.response.news.NewsArticleBean
import com.dravator.basic.dao.model.response.news.NewsCollectBean
import com.dravator.basic.dao.model.response.news.NewsDetailResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.NewsPraiseBean
import com.dravator.basic.dao.presenter.news.NewsDetailActivityPresenter
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.ContentParams
import com.dravator.basic.dao.utils.IntegralTaskUtils
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.dao.utils.UserCommentCache
import com.dravator.basic.dao.wrapper.news.NewsDetailActivityWrapper
import com.dravator.basic.news.R
import com.dravator.basic.news.fragment.NewsDetailFragment
import com.dravator.client.ClientUtils
import com.dravator.module_uar.bean.param.PageInfoBean
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import app.presenter.CommentPresenter
import app.comment.CommentInputDialog
import commentdialog.RepeatCommentDialog
import app.event.CommentDeleteEvent
import app.event.CommentPraiseEvent
import app.channel.AccessibilityUtils
import app.channel.HistoryRecorder
import app.channel.NewsListHolder
import app.channel.PageInfoHelper
import app.channel.RouteNavigator
import app.channel.ShareHelper
import app.channel.SoftInputAdjuster
import app.channel.StatusBarUtils
import media.ConnectivityUtils
import app.menu.CommentMenuDialog
import org.greenrobot.eventbus.ThreadMode
import app.player.VideoPlayerManager
import app.ui.SortPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadListener
import app.route.ScrollTracker
import app.config.ClickSourceHolder
import app.stat.CommentStatParams
import theme.ThemeColors
import app.tracker.EventTracker
import transition.DetailContainerTransform
import transition.DetailSharedElementCallback
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import java.io.File

@Route(path = "/news/webDetail")
class NewsDetailActivity : BaseActivity<NewsDetailActivityPresenter?>(), NewsDetailActivityWrapper.View, CommentPresenter.CommentListView, CommentPresenter.CommentPraiseView, CommentPresenter.CommentAddView {
    private var linkFrameLayout: FrameLayout? = null
    /**
     * Deepest vertical offset seen by onScrollChanged. It only ever grows through Math.max, so
     * read progress reflects the furthest point reached, not where the user stopped. It is a
     * Double so that scrollProp divides without integer truncation.
     */
    private var maxScrollY = 0.0
    private var refreshLayout: SmartRefreshLayout? = null
    protected var scrollView: CustomerScrollView? = null
    private var contentView: LinearLayout? = null
    private var frameLayout: FrameLayout? = null
    private var commentListLayout: LinearLayout? = null
    /**
     * Set by jsBridgeReadNewsDetailByVoice. updateVoiceIcon invokes it with 1 for idle and 0 for
     * playing. onCompletion and onStopped clear it, so a single script request stops receiving
     * states once playback ends.
     */
    private var voiceStateCallback: Function1<Int, Unit>? = null
    private var noCommentView: TextView? = null
    /**
     * Held when jsBridgeShareNeedPoster is called before any share info can be built.
     * handleNewsDetailResult replays it once a detail arrives.
     */
    private var posterCallback: Function1<Boolean, Unit>? = null
    private var commentRecyclerView: LRecyclerView? = null
    private var emptyLayout: EmptyLayout? = null
    private var lottieView: LottieAnimationView? = null
    private var bottomBar: BottomBar? = null
    private var newsContainer: RelativeLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var dividerBottom: View? = null
    private var rewardRing: IntegralRewardCountDownRing? = null
    private var sortingPopup: SortPopup? = null
    private var sortingTextView: TextView? = null
    /**
     * List item parcel read from the intent extra "newsItemBean". It is null when the page is
     * opened by contentId and contentType alone, and every branch that depends on it checks for
     * that.
     */
    private var newsItem: NewsItemBean? = null

    /**
     * Filled by ARouter from route extras. When a list item is present, parseIntent replaces
     * contentId and contentType with the item's values.
     */
    @JvmField
    @Autowired(name = "contentId")
    var contentId: String? = null

    @JvmField
    @Autowired(name = "contentType")
    var contentType = 0

    /**
     * parseIntent and getNewsDetailShareInfo fill the channel fields only while they are empty, so
     * a value passed on the route always wins over the article's own channel.
     */
    @JvmField
    @Autowired
    var channelId: String? = null

    @JvmField
    @Autowired
    var channelName: String? = null
    /**
     * 1 means default ordering and 2 means ordering by likes, matching the two branches of
     * changeSortStyle. The start value comes from the theme configuration, and it is sent with
     * every comment page request.
     */
    private var sortStyle = 0
    /**
     * Taken from NewsListHolder in parseIntent. Together with currentNewsIndex it lets startVoice
     * play the whole surrounding list instead of one item.
     */
    private var newsList: List<NewsItemBean>? = null
    /**
     * Stays -1 until findCurrentNewsIndex finds contentId in newsList. startVoice plays the list
     * only when this is 0 or more.
     */
    private var currentNewsIndex = -1
    /**
     * Wraps commentListAdapter for the LRecyclerView. Notifications sent through this wrapper need
     * inner indexes converted with getAdapterPosition, as praiseSuccess does.
     */
    private var commentAdapter: LRecyclerViewAdapter? = null
    private var addCollectParams: AddCollectParams? = null
    private var addPraiseParams: NewsAddPraiseParams? = null
    private var cancelCollectParams: CancelCollectParams? = null
    private var newsDetailFragment: NewsDetailFragment? = null
    private var newsDetailPresenter: NewsDetailActivityWrapper.Presenter? = null
    private var articleDetail: ArticleDetailResult? = null
    /**
     * 1 always selects web-view mode, and NRR items are forced to 1. With 0, web-view mode depends
     * on the H5 comment switch (see isWebViewMode). It is also one of the conditions for hiding
     * the bottom bar.
     */
    private var linkType = 0
    /**
     * Total shown on the bottom bar. updateBottomBar and onActivityResult set it, a new top-level
     * comment adds one, and a deleted first-level comment removes one plus its reply count.
     */
    private var commentCount = 0
    private var commentPresenter: CommentPresenter? = null
    var commentListAdapter: CommentAdapter<CommentBean>? = null
    /**
     * True when parseIntent could render a preview from the list item. While it is true, a failed
     * detail request keeps the preview instead of showing the network error, and a successful one
     * refreshes the adapter instead of calling showArticle again.
     */
    private var localArticle = false
    private var leftButton: ImageButton? = null
    private var rightButton: ImageButton? = null
    private var titleView: TextView? = null
    private var audioButton: ImageButton? = null
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. It carries only the scroll-sync callbacks, and onDestroy removes all of
     * them.
     */
    private val handler = Handler()
    /**
     * Scroll offset captured when the finger lifts. A nonzero value tells syncScrollPosition to
     * wait one more 500 ms round before sending the position.
     */
    private var lastY = 0
    /**
     * Item that voice reading plays. It holds either selected fields copied from newsItem or only
     * an id and type. handleArticlesTxtInfo later fills in its title and text.
     */
    private var currentNewsItem: NewsItemBean? = null
    /**
     * The article's isComment flag. It is taken from the list item first and then from the detail
     * result. It drives the adapter's detail mode, the H5 comment URL, bottom-bar setup and
     * comment hiding.
     */
    private var commentEnabled = 0
    /**
     * True only until the first onResume. That first resume skips the enter report, because
     * handleNewsDetailResult reports enter itself when the detail arrives.
     */
    private var isResumed = true
    /**
     * Set once by onWebViewPageFinished. Comments are requested only after both the page has
     * finished and the detail exists, and whichever of the two comes second sends the request.
     */
    private var finishLoad = false
    /**
     * State of the duplicate-text filter in handleNormalComments. Both this list and
     * recordedCommentContents are cleared whenever page 1 loads.
     */
    private val repeatComments: MutableList<CommentBean> = ArrayList()
    private val recordedCommentContents: ArraySet<String> = ArraySet()
    override fun isFullScreenStatus(): Boolean {
        return true
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_news_detail
    }

    /**
     * Builds a new stat object on every read. All fields stay unset while articleDetail is null.
     */
    private val buildNewsEvent: CommentStatParams
        private get() {
            val publicEventNews = CommentStatParams()
            if (articleDetail != null) {
                publicEventNews.id = articleDetail!!.id
                publicEventNews.title = articleDetail!!.title
                publicEventNews.url = articleDetail!!.url
                publicEventNews.publishTime = articleDetail!!.publishTime
                publicEventNews.channelId = articleDetail!!.channelId
                publicEventNews.coverImg = articleDetail!!.getMCoverImg_s()
            }
            return publicEventNews
        }

    /**
     * Builds a new object on every read. Route channel values take priority, and the article's
     * channel is used only when the route value is empty. The page source comes from the global
     * ClickSourceHolder.
     */
    private val pageInfo: PageInfoBean
        private get() {
            val pageInfoBean = PageInfoBean()
            if (articleDetail != null) {
                pageInfoBean.setChannelId(if (TextUtils.isEmpty(channelId)) articleDetail!!.channelId else channelId)
                pageInfoBean.setChannelName(if (TextUtils.isEmpty(channelName)) articleDetail!!.channelName else channelName)
                pageInfoBean.setContentId(articleDetail!!.id)
                pageInfoBean.setTitle(articleDetail!!.title)
                pageInfoBean.setUrl(articleDetail!!.url)
                pageInfoBean.setPublishTime(articleDetail!!.publishTime)
                pageInfoBean.setContentType(articleDetail!!.contentType)
                pageInfoBean.setPageSource(ClickSourceHolder.clickSource)
            }
            return pageInfoBean
        }

    /**
     * Refresh and load-more both start disabled. handleNormalComments enables load-more after a
     * non-empty page. This is called from initData2 and again from showArticle, and each call
     * installs a fresh listener.
     */
    private fun initRefreshLayout() {
        refreshLayout!!.setEnableRefresh(false)
        refreshLayout!!.setEnableLoadMore(false)
        refreshLayout!!.setOnRefreshLoadMoreListener(object : RefreshLoadListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Waits 500 ms and then asks for the next page. finishLoadMore is not called here;
                // handleNormalComments or handleRequestError ends the loading state when the
                // response comes back.
                refreshLayout.getLayout().postDelayed({
                    pageIndex++
                    requestComments()
                }, 500)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resets to page 1 after one second and ends both the refresh and load-more
                // animations right after sending the request, without waiting for the response.
                refreshLayout.getLayout().postDelayed({
                    pageIndex = 1
                    requestComments()
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                }, 1000)
            }
        })
    }

    /**
     * true from the popup selects default ordering (1) and false selects likes (2). After 500 ms
     * page 1 is requested again, and because pageIndex is 1, setItems replaces the list instead of
     * appending.
     */
    private fun changeSortStyle(contents: Boolean) {
        if (contents) {
            sortStyle = 1
            sortingTextView!!.text = getString(R.string.default_sorting)
        } else {
            sortStyle = 2
            sortingTextView!!.text = getString(R.string.like_sorting)
        }
        refreshLayout!!.postDelayed({
            pageIndex = 1
            requestComments()
        }, 500)
    }

    private fun onViewClick(v: View) {
        when (v.id) {
            R.id.left_btn -> onBackPressed()
            R.id.right_btn -> handleShare(false)
            R.id.tv_comment_sorting -> {
                // The popup is created only once. Its starting selection comes from sortStyle at
                // that moment, and later opens reuse the same popup.
                if (sortingPopup == null) {
                    sortingPopup = SortPopup(context, sortStyle != 2)
                    sortingPopup!!.setOnSortChangeListener { contents -> changeSortStyle(contents) }
                }
                sortingPopup!!.show(sortingTextView)
            }
            R.id.ic_audio -> {
                // If ConnectivityUtils reports itself active, it is stopped before this page's
                // voice starts.
                if (ConnectivityUtils.isActive()) {
                    ConnectivityUtils.stop()
                }
                // When the shared player's current id already equals this item's id, startVoice
                // resumes that player. Otherwise the article text is fetched first, and
                // handleArticlesTxtInfo starts voice once it arrives.
                if (VideoPlayerManager.getInstance().audioPlayer != null && VideoPlayerManager.getInstance().audioPlayer.currentPositionId != null
                        && VideoPlayerManager.getInstance().audioPlayer.currentPositionId == currentNewsItem!!.id) {
                    startVoice()
                } else {
                    val getArticlesTxtInfoParams = GetArticlesTxtInfoParams()
                    // Ids are sent as id and type joined by an underscore; for example, content
                    // "abc" of type 1 gives "abc_1".
                    getArticlesTxtInfoParams.ids = String.format("%s_%d", contentId, contentType)
                    newsDetailPresenter!!.requestArticlesTxtInfo(getArticlesTxtInfoParams)
                }
            }
            R.id.content_view -> KeyboardUtils.hideSoftInput(this)
            // Opens the recommendation list for this content and passes the detail parcel, which
            // is still null before the detail response.
            R.id.btn_float -> ARouter.getInstance().build("/subscribe/webDetailRecommendList")
                    .withString("contentId", contentId)
                    .withParcelable("result", articleDetail)
                    .navigation()
            else -> {
            }
        }
    }

    /**
     * Icon and script state for voice playback. isPlay is forced to false when the player's
     * current item has a different id from this page's newsItem. For example, a player at position
     * 2 holding id "x" on a page for "y" shows the idle headset even while audio plays.
     */
    private fun updateVoiceIcon(isPlay: Boolean) {
        var isPlay = isPlay
        if (VideoPlayerManager.getInstance().audioPlayer != null) {
            val currentPlayer = VideoPlayerManager.getInstance().audioPlayer
            if (currentPlayer.playList != null && currentPlayer.playList.size > currentPlayer.playPosition) {
                val newsItemController = currentPlayer.playList[currentPlayer.playPosition] as NewsItemBean?
                // another item is playing, so this page's icon shows the idle state
                if (null != newsItemController && !TextUtils.equals(newsItemController.id, newsItem?.id)) {
                    isPlay = false
                }
            }
        }
        if (voiceStateCallback != null) {
            // The script callback uses the inverted code: 1 for idle and 0 for playing.
            voiceStateCallback!!.invoke(if (!isPlay) 1 else 0)
        }
        if (isPlay) {
            if (audioButton != null) {
                // Playing icon choice: the dark GIF in night mode, the static image on sites
                // configured for it, and the light GIF otherwise.
                if (NightModeManager.getInstance().isNightMode()) {
                    ImageLoader.loadGif(ImageLoader.TYPE_GIF, activity, audioButton, R.drawable.gif_voice_playing_dark)
                } else if (SiteConfig.isStaticVoiceIcon()) {
                    audioButton!!.setImageResource(R.drawable.photo_voice_playing)
                } else {
                    ImageLoader.loadGif(ImageLoader.TYPE_GIF, activity, audioButton, R.drawable.gif_voice_playing)
                }
            }
        } else {
            if (audioButton != null) {
                audioButton!!.setImageResource(R.drawable.vc_headset)
            }
        }
    }

    /**
     * The page registers this listener on the shared player in parseIntent, onResume, startVoice
     * and showFloatWindowDelay. onBackPressed sets it to null and detaches it from the player.
     */
    private var audioListener: ListAudioPlayer.AudioPlayerListener? = object : ListAudioPlayer.AudioPlayerListener {
        // Completion and stop clear the script callback. Pause does not, so a paused reading still
        // reports its later resume.
        override fun onCompletion() {
            updateVoiceIcon(false)
            voiceStateCallback = null
        }

        override fun onStopped() {
            updateVoiceIcon(false)
            voiceStateCallback = null
        }

        override fun onPlaying() {
            updateVoiceIcon(true)
        }

        override fun onPause() {
            updateVoiceIcon(false)
        }

        override fun onStart() {
            updateVoiceIcon(true)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData2() {
        // All views are looked up under floatView.
        bindViews(floatView)
        sortStyle = AppThemeInstance.getInstance().commentSortStyle
        sortingTextView!!.text = getString(if (sortStyle == 2) R.string.like_sorting else R.string.default_sorting)
        val appBarParams = appBarLayout!!.layoutParams as RelativeLayout.LayoutParams
        // The activity is full screen with a translucent status bar, so the app bar is pushed down
        // by exactly the status-bar height.
        appBarParams.topMargin = StatusBarUtils.getStatusBarHeight(this)
        appBarLayout!!.layoutParams = appBarParams
        leftButton!!.visibility = View.VISIBLE
        leftButton!!.setImageResource(R.drawable.ic_left_back_black)
        rightButton!!.setImageResource(R.drawable.ic_share_black)
        audioButton!!.setImageResource(R.drawable.vc_headset)
        leftButton!!.contentDescription = getString(R.string.string_back)
        rightButton!!.contentDescription = getString(R.string.news_share)
        audioButton!!.contentDescription = getString(R.string.voice_announcements)
        // Divider style gives the audio button a 15 dp right margin and also shows the bottom
        // divider further down.
        if (SiteConfig.isDividerStyle()) {
            val lp = audioButton!!.layoutParams as ViewGroup.MarginLayoutParams
            lp.rightMargin = SizeUtils.dp2px(15f)
            audioButton!!.layoutParams = lp
        }
        val tv_comment_list = floatView.findViewById<View>(R.id.tv_comment_list)
        val llHotCommentContainer = floatView.findViewById<View>(R.id.llHotCommentContainer)
        // The hot-comment switch decides which of the two comment headers is visible; the other
        // one is hidden.
        if (AppFeatureConfig.isShowHotComment()) {
            tv_comment_list.visibility = View.GONE
            llHotCommentContainer.visibility = View.VISIBLE
        } else {
            tv_comment_list.visibility = View.VISIBLE
            llHotCommentContainer.visibility = View.GONE
        }
        if (SiteConfig.isDividerStyle()) {
            dividerBottom!!.visibility = View.VISIBLE
        }
        ImageLoader.prepare(this, audioButton)
        // Every bottom-bar action returns early while articleDetail is null. That covers the time
        // before the detail response, even when a local preview is already on screen.
        bottomBar!!.setBottomClickListener(object : BottomBar.BottomBarListener {
            override fun praiseClickListener(isPraise: Int) {
                if (articleDetail == null) {
                    return
                }
                praiseArticle(isPraise)
            }

            override fun commentIconListener() {
                if (articleDetail == null) {
                    return
                }
                gotoCommentDetail()
            }

            override fun addCommentListener(comment: String?) {
                if (articleDetail == null) {
                    return
                }
                // Bottom-bar comments are always top-level, so reply user, reply name and
                // first-comment id are all empty.
                publishComment("", "", comment, "", articleDetail!!.id)
            }

            override fun skipToCommentList() {
                if (articleDetail == null) {
                    return
                }
                gotoCommentDetail()
            }

            override fun collectClickListener(isCollect: Int) {
                if (articleDetail == null) {
                    return
                }
                // isCollect is the current state: 0 sends an add request and any other value sends
                // a cancel. The bar itself changes only in handleAddCollect or
                // handleCancelCollect, once the server confirms.
                if (isCollect == 0) {
                    newsDetailPresenter!!.addCollect(addCollectParams)
                    PageInfoHelper.onCollect(pageInfo)
                    // Built from pageInfo, so the channel follows the route-first priority, unlike
                    // buildNewsEvent, which reads articleDetail's channel directly.
                    val publicEventNews = CommentStatParams()
                    publicEventNews.id = pageInfo.getContentId()
                    publicEventNews.title = pageInfo.getTitle()
                    publicEventNews.url = pageInfo.getUrl()
                    publicEventNews.publishTime = pageInfo.getPublishTime()
                    publicEventNews.channelId = pageInfo.getChannelId()
                    publicEventNews.coverImg = pageInfo.getCoverImg()
                    EventTracker.getInstance().onCollect(publicEventNews)
                } else {
                    newsDetailPresenter!!.cancelCollect(cancelCollectParams)
                }
                if (articleDetail != null) {
                    if (isCollect == 0) {
                        // Collect and cancel statistics are sent at click time, before the
                        // presenter reports a result.
                        AppStatisticUtils.getInstance().onCollect(ContentParams.buildStatParams(channelId, channelName, articleDetail))
                    } else {
                        AppStatisticUtils.getInstance().onCancelCollect(ContentParams.buildStatParams(channelId, channelName, articleDetail))
                    }
                }
            }

            override fun share() {
                if (articleDetail == null) {
                    return
                }
                handleShare(true)
            }
        })
        ARouter.getInstance().inject(this)
        initRefreshLayout()
        emptyLayout!!.setOnLayoutClickListener { v -> onRetryClick(v) }
        // Receives the injected contentType. parseIntent may later replace the field from the list
        // item, but it does not call setContentType again.
        newsDetailPresenter!!.setContentType(contentType)
        parseIntent()
        // The touch handler always returns false, so normal scrolling continues. Only a finger
        // lift schedules a scroll sync.
        scrollView!!.setOnTouchListener { v, event -> onScrollTouch(v, event) }
        // When the list item's eedsBox is 1, the title gets a leading drawable.
        if (newsItem != null && newsItem!!.eedsBox == 1) {
            titleView!!.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_ztc), null, null, null)
        }
    }

    /**
     * Debounces the position sent to the fragment. On a lift at 900 px, the 50 ms call sees lastY
     * 900, resets it and reschedules. The call 500 ms later sends px2dp of the scroll offset at
     * that moment, so a fling has time to settle.
     */
    private fun syncScrollPosition() {
        if (lastY != 0) {
            lastY = 0
            handler.postDelayed({ syncScrollPosition() }, 500)
        } else {
            if (newsDetailFragment != null && scrollView != null) {
                newsDetailFragment!!.setScrollY(DensityUtils.px2dp(scrollView!!.scrollY.toFloat()))
            }
        }
    }

    private fun isWebViewMode(): Boolean {
        // For example, linkType 0 with H5 comments on gives true, linkType 0 with them off gives
        // false, and linkType 2 gives false.
        return linkType == 1 || linkType == 0 && AppFeatureConfig.isUseH5Comment()
    }

    /**
     * NRR news, H5 comments, a missing detail or any isShield value other than 0 stop native
     * comment requests.
     */
    private fun canLoadComments(): Boolean {
        if (isNrrNews()) {
            return false
        }
        if (AppFeatureConfig.isUseH5Comment()) {
            return false
        }
        return articleDetail != null && articleDetail!!.isShield == 0
    }

    private fun updateCommentVisibility() {
        commentListLayout?.setVisibility(if (shouldHideComments()) View.GONE else View.VISIBLE)
    }

    /**
     * Comments are hidden in H5 comment mode, when comments are disabled and the article is
     * shielded, or on divider or compact sites once the adapter exists but holds no items. A null
     * adapter never hides them through the last rule.
     */
    private fun shouldHideComments(): Boolean {
        if (AppFeatureConfig.isUseH5Comment()) {
            return true
        }
        if (commentEnabled == 0 && articleDetail != null && articleDetail!!.isShield == 1) {
            return true
        }
        if (SiteConfig.isDividerStyle() || SiteConfig.isCompactCommentStyle()) {
            if (commentListAdapter != null && commentListAdapter!!.items.isEmpty()) {
                return true
            }
        }
        return false
    }

    override fun showShareButton(show: Boolean) {
        rightButton!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Called only from the presenter's praise callbacks. The bar and the StateEvent take
     * praiseCount after addPraise has run. The bottom-bar click that starts this path returns
     * early when articleDetail is null.
     */
    private fun updatePraiseState(isPraise: Int, publicEventNews: Boolean) {
        articleDetail!!.addPraise(publicEventNews)
        articleDetail!!.isPraise = isPraise
        bottomBar!!.setPraiseState(articleDetail!!.praiseCount, isPraise, articleDetail!!.openPraise)
        val event = StateEvent()
        event.praiseCount = articleDetail!!.praiseCount
        event.id = articleDetail!!.id
        event.praiseState = isPraise
        EventBus.getDefault().post(event)
        AccessibilityUtils.announce(bottomBar, if (publicEventNews) "点赞成功" else "取消点赞成功")
    }

    /**
     * Built from contentId when showArticle runs. Later collect and praise requests send these
     * same objects.
     */
    private fun initPresenterParams() {
        addCollectParams = AddCollectParams()
        addCollectParams!!.contentId = contentId
        cancelCollectParams = CancelCollectParams()
        cancelCollectParams!!.contentIds = contentId
        addPraiseParams = NewsAddPraiseParams()
        addPraiseParams!!.id = contentId
    }

    /**
     * Rebuilt on every showArticle call. A divider is added only when the recycler has no
     * decoration yet, so repeated calls do not stack dividers. The previous CommentPresenter is
     * destroyed before a new one is wired to this activity as list, praise and add view.
     */
    private fun initCommentList() {
        commentListAdapter = CommentAdapter(context)
        commentListAdapter!!.setCommentType(11)
        commentListAdapter!!.setDetailMode(commentEnabled)
        commentRecyclerView!!.setLayoutManager(LinearLayoutManager(context))
        if (commentRecyclerView!!.itemDecorationCount == 0) {
            commentRecyclerView!!.addItemDecoration(ItemDivider.Builder(context)
                    .visibilityProvider { position: Int, parent: RecyclerView? -> isFirstPosition(position, parent) }
                    .drawable(R.drawable.shape_divider)
                    .size(R.dimen.dimen12)
                    .build())
        }
        commentAdapter = LRecyclerViewAdapter(commentListAdapter!!)
        commentRecyclerView!!.setAdapter(commentAdapter)
        // Paging and pull-to-refresh belong to the SmartRefreshLayout around the list, so both are
        // turned off on the recycler itself.
        commentRecyclerView!!.setLoadMoreEnabled(false)
        commentRecyclerView!!.setPullRefreshEnabled(false)
        commentListAdapter!!.setItemViewClickListener { adapter, v, position -> onCommentItemClick(adapter, v, position) }
        commentPresenter?.destroy()
        commentPresenter = CommentPresenter(activity)
        commentPresenter!!.setCommentListView(this)
        commentPresenter!!.setCommentPraiseView(this)
        commentPresenter!!.setCommentAddView(this)
    }

    /**
     * Every later `!!` access to these views assumes the layout contains each of these ids. The
     * sort label is visible only when the comment-sort feature is on.
     */
    private fun bindViews(rootView: View) {
        leftButton = rootView.findViewById(R.id.left_btn)
        rightButton = rootView.findViewById(R.id.right_btn)
        titleView = rootView.findViewById(R.id.title_tv)
        contentView = rootView.findViewById(R.id.content_view)
        audioButton = rootView.findViewById(R.id.ic_audio)
        leftButton!!.setOnClickListener { view -> onViewClick(view) }
        rightButton!!.setOnClickListener { view -> onViewClick(view) }
        contentView!!.setOnClickListener { view -> onViewClick(view) }
        audioButton!!.setOnClickListener { view -> onViewClick(view) }
        linkFrameLayout = rootView.findViewById(R.id.link_frame_layout)
        refreshLayout = rootView.findViewById(R.id.refreshLayout)
        scrollView = rootView.findViewById(R.id.scrollView)
        frameLayout = rootView.findViewById(R.id.frame_layout)
        commentListLayout = rootView.findViewById(R.id.rl_comment_list)
        noCommentView = rootView.findViewById(R.id.tv_no_comment)
        commentRecyclerView = rootView.findViewById(R.id.recyclerview_comment)
        emptyLayout = rootView.findViewById(R.id.empty_view)
        lottieView = rootView.findViewById(R.id.lottie_view)
        bottomBar = rootView.findViewById(R.id.bb_bottom)
        newsContainer = rootView.findViewById(R.id.rl_news_container)
        appBarLayout = rootView.findViewById(R.id.appbar_layout)
        dividerBottom = rootView.findViewById(R.id.view_divider_bottom)
        rewardRing = rootView.findViewById(R.id.reward_ring)
        sortingTextView = rootView.findViewById(R.id.tv_comment_sorting)
        sortingTextView!!.setVisibility(if (AppFeatureConfig.isShowCommentSort()) View.VISIBLE else View.GONE)
        sortingTextView!!.setOnClickListener { view -> onViewClick(view) }
    }

    private fun showCommentMenu(comment: CommentBean) {
        // The menu shows txt and falls back to content when txt is empty. Its delete action opens
        // a confirmation dialog.
        val menuDialog = CommentMenuDialog(if (TextUtils.isEmpty(comment.txt)) comment.content else comment.txt) { showDeleteDialog(comment) }
        menuDialog.showDialog(supportFragmentManager)
    }

    private fun showDeleteDialog(comment: CommentBean) {
        CommonDialog.Builder(this).setMessage(R.string.delete_comment_tips).setMessageColor(R.color.black)
                .setMessagePadding(SizeUtils.dp2px(15f), SizeUtils.dp2px(25f), SizeUtils.dp2px(15f), SizeUtils.dp2px(25f))
                .setNegativeColor(R.color.color_ios_blue).setPositiveColor(R.color.color_ios_blue)
                .setNegativeText(R.string.cancel_delete_comment).setPositiveText(R.string.string_delete)
                .setActionListener(object : CommonDialog.OnActionListener {
                    override fun onInput(input: String?) {}
                    override fun onConfirm() {
                        // The list is not changed here; handleDelComment updates it when a
                        // CommentDeleteEvent arrives.
                        commentPresenter!!.deleteComment(comment.id, true)
                    }

                    override fun onCancel() {}
                }).build().show()
    }

    /**
     * Reads the list item and any pending news list, then decides whether to show a local preview.
     * Either branch calls requestDetail, so the full detail is always fetched.
     */
    private fun parseIntent() {
        newsItem = intent.getParcelableExtra("newsItemBean")
        // Taken once per call, so the list belongs to whichever intent is being parsed.
        newsList = NewsListHolder.takePendingNews()
        var articleBean: NewsArticleBean? = null
        if (newsItem != null) {
            articleBean = newsItem!!.articleBean
            contentId = newsItem!!.id
            contentType = newsItem!!.contentType
            if (TextUtils.isEmpty(channelId) && articleBean != null && !TextUtils.isEmpty(articleBean.channelId)) {
                channelId = articleBean.channelId
            }
            if (TextUtils.isEmpty(channelName) && articleBean != null && !TextUtils.isEmpty(articleBean.channelName)) {
                channelName = articleBean.channelName
            }
            // Only identity, type, article bean and sign type are copied. Title and text are
            // filled in later by handleArticlesTxtInfo.
            currentNewsItem = NewsItemBean()
            currentNewsItem!!.contentId = newsItem!!.contentId
            currentNewsItem!!.contentType = newsItem!!.contentType
            currentNewsItem!!.articleBean = newsItem!!.articleBean
            currentNewsItem!!.id = newsItem!!.id
            currentNewsItem!!.signType = newsItem!!.signType
            commentEnabled = articleBean?.isComment ?: 0
            findCurrentNewsIndex()
        } else {
            currentNewsItem = NewsItemBean(contentId, contentType)
        }
        // A preview needs an article bean with a non-empty url, payAmount not above 0 and linkType
        // 0. For example, a free linkType 0 article renders at once, while one with payAmount 2.0
        // waits for the detail response.
        if (newsItem != null && articleBean != null && !TextUtils.isEmpty(articleBean.url) && !(articleBean.payAmount > 0.0) && articleBean.linkType == 0) {
            emptyLayout!!.setErrorType(EmptyLayout.HIDE_LAYOUT)
            val contentResult = ArticleDetailResult()
            contentResult.contentType = contentType
            contentResult.id = contentId
            contentResult.title = articleBean.title
            contentResult.setMCoverImg_s(articleBean.coverImg_s)
            contentResult.url = articleBean.url
            contentResult.linkType = articleBean.linkType
            contentResult.isComment = articleBean.isComment
            // linkType must be set before showArticle, because showArticle uses it to pick the
            // container.
            linkType = if (isNrrNews()) 1 else articleBean.linkType
            showArticle(contentResult)
            commentEnabled = articleBean.isComment
            localArticle = true
            requestDetail()
        } else {
            localArticle = false
            requestDetail()
        }
        if (VideoPlayerManager.getInstance().audioPlayer != null) {
            VideoPlayerManager.getInstance().audioPlayer.setListener(audioListener)
        }
        // Only switches to the playing icon, and only when TtsService reports state 1.
        setVoiceDefaultState()
    }

    /**
     * In H5 comment mode this opens the comment web page with the content id, the isComment flag
     * and fixed display flags. Otherwise it opens the native comment page with the detail and the
     * current total. articleDetail must be non-null, and both bottom-bar callers check that.
     */
    fun gotoCommentDetail() {
        if (AppFeatureConfig.isUseH5Comment()) {
            RouteNavigator.openWebUrlWithInfo(context, "MediaConvergenceSample-SC_Client/index.html#/pages/comment/comment-page?contentId=" + articleDetail!!.id
                    + "&isComment=" + commentEnabled + "&hideTopView=1&showstatusbar=0", pageInfo)
        } else {
            val action = CommentActionBean()
            action.articleDetailResult = articleDetail
            action.commentTotal = commentCount
            RouteNavigator.openNewsCommentsPage(action, activity, pageInfo)
        }
    }

    /**
     * The fragment is created once, in the container chosen by isWebViewMode at that moment. Later
     * calls only load the new URL into the same fragment, which stays where it was first added.
     */
    private fun showArticle(result: ArticleDetailResult) {
        val fragment: BaseWebViewFragment? = newsDetailFragment
        if (fragment == null) {
            newsDetailFragment = NewsDetailFragment.newInstance(result, channelId)
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state.
            supportFragmentManager.beginTransaction()
                    .add(if (isWebViewMode()) R.id.link_frame_layout else R.id.frame_layout, newsDetailFragment!!)
                    .commitAllowingStateLoss()
        } else {
            fragment.loadUrl(result.url)
        }
        if (isWebViewMode()) {
            if (linkFrameLayout != null) {
                linkFrameLayout!!.visibility = View.VISIBLE
            }
            refreshLayout!!.visibility = View.GONE
        } else {
            if (linkFrameLayout != null) {
                linkFrameLayout!!.visibility = View.GONE
            }
            refreshLayout!!.visibility = View.VISIBLE
        }
        // Request parameters, the comment list and the refresh listener are rebuilt after each
        // article is shown.
        initPresenterParams()
        initCommentList()
        initRefreshLayout()
    }

    /**
     * Attached only after a successful detail response. For shielded articles it returns before
     * maxScrollY is updated, so their progress stays at whatever was recorded before.
     */
    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (AppFeatureConfig.isAllowPinToTopVideo()) {
            ScrollTracker.getInstance().onScroll(scrollY)
        }
        if (articleDetail != null && articleDetail!!.isShield == 1) {
            return
        }
        maxScrollY = Math.max(maxScrollY, scrollY.toDouble())
        // Comment mode 1 starts once the scroll passes the article host; in web-view mode that
        // means 10 px before its bottom. For example, with a 3000 px native host, scrollY 3000
        // gives mode 1 and 2999 gives mode 0.
        if (scrollY >= if (isWebViewMode()) linkFrameLayout!!.height - 10 else frameLayout!!.height) {
            bottomBar!!.setCommentMode(1, commentCount)
        } else {
            bottomBar!!.setCommentMode(0, commentCount)
        }
    }

    /**
     * Height left for the article: the container minus status bar, bottom bar, app bar and comment
     * list. For example, 2400 − 80 − 150 − 160 − 600 gives 1410.
     */
    private fun containerHeightOffset(): Int {
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        return newsContainer!!.measuredHeight - statusBarHeight - bottomBar!!.measuredHeight - appBarLayout!!.measuredHeight - commentListLayout!!.measuredHeight
    }

    /**
     * Stays 1.0 without a fragment or when the native web content fits in the space. Web-view mode
     * asks the fragment. Otherwise it is maxScrollY divided by content height minus available
     * space, status bar and comment list, capped at 1. For example, 5000 − 1410 − 80 − 600 = 2910,
     * and a maxScrollY of 1455 gives 0.5.
     */
    private val scrollProp: Double
        private get() {
            var scrollProp = 1.0
            if (newsDetailFragment != null) {
                val nativeContainerHeight = containerHeightOffset()
                if (isWebViewMode()) {
                    scrollProp = newsDetailFragment!!.scrollProp
                } else if (newsDetailFragment!!.webViewHeight > nativeContainerHeight) {
                    scrollProp = Math.min(1.0, maxScrollY / (contentView!!.measuredHeight - nativeContainerHeight
                            - StatusBarUtils.getStatusBarHeight(context) - commentListLayout!!.measuredHeight))
                }
            }
            DebugLog.debug("详情页滑动比例：$scrollProp")
            return scrollProp
        }

    /**
     * Takes the first item whose id matches. With no match, currentNewsIndex keeps its previous
     * value.
     */
    private fun findCurrentNewsIndex() {
        if (newsList != null && newsList!!.size > 0) {
            for (i in newsList!!.indices) {
                if (TextUtils.equals(contentId, newsList!![i].id)) {
                    currentNewsIndex = i
                    return
                }
            }
        }
    }

    /**
     * The night background is set before the request so that an error layout shown later matches
     * the theme. Used for the first load and for retries.
     */
    private fun requestDetail() {
        if (NightModeManager.getInstance().isNightMode()) {
            emptyLayout!!.setBackgroundResource(R.color.color_bg_ff_1d1d1e)
        }
        val params = NewsDetailParams()
        params.id = contentId
        params.contentType = contentType
        newsDetailPresenter!!.requestNewsDetailResult(params)
    }

    /**
     * Runs once per successful detail response. With countdown rewards, a task whose limitValue is
     * above 0 shows the ring, and the read is reported only when the countdown ends, with
     * IS_DELAYED set to "true". Any other outcome reports the read at once.
     */
    private fun reportOpen() {
        val pageInfoBean = pageInfo
        val old = newsItem
        PageInfoHelper.onOpen(pageInfoBean, old?.pageInfoBean)
        if (articleDetail != null) {
            AppStatisticUtils.getInstance().startRead(articleDetail!!.id)
            val contentParams = ContentParams.buildParams(articleDetail)
            if (AppFeatureConfig.isCountDownReadReward()) {
                IntegralTaskUtils.requestTask(this, articleDetail!!.id, "read",
                        object : Function1<IntegralTaskData?, Void?> {
                            override fun invoke(taskData: IntegralTaskData?): Void? {
                                if (taskData != null && taskData.limitValue > 0) {
                                    rewardRing!!.setVisibility(View.VISIBLE)
                                    rewardRing!!.start(taskData.limitValue,
                                            String.format("奖励+%d", taskData.integral)
                                    ) { onRewardCountDownFinish(contentParams) }
                                } else {
                                    AppStatisticUtils.getInstance().onRead(context, this@NewsDetailActivity, contentParams)
                                }
                                return null
                            }

                            private fun onRewardCountDownFinish(extend: HashMap<String, String>) {
                                rewardRing!!.setVisibility(View.GONE)
                                extend["IS_DELAYED"] = "true"
                                AppStatisticUtils.getInstance().onRead(context, this@NewsDetailActivity, extend)
                            }
                        })
            } else {
                AppStatisticUtils.getInstance().onRead(context, this, contentParams)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate sets the content, and the
        // shared-element callback is set before it too.
        window.requestFeature(13)
        setEnterSharedElementCallback(DetailSharedElementCallback())
        super.onCreate(savedInstanceState)
        StatusBarUtils.setTranslucent(this)
        // The transition is set up only if the container exists after super.onCreate. The name
        // "skipDetail" must match the shared element name used by the screen that opens this page.
        if (findViewById<View>(R.id.rl_news_container) != null) {
            findViewById<View>(R.id.rl_news_container).transitionName = "skipDetail"
            window.sharedElementEnterTransition = createContainerTransform(true)
            window.sharedElementReturnTransition = createContainerTransform(false)
        }
    }

    /**
     * Targets only the news container, fills it with the theme's surface color, and runs for 500
     * ms.
     */
    private fun createContainerTransform(entering: Boolean): DetailContainerTransform {
        val transform = DetailContainerTransform(this, entering)
        if (findViewById<View>(R.id.rl_news_container) != null) {
            transform.setContainerColor(ThemeColors.getColor(findViewById<View>(R.id.rl_news_container),
                    com.google.android.material.R.attr.colorSurface))
            transform.addTarget(R.id.rl_news_container)
        }
        transform.setDuration(500L)
        return transform
    }

    /**
     * Re-registers the audio listener and refreshes the icon because playback may have changed
     * while the page was away. Enter reporting is skipped on the first resume only, and the reward
     * ring resumes only if it is showing.
     */
    override fun onResume() {
        super.onResume()
        if (newsItem != null && newsItem!!.isNRR()) {
            SoftInputAdjuster.adjust(this)
        }
        if (VideoPlayerManager.getInstance().audioPlayer != null) {
            VideoPlayerManager.getInstance().audioPlayer.setListener(audioListener)
            setVoiceDefaultState()
        } else {
            audioButton!!.setImageResource(R.drawable.vc_headset)
        }
        if (isResumed) {
            isResumed = false
        } else {
            onVisibilityChanged(true)
        }
        if (rewardRing!!.visibility == View.VISIBLE) {
            rewardRing!!.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Leave is reported on every pause once the detail exists, and the reward countdown pauses
        // with the page.
        onVisibilityChanged(false)
        if (rewardRing!!.visibility == View.VISIBLE) {
            rewardRing!!.pause()
        }
    }

    private fun onVisibilityChanged(show: Boolean) {
        // No enter or leave report is made until the detail has arrived.
        if (articleDetail != null) {
            if (show) {
                reportEnter()
            } else {
                reportLeave()
            }
        }
    }

    private fun reportEnter() {
        // Enter is reported only when a list item exists, while leave is reported whenever the
        // detail exists.
        if (newsItem != null) {
            AppStatisticUtils.getInstance().onNewsView(ContentParams.buildItemParams(channelId, channelName, newsItem))
            EventTracker.getInstance().setPageName("NewsView")
            val publicEventNews = buildNewsEvent
            EventTracker.getInstance().onPageStart(publicEventNews)
        }
    }

    private fun reportLeave() {
        val time = enterTime
        AppStatisticUtils.getInstance().onLeave(time, ContentParams.buildLeaveParams(scrollProp, channelId, channelName, articleDetail))
        val publicEventNews = buildNewsEvent
        EventTracker.getInstance().onPageEnd(publicEventNews)
    }

    override fun hideTitleBar(hide: Boolean) {
        super.hideTitleBar(hide)
        appBarLayout!!.visibility = if (hide) View.VISIBLE else View.GONE
    }

    override fun finish() {
        newsDetailFragment?.onDestroyView()
        super.finish()
    }

    override fun onDestroy() {
        // Drops any pending scroll sync before the page goes away. The final leave report uses the
        // deepest scroll ratio reached.
        handler.removeCallbacksAndMessages(null)
        PageInfoHelper.onLeave(pageInfo, scrollProp, enterTime)
        if (articleDetail != null) {
            if (!TextUtils.isEmpty(articleDetail!!.url)) {
                FileUtils.delete(File(articleDetail!!.url))
            }
            AppStatisticUtils.getInstance().endRead(articleDetail!!.id)
        }
        KeyboardUtils.hideSoftInput(this)
        // The speech-to-text service is released if ARouter provides one.
        val navigator = ARouter.getInstance().navigation(SttService::class.java)
        navigator?.release()
        if (VideoPlayerManager.getInstance().audioPlayer != null) {
            VideoPlayerManager.getInstance().audioPlayer.setListener(null)
        }
        // The countdown is cancelled only if the ring is showing.
        if (rewardRing != null && rewardRing!!.visibility == View.VISIBLE) {
            rewardRing!!.cancel()
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first so that parseIntent, called from initData2, reads the new
        // extras.
        setIntent(intent)
        initData2()
    }

    /**
     * The checks run in order: logged in, then phone bound, then non-empty text. Failing the first
     * opens login, failing the second opens phone binding, and failing the third shows a prompt.
     * Statistics are sent when the request goes out, not when it succeeds.
     */
    private fun publishComment(replyUserId: String?, replyName: String?, content: String?, firstCommentId: String?, contentId: String?) {
        if (UserManager.getInstance().isLogin()) {
            if (UserManager.getInstance().isPhoneBound()) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.show(getString(R.string.comment_empty_prompt))
                    AccessibilityUtils.announceWarning(bottomBar, getString(R.string.comment_empty_prompt))
                } else {
                    val addCommentParams = AddCommentParams()
                    addCommentParams.txt = content
                    addCommentParams.contentId = contentId
                    addCommentParams.firstCommentId = firstCommentId
                    addCommentParams.replyId = replyUserId
                    addCommentParams.replyName = replyName
                    commentPresenter!!.addComment(addCommentParams)
                    PageInfoHelper.onComment(pageInfo)
                    if (articleDetail != null) {
                        val publicEventNews = buildNewsEvent
                        EventTracker.getInstance().onComment(publicEventNews)
                        val extend = ContentParams.buildStatParams(channelId, channelName, articleDetail)
                        extend["comment_reply_id"] = replyUserId
                        extend["comment_content"] = content
                        AppStatisticUtils.getInstance().onComment(this, extend)
                    }
                }
            } else {
                ARouter.getInstance().build("/me/bindPhone").navigation()
            }
        } else {
            RouteNavigator.openLoginPage(activity)
        }
    }

    /**
     * isPraise is the current state: 1 sends a cancel, and anything else sends a praise and plays
     * the Lottie animation. PageInfoHelper gets true for a praise and false for a cancel. Bar
     * changes wait for handleAddPraise or handleCancelPraise.
     */
    private fun praiseArticle(isPraise: Int) {
        val map: HashMap<String, String?> = HashMap()
        map["id"] = articleDetail!!.id
        map["title"] = articleDetail!!.title
        map["url"] = articleDetail!!.url
        map["channel_name"] = if (TextUtils.isEmpty(channelName)) articleDetail!!.channelName else channelName
        if (isPraise == 1) {
            newsDetailPresenter!!.cancelPraise(addPraiseParams)
            AppStatisticUtils.getInstance().onCancelPraise(map)
        } else {
            newsDetailPresenter!!.addPraise(addPraiseParams)
            lottieView!!.visibility = View.VISIBLE
            lottieView!!.playAnimation()
            if (articleDetail != null) {
                run {
                    val publicEventNews = buildNewsEvent
                    EventTracker.getInstance().onPraise(publicEventNews)
                }
                AppStatisticUtils.getInstance().onPraise(ContentParams.buildStatParams(channelId, channelName, articleDetail))
            }
        }
        PageInfoHelper.onPraise(isPraise != 1, pageInfo)
    }

    /**
     * Every item whose id matches is marked as praised with the new count. The presenter calls
     * this, and so does onCommentPraiseEvent with commentType 0.
     */
    override fun praiseSuccess(praise: Int, commentType: Int, commentId: String?) {
        for (i in 0 until commentListAdapter!!.items.size) {
            val commentBean = commentListAdapter!!.items[i] as CommentBean
            if (TextUtils.equals(commentId, commentBean.id)) {
                commentBean.praiseNum = praise
                commentBean.isPraise = 1
                commentListAdapter!!.items[i] = commentBean
                // The list sits inside LRecyclerViewAdapter, so the inner index must be converted to the
                // wrapper's position. Payload 1 asks for a partial rebind of the praise views.
                commentAdapter!!.notifyItemChanged(commentAdapter!!.getAdapterPosition(false, i), 1)
            }
        }
    }

    /**
     * Mirror of praiseSuccess: matching items get the new count and are marked as not praised.
     */
    override fun delPraiseSuccess(praise: Int, commentType: Int, commentId: String?) {
        for (i in 0 until commentListAdapter!!.items.size) {
            val commentBean = commentListAdapter!!.items[i] as CommentBean
            if (TextUtils.equals(commentId, commentBean.id)) {
                commentBean.praiseNum = praise
                commentBean.isPraise = 0
                commentListAdapter!!.items[i] = commentBean
                commentAdapter!!.notifyItemChanged(commentAdapter!!.getAdapterPosition(false, i), 1)
            }
        }
    }

    override fun handleAddPraise(newsPraiseBean: NewsPraiseBean?) {
        updatePraiseState(1, true)
    }

    override fun handleCancelPraise(newsPraiseBean: NewsPraiseBean?) {
        updatePraiseState(0, false)
    }

    override fun handleAddCollect(newsCollectBean: NewsCollectBean?) {
        bottomBar!!.setIsCollect(1)
        ToastUtils2.show(getString(R.string.coll_success))
        AccessibilityUtils.announce(bottomBar, getString(R.string.coll_success))
        EventBus.getDefault().post(AddCollectionEvent(contentId))
        if (articleDetail != null) {
            AppStatisticUtils.getInstance().onCollect(ContentParams.buildParams(articleDetail))
        }
    }

    override fun handleCancelCollect(newsCollectBean: NewsCollectBean?) {
        bottomBar!!.setIsCollect(0)
        ToastUtils2.show(getString(R.string.coll_cancel))
        AccessibilityUtils.announce(bottomBar, getString(R.string.coll_cancel))
        EventBus.getDefault().post(CancelCollectionEvent(contentId))
    }

    /**
     * Stores the detail and reports enter, which the first onResume skipped. It handles failure
     * and the missing-detail cases, lets client URLs leave the page, and otherwise fills in the
     * title-bar audio button, the channel fields, the bottom bar, scroll tracking and statistics.
     * Finally it shows or refreshes the article and may start loading comments.
     */
    override fun handleNewsDetailResult(contentResult: NewsDetailResult) {
        articleDetail = contentResult.articleDetailResult
        onVisibilityChanged(true)
        if (!contentResult.isSuccess) {
            if (newsItem != null) {
                val articleBean = newsItem!!.articleBean
                linkType = if (isNrrNews()) 1 else if (articleBean == null) 0 else articleBean.linkType
                // For example, an item without an article bean gives linkType 0, openPraise 0 and
                // isCollect 1. footShow is fixed at 1 here.
                updateBottomBar(1, if (newsItem!!.isShield()) 1 else 0, if (articleBean == null) 0 else articleBean.openPraise, if (newsItem!!.isPraise()) 1 else 0,
                        newsItem!!.praiseCount, if (articleBean == null) 1 else articleBean.isCollect, newsItem!!.shareCount, newsItem!!.commentCount)
            }
        }
        // With no detail and no preview, the network error is shown. With a preview, that preview
        // simply stays on screen.
        if (articleDetail == null && !localArticle) {
            emptyLayout!!.setErrorType(EmptyLayout.NETWORK_ERROR)
            return
        }
        if (articleDetail == null) {
            return
        }
        if (posterCallback != null) {
            jsBridgeShareNeedPoster(posterCallback!!)
        }
        // A link article whose URL ClientUtils recognises is opened by route instead, and this
        // page finishes once navigation arrives.
        if (articleDetail!!.linkType == 1 && ClientUtils.isClientUrl(articleDetail!!.url)) {
            RouteNavigator.openUrlWithCallback(this, articleDetail!!.url, object : NavCallback() {
                override fun onArrival(postcard: Postcard?) {
                    finish()
                }
            })
            return
        }
        commentEnabled = articleDetail!!.isComment
        if (!AppFeatureConfig.isNewsDetailTitleBarAudioPlayButtonShown()) {
            audioButton!!.visibility = View.GONE
        } else {
            // Audio appears only for linkType 0 content of type 1 or 11, and only when the feature
            // flag allows the button at all.
            audioButton!!.visibility = if (articleDetail!!.linkType == 0
                    && (articleDetail!!.contentType == 1 || articleDetail!!.contentType == 11)) View.VISIBLE else View.GONE
        }
        if (TextUtils.isEmpty(articleDetail!!.channelId)) {
            articleDetail!!.channelId = channelId
        }
        if (TextUtils.isEmpty(articleDetail!!.channelName)) {
            articleDetail!!.channelName = channelName
        }
        linkType = if (isNrrNews()) 1 else articleDetail!!.linkType
        updateBottomBar(articleDetail!!.footShow, articleDetail!!.isShield, articleDetail!!.openPraise, articleDetail!!.isPraise, articleDetail!!.praiseCount,
                articleDetail!!.isCollect, articleDetail!!.shareCount, articleDetail!!.commentCount)
        emptyLayout!!.dismiss()
        rightButton!!.visibility = View.VISIBLE
        scrollView!!.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY) })
        reportOpen()
        // A preview page already has its fragment, so it only refreshes the adapter's detail mode
        // with the server's isComment flag.
        if (!localArticle) {
            showArticle(articleDetail!!)
        } else {
            if (commentListAdapter != null) {
                commentListAdapter!!.setDetailMode(articleDetail!!.isComment)
                commentListAdapter!!.notifyDataSetChanged()
            }
        }
        // Covers the case where the web page finished before the detail arrived;
        // onWebViewPageFinished covers the opposite order.
        if (finishLoad) {
            requestComments()
        }
        if (articleDetail != null && linkType == 1) {
            HistoryRecorder.record(NewsItemBean(articleDetail!!.id, articleDetail!!.contentType))
        }
    }

    override fun handleErrorMsg(code: Int, desc: String?) {
        ToastUtils2.show(desc)
    }

    /**
     * commentCount is stored before any hiding, so later counts stay correct. The bar hides only
     * for linkType 1, and then if any one of three holds: shielded with comments and praise both
     * off, footShow 0, or a URL match. So linkType 0 with footShow 0 stays visible.
     */
    fun updateBottomBar(footShow: Int, isShield: Int, openPraise: Int,
                        isPraise: Int, praiseCount: Int, isCollect: Int, shareCount: Int, commentNum: Int) {
        bottomBar!!.setPraiseState(praiseCount, isPraise, openPraise)
        bottomBar!!.setIsCollect(isCollect)
        bottomBar!!.setShareCount(shareCount)
        commentCount = commentNum
        if (linkType == 1 && (isShield == 1 && commentEnabled == 0 && openPraise == 0 || footShow == 0 || isHideBottomByUrl())) {
            bottomBar!!.visibility = View.GONE
        } else {
            bottomBar!!.visibility = View.VISIBLE
            bottomBar!!.initBottom(commentNum, linkType == 1, isShield, commentEnabled)
        }
    }

    /**
     * Plain substring match against the configured fragment, checked on the list item URL first
     * and then on the detail URL. An empty setting never hides the bar.
     */
    fun isHideBottomByUrl(): Boolean {
        val url = AppFeatureConfig.getHideBottomBarUrl()
        if (!TextUtils.isEmpty(url)) {
            if (newsItem != null && newsItem!!.getUrl() != null && newsItem!!.getUrl().contains(url)) {
                return true
            }
            if (articleDetail != null && articleDetail!!.url != null && articleDetail!!.url.contains(url)) {
                return true
            }
        }
        return false
    }

    /**
     * Nothing happens without share info. The title-bar button passes whether the detail is
     * linkType 0, and the bottom bar passes false. A successful share adds one to the local share
     * count, for example 7 becomes 8 on the bar.
     */
    fun handleShare(clickSource: Boolean) {
        val shareInfo = getNewsDetailShareInfo()
        if (shareInfo != null) {
            ShareHelper.getInstance().setShareListener(object : UMShareListener {
                override fun onCancel(media: SHARE_MEDIA?) {}

                override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {}

                override fun onResult(media: SHARE_MEDIA?) {
                    if (articleDetail != null) {
                        val shareCount = articleDetail!!.shareCount + 1
                        articleDetail!!.shareCount = shareCount
                        bottomBar!!.setShareCount(shareCount)
                    }
                }

                override fun onStart(media: SHARE_MEDIA?) {}
            })
            if (clickSource) {
                ShareHelper.getInstance().showShare(this, shareInfo, false, true)
            } else {
                ShareHelper.getInstance().showShare(this, shareInfo, articleDetail != null && articleDetail!!.linkType == 0, true)
            }
        }
    }

    /**
     * Only the first entry is used. The text becomes the title, two spaces and the body; for
     * example "T" and "Body" give "T  Body".
     */
    override fun handleArticlesTxtInfo(getArticlesTxtInfoResponse: GetArticlesTxtInfoResponse?) {
        if (getArticlesTxtInfoResponse != null && getArticlesTxtInfoResponse.isSuccess && getArticlesTxtInfoResponse.list != null && !getArticlesTxtInfoResponse.list.isEmpty()) {
            currentNewsItem!!.title = (getArticlesTxtInfoResponse.list[0] as ArticlesTxtInfoBean).title
            currentNewsItem!!.txt = (getArticlesTxtInfoResponse.list[0] as ArticlesTxtInfoBean).title + "  " + (getArticlesTxtInfoResponse.list[0] as ArticlesTxtInfoBean).txt
            startVoice()
        }
    }

    fun startVoice() {
        val currentNewsList: MutableList<NewsItemBean> = ArrayList()
        // Only a free linkType 0 article of type 1, or free linkType 0 media of type 11, can be
        // read aloud. Anything else leaves the method without doing anything.
        if (currentNewsItem!!.contentType == 1 && currentNewsItem!!.articleBean != null && currentNewsItem!!.articleBean.linkType == 0 && currentNewsItem!!.articleBean.payAmount == 0.0
                || currentNewsItem!!.contentType == 11 && currentNewsItem!!.mediaBean != null && currentNewsItem!!.mediaBean.getLinkType() == 0 && currentNewsItem!!.mediaBean.price == 0) {
            currentNewsList.add(currentNewsItem!!)
            // List playback is used when the list and index are known and the site is configured
            // for list play. Its listener is set after playNewsList because that call is what sets
            // up the shared player here.
            if (newsList != null && !newsList!!.isEmpty() && currentNewsIndex >= 0 && (SiteConfig.isListPlaySite() || SiteConfig.isPlayListSite())) {
                VideoPlayerManager.getInstance().playNewsList(this, hashCode(), newsList, currentNewsIndex)
                VideoPlayerManager.getInstance().audioPlayer.setListener(audioListener)
                return
            }
            if (VideoPlayerManager.getInstance().audioPlayer != null) {
                val currentPlayer = VideoPlayerManager.getInstance().audioPlayer
                if (currentPlayer.playList != null && currentPlayer.playList.size > currentPlayer.playPosition) {
                    val newsItemController = currentPlayer.playList[currentPlayer.playPosition] as NewsItemBean?
                    if (newsItemController != null && TextUtils.equals(newsItemController.id, currentNewsItem!!.id)) {
                        VideoPlayerManager.getInstance().audioPlayer.setListener(audioListener)
                        currentPlayer.startButton.performClick()
                        return
                    }
                }
                // Otherwise the existing player is given a one-item list tagged with this page's
                // hash code.
                currentPlayer.setPageIdentityHashCode(hashCode())
                currentPlayer.setPlayList(currentNewsList, 0)
                currentPlayer.play(MediaType.voice, currentNewsItem!!.id)
            } else {
                // With no shared player yet, a new one is created, stored in VideoPlayerManager,
                // and the float window is shown after a delay.
                val listAudioPlayer = ListAudioPlayer(context)
                listAudioPlayer.setListener(audioListener)
                listAudioPlayer.setPageIdentityHashCode(hashCode())
                listAudioPlayer.setPlayList(currentNewsList, 0)
                listAudioPlayer.play(MediaType.voice, currentNewsItem!!.id)
                VideoPlayerManager.getInstance().setAudioPlayer(listAudioPlayer)
                (context as BaseActivity<*>).showFloatWindowDelay()
            }
        }
    }

    override fun handleError(isActive: Boolean, className: String, errorCode: Int, description: String?) {
        // Errors are matched by logic class name, ignoring case. A detail failure shows the
        // network error only when there is no preview, and it hides the share button either way.
        if (className.equals(RequestNewsDetailLogic::class.java.name, ignoreCase = true)) {
            if (!localArticle) {
                emptyLayout!!.setErrorType(EmptyLayout.NETWORK_ERROR)
                emptyLayout!!.show()
            }
            rightButton!!.visibility = View.GONE
        } else if (AddCollectLogic::class.java.name.equals(className, ignoreCase = true)) {
            ToastUtils2.show(description)
        } else if (CancelCollectLogic::class.java.name.equals(className, ignoreCase = true)) {
            ToastUtils2.show(description)
        } else if (className.equals(NewsAddPraiseLogic::class.java.name, ignoreCase = true)) {
            ToastUtils2.show(description)
        } else if (className.equals(NewsCancelPraiseLogic::class.java.name, ignoreCase = true)) {
            ToastUtils2.show(description)
        }
    }

    override fun handleRequestError(errorMsg: String?, requestCode: Int) {
        refreshLayout!!.finishLoadMore()
        ToastUtils2.show(errorMsg)
    }

    /**
     * A non-empty page enables load-more and shows the list. An empty page disables load-more and
     * shows the empty text only if nothing was loaded before. Visibility is recalculated after
     * layout through post.
     */
    override fun handleNormalComments(result: CommentListResult) {
        refreshLayout!!.finishLoadMore()
        val commentList = result.list
        if (commentList != null && !result.list.isEmpty()) {
            refreshLayout!!.setEnableLoadMore(true)
            noCommentView!!.visibility = View.GONE
            commentRecyclerView!!.visibility = View.VISIBLE
            val list = result.list
            if (pageIndex == 1) {
                recordedCommentContents.clear()
                repeatComments.clear()
            }
            // comments with already shown text are moved to the repeat list
            if (AppFeatureConfig.isFilterRepeatComment() && list != null && !list.isEmpty()) {
                // The iterator removes items from result.list itself, so setItems receives only
                // the texts not yet seen.
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val comment = iterator.next()
                    val contentToCheck = if (TextUtils.isEmpty(comment.txt)) comment.content else comment.txt
                    if (!TextUtils.isEmpty(contentToCheck)) {
                        // recordedCommentContents is reset when page 1 loads, so text seen on
                        // any earlier page of this list counts. If page 1 has two comments reading "ok", the
                        // second moves to repeatComments. A page-2 "ok" moves there too. Comments
                        // whose txt and content are both empty are never filtered.
                        if (recordedCommentContents.contains(contentToCheck)) {
                            iterator.remove()
                            repeatComments.add(comment)
                        } else {
                            recordedCommentContents.add(contentToCheck)
                        }
                    }
                }
            }
            commentListAdapter!!.setItems(pageIndex == 1, list)
            // The footer is added once, the first time repeats exist and the adapter has no footer
            // yet.
            if (repeatComments.isNotEmpty() && commentListAdapter!!.getFooterLayoutCount() == 0) {
                val footerView = RepeatCommentFooter(this)
                footerView.setOnClickListener { v -> onRepeatFooterClick(v) }
                commentListAdapter!!.addFooterView(footerView)
            }
        } else {
            refreshLayout!!.setEnableLoadMore(false)
            if (commentListAdapter!!.items.isEmpty()) {
                noCommentView!!.visibility = View.VISIBLE
                commentRecyclerView!!.visibility = View.GONE
            } else {
                noCommentView!!.visibility = View.GONE
                commentRecyclerView!!.visibility = View.VISIBLE
            }
        }
        commentListLayout!!.post { updateCommentVisibility() }
    }

    private fun onRepeatFooterClick(v: View) {
        // Rapid clicks are ignored so the dialog is not opened twice.
        if (ClickThrottle.isFastClick()) {
            return
        }
        RepeatCommentDialog(repeatComments).showDialog(supportFragmentManager)
    }

    override fun handleNormalChildComments(result: CommentListResult?) {}

    override fun addCommentFailure(code: Int, msg: String?) {
        ToastUtils2.show(msg)
        AccessibilityUtils.announce(bottomBar, msg)
    }

    /**
     * Ignored for shielded articles. A top-level comment raises the total and goes to the top of
     * the list. A reply is attached to its parent in the list.
     */
    override fun addCommentSuccess(msg: String?, comment: CommentBean, response: String?) {
        ToastUtils2.show(msg)
        AccessibilityUtils.announce(bottomBar, msg)
        if (articleDetail != null && articleDetail!!.isShield != 1) {
            if (TextUtils.isEmpty(comment.firstCommentId)) {
                commentCount++
                bottomBar!!.setCommentNum(commentCount)
                if (commentListAdapter!!.items.size == 0) {
                    noCommentView!!.visibility = View.GONE
                    commentRecyclerView!!.visibility = View.VISIBLE
                }
                commentListAdapter!!.addItemAt(0, comment)
                commentListAdapter!!.notifyDataSetChanged()
            } else {
                for (i in 0 until commentListAdapter!!.items.size) {
                    val oldBean = commentListAdapter!!.items[i] as CommentBean
                    if (TextUtils.equals(oldBean.id, comment.firstCommentId)) {
                        var childNum = oldBean.childNum
                        val childList = oldBean.list
                        // Keeps at most two visible replies. For example, children [a, b] with
                        // childNum 5 become [new, a] with childNum 6.
                        if (childNum >= 2) {
                            childList.removeAt(1)
                        }
                        childNum++
                        childList.add(0, comment)
                        oldBean.list = childList
                        oldBean.childNum = childNum
                        commentListAdapter!!.items[i] = oldBean
                        commentListAdapter!!.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    private fun reloadCommentsFirstPage() {
        pageIndex = 1
        requestComments()
    }

    /**
     * A first-level delete removes the matching item and lowers the total by one plus its reply
     * count; for example, 20 minus a comment with 3 replies gives 16. An unknown id changes
     * nothing. A reply delete reloads page 1 after 500 ms. Nothing happens while the list is
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDelComment(event: CommentDeleteEvent?) {
        if (event == null) {
            return
        }
        val commentId = event.getCommentId()
        if (TextUtils.isEmpty(commentId)) {
            return
        }
        if (commentListAdapter != null && commentListAdapter!!.items != null && !commentListAdapter!!.items.isEmpty()) {
            if (event.isFirstLevel()) {
                var index = 0
                var childNum: Int
                while (true) {
                    if (index >= commentListAdapter!!.items.size) {
                        index = -1
                        childNum = 0
                        break
                    }
                    val comment = commentListAdapter!!.getItem(index) as CommentBean
                    if (TextUtils.equals(comment.id, commentId)) {
                        childNum = comment.childNum
                        break
                    }
                    index++
                }
                if (index >= 0) {
                    commentListAdapter!!.removeAt(index)
                    if (commentListAdapter!!.items.isEmpty()) {
                        noCommentView!!.visibility = View.VISIBLE
                        commentRecyclerView!!.visibility = View.GONE
                    }
                    commentCount = commentCount - 1 - childNum
                    bottomBar!!.setCommentNum(commentCount)
                }
                return
            }
            refreshLayout!!.postDelayed({ reloadCommentsFirstPage() }, 500)
        }
    }

    /**
     * Keeps the list in step with praise changes made on other pages, and does nothing before the
     * comment list exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentPraiseEvent(event: CommentPraiseEvent) {
        if (commentListAdapter == null) {
            return
        }
        if (event.isPraise()) {
            praiseSuccess(event.getPraiseNum(), 0, event.getCommentId())
        } else {
            delPraiseSuccess(event.getPraiseNum(), 0, event.getCommentId())
        }
    }

    /**
     * position indexes the inner adapter's items. The reply icon opens input for that comment, the
     * child area opens its detail page, the praise view toggles praise, and the more icon opens
     * the menu.
     */
    private fun onCommentItemClick(adapter: BaseRecyclerAdapter<*, *>?, v: View, position: Int) {
        val comment = commentListAdapter!!.items[position] as CommentBean
        if (R.id.iv_comment_action == v.id) {
            if (articleDetail == null) {
                return
            }
            showCommentView(comment.username, comment.id, comment.id, articleDetail!!.id)
        } else if (R.id.rlv_child_comment == v.id) {
            val action = CommentActionBean()
            action.position = position
            action.commentBean = comment
            action.articleDetailResult = articleDetail
            action.commentTotal = commentCount
            RouteNavigator.openNewsCommentDetailPage(action, activity, pageInfo)
        } else if (R.id.tv_comment_praise == v.id) {
            val params = NormalCommentPraiseParams()
            params.commentId = comment.id
            params.commentUserId = comment.userId
            // true asks for a praise when the comment is not yet praised, and false asks for a
            // cancel.
            commentPresenter!!.praiseComment(comment.isPraise == 0, params)
        } else if (R.id.iv_more == v.id) {
            showCommentMenu(comment)
        }
    }

    private fun onScrollTouch(view: View, event: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == event.action) {
            // Any pending sync is dropped before a new one is scheduled 50 ms out.
            handler.removeCallbacksAndMessages(null)
            lastY = scrollView!!.scrollY
            handler.postDelayed({ syncScrollPosition() }, 50)
        }
        return false
    }

    private fun onRetryClick(v: View) {
        requestDetail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 10001 with result 10002 brings back a CommentActionBean under "comment_article".
        // The total is always updated, and any list item with the same id takes that bean's
        // replies, reply count and praise state.
        if (10001 == requestCode && 10002 == resultCode) {
            if (data == null) {
                return
            }
            val commentAction = data.getParcelableExtra<CommentActionBean>("comment_article") ?: return
            commentCount = commentAction.commentTotal
            bottomBar!!.setCommentNum(commentCount)
            if (articleDetail != null) {
                articleDetail!!.commentCount = commentAction.commentTotal
            }
            val commentBean = commentAction.commentBean ?: return
            if (commentListAdapter != null && commentListAdapter!!.items.size > 0) {
                for (i in 0 until commentListAdapter!!.items.size) {
                    val oldBean = commentListAdapter!!.items[i] as CommentBean
                    if (TextUtils.equals(oldBean.id, commentBean.id)) {
                        oldBean.list = commentBean.list
                        oldBean.childNum = commentBean.childNum
                        oldBean.isPraise = commentBean.isPraise
                        oldBean.praiseNum = commentBean.praiseNum
                        commentListAdapter!!.notifyItemChanged(i)
                    }
                }
            }
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The player manager gets the first chance to handle back; if it does, the page stays
        // open.
        if (VideoPlayerManager.handleBackPressed(this)) {
            return
        }
        if (articleDetail != null && !TextUtils.isEmpty(articleDetail!!.url)) {
            FileUtils.delete(File(articleDetail!!.url))
        }
        // Clearing the listener here, before the shared player is detached, stops this page from
        // receiving further playback callbacks.
        audioListener = null
        if (VideoPlayerManager.getInstance().audioPlayer != null) {
            VideoPlayerManager.getInstance().audioPlayer.setListener(null)
        }
        KeyboardUtils.hideSoftInput(this)
        super.onBackPressed()
    }

    /**
     * Only turns the icon to playing, never to idle, and only when TtsService reports state 1.
     */
    fun setVoiceDefaultState() {
        val navigator = ARouter.getInstance().navigation(TtsService::class.java)
        if (navigator != null && navigator.getState() == 1) {
            updateVoiceIcon(true)
        }
    }

    override fun isEventBus(): Boolean {
        return true
    }

    /**
     * The dialog's send action passes the ids through onCommentSubmit into publishComment.
     */
    override fun showCommentView(publishName: String?, contentId: String?, replyUserId: String?, articleId: String?) {
        val commentDialog = CommentInputDialog(context, publishName)
        commentDialog.setOnSendListener { view, text ->
            onCommentSubmit(contentId, publishName, replyUserId, articleId, view, text)
        }
        commentDialog.show()
    }

    /**
     * Runs its body only the first time, because finishLoad is never reset. Comments load here
     * only if the detail has already arrived.
     */
    fun onWebViewPageFinished() {
        if (!finishLoad) {
            finishLoad = true
            if (articleDetail != null) {
                requestComments()
            }
        }
    }

    /**
     * Clearing localArticle means a later detail failure shows the network error instead of
     * keeping a broken preview.
     */
    fun onWebViewPageError() {
        emptyLayout!!.setErrorType(EmptyLayout.NETWORK_ERROR)
        localArticle = false
    }

    override fun setPresenter(presenter: NewsDetailActivityWrapper.Presenter?) {
        newsDetailPresenter = presenter
    }

    /**
     * Calls startVoice directly without fetching the text first, so it plays whatever title and
     * text currentNewsItem already holds.
     */
    fun jsBridgeReadNewsDetailByVoice(callback: Function1<Int, Unit>) {
        voiceStateCallback = callback
        startVoice()
    }

    /**
     * Called with (contentId, publishName, replyUserId, articleId), so replyUserId holds the
     * comment id, replyName the author name, firstCommentId the comment id and contentId the
     * article id. For a tap on a comment's reply icon, both ids are that comment's id.
     */
    private fun onCommentSubmit(replyUserId: String?, replyName: String?, firstCommentId: String?, contentId: String?, view: View?, content: String?) {
        publishComment(replyUserId, replyName, content, firstCommentId, contentId)
    }

    override fun showFloatWindowDelay() {
        if (VideoPlayerManager.getInstance().audioPlayer != null) {
            VideoPlayerManager.getInstance().audioPlayer.setListener(audioListener)
        }
        super.showFloatWindowDelay()
    }

    /**
     * If share info cannot be built yet, the callback is stored, and handleNewsDetailResult calls
     * this again once the detail exists.
     */
    fun jsBridgeShareNeedPoster(callback: Function1<Boolean, Unit>) {
        val shareInfo = getNewsDetailShareInfo()
        if (shareInfo == null) {
            posterCallback = callback
            return
        }
        callback.invoke(ShareHelper.getInstance().needPoster(shareInfo))
    }

    /**
     * In H5 comment mode, the new comment is serialized with Gson and passed to the page through
     * xhWebJSBridge.nativeCallJS. Sites set to refresh after commenting also reload page 1.
     */
    override fun addCommentSuccess(msg: String?, comment: CommentBean, params: AddCommentParams?) {
        ToastUtils2.show(msg)
        AccessibilityUtils.announce(bottomBar, msg)
        if (AppFeatureConfig.isUseH5Comment()) {
            val javaCallJs = JsComment("newsCommentPostSuccess",
                    JsCommentParam(UserCommentCache.createComment(comment.id, params!!)))
            newsDetailFragment!!.evaluateJavascript(String.format("javascript:window.%s.nativeCallJS(%s)", "xhWebJSBridge", Gson().toJson(javaCallJs)))
        }
        if (SiteConfig.isRefreshAfterComment() || SiteConfig.isPlayListSite()) {
            pageIndex = 1
            requestComments()
        }
    }

    /**
     * When comments are not allowed, this ends whichever refresh or load animation is running and
     * shows the empty text instead of sending a request.
     */
    private fun requestComments() {
        if (canLoadComments()) {
            val commentListParams = GetFirstCommentListParams()
            commentListParams.id = contentId
            commentListParams.pageNum = pageIndex
            commentListParams.pageSize = pageSize
            commentListParams.commentSortStyle = sortStyle
            commentPresenter!!.getFirstCommentList(commentListParams)
        } else {
            refreshLayout!!.setEnableLoadMore(false)
            if (refreshLayout!!.isRefreshing()) {
                refreshLayout!!.finishRefresh()
            } else {
                refreshLayout!!.finishLoadMore()
            }
            noCommentView!!.visibility = View.VISIBLE
        }
    }

    fun jsBridgeSharePoster() {
        val shareInfo = getNewsDetailShareInfo() ?: return
        ShareHelper.getInstance().sharePoster(this, shareInfo)
    }

    fun isNrrNews(): Boolean {
        return newsItem != null && newsItem!!.isNRR()
    }

    /**
     * Acts only for this page's own id, and broadcasts the new visit count as a ReadCountEvent.
     */
    fun jsBridgeUpdateVisitCount(newsId: String?, visitCount: Int) {
        if (TextUtils.equals(newsId, contentId)) {
            val newsItemController = NewsItemBean(contentId, contentType)
            newsItemController.visitCount = visitCount
            EventBus.getDefault().post(ReadCountEvent(newsItemController))
        }
    }

    /**
     * Before the detail arrives, share info comes from the list item's article bean, or is null
     * without one. After that, empty channel values are filled in both directions between the
     * route fields and the detail before building it.
     */
    fun getNewsDetailShareInfo(): ShareInfo? {
        if (articleDetail == null) {
            if (newsItem != null && newsItem!!.articleBean != null) {
                return ShareInfo.getShareInfo(channelId, channelName, newsItem!!.articleBean)
            }
            return null
        }
        if (TextUtils.isEmpty(articleDetail!!.channelName)) {
            articleDetail!!.channelName = channelName
        }
        if (TextUtils.isEmpty(channelId)) {
            channelId = articleDetail!!.channelId
        }
        if (TextUtils.isEmpty(channelName)) {
            channelName = articleDetail!!.channelName
        }
        return ShareInfo.getShareInfo(channelId, channelName, articleDetail)
    }

    /**
     * Ignored until the detail exists. The share URL is rewritten with the detail's type, id, link
     * flag and praise setting.
     */
    fun jsBridgeSingleShare(shareInfo: ShareInfo, type: SHARE_MEDIA?) {
        if (articleDetail != null) {
            shareInfo.setShareUrl(ShareInfo.convertDetailShareUrl(shareInfo.shareUrl, articleDetail!!.contentType, articleDetail!!.id, articleDetail!!.linkType == 1, articleDetail!!.openPraise))
            shareInfo.setChannelId(channelId)
            shareInfo.setChannelName(channelName)
            ShareHelper.getInstance().shareSingle(activity, shareInfo, type)
        }
    }

    companion object {
        @JvmStatic
        fun isFirstPosition(position: Int, parent: RecyclerView?): Boolean {
            return position == 0
        }
    }
}
