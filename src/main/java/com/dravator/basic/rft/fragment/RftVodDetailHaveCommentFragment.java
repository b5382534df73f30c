/*
 * Drives a video-on-demand program detail page: a player, title and summary, a horizontal episode
 * list in a child fragment, and a collapsible comment child fragment. On lazy resume it binds any
 * program passed in the bundle, asks the presenter for program info when type is 0, adds both
 * child fragments, configures the player and reports page entry. Presenter results come back
 * through the handle* callbacks, and ChangeVodProgramEvent decides whether to bind another
 * program, refresh the current one's text, or pause and resume it. The player is shared through
 * VideoPlayerManager, so pause, resume and release act only when the manager's tag equals this
 * fragment's playTag.
 */
package com.dravator.basic.rft.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.logic.rtf.GetRftImAddrLogic;
import com.dravator.basic.dao.logic.rtf.GetRftImUserSignLogic;
import com.dravator.basic.dao.logic.rtf.RequestRTFLiveInfoLogic;
import com.dravator.basic.dao.model.events.ChangeVodProgramEvent;
import com.dravator.basic.dao.model.events.RftStartTimeEvent;
import com.dravator.basic.dao.model.events.RtfFinishVodNettyEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.rft.RTFProgramInfoParams;
import com.dravator.basic.dao.model.params.rft.VodIdParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.rtf.ProgramListResult;
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;
import com.dravator.basic.dao.model.response.rtf.RftBaseActivityResult;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.presenter.rtf.ProgramVodDetailPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.wrapper.rtf.ProgramVodDetailWrapper;
import com.dravator.basic.rft.R;
import com.dravator.module_uar.bean.param.PageInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.config.ClickSourceHolder;

import app.rft.RftProgramVodListHorFragment;
import app.rft.RftProgramCommentFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import app.player.VideoPlayerManager;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import app.channel.PageInfoHelper;
import app.channel.HistoryRecorder;
import app.channel.ShareHelper;
import app.channel.ApngHelper;

/**
 * Registered under this ARouter path so the fragment can be created by path lookup rather than by
 * class reference.
 */
@Route(path = "/rft/RftVodDetailHaveCommentFragment")
public class RftVodDetailHaveCommentFragment extends BaseFragment implements ProgramVodDetailWrapper.View {

    /**
     * View references stay null until bindViews runs from initWidget, so any callback that touches
     * them must arrive after initWidget.
     */
    public XYVideoPlayer videoPlayer;
    public ImageView backButton;
    public ImageView shareButton;
    public View cancelView;
    public TextView titleView;
    public TextView summaryView;
    public EmptyLayout emptyLayout;
    /**
     * commentEntry and commentView both resolve to R.id.tv_comment: the click listener is set
     * through commentView and visibility is toggled through commentEntry.
     */
    public TextView commentEntry;
    public RelativeLayout commentListLayout;
    /**
     * cancelButton and cancelView both resolve to R.id.iv_cancel; only cancelView receives the
     * click listener.
     */
    public ImageView cancelButton;
    public View dividerLine;
    public View commentView;

    /**
     * Both child fragments are created lazily, by initVideoListFragment and initCommentFragment.
     */
    public RftProgramVodListHorFragment videoListFragment;
    public RftProgramCommentFragment commentFragment;

    /**
     * Read from the bundle key KEY_DATA and handed unchanged to the episode list fragment; it is
     * null when the key is absent.
     */
    public ArrayList<VodProgramBean> dataList;

    public String channelId;
    public String programId;
    public String pid;
    public String snippetId;
    /**
     * Bundle.getInt yields 0 when "type" is missing. Type 0 enables requestProgramInfo, and type 1
     * makes buildShareUrl append detailId.
     */
    public int type;
    public String shareUrl;
    public String programName;
    public ChannelBean channel;
    public String programCover;
    /**
     * Defaults to 1 both here and when "page_num" is missing from the bundle.
     */
    public int pageNum = 1;
    /**
     * The program currently shown. It starts from the bundle key "RTFFrom" and is replaced or
     * patched by ChangeVodProgramEvent.
     */
    public VodProgramBean vodProgramBean;
    public ProgramVodDetailWrapper.Presenter presenter;
    public RftStartTimeEvent startTimeEvent;
    /**
     * Holds the id of the bound program. It is compared with VideoPlayerManager's tag to decide
     * whether this fragment owns the playing video; null or empty means nothing is bound yet.
     */
    public String playTag;
    /**
     * Captured in onPause and read in onResume to decide whether playback should be resumed.
     */
    public boolean wasPlaying = false;
    /**
     * True between onPause and onResume; while set, onEvent drops program events that carry a
     * bean.
     */
    public boolean paused = false;
    /**
     * Guards the one-time video-start report in onStartPrepared.
     */
    public boolean startReported;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rft_vod_detail_have_comment;
    }

    public String getVideoPlayerTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public void handleActivityResult(RftBaseActivityResult rftActivityResult) {

    }

    /**
     * The list payload is not used here; the callback only clears the loading state.
     */
    @Override
    public void handleVodProgramList(ProgramListResult programListResult) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Besides storing the share URL, this reapplies the full player setup through initVideoPlayer.
     * It records a history entry with content type 26 only when channelId is non-empty.
     */
    @Override
    public void handleRTFLiveInfo(RTFLiveInfoResult rtfLiveInfoResult) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        // Without a bound bean, the returned share URL is kept in shareUrl for the bundle-based share.
        if (rtfLiveInfoResult != null) {
            if (vodProgramBean != null) {
                vodProgramBean.setShareUrl(rtfLiveInfoResult.getShareUrl());
            } else {
                shareUrl = rtfLiveInfoResult.getShareUrl();
            }
        }
        initVideoPlayer();
        if (!TextUtils.isEmpty(channelId)) {
            HistoryRecorder.record(new NewsItemBean(channelId, 26));
        }
    }

    @Override
    public void handleGetUserSig(NewsLiveUserSigBean newsLiveUserSigBean) {

    }

    @Override
    public void handleError(boolean result, String from, int barCode, String msg) {
        // The live-info failure is matched case-sensitively and only hides the loading layout. The
        // two IM failures are matched ignoring case and both post RftStartTimeEvent(true), keeping
        // it in startTimeEvent.
        if (TextUtils.equals(RequestRTFLiveInfoLogic.class.getName(), from)) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else if (from.equalsIgnoreCase(GetRftImUserSignLogic.class.getName())) {
            startTimeEvent = new RftStartTimeEvent(true);
            EventBus.getDefault().post(startTimeEvent);
        } else if (from.equalsIgnoreCase(GetRftImAddrLogic.class.getName())) {
            startTimeEvent = new RftStartTimeEvent(true);
            EventBus.getDefault().post(startTimeEvent);
        }

    }

    @Override
    public void setPresenter(ProgramVodDetailWrapper.Presenter presenter) {

    }

    @Override
    public void initBundle(Bundle bundle) {
        // The presenter is created here, before initWidget and onLazyLoadResume, because
        // requestProgramInfo and addPlayCount call it without a null check.
        super.initBundle(bundle);
        presenter = new ProgramVodDetailPresenter(mContext, this);
        type = bundle.getInt("type");
        channelId = bundle.getString("channelId");
        programId = bundle.getString("programId");
        pid = bundle.getString("PID");
        snippetId = bundle.getString("snippetId");
        programCover = bundle.getString("programCover");
        programName = bundle.getString("programName");
        vodProgramBean = bundle.getParcelable("RTFFrom");
        channel = bundle.getParcelable("channel");
        shareUrl = bundle.getString("share_url");
        // Missing string and parcelable keys leave the matching fields null. A missing "type"
        // gives 0 and a missing "page_num" gives 1.
        pageNum = bundle.getInt("page_num", 1);
        dataList = bundle.getParcelableArrayList("KEY_DATA");
    }

    /**
     * Runs on every bindVodProgram call, so rebinding the same program sends another play-count
     * request for its id.
     */
    private void addPlayCount(String id) {
        VodIdParams vodIdParams = new VodIdParams();
        vodIdParams.setVodId(id);
        presenter.addPlayCount(vodIdParams);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        bindViews(rootView);
        // Both the player and its cover image are sized to a 16:9 ratio before any content is
        // loaded.
        ApngHelper.getInstance().resizeView(mContext, videoPlayer, 1, "16:9", 0.0f);
        ApngHelper.getInstance().resizeImageView(mContext, videoPlayer.getmCoverImage(), 1, "16:9", 0);
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Tapping the loading or error layout retries requestProgramInfo, which sends nothing
        // unless type is 0.
        emptyLayout.setOnClickListener(v -> requestProgramInfo());
        // A non-null channel means the page is embedded, so both back buttons are hidden and the
        // title keeps 10dp left and 40dp right padding. Otherwise the page's own back button
        // finishes the activity, and the player's back button is INVISIBLE, so it still takes
        // space and the title needs no left padding.
        if (channel != null) {
            backButton.setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getTitleTextView().setPadding(SizeUtils.dp2px(10.0f), 0, SizeUtils.dp2px(40.0f), 0);
        } else {
            backButton.setOnClickListener(this::onBackClick);
            videoPlayer.getBackButton().setVisibility(View.INVISIBLE);
            videoPlayer.getTitleTextView().setPadding(0, 0, SizeUtils.dp2px(40.0f), 0);
        }
        shareButton.setOnClickListener(this::onShareClick);
    }

    private void bindViews(View view) {
        videoPlayer = view.findViewById(R.id.video_view);
        backButton = view.findViewById(R.id.iv_back);
        shareButton = view.findViewById(R.id.iv_video_share);
        titleView = view.findViewById(R.id.tv_title);
        summaryView = view.findViewById(R.id.tv_summary);
        emptyLayout = view.findViewById(R.id.empty_view);
        commentEntry = view.findViewById(R.id.tv_comment);
        dividerLine = view.findViewById(R.id.line1);
        commentListLayout = view.findViewById(R.id.rl_comment_list);
        cancelButton = view.findViewById(R.id.iv_cancel);
        commentView = view.findViewById(R.id.tv_comment);
        cancelView = view.findViewById(R.id.iv_cancel);
        // Both listeners route to toggleCommentView, which picks the action by view id.
        commentView.setOnClickListener(this::onCommentClick);
        cancelView.setOnClickListener(this::onCancelClick);
    }

    private void onCommentClick(View view) {
        toggleCommentView(view);
    }

    private void onCancelClick(View view) {
        toggleCommentView(view);
    }

    private void onBackClick(View view){
        activity.finish();
    }

    /**
     * With a bound program, the URL goes through buildShareUrl and the title and summary come from
     * the bean. Otherwise programName and the stored shareUrl are used with no summary. Both paths
     * send type 22.
     */
    private void onShareClick(View view) {
        if (vodProgramBean != null) {
            ShareInfo shareInfo = new ShareInfo();
            String url = buildShareUrl(vodProgramBean.getShareUrl(), vodProgramBean.getId());
            shareInfo.setShareUrl(url);
            shareInfo.setShareTitle(vodProgramBean.getTitle());
            shareInfo.setShareSummary(vodProgramBean.getSummary());
            shareInfo.type = 22;
            shareInfo.id = vodProgramBean.getId();
            ShareHelper.getInstance().share(activity, shareInfo, false);
        } else {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareTitle(programName);
            shareInfo.setShareUrl(shareUrl);
            shareInfo.setShareTitle(programName);
            shareInfo.type = 22;
            shareInfo.id = programId;
            ShareHelper.getInstance().share(activity, shareInfo, false);
        }
    }

    public final void onFullscreenClick(View view) {
        videoPlayer.startWindowFullscreen(mContext, false, true);
    }

    /**
     * The tv_comment tap expands the comment list and hides the entry, and iv_cancel reverses it.
     * Any other id changes nothing.
     */
    private void toggleCommentView(View view) {
        int id = view.getId();
        if (id == R.id.tv_comment) {
            commentListLayout.setVisibility(View.VISIBLE);
            commentEntry.setVisibility(View.GONE);
        } else if (id == R.id.iv_cancel) {
            commentListLayout.setVisibility(View.GONE);
            commentEntry.setVisibility(View.VISIBLE);
        }
    }

    private void bindVodProgram(VodProgramBean vodProgram) {
        videoPlayer.loadCoverSimple(vodProgram.getCoverImg(), R.drawable.vc_default_image_16_9);
        videoPlayer.setShowPlayBtn(true);
        // setUpLazy only prepares the URL; playback begins when the start button is clicked,
        // either by the user or by the performClick below.
        videoPlayer.setUpLazy(vodProgram.getPlayUrl(), true, null, null,
                null);
        videoPlayer.setTitle(vodProgram.getTitle());
        summaryView.setText("简介：" + vodProgram.getSummary());
        // The program id becomes this fragment's tag and is copied to the player, so the tag
        // checks in onPause, onResume, onDestroy and onEvent compare against this id.
        setPlayTag(vodProgram.getId());
        videoPlayer.setPlayTag(getVideoPlayerTag());
        // The summary text is always set with its label, but the summary and divider are hidden
        // when the summary itself is empty.
        if (!TextUtils.isEmpty(vodProgram.getSummary())) {
            summaryView.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
        } else {
            summaryView.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
        }
        addPlayCount(vodProgram.getId());
        // On the first call this creates the comment fragment; later calls only update its content
        // to the new id.
        initCommentFragment(vodProgram.getId());
        // Autoplay is triggered only when isNotTVariant() returns true.
        if (AppFeatureConfig.isNotTVariant()) {
            videoPlayer.getStartButton().performClick();
        }
        shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing only when the tags match keeps a video started by another page alive.
        if (VideoPlayerManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            VideoPlayerManager.releaseAll();
        }
        EventBus.getDefault().post(new RtfFinishVodNettyEvent());
        EventBus.getDefault().unregister(this);
        PageInfoBean pageInfoBean = buildPageInfo();
        // enterTime is inherited and not set in this class. removeVisitNewsId pairs with
        // addVisitNewsId in onLazyLoadResume for the same programId.
        PageInfoHelper.reportDuration(pageInfoBean, 1.0, enterTime);
        AppStatisticUtils.getInstance().reportPageStay(enterTime, ContentParams.pageInfoParams(pageInfoBean));
        AppStatisticUtils.getInstance().removeVisitNewsId(pageInfoBean.getContentId());
    }

    private void initVideoListFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // The channel != null flag tells the list whether the page is embedded. The list also
        // receives the current bean and dataList so it can mark the selected item.
        videoListFragment = RftProgramVodListHorFragment.newInstance(programId, pid, snippetId, channel != null, type, pageNum, vodProgramBean, dataList);
        fragmentTransaction.add(R.id.fl_container, videoListFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, where
        // commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
        // The comment fragment gets the bound program's id, or an empty id until bindVodProgram
        // passes the real one.
        initCommentFragment(vodProgramBean != null ? vodProgramBean.getId() : "");
    }

    /**
     * Tracing onLazyLoadResume with a bound bean whose id is "5": bindVodProgram creates the
     * fragment with "5", then initVideoListFragment calls again with "5" and only updateContent
     * runs. Without a bean the fragment starts with "" and a later bind updates it.
     */
    public final void initCommentFragment(String comments) {
        if (commentFragment == null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            commentFragment = RftProgramCommentFragment.newInstance(comments);
            fragmentTransaction.add(R.id.fl_content, commentFragment);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            commentFragment.updateContent(comments);
        }
    }

    /**
     * In onLazyLoadResume this runs after bindVodProgram, so the cover from programCover and the
     * invisible start button are what remain. Each call installs a new callback, replacing the
     * previous one.
     */
    private void initVideoPlayer() {
        videoPlayer.setAudio(false);
        videoPlayer.loadCoverSimple(programCover, R.drawable.vc_default_image_16_9);
        videoPlayer.setShowPlayBtn(true);
        videoPlayer.getStartButton().setVisibility(View.INVISIBLE);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Fullscreen is left before releaseAll so the player is not released while still
                // in the fullscreen window.
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.onBackFullscreen();
                }
                VideoPlayerManager.releaseAll();
                setVideoListStatus(false);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                setVideoListStatus(true);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                setVideoListStatus(false);
            }

            @Override
            public void onComplete(String url, Object... objects) {
                super.onComplete(url, objects);
                setVideoListStatus(false);
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // The play start is reported only once per fragment
                if (!startReported) {
                    startReported = true;
                    HashMap<String, String> pageInfoParams = ContentParams.pageInfoParams(buildPageInfo());
                    // The page parameters for the start report also carry the prepared video URL.
                    pageInfoParams.put("video_url", url);
                    AppStatisticUtils.getInstance().reportVideoStart(pageInfoParams);
                }
                setVideoListStatus(true);
            }
        });
        // The fullscreen button opens the window fullscreen through onFullscreenClick.
        videoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setShowSmall(false);
        videoPlayer.setThumbPlay(true);
        videoPlayer.setPlayButtonPosition(1);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onBackPressed() {
        // A back press first exits window fullscreen and is consumed; only when no fullscreen is
        // active does the default handling run.
        if (VideoPlayerManager.backFromWindowFull(mContext)) {
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    private void setVideoListStatus(boolean isPlaying) {
        // The call does nothing until both the episode list and a bound program exist; the list is
        // updated by the bound program's id.
        if (videoListFragment != null && vodProgramBean != null) {
            videoListFragment.setVideoListStatus(vodProgramBean.getId(), isPlaying);
        }
    }

    // For type 1 the detail id is appended as a query parameter
    public final String buildShareUrl(String shareUrl, String detailId) {
        String url = shareUrl;
        // An empty or null URL is returned unchanged, so the share carries no URL.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (type == 1) {
            // With type 1 and id "7", "share/p" becomes "share/p?detailId=7" and "share/p?a=1"
            // becomes "share/p?a=1&detailId=7". With any other type the URL is returned unchanged.
            if (url.contains("?")) {
                url = url + "&detailId=" + detailId;
            } else {
                url = url + "?detailId=" + detailId;
            }
        }
        return url;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeVodProgramEvent event) {
        // Events for other programs are ignored; TextUtils.equals also treats two null ids as
        // equal.
        if (!TextUtils.equals(event.getProgramId(), programId)) {
            return;
        }

        if (event.getVodProgramBean() == null) {
            // A null bean hides the play thumbnail and clears the tag, so the next event with a
            // bean binds through the empty-tag branch below.
            videoPlayer.getIvPlayThumb().setVisibility(View.GONE);
            setPlayTag(null);
            return;
        }

        if (paused) {
            return;
        }

        // Nothing is bound yet, so the event's program is bound directly without comparing it with
        // the player.
        if (TextUtils.isEmpty(getVideoPlayerTag())) {
            vodProgramBean = event.getVodProgramBean();
            bindVodProgram(vodProgramBean);
            return;
        }

        // Update-only events patch share URL, title and summary on the current bean and leave
        // playback untouched. If no bean is held yet, the event's bean is adopted but not bound.
        if (event.isUpdateData()){
            if (vodProgramBean == null) {
                vodProgramBean = event.getVodProgramBean();
            }else {
                vodProgramBean.setShareUrl(event.getVodProgramBean().getShareUrl());
                vodProgramBean.setTitle(event.getVodProgramBean().getTitle());
                vodProgramBean.setSummary(event.getVodProgramBean().getSummary());
            }
            return;
        }

        // Another program was chosen: when isNotTVariant() is false, the current playback is
        // completed first, and then the new program is bound.
        if (TextUtils.isEmpty(videoPlayer.getPlayTag()) || !videoPlayer.getPlayTag().equals(event.getVodProgramBean().getId())) {
            if (!AppFeatureConfig.isNotTVariant()) {
                videoPlayer.onCompletion();
            }
            vodProgramBean = event.getVodProgramBean();
            bindVodProgram(vodProgramBean);
        } else {
            // The same program again: a selected item opened from the more-list resumes, a
            // selected item otherwise acts like a thumbnail tap, and an unselected one pauses.
            if (event.getVodProgramBean().isSelect()) {
                if (event.isMoreListClickSameProgram()) {
                    videoPlayer.onVideoResume();
                } else {
                    videoPlayer.onClick(videoPlayer.getIvPlayThumb());
                }
            } else {
                videoPlayer.onVideoPause();
            }
        }
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // Without a bound program the play button is hidden until an event or a program-info
        // result arrives.
        if (vodProgramBean != null) {
            bindVodProgram(vodProgramBean);
        } else {
            videoPlayer.setShowPlayBtn(false);
        }
        requestProgramInfo();
        initVideoListFragment();
        initVideoPlayer();
        PageInfoBean pageInfoBean = buildPageInfo();
        // The page-entry reports share the same PageInfoBean content used by onDestroy's stay and
        // duration reports.
        PageInfoHelper.reportEnd(pageInfoBean);
        AppStatisticUtils.getInstance().addVisitNewsId(pageInfoBean.getContentId());
        AppStatisticUtils.getInstance().reportPageEnter(mContext, this, ContentParams.pageInfoParams(pageInfoBean));
    }

    private void requestProgramInfo() {
        // Only type 0 sends this request, so handleRTFLiveInfo and its history record run only for
        // that type.
        if (type == 0) {
            RTFProgramInfoParams programInfoParams = new RTFProgramInfoParams();
            programInfoParams.setProgramId(programId);
            presenter.requestRTFProgramInfo(programInfoParams);
        }
    }

    private PageInfoBean buildPageInfo() {
        PageInfoBean pageInfoBean = new PageInfoBean();
        pageInfoBean.setContentId(programId);
        pageInfoBean.setUrl(shareUrl);
        pageInfoBean.setTitle(programName);
        // Publish time is empty until a program bean is bound; content type 26 matches the history
        // record in handleRTFLiveInfo.
        pageInfoBean.setPublishTime(vodProgramBean != null ? vodProgramBean.getCreatetime() : "");
        pageInfoBean.setContentType(26);
        pageInfoBean.setClickSource(ClickSourceHolder.clickSource);
        return pageInfoBean;
    }

    // Remembers whether this fragment's video was playing so it can resume later
    @Override
    public void onPause() {
        super.onPause();
        // Set before the playing check so events arriving during pause are dropped by onEvent.
        paused = true;
        VideoPlayerManager videoPlayerManager = VideoPlayerManager.instance();
        wasPlaying = videoPlayerManager.isPlaying();
        if (wasPlaying) {
            // The global player is paused only when it is playing this fragment's program.
            if (videoPlayerManager.getPlayTag().equals(getVideoPlayerTag())) {
                VideoPlayerManager.pauseVideo();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Resume requires that playback was running at pause time and that the manager still holds
        // this fragment's tag. When isNotTVariant() is false, the list is marked as not playing
        // instead of resuming.
        if (wasPlaying) {
            if (VideoPlayerManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
                if (AppFeatureConfig.isNotTVariant()) {
                    VideoPlayerManager.resume();
                } else {
                    setVideoListStatus(false);
                }
            }
        }
    }
}
