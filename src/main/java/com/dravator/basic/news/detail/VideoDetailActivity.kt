/*
 * Shows one video article: it plays the video, fills in the title, time, source, byline, reporters
 * and description, lists related content, and pages through first-level comments under a bottom
 * bar for praise, collect, share and commenting. initData2 binds the views, injects the route
 * extras and sets up both lists. initFromIntent may start playback at once from a list item passed
 * in the intent, and then calls requestNewsDetail. Presenter callbacks fill the shared
 * articleDetailResult, and most later steps assume it is set. EventBus handlers keep comment
 * deletion, comment praise and media follow state in step with other screens. The shared
 * GSYVideoManager player is paused, resumed or released here only while its play tag equals this
 * class's simple name.
 */
package com.dravator.basic.news.detail

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.ArraySet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.FlexboxItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.service.SttService
import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.ClickThrottle
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.common.utils.ScreenUtils2
import com.dravator.basic.common.utils.NumberFormatUtils
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.core.widget.BottomBar
import com.dravator.basic.core.widget.FolderTextView
import com.dravator.basic.core.widget.FollowButton
import com.dravator.basic.core.widget.IntegralRewardCountDownRing
import com.dravator.basic.core.widget.RepeatCommentFooter
import com.dravator.basic.core.widget.media.FloatPlayerView
import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.db.AppDataBase
import com.dravator.basic.dao.logic.news.AddCollectLogic
import com.dravator.basic.dao.logic.news.AddCommentLogic
import com.dravator.basic.dao.logic.news.CancelCollectLogic
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic
import com.dravator.basic.dao.logic.news.RequestCommentListLogic
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic
import com.dravator.basic.dao.logic.uar.GetRelatedRecomListLogic
import com.dravator.basic.dao.model.events.AddCollectionEvent
import com.dravator.basic.dao.model.events.CancelCollectionEvent
import com.dravator.basic.dao.model.events.MediaFollowEvent
import com.dravator.basic.dao.model.events.StateEvent
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.params.news.AddCollectParams
import com.dravator.basic.dao.model.params.news.AddCommentParams
import com.dravator.basic.dao.model.params.news.CancelCollectParams
import com.dravator.basic.dao.model.params.news.GetFirstCommentListParams
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams
import com.dravator.basic.dao.model.params.news.NewsDetailParams
import com.dravator.basic.dao.model.params.news.NormalCommentPraiseParams
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams
import com.dravator.basic.dao.model.response.integral.IntegralTaskData
import com.dravator.basic.dao.model.response.news.ArticleDetailResult
import com.dravator.basic.dao.model.response.news.CommentActionBean
import com.dravator.basic.dao.model.response.news.CommentBean
import com.dravator.basic.dao.model.response.news.CommentListResult
import com.dravator.basic.dao.model.response.news.DGReporterBean
import com.dravator.basic.dao.model.response.news.NewsArticleBean
import com.dravator.basic.dao.model.response.news.NewsCollectBean
import com.dravator.basic.dao.model.response.news.NewsContentResult
import com.dravator.basic.dao.model.response.news.NewsDetailResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.NewsLabelNewBean
import com.dravator.basic.dao.model.response.news.NewsPraiseBean
import com.dravator.basic.dao.model.response.news.ReporterArrBean
import com.dravator.basic.dao.presenter.news.NewsDetailPresenter
import com.dravator.basic.dao.utils.AdStatsManager
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.AppIdUtils
import com.dravator.basic.dao.utils.ContentParams
import com.dravator.basic.dao.utils.DateUtils
import com.dravator.basic.dao.utils.IntegralTaskUtils
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.dao.wrapper.news.DetailWrapper
import com.dravator.basic.news.R
import com.dravator.basic.news.widget.DGReporterView
import com.dravator.basic.news.widget.DetailAvertView
import com.dravator.basic.news.widget.HZOneReporterView
import com.dravator.basic.news.widget.HZReporterView
import com.dravator.module_uar.bean.param.GetRelatedRecomListParams
import com.dravator.module_uar.bean.param.PageInfoBean

import java.util.Arrays
import java.util.TreeMap

import app.state.UserManager
import app.adapter.CommentAdapter
import app.adapter.CompactNewsAdapter
import app.adapter.ReporterAdapter
import app.adapter.ReporterNameAdapter
import app.presenter.CommentPresenter
import app.dialog.CommonDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import decor.LinearDividerDecoration
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider
import app.comment.CommentInputDialog
import commentdialog.RepeatCommentDialog
import decoration.ListDividerDecoration
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.event.CommentDeleteEvent
import app.event.CommentPraiseEvent
import app.startup.LiveState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.channel.ApngHelper
import app.channel.DividerFactory
import app.channel.HistoryRecorder
import app.channel.PageInfoHelper
import app.channel.PermissionHelper
import app.channel.RouteNavigator
import app.channel.ShareHelper
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import app.menu.CommentMenuDialog
import floatwindow.FloatWindowManager
import app.ui.SortPopup
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.config.ClickSourceHolder
import app.stat.CommentStatParams
import app.tracker.EventTracker
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import org.greenrobot.eventbus.ThreadMode
import com.blankj.utilcode.util.ActivityUtils

@Route(path = "/news/videoDetail")
class VideoDetailActivity :
    BaseActivity<NewsDetailPresenter>(),
    DetailWrapper.View,
    CommentPresenter.CommentListView,
    CommentPresenter.CommentPraiseView,
    CommentPresenter.CommentAddView {

    /**
     * Used for every request this screen makes: detail, comments, related content, collect, praise
     * and float playback. initFromIntent overwrites it with the id of the passed-in list item when
     * that item is present.
     */
    @JvmField
    @Autowired
    var contentId: String? = null

    /**
     * Stays 0 unless set by the route extra or by the passed-in item's contentType. It goes to the
     * detail request and to the float player.
     */
    @JvmField
    @Autowired
    var contentType: Int = 0

    /**
     * Statistics and pageInfoBean use this when it is non-empty. pageInfoBean falls back to the
     * article's own channelName when it is empty.
     */
    @JvmField
    @Autowired
    var channelName: String? = null

    /**
     * Used only for statistics parameters. The detail ad in handleNewsDetailResult reads a local
     * variable of the same name.
     */
    @JvmField
    @Autowired
    var channelId: String? = null

    /**
     * Drives comment paging. Pull-to-refresh is turned off in initRefresh, so load-more is the
     * only gesture that calls loadComments.
     */
    var refreshLayout: SmartRefreshLayout? = null

    var emptyLayout: EmptyLayout? = null

    /**
     * A separate presenter for comment listing, praising, adding and deleting. initCommentList
     * destroys any earlier instance before it makes a new one, and onDestroy destroys it and sets
     * the field to null.
     */
    var commentPresenter: CommentPresenter? = null

    /**
     * initParams builds these three from contentId. The bottom bar listener passes them to the
     * detail presenter unchanged, so they must be rebuilt whenever contentId changes.
     */
    var addCollectParams: AddCollectParams? = null
    var praiseParams: NewsAddPraiseParams? = null
    var cancelCollectParams: CancelCollectParams? = null

    var videoPlayer: XYVideoPlayer? = null

    /**
     * The whole comment section. Its visibility comes from isCommentsHidden, read both directly
     * and after a 100 ms delay following each comment page.
     */
    var commentListLayout: LinearLayout? = null

    var titleView: TextView? = null

    var timeView: TextView? = null

    /**
     * Shown instead of commentRecyclerView when there are no comments to list, or when comments
     * are shielded.
     */
    var noCommentView: TextView? = null

    var descView: FolderTextView? = null

    /**
     * A second byline line. Only the reporter-link branch and the default branch of
     * bindDescription set its text and visibility.
     */
    var extensionView: TextView? = null

    /**
     * Made visible and played as soon as praise is tapped, before the server answers.
     */
    var praiseAnimView: LottieAnimationView? = null

    /**
     * Hidden for paid articles. On some configurations setShareVisibility also hides it together
     * with the player controls.
     */
    var shareButton: ImageView? = null

    /**
     * Holds the reporter display: either its two recycler views or a custom reporter view added at
     * run time.
     */
    var reportersContainer: RelativeLayout? = null

    /**
     * The horizontal reporter list, used when getReporterStyle() returns 1.
     */
    var rewardRecyclerView: RecyclerView? = null

    /**
     * A wrapping list of reporter names, used for every other reporter style.
     */
    var reportersRecyclerView: RecyclerView? = null

    var commentRecyclerView: LRecyclerView? = null

    var bottomBar: BottomBar? = null

    /**
     * Wraps commentAdapter so a header and footer can be added. Wrapper positions differ from data
     * indices, which is why updateCommentPraise converts an index with getAdapterPosition.
     */
    var commentWrapperAdapter: LRecyclerViewAdapter? = null

    var videoTipView: TextView? = null

    var subscribeLogo: ImageView? = null

    var subscribeName: TextView? = null

    var subscribeSign: TextView? = null

    /**
     * The button's followed flag decides whether the next click follows or unfollows.
     * handleFollowMedia, handleDelMedia and MediaFollowHandle update it.
     */
    var followButton: FollowButton? = null

    var subscribeInfoLayout: LinearLayout? = null

    var advertView: DetailAvertView? = null

    var originalTagView: TextView? = null

    /**
     * The countdown ring from showReward. onPause, onResume and onDestroy pause, resume or cancel
     * it only while it is visible.
     */
    var rewardRing: IntegralRewardCountDownRing? = null

    /**
     * The local comment total shown in the bottom bar. It starts from the article's commentCount
     * and is then changed by adding or deleting comments and by the comment detail page's result.
     */
    var commentCount: Int = 0
    /**
     * Holds CommentBean objects typed as Any. Every read in this class casts an item back to
     * CommentBean.
     */
    var commentAdapter: CommentAdapter<Any>? = null

    /**
     * 评论排序：1 默认，2 按点赞
     */
    var commentSortStyle: Int = 0

    /**
     * Created on the first tap on sortingView and reused after that, so its initial selection is
     * fixed when it is created.
     */
    var sortPopup: SortPopup? = null

    var backButton: ImageButton? = null
    var rvRelatedContent: LRecyclerView? = null
    var llRelatedContent: LinearLayout? = null

    /**
     * The list item passed as the "newsItemBean" extra. It supplies the id, the type, channel data
     * and, when it carries a playable article, enough data to start the video before the detail
     * loads.
     */
    var newsItem: NewsItemBean? = null


    /**
     * Creates the comment adapter and its wrapper, routes the item child clicks, and recreates the
     * comment presenter. onNewIntent runs this again through initData2, which is why the divider
     * is added only to an empty decoration list.
     */
    private fun initCommentList() {
        commentAdapter = CommentAdapter<Any>(context)
        commentAdapter!!.setCommentType(11)
        commentRecyclerView!!.layoutManager = LinearLayoutManager(context)
        val smallDecoration = ListDividerDecoration(activity)
        smallDecoration.setDrawLastItem(false)
        if (commentRecyclerView!!.itemDecorationCount == 0) {
            commentRecyclerView!!.addItemDecoration(smallDecoration)
        }
        commentWrapperAdapter = LRecyclerViewAdapter(commentAdapter)
        commentRecyclerView!!.adapter = commentWrapperAdapter
        // The recycler's own paging and pull refresh stay off because refreshLayout handles
        // loading more.
        commentRecyclerView!!.setLoadMoreEnabled(false)
        commentRecyclerView!!.setPullRefreshEnabled(false)
        // position indexes commentAdapter.data directly, and the bean cast assumes every item is a
        // CommentBean.
        commentAdapter?.setOnItemChildClickListener { _, view, position ->
            val commentBean = commentAdapter!!.data[position] as CommentBean
            when (view.id) {
                R.id.iv_comment_action -> {
                    // Replying to a first-level comment passes its id as both the reply target and
                    // the first-level id, so the reply is filed under this comment.
                    showReplyDialog(
                        commentBean.username,
                        commentBean.id,
                        commentBean.id
                    )
                }

                // Opens the comment detail page with the list position and current totals.
                // onActivityResult applies the results that come back with request 10001 and
                // result 10002.
                R.id.rlv_child_comment -> {
                    val commentActionBean = CommentActionBean()
                    commentActionBean.position = position
                    commentActionBean.articleDetailResult = articleDetailResult
                    // The double-bang dereference throws if the detail has not loaded. Comments
                    // are only listed once loadComments finds articleDetailResult set, so a listed
                    // comment implies a loaded detail.
                    commentActionBean.commentTotal = articleDetailResult!!.commentCount
                    commentActionBean.commentBean = commentBean
                    RouteNavigator.openNewsCommentDetailPage(
                        commentActionBean,
                        activity,
                        pageInfoBean
                    )
                }

                R.id.tv_comment_praise -> {
                    val params = NormalCommentPraiseParams()
                    params.commentId = commentBean.id
                    params.commentUserId = commentBean.userId
                    // The first argument is true when the comment is not yet praised, so one tap
                    // praises and the next one cancels. praiseSuccess or delPraiseSuccess apply
                    // the result.
                    commentPresenter!!.praiseComment(
                        commentBean.isPraise == 0,
                        params
                    )
                }

                R.id.iv_more -> {
                    showCommentMenu(commentBean)
                }
            }
            // The listener is a Java-style interface, so the lambda ends with Unit.
            Unit
        }
        // initData2 can run again after onNewIntent, so the previous presenter is released before
        // it is replaced.
        commentPresenter?.destroy()
        commentPresenter = CommentPresenter(activity)
        commentPresenter!!.setCommentListView(this)
        commentPresenter!!.setCommentPraiseView(this)
        commentPresenter!!.setCommentAddView(this)
    }

    /**
     * Sets up the related content list as one fixed page: no-more is set, pull refresh is off and
     * the footer is removed. It then calls initCommentList, so both lists are always created
     * together.
     */
    private fun initRelatedList() {
        relatedDecoration = DividerFactory.createThemeDivider(this)
        recommendAdapter = CompactNewsAdapter(context)
        recommendAdapter!!.listMode = 2
        relatedWrapperAdapter = LRecyclerViewAdapter(recommendAdapter)
        rvRelatedContent!!.adapter = relatedWrapperAdapter
        if (rvRelatedContent!!.itemDecorationCount == 0) {
            rvRelatedContent!!.addItemDecoration(relatedDecoration)
        }
        rvRelatedContent!!.setNoMore(true)
        rvRelatedContent!!.setPullRefreshEnabled(false)
        rvRelatedContent!!.layoutManager = LinearLayoutManager(context)
        relatedWrapperAdapter!!.removeFooterView()
        // Before opening a related item, stamps it with this page's pageInfoBean so that page
        // knows where it was opened from.
        recommendAdapter?.setOnItemClickListener { _, o, _ ->
            val recommendItemBean = o as NewsItemBean
            recommendItemBean.pageInfoBean = pageInfoBean
            RouteNavigator.openNewsItem(context, recommendItemBean)
            Unit
        }
        initCommentList()
    }

    /**
     * Wraps recommendAdapter for the related list. It is created again on every initRelatedList
     * call.
     */
    var relatedWrapperAdapter: LRecyclerViewAdapter? = null
    var relatedDecoration: ItemDivider? = null
    var recommendAdapter: CompactNewsAdapter? = null
    /**
     * Set to true by initFromIntent once the video has started from the passed-in item.
     * handleNewsDetailResult then skips setupVideo, and handleError no longer shows the network
     * error page for a failed detail request.
     */
    var detailLoaded: Boolean = false
    var reporterAdapter: ReporterAdapter? = null
    /**
     * Whether the shared player was playing when onPause ran. onResume resumes playback only if
     * this is true.
     */
    var isPlay: Boolean = false

    /**
     * Null until handleNewsDetailResult stores the server's detail. Many methods dereference it
     * with double-bang and so must not run before it is set.
     */
    var articleDetailResult: ArticleDetailResult? = null

    /**
     * 内容重复的评论（只显示第一条，其余保存在此，点击查看）
     */
    val duplicateComments: MutableList<CommentBean> = ArrayList()

    /**
     * 记录所有评论的内容（用于取第一次出现的评论显示，其他相同的保存在duplicateComments里面）
     */
    val commentsMap: MutableSet<String?>? = ArraySet()

    /**
     * Shows the current sort label. bindViews sets its visibility from isCommentSortEnabled.
     */
    var sortingView: TextView? = null

    /**
     * Requests comment page pageIndex. If there is no detail yet, or the article is shielded (any
     * nonzero isShield), it shows the empty state and stops the loaders instead. It never changes
     * pageIndex itself; handleNormalComments advances it after each answer.
     */
    private fun loadComments() {
        if (articleDetailResult == null || articleDetailResult!!.isShield != 0) {
            noCommentView!!.visibility = View.VISIBLE
            refreshLayout!!.finishLoadMore()
            refreshLayout!!.finishRefresh()
            commentRecyclerView!!.visibility = View.GONE
            // On this early path the section is hidden only when isCommentsHidden says so.
            // Otherwise the no-comment text stays visible inside it.
            commentListLayout?.visibility = if (isCommentsHidden()) View.GONE else View.VISIBLE
            return
        }
        val params = GetFirstCommentListParams()
        params.id = contentId
        // 请求参数
        params.setPageNum(pageIndex)
        params.setPageSize(pageSize)
        params.commentSortStyle = commentSortStyle
        // The answer arrives in handleNormalComments, or on failure in handleRequestError or
        // handleError.
        commentPresenter!!.getFirstCommentList(params)
    }

    /**
     * For example, isComment 0 with isShield 0 does not hide the section; only isComment 0
     * together with isShield 1 does. On reporter-link sites, an empty list hides it as well, once
     * the adapter exists.
     */
    private fun isCommentsHidden(): Boolean {
        // 评论关闭且被屏蔽，或按站点配置评论为空时，隐藏评论区
        if (articleDetailResult != null && articleDetailResult!!.isComment == 0 && articleDetailResult!!.isShield == 1)
            return true
        if (SiteConfig.isReporterLinkSite() &&
            commentAdapter != null &&
            commentAdapter!!.data.isEmpty()
        )
            return true
        return false
    }

    /**
     * Called at the end of handleNewsDetailResult. It syncs the collect state and comment count,
     * and its loadComments call is the first one that actually requests comments, because the
     * detail is now set.
     */
    private fun refreshBottomBar() {
        bottomBar?.setIsCollect(articleDetailResult!!.isCollect)
        bottomBar?.setCommentNum(commentCount)
        loadComments()

        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Used as the play tag. The player and the GSYVideoManager checks compare against it to tell
     * whether the shared playback belongs to this screen.
     */
    fun getClassSimpleName(): String {
        return javaClass.simpleName
    }

    fun getPlayTag(): String? {
        return getClassSimpleName()
    }



    /**
     * Saves the playing state, pauses only playback tagged for this screen, pauses the ad view,
     * and reports leave and stay-time statistics measured from enterTime.
     */
    public override fun onPause() {
        super.onPause()
        val manager = GSYVideoManager.instance()
        isPlay = manager.isPlaying()
        if (isPlay && manager.getPlayTag() == getPlayTag()) {
            GSYVideoManager.onPause()
        }
        advertView?.pause()
        // Leave and stay events need article data, so nothing is reported before the detail loads.
        if(articleDetailResult != null) {
            val commentStatParams = CommentStatParams()
            commentStatParams.id = articleDetailResult!!.id
            commentStatParams.title = articleDetailResult!!.title
            commentStatParams.url = articleDetailResult!!.url
            commentStatParams.publishTime = articleDetailResult!!.publishTime
            commentStatParams.channelId = articleDetailResult!!.channelId
            commentStatParams.setCoverImg(articleDetailResult!!.mCoverImg_s)
            EventTracker.getInstance().onLeave(commentStatParams)
            AppStatisticUtils.getInstance().onStay(enterTime, ContentParams.buildChannelParams(channelId, channelName, articleDetailResult))
        }
        if (rewardRing?.visibility == View.VISIBLE) {
            rewardRing?.pause()
        }
    }

    /**
     * Resumes only playback that was playing at onPause and is still tagged for this screen.
     * recordPageView runs on every resume, so each return to the page counts as a view once the
     * detail is loaded.
     */
    public override fun onResume() {
        super.onResume()
        if (isPlay && GSYVideoManager.instance().getPlayTag() == getPlayTag()) {
            GSYVideoManager.onResume()
        }
        advertView?.resume()
        recordPageView()
        if (rewardRing?.visibility == View.VISIBLE) {
            rewardRing?.resume()
        }
    }

    override fun onBackPressed() {
        // Returns without leaving when GSYVideoManager.backFromWindowFull(this) is true.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        // GSYVideoManager.releaseAllVideos() runs only if the shared player's tag belongs to this screen and FloatWindowManager.isShowing() is
        // false.
        if (!FloatWindowManager.isShowing() &&
            TextUtils.equals(
                GSYVideoManager.instance().getPlayTag(),
                getClassSimpleName()
            )
        ) {
            GSYVideoManager.releaseAllVideos()
        }
        super.onBackPressed()
    }

    /**
     * Applies the result of the comment detail page for request 10001 and result 10002: it updates
     * the total and then copies children, child count and praise state onto the matching listed
     * comment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (10001 == requestCode && 10002 == resultCode) {
            if (intent == null) return
            // If the extra is missing, nothing changes. If only the comment bean is missing, the
            // total is still updated.
            val intentExtra = intent.getParcelableExtra<CommentActionBean>("comment_article") ?: return
            commentCount = intentExtra.commentTotal
            articleDetailResult!!.commentCount = commentCount
            bottomBar!!.setCommentNum(commentCount)
            val commentBean = intentExtra.commentBean ?: return
            if (commentAdapter != null && !commentAdapter!!.data.isEmpty()) {
                // The loop does not stop at the first match, so every listed entry with the same
                // id is updated.
                for (x in commentAdapter!!.data.indices) {
                    val listedComment = commentAdapter!!.data[x] as CommentBean
                    if (TextUtils.equals(listedComment.id, commentBean.id)) {
                        listedComment.list = commentBean.list
                        listedComment.childNum = commentBean.childNum
                        listedComment.isPraise = commentBean.isPraise
                        listedComment.praiseNum = commentBean.praiseNum
                        commentAdapter!!.notifyItemChanged(x)
                    }
                }
            }
        }
    }

    /**
     * Handles a comment deletion posted on the bus. A first-level deletion is removed from the
     * list locally, while a reply deletion reloads the first page, because the parent's preview
     * list and counts must come back from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleDelComment(delEvent: CommentDeleteEvent?) {
        if (delEvent == null) return
        val commentId = delEvent.getCommentId()
        if (TextUtils.isEmpty(commentId)) return
        if (commentAdapter!!.data == null || commentAdapter!!.data.isEmpty()) return
        if (delEvent.isFirstLevel()) {
            var position = -1
            var lastContentSize = 0

            for (i in 0 until commentAdapter!!.data.size) {
                val commentBean = commentAdapter!!.getItem(i) as CommentBean
                if (TextUtils.equals(commentBean.id, commentId)) {
                    position = i
                    lastContentSize = commentBean.childNum
                    break
                }
            }
            if (position >= 0) {
                commentAdapter!!.removeItem(position)
                if (commentAdapter!!.data.isEmpty()) {
                    noCommentView!!.visibility = View.VISIBLE
                    commentRecyclerView!!.visibility = View.GONE
                }
                // The count drops by the comment itself plus its replies. For example, 10 comments
                // minus one first-level comment with childNum 3 leaves 6.
                commentCount = commentCount - 1 - lastContentSize
                bottomBar!!.setCommentNum(commentCount)
            }
        } else {
            // The 500 ms delay runs before page 1 is reloaded, and resetting pageIndex makes the
            // reload replace the list.
            refreshLayout!!.postDelayed({
                pageIndex = 1
                loadComments()
            }, 500)
        }
    }

    /**
     * Routes praise changes made on other screens into the same handlers the presenter calls, with
     * action 0, so matching rows update here too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentPraiseEvent(event: CommentPraiseEvent) {
        if (event.isPraise()) praiseSuccess(
            event.getPraiseNum(),
            0,
            event.getCommentId()
        ) else delPraiseSuccess(event.getPraiseNum(), 0, event.getCommentId())
    }

    /**
     * initData2 repeats the entire setup, including rebinding views and listeners, so every init
     * step has to tolerate running a second time.
     */
    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Injection and initFromIntent read the new extras, and its comments start from page 1.
        setIntent(intent)
        pageIndex = 1
        initData2()
    }

    /**
     * Order matters. Views must be bound before anything touches them. Injection and
     * initFromIntent settle contentId before initFromIntent's initParams builds the request
     * parameters and requestNewsDetail runs. The presenter answers later through
     * handleNewsDetailResult.
     */
    override fun initData2() {
        bindViews(floatView)
        ARouter.getInstance().inject(this)
        presenter!!.setContentType(1)
        initRelatedList()
        initFromIntent()
        initRefresh()
        videoPlayer!!.setPlayBtnSupportPos(Arrays.asList(1, 2))
        emptyLayout!!.setOnLayoutClickListener { onEmptyRetry(it) }
        val tvCommentTip = floatView.findViewById<View>(R.id.tv_comment_list)
        val llHotCommentContainer = floatView.findViewById<View>(R.id.llHotCommentContainer)
        val rvRelatedContentTip = floatView.findViewById<View>(R.id.tv_related_content)
        val hotReadContainer = floatView.findViewById<View>(R.id.ll_hot_recommend)
        // With hot comments on, the plain section titles are replaced by the hot comment and hot
        // recommend containers; otherwise the reverse.
        if (AppFeatureConfig.isShowHotComment()) {
            tvCommentTip.visibility = View.GONE
            rvRelatedContentTip.visibility = View.GONE
            llHotCommentContainer.visibility = View.VISIBLE
            hotReadContainer.visibility = View.VISIBLE
        } else {
            tvCommentTip.visibility = View.VISIBLE
            rvRelatedContentTip.visibility = View.VISIBLE
            llHotCommentContainer.visibility = View.GONE
            hotReadContainer.visibility = View.GONE
        }

        bottomBar!!.setBottomClickListener(object : BottomBar.OnBottomClickListener {
            // isPraise is the bar's current state, which togglePraise inverts.
            override fun praiseClickListener(isPraise: Int) {
                if (articleDetailResult == null) return
                togglePraise(isPraise)
            }

            override fun skipToCommentList() {}

            // isCollect is the current state: 0 adds a collect and records collect events,
            // anything else cancels. The bar changes only in handleAddCollect or
            // handleCancelCollect after the server answers.
            override fun collectClickListener(isCollect: Int) {
                if (articleDetailResult == null) return
                if (isCollect == 0) {
                    presenter!!.addCollect(addCollectParams)
                    PageInfoHelper.onCollect(pageInfoBean)
                    val commentStatParams = CommentStatParams()
                    commentStatParams.id = articleDetailResult!!.id
                    commentStatParams.title = articleDetailResult!!.title
                    commentStatParams.url = articleDetailResult!!.url
                    commentStatParams.publishTime = articleDetailResult!!.publishTime
                    commentStatParams.channelId = articleDetailResult!!.channelId
                    commentStatParams.setCoverImg(articleDetailResult!!.mCoverImg_s)
                    EventTracker.getInstance().onCollect(commentStatParams)
                    AppStatisticUtils.getInstance().onCollect(ContentParams.buildChannelParams(channelId, channelName, articleDetailResult))
                } else {
                    AppStatisticUtils.getInstance().onCancelCollect(ContentParams.buildChannelParams(channelId, channelName, articleDetailResult))
                    presenter!!.cancelCollect(cancelCollectParams)
                }
            }

            override fun share() {
                if (articleDetailResult == null) return
                handleShare()
            }

            override fun commentIconListener() {
                gotoCommentDetail()
            }

            // A top-level comment from the bar has an empty reply id and an empty first-level id.
            override fun addCommentListener(content: String?) {
                if (articleDetailResult == null) return
                addComment("", content, "")
            }
        })
        // Runs only if articleDetailResult is already set at this point, for example when
        // onNewIntent re-runs setup with the earlier result still held. A fresh detail answers
        // later through handleNewsDetailResult.
        if (articleDetailResult != null) {
            val params = ContentParams.buildParams(articleDetailResult)
            // With the countdown reward on, the read report is deferred to showReward, which sends
            // it either at once or when the countdown ends.
            if (AppFeatureConfig.isCountDownReadReward()) {
                IntegralTaskUtils.checkTask(
                    this,
                    contentId,
                    "read"
                ) { integralTaskData: IntegralTaskData? ->
                    showReward(
                        params!!,
                        integralTaskData
                    )
                }
            } else {
                AppStatisticUtils.getInstance().onRead(this, this, params)
            }
        }

        // The stored style sets the label: 2 shows like-sorting, and any other value shows default
        // sorting.
        commentSortStyle = AppThemeInstance.getInstance().getCommentSortStyle()
        sortingView!!.text =
            resources.getString(if (commentSortStyle == 2) R.string.like_sorting else R.string.default_sorting)
    }

    /**
     * Pull refresh is disabled, so onRefresh runs only if something else triggers it. It resets to
     * page 1 and clears no-more before reloading. onLoadMore requests the current pageIndex.
     */
    private fun initRefresh() {
        refreshLayout!!.setEnableRefresh(false)
        refreshLayout!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                refreshLayout.resetNoMoreData()
                loadComments()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadComments()
            }
        })
    }

    /**
     * A null or empty list hides both the header and the list. Otherwise setItems(true, ...)
     * replaces whatever was shown before.
     */
    fun showRelated(results: List<NewsItemBean>?) {
        if (results == null || results.isEmpty()) {
            llRelatedContent!!.visibility = View.GONE
            rvRelatedContent!!.visibility = View.GONE
            return
        }
        llRelatedContent!!.visibility = View.VISIBLE
        rvRelatedContent!!.visibility = View.VISIBLE
        recommendAdapter!!.setItems(true, results)
    }

    /**
     * Uses the related items embedded in the detail when there are any. Otherwise it asks for five
     * recommendations for this content; the answer goes to handleRelatedContent, and a failure
     * hides the section in handleError.
     */
    fun loadRelatedContent() {
        val items = articleDetailResult!!.relateNews
        if (items != null && items.isNotEmpty()) {
            showRelated(items)
            return
        }
        var params = GetRelatedRecomListParams()
        params.setSiteId(AppThemeInstance.getInstance().getSiteId2())
        params.setExcludeIds("")
        params.setAppId(AppIdUtils.getAppId())
        params.setPageSize(5)
        params.setUserId(UserManager.getInstance().getUserId())
        params.setContentId(contentId)
        presenter!!.requestRelatedContent(params)
    }

    /**
     * Stores the server detail and fills every view from it. It then starts playback only if
     * initFromIntent has not, loads related content, and triggers the comment load and page
     * statistics.
     */
    override fun handleNewsDetailResult(o: NewsDetailResult) {
        // The channel name from the opening list item takes priority over the server's.
        articleDetailResult = o.articleDetailResult
        if (newsItem != null) {
            articleDetailResult!!.channelName = newsItem!!.channelName
        }
        recordPageView()
        val publishTime = DateUtils.formatDate(
            articleDetailResult!!.getPublishTime(), "yyyy-MM-dd HH:mm:ss"
        )

        val contributeStaffBean = articleDetailResult!!.mediaInfoApiVo
        // When the article belongs to a media account whose getMediaContent() equals "1", the
        // account row replaces the time line, and the publish time moves to the row's sign text.
        if (contributeStaffBean != null && contributeStaffBean.getMediaContent() == "1") {
            subscribeInfoLayout!!.visibility = View.VISIBLE
            subscribeInfoLayout!!.setOnClickListener { v: View ->
                RouteNavigator.openMediaById(activity, contributeStaffBean.mediaId)
            }
            ImageLoader.load(
                ImageLoader.TYPE_CIRCLE,
                context,
                subscribeLogo,
                contributeStaffBean.mediaLogo,
                R.drawable.ic_circle_replace,
                R.drawable.ic_circle_replace
            )

            subscribeName!!.text = contributeStaffBean.mediaName
            subscribeSign!!.text = publishTime
            timeView!!.visibility = View.GONE
            // Users who own this media id get no follow button; everyone else sees its follow
            // state from the detail.
            if (!UserManager.getInstance().hasMediaId(contributeStaffBean.mediaId)) {
                followButton!!.visibility = View.VISIBLE
                followButton!!.setFollowed(contributeStaffBean.isSubScribe == 1)
            } else {
                followButton!!.visibility = View.GONE
            }
        } else if (SiteConfig.isReporterLinkSite()) {
            // Reporter-link sites show only the time here, because bindDescription puts the source
            // on the extension line.
            timeView!!.text = publishTime
        } else {
            val source = articleDetailResult!!.sourceName
            // With a source, the line reads source, two spaces, then the time; without one, just
            // the time.
            timeView!!.text = if (!TextUtils.isEmpty(source)) "$source  $publishTime" else publishTime
        }
        commentCount = articleDetailResult!!.commentCount
        bottomBar!!.visibility = View.VISIBLE
        // Passes the count, the shield flag and the comment switch so the bar can decide how to
        // show commenting.
        bottomBar!!.setCommentState(
            commentCount, false, articleDetailResult!!.isShield, articleDetailResult!!.isComment
        )
        showReporters()
        loadRelatedContent()
        titleView!!.text = articleDetailResult!!.longTitle
        bindDescription()
        val checkContain = articleDetailResult!!.tally
        // tally is a comma-separated list. For example, "x,<original>" shows the tag when one
        // element equals the original string resource exactly, unless the site config hides the
        // tag.
        if (!SiteConfig.isOriginalTagHidden() && !TextUtils.isEmpty(checkContain) &&
            Arrays.asList(*checkContain.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()).contains(getString(R.string.original))
        ) {
            originalTagView!!.setTextColor(AppThemeInstance.getInstance().getThemeColor())
            originalTagView!!.visibility = View.VISIBLE
        } else {
            originalTagView!!.visibility = View.GONE
        }
        // This local variable shadows the field. It prefers the opening item's non-empty channel
        // id and falls back to the article's channel id for the detail ad.
        var channelId: String? = ""
        if (newsItem != null && !(TextUtils.isEmpty(newsItem!!.channelId))) {
            channelId = newsItem!!.channelId
        } else {
            channelId = articleDetailResult!!.channelId
        }
        advertView!!.setAdvertData(AdStatsManager.getInstance().getDetailAd(channelId))
        // If the video already started from the passed-in item, calling setupVideo again would
        // restart the player, so it is skipped.
        if (!detailLoaded){
            setupVideo(articleDetailResult!!)

        }

        // Share is hidden for any paid article, that is, when payAmount is above 0.
        if (articleDetailResult!!.payAmount > 0) {
            shareButton!!.visibility = View.GONE
        } else {
            shareButton!!.visibility = View.VISIBLE
        }
        emptyLayout!!.setErrorType(EmptyLayout.HIDE_LAYOUT)
        bottomBar?.setPraiseState(
            articleDetailResult!!.praiseCount, articleDetailResult!!.isPraise,
            articleDetailResult!!.openPraise
        )
        // refreshBottomBar also starts the comment load, which needed the detail to be present.
        refreshBottomBar()
        reportPageView()

        if (articleDetailResult != null) {
            EventTracker.getInstance()
                .setPageName("NewsView")

            // Records the item in history using only its id and content type.
            HistoryRecorder.record(NewsItemBean(articleDetailResult!!.id, articleDetailResult!!.contentType))

            showStatement(articleDetailResult!!.statementText)
        }
    }

    /**
     * Configures the player for one article: cover, duration, ads, play URL, controls and
     * callbacks. If the floating window is playing this same content, that window is destroyed and
     * playback continues here from the saved position.
     */
    fun setupVideo(articleDetailResult: ArticleDetailResult) {
        val liveState = LiveState.instance
        if (!TextUtils.isEmpty(liveState.contentId) && liveState.contentId == contentId) {
            FloatWindowManager.destroy()
        }
        // Both the player and its cover are sized to 16:9.
        ApngHelper.getInstance().setRatio(context, videoPlayer!!, 1, "16:9", 0f)
        ApngHelper.getInstance().setImageRatio(context, videoPlayer!!.getmCoverImage(), 1, "16:9", 0)
        if (SiteConfig.isCoverScaleSite()) {
            videoPlayer!!.loadCoverImage(articleDetailResult.mCoverImg_s, R.drawable.vc_default_image_16_9, true)
        } else {
            videoPlayer!!.loadCover(articleDetailResult.mCoverImg_s, R.drawable.vc_default_image_16_9)
        }
        // A duration of 0 or less leaves the cover without a duration label.
        if (articleDetailResult.duration > 0) {
            videoPlayer!!.setCoverDurationTxt(app.channel.DateUtils.formatDuration(articleDetailResult.duration))
        }

        // Pre-roll and post-roll ads are looked up by the article's channel id.
        val startVideoAd = AdStatsManager.getInstance().getVideoStartAd(articleDetailResult.channelId)
        val endVideoAd = AdStatsManager.getInstance().getVideoEndAd(articleDetailResult.channelId)
        //增加title
        videoPlayer!!.setContentId(contentId)
        videoPlayer!!.setContentTitle(articleDetailResult.title)
        videoPlayer!!.setActivityMatchUrl(articleDetailResult.moVideoPath)
        videoPlayer!!.setUpWithAdvert(articleDetailResult.playUrl, true, null, null,null, startVideoAd, endVideoAd)

        // Tagging the playback with this class name is what the pause, resume, back and destroy
        // checks compare against.
        videoPlayer!!.setPlayTag(getClassSimpleName())
        //隐藏返回按钮
        videoPlayer!!.backButton.visibility = View.GONE
        videoPlayer!!.setThumbPlay(true)
        videoPlayer!!.setShowSmall(true)
        videoPlayer!!.setShowPauseCover(true)
        videoPlayer!!.fullscreenButton.setOnClickListener { onFullscreenClick(it) }
        videoPlayer!!.setAutoFullWithSize(true)
        videoPlayer!!.setReleaseWhenLossAudio(false)
        videoPlayer!!.setShowFullAnimation(false)
        videoPlayer!!.setIsTouchWiget(true)
        //视频播放状态
        videoPlayer!!.setVideoAllCallBack(object : GSYSampleCallBack() {
            // Share is hidden while the controls show after preparing, and comes back 2.5 s later.
            override fun onPrepared(url: String, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                setShareVisibility(false)
                videoPlayer!!.postDelayed({ setShareVisibility(true) }, 2500)
            }

            // At the end of playback, full screen is left before the shared player is released, so
            // this screen's layout is the one that remains.
            override fun onAutoComplete(url: String, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                if (videoPlayer!!.isIfCurrentIsFullscreen) {
                    videoPlayer!!.onBackFullscreen()
                }
                GSYVideoManager.releaseAllVideos()
            }

            // Share follows the top controls, so it shows or hides as a tap on the blank area
            // toggles them.
            override fun onClickBlank(url: String, vararg objects: Any?) {
                super.onClickBlank(url, *objects)
                val isShowTop = videoPlayer!!.topContainer.visibility == View.VISIBLE
                setShareVisibility(isShowTop)
            }

            override fun onStartPrepared(url: String, vararg objects: Any?) {
                super.onStartPrepared(url, *objects)
                // videoStarted is never reset afterwards, so only the first start of playback in
                // this activity instance is reported.
                if (!videoStarted && articleDetailResult != null) {
                    videoStarted = true
                    AppStatisticUtils.getInstance().onVideoPlay(ContentParams.buildParams(articleDetailResult))
                }
            }
        })

        // Closing the speed panel brings share back; opening it leaves share as it is.
        videoPlayer!!.setOnSpeedPanelVisibilityChanged {
            if (!it) {
                setShareVisibility(true)
            }
        }

        videoPlayer!!.getmIvShowSmall().setOnClickListener { onSmallPlayerClick(articleDetailResult, it) }

        // Same condition as at the top: the handed-over position is seeked to once playback
        // starts.
        if (!TextUtils.isEmpty(liveState.contentId) && liveState.contentId == contentId) {
            videoPlayer!!.setSeekOnStart(liveState.position)
            videoPlayer!!.startPlayLogic()
        }
    }

    /**
     * Set by the first onStartPrepared so the play statistic is sent at most once.
     */
    var videoStarted: Boolean = false

    /**
     * Does anything only on configurations where share hides with the player controls; elsewhere
     * the button keeps its own state.
     */
    fun setShareVisibility(visible: Boolean) {
        if (shareButton != null && AppFeatureConfig.isShareHideWithControls()) {
            shareButton!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the statement text when non-empty and hides the tip view otherwise. Nothing happens if
     * the view is not bound yet.
     */
    fun showStatement(statement: String?) {
        if (videoTipView != null) {
            if (TextUtils.isEmpty(statement)) {
                videoTipView!!.visibility = View.GONE
            } else {
                videoTipView!!.visibility = View.VISIBLE
                videoTipView!!.text = statement
            }
        }
    }

    /**
     * Moves playback into a floating window. If checkFloatPermission returns false, this method
     * does nothing further. Otherwise it saves the position, releases this player, and starts a
     * float player built on the application context so it outlives this activity.
     */
    fun onSmallPlayerClick(articleDetailResult: ArticleDetailResult, v: View?) {
        val isShown: Boolean = PermissionHelper.checkFloatPermission(videoPlayer!!.context)
        if (isShown) {
            val position = videoPlayer!!.getGSYVideoManager().currentPosition
            //先卸载视频播放器
            GSYVideoManager.releaseAllVideos()
            //重新加载视频到小窗口进行播放
            val floatPlayerView = FloatPlayerView(AppContextUtils.getAppContext())
            floatPlayerView.setData(
                articleDetailResult.playUrl,
                contentId,
                contentType,
                articleDetailResult.title,
                position
            )
            //创建小窗口显示播放View
            val builder = FloatWindowManager.with(AppContextUtils.getAppContext())
                .setView(floatPlayerView)
                .setWidth(ScreenUtils2.dp2px(224f))
                .setHeight(ScreenUtils2.dp2px(126f))
                .setX(ScreenUtils2.getScreenWidth(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(224f))
                .setY(ScreenUtils2.getScreenHeight(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(226f))
                .setMoveType(2)
                .setDesktopShow(false)
            // The builder above makes the window 224 by 126 dp with its right edge on the screen
            // edge. Its y of screen height minus 226 dp puts its bottom edge 100 dp above the
            // screen bottom.
            builder.build()
            FloatWindowManager.get().show()
            // The activity closes, and playback continues only in the floating window.
            finish()
        }
    }

    /**
     * Asks for confirmation before a comment is deleted. Confirming calls the presenter through
     * CommentDeleteListener. The list itself changes only when handleDelComment receives a
     * CommentDeleteEvent.
     */
    fun showDeleteDialog(bean: CommentBean?) {
        CommonDialog.CommonDialogBuilder(this)
            .setMessage(R.string.delete_comment_tips)
            .setMessageColor(R.color.black)
            .setMessagePadding(SizeUtils.dp2px(15f), SizeUtils.dp2px(25f), SizeUtils.dp2px(15f), SizeUtils.dp2px(25f))
            .setLeftTextColor(R.color.color_ios_blue)
            .setRightTextColor(R.color.color_ios_blue)
            .setLeftText(R.string.cancel_delete_comment)
            .setRightText(R.string.string_delete)
            .setListener(CommentDeleteListener(bean))
            .build().showDialog()
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun MediaFollowHandle(event: MediaFollowEvent) {
        // Follow state is read back from the local follow table for this article's media account
        // only. It is skipped when ActivityUtils.getTopActivity() returns this activity.
        if (articleDetailResult?.mediaInfoApiVo != null && TextUtils.equals(
                articleDetailResult!!.mediaInfoApiVo.getMediaId(),
                event.getMediaId()
            ) && ActivityUtils.getTopActivity() != this
        ) {
            // The follow lookup runs on the main thread because the subscriber uses
            // ThreadMode.MAIN.
            val followDao = AppDataBase.getInstance(context).mediaFollowDao()
            followButton!!.setFollowed(followDao.queryByMediaId(event.getMediaId()) != null)
        }
    }

    /**
     * Chooses the reporter display for the site. The four sites that return early render reporters
     * as text in bindDescription instead.
     */
    fun showReporters() {
        if (SiteConfig.isHideEditorSite() ||
            SiteConfig.isReloadCommentSite() ||
            SiteConfig.isReporterLinkSite() ||
            SiteConfig.isEditorLabelSite()
        ) return
        // No reporters on the article means the whole reporter area is hidden.
        if (articleDetailResult!!.getReporterArr() == null || articleDetailResult!!.getReporterArr().isEmpty()) {
            reportersContainer!!.visibility = View.GONE
        } else if (SiteConfig.isTypedReporterSite() || SiteConfig.isReporterCardSite()) {
            val sourceName = articleDetailResult!!.sourceName
            if (!TextUtils.isEmpty(sourceName) && TextUtils.equals("东莞+", sourceName)) {
                presenter!!.requestReporter()
            }
        } else if (SiteConfig.isReporterViewSite()) {
            reportersContainer!!.visibility = View.VISIBLE
            val arrBeans = ArrayList<ReporterArrBean>()
            for (bean in articleDetailResult!!.getReporterArr()) {
                if (bean.reporterMediaId.isNotEmpty()) {
                    arrBeans.add(bean)
                }
            }
            if (arrBeans.isEmpty()) {
                reportersContainer!!.visibility = View.GONE
            } else if (arrBeans.size == 1) {
                val reporterView = HZOneReporterView(this, arrBeans[0])
                reportersContainer!!.addView(
                    reporterView,
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
            } else {
                reportersContainer!!.removeAllViews()
                val reporterView = HZReporterView(this)
                reporterView.setData(arrBeans)
                reportersContainer!!.addView(
                    reporterView,
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )
            }
        } else {
            // The default display uses a horizontal list for reporter style 1 and a wrapping name
            // list otherwise. Tapping a reporter opens their media page only when a media id
            // exists.
            reportersContainer!!.visibility = View.VISIBLE
            if (AppFeatureConfig.getReporterStyle() == 1) {
                rewardRecyclerView!!.visibility = View.VISIBLE
                reportersRecyclerView!!.visibility = View.GONE

                val linearLayoutManager = LinearLayoutManager(this)
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
                rewardRecyclerView!!.layoutManager = linearLayoutManager
                rewardRecyclerView!!.addItemDecoration(LinearDividerDecoration(context))
                reporterAdapter = ReporterAdapter(this, articleDetailResult!!.getReporterArr())
                rewardRecyclerView!!.adapter = reporterAdapter
                reporterAdapter!!.clickListener = ReporterAdapter.OnReporterClickListener { reporterEntity ->
                    if (!TextUtils.isEmpty(reporterEntity.getReporterMediaId())) {
                        RouteNavigator.openMediaById(activity, reporterEntity.getReporterMediaId())
                    }
                }
            } else {
                rewardRecyclerView!!.visibility = View.GONE
                reportersRecyclerView!!.visibility = View.VISIBLE

                val layoutManager = FlexboxLayoutManager(context)
                // These are the Flexbox constants for row direction (0), wrapping (1) and start
                // alignment (0).
                layoutManager.setFlexDirection(0)
                layoutManager.setFlexWrap(1)
                layoutManager.setJustifyContent(0)
                reportersRecyclerView!!.layoutManager = layoutManager
                val decoration = FlexboxItemDecoration(context)
                decoration.setOrientation(FlexboxItemDecoration.VERTICAL)
                decoration.setDrawable(
                    ContextCompat.getDrawable(
                        context, R.drawable.divider_news_detail_reporters
                    )
                )
                reportersRecyclerView!!.addItemDecoration(decoration)

                val nameAdapter = ReporterNameAdapter(articleDetailResult!!.getReporterArr())
                reportersRecyclerView!!.adapter = nameAdapter
                nameAdapter.setOnItemClickListener { _, view, position ->
                    val entity = nameAdapter.getItem(position)
                    if (!TextUtils.isEmpty(entity.getReporterMediaId())) {
                        RouteNavigator.openMediaById(activity, entity.getReporterMediaId())
                    }
                }
            }
        }
    }

    /**
     * Keeps the server's reporter profiles whose names appear among the article's reporters with
     * an accepted type, at most as many as the article lists, and shows them in a single reporter
     * view.
     */
    override fun handleReporter(reporterEntities: List<DGReporterBean>?) {
        if (reporterEntities == null || reporterEntities.isEmpty()) return
        if (articleDetailResult == null || articleDetailResult!!.getReporterArr() == null || articleDetailResult!!.getReporterArr().isEmpty()) return
        // The five type labels whose reporters may be shown.
        val tags = Arrays.asList("文字", "编辑", "图片", "制图", "视频")
        val correctList = ArrayList<DGReporterBean>()
        val correctNameTemp = StringBuilder()
        for (reporterBean in articleDetailResult!!.getReporterArr()) {
            val tagName = reporterBean.type
            if (TextUtils.isEmpty(tagName) || !tags.contains(tagName)) continue
            val userName = reporterBean.reporterName
            // Names are collected into one comma-joined string. A name already contained in that
            // string is skipped, which removes repeats.
            if (TextUtils.isEmpty(userName) || correctNameTemp.toString().contains(userName)) continue
            correctNameTemp.append(userName).append(",")
        }
        for (dgReporterBean in reporterEntities) {
            val userName = dgReporterBean.name
            // Matching is a substring test on the joined names, so a profile name that is
            // contained in an accepted reporter's name also matches.
            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(correctNameTemp.toString()) || !correctNameTemp.toString()
                    .contains(userName)
            ) continue
            correctList.add(dgReporterBean)
            // Stops once the number kept reaches the article's reporter count.
            if (correctList.size >= articleDetailResult!!.getReporterArr().size) break
        }
        if (correctList.isEmpty()) return
        reportersContainer!!.visibility = View.VISIBLE
        // Replaces whatever the container held before with the new reporter view.
        reportersContainer!!.removeAllViews()
        val reporterView = DGReporterView(this)
        reportersContainer!!.addView(
            reporterView,
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        reporterView.setData(correctList)
    }

    /**
     * Builds the byline and labels for the active site variant. Some variants append them to the
     * description text, and others write them to extensionView. Finally the description view is
     * shown only when its text is non-empty.
     */
    fun bindDescription() {
        var statementDesc = articleDetailResult!!.description
        if (SiteConfig.isEditorLabelSite()) {
            val authorSt = StringBuilder()
            val reporterBeans = articleDetailResult!!.getReporterArr()
            if (reporterBeans != null && !reporterBeans.isEmpty()) {
                for (reporterArrBean in reporterBeans) {
                    if (!TextUtils.isEmpty(reporterArrBean.reporterName)) {
                        authorSt.append(reporterArrBean.reporterName).append("、")
                    }
                }
            }
            // Names are joined with "、", and then the last separator is dropped and a label is
            // added. For example, names A and B give "A、B、", which becomes the label, a colon,
            // then "A、B ".
            if (!TextUtils.isEmpty(authorSt))
                authorSt.replace(0, authorSt.length, "记者:" + authorSt.substring(0, authorSt.length - 1) + " ")
            var mMessenger = ""
            if (!TextUtils.isEmpty(articleDetailResult!!.messenger)) {
                mMessenger = "通讯员:" + articleDetailResult!!.messenger + " "
            }
            var mAuthor = ""
            if (!TextUtils.isEmpty(articleDetailResult!!.author)) {
                mAuthor = "作者:" + articleDetailResult!!.author + " "
            }
            var editorSt = ""
            if (!TextUtils.isEmpty(articleDetailResult!!.userName)) {
                editorSt = "编辑:" + articleDetailResult!!.userName + " "
            }

            val extensionSb = StringBuilder()
            var zeBian = ""
            var shenBian = ""
            var labelsBean = articleDetailResult?.lables
            // The attributes are copied into a TreeMap, so the leftover entries come out sorted by
            // key. The removals in extractLabel also stay out of the article's own map.
            if (labelsBean != null && labelsBean.getEXTENDED_ATTRIBUTES() != null && !labelsBean.getEXTENDED_ATTRIBUTES().isEmpty()){
                var tempJsonMap:TreeMap<String, String>? = TreeMap<String, String>(labelsBean.getEXTENDED_ATTRIBUTES())
                // Two named keys are taken out first so they appear ahead of the rest in the text
                // and are not repeated in the loop below.
                zeBian = extractLabel(tempJsonMap!!,"责编")
                shenBian = extractLabel(tempJsonMap!!,"审编")
                if(tempJsonMap!= null && !tempJsonMap!!.isEmpty()) {
                    for (entry: Map.Entry<String, String> in tempJsonMap!!) {
                        if (!TextUtils.isEmpty(entry.value)) {
                            extensionSb.append(entry.key).append(":").append(entry.value).append(" ")
                        }
                    }
                    if (!extensionSb.isEmpty()) {
                        // Drops the single trailing space left by the last appended entry.
                        extensionSb.replace(0, extensionSb.length, extensionSb.substring(0, extensionSb.length - 1))
                    }
                }
            }
            // Fragments are concatenated in a fixed order, and the whole string is trimmed of
            // leading and trailing spaces and control characters.
            val extraInfo = ("$authorSt$mMessenger$mAuthor$editorSt$zeBian$shenBian$extensionSb").trim { it <= ' ' }
            statementDesc = if (!TextUtils.isEmpty(statementDesc)) {
                statementDesc + "\n" + extraInfo
            } else {
                extraInfo
            }
        } else {
            // Variant for the hide-editor, producer-label and reload-comment sites. On hide-editor
            // sites the editor name is left out.
            if (SiteConfig.isHideEditorSite() || SiteConfig.isProducerLabelSite() || SiteConfig.isReloadCommentSite()) {
                val authorSt = StringBuilder()
                val reporterBeans = articleDetailResult!!.getReporterArr()
                if (reporterBeans != null && !reporterBeans.isEmpty()) {
                    for (reporterArrBean in reporterBeans) {
                        if (!TextUtils.isEmpty(reporterArrBean.reporterName)) {
                            authorSt.append(reporterArrBean.reporterName).append("、")
                        }
                    }
                }
                if (!TextUtils.isEmpty(authorSt))
                    authorSt.replace(0, authorSt.length, "记者:" + authorSt.substring(0, authorSt.length - 1) + " ")
                var mMessenger = ""
                if (!TextUtils.isEmpty(articleDetailResult!!.messenger)) {
                    mMessenger = "通讯员:" + articleDetailResult!!.messenger + " "
                }
                var mAuthor = ""
                if (!TextUtils.isEmpty(articleDetailResult!!.userName) &&
                    !SiteConfig.isHideEditorSite()
                ) {
                    mAuthor = "编辑:" + articleDetailResult!!.userName + " "
                }

                val extensionSb = StringBuilder()
                var bianzhi = ""
                var suCaiLaiyuan = ""
                var jianzhi = ""
                var shenHe = ""
                var labelsBean = articleDetailResult?.lables
                if (labelsBean != null && labelsBean.getEXTENDED_ATTRIBUTES() != null && !labelsBean.getEXTENDED_ATTRIBUTES().isEmpty()){
                    var tempJsonMap:TreeMap<String, String>? = TreeMap<String, String>(labelsBean.getEXTENDED_ATTRIBUTES())
                    // These four keys are pulled out first and placed at fixed spots in the final
                    // text. The remaining keys follow in sorted order.
                    bianzhi = extractLabel(tempJsonMap!!,"制图")
                    suCaiLaiyuan = extractLabel(tempJsonMap!!,"素材来源")
                    jianzhi = extractLabel(tempJsonMap!!,"监制")
                    shenHe = extractLabel(tempJsonMap!!,"审核")
                    if(tempJsonMap!= null && !tempJsonMap!!.isEmpty()) {
                        for (entry: Map.Entry<String, String> in tempJsonMap!!) {
                            if (!TextUtils.isEmpty(entry.value)) {
                                extensionSb.append(entry.key).append(":").append(entry.value).append(" ")
                            }
                        }
                        if (!extensionSb.isEmpty()) {
                            extensionSb.replace(0, extensionSb.length, extensionSb.substring(0, extensionSb.length - 1))
                        }
                    }
                }

                // This variant's order: the four extracted labels around reporters, correspondent
                // and editor, then the leftover attributes.
                val extraInfo = ("$bianzhi$suCaiLaiyuan$authorSt$mMessenger$mAuthor$shenHe$jianzhi$extensionSb")
                    .trim { it <= ' ' }
                statementDesc = if (!TextUtils.isEmpty(statementDesc)) {
                    statementDesc + "\n" + extraInfo
                } else {
                    extraInfo
                }
            } else if (SiteConfig.isReporterLinkSite()) {// 拼接方式：记者 -> 来源 -> 通讯员 -> 编辑
                var source = articleDetailResult!!.sourceName
                // One specific source name is treated as no source.
                source = if (TextUtils.equals("掌上安庆", source)) "" else source
                // 来源
                source = if (!TextUtils.isEmpty(source)) "  来源：$source" else ""
                // 编辑
                val author =
                    if (TextUtils.isEmpty(articleDetailResult!!.userName)) "" else "  编辑：" + articleDetailResult!!.userName
                // 通讯员
                val correspondent =
                    if (TextUtils.isEmpty(articleDetailResult!!.messenger)) "" else "  通讯员：" + articleDetailResult!!.messenger
                // 记者
                var reporter = ""
                // Maps each reporter name that has a media id to that id. Those names become
                // clickable below.
                val reporterTypeReporterNameHashMap = HashMap<String, String>()
                val reporterBeans = articleDetailResult!!.getReporterArr()
                if (reporterBeans != null && !reporterBeans.isEmpty()) {
                    val builder = StringBuilder()
                    for (reporterBean in reporterBeans) {
                        if (TextUtils.isEmpty(reporterBean.reporterName)) continue
                        if (!TextUtils.isEmpty(reporterBean.reporterMediaId))
                            reporterTypeReporterNameHashMap[reporterBean.reporterName] =
                                reporterBean.reporterMediaId
                        val tempBuffer = StringBuilder()
                        val reportType = reporterBean.type
                        if (!TextUtils.isEmpty(reportType)) {
                            val reportArray =
                                reportType.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                            // Each type contributes only its first character. For example, types
                            // "Xa,Yb" add "X、Y", and the last separator is cut off before the
                            // result is appended after the name.
                            for (typeName in reportArray) {
                                tempBuffer.append(typeName[0]).append("、")
                            }
                        }
                        builder.append(reporterBean.reporterName)
                        if (tempBuffer.isNotEmpty()) {
                            builder.append(" ").append(tempBuffer.substring(0, tempBuffer.length - 1))
                                .append(" | ")
                        }
                    }
                    reporter = builder.toString()
                    // Removes the trailing " | " that the last reporter with types leaves.
                    if (reporter.length > 3 && reporter.endsWith(" | ")) {
                        reporter = reporter.substring(0, reporter.length - 3)
                    }
                }
                // The reporter segment gets its label only when some reporter name was collected.
                reporter = if (!TextUtils.isEmpty(reporter)) "全媒体记者：$reporter" else ""
                val extensionText = (reporter + source + correspondent + author).trim { it <= ' ' }
                // 记者名可点击，跳转到对应的媒体号
                val spannableString = SpannableString(extensionText)
                if (reporterTypeReporterNameHashMap.isNotEmpty()) {
                    for ((key, value) in reporterTypeReporterNameHashMap) {
                        // Each span covers the first occurrence of the name in the final text.
                        val start = extensionText.indexOf(key)
                        val end = start + key.length
                        spannableString.setSpan(
                            ForegroundColorSpan(AppThemeInstance.getInstance().getThemeColor()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                RouteNavigator.openMediaById(activity, value)
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                            }
                        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                // extensionView is updated only when there is text; otherwise it keeps its current
                // state.
                if (spannableString.isNotEmpty()) {
                    // ClickableSpan taps are only delivered when the text view uses
                    // LinkMovementMethod.
                    extensionView!!.movementMethod = LinkMovementMethod.getInstance()
                    extensionView!!.visibility = View.VISIBLE
                    extensionView!!.text = spannableString
                }
            } else if (SiteConfig.isTypedReporterSite()) {
                // 记者按 "类型：姓名" 拼接
                val reporterSb = StringBuilder()
                // Entries without a type or a name are skipped, and the remaining entries are
                // separated by one space. The result goes on a new line after any description.
                val reporterArrBeans = articleDetailResult!!.getReporterArr()
                if (reporterArrBeans != null && !reporterArrBeans.isEmpty()) {
                    for (reporterArrBean in reporterArrBeans) {
                        if (TextUtils.isEmpty(reporterArrBean.type) || TextUtils.isEmpty(
                                reporterArrBean.reporterName
                            )
                        ) {
                            continue
                        }
                        if (reporterSb.isNotEmpty()) {
                            reporterSb.append(" ")
                        }
                        reporterSb.append(reporterArrBean.type)
                            .append("：")
                            .append(reporterArrBean.reporterName)
                    }
                }
                statementDesc = if (TextUtils.isEmpty(statementDesc)) reporterSb.toString() else statementDesc + "\n" + reporterSb.toString()
            } else {
                // The default variant lists the new-style label attributes sorted by key, one
                // "name:info" pair per line, and skips entries missing either part.
                val extensionSb = StringBuilder()
                val labelsNew = articleDetailResult!!.lablesNew
                if (labelsNew != null) {
                    val extendedAttributesBeans = labelsNew.getEXTENDED_ATTRIBUTES()
                    if (extendedAttributesBeans != null && !extendedAttributesBeans.isEmpty()) {
                        val list: MutableList<Map.Entry<String?, NewsLabelNewBean.LabelExtendedBean>> =
                            ArrayList(extendedAttributesBeans.entries)
                        list.sortBy { it.key }
                        for (i in list.indices) {
                            val labelExtendedName = list[i].value.labelExtendedName
                            val labelExtendedCodeInfo = list[i].value.labelExtendedCodeInfo
                            if (TextUtils.isEmpty(labelExtendedCodeInfo) || TextUtils.isEmpty(labelExtendedName)) continue
                            extensionSb.append(labelExtendedName).append(":").append(labelExtendedCodeInfo)
                            // A newline goes after every entry except the one at the last index.
                            if (i != list.size - 1) {
                                extensionSb.append("\n")
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(extensionSb.toString())) {
                    extensionView!!.visibility = View.VISIBLE
                    extensionView!!.text = extensionSb.toString()
                }
            }
        }
        if (!TextUtils.isEmpty(statementDesc)) {
            descView!!.visibility = View.VISIBLE
            descView!!.text = statementDesc
        } else {
            descView!!.visibility = View.GONE
        }
    }

    /**
     * Returns "key:value " for a non-empty value and "" otherwise. It removes the key from the map
     * either way, so the caller's later loop over the map does not print it again.
     */
    fun extractLabel(labels: MutableMap<String, String>, key: String): String {
        var bianzhi = ""
        if (labels.containsKey(key)) {
            val value = labels[key]
            bianzhi = if (!TextUtils.isEmpty(value))
                "$key:$value "
            else
                ""
            labels.remove(key)
        }
        return bianzhi
    }

    /**
     * Builds a new bean on every read. It stays empty until the detail loads, and it prefers the
     * channelName extra over the article's channel name.
     */
    private val pageInfoBean: PageInfoBean
        get() {
            val bean = PageInfoBean()
            if (articleDetailResult != null) {
                bean.setChannelId(articleDetailResult!!.channelId)
                bean.setContentId(articleDetailResult!!.id)
                bean.setTitle(articleDetailResult!!.title)
                bean.setUrl(articleDetailResult!!.url)
                bean.setPublishTime(articleDetailResult!!.publishTime)
                bean.setContentType(articleDetailResult!!.contentType)
                bean.setChannelName(if (TextUtils.isEmpty(channelName)) articleDetailResult!!.channelName else channelName)
                bean.setClickSource(ClickSourceHolder.clickSource)
            }
            return bean
        }




    /**
     * Opens the full comment page with the current article and the local comment total.
     */
    private fun gotoCommentDetail() {
        val commentActionBean = CommentActionBean()
        commentActionBean.articleDetailResult = articleDetailResult
        commentActionBean.commentTotal = commentCount
        RouteNavigator.openNewsCommentsPage(commentActionBean, activity, pageInfoBean)
    }

    /**
     * Runs after the server accepts the collect. It updates the bar and the held article, and
     * posts an event so other screens can mark this content as collected.
     */
    override fun handleAddCollect(o: NewsCollectBean) {
        bottomBar!!.setIsCollect(1)
        ToastUtils2.showInfo(getString(R.string.coll_success))
        EventBus.getDefault().post(AddCollectionEvent(contentId))
        if (articleDetailResult != null) {
            articleDetailResult!!.isCollect = 1
            val params = ContentParams.buildChannelParams(channelId, channelName, articleDetailResult)
            AppStatisticUtils.getInstance().onCollect(params)
        }
    }

    /**
     * Counterpart of handleAddCollect. It clears the collect state and posts a cancellation event
     * for other screens.
     */
    override fun handleCancelCollect(o: NewsCollectBean) {
        bottomBar!!.setIsCollect(0)
        articleDetailResult!!.isCollect = 0
        ToastUtils2.showInfo(getString(R.string.coll_cancel))
        EventBus.getDefault().post(CancelCollectionEvent(contentId))
    }

    /**
     * Both praise answers go through updatePraiseState, which keeps the held article, the bar and
     * other screens consistent.
     */
    override fun handleAddPraise(o: NewsPraiseBean) {
        updatePraiseState(1, true)
    }

    override fun handleCancelPraise(o: NewsPraiseBean) {
        updatePraiseState(0, false)
    }

    /**
     * isPraise is the current state: 1 cancels, anything else praises and plays the animation at
     * once. PageInfoHelper receives the new state, true when praising.
     */
    private fun togglePraise(isPraise: Int) {
        if (isPraise == 1) {
            presenter!!.cancelPraise(praiseParams)
            AppStatisticUtils.getInstance().onCancelPraise(ContentParams.buildChannelParams(channelId, channelName, articleDetailResult))
        } else {
            presenter!!.addPraise(praiseParams)
            praiseAnimView!!.visibility = View.VISIBLE
            praiseAnimView!!.playAnimation()
            if (articleDetailResult != null) {
                AppStatisticUtils.getInstance().onPraise(ContentParams.buildChannelParams(channelId, channelName, articleDetailResult))
            }
        }
        if (articleDetailResult != null) {
            PageInfoHelper.onPraise(isPraise != 1, pageInfoBean)
        }
    }

    /**
     * Applies the praise change to the held article, redraws the bar, and posts a StateEvent with
     * the new count and state so lists elsewhere can update the same item.
     */
    private fun updatePraiseState(isPraise: Int, isAddPraise: Boolean) {
        if (articleDetailResult != null) {
            articleDetailResult!!.addPraise(isAddPraise)
            articleDetailResult!!.isPraise = isPraise
            bottomBar?.setPraiseState(
                articleDetailResult!!.praiseCount, isPraise,
                articleDetailResult!!.openPraise
            )

            val stateEvent = StateEvent()
            stateEvent.praiseCount = articleDetailResult!!.praiseCount
            stateEvent.id = articleDetailResult!!.id
            stateEvent.praiseState = isPraise
            EventBus.getDefault().post(stateEvent)
        }
    }

    /**
     * Hands the returned list to showRelated, which hides the section when the list is empty.
     */
    override fun handleRelatedContent(results: NewsContentResult?) {
        showRelated(results!!.list)
    }

    /**
     * Stops both loaders and shows the message. The list stays visible if it still holds items;
     * otherwise the no-comment text shows.
     */
    override fun handleRequestError(res: String?, flag: Int) {
        refreshLayout!!.finishRefresh()
        refreshLayout!!.finishLoadMore()
        ToastUtils2.showInfo(res)
        if (commentAdapter!!.getItemCount() > 0) {
            noCommentView!!.visibility = View.GONE
            commentRecyclerView!!.visibility = View.VISIBLE
        } else {
            commentRecyclerView!!.visibility = View.GONE
            noCommentView!!.visibility = View.VISIBLE
        }
    }

    override fun handleFollowMedia(response: CommonResponse?) {
        followButton!!.setFollowed(true)
    }

    override fun handleDelMedia(response: CommonResponse?) {
        followButton!!.setFollowed(false)
    }

    override fun handleErrorMsg(what: Int, msg: String?) {
        ToastUtils2.showInfo(msg)
    }

    /**
     * Routes failures by the class name of the logic that failed. A detail failure shows the
     * network error page only if no video has started yet. Collect, comment and praise failures
     * show a toast. A comment list failure shows the empty text, a related-list failure hides that
     * section, and any other failure is ignored.
     */
    override fun handleError(isShowToast: Boolean, logicClassName: String, errorCode: Int, errorMsg: String?) {
        if (logicClassName.equals(RequestNewsDetailLogic::class.java.name, ignoreCase = true)) {
            if (!detailLoaded) {
                emptyLayout!!.setErrorType(EmptyLayout.NETWORK_ERROR)
            }
        } else if (!AddCollectLogic::class.java.name.equals(logicClassName, ignoreCase = true) &&
            !CancelCollectLogic::class.java.name.equals(logicClassName, ignoreCase = true) &&
            !AddCommentLogic::class.java.name.equals(logicClassName, ignoreCase = true) &&
            !logicClassName.equals(NewsAddPraiseLogic::class.java.name, ignoreCase = true) &&
            !logicClassName.equals(NewsCancelPraiseLogic::class.java.name, ignoreCase = true)
        ) {
            if (logicClassName.equals(RequestCommentListLogic::class.java.name, ignoreCase = true)) {
                noCommentView!!.visibility = View.VISIBLE
            } else if (logicClassName.equals(GetRelatedRecomListLogic::class.java.name, ignoreCase = true)) {
                llRelatedContent!!.visibility = View.GONE
                rvRelatedContent!!.visibility = View.GONE
            }
        } else {
            ToastUtils2.showInfo(errorMsg)
        }
    }

    override fun isEventBus(): Boolean {
        return true
    }

    override fun getLayoutId2(): Int {
        return R.layout.activity_video_detail
    }

    override fun getStatusBarColor(): String {
        return "#000000"
    }

    /**
     * Finds every view from the root view passed in and wires the click listeners. It must run
     * before any other setup step, since they all dereference these fields.
     */
    private fun bindViews(view: View) {
        backButton = view.findViewById(R.id.left_btn)
        rvRelatedContent = view.findViewById(R.id.recyclerview_about)
        commentRecyclerView = view.findViewById(R.id.recyclerview_comment)
        emptyLayout = view.findViewById(R.id.empty_view)
        llRelatedContent = view.findViewById(R.id.rl_related_content)

        videoPlayer = view.findViewById(R.id.video_view)
        titleView = view.findViewById(R.id.tv_title)
        timeView = view.findViewById(R.id.tv_time)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        noCommentView = view.findViewById(R.id.tv_no_comment)
        descView = view.findViewById(R.id.tv_desc)
        extensionView = view.findViewById(R.id.tv_extension)
        praiseAnimView = view.findViewById(R.id.lottie_view)
        shareButton = view.findViewById(R.id.iv_audio_detail_share)
        reportersContainer = view.findViewById(R.id.rl_reporters_container)
        rewardRecyclerView = view.findViewById(R.id.rv_report_reward)
        reportersRecyclerView = view.findViewById(R.id.rv_reporters)
        bottomBar = view.findViewById(R.id.bb_bottom)
        videoTipView = view.findViewById(R.id.tv_video_tip_detail)
        commentListLayout = view.findViewById(R.id.rl_comment_list)
        subscribeLogo = view.findViewById(R.id.iv_subscribe_logo)
        subscribeName = view.findViewById(R.id.tv_subscribe_name)
        subscribeSign = view.findViewById(R.id.tv_subscribe_sign)
        followButton = view.findViewById(R.id.follow_btn)
        subscribeInfoLayout = view.findViewById(R.id.ll_subscribe_info)
        advertView = view.findViewById(R.id.view_advert)
        originalTagView = view.findViewById(R.id.tv_original_tag)
        rewardRing = view.findViewById(R.id.reward_ring)
        backButton!!.setOnClickListener { onViewClick(it) }
        shareButton!!.setOnClickListener { onViewClick(it) }
        followButton!!.setOnClickListener { onViewClick(it) }
        sortingView = view.findViewById(R.id.tv_comment_sorting)
        sortingView?.visibility = if (AppFeatureConfig.isCommentSortEnabled()) View.VISIBLE else View.GONE
        sortingView!!.setOnClickListener { onViewClick(it) }
    }

    private fun onViewClick(view: View) {
        when (view.id) {
            R.id.left_btn -> onBackPressed()
            R.id.iv_audio_detail_share -> {
                if (articleDetailResult == null) return
                handleShare()
            }
            R.id.tv_comment_sorting -> {
                if (sortPopup == null) {
                    // The popup starts with the default choice selected unless the current style
                    // is 2.
                    sortPopup = SortPopup(context, commentSortStyle != 2)
                    sortPopup!!.setOnSortListener { sort: Boolean ->
                        changeCommentSort(
                            sort
                        )
                    }
                }
                sortPopup!!.show(sortingView)
            }
            R.id.follow_btn -> {
                // Users who are not logged in are sent to log in, and nothing else happens.
                if (RouteNavigator.jumpIfNotLogin()) return
                if (articleDetailResult == null || articleDetailResult!!.mediaInfoApiVo == null) return

                val contributeStaffBean = articleDetailResult!!.mediaInfoApiVo
                val followParams = FollowMediaParams()
                followParams.mediaId = contributeStaffBean.mediaId
                followParams.userId = UserManager.getInstance().getUserId()
                // The button's follow state decides: unfollowed follows, and followed unfollows. The
                // button changes only in handleFollowMedia or handleDelMedia after the response.
                if (!followButton!!.followed) {
                    presenter!!.requestFollowMedia(followParams)
                } else {
                    presenter!!.requestDelMedia(followParams)
                }
                // Reads the button before the server answers, so the value passed is the intended
                // new follow state.
                PageInfoHelper.onFollow(!followButton!!.followed, 1, contributeStaffBean.mediaId)
            }
        }
    }

    /**
     * true selects style 1 (default) and false selects style 2 (by likes). After 500 ms the first
     * page is requested again in the new order.
     */
    private fun changeCommentSort(sort: Boolean) {
        if (sort) {
            commentSortStyle = 1
            sortingView!!.text = getString(R.string.default_sorting)
        } else {
            commentSortStyle = 2
            sortingView!!.text = getString(R.string.like_sorting)
        }
        refreshLayout!!.postDelayed({
            pageIndex = 1
            loadComments()
        }, 500)
    }

    /**
     * Reads the passed-in list item. If it carries a free article with a play URL, the title and
     * time are filled in and the video starts at once from a placeholder detail. Otherwise the
     * loading page is shown. In both cases the full detail is then requested.
     */
    private fun initFromIntent() {
        newsItem = intent.getParcelableExtra("newsItemBean")
        var mArticleBean: NewsArticleBean? = null
        if (newsItem != null) {
            mArticleBean = newsItem?.articleBean
            contentId = newsItem!!.id
            // The item's contentType must be present and numeric, or this line throws.
            contentType = newsItem!!.contentType!!.toInt()
            if (mArticleBean != null) this.showStatement(mArticleBean!!.statementText)
        }
        // Runs after contentId is final so the collect and praise parameters use the right id.
        initParams()

        // Any missing item or article, an empty play URL, or a price above 0 means the full detail
        // must load before playback can start.
        if (null == newsItem || mArticleBean == null || TextUtils.isEmpty(mArticleBean.getPlayUrl()) || mArticleBean.payAmount > 0) {
            emptyLayout!!.setErrorType(EmptyLayout.NETWORK_LOADING)
            requestNewsDetail()
            return
        }

        titleView!!.text = NumberFormatUtils.format(mArticleBean.longTitle)
        val publishTime = DateUtils.formatDate(mArticleBean.publishTime, "yyyy-MM-dd HH:mm:ss")
        if (SiteConfig.isReporterLinkSite()) {
            timeView!!.text = publishTime
        } else {
            val sourceName = mArticleBean.sourceName
            timeView!!.text = if (!TextUtils.isEmpty(sourceName)) "$sourceName  $publishTime" else publishTime
        }


        //填充数据
        val content = ArticleDetailResult()
        content.setMCoverImg_s(mArticleBean.coverImg_s)
        content.setMoVideoPath(mArticleBean.moVideoPath)
        content.setM3u8Url(mArticleBean.m3u8Url)
        content.setDuration(mArticleBean.duration)
        content.setChannelId(mArticleBean.channelId)
        setupVideo(content)

        detailLoaded = true

        requestNewsDetail()
    }

    /**
     * Builds the collect, cancel-collect and praise parameters from the current contentId.
     */
    private fun initParams() {
        addCollectParams = AddCollectParams()
        addCollectParams!!.setContentId(contentId)
        cancelCollectParams = CancelCollectParams()
        cancelCollectParams!!.setContentIds(contentId)
        praiseParams = NewsAddPraiseParams()
        praiseParams!!.setId(contentId)
    }

    /**
     * Called once per detail result. It reports the page view with the opening item's page info as
     * the source, plus the detail-enter event and, on some configurations, the read event.
     */
    private fun reportPageView() {
        PageInfoHelper.onPageView(pageInfoBean, newsItem?.pageInfoBean)
        if (articleDetailResult != null) {
            AppStatisticUtils.getInstance().onDetailEnter(articleDetailResult!!.id)
            if (AppFeatureConfig.isReadReportOnDetail()) {
                AppStatisticUtils.getInstance().onRead(this, this, ContentParams.buildParams(articleDetailResult))
            }
        }
    }

    /**
     * Has no effect before the detail loads. It runs both on every resume and when the detail
     * arrives.
     */
    private fun recordPageView() {
        if (articleDetailResult != null) {
            EventTracker.getInstance().setPageName("NewsView")
            val commentStatParams = CommentStatParams()
            commentStatParams.id = articleDetailResult!!.id
            commentStatParams.title = articleDetailResult!!.title
            commentStatParams.url = articleDetailResult!!.url
            commentStatParams.publishTime = articleDetailResult!!.publishTime
            commentStatParams.channelId = articleDetailResult!!.channelId
            commentStatParams.setCoverImg(articleDetailResult!!.mCoverImg_s)
            EventTracker.getInstance().onView(commentStatParams)
            AppStatisticUtils.getInstance().onContentView(ContentParams.buildChannelParams(channelId, channelName, articleDetailResult))
        }
    }

    /**
     * Starts the detail request and calls loadComments. Before the detail arrives that call only
     * shows the empty comment state, and refreshBottomBar later does the real comment load.
     */
    fun requestNewsDetail() {
        val newsDetailParams = NewsDetailParams()
        newsDetailParams.setId(contentId)
        newsDetailParams.setContentType(contentType)
        presenter!!.requestNewsDetailResult(newsDetailParams)

        loadComments()
    }

    /**
     * Retrying from the error page starts comments over at page 1 along with the detail.
     */
    private fun onEmptyRetry(v: View?) {
        pageIndex = 1
        requestNewsDetail()
    }

    /**
     * The cast throws if any other presenter type is supplied.
     */
    override fun setPresenter(presenter: DetailWrapper.Presenter) {
        this.presenter = presenter as NewsDetailPresenter
    }

    /**
     * Applies one comment page. Page 1 replaces the list and clears the duplicate tracking, and
     * later pages append. pageIndex then advances whatever came back, and load-more stays on only
     * while the adapter holds fewer items than the server total.
     */
    override fun handleNormalComments(commentListResult: CommentListResult?) {
        if (articleDetailResult != null) {
            commentAdapter?.setDetailMode(articleDetailResult!!.isComment)
        }
        if (commentListResult!!.list != null && !commentListResult.list.isEmpty()) {
            refreshLayout!!.finishLoadMore()
            refreshLayout!!.setEnableLoadMore(true)
            commentRecyclerView!!.visibility = View.VISIBLE
            noCommentView!!.visibility = View.GONE
            // When repeat filtering is on, duplicates are removed from this returned list in
            // place.
            var commentDataList = commentListResult.list
            if (pageIndex == 1) {
                commentsMap!!.clear()
                duplicateComments.clear()
            }

            // 去相同
            if(AppFeatureConfig.isFilterRepeatComment() && !commentDataList.isNullOrEmpty()){
                val iterator = commentDataList.iterator()
                while (iterator.hasNext()) {
                    val commentBean = iterator.next()
                    // A comment is compared by txt, or by content when txt is empty. Comments with
                    // neither are always kept.
                    val commentStr = if (TextUtils.isEmpty(commentBean.txt)) commentBean.content else commentBean.txt
                    if(TextUtils.isEmpty(commentStr)){
                        continue
                    }
                    if (commentsMap!!.contains(commentStr)) {
                        // 保存到重复评论列表
                        duplicateComments.add(commentBean)
                        iterator.remove()
                    }else{
                        // 保存到评论集合
                        commentsMap!!.add(commentStr)
                    }
                }
            }
            // true replaces the items on page 1, and later pages append.
            commentAdapter!!.setItems(pageIndex == 1, ArrayList<Any>(commentDataList))
            // The repeat footer is added once, the first time any duplicate exists.
            if(duplicateComments.isNotEmpty() && commentAdapter!!.getFooterLayoutCount() == 0) {
                val footView = RepeatCommentFooter(this)
                footView.setOnClickListener { v ->
                    openRepeatComments(v)
                }
                commentAdapter?.addFooterView(footView)
            }
            if (pageIndex == 1) {
                refreshLayout!!.finishRefresh()
            }
        } else {
            refreshLayout!!.finishLoadMoreWithNoMoreData()
            refreshLayout!!.setEnableLoadMore(false)
            if (commentAdapter?.itemCount ?: 0 > 0) {
                noCommentView!!.visibility = View.GONE
                commentRecyclerView!!.visibility = View.VISIBLE
            } else {
                commentRecyclerView!!.visibility = View.GONE
                noCommentView!!.visibility = View.VISIBLE
            }
        }
        // The 100 ms delay lets the adapter settle before isCommentsHidden checks whether it is
        // empty.
        commentListLayout!!.postDelayed({ updateCommentListVisibility() }, 100)

        // For example, with a total of 25: after pages holding 20 items load-more stays on, and
        // once 25 items are held it is turned off.
        pageIndex++
        if (commentAdapter?.itemCount ?: 0 >= commentListResult.total) {
            refreshLayout!!.finishLoadMoreWithNoMoreData()
            refreshLayout!!.setEnableLoadMore(false)
        } else {
            refreshLayout!!.resetNoMoreData()
            refreshLayout!!.setEnableLoadMore(true)
        }
    }

    /**
     * Ignores rapid repeat taps, then shows every comment that was filtered out as a repeat.
     */
    fun openRepeatComments(v: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        RepeatCommentDialog(duplicateComments).show(supportFragmentManager)
    }

    fun updateCommentListVisibility() {
        commentListLayout?.visibility =
            if (isCommentsHidden()) View.GONE else View.VISIBLE

    }

    override fun handleNormalChildComments(commentListResult: CommentListResult?) {}

    override fun praiseSuccess(praiseCount: Int, action: Int, commentId: String?) {
        updateCommentPraise(commentId, praiseCount, 1)
    }

    override fun delPraiseSuccess(praiseCount: Int, action: Int, commentId: String?) {
        updateCommentPraise(commentId, praiseCount, 0)
    }

    /**
     * Updates the praise state of every listed comment with this id. The data index is converted
     * to a wrapper position, and payload 1 is sent so the row can be rebound partly.
     */
    private fun updateCommentPraise(commentId: String?, praiseCount: Int, isPraise: Int) {
        for (i in commentAdapter!!.data.indices) {
            val commentBean = commentAdapter!!.data[i] as CommentBean
            if (TextUtils.equals(
                    commentBean.id,
                    commentId
                )
            ) {
                commentBean.isPraise = isPraise
                commentBean.praiseNum = praiseCount
                commentWrapperAdapter!!.notifyItemChanged(
                    commentWrapperAdapter!!.getAdapterPosition(false, i),
                    1
                )
            }
        }
    }

    /**
     * On these two site types, a successful post reloads page 1 instead of inserting the comment
     * locally.
     */
    override fun addCommentSuccess(msg: String?, commentBean: CommentBean?, params: AddCommentParams?) {
        ToastUtils2.showInfo(msg)
        if (SiteConfig.isReporterViewSite() || SiteConfig.isReloadCommentSite()) {
            pageIndex = 1
            loadComments()
        }
    }

    /**
     * Inserts a newly posted comment locally. Nothing changes for shielded articles. A reply goes
     * to the front of its parent's preview list, and a first-level comment goes to the top of the
     * list.
     */
    override fun addCommentSuccess(msg: String?, commentBean: CommentBean?, message: String?) {
        ToastUtils2.showInfo(msg)
        KeyboardUtils.hideSoftInput(this)
        if (articleDetailResult != null && articleDetailResult!!.isShield == 1) {
            return
        }
        // commentCount goes up here, and the bar is updated immediately after.
        commentCount++
        bottomBar!!.setCommentNum(commentCount)
        if (!TextUtils.isEmpty(commentBean!!.firstCommentId)) {
            for (i in 0 until commentAdapter!!.data.size) {
                val bean = commentAdapter!!.data[i] as CommentBean
                if (TextUtils.equals(bean.id, commentBean.firstCommentId)) {
                    var childNum = bean.childNum
                    // The parent keeps at most two previews. For example, childNum 2 with [a, b]
                    // drops b, the new reply goes first giving [new, a], and childNum becomes 3.
                    if (childNum >= 2) {
                        bean.list.removeAt(1)
                    }
                    childNum++
                    bean.list.add(
                        0,
                        commentBean
                    )
                    bean.childNum = childNum
                    commentAdapter!!.notifyItemChanged(i)
                }
            }
        } else {
            // Switches from the empty state to the list before the first item is inserted.
            if (commentAdapter!!.data.isEmpty()) {
                commentRecyclerView!!.visibility = View.VISIBLE
                noCommentView!!.visibility = View.GONE
            }
            commentAdapter!!.addItemFirst(commentBean)
            commentAdapter!!.notifyDataSetChanged()
        }
    }

    override fun addCommentFailure(errorCode: Int, errorMsg: String?) {
        ToastUtils2.showInfo(errorMsg)
    }

    /**
     * Reports exit statistics and releases only playback tagged for this screen, and only while no
     * floating window is showing. It also frees the comment presenter, the speech service and a
     * visible reward ring.
     */
    public override fun onDestroy() {
        super.onDestroy()
        AppStatisticUtils.getInstance().onDetailExit(contentId)
        PageInfoHelper.onPageExit(
            pageInfoBean
            , 1.0, enterTime)
        if (!FloatWindowManager.isShowing() &&
            TextUtils.equals(
                GSYVideoManager.instance().getPlayTag(),
                getClassSimpleName()
            )
        ) {
            GSYVideoManager.releaseAllVideos()
        }
        if (commentPresenter != null) {
            commentPresenter!!.destroy()
            commentPresenter = null
        }
        val sttService = ARouter.getInstance().navigation(SttService::class.java)
        sttService?.release()
        if (rewardRing?.visibility == View.VISIBLE) {
            rewardRing?.cancel()
        }
    }

    /**
     * Opens an input dialog hinting the name being replied to. Sending posts the text with the
     * given reply id and first-level id.
     */
    private fun showReplyDialog(hitName: String?, replyId: String?, firstComment: String?) {
        val inputDialog = CommentInputDialog(context, hitName)
        inputDialog.setOnSendListener { view, content ->
            addComment(
                replyId, content, firstComment
            )
        }
        inputDialog.show()
    }

    /**
     * The menu shows txt, or content when txt is empty. Its action opens the delete confirmation.
     */
    private fun showCommentMenu(bean: CommentBean) {
        val content = if (TextUtils.isEmpty(bean.txt)) bean.content else bean.txt
        CommentMenuDialog(content) { showDeleteDialog(bean) }.show(supportFragmentManager)
    }

    /**
     * Posting requires a login and then a bound phone; each missing step sends the user to its own
     * page. Empty text only shows a prompt. articleDetailResult must be loaded, which every caller
     * ensures.
     */
    private fun addComment(replyId: String?, content: String?, firstComment: String?) {
        if (UserManager.getInstance().isLogin()) {
            if(UserManager.getInstance().isPhoneBound()) {
                if (TextUtils.isEmpty(content)) {
                    ToastUtils2.showInfo(getString(R.string.comment_empty_prompt))
                } else {
                    val commentParams = AddCommentParams()
                    commentParams.txt = content
                    commentParams.contentId = articleDetailResult!!.id
                    commentParams.replyId = replyId
                    commentParams.firstCommentId = firstComment
                    commentPresenter!!.addComment(commentParams)
                    PageInfoHelper.onComment(pageInfoBean)
                    if (articleDetailResult != null) {
                        val commentStatParams = CommentStatParams()
                        commentStatParams.id = articleDetailResult!!.id
                        commentStatParams.title = articleDetailResult!!.title
                        commentStatParams.url = articleDetailResult!!.url
                        commentStatParams.publishTime = articleDetailResult!!.publishTime
                        commentStatParams.channelId = articleDetailResult!!.channelId
                        commentStatParams.setCoverImg(articleDetailResult!!.mCoverImg_s)
                        EventTracker.getInstance().onComment(commentStatParams)
                        val params = ContentParams.buildChannelParams(channelId, channelName, articleDetailResult)
                        // The double-bang dereference cannot throw here, because empty content was
                        // rejected above.
                        params["comment_content"] = content!!
                        AppStatisticUtils.getInstance().onComment(this, params)
                    }
                }
            } else {
                ARouter.getInstance().build("/me/bindPhone").navigation()
            }
        } else {
            RouteNavigator.openLoginPage(activity)
        }
    }

    fun handleShare() {
        val mShareInfo = ShareInfo.getShareInfo(articleDetailResult)
        ShareHelper.getInstance().share(this, mShareInfo, false)
    }

    fun onFullscreenClick(v: View?) {
        videoPlayer!!.startWindowFullscreen(context, false, true)
    }

    /**
     * If the task's limit value is above 0, it shows the ring, counts down from that value, and
     * sends the read report with IS_DELAYED set to "true" when the countdown ends. Otherwise, for
     * a null task or a limit of 0, it reports the read at once. It always returns null.
     */
    fun showReward(params: HashMap<String, String>, integralTaskData: IntegralTaskData?): Void? {
        var isDelayed: Boolean = false
        if (integralTaskData != null && integralTaskData!!.getLimitValue() > 0) {
            isDelayed = true
            //显示奖励
            rewardRing?.setVisibility(View.VISIBLE)
            rewardRing?.start(integralTaskData!!.getLimitValue(), String.format("奖励+%d", integralTaskData!!.getLimitValue())) {
                rewardRing?.setVisibility(View.GONE)
                val _params = params
                // This sets the flag on the same map the caller passed in, not on a copy.
                _params["IS_DELAYED"] = "true"
                AppStatisticUtils.getInstance().onRead(this, this,  _params!!);
            }
        } else {
            isDelayed = false
        }
        if (!isDelayed) {
            //无需延迟统计 馬上统计
            AppStatisticUtils.getInstance().onRead(this, this,  params!!);
        }
        return null;
    }

    /**
     * Dialog callbacks for deleting one comment. Only confirming does anything.
     */
    inner class CommentDeleteListener(//删除评论
        private val bean: CommentBean?
    ) :
        CommonDialog.OnDialogListener {
        override fun onInput(string: String?) {}
        override fun onConfirm() {
            commentPresenter!!.deleteComment(bean!!.id, true)
        }

        override fun onCancel() {}
    }
}
