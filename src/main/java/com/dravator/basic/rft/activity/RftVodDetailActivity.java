/*
 * Shows one radio or TV programme's on-demand detail screen: a player, title and summary, a date
 * calendar, an activity popup and a tab pager of programme lists plus an optional chat tab.
 * initData2 reads the intent extras, binds the views, creates the presenter and starts the
 * programme-info, activity-list and play-count requests. The handle* callbacks apply the
 * presenter's results. EventBus carries the rest: ChangeVodProgramEvent switches the playing
 * programme, RtfUpdateActivityEvent reloads activities, and start-time, date-filter and finish
 * events go out to other subscribers. playTag links this screen's player to the shared
 * VideoPlayerManager, so pausing, resuming and releasing only touch playback this screen started.
 */
package com.dravator.basic.rft.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.common.widget.TypefaceTransitionPagerTitleView;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.utils.videoplayback.VideoPlaybackProgressManager;
import com.dravator.basic.core.widget.CustomTabPageIndicator;
import com.dravator.basic.core.widget.media.FloatPlayerView;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.rtf.GetRftImAddrLogic;
import com.dravator.basic.dao.logic.rtf.GetRftImUserSignLogic;
import com.dravator.basic.dao.logic.rtf.RequestRTFLiveInfoLogic;
import com.dravator.basic.dao.model.events.ChangeVodProgramEvent;
import com.dravator.basic.dao.model.events.FilterProgramByDateEvent;
import com.dravator.basic.dao.model.events.RftStartTimeEvent;
import com.dravator.basic.dao.model.events.RtfFinishVodNettyEvent;
import com.dravator.basic.dao.model.events.RtfUpdateActivityEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.rft.RTFProgramInfoParams;
import com.dravator.basic.dao.model.params.rft.RftActivityParams;
import com.dravator.basic.dao.model.params.rft.VodIdParams;
import com.dravator.basic.dao.model.response.live.NewsLiveUserSigBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.RadioTelevisionBean;
import com.dravator.basic.dao.model.response.rtf.ProgramListResult;
import com.dravator.basic.dao.model.response.rtf.RTFLiveInfoResult;
import com.dravator.basic.dao.model.response.rtf.RftActivityListResult;
import com.dravator.basic.dao.model.response.rtf.RftBaseActivityResult;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.presenter.rtf.ProgramVodDetailPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.rtf.ProgramVodDetailWrapper;
import com.dravator.basic.rft.R;
import com.dravator.basic.rft.fragment.RftProgramVodListFragment;
import com.dravator.luck.picture.lib.tools.ScreenUtils;
import com.dravator.module_uar.bean.param.PageInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapter.ActivityAdapter;
import app.adapter.FragmentTitlePagerAdapter;
import floatwindow.FloatWindowManager;
import app.channel.ApngHelper;
import app.channel.HistoryRecorder;
import app.channel.PageInfoHelper;
import app.channel.PermissionHelper;
import app.channel.RouteNavigator;
import app.channel.ShareHelper;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import app.startup.LiveState;
import app.player.VideoPlayerManager;
import app.config.ClickSourceHolder;

/**
 * ARouter opens this screen by this path. The intent extras it reads are taken in initData2.
 */
@Route(path = "/rft/RftVodDetailActivity")
public class RftVodDetailActivity extends BaseActivity implements ProgramVodDetailWrapper.View {

    public ImageView backImage;
    public ImageView shareImage;
    public TextView titleView;
    public TextView summaryView;
    public String programId;
    public String programCover;
    public String programName;
    public RadioTelevisionBean radioTelevisionBean;
    public ViewPager viewPager;
    public EmptyLayout emptyLayout;
    public String channelId;
    /**
     * The shown code branches on 2 and on 1, and RTFType defaults to 1 when absent.
     */
    public int rftType;
    /**
     * This is the programme being played. It stays null until the RTFFrom extra supplies it,
     * handleRTFLiveInfo creates one, or a ChangeVodProgramEvent replaces it.
     */
    public VodProgramBean vodProgram;
    public String shareUrl;

    //活动
    public TextView activityView;
    public View dividerLine;

    public FragmentTitlePagerAdapter pagerAdapter;
    public ActivityAdapter activityAdapter;
    public LRecyclerView activityRecycler;
    public TextView popupCancelView;
    public PopupWindow activityPopup;

    //日历
    public MaterialCalendarView calendarView;
    public LinearLayout calendarContainer;

    /**
     * This is the programme id concatenated with its play URL, set in bindProgram. onPause,
     * onResume and onDestroy compare it with VideoPlayerManager's tag.
     */
    public String playTag;

    /**
     * Holds the last posted start-time event so onPageSelected can post it again whenever the
     * pager changes page.
     */
    public RftStartTimeEvent startTimeEvent;

    //视频
    public XYVideoPlayer videoPlayer;

    public List<String> titles = new ArrayList<>();

    public List<Fragment> fragments = new ArrayList<>();

    public MagicIndicator magicIndicator;

    public boolean videoStarted;

    public ProgramVodDetailWrapper.Presenter presenter;

    /**
     * Records in onPause whether playback was running, so onResume only resumes what onPause
     * paused.
     */
    public boolean wasPlaying = false;
    public RelativeLayout magicLayout;
    public View selectTimeView;
    /**
     * Forwards player events to the list fragment. It is assigned only after initVideo has
     * installed the player callback, so that callback null-checks it before each forward.
     */
    private VideoAllCallBack listStatusCallBack;


    /**
     * Each list fragment gets programId plus the programme id, falling back to the PID extra while
     * vodProgram is null. The trailing 1 or 2 tells the two list kinds apart. A list fragment
     * always sits at index 0, which updateVideoListStatus relies on.
     */
    private void initFragment() {
        if (AppFeatureConfig.isContainerWholeProgram()) {
            titles.add("完整节目");
            fragments.add(RftProgramVodListFragment.newInstance(programId,
                    vodProgram == null ? getIntent().getStringExtra("PID") : vodProgram.getId(), rftType, 1));
            titles.add("精彩节目");
            fragments.add(RftProgramVodListFragment.newInstance(programId,
                    vodProgram == null ? getIntent().getStringExtra("PID") : vodProgram.getId(), rftType, 2));
        } else {
            titles.add("精彩节目");
            fragments.add(RftProgramVodListFragment.newInstance(programId,
                    vodProgram == null ? getIntent().getStringExtra("PID") : vodProgram.getId(), rftType));
        }
        // The chat tab is appended only when the app is not in open-market mode and site config
        // does not hide programme tabs.
        if (!AppThemeInstance.getInstance().isInOpenMarket(activity) && !SiteConfig.hideProgramTabs()) {
            titles.add("聊天室");
            fragments.add(createChatFragment());
        }

        // The adapter is created once and then reused for the fragments list built above.
        if (pagerAdapter == null) {
            pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments);
        }
        viewPager.setAdapter(pagerAdapter);
        //设置ViewPager切换监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (startTimeEvent != null) {
                    EventBus.getDefault().post(startTimeEvent);
                }
            }
        });
        // initTabs reads titles for its count and labels, so it must run after the lists are
        // filled.
        initTabs();
    }


    /**
     * Runs from initData2 and again from handleRTFLiveInfo. Each run reloads the cover from the
     * intent's programCover, installs a new player callback and hides the loading state.
     */
    private void initVideo() {
        // With rftType 2 the player gets setAudio(true) and the full loadCover. Every other type
        // gets setAudio(false) and loadCoverSimple.
        if (rftType == 2) {
            videoPlayer.setAudio(true);
            videoPlayer.loadCover(programCover, R.drawable.vc_default_image_16_9);
        } else {
            videoPlayer.setAudio(false);
            videoPlayer.loadCoverSimple(programCover, R.drawable.vc_default_image_16_9);
        }

        videoPlayer.setShowPlayBtn(true);
        // The start and back buttons are hidden. bindProgram starts playback by clicking the start
        // button itself, and onEvent clicks it to resume.
        videoPlayer.getStartButton().setVisibility(View.INVISIBLE);
        videoPlayer.getBackButton().setVisibility(View.INVISIBLE);
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.setTitle(programName);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.onBackFullscreen();
                }
                VideoPlayerManager.releaseAllVideos();
                if (listStatusCallBack != null) {
                    listStatusCallBack.onAutoComplete(url, objects);
                }
            }

            @Override
            public void onComplete(String url, Object... objects) {
                super.onComplete(url, objects);
                // Progress is kept per programme id. Position 45000 of duration 120000 saves
                // 45000, which bindProgram later passes to setSeekOnStart. Position 120000 of
                // 120000 removes the entry, so the next bind starts from whatever loadProgress
                // returns for a missing id.
                if (vodProgram != null) {
                    long currentPosition = videoPlayer.getGSYVideoManager().getCurrentPosition();
                    if (currentPosition == videoPlayer.getGSYVideoManager().getDuration()) {
                        VideoPlaybackProgressManager.getInstance().removeProgress(vodProgram.getId());
                    } else {
                        VideoPlaybackProgressManager.getInstance().saveProgress(vodProgram.getId(), currentPosition);
                    }
                }
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // The exposure event uses the current page info plus the URL being prepared.
                HashMap<String, String> pageParams = ContentParams.pageInfoParams(buildPageInfo());
                pageParams.put("video_url", url);
                AppStatisticUtils.getInstance().trackExposure(pageParams);
                if (!videoStarted) {
                    videoStarted = true;
                }
                if (listStatusCallBack != null) {
                    listStatusCallBack.onStartPrepared(url, objects);
                }
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                if (listStatusCallBack != null) {
                    listStatusCallBack.onClickStop(url, objects);
                }
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                if (listStatusCallBack != null) {
                    listStatusCallBack.onClickResume(url, objects);
                }
            }
        });
        // The fullscreen button is rerouted to startWindowFullscreen with the flags false and
        // true, instead of the player's default handler.
        videoPlayer.getFullscreenButton().setOnClickListener(this::onFullscreenClick);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(true);
        //视频预览
        videoPlayer.setThumbPlay(true);
        videoPlayer.setPlayButtonPosition(1);

        // Hides the empty layout, ending the NETWORK_LOADING state that initData2 set.
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        shareImage.setVisibility(View.VISIBLE);
    }

    private void onFullscreenClick(View view) {
        videoPlayer.startWindowFullscreen(context, false, true);
    }

    /**
     * Must run before any other setup in initData2, because each later step dereferences these
     * fields.
     */
    private void bindViews(View view) {
        videoPlayer = view.findViewById(R.id.video_view);
        backImage = view.findViewById(R.id.iv_back);
        shareImage = view.findViewById(R.id.iv_video_share);
        titleView = view.findViewById(R.id.tv_title);
        summaryView = view.findViewById(R.id.tv_summary);
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.view_pager);
        emptyLayout = view.findViewById(R.id.empty_view);
        activityView = view.findViewById(R.id.tv_activity);
        dividerLine = view.findViewById(R.id.line1);
        calendarView = view.findViewById(R.id.calendarView);
        calendarContainer = view.findViewById(R.id.llCalendarContainer);
        selectTimeView = view.findViewById(R.id.iv_select_time);
        magicLayout = view.findViewById(R.id.rl_magic);
        // These three views share one handler, which branches on the view id.
        activityView.setOnClickListener(this::onViewClick);
        selectTimeView.setOnClickListener(this::onViewClick);
        calendarContainer.setOnClickListener(this::onViewClick);
    }

    private void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_activity) {
            // The popup height depends on the adapter's current item count. The adapter exists
            // here because requestActivityList builds the popup before its request is sent.
            showActivityPopup(activityAdapter.getItemCount());
        } else if (id == R.id.iv_select_time) {
            // Tapping the time icon shows the calendar overlay. Tapping the overlay's container,
            // or pressing back, hides it again.
            calendarContainer.setVisibility(View.VISIBLE);
        } else if (id == R.id.llCalendarContainer) {
            calendarContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Built fresh on every call from the current fields, so each report reflects vodProgram at
     * that moment. The publish time is empty while no programme is bound.
     */
    private PageInfoBean buildPageInfo() {
        PageInfoBean pageInfoBean = new PageInfoBean();
        pageInfoBean.setContentId(programId);
        pageInfoBean.setContentUrl(shareUrl);
        pageInfoBean.setContentTitle(programName);
        pageInfoBean.setPublishTime(vodProgram != null ? vodProgram.getCreatetime() : "");
        // The content type is 27 when rftType is 2 and 26 otherwise, the same mapping
        // handleRTFLiveInfo uses for history.
        pageInfoBean.setContentType(rftType == 2 ? 27 : 26);
        pageInfoBean.setClickSource(ClickSourceHolder.clickSource);
        return pageInfoBean;
    }

    //region activity
    private void requestActivityList() {
        // The presenter is created early in initData2, so this guard only matters for calls that
        // arrive before that.
        if (presenter == null)
            return;
        // The popup is inflated again on every request, including each update event, unless it is
        // showing. The adapter is kept, so its items carry over into the new popup.
        if (activityPopup == null || !activityPopup.isShowing()) {
            initActivityPopup();
        }
        RftActivityParams rftActivityParams = new RftActivityParams();
        rftActivityParams.setChannelId(channelId);
        // Only page 1 with 60 entries is asked for, and load-more is disabled in the popup, so at
        // most that one page is listed.
        rftActivityParams.setPageNum(1);
        rftActivityParams.setCurrentTimeMillis(System.currentTimeMillis());
        rftActivityParams.setPageSize(60);
        presenter.requestActivityResult(rftActivityParams);
    }

    /**
     * Inflates a new popup view but reuses the existing adapter. The adapter's type and click
     * listener are set again on each inflation.
     */
    private void initActivityPopup() {
        View popupWindowView = LayoutInflater.from(context).inflate(R.layout.pop_activity_chart, null, false);
        activityRecycler = popupWindowView.findViewById(R.id.irc_activity);
        popupCancelView = popupWindowView.findViewById(R.id.tv_chart_cancel);
        popupCancelView.setOnClickListener(this::onActivityCancel);
        activityRecycler.setLayoutManager(new LinearLayoutManager(context));
        if (activityAdapter == null) {
            activityAdapter = new ActivityAdapter(context);
        }
        activityAdapter.setActivityType(2);
        // LRecyclerView takes its own wrapper adapter around ActivityAdapter rather than the
        // adapter itself.
        activityRecycler.setAdapter(new LRecyclerViewAdapter(activityAdapter));
        activityRecycler.setRefreshProgressStyle(23);
        activityRecycler.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        activityRecycler.setLoadingMoreProgressStyle(23);
        activityRecycler.setFooterViewHint(getString(R.string.list_footer_loading), getString(R.string.list_footer_end),
                getString(R.string.list_footer_network_error));
        // Pull-to-refresh and load-more are both off, so the list only changes through
        // handleActivityResult.
        activityRecycler.setLoadMoreEnabled(false);
        activityRecycler.setPullRefreshEnabled(false);
        // The final true makes the popup focusable.
        activityPopup = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        activityPopup.setOutsideTouchable(false);
        activityPopup.setTouchable(true);
        activityPopup.setAnimationStyle(R.style.dialog_style);
        // Dismissing the popup, by cancel or by an item click, restores the window alpha that
        // showActivityPopup dimmed.
        activityPopup.setOnDismissListener(this::onPopupDismiss);
        activityAdapter.setItemClickListener(this::onActivityItemClick);
    }

    /**
     * Dims the activity window to alpha 0.5 while the popup is showing; onPopupDismiss sets it
     * back to 1.
     */
    private void showActivityPopup(int count) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
        // Uses half the screen height, or a third when there are 1 to 3 items. On a 1920 px
        // screen, 2 items give 640 and 0 or 5 items give 960, using integer division.
        int height = ScreenUtils.getScreenHeight(context) / 2;
        if (count <= 3 && count != 0) {
            height = ScreenUtils.getScreenHeight(context) / 3;
        }
        activityPopup.setHeight(height);
        // The popup is anchored to the bottom of the decor view with no offset.
        activityPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public final void onActivityCancel(View view) {
        activityPopup.dismiss();
    }

    public final void onPopupDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }

    public final void onActivityItemClick(int position, Object entity, View view) {
        // Only RftActivityListResult entries open their activity URL. Any other entry is ignored
        // and the popup stays open.
        if (entity instanceof RftActivityListResult) {
            String activityUrl = ((RftActivityListResult) entity).getActivityUrl();
            RouteNavigator.openUrl(RftVodDetailActivity.this.context, activityUrl);
            activityPopup.dismiss();
        }

    }
    //end region

    private void postStartTimeEvent() {
        // The event kept in startTimeEvent, and posted here, is the one built with true.
        // onPageSelected posts that same instance again later.
        startTimeEvent = new RftStartTimeEvent(false);
        startTimeEvent = new RftStartTimeEvent(true);
        EventBus.getDefault().post(startTimeEvent);
    }

    private void initTabs() {
        // The navigator's count and labels come from titles. Clicking a label moves the pager to
        // that index.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomTabPageIndicator indicator = new CustomTabPageIndicator(context);
                // Both the indicator colour and the selected label colour come from the app theme.
                // Unselected labels use theme_black.
                indicator.setColors(AppThemeInstance.getInstance().getThemeColor());
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                TypefaceTransitionPagerTitleView colorTransitionPagerTitleView = new TypefaceTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(RftVodDetailActivity.this.context, R.color.theme_black));
                colorTransitionPagerTitleView.setSelectedColor(AppThemeInstance.getInstance().getThemeColor());
                colorTransitionPagerTitleView.setTextSize(16f);
                // There are 30 dp of horizontal padding on each side of every label.
                colorTransitionPagerTitleView.setPadding(ScreenUtils2.dp2px(30f), 0, ScreenUtils2.dp2px(30f), 0);
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * The chat fragment is looked up by route path and receives the channelId, programId and
     * RTFType keys from this screen's extras.
     */
    private Fragment createChatFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("programId", programId);
        bundle.putInt("RTFType", rftType);
        return RouteNavigator.getFragmentForRoute("/rft/RftChatFragment", bundle);
    }

    /**
     * The order matters. Views are bound first, then the presenter and extras are set up, because
     * bindProgram, the requests and the fragments read them. initVideo runs after bindProgram and
     * initFragment, and the activity request runs last.
     */
    @Override
    public void initData2() {
        bindViews(floatView);

        presenter = new ProgramVodDetailPresenter(context, this);

        channelId = getIntent().getStringExtra("channelId");
        programId = getIntent().getStringExtra("programId");
        programCover = getIntent().getStringExtra("programCover");
        programName = getIntent().getStringExtra("programName");
        rftType = getIntent().getIntExtra("RTFType", 1);
        // The RTFFrom extra may be absent, in which case vodProgram stays null until
        // handleRTFLiveInfo builds one.
        vodProgram = getIntent().getParcelableExtra("RTFFrom");
        shareUrl = getIntent().getStringExtra("share_url");
        //电台电视台
        radioTelevisionBean = new RadioTelevisionBean();
        radioTelevisionBean.setChannelId(channelId);
        radioTelevisionBean.setProgramId(programId);
        radioTelevisionBean.setCoverImg(programCover);
        radioTelevisionBean.setLiveProgramName(programName);
        radioTelevisionBean.setType(rftType);
        radioTelevisionBean.setShareUrl(shareUrl);

        // The tab bar is hidden by the same site flag that suppresses the chat tab.
        magicLayout.setVisibility(SiteConfig.hideProgramTabs() ? View.GONE : View.VISIBLE);


        // The player view and its cover image are both sized to 16:9.
        ApngHelper.getInstance().resizeView(context, videoPlayer, 1, "16:9", 0);
        ApngHelper.getInstance().resizeImage(context, videoPlayer.getmCoverImage(), 1, "16:9", 0);
        // Loading stays visible until handleRTFLiveInfo, handleVodProgramList or a programme-info
        // error hides it. Tapping the layout retries the programme-info request.
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this::onRetryClick);

        backImage.setOnClickListener(this::onBackClick);
        shareImage.setOnClickListener(this::onShareClick);

        // The calendar cannot go past the last day of the current month.
        calendarView.state()
                .edit()
                .setMaximumDate(getLastDayOfMonth())
                .commit();
        calendarView.setWeekDayLabels(new String[]{"日", "一", "二", "三", "四", "五", "六"});
        calendarView.setSelectionColor(ContextCompat.getColor(this, R.color.color_theme_red));
        calendarView.setOnDateChangedListener(this::onDateSelected);


        // Without a programme from the intent, the play button is hidden here and nothing is set
        // up to play.
        if (vodProgram != null) {
            bindProgram(vodProgram);
        } else {
            videoPlayer.setShowPlayBtn(false);
        }


        requestProgramInfo();

        initFragment();

        initVideo();
        // The small-window button is shown only when rftType is 1.
        videoPlayer.setShowSmall(rftType == 1);
        // Only start-prepared, click-stop, click-resume and auto-complete reach
        // updateVideoListStatus. Stop passes false and the other three pass true. All other
        // callbacks do nothing.
        listStatusCallBack = new VideoAllCallBack() {
            @Override
            public void onPlayError(String url, Object... objects) {
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                updateVideoListStatus(true);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                updateVideoListStatus(false);
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                updateVideoListStatus(true);
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {
            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                updateVideoListStatus(true);
            }

            @Override
            public void onComplete(String url, Object... objects) {
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {
            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {
            }
        };

        // Page-entry reporting records the content id as visited, which onDestroy removes again.
        PageInfoBean pageInfoBean = buildPageInfo();
        PageInfoHelper.reportEnd(pageInfoBean);
        AppStatisticUtils.getInstance().addVisitNewsId(pageInfoBean.getContentId());
        AppStatisticUtils.getInstance().trackPageEvent(this, this, ContentParams.pageInfoParams(pageInfoBean));
        // Builds the activity popup and requests the activity list. The entry view's visibility is
        // set from the result in handleActivityResult.
        requestActivityList();
    }

    private void onRetryClick(View view) {
        requestProgramInfo();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The bound programme's fields are preferred; without one the share uses the intent extras.
     * The type is 22 when rftType is 1 and 23 otherwise.
     */
    private void onShareClick(View view) {
        ShareInfo info = new ShareInfo();
        if (vodProgram != null) {
            info.setShareUrl(vodProgram.getShareUrl());
            info.setShareTitle(vodProgram.getTitle());
            info.setShareSummary(vodProgram.getSummary());
            info.setSharePic(vodProgram.getCoverImg());
            if (rftType == 1) {
                info.type = 22;
            } else {
                info.type = 23;
            }
            info.id = vodProgram.getId();
        } else {
            info.setShareTitle(programName);
            info.setShareUrl(shareUrl);
            info.setShareTitle(programName);
            info.setSharePic(programCover);
            if (rftType == 1) {
                info.type = 22;
            } else {
                info.type = 23;
            }
            info.id = programId;
        }
        ShareHelper.getInstance().showShareDialogDefault(activity, info, false);
    }

    @Override
    public void setPresenter(ProgramVodDetailWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Restores any saved position, sets up the play URL lazily, and fills in the title, summary
     * and play tag. It then counts a play and clicks the start button to begin playback.
     */
    public final void bindProgram(VodProgramBean programBean) {
        long lastPosition = VideoPlaybackProgressManager.getInstance().loadProgress(programBean.getId());
        videoPlayer.setSeekOnStart(lastPosition);
        videoPlayer.loadCoverSimple(programBean.getCoverImg(), R.drawable.vc_default_image_16_9);


        // The cover loads once with loadCoverSimple above, then again with loadCover when rftType
        // is 2.
        if (rftType == 2) {
            videoPlayer.loadCover(programBean.getCoverImg(), R.drawable.vc_default_image_16_9);

        } else {
            videoPlayer.loadCoverSimple(programBean.getCoverImg(), R.drawable.vc_default_image_16_9);

        }


        videoPlayer.setShowPlayBtn(true);
        videoPlayer.setUpLazy(programBean.getPlayUrl(), true, null, null, null);
        titleView.setText(programBean.getTitle());
        summaryView.setText(programBean.getSummary());
        // For id "a1" and URL "b.m3u8" the tag is "a1b.m3u8". onEvent rebuilds the same string to
        // tell whether a requested programme is already loaded.
        setPlayTag(programBean.getId() + programBean.getPlayUrl());
        videoPlayer.setPlayTag(getPlayTag());
        // Works only when float permission is granted; otherwise the click does nothing here. The
        // player is paused, the beans go to LiveState, and a float player continues from the
        // current position. The screen then finishes.
        videoPlayer.getmIvShowSmall().setOnClickListener(view -> {
            if (PermissionHelper.checkFloatPermission(videoPlayer.getContext())) {
                videoPlayer.getGSYVideoManager().pause();
                LiveState liveState = LiveState.INSTANCE;
                liveState.setRadioBean(radioTelevisionBean);
                liveState.setVodBean(programBean);
                FloatPlayerView floatPlayerView = new FloatPlayerView(AppContextUtils.getAppContext());
                floatPlayerView.play(programBean.getPlayUrl(), channelId, 1002, programBean.getTitle(), videoPlayer.getGSYVideoManager().getCurrentPosition(), false);
                FloatWindowManager.with(AppContextUtils.getAppContext())
                        .setView(floatPlayerView)
                        .setWidth(ScreenUtils2.dp2px(224f))
                        .setHeight(ScreenUtils2.dp2px(126f))
                        .setX(ScreenUtils2.getScreenWidth(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(224f))
                        .setY(ScreenUtils2.getScreenHeight(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(226f))
                        .setMoveType(2)
                        .setDesktopShow(false)
                        .build();
                FloatWindowManager.get().show();
                finish();
            }
        });

        // The title is only ever made visible here and is never hidden, while the summary toggles
        // both ways.
        if (!TextUtils.isEmpty(programBean.getTitle()))
            titleView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(programBean.getSummary()))
            summaryView.setVisibility(View.VISIBLE);
        else
            summaryView.setVisibility(View.GONE);

        // The divider disappears only when both the title and the summary are empty.
        if (TextUtils.isEmpty(programBean.getTitle()) && TextUtils.isEmpty(programBean.getSummary()))
            dividerLine.setVisibility(View.GONE);
        else
            dividerLine.setVisibility(View.VISIBLE);
        addPlayCount(programBean.getId());
        // Clicking the start button here is what begins playback, since the button itself is kept
        // invisible.
        videoPlayer.getStartButton().performClick();

        shareImage.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId2() {
        // Keeps the screen on for the life of the window as a side effect of supplying the layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_rft_vod_detail;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    /**
     * 获取当月最后一天
     */
    public Date getLastDayOfMonth() {
        // Date.getMonth() is zero-based, matching Calendar.MONTH. Every month uses its actual
        // maximum, for example 29 in a leap-year February and 30 in April.
        int month = new Date().getMonth();
        // The calendar keeps the current time of day, so the returned Date carries today's hours
        // and minutes.
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.MONTH, month);
        int value = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        instance.set(Calendar.DAY_OF_MONTH, value);
        return instance.getTime();
    }

    @Override
    public void handleActivityResult(RftBaseActivityResult result) {
        if (result != null) {
            if (result.getList() == null || result.getList().isEmpty()) {
                activityView.setVisibility(View.GONE);
            } else {
                activityAdapter.setItems(true, result.getList());
                activityView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void handleError(boolean onlyToastError, String requestLogicClassName, int errorCode, String errorMessage) {
        if (TextUtils.equals(RequestRTFLiveInfoLogic.class.getName(), requestLogicClassName)) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        } else if (requestLogicClassName.equalsIgnoreCase(GetRftImUserSignLogic.class.getName())) {
            startTimeEvent = new RftStartTimeEvent(true);
            EventBus.getDefault().post(startTimeEvent);
        } else if (requestLogicClassName.equalsIgnoreCase(GetRftImAddrLogic.class.getName())) {
            startTimeEvent = new RftStartTimeEvent(true);
            EventBus.getDefault().post(startTimeEvent);
        }
    }

    @Override
    public void handleGetUserSig(NewsLiveUserSigBean userSig) {
    }

    @Override
    public void handleRTFLiveInfo(RTFLiveInfoResult result) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (vodProgram == null) {
            vodProgram = new VodProgramBean();
        }
        if (result != null) {
            vodProgram.setShareUrl(result.getShareUrl());
            vodProgram.setType(result.getType());
            vodProgram.setId(result.getId());
            vodProgram.setTitle(TextUtils.isEmpty(result.getLiveProgramName()) ? result.getChannelName() : result.getLiveProgramName());
            vodProgram.setSummary(result.getChannelName());
        }

        initVideo();
        postStartTimeEvent();
        // History records the channel id with type 26 for rftType 1 and 27 otherwise.
        HistoryRecorder.record(new NewsItemBean(channelId, rftType == 1 ? 26 : 27));
    }

    @Override
    public void handleVodProgramList(ProgramListResult result) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    /**
     * Reports a play of the given programme id through the presenter. bindProgram calls this once
     * per bind.
     */
    public final void addPlayCount(String id) {
        VodIdParams vodIdParams = new VodIdParams();
        vodIdParams.setVodId(id);
        presenter.addPlayCount(vodIdParams);
    }

    /**
     * Only fragment 0 is updated, and only when it is a programme list and a programme is bound. A
     * chat fragment at another index is never touched.
     */
    public final void updateVideoListStatus(boolean isPlaying) {
        if (fragments == null || fragments.isEmpty())
            return;
        if (fragments.get(0) instanceof RftProgramVodListFragment) {
            RftProgramVodListFragment rftProgramVodListFragment = (RftProgramVodListFragment) fragments.get(0);
            if (rftProgramVodListFragment != null && vodProgram != null) {
                rftProgramVodListFragment.setVideoListStatus(vodProgram.getId(), isPlaying);
            }
        }

    }

    /**
     * Runs once from initData2 and again on each tap of the empty layout. The presenter must
     * already exist.
     */
    public final void requestProgramInfo() {
        RTFProgramInfoParams programInfoParams = new RTFProgramInfoParams();
        programInfoParams.setProgramId(programId);
        presenter.requestRTFProgramInfo(programInfoParams);
    }

    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the calendar overlay, then leaves window fullscreen, and only then
        // closes the screen.
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            calendarContainer.setVisibility(View.GONE);
            return;
        }
        if (VideoPlayerManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is released only if the shared manager still holds this screen's tag, so a
        // different player that has since taken over is left running.
        if (VideoPlayerManager.instance().getPlayTag().equals(getPlayTag())) {
            VideoPlayerManager.releaseAllVideos();
        }

        // The finish event is posted before unregistering, and page duration is measured from
        // enterTime to now.
        EventBus.getDefault().post(new RtfFinishVodNettyEvent());
        EventBus.getDefault().unregister(this);

        PageInfoBean pageInfoBean = buildPageInfo();
        PageInfoHelper.reportDuration(pageInfoBean, 1.0, enterTime);
        AppStatisticUtils.getInstance().trackPageDuration(System.currentTimeMillis() - enterTime, ContentParams.pageInfoParams(pageInfoBean));
        AppStatisticUtils.getInstance().removeVisitNewsId(pageInfoBean.getContentId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ChangeVodProgramEvent event) {
        // If the requested programme matches the loaded tag, the start button is clicked again.
        // Otherwise the player is released and the new programme is bound 200 ms later on the
        // player's handler.
        if (!TextUtils.isEmpty(videoPlayer.getPlayTag()) && videoPlayer.getPlayTag().equals(event.getVodProgramBean().getId() + event.getVodProgramBean().getPlayUrl())) {
            videoPlayer.getStartButton().performClick();
        } else {
            if (videoPlayer != null) {
                videoPlayer.release();
                videoPlayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (event.getVodProgramBean() != null) {
                            vodProgram = event.getVodProgramBean();
                            bindProgram(vodProgram);
                        }
                    }
                }, 200);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // With keepPlayingOnPause set, playback continues in the background, and wasPlaying keeps
        // its last value.
        if (SiteConfig.keepPlayingOnPause()) {
            return;
        }
        VideoPlayerManager videoManager = VideoPlayerManager.instance();
        wasPlaying = videoManager.isPlaying();
        // Pauses only when something is playing and it belongs to this screen.
        if (wasPlaying && videoManager.getPlayTag().equals(getPlayTag())) {
            VideoPlayerManager.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when onPause found playback running and the shared manager still carries
        // this screen's tag.
        if (wasPlaying && VideoPlayerManager.instance().getPlayTag().equals(getPlayTag())) {
            VideoPlayerManager.resumeVideo();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // The guard is needed because onStart runs each time the screen returns while
        // unregistering happens only in onDestroy, and a second register would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateActivityEvent(RtfUpdateActivityEvent event) {
        requestActivityList();
    }

    @Override
    public String getStatusBarColor() {
        return "#000000";
    }

    public final void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // Formats the picked day as zero-padded year-month-day with hyphens, posts it for the list
        // fragments to filter by, and closes the overlay.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = formatter.format(date.getDate());
        EventBus.getDefault().post(new FilterProgramByDateEvent(dateStr));
        calendarContainer.setVisibility(View.GONE);
    }
}
