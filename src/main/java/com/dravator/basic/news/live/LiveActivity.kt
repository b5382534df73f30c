/*
 * Shows a live-stream detail screen. initData2 injects the routed extras and asks the presenter
 * for the detail, and the presenter answers through the handle* callbacks, which pick a web,
 * preview, single-stream or multi-report layout from liveBean. Playback always goes through
 * setupPlayer, which falls back through alternate addresses on error and refreshes slow-live URLs
 * on a timer. A 100 ms heart timer drives floating hearts and, every DELAY_TIME ticks,
 * watch-count, chat and activity refreshes. liveBean, currentContentId, currentReport, isLive and
 * passwordDialog are shared by almost every method, and liveBean must be set before most of them
 * run.
 */
package com.dravator.basic.news.live

import app.state.UserManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.carousel.CarouselAdDelegate
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.dravator.basic.common.base.CommonResponse
import com.dravator.basic.common.utils.AppContextUtils
import com.dravator.basic.common.utils.AppStatisticUtils
import com.dravator.basic.common.utils.DensityUtils
import com.dravator.basic.common.utils.FastClickUtils
import com.dravator.basic.common.utils.ImageLoader
import com.dravator.basic.common.utils.ResourceUtils
import com.dravator.basic.common.utils.ScreenUtils2
import com.dravator.basic.common.utils.ToastUtils2
import com.dravator.basic.common.widget.EmptyLayout
import com.dravator.basic.common.widget.ExpandableTextView
import com.dravator.basic.common.widget.heart.HeartLayout
import com.dravator.basic.core.base.BaseActivity
import com.dravator.basic.core.base.BaseWebViewFragment
import com.dravator.basic.core.widget.CustomLinePageIndicator
import com.dravator.basic.core.widget.media.FloatPlayerView
import com.dravator.basic.core.widget.media.XYVideoPlayer
import com.dravator.basic.dao.appConfig.AppThemeInstance
import com.dravator.basic.dao.logic.live.CancelAdvanceLogic
import com.dravator.basic.dao.logic.live.DoAdvanceLogic
import com.dravator.basic.dao.logic.news.AddLiveCommentLogic
import com.dravator.basic.dao.logic.news.LiveAddPraiseLogic
import com.dravator.basic.dao.logic.news.LiveCancelPraiseLogic
import com.dravator.basic.dao.logic.news.RequestLiveReportListLogic
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic
import com.dravator.basic.dao.manager.LocalDataManager
import com.dravator.basic.dao.model.events.LiveChatRefreshEvent
import com.dravator.basic.dao.model.events.LoginSuccessEvent
import com.dravator.basic.dao.model.others.ShareInfo
import com.dravator.basic.dao.model.params.live.AddLiveCommentParams
import com.dravator.basic.dao.model.params.live.DoAdvanceParams
import com.dravator.basic.dao.model.params.live.LiveActivityParams
import com.dravator.basic.dao.model.params.live.LiveAdListParams
import com.dravator.basic.dao.model.params.live.LiveReportParams
import com.dravator.basic.dao.model.params.live.SlowLiveParam
import com.dravator.basic.dao.model.params.news.AddCollectParams
import com.dravator.basic.dao.model.params.news.AddReadCountParams
import com.dravator.basic.dao.model.params.news.CancelCollectParams
import com.dravator.basic.dao.model.params.news.LiveAddPraiseParams
import com.dravator.basic.dao.model.params.news.NewsDetailParams
import com.dravator.basic.dao.model.response.allive.GiftListResponse
import com.dravator.basic.dao.model.response.allive.QueryMyAccountResponse
import com.dravator.basic.dao.model.response.allive.RechargePresetResponse
import com.dravator.basic.dao.model.response.allive.SendGiftResponse
import com.dravator.basic.dao.model.response.live.ADDetailResponse
import com.dravator.basic.dao.model.response.live.ADListResponse
import com.dravator.basic.dao.model.response.live.DoAdvanceResult
import com.dravator.basic.dao.model.response.live.LiveActivityBaseResult
import com.dravator.basic.dao.model.response.live.LiveReportBean
import com.dravator.basic.dao.model.response.live.LiveReportListResult
import com.dravator.basic.dao.model.response.live.NewsLiveBean
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean
import com.dravator.basic.dao.model.response.news.NewsCollectBean
import com.dravator.basic.dao.model.response.news.NewsDetailResult
import com.dravator.basic.dao.model.response.news.NewsItemBean
import com.dravator.basic.dao.model.response.news.NewsPraiseBean
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean
import com.dravator.basic.dao.model.response.news.SlowLiveResponse
import com.dravator.basic.dao.model.response.user.PersonalIntegralResponse
import com.dravator.basic.dao.presenter.news.LiveActivityPresenter
import com.dravator.basic.dao.utils.AppFeatureConfig
import com.dravator.basic.dao.utils.ContentParams
import com.dravator.basic.dao.utils.DateUtils
import com.dravator.basic.dao.utils.IconLoader
import com.dravator.basic.dao.utils.SiteConfig
import com.dravator.basic.dao.wrapper.news.LiveActivityWrapper
import com.dravator.basic.news.R
import com.dravator.carousel.CarouselView2
import com.dravator.carousel.OnItemClickListener
import com.dravator.module_uar.bean.param.PageInfoBean
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration
import app.comment.CommentInputDialog
import config.PageConstants
import dialog.BusinessDialog
import dialog.PasswordDialog
import app.player.ConnectivityUtils
import app.channel.ApngHelper
import app.channel.HistoryRecorder
import app.channel.PageInfoHelper
import app.channel.PermissionHelper
import app.channel.RouteNavigator
import app.channel.ShareHelper
import app.channel.StatusBarUtils
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import live.LiveActivityDialog
import com.dravator.basic.news.live.LiveChatFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.adapter.FragmentTitlePagerAdapter
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import app.player.VideoPlayerManager
import app.startup.LiveState
import app.stat.CommentStatParams
import live.ui.LiveSceneAdapter
import preference.PreferenceStore
import app.tracker.EventTracker

@Route(path = "/news/liveDetail")
class LiveActivity : BaseActivity<Nothing>(), LiveActivityWrapper.View {
    /**
     * Identifies the live content: it keys the detail request, the praise params, the local
     * appointment record and the password preference key.
     */
    @Autowired
    @JvmField
    var contentId: String? = null
    /**
     * When non-empty, requestNewsDetail fetches the detail by this JSON path; handleError clears
     * it on a failed detail request and retries by id.
     */
    @Autowired
    @JvmField
    var detailJsonPath: String? = null
    /**
     * Only checked in requestNewsDetail: value 3 uses detailJsonPath unchanged, any other value
     * appends DateUtils.getRequestSuffix().
     */
    @Autowired
    @JvmField
    var liveState = 0
    /**
     * channelId and channelName are only forwarded to statistics and share info.
     */
    @Autowired
    @JvmField
    var channelId: String? = null
    @Autowired
    @JvmField
    var channelName: String? = null

    /**
     * Nullable, but nearly every method dereferences it with !!, so bindViews must have run first.
     */
    var videoPlayer: XYVideoPlayer? = null
    lateinit var leftButton: ImageButton
    lateinit var rightButton: ImageButton
    lateinit var appBarLayout: AppBarLayout
    lateinit var coverImage: ImageView
    lateinit var backImage: ImageView
    lateinit var videoShareImage: ImageView
    lateinit var shareText: TextView
    lateinit var videoTitle: TextView
    lateinit var liveTextLayout: RelativeLayout
    lateinit var magicIndicator: MagicIndicator
    lateinit var viewPager: ViewPager
    lateinit var startTimeLayout: LinearLayout
    lateinit var videoImageLayout: RelativeLayout
    lateinit var emptyLayout: EmptyLayout
    lateinit var liveTimeBottom: TextView
    lateinit var contentText: TextView
    lateinit var liveTitle: TextView
    lateinit var contentFrame: FrameLayout
    lateinit var headLayout: RelativeLayout
    lateinit var topLiveLayout: RelativeLayout
    lateinit var descriptionView: ExpandableTextView
    lateinit var topLineView: View
    /**
     * Nullable so the timer thread's ticker can check it before scheduling a heart.
     */
    var heartImage: ImageView? = null
    lateinit var collectImage: ImageView
    lateinit var giftImage: ImageView
    lateinit var businessImage: ImageView
    lateinit var commentText: TextView
    lateinit var lottieView: LottieAnimationView
    lateinit var appointmentText: TextView
    lateinit var indicatorLayout: ConstraintLayout
    lateinit var commentHeartLayout: LinearLayout
    var heartLayout: HeartLayout? = null
    lateinit var activityText: TextView
    lateinit var bannerTopView: View
    lateinit var adText: TextView
    /**
     * Disabled in initData2 and enabled only when AdCountDownTimer reaches zero; its click hides
     * the ad carousel.
     */
    var closeText: TextView? = null
    lateinit var descriptionLayout: LinearLayout
    lateinit var titleText: TextView
    lateinit var adCarousel: CarouselView2<ADDetailResponse>
    lateinit var sceneRecycler: RecyclerView
    lateinit var dividerView: View
    lateinit var reportTypeImage: ImageView
    lateinit var watchNumText: TextView
    lateinit var videoShareClickView: View
    lateinit var rightClickView: View
    lateinit var leftClickView: View
    lateinit var backClickView: View
    lateinit var activityClickView: View
    lateinit var shareClickView: View
    lateinit var heartClickView: View
    lateinit var collectClickView: View
    lateinit var commentClickView: View
    lateinit var giftClickView: View
    lateinit var reportTypeClickView: View
    lateinit var shareImageClickView: View
    lateinit var businessClickView: View

    /**
     * Created once in initData2 unless setPresenter already supplied one; destroyed and set to
     * null in onDestroy.
     */
    var livePresenter: LiveActivityWrapper.Presenter? = null
    /**
     * tabTitles[i] labels fragments[i]; initFragment and initChatOnly clear and refill both lists
     * together.
     */
    val tabTitles: MutableList<String> = ArrayList()
    /**
     * The pager adapter is built once around this same list object, so later refills change what
     * the existing adapter serves.
     */
    val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Replaced by handleLiveReportList; initFragment picks its layout from the size of this list.
     */
    var reportList: ArrayList<LiveReportBean>? = ArrayList()
    var pagerAdapter: FragmentTitlePagerAdapter? = null
    var webFragment: BaseWebViewFragment? = null
    /**
     * Built once in initData2 with liveId = contentId and sent with every heart tap.
     */
    var praiseParams: LiveAddPraiseParams? = null
    /**
     * Id of whatever is playing, either the live itself or a report; playReport returns early when
     * asked for this id, and onPlayError uses it to pick which address set to fall back through.
     */
    var currentContentId: String? = null
    var description: String? = null
    /**
     * Set only by handleNewsDetailResult; everything that runs before that and dereferences it
     * with !! would throw.
     */
    var liveBean: NewsLiveBean? = null
    /**
     * Report last passed to playReport, used by onPlayError to find its alternate addresses.
     */
    var currentReport: LiveReportBean? = null
    /**
     * Created lazily once by requestActivityList and reused for every later activity refresh.
     */
    var activityParams: LiveActivityParams? = null
    var dataManager: LocalDataManager? = null
    /**
     * Non-null once startHeartTimer has scheduled ticker; a TimerTask can be scheduled only once,
     * so the timer is never restarted.
     */
    var heartTimer: Timer? = null
    /**
     * Owned by scheduleSlowLiveRefresh and released by cancelTimers.
     */
    var slowLiveTimer: Timer? = null
    var chatFragment: LiveChatFragment? = null
    /**
     * Passed to the player's setLive and to the float window, where true makes the float start at
     * position 0.
     */
    var isLive = false
    /**
     * Counts 100 ms ticks of ticker since the heart timer started.
     */
    var tickCount = 0
    var activityDialog //直播活动弹框
            : LiveActivityDialog? = null
    var isPraised = false
    /**
     * Only the ads inside their time window, as filtered by handleAdList; onAdClick indexes this
     * list by carousel position.
     */
    val adList: MutableList<ADDetailResponse> = ArrayList()
    val themeColor = AppThemeInstance.getInstance().themeColor
    /**
     * Flipped by toggleReportView and pushed to chatFragment; also picks the toggle icon.
     */
    var isReportGrid = false
    var isPictureMode = false // 是否是图文直播
    var passwordDialog: PasswordDialog? = null
    /**
     * Set on the first heart tap so the like statistics are sent at most once per activity
     * instance.
     */
    var hasShared = false
    /**
     * Makes the video-play statistic in onStartPrepared fire only for the first prepared stream.
     */
    var playerStarted = false // 是否已经开始播放
    /**
     * Slow-live id that remains after the 11-character scheme prefix is removed; the refresh task
     * requests its real URL.
     */
    var slowLiveId: String? = null
    /**
     * Cover reused when handleSlowLiveRealUrl rebuilds the player.
     */
    var slowLiveCover: String? = null
    var slowLiveRefreshTask: TimerTask? = null
    /**
     * Recorded in onPause so onResume restarts only a player that was actually playing.
     */
    var wasPlayingOnPause = false

    /**
     * Runs on the Timer thread every 100 ms, so UI work is posted with runOnUiThread. Hearts:
     * ticks 3, 6, ..., 30 each add one, giving 10 hearts in the first 3 s, and only when
     * openPraise is 1 and type is not 3.
     */
    val ticker: TimerTask = object : TimerTask() {
        override fun run() {
            tickCount++
            if (tickCount <= 30 && liveBean!!.openPraise == 1 && liveBean!!.type != 3
                && tickCount % 3 == 0 && heartImage != null
            ) {
                activity.runOnUiThread { addHeart() }
            }
            // With DELAY_TIME 350 this fires every 350 ticks, about every 35 s, the first time 35
            // s after startHeartTimer.
            if (tickCount % DELAY_TIME == 0) {
                // Called directly on the timer thread; only the presenter request runs, no view is
                // touched here.
                requestLiveRead()
                // The chat fragment's watch count is refreshed only while state is 2.
                if (chatFragment != null && liveBean!!.state == 2) {
                    activity.runOnUiThread { refreshChat() }
                }
                // With isShield 0 the chat list is refreshed through an event, and the activity
                // list is requested again.
                if (liveBean!!.isShield == 0) {
                    activity.runOnUiThread { postChatRefresh() }
                }
            }
        }

        private fun addHeart() {
            if (heartLayout != null) {
                heartLayout!!.addHeart()
            }
        }

        private fun refreshChat() {
            chatFragment!!.refreshLiveRead()
        }

        private fun postChatRefresh() {
            EventBus.getDefault().post(LiveChatRefreshEvent())
            requestActivityList()
        }
    }

    // 登录后刷新预约状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent?) {
        if (liveBean?.state == 1) {
            refreshAppointmentButton()
        }
    }

    /**
     * Single dispatcher for every view bound in bindViews, chosen by view id; ids with no branch
     * do nothing.
     */
    private fun onViewClick(view: View) {
        val id = view.id
        if (id == R.id.left_btn || id == R.id.back) {
            onBackPressed()
        } else if (id == R.id.tv_share) {
            shareLive()
        } else if (id == R.id.iv_video_share
            || id == R.id.right_btn
            || id == R.id.iv_share
        ) {
            share()
        } else if (id == R.id.tv_appointment) {
            // Booking needs a logged-in user; otherwise the login page opens and
            // onLoginSuccessEvent refreshes the button afterwards.
            if (UserManager.getInstance().isLoggedIn) {
                requestAppointment()
            } else {
                RouteNavigator.openLoginPage(activity)
            }
        } else if (id == R.id.tv_activity) {
            // The dialog exists only after handleActivityResult received a non-null result, so a
            // tap before that does nothing.
            val dialog = activityDialog
            if (dialog != null) {
                dialog.show(supportFragmentManager, activityDialog!!.javaClass.simpleName)
            }
        } else if (id == R.id.iv_heart) {
            // Every tap animates a heart and sends a praise request; only the tracking is limited
            // to the first tap by hasShared.
            heartLayout!!.addHeart()
            livePresenter!!.addPraise(praiseParams)
            if (liveBean != null) {
                if (!hasShared) {
                    hasShared = true
                    val params = CommentStatParams()
                    params.id = liveBean!!.id
                    params.title = liveBean!!.title
                    params.url = liveBean!!.url
                    params.publishTime = liveBean!!.publishTime
                    params.coverImg = liveBean!!.getMCoverImg_s()
                    EventTracker.getInstance().track(params)
                    AppStatisticUtils.getInstance().trackLike(ContentParams.newsLiveParams(channelId, channelName, liveBean))
                }
            }
        } else if (id == R.id.iv_collect) {
            // Chooses add or cancel from the cached isCollect; the icon and isCollect flip only in
            // handleAddCollect or handleCancelCollect.
            if (liveBean!!.isCollect == 0) {
                val params = AddCollectParams()
                params.contentId = liveBean!!.id
                params.contentType = 7
                livePresenter!!.addCollect(params)
                if (liveBean != null) {
                    val collectParams = CommentStatParams()
                    collectParams.id = liveBean!!.id
                    collectParams.title = liveBean!!.title
                    collectParams.url = liveBean!!.url
                    collectParams.publishTime = liveBean!!.publishTime
                    collectParams.coverImg = liveBean!!.getMCoverImg_s()
                    EventTracker.getInstance().trackCollect(collectParams)
                }
            } else {
                val cancelParams = CancelCollectParams()
                cancelParams.contentIds = liveBean!!.id
                cancelParams.contentType = 7
                livePresenter!!.cancelCollect(cancelParams)
            }
        } else if (id == R.id.tv_comment) {
            // Prevents a quick double tap from opening two input dialogs.
            if (FastClickUtils.isFastClick()) {
                return
            }
            // The input dialog opens only if the login-and-bind check passes; sent text goes to
            // sendComment.
            if (RouteNavigator.checkLoginAndBind()) {
                val inputDialog = CommentInputDialog(this, "")
                inputDialog.setOnSendListener(object : CommentInputDialog.OnSendListener {
                    override fun onSend(view: View?, content: String?) {
                        sendComment(content)
                    }
                })
                inputDialog.show()
            }
        } else if (id == R.id.iv_report_type) {
            toggleReportView()
        } else if (id == R.id.ivBusiness) {
            BusinessDialog().show(supportFragmentManager)
        }
    }

    /**
     * Looks up every view under the given root and must run before anything touches the lateinit
     * fields. Several click views are the same views as display fields, for example iv_heart is
     * both heartImage and heartClickView, and every click view is routed to onViewClick.
     */
    private fun bindViews(view: View) {
        videoPlayer = view.findViewById(R.id.video_view)
        leftButton = view.findViewById(R.id.left_btn)
        rightButton = view.findViewById(R.id.right_btn)
        appBarLayout = view.findViewById(R.id.appbar_layout)
        coverImage = view.findViewById(R.id.iv_img)
        backImage = view.findViewById(R.id.iv_back)
        videoShareImage = view.findViewById(R.id.iv_video_share)
        shareText = view.findViewById(R.id.tv_share)
        videoTitle = view.findViewById(R.id.tvVideoTitle)
        liveTextLayout = view.findViewById(R.id.rl_text_live)
        magicIndicator = view.findViewById(R.id.magic_indicator)
        viewPager = view.findViewById(R.id.view_pager)
        startTimeLayout = view.findViewById(R.id.rl_live_start_time)
        videoImageLayout = view.findViewById(R.id.rl_video_img)
        emptyLayout = view.findViewById(R.id.empty_view)
        liveTimeBottom = view.findViewById(R.id.tv_live_time_bottom)
        contentText = view.findViewById(R.id.tv_content)
        liveTitle = view.findViewById(R.id.tv_live_title)
        contentFrame = view.findViewById(R.id.contentFrame)
        headLayout = view.findViewById(R.id.rl_head)
        topLiveLayout = view.findViewById(R.id.layout_top_live)
        descriptionView = view.findViewById(R.id.tv_description)
        topLineView = view.findViewById(R.id.view_line_top)
        heartImage = view.findViewById(R.id.iv_heart)
        collectImage = view.findViewById(R.id.iv_collect)
        giftImage = view.findViewById(R.id.iv_gift)
        businessImage = view.findViewById(R.id.ivBusiness)
        commentText = view.findViewById(R.id.tv_comment)
        lottieView = view.findViewById(R.id.lottie_view)
        appointmentText = view.findViewById(R.id.tv_appointment)
        indicatorLayout = view.findViewById(R.id.cl_magic_indicator)
        commentHeartLayout = view.findViewById(R.id.ll_comment_heart)
        heartLayout = view.findViewById(R.id.heart_layout)
        activityText = view.findViewById(R.id.tv_activity)
        bannerTopView = view.findViewById(R.id.banner_top)
        adText = view.findViewById(R.id.tv_ad)
        closeText = view.findViewById(R.id.tv_close)
        descriptionLayout = view.findViewById(R.id.ll_description)
        titleText = view.findViewById(R.id.title_tv)
        adCarousel = view.findViewById(R.id.carousel)
        sceneRecycler = view.findViewById(R.id.recycler_scene)
        dividerView = view.findViewById(R.id.view_divider_scene)
        reportTypeImage = view.findViewById(R.id.iv_report_type)
        watchNumText = view.findViewById(R.id.tv_watch_num)
        videoShareClickView = view.findViewById(R.id.iv_video_share)
        rightClickView = view.findViewById(R.id.right_btn)
        leftClickView = view.findViewById(R.id.left_btn)
        backClickView = view.findViewById(R.id.back)
        activityClickView = view.findViewById(R.id.tv_activity)
        shareClickView = view.findViewById(R.id.tv_share)
        heartClickView = view.findViewById(R.id.iv_heart)
        collectClickView = view.findViewById(R.id.iv_collect)
        commentClickView = view.findViewById(R.id.tv_comment)
        giftClickView = view.findViewById(R.id.iv_gift)
        reportTypeClickView = view.findViewById(R.id.iv_report_type)
        shareImageClickView = view.findViewById(R.id.iv_share)
        businessClickView = view.findViewById(R.id.ivBusiness)
        videoShareClickView.setOnClickListener { onViewClick(it) }
        rightClickView.setOnClickListener { onViewClick(it) }
        leftClickView.setOnClickListener { onViewClick(it) }
        backClickView.setOnClickListener { onViewClick(it) }
        appointmentText.setOnClickListener { onViewClick(it) }
        activityClickView.setOnClickListener { onViewClick(it) }
        shareClickView.setOnClickListener { onViewClick(it) }
        heartClickView.setOnClickListener { onViewClick(it) }
        collectClickView.setOnClickListener { onViewClick(it) }
        commentClickView.setOnClickListener { onViewClick(it) }
        giftClickView.setOnClickListener { onViewClick(it) }
        reportTypeClickView.setOnClickListener { onViewClick(it) }
        shareImageClickView.setOnClickListener { onViewClick(it) }
        businessClickView.setOnClickListener { onViewClick(it) }
    }

    /**
     * Returns a bean with only defaults when liveBean is still null, for example when onDestroy
     * runs before the detail arrived.
     */
    private fun buildPageInfo(): PageInfoBean {
        val bean = PageInfoBean()
        val live = liveBean
        if (live != null) {
            bean.contentId = live.id
            bean.state = liveBean!!.state
            bean.title = liveBean!!.title
            bean.url = liveBean!!.url
            bean.publishTime = liveBean!!.publishTime
            bean.contentType = 7
            bean.pageCode = PageConstants.DETAIL_PAGE
        }
        return bean
    }

    // 上报统计
    private fun reportPageStatistic() {
        // The page-show report is always sent; the start and view statistics need liveBean.
        PageInfoHelper.reportPageShow(buildPageInfo())
        if (liveBean != null) {
            AppStatisticUtils.getInstance()
                .trackPageStart(this, this, ContentParams.newsLiveParams(channelId, channelName, liveBean))
            AppStatisticUtils.getInstance().trackPageView(ContentParams.newsLiveParams(channelId, channelName, liveBean))
        }
    }

    /**
     * Requests the watch count only when isWatchShow is 1 and state is 2 or 3; the answer arrives
     * in handleLiveWatchNum.
     */
    fun requestLiveRead() {
        val state = liveBean!!.state
        if (liveBean!!.isWatchShow == 1 && (state == 2 || state == 3)) { //直播是否展示观看数量
            livePresenter?.requestLiveRead(liveBean!!.id)
        }
    }

    /**
     * isVerif is the inverse of isCheck: isCheck 0 sends "1", anything else sends "0".
     * handleLiveComment later tells the user about review when isCheck is 1.
     */
    fun sendComment(content: String?) {
        val params = AddLiveCommentParams()
        params.comment = content
        if (liveBean!!.isCheck == 0) {
            params.isVerif = 1.toString()
        } else {
            params.isVerif = 0.toString()
        }
        params.liveId = liveBean!!.id
        livePresenter!!.addLiveComment(params)
        PageInfoHelper.reportView(buildPageInfo())
        if (liveBean != null) {
            AppStatisticUtils.getInstance().trackComment(
                this,
                ContentParams.newsLiveCommentParams(channelId, channelName, content, liveBean)
            )
        }
    }

    // 密码验证通过后记录，下次进入不再弹出密码框
    fun markLiveOrder(pwd: String?) {
        // The key contains both contentId and the password, so once the password changes the
        // stored flag no longer matches and the dialog appears again.
        PreferenceStore().putBoolean("live-order-" + contentId + "-" + pwd, true)
    }

    //初始化主页、聊天的Tabs
    private fun initTabs() {
        // Builds the tab strip from tabTitles, so the titles must be filled first; tapping title i
        // sets the pager to page i, and ViewPagerHelper keeps the strip in step with swipes.
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor =
                    ContextCompat.getColor(this@LiveActivity.context, R.color.theme_black)
                colorTransitionPagerTitleView.selectedColor = themeColor
                colorTransitionPagerTitleView.textSize = 16f
                colorTransitionPagerTitleView.text = tabTitles[index]
                colorTransitionPagerTitleView.setOnClickListener { viewPager.currentItem = index }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator: LinePagerIndicator = CustomLinePageIndicator(context)
                linePagerIndicator.setLineWidth(DensityUtils.dp2px(32f).toFloat())
                linePagerIndicator.setLineHeight(DensityUtils.dp2px(3f).toFloat())
                // With a single tab the indicator line is white instead of the theme color.
                if (tabTitles.size == 1) {
                    linePagerIndicator.setColors(Color.WHITE)
                } else {
                    linePagerIndicator.setColors(themeColor)
                }
                return linePagerIndicator
            }
        }
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }

    /**
     * Picks the layout from the report count: 0 shows the cover with no player, 1 plays that
     * report, more than 1 plays a chosen report and shows the scene list. Each branch adds the
     * same two tabs, the LiveChatFragment first and the routed chat fragment second.
     */
    private fun initFragment() {
        toggleStatusBar(false)
        fragments.clear()
        tabTitles.clear()
        // Safe to force here because handleLiveReportList calls this only after checking
        // reportList is non-null.
        val reports = reportList!!
        if (reports.size == 0) {
            videoPlayer!!.visibility = View.GONE
            VideoPlayerManager.releaseAll()
            coverImage.visibility = View.VISIBLE
            ApngHelper.instance().loadImage(context, coverImage, 1, "16:9", 0)
            ImageLoader.load(0, context, coverImage, liveBean!!.videoCover)
            appBarLayout.visibility = View.GONE
            descriptionLayout.visibility = View.GONE
            topLineView.visibility = View.GONE
            liveTextLayout.visibility = View.VISIBLE
            leftButton.visibility = View.VISIBLE
            leftButton.setImageResource(R.drawable.ic_left_back_black)
            rightButton.setImageResource(R.drawable.ic_share_black)
            rightButton.visibility = View.VISIBLE
            videoTitle.visibility = View.VISIBLE
            videoTitle.text = liveBean!!.allTitle
            if (!TextUtils.isEmpty(description)) {
                contentText.visibility = View.VISIBLE
                contentText.text = description
            } else {
                contentText.visibility = View.GONE
            }
            backImage.visibility = View.VISIBLE
            topLiveLayout.visibility = View.VISIBLE

            reportTypeImage.visibility = if (isPictureMode) View.GONE else View.VISIBLE
            tabTitles.add(resources.getString(if (isPictureMode) R.string.news_live_picture else R.string.news_live_room))
            tabTitles.add(resources.getString(R.string.news_live_chat))
            chatFragment = LiveChatFragment.newInstance(liveBean)
            fragments.add(chatFragment!!)
            fragments.add(createChatFragment())
        } else if (reports.size == 1) {
            //单路切换直播
            playReport(reports[0])

            reportTypeImage.visibility = if (isPictureMode) View.GONE else View.VISIBLE
            tabTitles.add(resources.getString(if (isPictureMode) R.string.news_live_picture else R.string.news_live_room))
            tabTitles.add(resources.getString(R.string.news_live_chat))
            chatFragment = LiveChatFragment.newInstance(liveBean)
            fragments.add(chatFragment!!)
            fragments.add(createChatFragment())
        } else {
            //多路切换直播
            val state = LiveState.instance
            // If LiveState.liveTitle equals contentId, the report whose id equals LiveState.liveId
            // is played and marked selected; if none matches, or the stored values don't apply,
            // report 0 is played instead.
            if (!TextUtils.isEmpty(state.liveTitle) && contentId == state.liveTitle) {
                var flagPlay = false
                for (i in reports.indices) {
                    if (reports[i].id == state.liveId) {
                        playReport(reports[i])
                        reports[i].isSelect = true
                        flagPlay = true
                    }
                }
                if (!flagPlay) {
                    playReport(reports[0])
                    reports[0].isSelect = true
                }
            } else {
                playReport(reports[0])
                reports[0].isSelect = true
            }
            // The horizontal scene list is shown only when there are two or more reports.
            initReportList()

            reportTypeImage.visibility = if (isPictureMode) View.GONE else View.VISIBLE
            tabTitles.add(resources.getString(if (isPictureMode) R.string.news_live_picture else R.string.news_live_room))
            tabTitles.add(resources.getString(R.string.news_live_chat))
            chatFragment = LiveChatFragment.newInstance(liveBean)
            fragments.add(chatFragment!!)
            fragments.add(createChatFragment())
        }
        // Created only on the first call; later calls reuse it with the refilled fragments list.
        if (pagerAdapter == null) {
            pagerAdapter = FragmentTitlePagerAdapter(supportFragmentManager, fragments)
        }
        viewPager.setAdapter(pagerAdapter)
        // The report-type toggle stays visible only on page 0, the LiveChatFragment page, and is
        // never shown in picture mode.
        if (chatFragment != null && !isPictureMode) {
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    reportTypeImage.visibility = if (position == 0) View.VISIBLE else View.GONE
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        initTabs()
    }

    /**
     * true applies setLightStatusBar with color_bg_ff_1d1d1e, false applies setDarkStatusBar with
     * black; initPreLive calls it with true and then with false when it shows a cover or player.
     */
    fun toggleStatusBar(isLightFont: Boolean) {
        if (isLightFont) {
            StatusBarUtils.setLightStatusBar(this)
            StatusBarUtils.setStatusBarColor(
                this,
                ContextCompat.getColor(
                    this,
                    R.color.color_bg_ff_1d1d1e
                )
            )
        } else {
            StatusBarUtils.setDarkStatusBar(this)
            StatusBarUtils.setStatusBarColor(
                this,
                ResourceUtils.parseColor("#000000")
            )
        }
    }

    fun shareLive() {
        if (liveBean != null) {
            val shareInfo = ShareInfo.getShareInfo(liveBean)
            shareInfo.channelId = channelId
            shareInfo.channelName = channelName
            ShareHelper.getInstance().showPosterShareDialog(this, shareInfo)
        }
    }

    /**
     * Always sends the id with contentType 7. When detailJsonPath is set, setRequestJson(true) is
     * also set, and the path gets the date suffix unless liveState is 3.
     */
    fun requestNewsDetail() {
        val params = NewsDetailParams()
        params.id = contentId
        params.contentType = 7
        if (!TextUtils.isEmpty(detailJsonPath)) { // 说明有 jsonPath
            if (liveState == 3) {
                params.jsonPath = detailJsonPath
            } else {
                params.jsonPath = detailJsonPath + DateUtils.getRequestSuffix()
            }
            params.setRequestJson(true)
        }
        livePresenter!!.requestNewsDetailResult(params)
    }

    private fun initView() {
        // Only 1 and 0 are handled; any other value leaves the comment entry as it was.
        if (liveBean!!.isComment == 1) {
            commentText.visibility = View.VISIBLE
        } else if (liveBean!!.isComment == 0) {
            commentText.visibility = View.INVISIBLE
        }
    }

    override fun getLayoutId2(): Int {
        // Keeps the screen on for the whole activity while the layout is supplied.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return R.layout.activity_live
    }

    /**
     * Order matters: views are bound first, then injection fills contentId before praiseParams and
     * the detail request read it. onNewIntent runs this again with the new intent, while the
     * presenter is created only once.
     */
    override fun initData2() {
        bindViews(floatView)
        ARouter.getInstance().inject(this)
        if (livePresenter == null) {
            livePresenter = LiveActivityPresenter(context, this)
        }
        val hint = findViewById<TextView>(R.id.tv_comment)
        hint?.setText(AppFeatureConfig.getSayingSomethingHint(applicationContext))
        dataManager = LocalDataManager(context)
        leftButton.setImageResource(R.drawable.ic_left_back_black)
        leftButton.visibility = View.VISIBLE
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING)
        praiseParams = LiveAddPraiseParams()
        praiseParams!!.liveId = contentId
        // A tap on the error layout simply repeats the detail request.
        emptyLayout.setOnLayoutClickListener { requestNewsDetail() }
        videoPlayer!!.setShowSmall(true)
        closeText!!.isEnabled = false
        // Passing true hides the carousel, its label and this close text.
        closeText!!.setOnClickListener { setAdVisible(true) }
        appBarLayout.visibility = View.GONE
        descriptionView.setToExpandHintColor(themeColor)
        descriptionView.setToShrinkHintColor(themeColor)
        requestNewsDetail()
    }

    //判断我是否预约过
    fun refreshAppointmentButton() {
        // Reads only the local appointment record, not the server, so the button shows what this
        // device last saved.
        if (dataManager!!.isAppointed(contentId)) {
            appointmentText.text = "已预约"
            appointmentText.setTextColor(resources.getColor(R.color.color_d8))
            appointmentText.isSelected = false
        } else {
            appointmentText.text = "预约"
            if (AppThemeInstance.getInstance().getThemeIndex() == 0) {
                appointmentText.setBackgroundResource(R.drawable.shape_appointment)
            } else {
                appointmentText.setBackgroundResource(R.drawable.shape_red_appointment)
            }
            appointmentText.setTextColor(resources.getColor(R.color.white))
            appointmentText.isSelected = true
        }
    }

    /**
     * Books or cancels from the local record; the results arrive in handleDoAdvance or
     * handleCancelAdvance, which update that record.
     */
    fun requestAppointment() {
        if (livePresenter != null) {
            if (!dataManager!!.isAppointed(contentId)) { //直播预约
                val doAdvanceParams = DoAdvanceParams()
                doAdvanceParams.liveId = liveBean!!.id
                doAdvanceParams.userId = UserManager.getInstance().userId
                livePresenter!!.requestDoAdvance(doAdvanceParams)
            } else {
                //取消直播预约
                val doAdvanceParams = DoAdvanceParams()
                doAdvanceParams.liveId = liveBean!!.id
                doAdvanceParams.userId = UserManager.getInstance().userId
                livePresenter!!.requestCancelAdvance(doAdvanceParams)
            }
        }
    }

    /**
     * Only ads with a detailJson fetch a detail; the result is handled in handleAdDetail.
     */
    fun onAdClick(pos: Int) {
        val adResponse = adList[pos]
        if (!TextUtils.isEmpty(adResponse.detailJson)) {
            val liveAdListParams = LiveAdListParams()
            liveAdListParams.jsonUrl = adResponse.detailJson
            livePresenter!!.requestAdDetail(liveAdListParams)
        }
    }

    /**
     * The parameter means hide: true hides all three views, false shows them.
     */
    fun setAdVisible(isGone: Boolean) {
        adCarousel.visibility = if (isGone) View.GONE else View.VISIBLE
        adText.visibility = if (isGone) View.GONE else View.VISIBLE
        closeText!!.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /**
     * Cancels any earlier refresh, shows the raw URL with its cover, then, for URLs longer than
     * the 11-character prefix, requests the real stream URL whose answer rebuilds the player in
     * handleSlowLiveRealUrl.
     */
    fun playSlowLive(url: String?, cover: String?) {
        cancelTimers()
        playVideo(url, cover)
        if (url!!.length > 11) {
            // The first refresh fires only after 170 s, so slowLiveId below is already set by the
            // time the task reads it.
            scheduleSlowLiveRefresh()
            // 去掉 xinchang:// 前缀得到慢直播 id
            slowLiveId = url.substring(11)
            slowLiveCover = cover
            val slowLiveParam = SlowLiveParam(slowLiveId)
            livePresenter!!.requestSlowLiveRealUrl(slowLiveParam)
        }
    }

    //智能报道切换
    fun toggleReportView() {
        // chatFragment is created only in initFragment, so the toggle does nothing for lives laid
        // out without it.
        if (chatFragment == null) {
            return
        }
        isReportGrid = !isReportGrid
        reportTypeImage.setImageResource(if (isReportGrid) R.drawable.ic_live_report_time_line else R.drawable.ic_live_report_grid)
        chatFragment!!.setReportGrid(isReportGrid)
    }

    /**
     * Indicators, auto-play and infinite scrolling are used only when more than one ad passed the
     * time filter.
     */
    fun initAdCarousel() {
        adCarousel.visibility = View.VISIBLE
        adCarousel.setDelegate(CarouselAdDelegate(), adList)
        adCarousel.setIndicatorsVisibility(if (adList.size > 1) View.VISIBLE else View.GONE)
        adCarousel.setItemInterval(10f)
        adCarousel.setIndicatorsRightMargin(10)
        adCarousel.setIndicatorsBottomMargin(10)
        adCarousel.setIndicatorsGravity(Gravity.END or Gravity.BOTTOM)
        adCarousel.setIndicatorImages(
            R.mipmap.icon_indicator_unselected,
            R.mipmap.icon_indicator_selected
        )
        if (adList.size <= 1) {
            adCarousel.setInfinite(false)
        } else {
            adCarousel.startAutoPlay()
            adCarousel.setInfinite(true)
        }
        adCarousel.setOnItemClickListener(object : OnItemClickListener<ADDetailResponse> {
            override fun onItemClick(o: ADDetailResponse?, position: Int) {
                onAdClick(position)
            }
        })
    }

    fun setPraiseState(isPraise: Boolean) {}

    /**
     * Params are created once with the live id. jsonUrl is set when liveActivityJson is present;
     * otherwise the activity entry is hidden, but the request is still sent. Called from
     * handleNewsDetailResult and from ticker.
     */
    fun requestActivityList() {
        if (activityParams == null) {
            activityParams = LiveActivityParams()
            activityParams!!.liveId = liveBean!!.id
        }
        if (liveBean != null) {
            if (!TextUtils.isEmpty(liveBean!!.liveActivityJson)) {
                activityParams!!.jsonUrl = liveBean!!.liveActivityJson
            } else {
                activityText.visibility = View.GONE
            }
            val presenter = livePresenter
            if (presenter != null) {
                presenter.requestActivityResult(activityParams)
            }
        }
    }

    fun showBusinessIcon() {
        // The icon is only ever shown here, never hidden again.
        if (SiteConfig.isShowLiveBusiness()) {
            businessImage.visibility = View.VISIBLE
            IconLoader.load(businessImage, "icon_sj_live_business.png")
        }
    }

    /**
     * Builds the chat tab through the router, passing the live id, its comment JSON path and
     * isShield.
     */
    fun createChatFragment(): Fragment {
        val bundle = Bundle()
        bundle.putString("liveId", liveBean!!.id)
        bundle.putString("jsonPath", liveBean!!.liveCommentJson)
        bundle.putInt("isShield", liveBean!!.isShield)
        return RouteNavigator.getFragmentForRoute("/news/LiveChatFragment", bundle)
    }

    // 是否已验证过该直播的密码
    fun isLiveOrdered(pwd: String?): Boolean {
        // Reads the flag written by markLiveOrder; handleNewsDetailResult shows the password
        // dialog when this is false.
        return PreferenceStore().getBoolean("live-order-" + contentId + "-" + pwd, false)
    }

    /**
     * Also starts the heart timer, so ticker runs only for lives that reach this method (types 1
     * and 2 outside the preview state).
     */
    fun showInteractionBar() {
        commentHeartLayout.visibility = View.VISIBLE
        shareText.visibility = View.VISIBLE
        shareText.setTextColor(themeColor)
        val drawable = shareText.background
        if (drawable is GradientDrawable) {
            // The stroke is recolored only when the background is a GradientDrawable.
            drawable.setStroke(SizeUtils.dp2px(1f), themeColor)
        }
        startHeartTimer()
    }

    override fun onBackPressed() {
        // A back press first leaves window full screen; only a press outside full screen releases
        // the players and closes the screen.
        if (VideoPlayerManager.backFromWindowFull(this)) {
            return
        }
        VideoPlayerManager.releaseAll()
        super.onBackPressed()
    }

    /**
     * Stops the presenter, reports the visit duration, cancels both timers and unregisters from
     * EventBus. The player is released only if the shared manager's current player carries this
     * activity's tag.
     */
    override fun onDestroy() {
        super.onDestroy()
        val presenter = livePresenter
        if (presenter != null) {
            presenter.destroy()
            livePresenter = null
        }
        PageInfoHelper.reportDuration(buildPageInfo(), 1.0, enterTime)
        if (heartTimer != null) {
            // ticker is cancelled together with its timer; purge then drops cancelled tasks from
            // the timer queue.
            ticker.cancel()
            heartTimer!!.cancel()
            heartTimer!!.purge()
        }
        cancelTimers()
        if (VideoPlayerManager.current().playTag == getPlayerTag()) {
            VideoPlayerManager.releaseAll()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // Registering twice would make EventBus throw, so the check is needed because onStart runs
        // on every return to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) { //注册事件
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The new intent is stored first so that initData2 injects its extras and requests the new
     * content.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        initData2()
    }

    /**
     * The player is paused only when it is playing and belongs to this activity; statistics get
     * the time since enterTime.
     */
    override fun onPause() {
        super.onPause()
        val manager = VideoPlayerManager.current()
        wasPlayingOnPause = manager.isPlaying
        if (wasPlayingOnPause && manager.playTag == getPlayerTag()) {
            VideoPlayerManager.pauseVideo()
        }
        if (liveBean != null) {
            AppStatisticUtils.getInstance().trackPageDuration(
                System.currentTimeMillis() - enterTime,
                ContentParams.newsLiveParams(channelId, channelName, liveBean)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only what onPause paused, and only if the shared player still carries this
        // activity's tag.
        if (wasPlayingOnPause && VideoPlayerManager.current().playTag == getPlayerTag()) {
            VideoPlayerManager.resume()
        }
        if (liveBean != null) {
            AppStatisticUtils.getInstance().trackPageView(
                ContentParams.newsLiveParams(channelId, channelName, liveBean)
            )
        }
    }

    /**
     * Lays out a single-stream live. State 2 tries liveAddress, then h5LiveAddress, then
     * liveAddressReserve, the same order tryPlayFallback walks on error. State 3 plays
     * playbackAddress, unless addressType is "0". Any other state leaves the player without a
     * source.
     */
    fun initNormalLive() { // 初始化普通直播
        currentContentId = liveBean!!.id
        description = liveBean!!.description
        contentText.visibility = View.GONE
        appBarLayout.visibility = View.GONE
        topLiveLayout.visibility = View.VISIBLE
        videoImageLayout.visibility = View.VISIBLE
        videoPlayer!!.visibility = View.VISIBLE
        descriptionLayout.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE
        topLineView.visibility = if (!TextUtils.isEmpty(description)) View.VISIBLE else View.GONE
        liveTitle.visibility = View.VISIBLE
        liveTitle.text = liveBean!!.allTitle

        descriptionView.postDelayed({ descriptionView.setText(description) }, 200)
        toggleStatusBar(false)
        if (liveBean!!.state == 2) {
            var liveUrl: String? = liveBean!!.liveAddress
            if (TextUtils.isEmpty(liveUrl)) {
                liveUrl = liveBean!!.h5LiveAddress
            }
            if (TextUtils.isEmpty(liveUrl)) {
                liveUrl = liveBean!!.liveAddressReserve
            }
            if (TextUtils.isEmpty(liveUrl)) {
                showNoPlayback()
            } else {
                // URLs with the slow-live scheme get a real URL from the presenter instead of
                // being played directly.
                if (liveUrl!!.startsWith("xinchang://")) {
                    playSlowLive(liveUrl, liveBean!!.videoCover)
                } else {
                    isLive = true
                    playVideo(liveUrl, liveBean!!.videoCover)
                    videoPlayer!!.showControls()
                    // While the password dialog exists, autoplay is skipped; a correct password
                    // starts playback from the dialog's verify callback.
                    if (passwordDialog == null) {
                        videoPlayer!!.startButton.performClick()
                    }
                }
            }
            requestLiveRead()
        } else if (liveBean!!.state == 3) {
            if (TextUtils.equals(liveBean!!.addressType, "0") || TextUtils.isEmpty(liveBean!!.playbackAddress)) {
                showNoPlayback()
            } else {
                videoImageLayout.visibility = View.VISIBLE
                videoPlayer!!.visibility = View.VISIBLE
                playVideo(liveBean!!.playbackAddress, liveBean!!.videoCover)
                val state = LiveState.instance
                // When returning from the float window for this same id, the float is dismissed
                // and playback resumes at the saved timestamp.
                if (!TextUtils.isEmpty(state.liveId) && currentContentId == state.liveId) {
                    ConnectivityUtils.dismissFloat()
                    videoPlayer!!.setSeekOnStart(state.timestamp)
                }
                if (passwordDialog == null) {
                    videoPlayer!!.startButton.performClick()
                }
                requestLiveRead()
            }
        }
    }

    /**
     * Lays out a preview (state 1). If addressType is not "0", noticeAddress plays in the player.
     * Otherwise the cover image is shown when one exists, or else the toolbar header with no
     * media. The appointment button is shown in all three cases.
     */
    fun initPreLive() { // 初始化直播预告
        currentContentId = liveBean!!.id
        description = liveBean!!.description
        descriptionLayout.visibility = View.GONE
        topLineView.visibility = View.GONE
        indicatorLayout.visibility = View.GONE
        viewPager.visibility = View.GONE
        coverImage.visibility = View.GONE
        startTimeLayout.visibility = View.VISIBLE
        liveTextLayout.visibility = View.VISIBLE
        leftButton.visibility = View.VISIBLE
        leftButton.setImageResource(R.drawable.ic_left_back_black)
        rightButton.setImageResource(R.drawable.ic_share_black)
        rightButton.visibility = View.VISIBLE
        videoTitle.visibility = View.VISIBLE
        videoTitle.text = liveBean!!.allTitle

        toggleStatusBar(true)
        if (!TextUtils.isEmpty(liveBean!!.description)) {
            contentText.text = description
        }
        liveTimeBottom.setTextColor(themeColor)
        // Start time shown as "yyyy-MM-dd HH:mm" using the app.channel DateUtils, not the dao one
        // imported above.
        liveTimeBottom.text = app.channel.DateUtils.formatMillis(liveBean!!.begintime, "yyyy-MM-dd HH:mm")
        if (!TextUtils.equals(liveBean!!.addressType, "0")) { //有推流地址播放推流
            isLive = false
            appBarLayout.visibility = View.GONE
            backImage.visibility = View.VISIBLE
            coverImage.visibility = View.GONE
            videoPlayer!!.visibility = View.VISIBLE
            videoPlayer!!.showControls()
            playVideo(liveBean!!.noticeAddress, liveBean!!.videoCover)
            val state = LiveState.instance
            if (!TextUtils.isEmpty(state.liveId) && liveBean!!.id == state.liveId) {
                ConnectivityUtils.dismissFloat()
                videoPlayer!!.setSeekOnStart(state.timestamp)
                // Here playback starts right away, but only when resuming from the float window
                // for this live.
                videoPlayer!!.startPlayLogic()
            }
            videoShareImage.visibility = View.VISIBLE
            topLiveLayout.visibility = View.VISIBLE
            toggleStatusBar(false)
        } else if (!TextUtils.isEmpty(liveBean!!.videoCover)) {
            appBarLayout.visibility = View.GONE
            backImage.visibility = View.VISIBLE
            coverImage.visibility = View.VISIBLE
            videoPlayer!!.visibility = View.GONE
            ApngHelper.instance().loadImage(context, coverImage, 1, "16:9", 0)
            ImageLoader.load(0, context, coverImage, liveBean!!.videoCover)
            topLiveLayout.visibility = View.VISIBLE
            toggleStatusBar(false)
        } else {
            videoImageLayout.visibility = View.GONE
            appBarLayout.visibility = View.VISIBLE
            topLiveLayout.visibility = View.GONE
        }
        appointmentText.visibility = View.VISIBLE
        refreshAppointmentButton()
    }

    /**
     * Replaces the player with the black no-playback image and releases all players.
     */
    fun showNoPlayback() {
        videoPlayer!!.visibility = View.GONE
        VideoPlayerManager.releaseAll()
        coverImage.visibility = View.VISIBLE
        coverImage.setBackgroundColor(resources.getColor(R.color.black))
        coverImage.setImageResource(R.drawable.live_no_playback)
        liveTitle.visibility = View.VISIBLE
        liveTitle.text = liveBean!!.allTitle
    }

    /**
     * Always enables the small-window button; handleSlowLiveRealUrl calls setupPlayer directly
     * with false instead.
     */
    fun playVideo(url: String?, cover: String?) {
        setupPlayer(url, cover, true)
    }

    /**
     * Configures the shared player without starting it (setUpLazy), so callers start it through
     * the start button. The callback records the first play once, exits full screen and releases
     * on completion, and on error walks the fallback chain before showing the cover again.
     */
    fun setupPlayer(url: String?, cover: String?, showSmall: Boolean) {
        videoPlayer!!.setShowSmall(showSmall)
        videoPlayer!!.setPlayBtnSupportPos(Arrays.asList(1, 2, 5))
        ApngHelper.instance().bindPlayer(context, videoPlayer, 1, "16:9", 0.0f)
        ApngHelper.instance().loadImage(context, videoPlayer!!.getmCoverImage(), 1, "16:9", 0)
        if (!TextUtils.isEmpty(cover)) {
            videoPlayer!!.loadCover(cover, R.drawable.vc_default_image_2_1)
        }
        // A null URL becomes an empty string here.
        videoPlayer!!.setUpLazy(url ?: "", false, null, null, null)
        videoPlayer!!.setLive(isLive)
        videoPlayer!!.setLiveBean(liveBean)
        videoPlayer!!.setThumbPlay(true)
        videoPlayer!!.setPlayTag(getPlayerTag())
        videoPlayer!!.backButton.visibility = View.INVISIBLE
        // Entering full screen hides the activity entry first.
        videoPlayer!!.fullscreenButton.setOnClickListener {
            activityText.visibility = View.GONE
            videoPlayer!!.startWindowFullscreen(context, false, true)
        }
        videoPlayer!!.setAutoFullWithSize(true)
        videoPlayer!!.setShowPauseCover(true)
        videoPlayer!!.setReleaseWhenLossAudio(false)
        videoPlayer!!.setShowFullAnimation(false)
        videoPlayer!!.setIsTouchWiget(true)
        videoPlayer!!.setPlayBtnSupportPos(Arrays.asList(1, 2))
        videoPlayer!!.rlErrorBg.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.transparent
            )
        )
        setSmallPlayerClick(url)
        videoPlayer!!.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                super.onStartPrepared(url, *objects)
                // playerStarted is never reset, so only the first stream prepared by this activity
                // instance is counted.
                if (!playerStarted) {
                    playerStarted = true
                    val stringMap = HashMap<String, String>()
                    stringMap["id"] = contentId ?: ""
                    stringMap["video_url"] = url ?: ""
                    AppStatisticUtils.getInstance().trackVideoPlay(stringMap)
                }
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                if (videoPlayer!!.isIfCurrentIsFullscreen) {
                    videoPlayer!!.onBackFullscreen()
                }
                VideoPlayerManager.releaseAll()
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                // Picks the address set that matches what is playing: the live's own addresses
                // when currentContentId is the live id, or the current report's addresses when it
                // is that report's id.
                if (liveBean != null && TextUtils.equals(currentContentId, liveBean!!.id)) {
                    if (tryPlayFallback(
                            url, liveBean!!.liveAddress,
                            liveBean!!.h5LiveAddress, liveBean!!.liveAddressReserve
                        )
                    ) {
                        return
                    }
                } else if (currentReport != null && TextUtils.equals(currentContentId, currentReport!!.id)) {
                    if (tryPlayFallback(
                            url, currentReport!!.liveAddress,
                            currentReport!!.h5LiveAddress, currentReport!!.liveAddressReserve
                        )
                    ) {
                        return
                    }
                }
                // Reached when no alternate address was left; the cover is shown again and full
                // screen is left.
                videoPlayer!!.loadCover(cover, R.drawable.vc_default_image_2_1)
                if (videoPlayer!!.isIfCurrentIsFullscreen) {
                    videoPlayer!!.onBackFullscreen()
                }
            }
        })
    }

    // 播放失败时依次切换到备用地址
    fun tryPlayFallback(url: String?, liveAddress: String?, h5Address: String?, reserveAddress: String?): Boolean {
        if (!TextUtils.equals(url, reserveAddress)) {
            if (TextUtils.equals(url, h5Address) && !TextUtils.isEmpty(reserveAddress)) {
                videoPlayer!!.setUp(reserveAddress, false, null)
                videoPlayer!!.startButton.performClick()
                return true
            }
            if (TextUtils.equals(url, liveAddress)) {
                if (!TextUtils.isEmpty(h5Address)) {
                    videoPlayer!!.setUp(h5Address, false, null)
                    videoPlayer!!.startButton.performClick()
                    return true
                }
                if (!TextUtils.isEmpty(reserveAddress)) {
                    videoPlayer!!.setUp(reserveAddress, false, null)
                    videoPlayer!!.startButton.performClick()
                    return true
                }
            }
        }
        return false
    }

    //小窗播放
    fun setSmallPlayerClick(url: String?) {
        videoPlayer!!.getmIvShowSmall().setOnClickListener {
            if (PermissionHelper.checkFloatPermission(videoPlayer!!.context)) {
                VideoPlayerManager.releaseAll()
                val floatPlayerView = FloatPlayerView(AppContextUtils.getAppContext())
                LiveState.instance.liveId = currentContentId
                floatPlayerView.setup(
                    url, liveBean!!.id, 7, liveBean!!.title,
                    if (isLive) 0L else videoPlayer!!.gsyVideoManager.currentPosition, isLive
                )
                ConnectivityUtils.getFloatWindow(AppContextUtils.getAppContext())
                    .setView(floatPlayerView).setWidth(ScreenUtils2.dp2px(224f))
                    .setHeight(ScreenUtils2.dp2px(126f))
                    .setX(ScreenUtils2.getScreenWidth(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(224f))
                    .setY(ScreenUtils2.getScreenHeight(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(226f))
                    .setMoveType(2)
                    .setDesktopShow(false).build()
                ConnectivityUtils.get().show()
                closeFloatWindow()
                finish()
            }
        }
    }

    /**
     * The class name is the tag, so every LiveActivity instance shares the same tag in
     * VideoPlayerManager.
     */
    fun getPlayerTag(): String {
        return javaClass.simpleName
    }

    override fun setPresenter(presenter: LiveActivityWrapper.Presenter?) {
        livePresenter = presenter
    }

    override fun handleLiveWatchNum(result: NewsPropertiesBean?) {
        // A null result or a count of 0 or below hides the counter.
        if (result != null && result.visitCount > 0) {
            watchNumText.visibility = View.VISIBLE
            watchNumText.text = getString(R.string.watch_num_format, result.visitCount)
        } else {
            watchNumText.visibility = View.GONE
        }
    }

    /**
     * Requests are matched by logic class name, ignoring case. A failed detail or report-list
     * request is retried once without its JSON path (by id) before the error layout appears. A
     * failed praise request re-enables the heart icon.
     */
    override fun handleError(requestSuccess: Boolean, apiName: String?, resultCode: Int, message: String?) {
        if (apiName != null) if (apiName.equals(
                RequestNewsDetailLogic::class.java.name,
                ignoreCase = true
            )
        ) {
            if (!TextUtils.isEmpty(detailJsonPath)) {
                detailJsonPath = null
                requestNewsDetail()
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                showDetailHeader()
                ToastUtils2.showInfo(message)
            }
        } else if (apiName.equals(
                RequestLiveReportListLogic::class.java.name,
                ignoreCase = true
            )
        ) {
            // Clearing liveReportJson makes the retry fetch by liveId, and makes a second failure
            // take the error branch.
            if (!TextUtils.isEmpty(liveBean!!.liveReportJson)) {
                liveBean!!.liveReportJson = ""
                val params = LiveReportParams()
                params.liveId = liveBean!!.id
                livePresenter!!.requestLiveReportList(params)
            } else {
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR)
                showDetailHeader()
                ToastUtils2.showInfo(message)
            }
        } else if (apiName.equals(
                AddLiveCommentLogic::class.java.name,
                ignoreCase = true
            )
        ) {
            ToastUtils2.showInfo(message)
        } else if (apiName.equals(DoAdvanceLogic::class.java.name, ignoreCase = true) || apiName.equals(
                CancelAdvanceLogic::class.java.name,
                ignoreCase = true
            )
        ) {
            ToastUtils2.showInfo(message)
        } else if (apiName.equals(
                LiveAddPraiseLogic::class.java.name,
                ignoreCase = true
            )
        ) {
            heartImage!!.isEnabled = true
        } else if (apiName.equals(
                LiveCancelPraiseLogic::class.java.name,
                ignoreCase = true
            )
        ) {
            heartImage!!.isEnabled = true
        }
    }

    /**
     * Entry point once the detail arrives. It prompts for a password if needed, counts the visit,
     * requests ads (never for state 1), then lays out by type and state: type 3 is web, state 1 is
     * preview, type 1 is a single stream, type 2 waits for the report list. Statistics, the
     * activity list and history are recorded in every case.
     */
    override fun handleNewsDetailResult(resultBean: NewsDetailResult) {
        liveBean = resultBean.liveDetailResult
        if (liveBean!!.hasPwd == 1) {
            // The dialog is shown only for a password-protected live whose current password has
            // not been accepted on this device.
            if (!isLiveOrdered(liveBean!!.pwd)) {
                showPasswordDialog()
            }
        }
        // showType 2 switches initFragment's first tab title and hides the report-type toggle.
        isPictureMode = liveBean!!.showType == 2
        val params = AddReadCountParams()
        params.id = liveBean!!.id
        params.type = "7"
        livePresenter!!.addVisitCount(params)
        if (!TextUtils.isEmpty(liveBean!!.liveAdJson) && liveBean!!.state != 1) { //直播预告不显示广告
            val liveAdListParams = LiveAdListParams()
            liveAdListParams.jsonUrl = liveBean!!.liveAdJson
            livePresenter!!.requestAdList(liveAdListParams)
        } else {
            setAdVisible(true)
        }
        heartLayout!!.visibility = if (liveBean!!.openPraise == 1) View.VISIBLE else View.GONE
        heartImage!!.visibility = if (liveBean!!.openPraise == 1) View.VISIBLE else View.GONE
        if (SiteConfig.isShowCollect()) {
            collectImage.visibility = View.VISIBLE
            collectImage.isSelected = liveBean!!.isCollect == 1
        }
        appBarLayout.visibility = View.GONE
        backImage.setOnClickListener { finish() }
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        description = liveBean!!.description
        val isPraise = liveBean!!.isPraise == 1
        isPraised = isPraise
        setPraiseState(isPraised)
        if (liveBean!!.type == 3) {
            showWebLive()
        } else {
            if (liveBean!!.state == 1) { //预告状态
                initPreLive()
            } else {
                initView()
                showBusinessIcon()
                if (TextUtils.isEmpty(description)) {
                    descriptionLayout.visibility = View.GONE
                    topLineView.visibility = View.GONE
                }
                if (liveBean!!.type == 1) {
                    initNormalLive()
                    initChatOnly()
                    showInteractionBar()
                } else if (liveBean!!.type == 2) {
                    // 智能报道
                    viewPager.offscreenPageLimit = 2 //避免两个页面重新创建
                    val reportParams = LiveReportParams()
                    reportParams.liveId = liveBean!!.id
                    reportParams.jsonPath = liveBean!!.liveReportJson
                    // The layout is built later, in handleLiveReportList, once the reports arrive.
                    livePresenter!!.requestLiveReportList(reportParams)
                    showInteractionBar()
                } else {
                    // Any other type only sets the empty layout's error type to 9; the statistics
                    // below still run.
                    emptyLayout.setErrorType(9)
                }
            }
        }

        // 上报统计
        reportPageStatistic()
        // 获取直播活动
        requestActivityList()
        HistoryRecorder.record(NewsItemBean(contentId, 7))
    }

    /**
     * Dismissing the dialog finishes the activity. A correct password, compared with liveBean.pwd,
     * is stored by markLiveOrder and starts the player that the layout methods left paused.
     */
    fun showPasswordDialog() {
        passwordDialog = PasswordDialog()
        passwordDialog!!.setCallback(object : PasswordDialog.Callback {
            override fun onDismiss() {
                finish()
                passwordDialog = null
            }

            override fun verify(password: String?): Boolean {
                val verify = TextUtils.equals(password, liveBean!!.pwd)
                if (verify) {
                    markLiveOrder(liveBean!!.pwd)
                    videoPlayer?.let {
                        it.startButton.performClick()
                    }
                }
                return verify
            }
        })
        passwordDialog!!.show(supportFragmentManager)
    }

    /**
     * The web fragment is created once, from liveBean.url, and reused on later calls.
     */
    fun showWebLive() {
        showDetailHeader()
        if (webFragment == null) {
            webFragment = ARouter.getInstance().build("/news/WebLiveDetailFragment")
                .withString("web_url", liveBean!!.url)
                .navigation() as BaseWebViewFragment?
        }
        contentFrame.visibility = View.VISIBLE
        switchFragment(R.id.contentFrame, webFragment)
    }

    //文本直播只显示聊天
    fun initChatOnly() {
        fragments.clear()
        tabTitles.clear()
        if (liveBean!!.type == 1) { //文本直播增加聊天
            tabTitles.add(resources.getString(R.string.news_live_chat))
            fragments.add(createChatFragment())
        }
        if (pagerAdapter == null) {
            pagerAdapter = FragmentTitlePagerAdapter(supportFragmentManager, fragments)
        }
        viewPager.setAdapter(pagerAdapter)
        initTabs()
    }

    /**
     * Shows the toolbar-style header with back and share buttons and hides both video headers;
     * used for web lives and failed loads.
     */
    fun showDetailHeader() {
        leftButton.setImageResource(R.drawable.ic_left_back_black)
        leftButton.visibility = View.VISIBLE
        rightButton.setImageResource(R.drawable.ic_share_black)
        rightButton.visibility = View.VISIBLE
        appBarLayout.visibility = View.VISIBLE
        headLayout.visibility = View.GONE
        topLiveLayout.visibility = View.GONE
        if (liveBean != null) {
            titleText.text = liveBean!!.title
        }
    }

    /**
     * Interval is (3 × 60 − 10) × 1000 = 170000 ms, so the real URL is requested again every 170 s
     * after a first wait of 170 s. The timer and task are created lazily, and cancelTimers sets
     * both to null so a fresh pair is made next time.
     */
    fun scheduleSlowLiveRefresh() {
        if (slowLiveTimer == null) {
            slowLiveTimer = Timer()
        }
        if (slowLiveRefreshTask == null) {
            slowLiveRefreshTask = object : TimerTask() {
                override fun run() {
                    livePresenter?.requestSlowLiveRealUrl(SlowLiveParam(slowLiveId))
                }
            }
        }
        val interval = (3 * 60 - 10) * 1000.toLong()
        slowLiveTimer!!.schedule(slowLiveRefreshTask, interval, interval)
    }

    /**
     * The 100 ms delay and period match ticker's tick arithmetic; a second call returns early
     * because ticker can be scheduled only once.
     */
    fun startHeartTimer() {
        if (heartTimer != null) {
            return
        }
        heartTimer = Timer()
        heartTimer!!.schedule(ticker, 100L, 100L)
    }

    /**
     * Stops only the slow-live refresh; the heart timer keeps running until onDestroy.
     */
    fun cancelTimers() {
        if (slowLiveTimer != null) {
            slowLiveTimer!!.cancel()
            slowLiveTimer!!.purge()
            slowLiveTimer = null
        }
        if (slowLiveRefreshTask != null) {
            slowLiveRefreshTask!!.cancel()
            slowLiveRefreshTask = null
        }
    }

    /**
     * Counts down the ad close button. handleAdList starts it with 16000 ms and a 1000 ms step.
     */
    inner class AdCountDownTimer(ms: Long, countDownInterval: Long) :
            CountDownTimer(ms, countDownInterval) {
        override fun onTick(ms: Long) {
            if (closeText != null) {
                // Integer division happens before the float conversion: ms 15999 gives 15 and
                // shows "15s", and a tick below 1000 ms gives 0 and enables close.
                val seconds = (ms / 1000L).toFloat()
                if (Math.round(seconds) <= 0) {
                    closeText!!.text = "关闭"
                    closeText!!.isEnabled = true
                } else {
                    closeText!!.text = Math.round(seconds).toString() + "s"
                }
            }
        }

        override fun onFinish() {
            if (closeText != null) {
                closeText!!.text = "关闭"
                closeText!!.isEnabled = true
            }
        }
    }

    /*智能报道播放*/
    fun playReport(report: LiveReportBean) {
        if (TextUtils.equals(report.id, currentContentId)) {
            return
        }
        VideoPlayerManager.releaseAll()
        currentReport = report
        currentContentId = report.id
        description = report.content
        contentText.visibility = View.GONE
        liveTitle.visibility = View.VISIBLE
        liveTitle.text = liveBean!!.allTitle
        // The report's content is shown when present, otherwise the live's own description; the
        // block is hidden only when both are empty.
        if (TextUtils.isEmpty(description) && TextUtils.isEmpty(liveBean!!.description)) {
            descriptionLayout.visibility = View.GONE
            topLineView.visibility = View.GONE
        } else {
            descriptionLayout.visibility = View.VISIBLE
            topLineView.visibility = View.VISIBLE
            descriptionView.postDelayed({
                descriptionView.setText(if (TextUtils.isEmpty(description)) liveBean!!.description else description)
            }, 200)
        }
        if (report.liveType == 1) { // 普通的 图,文
            isLive = false
            appBarLayout.visibility = View.GONE
            backImage.visibility = View.VISIBLE
            coverImage.visibility = View.VISIBLE
            videoPlayer!!.visibility = View.GONE
            liveTitle.visibility = View.VISIBLE
            topLiveLayout.visibility = View.VISIBLE
            liveTitle.text = liveBean!!.title
            VideoPlayerManager.releaseAll()
            ApngHelper.instance().loadImage(context, coverImage, 1, "16:9", 0)
            ImageLoader.load(0, context, coverImage, if (TextUtils.isEmpty(report.liveCover)) report.reportImg1 else report.liveCover)
        } else if (report.liveType == 2) { // 视频
            // Set before playVideo so the player and the float window treat this stream as live.
            isLive = true
            var liveUrl: String? = report.liveAddress
            if (TextUtils.isEmpty(liveUrl)) {
                liveUrl = report.h5LiveAddress
            }
            if (TextUtils.isEmpty(liveUrl)) {
                liveUrl = report.liveAddressReserve
            }
            if (TextUtils.isEmpty(liveUrl)) {
                videoPlayer!!.visibility = View.GONE
                VideoPlayerManager.releaseAll()
                coverImage.visibility = View.VISIBLE
                coverImage.setBackgroundColor(resources.getColor(R.color.black))
                coverImage.setImageResource(R.drawable.live_no_playback)
            } else {
                appBarLayout.visibility = View.GONE
                topLiveLayout.visibility = View.VISIBLE
                videoImageLayout.visibility = View.VISIBLE
                videoPlayer!!.visibility = View.VISIBLE
                if (liveUrl!!.startsWith("xinchang://")) {
                    playSlowLive(liveUrl, report.liveCover_s)
                } else {
                    // A direct stream ends any slow-live refresh left over from a previous report.
                    cancelTimers()
                    playVideo(liveUrl, report.liveCover_s)
                    if (passwordDialog == null) {
                        videoPlayer!!.startButton.performClick()
                    }
                    videoPlayer!!.showControls()
                }
                requestLiveRead()
            }
        } else if (report.liveType == 3) {
            isLive = false
            appBarLayout.visibility = View.GONE
            topLiveLayout.visibility = View.VISIBLE
            videoImageLayout.visibility = View.VISIBLE
            if (TextUtils.isEmpty(report.playbackAddress)) {
                videoPlayer!!.visibility = View.GONE
                VideoPlayerManager.releaseAll()
                coverImage.visibility = View.VISIBLE
                coverImage.setBackgroundColor(resources.getColor(R.color.black))
                coverImage.setImageResource(R.drawable.live_no_playback)
            } else {
                videoPlayer!!.visibility = View.VISIBLE
                // Progress is cleared so the previous report's position is not shown before the
                // new playback loads.
                videoPlayer!!.resetProgressAndTime()
                playVideo(report.playbackAddress, report.liveCover_s)
                val state = LiveState.instance
                if (!TextUtils.isEmpty(state.liveId) && report.id == state.liveId) {
                    ConnectivityUtils.dismissFloat()
                    videoPlayer!!.setSeekOnStart(state.timestamp)
                }
                if (passwordDialog == null) {
                    videoPlayer!!.startButton.performClick()
                }
                requestLiveRead()
            }
        }
    }

    override fun handleSendGift(result: SendGiftResponse?) {}

    override fun handleGetGiftList(result: GiftListResponse?) {}

    override fun handleMyAccount(result: QueryMyAccountResponse?) {}

    override fun handleRechargePreset(result: RechargePresetResponse?) {}

    override fun handlePersonalIntegral(result: PersonalIntegralResponse?) {}

    //活动页面数据
    override fun handleActivityResult(result: LiveActivityBaseResult?) {
        // A null result changes nothing; a result with an empty list hides the activity entry,
        // while the dialog object is kept.
        if (result != null) {
            if (activityDialog == null) {
                activityDialog = LiveActivityDialog()
            }
            if (result.activityList != null && result.activityList.size > 0) {
                activityText.visibility = View.VISIBLE
                activityDialog!!.setData(result)
            } else {
                activityText.visibility = View.GONE
            }
        }
    }

    /**
     * Differs from shareLive only in opening the default share dialog instead of the poster
     * dialog.
     */
    private fun share() {
        if (liveBean != null) {
            val shareInfo = ShareInfo.getShareInfo(liveBean)
            shareInfo.channelId = channelId
            shareInfo.channelName = channelName
            ShareHelper.getInstance().showShareDialogDefault(this, shareInfo, false)
        }
    }

    /**
     * Builds the horizontal scene list over reportList. The divider decoration is added only when
     * none exists, so repeat calls don't stack spacing. A tap clears every isSelect, marks the
     * tapped report, redraws and plays it.
     */
    fun initReportList() {
        sceneRecycler.visibility = View.VISIBLE
        dividerView.visibility = View.VISIBLE //分割线
        sceneRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        if (sceneRecycler.itemDecorationCount == 0) sceneRecycler.addItemDecoration(
            (ItemDividerDecoration.DividerBuilder(context)
                .setColor(R.color.trans)
                .setSize(R.dimen.dimen10)
                .setLastVisible()
                .setFirstVisible() as ItemDividerDecoration.DividerBuilder)
                .build()
        )
        val liveSceneAdapter = LiveSceneAdapter(context)
        liveSceneAdapter.setOnItemClickListener { adapter, _, position ->
            @Suppress("UNCHECKED_CAST")
            val data = adapter.data as List<LiveReportBean>
            for (pa in data) {
                pa.isSelect = false
            }
            data[position].isSelect = true
            adapter.notifyDataSetChanged()
            playReport(data[position])
        }
        sceneRecycler.adapter = liveSceneAdapter
        liveSceneAdapter.setData(reportList)
    }

    /**
     * The cached flag is updated only here, so the next tap on the collect icon sends a cancel.
     */
    override fun handleAddCollect(result: NewsCollectBean?) {
        liveBean!!.isCollect = 1
        collectImage.isSelected = true
        ToastUtils2.showInfo(getString(R.string.coll_success))
    }

    override fun handleAddPraise(result: NewsPraiseBean?) {
        isPraised = true
        setPraiseState(true)
    }

    /**
     * Restores the same unbooked look as refreshAppointmentButton, clears liveBean's appointment
     * flag and removes the local record.
     */
    override fun handleCancelAdvance(result: DoAdvanceResult?) {
        liveBean!!.setIsAppointment(0)
        appointmentText.text = "预约"
        appointmentText.setTextColor(resources.getColor(R.color.white))
        appointmentText.isSelected = true
        if (AppThemeInstance.getInstance().getThemeIndex() == 0) {
            appointmentText.setBackgroundResource(R.drawable.shape_appointment)
        } else {
            appointmentText.setBackgroundResource(R.drawable.shape_red_appointment)
        }
        dataManager!!.removeAppointment(contentId)
        ToastUtils.showShort("已取消预约")
    }

    override fun handleCancelCollect(result: NewsCollectBean?) {
        liveBean!!.isCollect = 0
        collectImage.isSelected = false
        ToastUtils2.showInfo(getString(R.string.coll_cancel))
    }

    override fun handleCancelPraise(result: NewsPraiseBean?) {
        isPraised = false
        setPraiseState(false)
    }

    /**
     * Saves the local record that refreshAppointmentButton and requestAppointment read later.
     */
    override fun handleDoAdvance(result: DoAdvanceResult?) {
        liveBean!!.setIsAppointment(1)
        appointmentText.text = "已预约"
        appointmentText.setTextColor(resources.getColor(R.color.color_d8))
        appointmentText.isSelected = false
        dataManager!!.saveAppointment(contentId)
        ToastUtils.showShort("预约成功")
    }

    /**
     * With isCheck 1 the comment awaits review, so the chat is not refreshed; otherwise an event
     * refreshes it at once.
     */
    override fun handleLiveComment(baseResult: CommonResponse?) {
        if (liveBean!!.isCheck == 1) {
            ToastUtils.showShort("发表成功，等待审核")
        } else {
            ToastUtils.showShort("发表成功")
            EventBus.getDefault().post(LiveChatRefreshEvent())
        }
        KeyboardUtils.hideSoftInput(this)
    }

    override fun handleGetUserSig(result: NewsLiveUserSigBean?) {}

    override fun handleLiveReportList(result: LiveReportListResult) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT)
        // For JSON-path responses the reports arrive in data and are copied into list first, so
        // the cast below always reads list.
        if (!TextUtils.isEmpty(liveBean!!.liveReportJson)) { // 有 jsonPath
            result.setList(result.data)
        }
        reportList = result.list as ArrayList<LiveReportBean>?
        if (reportList != null) {
            initFragment()
        }
    }

    override fun handleLiveWatchNumFallback() = Unit

    /**
     * Keeps only ads whose window holds now: startTime ≤ now < endTime. With start 1000, end 5000
     * and now 5000 the ad is dropped; with now 4999 it is kept. If any ad is kept, the carousel is
     * rebuilt and the 16 s close countdown starts; otherwise everything is hidden.
     */
    override fun handleAdList(result: ADListResponse) {
        var isGone = true
        if (result.data != null && !result.data.isEmpty()) {
            // The previous ads are cleared only when the new response has data.
            adList.clear()
            for (i in result.data.indices) {
                val item = result.data[i] as ADDetailResponse
                var liveAdIsShow = false
                val time = System.currentTimeMillis()
                val startTime = DateUtils.toMillis(item.startTime)
                if (time >= startTime) {
                    val endTime = DateUtils.toMillis(item.endTime)
                    if (endTime > time) {
                        liveAdIsShow = true
                    }
                }
                if (liveAdIsShow) {
                    isGone = false
                    adList.add(item)
                }
            }
            if (!isGone) {
                val countDownTimer: CountDownTimer = AdCountDownTimer(16000L, 1000L)
                initAdCarousel()
                countDownTimer.start()
            }
        }
        setAdVisible(isGone)
    }

    override fun handleAdDetail(result: ADDetailResponse?) {
        if (result != null && result.data != null) {
            val data = result.data
            // adType 4 opens its link URL directly; any other type opens the ad detail page with
            // the data as a Parcelable.
            if (data.adType == 4) {
                RouteNavigator.openUrl(context, data.linkUrl)
            } else {
                val bundle = Bundle()
                bundle.putParcelable("ADDetailResponse", data)
                RouteNavigator.navigateWithBundle("/news/AdDetailActivity", bundle)
            }
        }
    }

    /**
     * Marks the stream live. Outside full screen the player is rebuilt without the small-window
     * button and started. In full screen only the source is replaced, so the full-screen view
     * stays. A failed result leaves the current source playing.
     */
    override fun handleSlowLiveRealUrl(result: SlowLiveResponse?) {
        isLive = true
        if (result != null && result.isSuccess) {
            if (!videoPlayer!!.isIfCurrentIsFullscreen) {
                setupPlayer(result.data, slowLiveCover, false)
                videoPlayer!!.startButton.performClick()
            } else {
                videoPlayer!!.setUp(if (result.data == null) "" else result.data, false, "")
            }
            videoPlayer!!.showControls()
        }
    }

    override fun showGiftReward(isShow: Boolean) {
        giftImage.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Number of 100 ms ticks between periodic refreshes: 350 × 100 ms = 35 s.
         */
        const val DELAY_TIME = 350
    }
}
