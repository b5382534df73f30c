/*
 * Shows a single short video in a full-screen vertical player, with praise, comment, share and
 * collect actions. initData2 injects the route extras and builds the presenter. It then either
 * builds an ArticleDetailResult from a passed NewsItemBean or requests the detail through the
 * presenter. Both paths end in showDetail, which configures and starts the player. Presenter
 * results come back through the VerticalVideoWrapper.View handle* methods, which update
 * articleDetail and the player's counters. While the activity is started, it swaps GSY's global
 * player and cache factories to the Exo ones and restores the saved ones in onDestroy. The
 * lifecycle methods pause and resume playback and send page statistics.
 */
package com.dravator.basic.main.shortvideo

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.shuyu.gsyvideoplayer.player.IPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.DebugLog
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.core.widget.media.XYVerticalPlayer
import com.dravator.basic.dao.logic.news.AddCollectLogic
import com.dravator.basic.dao.logic.news.CancelCollectLogic
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic
import com.dravator.basic.dao.model.events.AddCollectionEvent
import com.dravator.basic.dao.model.events.CancelCollectionEvent
import com.dravator.basic.dao.model.events.PaiPraiseStateEvent
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.params.news.AddCollectParams
import com.dravator.basic.dao.model.params.news.CancelCollectParams
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams
import com.dravator.basic.dao.model.params.news.NewsDetailParams
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams
import com.dravator.basic.dao.model.response.news.ArticleDetailResult
import com.dravator.basic.dao.model.response.news.NewsCollectBean
import com.dravator.basic.dao.model.response.news.NewsDetailResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.NewsPraiseBean
import com.dravator.basic.dao.model.response.subscribe.MediaBean
import com.dravator.basic.dao.presenter.subscribe.VerticalVideoPresenter
import com.dravator.basic.dao.utils.ContentParams
import com.dravator.basic.dao.wrapper.subscribe.VerticalVideoWrapper
import com.dravator.basic.main.R
import com.dravator.module_uar.bean.param.PageInfoBean
import app.ui.CommentDialog2
import app.channel.PageInfoHelper
import app.channel.ShareHelper
import app.channel.StatusBarUtils
import network.ConnectivityUtils
import org.greenrobot.eventbus.ThreadMode
import app.player.VideoPlayerManager
import app.stat.CommentStatParams
import app.tracker.EventTracker
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.cache.ICacheManager

/**
 * 短视频详情页 (ARouter: /main/shortVideoSingleDetail)
 */
@Route(path = "/main/shortVideoSingleDetail")
class ShortVideoSingleDetailActivity : BaseActivity<VerticalVideoPresenter>(), VerticalVideoWrapper.View, XYVerticalPlayer.ClickActionCallback {

    /**
     * Bound in initData2 before any other use; every player-related method assumes this has
     * already happened.
     */
    lateinit var videoPlayer: XYVerticalPlayer

    /**
     * Kept non-null from initData2 until onDestroy clears it, so requests sent after destruction
     * are silently dropped by the safe calls.
     */
    var videoPresenter: VerticalVideoWrapper.Presenter? = null
    /**
     * Holds the current article's state, which the presenter callbacks and the event handler
     * mutate locally. Most handlers dereference it with !!, so they rely on showDetail having run
     * first.
     */
    var articleDetail: ArticleDetailResult? = null
    var newsItem: NewsItemBean? = null
    var commentDialog: CommentDialog2? = null

    // ARouter 自动注入
    @Autowired
    @JvmField
    var contentId: String? = null

    /**
     * Like contentId, this is filled from the route extras but overwritten by the NewsItemBean
     * when one is passed.
     */
    @Autowired
    @JvmField
    var contentType: Int = 0

    var cancelCollectId: String? = null

    /**
     * These hold the factory instances that were active before initPlayerManagers switched to Exo,
     * so releasePlayerManagers can restore their classes.
     */
    var gsyPlayerManager: IPlayerManager? = null
    var cacheManager: ICacheManager? = null

    override fun setPresenter(presenter: VerticalVideoWrapper.Presenter) {
        videoPresenter = presenter
    }

    override fun getLayoutId2(): Int = R.layout.activity_short_video_single_detail

    override fun isFullScreenStatus(): Boolean = true

    override fun isEventBus(): Boolean = true

    /**
     * The order of steps matters. The player view must be bound before anything touches
     * videoPlayer. ARouter injection must run before loadArticleFromIntent, so that a passed
     * NewsItemBean can override the injected contentId and contentType, or so that the injected
     * values feed requestNewsDetail.
     */
    override fun initData2() {
        bindVideoPlayer(floatView)
        StatusBarUtils.setStatusBarColor(this, Color.BLACK)
        StatusBarUtils.applyStatusBarStyle(this)

        ARouter.getInstance().inject(this)

        if (videoPresenter == null) {
            videoPresenter = VerticalVideoPresenter(context, this)
        }
        videoPresenter?.setContentType(1)

        loadArticleFromIntent()

        setupPlayerCallbacks()
    }

    // ── 播放器初始化 ──

    fun initPlayerManagers() {
        // The elvis keeps the first saved instances, so a second onStart does not overwrite them
        // with the Exo managers set just below. For example, onStart, onStop, onStart still
        // restores the original classes on destroy.
        gsyPlayerManager = gsyPlayerManager ?: PlayerFactory.getPlayManager()
        cacheManager = cacheManager ?: CacheFactory.getCacheManager()
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
    }

    /**
     * Uses !! on both saved managers, so it relies on initPlayerManagers having run in onStart.
     */
    fun releasePlayerManagers() {
        PlayerFactory.setPlayManager(gsyPlayerManager!!.javaClass)
        CacheFactory.setCacheManager(cacheManager!!.javaClass)
    }

    private fun bindVideoPlayer(view: View) {
        videoPlayer = view.findViewById(R.id.video_view)
    }

    /**
     * The start button is hidden, but setupPlayer and oneClick still drive playback through
     * performClick on it. The callbacks below mainly toggle the progress view: it is shown on
     * stop, completion and start errors, and hidden once the player is prepared or resumed.
     */
    fun setupPlayerCallbacks() {
        videoPlayer.startButton.visibility = View.GONE
        videoPlayer.topLayout.visibility = View.VISIBLE
        StatusBarUtils.addStatusBarPadding(context, videoPlayer.topLayout)

        videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onClickStartError(url: String?, vararg objects: Any?) {
                super.onClickStartError(url, *objects)
                DebugLog.info("${hashCode()}" + "onClickStartError: ")
                videoPlayer.progress.visibility = View.VISIBLE
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                DebugLog.info("${hashCode()}" + "onAutoComplete: ")
                videoPlayer.progress.visibility = View.VISIBLE
            }

            override fun onClickStartThumb(url: String?, vararg objects: Any?) {
                DebugLog.info("${hashCode()}" + "onClickStartThumb: ")
            }

            override fun onClickBlank(url: String?, vararg objects: Any?) {
                DebugLog.info("${hashCode()}" + "onClickBlank: ")
            }

            override fun onClickStop(url: String?, vararg objects: Any?) {
                super.onClickStop(url, *objects)
                DebugLog.info("${hashCode()}" + "onClickStop: ")
                videoPlayer.progress.visibility = View.VISIBLE
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                DebugLog.info("${hashCode()}" + "onPrepared: ")
                videoPlayer.progress.visibility = View.GONE
            }

            override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                // Checks the playing state at click time and sets the progress view from it, shown
                // if playing and hidden if not.
                DebugLog.info("${hashCode()}" + "onClickStartIcon: ")
                if (videoPlayer.gsyVideoManager.isPlaying()) {
                    videoPlayer.progress.visibility = View.VISIBLE
                } else {
                    videoPlayer.progress.visibility = View.GONE
                }
            }

            override fun onClickResume(url: String?, vararg objects: Any?) {
                DebugLog.info("${hashCode()}" + "onClickResume: ")
                videoPlayer.progress.visibility = View.GONE
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                DebugLog.info("${hashCode()}" + "onPlayError: ")
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                videoPlayer.topLayout.visibility = View.VISIBLE
            }

            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                super.onStartPrepared(url, *objects)
                DebugLog.info("${hashCode()}" + "onStartPrepared: ")
            }
        })
    }

    /**
     * Uses the parcelable item only when it carries a non-empty video path and no positive pay
     * amount. In that case the detail is built locally and no network call is made. A paid item,
     * for example payAmount 3.0, or a missing path falls through to requestNewsDetail.
     */
    fun loadArticleFromIntent() {
        newsItem = intent.getParcelableExtra("newsItemBean")
        val articleBean = newsItem?.let {
            contentId = it.id
            contentType = it.contentType
            it.articleBean
        }

        if (newsItem != null && articleBean != null && !TextUtils.isEmpty(articleBean.moVideoPath) && !(articleBean.payAmount > 0.0)) {
            articleDetail = ArticleDetailResult().apply {
                id = this@ShortVideoSingleDetailActivity.contentId
                this.contentType = this@ShortVideoSingleDetailActivity.contentType
                mCoverImg_s = articleBean.coverImg_s
                moVideoPath = articleBean.moVideoPath
                payAmount = articleBean.payAmount
                isPaid = articleBean.isPaid
                description = articleBean.description
                title = articleBean.longTitle
                userName = articleBean.userName
                createtime = articleBean.createtime
                publishTime = articleBean.publishTime
                openPraise = articleBean.openPraise
                praiseCount = articleBean.praiseCount
                isPraise = articleBean.isPraise
                commentCount = articleBean.commentCount
                isComment = articleBean.isComment
                shareCount = articleBean.shareCount
            }
            // Defers showDetail to the player view's message queue instead of running it inside
            // initData2.
            videoPlayer.post { showDetail() }
        } else {
            requestNewsDetail()
        }
    }

    /**
     * Depends on contentId and contentType having been set by injection or by
     * loadArticleFromIntent.
     */
    fun requestNewsDetail() {
        val params = NewsDetailParams()
        params.id = contentId
        params.contentType = contentType
        videoPresenter?.requestNewsDetailResult(params)
    }

    /**
     * Requires articleDetail to be non-null. Both callers, the deferred call in
     * loadArticleFromIntent and handleNewsDetailResult, guarantee this. Statistics are recorded
     * before the player is set up and started.
     */
    fun showDetail() {
        AppStatisticUtils.getInstance().addVisitNewsId(articleDetail!!.id)
        AppStatisticUtils.getInstance().trackPageEvent(this, this, ContentParams.articleDetailParams(articleDetail))
        PageInfoHelper.reportEnd(buildPageInfo())

        setupPlayer(articleDetail!!)
        ensureCommentDialog()
    }

    /**
     * Builds the dialog at most once per article, and does nothing while articleDetail is null.
     * onNewIntent clears commentDialog so that the next call builds a dialog for the new article.
     */
    fun ensureCommentDialog() {
        if (commentDialog == null) {
            articleDetail?.let {
                commentDialog = CommentDialog2.newInstance(it.id, it.isComment, it.isShield, buildPageInfo())
                commentDialog?.setCommentCountListener { isAdd, count -> updateCommentCount(isAdd, count) }
            }
        }
    }

    fun refreshPraiseView() {
        videoPlayer.bindPraiseState(articleDetail!!.getPraiseCount(), articleDetail!!.getIsPraise())
    }

    /**
     * Works from the player's displayed count, not from articleDetail. For example, 10 with isAdd
     * false and count 2 becomes 8.
     */
    fun updateCommentCount(isAdd: Boolean, count: Int) {
        val currentCount = videoPlayer.commentNum
        val newCount = if (isAdd) currentCount + count else currentCount - count
        videoPlayer.setCommentNum(newCount)
    }

    /**
     * Prepares the URL lazily with looping on, hands this activity to the player as its click
     * callback, and then starts playback by clicking the hidden start button. setPriceInfo
     * receives booleans from payAmount > 0 and isPaid > 0, plus the amount as a string, for
     * example "0.0".
     */
    fun setupPlayer(result: ArticleDetailResult) {
        videoPlayer.setItemId(result.id)
        videoPlayer.setLooping(true)
        videoPlayer.setPlayTag(result.id)
        videoPlayer.loadCover(result.mCoverImg_s, R.drawable.vc_default_image_9_16)
        videoPlayer.setUpLazy(result.moVideoPath, true, null, null, null)
        videoPlayer.isDetailed = false
        newsItem?.let { videoPlayer.bindArticle(it.articleBean) }
        videoPlayer.bindArticleDetail(result)
        videoPlayer.viewClickActionInterface = this
        videoPlayer.setAutoFullWithSize(true)
        videoPlayer.setShowPauseCover(true)
        videoPlayer.setReleaseWhenLossAudio(true)
        videoPlayer.setShowFullAnimation(false)
        videoPlayer.setIsTouchWiget(false)
        videoPlayer.setPriceInfo(result.payAmount > 0, result.isPaid > 0, "" + result.payAmount, result.contentType, result.id)
        videoPlayer.startButton.performClick()
    }

    /**
     * Returns an empty PageInfoBean when no detail is loaded yet, so it is callable at any point,
     * including in onDestroy.
     */
    fun buildPageInfo(): PageInfoBean {
        val pageInfoBean = PageInfoBean()
        articleDetail?.let {
            pageInfoBean.setContentType(it.getContentType())
            pageInfoBean.setContentId(it.getId())
            pageInfoBean.setTitle(it.getTitle())
            pageInfoBean.setUrl(it.getUrl())
            pageInfoBean.setPublishTime(it.getPublishTime())
            pageInfoBean.setChannelId(it.getChannelId())
            pageInfoBean.setChannelName(it.getChannelName())
        }
        return pageInfoBean
    }

    override fun afterReleaseStopTracking(articleId: Long) {
    }

    /**
     * A result without an article detail leaves the page unstarted, with no player setup and no
     * dialog.
     */
    override fun handleNewsDetailResult(result: NewsDetailResult) {
        articleDetail = result.getArticleDetailResult()
        if (articleDetail != null) {
            showDetail()
        }
    }

    override fun handleAddCollect(bean: NewsCollectBean) {
        ToastUtils2.showInfo(getString(R.string.coll_success))
        EventBus.getDefault().post(AddCollectionEvent(contentId))
        articleDetail?.apply {
            isCollect = 1
            AppStatisticUtils.getInstance().trackLike(ContentParams.articleDetailParams(articleDetail))
        }
    }

    /**
     * The local praise state and count change only after the server reports success. praiseClick
     * itself does not touch them.
     */
    override fun handleAddPraise(bean: NewsPraiseBean) {
        articleDetail!!.addPraise(true)
        articleDetail!!.isPraise = 1
        refreshPraiseView()
    }

    override fun handleCancelCollect(bean: NewsCollectBean) {
        articleDetail?.isCollect = 0
        ToastUtils2.showInfo(getString(R.string.coll_cancel))
        EventBus.getDefault().post(CancelCollectionEvent(cancelCollectId))
    }

    override fun handleCancelPraise(bean: NewsPraiseBean) {
        articleDetail!!.addPraise(false)
        articleDetail!!.isPraise = 0
        refreshPraiseView()
    }

    /**
     * Compares the action with each logic class's fully qualified name, ignoring case. Every
     * matched action shows errorMsg as a toast, and unmatched actions are ignored.
     */
    override fun handleError(isNetError: Boolean, action: String?, errorCode: Int, errorMsg: String?) {
        if (RequestNewsDetailLogic::class.java.name.equals(action, true)) {
            ToastUtils2.showInfo(errorMsg)
        } else if (AddCollectLogic::class.java.name.equals(action, true)) {
            ToastUtils2.showInfo(errorMsg)
        } else if (CancelCollectLogic::class.java.name.equals(action, true)) {
            ToastUtils2.showInfo(errorMsg)
        } else if (action!!.equals(NewsAddPraiseLogic::class.java.name, true)) {
            ToastUtils2.showInfo(errorMsg)
        } else if (action.equals(NewsCancelPraiseLogic::class.java.name, true)) {
            ToastUtils2.showInfo(errorMsg)
        }
    }

    override fun handleMediaContentDetail(bean: MediaBean) {
        // no-op
    }

    override fun handleMediaAddPraise(bean: NewsPraiseBean) {
        // no-op
    }

    override fun handleMediaDelPraise(bean: NewsPraiseBean) {
        // no-op
    }

    override fun handleFollowMedia(commonResponse: CommonResponse, params: FollowMediaParams) {
        // no-op
    }

    override fun handleAddComment(commentBeanCommentPageBean: CommonResponse) {
        // no-op
    }

    override fun handleDeletePai(commentBeanCommentPageBean: CommonResponse) {
        // no-op
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleState(event: PaiPraiseStateEvent) {
        // The early return when ActivityUtils.getTopActivity() === this means updates are
        // applied only in that case's complement. Every branch below dereferences articleDetail
        // with !!, so nothing is applied before the detail is loaded.
        if (ActivityUtils.getTopActivity() === this) return
        if (articleDetail == null) return
        // Counts below zero leave the matching field unchanged. For share, zero is also skipped
        // because the test is > 0.
        if (event.commentCount >= 0) {
            articleDetail!!.commentCount = event.commentCount
            videoPlayer.setCommentState(event.commentCount, articleDetail!!.isComment, articleDetail!!.isShield)
        }
        if (event.praiseCount >= 0) {
            articleDetail!!.praiseCount = event.praiseCount
            articleDetail!!.isPraise = event.isPraise
            videoPlayer.bindPraiseState(event.praiseCount, event.isPraise)
        }
        if (event.shareCount > 0) {
            articleDetail!!.shareCount = event.shareCount
            videoPlayer.setShareCount(event.shareCount)
        }
    }

    override fun backClick(view: View) {
        finish()
    }

    override fun detailClick(view: View) {
        // no-op
    }

    /**
     * Chooses between cancel and add from the current local isPraise value. isPraise equal to 1
     * sends cancelPraise, and any other value sends addPraise.
     */
    override fun praiseClick(view: View) {
        if (articleDetail == null) return

        val params = NewsAddPraiseParams()
        params.id = contentId
        val param = ContentParams.articleDetailParams(articleDetail)
        if (articleDetail!!.isPraise == 1) {
            videoPresenter?.cancelPraise(params)
            AppStatisticUtils.getInstance().trackError(param)
        } else {
            videoPresenter?.addPraise(params)
            articleDetail?.let {
                val commentStatParams = CommentStatParams().apply {
                    id = it.id
                    title = it.title
                    url = it.url
                    publishTime = it.publishTime
                    channelId = it.channelId
                    coverImage = it.mCoverImg_s
                }
                EventTracker.getInstance().trackLike(commentStatParams)
                AppStatisticUtils.getInstance().trackBrowse(param)
            }
        }
        // isPraise is still the pre-click value because it changes only in the praise result
        // handlers. So isAddPraise is true exactly when this click requested an add.
        val isAddPraise = articleDetail!!.isPraise == 0
        PageInfoHelper.reportClick(isAddPraise, buildPageInfo())
    }

    /**
     * Registers a new listener on the shared ShareHelper before showing the dialog, so the
     * callbacks act on this activity's current article.
     */
    override fun shareClick(view: View) {
        val shareInfo = ShareInfo.getShareInfo(articleDetail)
        shareInfo.mListPattern = 8
        ShareHelper.getInstance().setShareStateListener(object : ShareHelper.ShareActionListener {
            // Raises the local share count by one each time the share dialog is dismissed.
            override fun onShareDismissed() {
                articleDetail!!.shareCount = articleDetail!!.shareCount + 1
                videoPlayer.setShareCount(articleDetail!!.shareCount)
            }

            // Ignores status and toggles from articleDetail.isCollect, which changes only in
            // handleAddCollect and handleCancelCollect. The statistics branch below therefore
            // still sees the pre-request value.
            override fun onCollectChanged(status: Int) {
                if (articleDetail!!.isCollect == 1) {
                    val cancelCollectParams = CancelCollectParams()
                    cancelCollectParams.contentIds = contentId
                    videoPresenter?.cancelCollect(cancelCollectParams)
                } else {
                    val collectParams = AddCollectParams()
                    collectParams.contentId = contentId
                    videoPresenter?.addCollect(collectParams)
                    PageInfoHelper.reportExposure(buildPageInfo())
                    articleDetail?.let {
                        val commentStatParams = CommentStatParams().apply {
                            id = it.id
                            title = it.title
                            url = it.url
                            publishTime = it.publishTime
                            channelId = it.channelId
                            coverImage = it.mCoverImg_s
                        }
                        EventTracker.getInstance().trackCollect(commentStatParams)
                    }
                }
                articleDetail?.let {
                    if (it.isCollect == 1) {
                        AppStatisticUtils.getInstance().trackRead(ContentParams.articleDetailParams(articleDetail))
                    } else {
                        AppStatisticUtils.getInstance().trackLike(ContentParams.articleDetailParams(articleDetail))
                    }
                }
            }
        })
        ShareHelper.getInstance().showShareDialogDefault(activity, shareInfo, false)
    }

    override fun followClick(view: View) {
        // no-op
    }

    override fun commentClick(view: View) {
        openCommentDialog()
    }

    override fun mediaClick(view: View) {
        // no-op
    }

    /**
     * Toggles playback through the same hidden start button that setupPlayer uses.
     */
    override fun oneClick() {
        videoPlayer.startButton.performClick()
    }

    /**
     * Installs the Exo player and cache factories each time the activity starts. The managers that
     * were active before are kept for restoration in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        initPlayerManagers()
    }

    fun openCommentDialog() {
        ensureCommentDialog()
        commentDialog!!.showDialog(supportFragmentManager)
    }

    override fun startTracking() {
    }

    override fun stopTracking() {
    }

    /**
     * wasPlayingBeforePause is set in onPause so that onResume resumes only a video that was
     * actually playing. When skipResume is set, it suppresses that resume once and is then
     * cleared.
     */
    var wasPlayingBeforePause = false
    var skipResume = false

    override fun onPause() {
        super.onPause()
        wasPlayingBeforePause = VideoPlayerManager.current().isPlaying
        if (wasPlayingBeforePause) {
            VideoPlayerManager.pauseVideo()
        }
        // Page-end tracking is sent only once a detail is loaded.
        articleDetail?.let {
            val commentStatParams = CommentStatParams().apply {
                id = it.id
                title = it.title
                url = it.url
                publishTime = it.publishTime
                channelId = it.channelId
                coverImage = it.mCoverImg_s
            }
            EventTracker.getInstance().trackPageEnd(commentStatParams)
        }
    }

    override fun onResume() {
        super.onResume()
        if (skipResume) {
            skipResume = false
        } else if (wasPlayingBeforePause) {
            VideoPlayerManager.resumeVideo()
        }
        // Page-start tracking mirrors onPause and is likewise skipped while no detail is loaded.
        articleDetail?.let {
            AppStatisticUtils.getInstance().trackLogin(ContentParams.articleDetailParams(articleDetail))
            EventTracker.getInstance().trackPageView("NewsView")

            val commentStatParams = CommentStatParams().apply {
                id = it.id
                title = it.title
                url = it.url
                publishTime = it.publishTime
                channelId = it.channelId
                coverImage = it.mCoverImg_s
            }
            EventTracker.getInstance().trackPageStart(commentStatParams)
        }
    }

    /**
     * Releases every player only when there is no network connection. Duration is reported from
     * enterTime to now. The factories are restored last, after the presenter has been destroyed
     * and cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!ConnectivityUtils.isConnected()) {
            VideoPlayerManager.releaseAll()
        }
        PageInfoHelper.reportDuration(buildPageInfo(), 1.toDouble(), enterTime)
        articleDetail?.let {
            AppStatisticUtils.getInstance().removeVisitNewsId(articleDetail!!.id)
            AppStatisticUtils.getInstance().trackPageDuration(System.currentTimeMillis() - enterTime, ContentParams.articleDetailParams(articleDetail))
        }
        videoPresenter?.destroy()
        videoPresenter = null
        releasePlayerManagers()
    }

    override fun onBackPressed() {
        // Lets the player consume back presses first. The activity closes only when the player
        // does not handle the press.
        if (VideoPlayerManager.backPressed(context)) return
        super.onBackPressed()
    }

    /**
     * setIntent makes loadArticleFromIntent read the new intent instead of the original one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        commentDialog = null
        // Reruns the whole setup. The existing presenter is reused because videoPresenter is already
        // set.
        initData2()
    }
}
