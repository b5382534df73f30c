/*
 * Shows one piece of content as a full-screen vertical video. initData2 reads a MediaBean from the
 * intent and asks the presenter for its detail; handleMediaContentDetail then shows an error state
 * or sets up and starts a looping player. Taps on the player go through the presenter, and its
 * result callbacks update mediaBean and the player's counters. EventBus handlers keep follow state
 * and counts in step with other screens. onStart installs the Exo player and cache factories,
 * onDestroy puts back the saved earlier ones, and lifecycle methods send play, stay-time and page
 * statistics.
 */
package com.dravator.basic.subscribe.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.ui.CommentDialog;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.logic.news.AddCollectLogic;
import com.dravator.basic.dao.logic.news.CancelCollectLogic;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.logic.subscribe.DeletePaiPaiLogic;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.events.AddCollectionEvent;
import com.dravator.basic.dao.model.events.MediaFollowEvent;
import com.dravator.basic.dao.model.events.PaiPraiseStateEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.presenter.subscribe.VerticalVideoPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.wrapper.subscribe.VerticalVideoWrapper;
import com.dravator.basic.subscribe.R;
import com.dravator.module_uar.bean.param.PageInfoBean;

import app.state.UserManager;

import dialog.DialogUtils;

import java.util.HashMap;
import java.util.Map;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import network.ConnectivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.player.VideoPlayerManager;

import app.presenter.CommentPresenter;

import app.stat.CommentStatParams;

import app.channel.PageInfoHelper;
import app.channel.HistoryRecorder;
import app.channel.ShareHelper;
import app.channel.StatusBarUtils;
import app.channel.RouteNavigator;

import app.tracker.EventTracker;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * ARouter registers the activity under this path. The launching intent must carry the MediaBean
 * extra "live_media_bean" that initData2 reads.
 */
@Route(path = "/subscribe/MediaVerticalVideoActivity")
public class MediaVerticalVideoActivity extends BaseActivity<VerticalVideoPresenter> implements
        VerticalVideoWrapper.View, CommentPresenter.Listener, XYVerticalPlayer.ClickActionCallback {

    /**
     * Bound from floatView in bindViews. It also sends taps back to this activity, which registers
     * itself through setViewClickActionInterface in handleMediaContentDetail.
     */
    public XYVerticalPlayer verticalPlayer;
    /**
     * Gets error type 9 when the loaded detail has state 2 or 4, and the player is then not set
     * up.
     */
    public EmptyLayout emptyLayout;
    /**
     * Starts as the intent extra and is replaced by the server copy in handleMediaContentDetail.
     * Most handlers dereference it without a null check.
     */
    public MediaBean mediaBean;
    /**
     * Created in initData2 only while null, may also be set through setPresenter, and is destroyed
     * and nulled in onDestroy.
     */
    public VerticalVideoWrapper.Presenter presenter;
    /**
     * Registered with this activity as its view listener and destroyed in onDestroy.
     */
    public CommentPresenter lifecycleHelper;
    /**
     * Holds at most one dialog: gotoCommentDetail dismisses the old one before making a new one.
     */
    public CommentDialog commentDialog;

    /**
     * The player manager in use before this screen switched to Exo. It is captured only on the
     * first initPlayers, so a later onStart cannot overwrite it with the Exo manager.
     */
    public IPlayerManager gsyPlayer;
    /**
     * The cache manager in use before the switch, captured together with gsyPlayer and restored
     * with it.
     */
    public ICacheManager playerCache;

    /**
     * The activity's hashCode, put in front of the content id to key saved progress. For example,
     * 12345 and id "abc" give the key "12345abc".
     */
    public int        instanceKey;
    /**
     * Stores the playback positions saved by mediaClick and afterReleaseStopTracking.
     */
    public LocalDataManager progressManager;
    /**
     * Keeps reportVideoPlay to one call per content load; onNewIntent clears it.
     */
    public boolean startReported;

    /**
     * Called with floatView, so that view's layout must contain video_view and empty_view.
     */
    private void bindViews(View parentView) {
        verticalPlayer = parentView.findViewById(R.id.video_view);
        emptyLayout = parentView.findViewById(R.id.empty_view);
    }

    /**
     * Runs on every onStart, so the Exo manager and cache are installed whenever the screen comes
     * back. Earlier managers are saved only once.
     */
    private void initPlayers() {
        if (gsyPlayer == null) {
            gsyPlayer = PlayerFactory.getPlayManager();
            playerCache = CacheFactory.getCacheManager();
        }
        // These set process-wide factory classes, so players created elsewhere use Exo until
        // releasePlayers restores the saved classes.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
    }

    /**
     * Copies six fields from mediaBean. With a null mediaBean it returns an empty PageInfoBean,
     * not null, so onDestroy and the other report calls always get an object.
     */
    private PageInfoBean buildPageInfo() {
        PageInfoBean pageInfoBean = new PageInfoBean();
        if (mediaBean != null) {
            pageInfoBean.setContentId(mediaBean.getId());
            pageInfoBean.setUrl(mediaBean.getUrl());
            pageInfoBean.setTitle(mediaBean.getTitle());
            pageInfoBean.setContentType(mediaBean.getContentType());
            pageInfoBean.setPublishTime(mediaBean.getPublishTime());
            pageInfoBean.setMediaId(mediaBean.getMediaId());
        }
        return pageInfoBean;
    }

    /**
     * Hides the player's own start button and shows the top bar padded below the status bar. The
     * callback it registers mainly toggles the progress view as playback changes.
     */
    private void setupPlayerCallbacks() {
        verticalPlayer.getStartButton().setVisibility(View.GONE);
        verticalPlayer.getTopLayout().setVisibility(View.VISIBLE);
        StatusBarUtils.fitStatusBar(context,verticalPlayer.getTopLayout());
        verticalPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Inside the anonymous callback, hashCode() is the callback object's, not the
                // activity's instanceKey.
                DebugLog.info(hashCode() + "onAutoComplete: ");
                // The progress bar comes back into view when playback completes.
                verticalPlayer.getProgress().setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                DebugLog.info(hashCode() + "onClickBlank: ");
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                DebugLog.info(hashCode() + "onClickResume: ");
                verticalPlayer.getProgress().setVisibility(View.GONE);
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
                DebugLog.info(hashCode() + "onClickStartError: ");
                verticalPlayer.getProgress().setVisibility(View.VISIBLE);
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                DebugLog.info(hashCode() + "onClickStartIcon: ");
                // Shows the progress bar when the manager reports playing and hides it otherwise.
                if (verticalPlayer.getGSYVideoManager().isPlaying()){
                    verticalPlayer.getProgress().setVisibility(View.VISIBLE);
                }else{
                    verticalPlayer.getProgress().setVisibility(View.GONE);
                }
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                DebugLog.info(hashCode() + "onClickStartThumb: ");
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                DebugLog.info(hashCode() + "onClickStop: ");
                verticalPlayer.getProgress().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                DebugLog.info(hashCode() + "onPlayError: ");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                DebugLog.info(hashCode() + "onPrepared: ");
                verticalPlayer.getProgress().setVisibility(View.GONE);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Fullscreen may hide the top bar, so it is shown again on the way out.
                verticalPlayer.getTopLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                DebugLog.info(hashCode() + "onStartPrepared: ");
                // 视频数据准备好，开始播放 上报开始播放事件
                if (!startReported && mediaBean != null) {
                    startReported = true;
                    AppStatisticUtils.getInstance().reportVideoPlay(ContentParams.fromMediaBean(mediaBean));
                }
            }

        });
    }

    /**
     * Also re-run by onNewIntent. On each run it makes a new LocalDataManager and CommentPresenter
     * and re-reads mediaBean, but keeps an existing presenter. The detail request needs mediaBean,
     * so the intent extra is read before it.
     */
    @Override
    public void initData2() {
        bindViews(floatView);
        // Stays the same across onNewIntent, so progress for the same content id keeps the same
        // key.
        instanceKey = hashCode();
        progressManager = new LocalDataManager(this);
        ARouter.getInstance().inject(this);
        lifecycleHelper = new CommentPresenter(activity);
        lifecycleHelper.setViewListener(this);
        mediaBean = getIntent().getParcelableExtra("live_media_bean");
        // Keeps a single presenter across repeated initData2 runs.
        if (presenter == null) {
            presenter = new VerticalVideoPresenter(context, this);
            presenter.start();
        }
        requestContentDetail();
        // Registering the callbacks again on a later run sets a fresh callback on the same player
        // view.
        setupPlayerCallbacks();
    }

    /**
     * Applies only to events whose mediaId matches the shown content, and passes true only when
     * isSubscribe is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MediaFollowHandle(MediaFollowEvent event) {
        if (mediaBean != null && TextUtils.equals(event.getMediaId(),mediaBean.getMediaId())){
            verticalPlayer.setFollowVisible(event.getIsSubscribe() == 1);
        }
    }

    /**
     * 点赞
     */
    public final void doPraise() {
        // Chooses by the flag before the request. An isPraise of 1 sends a removal; any other
        // value sends an add. mediaBean itself changes only in the presenter's result handlers.
        AddPraiseParams addPraiseParams = new AddPraiseParams();
        addPraiseParams.setContentId(mediaBean.getId());
        addPraiseParams.setUserId(UserManager.getInstance().getUserId());
        if (mediaBean.getIsPraise() == 1){
            presenter.requestMediaDelPraise(addPraiseParams);
            AppStatisticUtils.getInstance().reportCancelPraise(ContentParams.fromMediaBean(mediaBean));
        }else{
            presenter.requestMediaAddPraise(addPraiseParams);
            AppStatisticUtils.getInstance().reportPraise(ContentParams.fromMediaBean(mediaBean));
        }
        // mediaBean is not yet changed here, so the flag still holds the state before the click.
        // For example, isPraise 0 reports true, which is an add.
        PageInfoHelper.reportPraise((mediaBean.getIsPraise() == 1 ? false : true),buildPageInfo());
    }

    /**
     * The result comes back through handleMediaContentDetail. Failures come through handleError,
     * tagged with the request class name.
     */
    public final void requestContentDetail() {
        MediaContentDetailParams mediaContentDetailParams = new MediaContentDetailParams();
        mediaContentDetailParams.setContentId(mediaBean.getId());
        presenter.requestMediaContentDetail(mediaContentDetailParams);
    }

    @Override
    public void backClick(View view) {
        finish();
    }

    /**
     * Draws the count and flag from mediaBean, so callers update mediaBean first.
     */
    private void refreshPraiseState(int isPraise) {
        verticalPlayer.bindPraiseState(mediaBean.getPraiseCount(), mediaBean.getIsPraise());
    }

    /**
     * Puts back the factory classes saved by initPlayers. gsyPlayer and playerCache are non-null
     * only once onStart has run.
     */
    private void releasePlayers() {
        PlayerFactory.setPlayManager(gsyPlayer.getClass());
        CacheFactory.setCacheManager(playerCache.getClass());
    }

    /**
     * The result comes back through handleFollowMedia.
     */
    @Override
    public void followClick(View view) {
        FollowMediaParams followMediaParams = new FollowMediaParams();
        followMediaParams.mediaId = mediaBean.getMediaId();
        followMediaParams.userId = UserManager.getInstance().getUserId();
        presenter.requestFollowMedia(followMediaParams);
    }

    @Override
    public void praiseClick(View view) {
        doPraise();
    }

    @Override
    public void commentClick(View view) {
        gotoCommentDetail();
    }

    /**
     * Builds share data from mediaBean and sets a listener on the shared ShareHelper instance.
     * That listener adjusts the share count and sends collect requests from the share dialog.
     */
    @Override
    public void shareClick(View view) {
        ShareInfo info = ShareInfo.getShareInfo(mediaBean);
        info.setmListPattern(8);
        ShareHelper.getInstance().setShareStateListener(new ShareHelper.ShareActionListener() {
            @Override
            public void onShareDismissed() {
                // Each dismissal adds one to the local share count, for example 5 to 6, with no
                // server round trip.
                int count = mediaBean.getShareCount();
                mediaBean.setShareCount(count + 1);
                if (verticalPlayer != null) {
                    verticalPlayer.setShareCount(mediaBean.getShareCount());
                }
            }

            @Override
            public void onCollectChanged(int type) {
                MediaAddCollectParams mediaAddCollectParams = new MediaAddCollectParams();
                mediaAddCollectParams.setContentId(mediaBean.getId());
                mediaAddCollectParams.setMediaId(mediaBean.getMediaId());
                mediaAddCollectParams.setUserId(UserManager.getInstance().getUserId());
                // A type of 0 adds a collection and any other value removes it. The results come
                // back through handleAddCollect or handleCancelCollect.
                if (type == 0) {
                    presenter.requestMediaAddCollect(mediaAddCollectParams);
                } else {
                    presenter.requestMediaDelCollect(mediaAddCollectParams);
                }
            }
        });
        ShareHelper.getInstance().showShareDialogDefault(activity,info, false);
    }

    /**
     * Syncs counts pushed by other screens. Returns early when ActivityUtils.getTopActivity() yields this very activity,
     * so its own posts are not applied twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleState(PaiPraiseStateEvent event) {
        if (ActivityUtils.getTopActivity() == this) {
            return;
        }
        //评论数
        int commentCount = event.getCommentCount();
        // A negative count leaves the comment field alone, while zero is applied.
        if (commentCount >= 0) {
            mediaBean.setCommentCount(commentCount);
            verticalPlayer.setCommentState(commentCount, mediaBean.getIsComment(), mediaBean.getIsShield());
        }
        // 点赞
        int praiseCount = event.getPraiseCount();
        // A negative praise count skips both the count and the flag, so the flag is never updated
        // on its own.
        if (praiseCount >= 0) {
            mediaBean.setPraiseCount(praiseCount);
            mediaBean.setIsPraise(event.getIsPraise());
            verticalPlayer.bindPraiseState(praiseCount, event.getIsPraise());
        }
        // 分享
        int shareCount = event.getShareCount();
        // Unlike the other two counts, zero is ignored here; a share count is applied only when
        // positive.
        if (shareCount > 0) {
            mediaBean.setShareCount(shareCount);
            verticalPlayer.setShareCount(shareCount);
        }
    }

    /**
     * Set as CommentDialog's count listener. It works on the number the player currently shows,
     * for example 10 with isAdd false and count 2 gives 8, with no lower bound.
     */
    public final void updateCommentCount(boolean isAdd, int count) {
        int commentCount = verticalPlayer.getCommentNum();
        verticalPlayer.setCommentNum(isAdd ? (commentCount + count) : (commentCount - count));
    }

    /**
     * Returns without a dialog while mediaBean is null.
     */
    private void gotoCommentDetail() {
        if (mediaBean == null) {
            return;
        }
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog = null;
        }
        // Each open creates a new dialog for the current content id, comment flag and shield flag.
        commentDialog = CommentDialog.newInstance(mediaBean.getId(),
                mediaBean.getIsComment(),
                mediaBean.getIsShield(),buildPageInfo());
        commentDialog.setCountListener(this::updateCommentCount);
        commentDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void detailClick(View view) {

    }

    /**
     * If playing, pauses through a start-button tap before leaving. It then saves the position and
     * opens the media detail page.
     */
    @Override
    public void mediaClick(View view) {
        if (verticalPlayer.getGSYVideoManager().isPlaying()) {
            verticalPlayer.getStartButton().performClick();
        }
        Map<String, Long> progressMap = new HashMap<>();
        String id = instanceKey + mediaBean.getId();
        long position = verticalPlayer.getGSYVideoManager().getCurrentPosition();
        // A zero position is left out, but saveStringLongMap is still called with the empty map
        // under the same key.
        if (position > 0) {
            progressMap.put(id, position);
        }
        if (progressManager != null){
            progressManager.saveStringLongMap(progressMap, id);
        }
        RouteNavigator.openMediaDetail(activity,mediaBean);
    }

    @Override
    public void startTracking() {

    }

    @Override
    public void stopTracking() {

    }

    /**
     * Saves the position only when it is positive, then taps the start button.
     */
    @Override
    public void afterReleaseStopTracking(long record) {
        Map<String, Long> progressMap = new HashMap<>();
        String id = instanceKey + mediaBean.getId();
        progressMap.put(id, record);
        if (progressManager != null && record > 0) {
            progressManager.saveStringLongMap(progressMap, id);
        }
        verticalPlayer.getStartButton().performClick();
    }

    /**
     * Releases the player view first, then restores the factories, so later players elsewhere use
     * the earlier managers.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (verticalPlayer != null) {
            verticalPlayer.release();
        }
        releasePlayers();
        // Global players are released here only when the device has no connection.
        if (!ConnectivityUtils.isConnected()) {
            VideoPlayerManager.release();
        }
        PageInfoHelper.reportDuration(buildPageInfo(), 1.0,enterTime);
        if (mediaBean != null){
            AppStatisticUtils.getInstance().onContentExit(mediaBean.getId());
            AppStatisticUtils.getInstance().reportStayTime(enterTime, ContentParams.fromMediaBean(mediaBean));
        }
        // Destroyed and nulled last, after the statistic calls that still read mediaBean.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (lifecycleHelper != null) {
            lifecycleHelper.destroy();
        }
    }


    /**
     * A single tap toggles playback through the hidden start button.
     */
    @Override
    public void oneClick() {
        verticalPlayer.getStartButton().performClick();
    }

    /**
     * setIntent must come before initData2 so that getIntent returns the new extra. The reset lets
     * the new content send its own play report.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        startReported = false;
        initData2();
    }

    @Override
    public boolean isEventBus() {
        return true;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.activity_media_vertical_video;
    }

    @Override
    public boolean isFullScreenStatus() {
        return true;
    }

    @Override
    public void setPresenter(VerticalVideoWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleRequestError(String message, int code) {
        ToastUtils2.showInfo(message);
    }

    @Override
    public void handleErrorMsg(int code, String msg) {
        handleRequestError(msg, code);
    }

    /**
     * Replaces mediaBean with the server copy before any reporting. A state of 2 or 4 shows the
     * error layout; any other state sets up and starts playback.
     */
    @Override
    public void handleMediaContentDetail(MediaBean mediaBean) {
        this.mediaBean = mediaBean;
        AppStatisticUtils.getInstance().onContentEnter(this.mediaBean.getId());
        if (AppFeatureConfig.isPageStatisticEnabled()){
            AppStatisticUtils.getInstance().bindPageStatistic(this,this,ContentParams.fromMediaBean(this.mediaBean));
        }
        PageInfoHelper.reportEnd(buildPageInfo());
        if (this.mediaBean.getState() == 2 || this.mediaBean.getState() == 4){
            emptyLayout.setErrorType(9);
        } else {
            // 设置视频数据
            verticalPlayer.setMediaData(mediaBean);
            // 视频详情
            verticalPlayer.setMediaDetail(mediaBean);
            // 设置封面
            verticalPlayer.loadCover(mediaBean.getCoverImg_s(),R.drawable.vc_default_image_9_16);
            // 设置播放地址
            verticalPlayer.setUpLazy(mediaBean.getMoVideoPath(), true, null, null, null);
            // The video URL also serves as the play tag for the player view.
            verticalPlayer.setPlayTag(mediaBean.getMoVideoPath());
            // Replaces the fullscreen button's handler with one that calls
            // startWindowFullscreen(context, false, true).
            verticalPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verticalPlayer.startWindowFullscreen(context, false, true);
                }
            });
            verticalPlayer.setAutoFullWithSize(true);
            verticalPlayer.setShowPauseCover(true);
            // 音频失去焦点时是否释放视频
            verticalPlayer.setReleaseWhenLossAudio(false);
            // 隐藏全屏动画
            verticalPlayer.setShowFullAnimation(false);
            // 隐藏滑动进度
            verticalPlayer.setIsTouchWiget(false);
            // 循环播放
            verticalPlayer.setLooping(true);
            // 开始播放
            verticalPlayer.startPlayLogic();
            // 价格
            verticalPlayer.setPriceInfo(mediaBean.getPrice() > 0, mediaBean.getIsPaid() > 0, "" + mediaBean.getPrice(), mediaBean.getContentType(), mediaBean.getId());
            // 回调处理
            verticalPlayer.setViewClickActionInterface(this);
            // History is recorded only for content that reaches the playback branch.
            HistoryRecorder.add(new NewsItemBean(mediaBean.getId(),mediaBean.getContentType()));
        }
    }

    @Override
    public void handleFollowMedia(CommonResponse data, FollowMediaParams followMediaParams) {
        // Shows follow as true on every successful response, whatever it contains.
        verticalPlayer.setFollowVisible(true);
    }

    @Override
    public void handleMediaAddPraise(NewsPraiseBean praiseBean) {
       // Uses the count returned by addPraise(true) and passes the flag as 1 directly.
       verticalPlayer.bindPraiseState(mediaBean.addPraise(true),1);
    }

    @Override
    public void handleMediaDelPraise(NewsPraiseBean praiseBean) {
        verticalPlayer.bindPraiseState(mediaBean.addPraise(false),0);
    }

    @Override
    public void handleMComments(MNewsCommentListResponse responseValue) {

    }

    @Override
    public void handleMChildComments(MNewsCommentListResponse responseValue, String commentId) {

    }

    @Override
    public void handleAddComment(CommonResponse data) {

    }

    /**
     * Matches the tag against request class names and ignores case. Tags that match none produce
     * no message.
     */
    @Override
    public void handleError(boolean isGenericError, String requestTag, int errorCode, String errorMessage) {
        if (RequestNewsDetailLogic.class.getName().equalsIgnoreCase(requestTag)) {
            ToastUtils2.showInfo(errorMessage);
        } else if (AddCollectLogic.class.getName().equalsIgnoreCase(requestTag)) {
            ToastUtils2.showInfo(errorMessage);
        } else if (CancelCollectLogic.class.getName().equalsIgnoreCase(requestTag)) {
            ToastUtils2.showInfo(errorMessage);
        } else if (requestTag.equalsIgnoreCase(NewsAddPraiseLogic.class.getName())) {
            ToastUtils2.showInfo(errorMessage);
        } else if (requestTag.equalsIgnoreCase(NewsCancelPraiseLogic.class.getName())) {
            ToastUtils2.showInfo(errorMessage);
        } else if (requestTag.equalsIgnoreCase(DeletePaiPaiLogic.class.getName())) {
            // Only the delete request also closes the loading dialog, matching handleDeletePai.
            DialogUtils.dismissLoading();
            ToastUtils2.showInfo(errorMessage);
        }
    }

    /**
     * Changes mediaBean first, because refreshPraiseState reads both values from it.
     */
    @Override
    public void handleAddPraise(NewsPraiseBean data) {
        mediaBean.setPraiseCount(mediaBean.getPraiseCount() + 1);
        mediaBean.setIsPraise(1);
        refreshPraiseState(1);
    }

    @Override
    public void handleCancelPraise(NewsPraiseBean data) {
        mediaBean.addPraise(false);
        mediaBean.setIsPraise(0);
        refreshPraiseState(0);
    }

    @Override
    public void handleCancelCollect(NewsCollectBean data) {
        mediaBean.setIsCollect(0);
        ToastUtils2.showInfo(getString(R.string.coll_cancel));
        if (mediaBean != null) {
            AppStatisticUtils.getInstance().reportCancelCollect(ContentParams.fromMediaBean(mediaBean));
        }
    }

    /**
     * Posts AddCollectionEvent with the content id so other subscribers learn of the new
     * collection.
     */
    @Override
    public void handleAddCollect(NewsCollectBean data) {
        mediaBean.setIsCollect(1);
        ToastUtils2.showInfo(getString(R.string.coll_success));
        PageInfoHelper.reportExposure(buildPageInfo());
        if (mediaBean != null) {
            EventBus.getDefault().post(new AddCollectionEvent(mediaBean.getId()));
            AppStatisticUtils.getInstance().reportCollect(ContentParams.fromMediaBean(mediaBean));
        }
    }

    @Override
    public void handleNewsDetailResult(NewsDetailResult data) {

    }

    /**
     * On success, closes the loading dialog, shows the server message and leaves the screen.
     */
    @Override
    public void handleDeletePai(CommonResponse data) {
        DialogUtils.dismissLoading();
        ToastUtils2.showInfo(data._response);
        finish();
    }

    /**
     * Pauses this view, then all players held by VideoPlayerManager. It ends the tracked page with
     * the same fields onResume starts it with, and reports stay time, which onDestroy reports
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (verticalPlayer != null) {
            verticalPlayer.onVideoPause();
        }
        VideoPlayerManager.pauseAll();
        if (mediaBean != null) {
            CommentStatParams commentStatParams = new CommentStatParams();
            commentStatParams.setId(mediaBean.getId());
            commentStatParams.setTitle(mediaBean.getTitle());
            commentStatParams.setUrl(mediaBean.getUrl());
            commentStatParams.setPublishTime(mediaBean.getPublishTime());
            commentStatParams.setChannelId(mediaBean.getChannelId());
            commentStatParams.setCoverImg(mediaBean.getCoverImg_s());
            EventTracker.getInstance().endPage(commentStatParams);
            AppStatisticUtils.getInstance().reportStayTime(enterTime, ContentParams.fromMediaBean(mediaBean));
        }
    }

    /**
     * Global players resume only on Wi-Fi. Page tracking starts only once mediaBean is known.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtil.isWifiConnected(context)) {
            VideoPlayerManager.resume();
        }
        if (mediaBean != null) {
            EventTracker.getInstance().setPageName("NewsView");
            CommentStatParams commentStatParams = new CommentStatParams();
            commentStatParams.setId(mediaBean.getId());
            commentStatParams.setTitle(mediaBean.getTitle());
            commentStatParams.setUrl(mediaBean.getUrl());
            commentStatParams.setPublishTime(mediaBean.getPublishTime());
            commentStatParams.setChannelId(mediaBean.getChannelId());
            commentStatParams.setCoverImg(mediaBean.getCoverImg_s());
            EventTracker.getInstance().startPage(commentStatParams);
            AppStatisticUtils.getInstance().reportPageResume(ContentParams.fromMediaBean(mediaBean));
        }
    }

    /**
     * Installs the Exo factories on each start, before the player can be used again.
     */
    @Override
    public void onStart() {
        super.onStart();
        initPlayers();
    }
}
