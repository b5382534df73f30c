/*
 * Drives a live-channel screen that shows channels as a cover carousel and as a channel strip,
 * embeds a player in the selected carousel page, and lists featured and on-demand programs below.
 * Requests go through the presenter. handleLiveListResult asks for the current program names and
 * the selected channel's EPG. handleNewsLiveProgramList fills programCache and requests the
 * featured list. handleEPGResult starts a Timer chain that refreshes the current program at each
 * guide boundary. Swiping the carousel tears down the embedded player, selects and stores the new
 * channel, and repeats the EPG request. onPause and onResume decide whether playback continues;
 * for rtfType 2 it may move to a floating audio player while the app is in the background.
 */
package app.rft;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.core.base.BaseActivity;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.dravator.basic.core.widget.media.MediaType;
import com.dravator.basic.core.widget.media.XYTVPlayer;
import com.dravator.basic.dao.logic.rtf.RequestRTFLiveListLogic;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.events.RefreshEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.news.NewsLiveProgramParams;
import com.dravator.basic.dao.model.params.rft.ChoiceListParams;
import com.dravator.basic.dao.model.params.rft.EPGParams;
import com.dravator.basic.dao.model.params.rft.LiveListParams;
import com.dravator.basic.dao.model.params.rft.VodProgramListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.model.response.rtf.ChoiceListResult;
import com.dravator.basic.dao.model.response.rtf.EPGBean;
import com.dravator.basic.dao.model.response.rtf.EPGResult;
import com.dravator.basic.dao.model.response.rtf.LiveListResult;
import com.dravator.basic.dao.model.response.rtf.ProgramBean;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.presenter.rtf.RtfListPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.rtf.RtfListWrapper;
import com.dravator.basic.rft.R;
import com.dravator.basic.rft.databinding.FragmentRftEerduosBinding;
import com.dravator.basic.rft.fragment.RFTFragment;
import com.dravator.basic.rft.widget.CenterLayoutManger;
import com.dravator.carousel.OnPageChangeListener;
import com.dravator.xinhuasdk.base.AppStateHelper;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import app.rft.adapter.ChannelAdapter;
import app.rft.adapter.ProgramAdapter2;
import app.rft.adapter.VodProgramAdapter;

import com.dravator.basic.dao.utils.TimeUtils;
import app.channel.RouteNavigator;
import app.channel.ShareHelper;

import app.startup.LiveState;

import app.decoration.GridSpacingItemDecoration2;
import app.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import live.LivePlayHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import floatwindow.FloatWindowManager;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import binder.ItemBinder;

import app.image.ImageLoader;

import app.player.VideoPlayerManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.blankj.utilcode.util.ActivityUtils;

@Route(path = "/rft/rftEEDSFragment")
public class RtfLiveFragment extends BaseRecyclerFragment<FragmentRftEerduosBinding> implements RtfListWrapper.View {

    /**
     * The RecyclerView inside the carousel's ViewPager2, cached in setupCarousel; page item views
     * holding video_player_container are looked up in it.
     */
    public RecyclerView channelRecycler;
    /**
     * Set through setPresenter or created lazily in requestLiveChannels, then destroyed and nulled
     * in onDestroy. requestVodPrograms and requestEpg call it directly, so a live-channel request
     * has to come first.
     */
    public RtfListWrapper.Presenter presenter;
    /**
     * Player embedded in the selected carousel page. attachVideoPlayer replaces it, a page change
     * releases and nulls it, and the click listeners and callbacks in this package read it.
     */
    public XYTVPlayer videoPlayer;
    /**
     * Created lazily in the background hand-off inside onPause; onResume compares it with the
     * manager's current player to tell whether that hand-off happened.
     */
    public ListAudioPlayer audioPlayer;

    /**
     * Injected by ARouter in initData. When it is null, page statistics are skipped and refresh
     * stays enabled.
     */
    @Autowired(name = "channel")
    public ChannelBean channel;
    /**
     * Read from the "type" argument in initData. It is sent with the list requests and selects
     * several player branches.
     */
    @Autowired
    public int rtfType;
    public long startTimeMillis;
    /**
     * Set in onPause when the video, or the matching floating live stream, was playing. The
     * background hand-off in onPause reads it, and onResume clears it and restarts playback.
     */
    public boolean resumePlayback;
    /**
     * Current live program per channel id. handleNewsLiveProgramList fills it, and a page change
     * reads it to get the channelId and program name.
     */
    public HashMap<String, NewsLiveProgramResponse> programCache = new HashMap<>();
    public LinearSnapHelper snapHelper;
    public int pageIndex = 1;
    /**
     * Channel id taken from the selected channel's cached program response. It is sent as a filter
     * with featured-list requests and the "more" page unless channel filtering is disabled.
     */
    public String channelId;
    /**
     * Fixed when the fragment is created. When true, the featured list pages with the refresh
     * layout and takes the place of the on-demand list request.
     */
    public final boolean isPagingMode = SiteConfig.isChoicePaging();
    public ProgramAdapter2 programAdapter;
    public ChannelAdapter channelAdapter;
    public List<EPGBean> epgList = new ArrayList<>();
    public RTFLiveBean liveBean;
    public String pendingPlayId;
    /**
     * Application-wide helper obtained in onCreate; its isBackground flag decides whether onPause
     * hands playback to the audio player.
     */
    public AppStateHelper sharedPlayer;
    /**
     * One Timer per armed guide boundary. scheduleEpgRefresh cancels the previous one before
     * creating the next, and onDestroy cancels the last.
     */
    public Timer epgTimer;
    /**
     * Initial task: it skips rescheduling while the visible, resumed player is paused, and
     * otherwise recomputes the guide schedule. scheduleEpgRefresh replaces it with tasks that
     * always reschedule.
     */
    public TimerTask epgTimerTask = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the timer's own thread, so the view work is posted to the UI
            // thread.
            activity.runOnUiThread(this::onTick);
        }

        private void onTick() {
            // If the visible, resumed player is paused, the chain stops here and is not re-armed.
            if (isResumed() && isVisible() && getUserVisibleHint()
                    && videoPlayer != null
                    && videoPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                return;
            }
            rescheduleEpg();
        }
    };

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Divider for the on-demand list: a thin line in the theme background color with side
        // margins, and no divider above the first item or below the last.
        return new ItemDividers.Builder2(context)
                .sizeResId(R.dimen.dimen0_5)
                .colorResId(R.color.theme_small_bg_color)
                .marginResId(R.dimen.dimen12)
                .hideFirstDivider()
                .hideLastDivider()
                .build();
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        // The base fragment's list shows on-demand programs; handleVodProgramList casts adapter
        // back to VodProgramAdapter.
        return new VodProgramAdapter();
    }

    @Override
    public void setPresenter(RtfListWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // rtfType comes from the arguments; channel is filled by the injection below.
        rtfType = getArguments().getInt("type");
        // The loading state stays until a result handler calls showContent or showEmpty.
        emptyLoad.showLoading();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        if (channel != null && channel.getContentType() == 1) {
            refreshLayout.setEnableRefresh(false);
        }
        if (AppFeatureConfig.isClickProgramName()) {
            viewBinding.tvCurrentProgramName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openCurrentChannelDetail();
                }
            });
        }
        // INVISIBLE keeps the view's layout space; the click listener below is still attached.
        if (SiteConfig.isProgramGuideHidden()) {
            viewBinding.tvProgramGuides.setVisibility(View.INVISIBLE);
        }
        viewBinding.tvProgramGuides.setOnClickListener(view -> {
            openCurrentChannelDetail();
        });
        // In paging mode the featured list grows through load-more, so the "more" entry is hidden,
        // although its listener is still set.
        if (isPagingMode) {
            viewBinding.tvFeaturedProgramsMore.setVisibility(View.GONE);
        }
        viewBinding.tvFeaturedProgramsMore.setOnClickListener(view -> {
            openChannelMore(view);
        });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The base class updates paging state first. requestVodPrograms then sends either the next
        // featured page or the next on-demand page, depending on isPagingMode.
        super.onLoadMore(refreshLayout);
        requestVodPrograms();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        VideoPlayerManager playerManager = VideoPlayerManager.instance();
        // Only this fragment's own player is released, recognised by the tag from
        // getVideoPlayerTag; playback owned by another screen keeps going.
        if (playerManager.isPlaying() && playerManager.getPlayTag().equals(getVideoPlayerTag())) {
            VideoPlayerManager.releaseAllVideos();
        }
        // Channels are requested first because requestLiveChannels creates the presenter when
        // needed, and requestVodPrograms uses it without a check.
        requestLiveChannels();
        requestVodPrograms();
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // Same order as onRefresh, for the same presenter reason.
        requestLiveChannels();
        requestVodPrograms();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Opens the on-demand detail route chosen by rtfType, passing identifying fields plus the
        // whole bean as a parcelable under RTFFrom.
        VodProgramBean bean = (VodProgramBean) adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("channelId", bean.getChannelId());
        bundle.putString("programId", bean.getProgramId());
        bundle.putString("PID", bean.getId());
        bundle.putString("programCover", bean.getCoverImg());
        bundle.putInt("RTFType", bean.getType());
        bundle.putString("programName", bean.getTitle());
        bundle.putString("share_url", bean.getShareUrl());
        bundle.putString("roomId", bean.getRoomId());
        bundle.putInt("chatRoomType", bean.getChatRoomType());
        bundle.putInt("chatType", bean.getChatType());
        bundle.putString("roomId", bean.getRoomId());
        bundle.putParcelable("RTFFrom", bean);
        RouteNavigator.navigateWithBundle(SiteConfig.getVodDetailRoute(this.rtfType), bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPlayer = AppStateHelper.getInstance(activity.getApplication());
    }

    @Override
    public void onDestroy() {
        // Tear-down order: float controller for rtfType 2, EventBus, base class, presenter, both
        // timer objects, then the shared player if it still carries this fragment's tag.
        if (rtfType == 2) {
            if (videoPlayer != null) {
                videoPlayer.releaseFloatController();
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (epgTimer != null) {
            epgTimer.cancel();
            epgTimer = null;
        }
        // Cancelling the task as well as the Timer keeps the last armed boundary from running
        // after destruction.
        if (epgTimerTask != null) {
            epgTimerTask.cancel();
            epgTimerTask = null;
        }
        if (VideoPlayerManager.instance().getPlayTag().equals(getVideoPlayerTag())) {
            VideoPlayerManager.releaseAllVideos();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        recordPageExit();
        if (videoPlayer != null) {
            // Counts as playing only when in a playing state and not paused.
            boolean videoPlaying = videoPlayer.isInPlayingState() && videoPlayer.getCurrentState() != GSYVideoView.CURRENT_STATE_PAUSE;
            // Also true when the floating window shows this same live item and the global player
            // is playing, so returning to the page resumes it.
            boolean liveAudioPlaying = FloatWindowManager.isShowing() && liveBean != null
                    && LiveState.instance.getLiveBean() != null
                    && TextUtils.equals(liveBean.getId(), LiveState.instance.getLiveBean().getId())
                    && GSYVideoManager.instance().isPlaying();
            if (videoPlaying || liveAudioPlaying) {
                this.resumePlayback = true;
            }
            // For rtfType 1 the video pauses at once. Otherwise the check waits 600 ms and pauses
            // only if sharedPlayer then reports the app in the background, leaving playback
            // running while the app stays in the foreground.
            if (rtfType == 1) {
                videoPlayer.onVideoPause();
            } else {
                videoPlayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean isInBackground = sharedPlayer.isBackground();
                        if (isInBackground && videoPlayer.isInPlayingState() && videoPlayer.getCurrentState() != GSYVideoView.CURRENT_STATE_PAUSE) {
                            videoPlayer.onVideoPause();
                            // The hand-off applies only to rtfType 2 when playback was running at
                            // pause time. The stream continues in a ListAudioPlayer tied to the
                            // top BaseActivity, which then shows its floating window.
                            if (resumePlayback && rtfType == 2) {
                                Activity activity = ActivityUtils.getTopActivity();
                                if (activity instanceof BaseActivity) {
                                    String playUrl = videoPlayer.getPlayUrl();
                                    if (audioPlayer == null) {
                                        audioPlayer = new ListAudioPlayer(activity);
                                    }
                                    // Paging mode builds a playlist with one item per channel, but
                                    // only the selected item gets cover and stream fields. index
                                    // becomes the selected channel's position, so the audio player
                                    // starts there; with three channels and the second selected,
                                    // index is 1.
                                    if (isPagingModeFlag()) {
                                        int index = 0;
                                        List<NewsItemBean> newsItemBeans = new ArrayList<>();
                                        HashMap<String, RTFLiveBean> liveChannelHashMap = new HashMap<>();
                                        for (RTFLiveBean rftLiveBean : channelAdapter.getData()) {
                                            NewsItemBean newsItemBean = new NewsItemBean();
                                            newsItemBean.setContentType(5);
                                            NewsArticleBean newsArticleBean = new NewsArticleBean();
                                            if (TextUtils.equals(rftLiveBean.getId(), channelAdapter.getSelectedChannelId())) {
                                                index = channelAdapter.getItemPosition(rftLiveBean);
                                                newsArticleBean.setMCoverImg_s(videoPlayer.getmCoverOriginUrl());
                                                newsArticleBean.setMoVideoPath(playUrl);
                                            }
                                            newsItemBean.setArticleBean(newsArticleBean);
                                            newsItemBean.setChannelId(rftLiveBean.getId());
                                            newsItemBeans.add(newsItemBean);
                                            // Beans are keyed by channel id, matching the
                                            // channelId set on each playlist item.
                                            liveChannelHashMap.put(rftLiveBean.getId(), rftLiveBean);

                                        }
                                        audioPlayer.setLiveChannelHashMap(liveChannelHashMap);
                                        audioPlayer.setUp(newsItemBeans, true, index);
                                        audioPlayer.setCurrentMedia(MediaType.rftMedia, channelId);
                                    } else {
                                        NewsItemBean newsItemBean = new NewsItemBean();
                                        newsItemBean.setContentType(5);
                                        NewsArticleBean newsArticleBean = new NewsArticleBean();
                                        newsArticleBean.setMCoverImg_s(videoPlayer.getmCoverOriginUrl());
                                        newsArticleBean.setMoVideoPath(playUrl);
                                        newsItemBean.setArticleBean(newsArticleBean);
                                        List<NewsItemBean> newsItemBeans = new ArrayList<>();
                                        newsItemBeans.add(newsItemBean);
                                        audioPlayer.setUp(newsItemBeans, true, 0);
                                        audioPlayer.setCurrentMedia(MediaType.audio, channelId);
                                    }
                                    // Playback starts through the start button. The audio player
                                    // is then registered as current, which is what onResume checks
                                    // to close the floating window.
                                    audioPlayer.getStartButton().performClick();
                                    VideoPlayerManager.instance().setCurrentPlayer(audioPlayer);
                                    ((BaseActivity) activity).showFloatWindowDelay();

                                }
                            }

                        }
                    }
                }, 600);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page statistics pair with recordPageExit in onPause.
        recordPageEnter();
        // If onPause handed playback to the audio player, the floating window is closed on return.
        if (audioPlayer != null && VideoPlayerManager.instance().getCurrentPlayer() == audioPlayer) {
            ((BaseActivity) context).closeFloatWindow();
        }
        if (videoPlayer != null && this.resumePlayback) {
            // Restarts when no floating window is showing, and always for rtfType 2; otherwise
            // resumePlayback stays set for a later resume.
            if (!FloatWindowManager.isShowing() || rtfType == 2) {
                this.resumePlayback = false;
                if (videoPlayer.getCurrentState() != GSYVideoView.CURRENT_STATE_PLAYING) {
                    // The tag is reset before starting, so onRefresh and onDestroy recognise the
                    // player as this fragment's.
                    videoPlayer.setPlayTag(getVideoPlayerTag());
                    videoPlayer.getStartButton().performClick();
                }
            }
            // For rtfType 2 the cover is shown again whenever resumePlayback was set, even if the
            // restart branch was skipped.
            if (rtfType == 2) {
                videoPlayer.getmCoverImage().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isEventBus() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Leaving window fullscreen consumes the back press; otherwise the base class decides.
        if (VideoPlayerManager.backFromWindowFull(context)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        // Scrolls to top and refreshes only when this fragment is visible and, if nested, its
        // parent is visible too; a hidden parent makes the event a no-op.
        if (this.isVisible() && this.getUserVisibleHint()) {
            Fragment parentFragment = getParentFragment();
            if (null != parentFragment && parentFragment.getUserVisibleHint()) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh(100);
            } else if (null == parentFragment) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh(100);
            }
        }
    }

    @Override
    public void handleError(boolean isRefresh, String key, int code, String msg) {
        refreshLayout.finishRefresh();
        showEmptyState(getString(R.string.error_nodata));
        // Only a failed live-list request releases the player. Every failure shows the empty
        // state, but showEmptyState does so only when all three lists are empty.
        if (RequestRTFLiveListLogic.class.getName().equalsIgnoreCase(key)) {
            if (videoPlayer != null) {
                videoPlayer.release();
            }
        }
    }

    @Override
    public void handleLiveListResult(LiveListResult liveListResult) {
        refreshLayout.finishRefresh();
        emptyLoad.showContent();
        List<RTFLiveBean> result = liveListResult.getList();
        List<String> channelIds = new ArrayList<>();
        // The carousel is bound before the empty check, so an empty or null result still reaches
        // setupCarousel.
        setupCarousel(result);
        if (result == null || result.isEmpty()) {
            if (channelAdapter != null) {
                channelAdapter.setList((List) null);
            }
            viewBinding.rlChannelContainer.setVisibility(View.GONE);
            showEmptyState(getString(R.string.error_nodata));
            return;
        }
        // Ids are joined with commas for the program-name request: channels a, b and c give
        // "a,b,c", because the trailing comma is cut off.
        StringBuilder ids = new StringBuilder();
        for (RTFLiveBean o : result) {
            channelIds.add(o.getId());
            ids.append(o.getId()).append(",");
        }
        String channelIdsStr = ids.length() > 0 ? ids.substring(0, ids.length() - 1) : "";
        if (!TextUtils.isEmpty(channelIdsStr)) {
            NewsLiveProgramParams newsLiveProgramParams = new NewsLiveProgramParams();
            newsLiveProgramParams.setChannelIds(channelIdsStr);
            if (presenter != null) {
                presenter.requestLiveProgram(newsLiveProgramParams);
            }
        }
        viewBinding.rlChannelContainer.setVisibility(View.VISIBLE);
        // Adapter, snap helper and layout manager are set up once; later results only replace the
        // list.
        if (channelAdapter == null) {
            this.channelAdapter = new ChannelAdapter();
            channelAdapter.setOnItemClickListener((adapter, view, position) -> selectCarouselItem(adapter, view, position));
            // In list layout the strip snaps items to its center on a horizontal
            // CenterLayoutManger. In grid layout the RecyclerView keeps whatever layout manager it
            // already has.
            if (!SiteConfig.isGridProgramLayout()) {
                this.snapHelper = new LinearSnapHelper();
                snapHelper.attachToRecyclerView(viewBinding.channelRecyclerview); // 将 Snap Helper 附加到 RecyclerView
                viewBinding.channelRecyclerview.setLayoutManager(new CenterLayoutManger(context, LinearLayoutManager.HORIZONTAL, false));
            }
            viewBinding.channelRecyclerview.setAdapter(channelAdapter);
        }
        channelAdapter.setList(result);
        LocalDataManager localDataManager = new LocalDataManager(context);
        String lastChannelId = localDataManager.getLastRtfChannelId();
        // Restores the last channel the user picked if it is still in the list, and moves the
        // carousel to its index; otherwise the first channel is selected.
        if (!TextUtils.isEmpty(lastChannelId) && channelIds.contains(lastChannelId)) {
            channelAdapter.setSelectedChannelId(lastChannelId);
            ViewPager2 viewPager2 = viewBinding.carousel.findViewById(R.id.viewPager2_carousel);
            if (viewPager2 != null) {
                viewPager2.setCurrentItem(channelIds.indexOf(lastChannelId));
            }
        } else {
            channelAdapter.setSelectedChannelId(result.get(0).getId());
        }
        // The EPG result for the selected channel starts the timer chain.
        requestEpg(channelAdapter.getSelectedChannelId());
    }

    @Override
    public void handleEPGResult(EPGResult epgResult) {
        // Cleared first, so a non-200 status leaves an empty guide and arms no new timer.
        epgList.clear();
        refreshLayout.finishRefresh();
        if (epgResult.status == 200) {
            epgList.addAll(epgResult.getList());

            ViewPager2 viewPager2 = viewBinding.carousel.findViewById(R.id.viewPager2_carousel);
            RTFLiveBean channelItem = null;
            if (viewPager2 != null) {
                int currentItem = viewPager2.getCurrentItem();
                // The channel under the visible carousel page. channelAdapter and the carousel are
                // bound to the same result list, so the positions match.
                channelItem = channelAdapter.getItem(currentItem);
            }
            // When the guide is empty but the channel allows replay, a synthetic day is built. It
            // has 24 hourly slots titled with the highlight string, for example 13:00:00 to
            // 13:59:59, on the date returned in the result.
            if ((epgList == null || epgList.isEmpty()) && channelItem != null && channelItem.isOpenRecord()) { //支持回听默认全天课表
                epgList = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(TimeUtils.parseDateSafe(epgResult.getDateTime(), "yyyy-MM-dd"));
                for (int i = 0; i < 24; i++) {
                    calendar.set(Calendar.HOUR_OF_DAY, i);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    long startTime = calendar.getTimeInMillis();
                    EPGBean epgBean = new EPGBean();
                    // The start time doubles as the id, so each slot's id is unique within the
                    // day.
                    epgBean.setId(String.valueOf(startTime));
                    epgBean.setTitle(context.getString(R.string.highlight));
                    epgBean.setChannelId(channelItem.getId());
                    epgBean.setStartTime(startTime);
                    epgBean.setIsBroadcastImg(channelItem.getIsBroadcastImg());
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    long endTime = calendar.getTimeInMillis();
                    epgBean.setEndTime(endTime);
                    epgList.add(epgBean);
                }
            }
            // Also runs on an empty guide; then nothing is shown and no timer is armed.
            scheduleEpgRefresh();
        }
    }

    @Override
    public void handleChoiceListResult(ChoiceListResult choiceListResult) {
        emptyLoad.showContent();
        List<ProgramBean> programBeans = choiceListResult.getList();
        if (programBeans != null && programBeans.size() > 0) {
            viewBinding.rlFeaturedPrograms.setVisibility(View.VISIBLE);
            if (programAdapter == null) {
                programAdapter = new ProgramAdapter2();
                programAdapter.setOnItemClickListener((adapter, view, position) -> onProgramClick(adapter, view, position));
                viewBinding.programRecyclerview.setAdapter(programAdapter);
                // Paging or grid mode uses a two-column grid with spacing, and other modes a
                // horizontal row. A decoration is added only when none exists, so repeated setup
                // cannot stack spacing.
                if (isPagingMode || SiteConfig.isGridProgramLayout()) {
                    viewBinding.programRecyclerview.setLayoutManager(new GridLayoutManager(context, 2));
                    if (viewBinding.programRecyclerview.getItemDecorationCount() == 0) {
                        viewBinding.programRecyclerview.addItemDecoration(new GridSpacingItemDecoration2(SizeUtils.dp2px(5.0F), SizeUtils.dp2px(12.0F)));
                    }
                } else {
                    viewBinding.programRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    if (viewBinding.programRecyclerview.getItemDecorationCount() == 0) {
                        viewBinding.programRecyclerview.addItemDecoration(new SpaceItemDecoration(context));
                    }
                }
            }
            if (isPagingMode) {
                // The first page or a refresh replaces the list and re-enables load-more; later
                // pages append.
                if (isRefresh || pageNum == 1) {
                    programAdapter.setList(choiceListResult.getList());
                    refreshLayout.setNoMoreData(false);
                } else {
                    programAdapter.addData(choiceListResult.getList());
                }
            } else {
                programAdapter.setList(choiceListResult.getList());
            }
        } else {
            // An empty later page in paging mode only marks the end of data, and the section stays
            // visible.
            if (isPagingMode && !isRefresh) {
                refreshLayout.setNoMoreData(true);
                return;
            }
            if (programAdapter != null) {
                programAdapter.setList((List) null);
            }
            viewBinding.rlFeaturedPrograms.setVisibility(View.GONE);
            showEmptyState(getString(R.string.error_nodata));
        }
        // Finishes refresh and load-more on every path except the end-of-data return above.
        finishRefreshLayout();
    }


    @Override
    public void handleNewsLiveProgramList(NewsLiveProgramResponse response) {
        List<NewsLiveProgramResponse> list = response.getList();
        if (list != null && !list.isEmpty()) {
            for (NewsLiveProgramResponse bean : list) {
                // Keyed by channel id; a later response overwrites the entry for the same channel.
                programCache.put(bean.getChannelId(), bean);
            }
        }
        // The selected channel's cached entry supplies the channelId that the featured-list
        // request filters on.
        NewsLiveProgramResponse newsLiveProgramResponse = programCache.get(channelAdapter.getSelectedChannelId());
        if (newsLiveProgramResponse != null) {
            channelId = newsLiveProgramResponse.getChannelId();
            loadNoCategoryList();
        }
        // The title keeps its previous text when there is no program name.
        if (newsLiveProgramResponse != null && !TextUtils.isEmpty(newsLiveProgramResponse.getLiveProgramName())) {
            viewBinding.tvCurrentProgramName.setText(newsLiveProgramResponse.getLiveProgramName());
        }
    }

    @Override
    public void handleVodProgramList(VodProgramListResult vodProgramListResult) {
        finishRefreshLayout();
        emptyLoad.showContent();
        List<VodProgramBean> result = vodProgramListResult.getList();
        if (result != null && result.size() > 0) {
            // A refresh replaces the list and a later page appends; an empty later page changes
            // nothing.
            if (isRefresh) {
                ((VodProgramAdapter) adapter).setList(result);
            } else {
                ((VodProgramAdapter) adapter).addData(result);
            }
        } else {
            // An empty refresh clears the list, then shows the empty view only if the channel and
            // featured lists are empty too.
            if (isRefresh) {
                ((VodProgramAdapter) adapter).setList(new ArrayList<>());
                showEmptyState(getString(R.string.error_nodata));
            }
        }
    }

    private void requestVodPrograms() {
        // In paging mode the featured list stands in for the on-demand list, so load-more pages
        // through it. Otherwise one page of on-demand programs is requested for rtfType with an
        // empty programId.
        if (isPagingMode) {
            loadNoCategoryList();
        } else {
            VodProgramListParams vodProgramListParams = new VodProgramListParams();
            vodProgramListParams.setPageNum(pageNum);
            vodProgramListParams.setPageSize(pageSize);
            vodProgramListParams.setProgramId("");
            vodProgramListParams.setType(rtfType);
            presenter.requestVodProgramList(vodProgramListParams);
        }
    }

    private void requestLiveChannels() {
        if (presenter == null) {
            // Created on first use, with this fragment as its view.
            presenter = new RtfListPresenter(getContext(), this);
        }
        LiveListParams liveListParams = new LiveListParams();
        liveListParams.setType(rtfType);
        presenter.requestLiveList(liveListParams);
    }

    private void showEmptyState(String msg) {
        // The empty view appears only when the on-demand, channel and featured adapters all have
        // no items; any one non-empty list suppresses it.
        if (adapter != null && adapter.getItemCount() > 0) {
            return;
        }

        if (channelAdapter != null && channelAdapter.getItemCount() > 0) {
            return;
        }
        if (programAdapter != null && programAdapter.getItemCount() > 0) {
            return;
        }
        emptyLoad.showEmpty(R.drawable.ic_no_data, msg);
    }

    private void scheduleEpgRefresh() {
        // Expects epgList in start order. It finds the program on air and the next start, shows
        // the current program, and arms a one-shot timer whose task calls back here. Example: at
        // 10:30 with slots 10:00-10:59 and 11:00-11:59, currentIndex is 0, nextIndex is 1, and the
        // delay is 30 minutes.
        int currentIndex = -1;
        int nextIndex = -1;
        long currentTimeMillis = System.currentTimeMillis();
        for (int i = 0; i < epgList.size(); i++) {
            // A slot that starts in the future before any on-air slot is found means nothing is on
            // air; that slot is next.
            if (epgList.get(i).getStartTime() > currentTimeMillis) {
                nextIndex = i;
                break;
            }
            // The first slot that has not yet ended is on air, and the one after it is next. When
            // every slot has ended, both indexes stay -1 and no timer is armed.
            if (epgList.get(i).getEndTime() >= currentTimeMillis) {
                currentIndex = i;
                nextIndex = i + 1;
                break;
            }
        }
        if (currentIndex > -1) {
            showCurrentEpg(epgList.get(currentIndex));
        }
        // The range check also covers the last slot being on air, where nextIndex equals the list
        // size.
        if (nextIndex < epgList.size() && nextIndex >= 0) {
            EPGBean nextEpgBean = epgList.get(nextIndex);
            if (nextEpgBean == null) {
                return;
            }
            long delayMillis = nextEpgBean.getStartTime() - currentTimeMillis;
            if (delayMillis <= 0) {
                // Overlapping entries: wait for the first one that has not started yet
                for (int i = nextIndex + 1; i < epgList.size(); i++) {
                    if (epgList.get(i).getStartTime() - currentTimeMillis > 0) {
                        // The previous timer is cancelled before replacement, so only one chain
                        // stays armed.
                        if (epgTimer != null) {
                            epgTimer.cancel();
                        }
                        epgTimer = new Timer();
                        epgTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(RtfLiveFragment.this::rescheduleEpg);
                            }
                        };
                        epgTimer.schedule(epgTimerTask, epgList.get(i).getStartTime() - currentTimeMillis);
                        break;
                    }
                }
            } else {
                // A new Timer and task are created each time, because a cancelled java.util.Timer
                // or TimerTask cannot be scheduled again.
                if (epgTimer != null) {
                    epgTimer.cancel();
                    epgTimerTask.cancel();
                }
                epgTimer = new Timer();
                epgTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(RtfLiveFragment.this::rescheduleEpg);
                    }
                };
                epgTimer.schedule(epgTimerTask, delayMillis);
            }
        }
    }

    public void showCurrentEpg(EPGBean epgBean) {
        // Plays the given guide entry for the visible carousel channel through LivePlayHelper, but
        // only if the player is already playing. A stopped player returns early without changing
        // the title. With no player yet, one is attached after 200 ms.
        if (channelAdapter == null) {
            return;
        }
        ViewPager2 viewPager2 = viewBinding.carousel.findViewById(R.id.viewPager2_carousel);
        if (viewPager2 != null) {
            int currentItem = viewPager2.getCurrentItem();
            RTFLiveBean channelItem = channelAdapter.getItem(currentItem);
            if (videoPlayer != null) {
                if (videoPlayer.isInPlayingState()) {
                    LivePlayHelper.INSTANCE.play(rtfType, true, videoPlayer, channelItem, epgBean, false);
                } else {
                    return;
                }
            } else {
                playAfterDelay(channelRecycler, currentItem, epgBean);
            }
            if (epgBean.isShield() || channelItem.isOpenRecord()) {
                viewBinding.tvCurrentProgramName.setText(epgBean.getTitle());
            } else {
                viewBinding.tvCurrentProgramName.setText(epgBean.getTitle());
            }
        }
    }

    private void playAfterDelay(RecyclerView viewID, int position, EPGBean epgBean) {
        // Runs after 200 ms on the given RecyclerView; attachVideoPlayer returns silently if the
        // item view is still not laid out.
        viewID.postDelayed(() -> attachVideoPlayer(viewID, position, epgBean), 200);
    }

    public final void attachVideoPlayer(RecyclerView recyclerView, int position, EPGBean epgBean) {
        // The cast requires the carousel's inner RecyclerView to use a LinearLayoutManager. A null
        // context or layout manager, or a missing item view, leaves the current player untouched.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (context == null || layoutManager == null) {
            return;
        }
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView != null) {
            ViewGroup videoContainer = itemView.findViewById(R.id.video_player_container);
            if (videoPlayer != null) {
                // The old player is released before a fresh one is built for this page.
                videoPlayer.release();
            }
            videoPlayer = new XYTVPlayer(context);
            videoPlayer.setNotify(rtfType == 2);
            videoPlayer.setSpeedViewVisible(false);
            videoPlayer.setVideoAllCallBack(new VideoCompleteListener(this));
            videoPlayer.getFullscreenButton().setOnClickListener(new FullscreenClickListener(this));
            videoPlayer.setAutoFullWithSize(true);
            videoPlayer.setShowPauseCover(true);
            videoPlayer.setReleaseWhenLossAudio(true);
            videoPlayer.setShowFullAnimation(false);
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.setThumbPlay(true);
            videoPlayer.getBackButton().setVisibility(View.INVISIBLE);// 控制返回键的显示或隐藏

            videoContainer.addView(videoPlayer);

            // liveBean is taken from channelAdapter at the carousel position, relying on both
            // holding the same list.
            liveBean = channelAdapter.getItem(position);
            videoPlayer.setShowSmall(isPagingMode && rtfType == 1);
            videoPlayer.getmIvShowSmall().setOnClickListener(new FloatWindowClickListener(this));
            // With no guide entry, the player gets plain live setup with the channel cover and
            // URL. With an entry, LivePlayHelper plays it and starts automatically only when the
            // page is resumed and visible.
            if (epgBean == null) {
                setupVideoPlayer(videoPlayer, liveBean.getIsBroadcastImg(), liveBean.getCoverImg(), liveBean.getUrl());
            } else {
                LivePlayHelper.INSTANCE.play(rtfType, true, videoPlayer, liveBean, epgBean, isResumed() && getUserVisibleHint());
            }
        }
    }

    private void setupVideoPlayer(XYTVPlayer videoPlayer, int isBroadcastImg, String url, String playUrl) {
        // Configures the player for live playback of playUrl with the cover from url. It replaces
        // the callback and fullscreen listener set in attachVideoPlayer with inline equivalents,
        // and clicks start when the page is resumed and visible.
        if (rtfType == 2) {
            // For rtfType 2, audio mode is on exactly when isBroadcastImg is 0, and loadCover is
            // used; other types always play video with loadCoverSimple.
            videoPlayer.setAudio(isBroadcastImg == 0);
            videoPlayer.loadCover(url, R.drawable.vc_default_image_16_9);
        } else {
            videoPlayer.setAudio(false);
            videoPlayer.loadCoverSimple(url, R.drawable.vc_default_image_16_9);
        }
        videoPlayer.setLive(true);
        videoPlayer.setLiveBean(liveBean);
        videoPlayer.setShowSmall(isPagingMode && rtfType == 1);
        videoPlayer.initLiveStyle();
        videoPlayer.setPlayButtonPosition(1);
        videoPlayer.setUpLazy(playUrl, false, null, null, "");
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.onCoverHidden();
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // Same completion handling as VideoCompleteListener.
                pendingPlayId = null;
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.onBackFullscreen();
                }
                VideoPlayerManager.releaseAllVideos();
            }
        });
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(context, false, true);
            }
        });
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowPauseCover(true);
        videoPlayer.setReleaseWhenLossAudio(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setThumbPlay(true);
        if (isResumed() && getUserVisibleHint()) {
            videoPlayer.getStartButton().performClick();
        }
    }

    private void selectCarouselItem(BaseQuickAdapter adapter, View view, int position) {
        // A tap in the channel strip only moves the carousel; playback, EPG and the stored
        // selection follow from the page listener.
        ViewPager2 viewPager2 = viewBinding.carousel.findViewById(R.id.viewPager2_carousel);
        if (viewPager2 != null) {
            viewPager2.setCurrentItem(position);
        }
    }

    private void recordPageEnter() {
        // Skipped when no channel was injected, like recordPageExit.
        if (channel != null) {
            startTimeMillis = System.currentTimeMillis();
            AppStatisticUtils.getInstance().trackChannelPage(true, channel.getName());
        }
    }

    private void recordPageExit() {
        if (channel != null) {
            AppStatisticUtils.getInstance().trackChannelPage(false, channel.getName());
        }
    }

    private void rescheduleEpg() {
        // Target of every rescheduling timer task, always posted to the UI thread.
        scheduleEpgRefresh();
    }

    public final void onProgramClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A program with isLiving 1 opens the live detail with its room data; any other opens the
        // on-demand detail route for rtfType.
        ProgramBean programBean = programAdapter.getItem(position);
        if (1 == programBean.getIsLiving()) {
            Bundle bundle = new Bundle();
            bundle.putString("channelId", programBean.getChannelId());
            bundle.putString("roomId", programBean.getRoomId());
            bundle.putInt("chatRoomType", programBean.getChatRoomType());
            bundle.putInt("chatType", programBean.getChatType());
            bundle.putInt("RTFType", rtfType);
            RouteNavigator.navigateWithBundle("/rft/RftLiveDetailActivity", bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("channelId", programBean.getChannelId());
            bundle.putString("programId", programBean.getId());
            bundle.putString("programCover", programBean.getCover());
            bundle.putInt("RTFType", rtfType);
            bundle.putString("programName", programBean.getProgramName());
            bundle.putString("share_url", programBean.getShareUrl());
            bundle.putString("roomId", programBean.getRoomId());
            bundle.putInt("chatRoomType", programBean.getChatRoomType());
            bundle.putInt("chatType", programBean.getChatType());
            RouteNavigator.navigateWithBundle(SiteConfig.getVodDetailRoute(rtfType), bundle);
        }
    }

    public String getVideoPlayerTag() {
        // Unique per fragment instance: the simple class name followed by the hash code. It is
        // compared with the manager's play tag before releasing.
        return getClass().getSimpleName() + hashCode();
    }

    private void openChannelMore(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("RTFType", rtfType);
        bundle.putString("title", getString(R.string.rft_choice_channel));
        // The channel id is added only when channel filtering is enabled, matching
        // loadNoCategoryList.
        if (!SiteConfig.isChannelFilterDisabled()) {
            bundle.putString("channelId", channelId);
        }
        RouteNavigator.navigateWithBundle("/rft/RftVodMoreActivity", bundle);
    }

    public final void loadNoCategoryList() {
        ChoiceListParams choiceListParams = new ChoiceListParams();
        // Outside paging mode it always asks for page 1; in paging mode it uses the base pageNum.
        if (isPagingMode) {
            choiceListParams.setPageNum(pageNum);
        } else {
            choiceListParams.setPageNum(1);
        }
        choiceListParams.setPageSize(pageSize);
        choiceListParams.setType(rtfType);
        if (!SiteConfig.isChannelFilterDisabled()) {
            choiceListParams.setChannelId(channelId);
        }
        presenter.requestVodNoCategoryList(choiceListParams);
    }


    private void setupCarousel(List<RTFLiveBean> result) {
        // Binds channel covers to the carousel, caches its inner RecyclerView and installs the
        // page listener, which is the main path for switching channels.
        viewBinding.carousel.setVisibility(View.VISIBLE);
        viewBinding.carousel.setMarginToParent(16);
        viewBinding.carousel.bindData(new ItemBinder<RTFLiveBean>() {
            @Override
            public int getLayoutId() {
                return R.layout.layout_item_rtf_cover;
            }

            @Override
            public void bindView(View view, RTFLiveBean rftLiveBean) {
                ImageView ivCover = view.findViewById(R.id.iv_img);
                ImageView ivShare = view.findViewById(R.id.iv_share);
                ImageLoader.with(context)
                        .placeholder(R.drawable.vc_default_image_16_9)
                        .load(rftLiveBean.getCoverImg())
                        .into(ivCover);
                // Each cover's share button shares that cover's own channel.
                ivShare.setOnClickListener(v -> onShareClick(rftLiveBean, v));
            }

            private void onShareClick(RTFLiveBean rftLiveBean, View v) {
                ShareInfo info = ShareInfo.getShareInfo(rftLiveBean);
                ShareHelper.getInstance().showShare(getActivity(), info, false, true);
            }
        }, result);

        // 安全地获取 RecyclerView
        ViewPager2 viewPager2 = viewBinding.carousel.findViewById(R.id.viewPager2_carousel);
        if (viewPager2 != null) {
            // ViewPager2 keeps its pages in an inner RecyclerView as its first child;
            // attachVideoPlayer looks up page items there.
            View childView = viewPager2.getChildAt(0); // 获取第一个子视图
            if (childView instanceof RecyclerView) {
                channelRecycler = (RecyclerView) childView;
            }
        }

        // 设置 OnPageChangeListener
        viewBinding.carousel.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageIndex = 1;
                pendingPlayId = null;
                // 滚动 RecyclerView 到指定位置并居中

                viewBinding.channelRecyclerview.postDelayed(() -> scrollChannelTo(position), 500);
                // result is the list captured when the carousel was bound, so position indexes the
                // same list the adapter holds.
                channelAdapter.setSelectedChannelId(result.get(position).getId());
                LocalDataManager localDataManager = new LocalDataManager(context);
                localDataManager.saveLastRtfChannelId(channelAdapter.getSelectedChannelId());
                NewsLiveProgramResponse newsLiveProgramResponse = programCache.get(channelAdapter.getSelectedChannelId());
                if (newsLiveProgramResponse != null) {
                    channelId = newsLiveProgramResponse.getChannelId();
                    // Paging state is reset so the featured list starts again at page 1 and
                    // replaces the old channel's items.
                    if (isPagingMode) {
                        pageNum = 1;
                        isRefresh = true;
                    }
                    if (!SiteConfig.isChannelFilterDisabled()) {
                        loadNoCategoryList();
                    }
                }
                if (newsLiveProgramResponse != null && !TextUtils.isEmpty(newsLiveProgramResponse.getLiveProgramName())) {
                    viewBinding.tvCurrentProgramName.setText(newsLiveProgramResponse.getLiveProgramName());
                } else {
                    // Falls back to the channel name when no program name is cached.
                    viewBinding.tvCurrentProgramName.setText(result.get(position).getChannelName());
                }
                if (channelRecycler != null) {
                    int count = channelRecycler.getChildCount();
                    if (videoPlayer != null) {
                        videoPlayer.release();
                        videoPlayer = null;
                    }
                    // Containers of every laid-out page are emptied, not only the old one, so no
                    // player view stays in a neighbouring page.
                    for (int i = 0; i < count; i++) {
                        View tempView = channelRecycler.getChildAt(i);
                        if (tempView != null) {
                            ViewGroup layoutContainer = tempView.findViewById(R.id.video_player_container);
                            layoutContainer.removeAllViews();
                        }
                    }
                    VideoPlayerManager.instance().releaseMediaPlayer();
                    // The manager's current listener, if any, is told the old playback completed.
                    if (VideoPlayerManager.instance().listener() != null) {
                        VideoPlayerManager.instance().listener().onCompletion();
                    }
                    // Channels without a URL get no player, but their EPG is still requested.
                    if (!TextUtils.isEmpty(result.get(position).getUrl())) {
                        playAfterDelay(channelRecycler, position, null);
                    }
                    requestEpg(channelAdapter.getSelectedChannelId());
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            private void scrollChannelTo(int position) {
                viewBinding.channelRecyclerview.smoothScrollToPosition(position);
            }
        });
    }

    public final boolean isPagingModeFlag() {
        return isPagingMode;
    }

    private void requestEpg(String channelId) {
        EPGParams epgParams = new EPGParams();
        epgParams.setChannelId(channelId);
        // Always asks for today's guide, with the date formatted by DateUtils from the current
        // time.
        epgParams.setDateTime(DateUtils.formatDate(System.currentTimeMillis()));
        presenter.requestEPG(epgParams);
    }

    private void openCurrentChannelDetail() {
        // Ignores fast repeated taps and a missing selection, then opens the detail for the bean
        // whose id matches the selected channel; no match does nothing.
        if (FastClickUtils.isFastClick() || channelAdapter == null) {
            return;
        }
        String channelId = channelAdapter.getSelectedChannelId();
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        for (RTFLiveBean bean : channelAdapter.getData()) {
            if (TextUtils.equals(bean.getId(), channelId)) {
                RFTFragment.skipChannelDetail(bean, rtfType);
                return;
            }
        }
    }

}
