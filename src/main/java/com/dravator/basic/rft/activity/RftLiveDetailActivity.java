/*
 * Shows one radio or TV live channel: a player at the top, optional tabs for the programme
 * schedule, recordings and chat, and a bottom popup of channel activities. Startup runs initData2,
 * which reads the intent extras and calls initData. initData either builds the page from the
 * passed RTFLiveBean or waits for handleRTFLiveInfo to build it from the channel-info response,
 * and setupContent then wires the tabs and the player. The page talks to its tabs over EventBus: a
 * ChangeProgramEvent picks a programme and schedules playback 400 ms later, while
 * RftStartTimeEvent and RftChatRefreshEvent go out from here. The shared VideoPlayerManager counts
 * as this page's only while its play tag equals the class simple name, and that check governs
 * resume, pause, background audio and release.
 */
package com.dravator.basic.rft.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.common.widget.TypefaceTransitionPagerTitleView;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.widget.CustomTabPageIndicator;
import com.dravator.basic.core.widget.media.FloatPlayerView;
import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.dravator.basic.core.widget.media.MediaType;
import com.dravator.basic.core.widget.media.XYTVPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.rtf.GetRftImAddrLogic;
import com.dravator.basic.dao.logic.rtf.GetRftImUserSignLogic;
import com.dravator.basic.dao.model.events.ChangeProgramEvent;
import com.dravator.basic.dao.model.events.RftChatRefreshEvent;
import com.dravator.basic.dao.model.events.RftStartTimeEvent;
import com.dravator.basic.dao.model.events.RtfFinishVodNettyEvent;
import com.dravator.basic.dao.model.events.RtfUpdateActivityEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.rft.RTFLiveInfoParams;
import com.dravator.basic.dao.model.params.rft.RftActivityParams;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.rtf.EPGBean;
import com.dravator.basic.dao.model.response.rtf.ProgramListResult;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;
import com.dravator.basic.dao.model.response.rtf.RftActivityListResult;
import com.dravator.basic.dao.model.response.rtf.RftBaseActivityResult;
import com.dravator.basic.dao.presenter.rtf.ProgramVodDetailPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.AnalyticsInfoManager;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.wrapper.rtf.ProgramVodDetailWrapper;
import com.dravator.basic.rft.R;
import com.dravator.basic.rft.fragment.EPGFragment;
import com.dravator.basic.rft.fragment.RftVodListFragment;
import com.dravator.luck.picture.lib.tools.ScreenUtils;
import com.dravator.module_uar.bean.param.PageInfoBean;
import com.dravator.xinhuasdk.base.NetStatusMonitor;

import app.rft.adapter.ProgramPagerAdapter;
import app.adapter.ActivityAdapter;
import app.channel.ApngHelper;
import app.channel.HistoryRecorder;
import app.channel.PageInfoHelper;
import app.channel.PermissionHelper;
import app.channel.RouteNavigator;
import app.channel.ShareHelper;
import app.startup.LiveState;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.LivePlayHelper;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import app.player.ConnectivityUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

import app.player.VideoPlayerManager;

/**
 * 描述： 广播电台直播详情界面/电视直播/广播直播
 */
@Route(path = "/rft/RftLiveDetailActivity")
public class RftLiveDetailActivity extends BaseActivity implements ProgramVodDetailWrapper.View {

    /**
     * Player bound in bindViews and configured in setupVideoPlayer. It also serves as the handler
     * that posts and cancels playRunnable.
     */
    public XYTVPlayer videoPlayer;
    public ImageView backButton;
    public ImageView shareButton;
    public ImageView ivVideoShareBlack;
    public ImageView backButtonBlack;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public EmptyLayout emptyLayout;
    public RelativeLayout magicLayout;
    public TextView tvActivity;
    public TextView rftTitle;
    public TextView rftTitleBlack;
    public RelativeLayout titleBar;
    public RelativeLayout titleBarBlack;

    /**
     * Tab labels in display order, filled by initFragment and cleared by initData; the indicator
     * reads its count and titles from this list.
     */
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public ProgramPagerAdapter pagerAdapter;

    /**
     * Channel being shown: taken from the intent, or an empty bean when none was passed, and
     * replaced by a fresh bean on every channel-info response.
     */
    public RTFLiveBean liveBean;
    /**
     * Programme last chosen through ChangeProgramEvent. Until the first one arrives it is null, so
     * playRunnable does nothing and sharing uses only the channel's info.
     */
    public EPGBean epgBean;
    /**
     * Channel to load, taken from the intent and then overwritten by the bean's id whenever the
     * bean has one.
     */
    public String channelId;
    public String programId;
    /**
     * type 区分
     */
    public int liveType;
    /**
     * Whether the current programme is live; set by each ChangeProgramEvent and passed to the
     * player and to LivePlayHelper.
     */
    public boolean isLive = true;

    public LRecyclerView activityRecyclerView;
    public TextView cancelButton;
    public PopupWindow activityPopup;
    public ActivityAdapter activityAdapter;
    /**
     * 页面埋点
     */
    public PageInfoBean pageInfo;
    /**
     * Whether the shared player was playing at the last onPause; onResume resumes only when this
     * is set and the play tag is still this page's.
     */
    public boolean wasPlaying = false;
    public NetStatusMonitor netStatus;
    /**
     * Together with the next three fields, a snapshot taken in onPause for audio channels, from
     * which the delayed playAudioInBackground rebuilds the stream in a ListAudioPlayer.
     */
    public String videoPath;
    public String coverUrl;
    public String videoTitle;
    public int playPosition;
    public ProgramVodDetailWrapper.Presenter vodPresenter;
    /**
     * A single event object shared by postStartTimeEvent, the pager's page listener and
     * handleError, with its start-time flag set to true before each post. It stays null until
     * initData runs.
     */
    public RftStartTimeEvent startTimeEvent;
    /**
     * Set the first time the player reports onStartPrepared and never cleared here.
     */
    public boolean startPrepared;
    public String channelName;

    /**
     * Opens the activity popup, sized by how many items the adapter holds at that moment.
     */
    private void onActivityClick(View v) {
        if (v.getId() == R.id.tv_activity) {
            showActivityPopup(activityAdapter.getItemCount());
        }
    }

    /**
     * Reports the channel name as page enter (true) or leave (false); channels opened without a
     * name report nothing.
     */
    private void reportChannelStat(boolean isStart) {
        if (TextUtils.isEmpty(channelName))
            return;
        AnalyticsInfoManager.getInstance().reportPageOrMiniAppWhenReady(channelName, isStart);
    }

    /**
     * Appends a label for each tab that configuration enables, in the order schedule, recordings,
     * chat. The labels go to the pager adapter, which is created on first use and updated
     * afterwards. With all three tabs present, the offscreen limit of 3 keeps every tab alive.
     */
    private void initFragment() {
        //节目单
        if (AppFeatureConfig.isShowProgramList()) {
            tabTitles.add("节目单");
            fragments.add(EPGFragment.newInstance(liveBean.isOpenRecord(), liveBean.getId(), liveBean.getIsBroadcastImg()));
        }
        //精彩节目
        if (!SiteConfig.isHideVodList()) {
            tabTitles.add("精彩节目");
            fragments.add(RftVodListFragment.newInstance(liveBean.getId(), liveType));
        }
        //聊天室
        if (!AppThemeInstance.getInstance().isInOpenMarket(activity) && AppFeatureConfig.isShowChatRoom()) {
            tabTitles.add("聊天室");
            fragments.add(createChatFragment());
        }

        if (pagerAdapter == null) {
            pagerAdapter = new ProgramPagerAdapter(getSupportFragmentManager(), tabTitles, liveBean, liveType, programId, channelId);
        } else {
            pagerAdapter.update(tabTitles, liveBean, liveType, programId, channelId);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each tab change reposts the same start-time event built by postStartTimeEvent,
                // with its flag still true.
                EventBus.getDefault().post(startTimeEvent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        initMagicIndicator();
    }

    /**
     * Looks up every view from the given root, which initData2 passes as the base page's
     * floatView; it must run before anything else touches these fields.
     */
    private void bindViews(View view) {
        videoPlayer = view.findViewById(R.id.video_view);
        backButton = view.findViewById(R.id.iv_back);
        backButtonBlack = view.findViewById(R.id.iv_back_black);
        shareButton = view.findViewById(R.id.iv_video_share);
        ivVideoShareBlack = view.findViewById(R.id.iv_video_share_black);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.view_pager);
        emptyLayout = view.findViewById(R.id.empty_view);
        magicLayout = view.findViewById(R.id.rl_magic);
        tvActivity = view.findViewById(R.id.tv_activity);
        tvActivity = view.findViewById(R.id.tv_activity);
        tvActivity.setOnClickListener(this::onActivityClick);
        rftTitle = view.findViewById(R.id.rft_title);
        rftTitleBlack = view.findViewById(R.id.rft_title_black);
        titleBar = view.findViewById(R.id.rl_title_bar);
        titleBarBlack = view.findViewById(R.id.rl_title_bar_black);
    }

    @Override
    public void setPresenter(ProgramVodDetailWrapper.Presenter presenter) {

    }

    /**
     * Entry point from the base page: binds the views, creates the presenter once, then reads the
     * extras. RTFType defaults to 1 when absent, and 2 is treated as audio throughout the page,
     * starting with the listen-broadcast title here.
     */
    @Override
    public void initData2() {
        bindViews(floatView);
        if (vodPresenter == null) {
            vodPresenter = new ProgramVodDetailPresenter(context, this);
        }
        // Any floating window from ConnectivityUtils is dismissed, but only while connected.
        if (ConnectivityUtils.isConnected()) {
            ConnectivityUtils.dismissFloatWindow();
        }
        // When tabs are configured hidden, both the indicator row and the pager are removed,
        // though initFragment still fills them.
        magicLayout.setVisibility(SiteConfig.isHideRftTabs() ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(SiteConfig.isHideRftTabs() ? View.GONE : View.VISIBLE);

        channelId = getIntent().getStringExtra("channelId");
        liveType = getIntent().getIntExtra("RTFType", 1);
        programId = getIntent().getStringExtra("programId");
        liveBean = getIntent().getParcelableExtra("RTFLiveBean");
        channelName = getIntent().getStringExtra("channelName");
        if (liveType == 2) {
            rftTitle.setText(getString(R.string.listen_broadcast));
        }
        // initData must run after the extras are read, because it decides from liveBean and
        // channelId whether to build the page now or wait.
        initData();
        // With a light title bar the black-icon variant replaces the default bar, and
        // getStatusBarColor matches this with white.
        if (SiteConfig.isLightTitleBar()) {
            titleBar.setVisibility(View.GONE);
            titleBarBlack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trace: a bean with id "5" sets channelId to "5" and builds the page at once, and the info
     * request still goes out but its handler only refreshes the bean and cover. With no bean but
     * channelId "5", an empty bean is made and nothing is built yet; the info response then builds
     * the page because the old bean had no id.
     */
    private void initData() {
        // Clearing first keeps a repeated call from appending a second set of tab labels.
        tabTitles.clear();
        fragments.clear();
        if (liveBean == null) {
            liveBean = new RTFLiveBean();
        } else {
            if (!TextUtils.isEmpty(liveBean.getId()))
                channelId = liveBean.getId();
            // A bean without an id is built, as no bean is, by the info response for channelId.
            if (!TextUtils.isEmpty(liveBean.getId()) || TextUtils.isEmpty(channelId))
                setupContent();
        }

        if (!TextUtils.isEmpty(channelId)) {
            RTFLiveInfoParams params = new RTFLiveInfoParams();
            params.setChannelId(channelId);
            vodPresenter.requestRTFLiveInfo(params);
        }
        // The activity list request and the start-time event go out in every case, even while the
        // channel details are still loading.
        requestActivityList();
        postStartTimeEvent();
    }

    /**
     * Asks for the first page of up to 60 activities for the current bean's id, stamped with the
     * current time; the answer arrives in handleActivityResult. Each RtfUpdateActivityEvent runs
     * this again.
     */
    private void requestActivityList() {
        if (vodPresenter == null)
            return;
        // The popup and its views are rebuilt on every request unless the popup is showing. The
        // adapter is created once and kept, so previously loaded items stay until setItems
        // replaces them.
        if (activityPopup == null || !activityPopup.isShowing())
            initActivityPopup();
        RftActivityParams params = new RftActivityParams();
        params.setChannelId(liveBean.getId());
        params.setPageNum(1);
        params.setCurrentTimeMillis(System.currentTimeMillis());
        params.setPageSize(60);
        vodPresenter.requestActivityResult(params);
    }

    /**
     * Builds the shared event with false and then sets its start-time flag to true before posting,
     * so receivers see true from the first post on.
     */
    private void postStartTimeEvent() {
        startTimeEvent = new RftStartTimeEvent(false);
        startTimeEvent.setStartTime(true);
        EventBus.getDefault().post(startTimeEvent);
    }

    /**
     * Builds the bottom popup: a list wrapped in LRecyclerViewAdapter with pull-to-refresh and
     * load-more both turned off, so it shows only what the single request returned.
     */
    public final void initActivityPopup() {
        View recyclerView = LayoutInflater.from(context).inflate(R.layout.pop_activity_chart, null, false);
        activityRecyclerView = recyclerView.findViewById(R.id.irc_activity);
        cancelButton = recyclerView.findViewById(R.id.tv_chart_cancel);
        cancelButton.setOnClickListener(this::onPopupCancelClick);
        activityRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        if (activityAdapter == null) {
            activityAdapter = new ActivityAdapter(context);
        }
        activityAdapter.setActivityType(2);
        activityRecyclerView.setAdapter(new LRecyclerViewAdapter(activityAdapter));
        activityRecyclerView.setRefreshProgressStyle(23);
        activityRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        activityRecyclerView.setLoadingMoreProgressStyle(23);
        activityRecyclerView.setFooterViewHint(
                getString(R.string.list_footer_loading),
                getString(R.string.list_footer_end),
                getString(R.string.list_footer_network_error));
        activityRecyclerView.setLoadMoreEnabled(false);
        activityRecyclerView.setPullRefreshEnabled(false);
        // The last argument makes the popup focusable. Dismissing it by any route calls
        // restoreWindowAlpha, which undoes the dimming from showActivityPopup.
        activityPopup = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activityPopup.setOutsideTouchable(false);
        activityPopup.setTouchable(true);
        activityPopup.setAnimationStyle(R.style.dialog_style);
        activityPopup.setOnDismissListener(this::restoreWindowAlpha);
        activityAdapter.setItemClickListener(this::onActivityItemClick);
    }

    /**
     * The keep-screen-on flag is added when the base page asks for the layout and is never cleared
     * here.
     */
    @Override
    public int getLayoutId2() {
        //保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_rft_live_detail;
    }

    /**
     * A non-empty list replaces the adapter's items and shows the activity button. An empty or
     * missing list hides the button, and a null result leaves everything as it was.
     */
    @Override
    public void handleActivityResult(RftBaseActivityResult result) {
        if (result != null) {
            if (result.getList() != null && !result.getList().isEmpty()) {
                activityAdapter.setItems(true, result.getList());
                tvActivity.setVisibility(View.VISIBLE);
            } else {
                //无数据隐藏按钮
                tvActivity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the page once a usable bean exists: placeholder covers, loading state, title-bar
     * buttons, tabs, then the player with autoplay. It ends with reportPageStat(false), which
     * reports the channel rather than a programme.
     */
    public final void setupContent() {
        // The 16:9 placeholder cover goes on both the player and its cover image until
        // setupVideoPlayer loads the bean's cover.
        ApngHelper.getInstance().showCover(context, videoPlayer, 1, "16:9", 0);
        ApngHelper.getInstance().loadCover(context, videoPlayer.getmCoverImage(), 1, "16:9", 0);
        // The loading state stays until setupVideoPlayer hides the empty layout near its end.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        backButton.setOnClickListener(this::onBackClick);
        backButtonBlack.setOnClickListener(this::onBackBlackClick);
        shareButton.setOnClickListener(this::onShareClick);
        ivVideoShareBlack.setOnClickListener(this::onShareBlackClick);
        initFragment();
        setupVideoPlayer(true);
        reportPageStat(false);
    }

    public final void onBackClick(View v) {
        onBackPressed();
    }

    public final void onBackBlackClick(View v) {
        onBackPressed();
    }

    public final void onShareClick(View v) {
        share();
    }

    public final void onShareBlackClick(View v) {
        share();
    }

    /**
     * Shares the channel. When a programme with an id is selected, that id replaces the channel's
     * in the share info.
     */
    private void share() {
        if (liveBean != null) {
            ShareInfo info = ShareInfo.getShareInfo(liveBean);
            if (epgBean != null && !TextUtils.isEmpty(epgBean.getId())) {
                info.setId(epgBean.getId());
            }
            ShareHelper.getInstance().showShare(activity, info, false, true);
        }

    }

    /**
     * Drops a playRunnable posted by onEvent that has not run yet. It is called on pause, on
     * destroy and before each new post, so at most one is ever pending.
     */
    public final void cancelPendingPlay() {
        if (videoPlayer != null) {
            videoPlayer.removeCallbacks(playRunnable);
        }
    }

    /**
     * Runs 400 ms after a programme change. It rechecks that the page is alive and both beans are
     * set, because the delay leaves room for the page to finish, then lets LivePlayHelper choose
     * the stream from liveType, isLive and the two beans.
     */
    public final Runnable playRunnable = new Runnable() {
        @Override
        public void run() {
            if (videoPlayer != null && !isFinishing() && !isDestroyed() && liveBean != null && epgBean != null) {
                LivePlayHelper.INSTANCE.play(liveType, isLive, videoPlayer, liveBean, epgBean, true);
                videoPlayer.getTitleTextView().setText(liveBean.getChannelName());
            }
        }
    };

    /**
     * Replaces pageInfo on each call. With useEpg the programme fills it, with content type 27 for
     * audio or 26 otherwise; without it, the channel fills it with 23 or 22. If useEpg is set but
     * no programme is selected, an empty bean is stored and returned.
     */
    public final PageInfoBean buildPageInfo(boolean useEpg) {
        pageInfo = new PageInfoBean();
        if (useEpg) {
            if (epgBean != null) {
                pageInfo.setId(epgBean.getId());
                pageInfo.setTitle(epgBean.getTitle());
                pageInfo.setUrl(epgBean.getPlayBackUrl());
                pageInfo.setCreateTime(epgBean.getCreatetime());
                pageInfo.setContentType(liveType == 2 ? 27 : 26);
            }
        } else if (liveBean != null) {
            pageInfo.setId(liveBean.getId());
            pageInfo.setTitle(liveBean.getChannelName());
            pageInfo.setUrl(liveBean.getUrl());
            pageInfo.setCreateTime(liveBean.getCreatetime());
            pageInfo.setContentType(liveType == 2 ? 23 : 22);
        }
        return pageInfo;
    }

    /**
     * The flag only picks the source in buildPageInfo: false (from setupContent) reports the
     * channel and true (from onEvent) the chosen programme. The id is then added to the visited
     * set, from which onDestroy removes the last built id.
     */
    public final void reportPageStat(boolean isReport) {
        PageInfoBean bean = buildPageInfo(isReport);
        PageInfoHelper.reportEnd(bean);
        // 埋点数据统计埋点
        AppStatisticUtils.getInstance().addVisitNewsId(bean.getId());
    }

    /**
     * isGet must be read before liveBean is replaced: it is true only when the bean from initData
     * had no id, and only then is the page built here. The new bean carries only the fields copied
     * below, so any other fields of the intent's bean are dropped.
     */
    @Override
    public void handleRTFLiveInfo(RTFLiveInfoResult result) {
        boolean isGet = TextUtils.isEmpty(liveBean.getId());
        liveBean = new RTFLiveBean();
        liveBean.setUrl(result.getUrl());
        liveBean.setShareUrl(result.getShareUrl());
        liveBean.setId(result.getId());
        liveBean.setCoverImg(result.getCoverImg());
        liveBean.setChannelName(result.getChannelName());
        liveBean.setType(result.getType());
        liveBean.setRecordSwitch(result.getRecordSwitch());
        liveBean.setIsBroadcastImg(result.getIsBroadcastImg());
        // For audio channels the player switches to audio mode when the broadcast-image flag is 0
        // and then reloads the cover; other channels only reload the cover.
        if (videoPlayer != null) {
            if (liveType == 2) {
                videoPlayer.setAudio(liveBean.getIsBroadcastImg() == 0);
                videoPlayer.loadCover(liveBean.getCoverImg(), R.drawable.vc_default_image_16_9);
            } else videoPlayer.loadCoverSimple(liveBean.getCoverImg(), R.drawable.vc_default_image_16_9);
        }
        if (isGet)
            setupContent();
        // History is recorded under the channel id, with type 22 for liveType 1 and 23 for
        // anything else.
        HistoryRecorder.record(new NewsItemBean(channelId, liveType == 1 ? 22 : 23));
    }

    @Override
    public void handleVodProgramList(ProgramListResult result) {

    }

    /**
     * Only failures of the two IM logics matter here: either one reposts startTimeEvent with its
     * flag true, and every other failure is ignored. Logic names are matched against the class
     * names without regard to case.
     */
    @Override
    public void handleError(boolean useJson, String logicName, int code, String netId) {
        if (logicName.equalsIgnoreCase(GetRftImUserSignLogic.class.getName())) {
            startTimeEvent.setStartTime(true);
            EventBus.getDefault().post(startTimeEvent);
        } else if (logicName.equalsIgnoreCase(GetRftImAddrLogic.class.getName())) {
            startTimeEvent.setStartTime(true);
            EventBus.getDefault().post(startTimeEvent);
        }
    }

    @Override
    public void handleGetUserSig(NewsLiveUserSigBean result) {

    }

    /**
     * Turns each RtfFinishVodNettyEvent into an RftChatRefreshEvent carrying this page's channel
     * id, programme id and type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(RtfFinishVodNettyEvent event) {
        RftChatRefreshEvent refreshEvent = new RftChatRefreshEvent(channelId, programId, liveType);
        EventBus.getDefault().post(refreshEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateActivityEvent(RtfUpdateActivityEvent event) {
        //请求活动列表
        requestActivityList();
    }

    /**
     * Example: with two programme taps 200 ms apart, each tap reports and cancels the earlier
     * pending play, so only the second plays, 400 ms after it. The url chosen below only decides
     * whether to schedule anything; LivePlayHelper picks the actual stream from the beans.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeProgramEvent event) {
        if (event == null || event.getEpgBean() == null)
            return;
        epgBean = event.getEpgBean();
        isLive = event.isLive();
        //上报
        reportPageStat(true);

        // When the programme's shield flag is set, its own play url is checked; otherwise the
        // channel's url is checked.
        String playUrl = epgBean.isShield() ? epgBean.getPlayUrl() : liveBean.getUrl();
        // 取消尚未执行的播放
        cancelPendingPlay();
        if (!TextUtils.isEmpty(playUrl)) {
            videoPlayer.postDelayed(playRunnable, 400);
        }
    }

    /**
     * Bundles the channel id, programme id, type and bean as they are at the time of the call,
     * then resolves the fragment by route.
     */
    public final Fragment createChatFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("programId", programId);
        bundle.putInt("RTFType", liveType);
        bundle.putParcelable("rtfLiveBean", liveBean);
        return RouteNavigator.getFragmentForRoute("/rft/RftChatFragment", bundle);
    }

    @Override
    public String getStatusBarColor() {
        return SiteConfig.isLightTitleBar() ? "#ffffff" : "#000000";
    }

    /**
     * The player manager gets the press first, and the page closes only when the manager does not
     * consume it.
     */
    @Override
    public void onBackPressed() {
        if (VideoPlayerManager.handleBackPressed(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The network monitor is kept for playAudioInBackground, which hands off to background audio
     * only while the network is available.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netStatus = NetStatusMonitor.getInstance(getApplication());
    }

    /**
     * Resumes only playback that was running at the last pause and still belongs to this page.
     * Unless the player's state is 2, it resumes by clicking the start button, as a user would.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) activity).closeFloatWindow();
        if (wasPlaying && VideoPlayerManager.getInstance().getPlayTag().equals(getClassName())) {
            if (videoPlayer.getCurrentState() != 2) {
                videoPlayer.getStartButton().performClick();
            }
        }
        // pageInfo stays null until setupContent first reports, so a page still waiting for
        // channel info tracks nothing.
        if (pageInfo != null) {
            AppStatisticUtils.getInstance().trackPageResume(ContentParams.pageInfoParams(pageInfo));
        }
        reportChannelStat(true);
    }

    /**
     * Registers for events on each start, guarded against double registration. Unregistering waits
     * until onDestroy, so events still arrive while the page is stopped behind another.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * wasPlaying is captured before any pausing so that onResume knows what to restore. Audio
     * channels with any background option enabled hand off 600 ms later, to whichever page is on
     * top at that moment; every other case pauses all players.
     */
    @Override
    public void onPause() {
        super.onPause();
        // A programme change still waiting to play would take the shared player from the page
        // opened over this one (an on-demand recording).
        cancelPendingPlay();
        if (pageInfo != null) {
            AppStatisticUtils.getInstance().trackPageDuration(System.currentTimeMillis() - enterTime, ContentParams.pageInfoParams(pageInfo));
        }
        VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
        wasPlaying = videoPlayerManager.isPlaying();
        if (wasPlaying && videoPlayerManager.getPlayTag().equals(getClassName())) {
            if (liveType == 2 && (SiteConfig.allowsBackgroundAudio() || SiteConfig.supportsAudioNotification() || SiteConfig.keepsAudioInBackground())) {
                //音频时后台播放
                videoPath = videoPlayer.getPlayUrl();
                coverUrl = videoPlayer.getmCoverOriginUrl();
                playPosition = videoPlayer.getPlayPosition();
                videoTitle = videoPlayer.getPlayTitle();
                videoPlayer.postDelayed(() -> playAudioInBackground(), 600);
            } else {
                // 页面不可见，暂停播放（非音频）
                VideoPlayerManager.pauseAll();
            }
        }
        reportChannelStat(false);

    }

    /**
     * 音频后台播放
     */
    public final void playAudioInBackground() {
        // Nothing happens without network, or when the top page is not a BaseActivity. Otherwise
        // this page's player is paused, and a one-item live ListAudioPlayer (content type 5) is
        // built on the top page from the saved snapshot. It starts at the saved position, is
        // registered with the manager and is shown as a floating window.
        if (netStatus.isNetworkAvailable()) {
            if (videoPlayer != null) {
                videoPlayer.onVideoPause();
            }
            Activity activity = ActivityUtils.getTopActivity();
            if (activity instanceof BaseActivity) {
                String tag = VideoPlayerManager.getInstance().getPlayTag();
                // 只有播放器未设置或者与当前页面一致时才切换到后台播放
                if (TextUtils.isEmpty(tag) || tag.equals(getClassName())) {
                    ListAudioPlayer audioPlayer = new ListAudioPlayer(activity);
                    NewsItemBean newsItemBean = new NewsItemBean();
                    newsItemBean.setContentType(5);
                    NewsArticleBean content = new NewsArticleBean();
                    content.setTitle(videoTitle);
                    content.setMCoverImg_s(coverUrl);
                    content.setMoVideoPath(videoPath);
                    newsItemBean.setArticleBean(content);
                    List<NewsItemBean> list = new ArrayList<>();
                    list.add(newsItemBean);
                    audioPlayer.setLive(true);
                    audioPlayer.setUp(list, true, 0);
                    audioPlayer.setCurrentMedia(MediaType.audio, channelId);
                    audioPlayer.setPlayPosition(playPosition);
                    audioPlayer.getStartButton().performClick();
                    VideoPlayerManager.getInstance().setAudioPlayer(audioPlayer);
                    ((BaseActivity) activity).showFloatWindowDelay();
                }
            }
        }
    }

    /**
     * Configures the player for the current liveBean and sets it up lazily with the channel url;
     * with init set it also starts playing. The play tag set near the end is what onPause,
     * onResume and onDestroy compare against getClassName().
     */
    public final void setupVideoPlayer(boolean init) {
        if (liveType == 2) {
            if (SiteConfig.allowsBackgroundAudio() || SiteConfig.supportsAudioNotification() || SiteConfig.keepsAudioInBackground()) {
                videoPlayer.setNotify(true);
            }
            videoPlayer.setAudio(liveBean.getIsBroadcastImg() == 0);
            videoPlayer.hideFullscreenButton();
            videoPlayer.loadCover(liveBean.getCoverImg(), R.drawable.vc_default_image_16_9);
        } else videoPlayer.loadCoverSimple(liveBean.getCoverImg(), R.drawable.vc_default_image_16_9);
        videoPlayer.setSpeedViewVisible(false);
        videoPlayer.setLive(isLive);
        videoPlayer.setLiveBean(liveBean);
        videoPlayer.setThumbPlay(true);
        // The small-window button is offered only for liveType 1.
        videoPlayer.setShowSmall(liveType == 1);
        videoPlayer.resetLayout();
        videoPlayer.setPlayButtonPosition(1);
        videoPlayer.setUpLazy(liveBean.getUrl(), false, null, null, liveBean.getChannelName());
        videoPlayer.getBackButton().setVisibility(View.INVISIBLE);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.onCoverHidden();
        // When playback ends, fullscreen is left first and then the shared player is released.
        // Preparing fires an exposure event with the stream url, but only once pageInfo exists.
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.onBackFullscreen();
                }
                VideoPlayerManager.release();
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                if (pageInfo != null) {
                    HashMap<String, String> params = ContentParams.pageInfoParams(pageInfo);
                    params.put("video_url", url);
                    AppStatisticUtils.getInstance().trackExposure(params);
                }
                if (!startPrepared) {
                    startPrepared = true;
                }
            }
        });

        videoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);

        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setReleaseWhenLossAudio(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(true);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        videoPlayer.setPlayTag(getClassName());
        // When LiveState's stored title equals this channel id and the url is non-empty and not an
        // m3u8 stream, playback starts at the stored timestamp. All other cases start from the
        // default position.
        if (init) {
            LiveState instance = LiveState.INSTANCE;
            if (!TextUtils.isEmpty(instance.getLiveTitle()) && instance.getLiveTitle().equals(channelId)) {
                String url = liveBean.getUrl();
                if (!TextUtils.isEmpty(url) && !url.contains(".m3u8")) {
                    // 设置开始播放位置
                    videoPlayer.setSeekOnStart(instance.getTimestamp());
                }
            }
            videoPlayer.startPlayLogic();
        }
        videoPlayer.getmIvShowSmall().setOnClickListener(this::onSmallWindowClick);
    }

    public final void onFullscreenClick(View v) {
        videoPlayer.startWindowFullscreen(context, false, true);
    }

    /**
     * Without float permission nothing happens. Otherwise the shared player is released, and the
     * channel goes to a FloatPlayerView with the position the manager then reports, after which
     * the page finishes. Example: the window is 224×126 dp and flush with the right edge (x =
     * screen width − 224 dp); its top sits 226 dp above the screen bottom, so it ends 100 dp above
     * it.
     */
    public final void onSmallWindowClick(View v) {
        if (PermissionHelper.checkFloatPermission(videoPlayer.getContext())) {
            VideoPlayerManager.release();
            LiveState instance = LiveState.INSTANCE;
            instance.setLiveBean(liveBean);
            FloatPlayerView floatLayout = new FloatPlayerView(AppContextUtils.getAppContext());
            floatLayout.setData(liveBean.getUrl(), channelId, 1001, liveBean.getTitle(), videoPlayer.getGSYVideoManager().getCurrentPosition(), true);
            int width = ScreenUtils2.dp2px(224);
            int height = ScreenUtils2.dp2px(126);
            ConnectivityUtils.with(AppContextUtils.getAppContext())
                    .setView(floatLayout)
                    .setWidth(width).setHeight(height)
                    .setX(ScreenUtils2.getScreenWidth(AppContextUtils.getAppContext()) - width)
                    .setY(ScreenUtils2.getScreenHeight(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(226))
                    .setMoveType(2).setDesktopShow(false).build();
            ConnectivityUtils.getInstance().show();
            finish();
        }
    }

    /**
     * 显示活动列表
     *
     * @param size
     */
    public final void showActivityPopup(int size) {
        // Dims the window to half alpha and sizes the popup at half the screen height, or one
        // third for 1 to 3 items. Example: on a 1920 px screen, 2 items give 640 px, while 0 or 10
        // items give 960 px.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        int popupHeight = ScreenUtils.getScreenHeight(context) / 2;
        if (size <= 3 && size != 0) {
            popupHeight = ScreenUtils.getScreenHeight(context) / 3;
        }
        activityPopup.setHeight(popupHeight);
        activityPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public final void onPopupCancelClick(View v) {
        activityPopup.dismiss();
    }

    /**
     * Only RftActivityListResult items act: their url is opened and the popup closed, and any
     * other item is ignored.
     */
    public final void onActivityItemClick(int i, Object o, View itemView) {
        if (o instanceof RftActivityListResult) {
            RftActivityListResult data = (RftActivityListResult) o;
            String activityUrl = data.getActivityUrl();
            RouteNavigator.openUrl(context, activityUrl);
            activityPopup.dismiss();
        }
    }

    /**
     * Undoes the dimming, and runs on every dismissal of the popup.
     */
    public final void restoreWindowAlpha() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Builds the tab strip from tabTitles, tinted with the theme colour. Tapping a title switches
     * the pager, and ViewPagerHelper keeps the strip following swipes.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new CustomTabPageIndicator(context);
                indicator.setColors(AppThemeInstance.getInstance().getThemeColor());
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TypefaceTransitionPagerTitleView titleView = new TypefaceTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(RftLiveDetailActivity.this.context, R.color.theme_black));
                titleView.setSelectedColor(AppThemeInstance.getInstance().getThemeColor());
                // Text size is 16, or the tablet-compatible sp_16 dimension when that option is
                // on.
                titleView.setTextSize(AppFeatureConfig.isFontSizeCompatibleTablets() ? ScreenUtils2.getDimensionDp(context, R.dimen.sp_16) : 16);
                titleView.setPadding(ScreenUtils2.dp2px(30), 0, ScreenUtils2.dp2px(30), 0);
                titleView.setText(tabTitles.get(index));
                titleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Used as the shared player's play tag. Because it comes from getClass, a subclass would get
     * its own simple name.
     */
    public String getClassName() {
        return getClass().getSimpleName();
    }

    /**
     * The pending play is cancelled before anything is torn down. The shared player is released
     * only while it still carries this page's tag, so a player that another page has taken over
     * keeps playing. The final report uses the last pageInfo built, whether for the channel or a
     * programme.
     */
    @Override
    public void onDestroy() {
        cancelPendingPlay();
        super.onDestroy();
        // Its own presenter, kept beside the base page's, stops answering too.
        if (vodPresenter != null) {
            vodPresenter.destroy();
        }
        if (VideoPlayerManager.getInstance().getPlayTag().equals(getClassName()))
            VideoPlayerManager.release();
        EventBus.getDefault().unregister(this);
        if (pageInfo != null) {
            PageInfoHelper.reportDuration(pageInfo, 1.0, enterTime);
            AppStatisticUtils.getInstance().removeVisitNewsId(pageInfo.getId());
        }
    }
}
