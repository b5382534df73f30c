/*
 * Runs a live channel screen: a carousel of channel pages with a horizontal channel strip in step
 * with it, a player inside the selected page, and a two-column grid of programs or channels below.
 * Loading starts in onLazyLoadResume or onRefresh, which request the live list and the grid list.
 * handleLiveListResult builds the carousel and strip from one list, so positions match, then asks
 * for the first channel's EPG. handleEPGResult fills epgList and calls scheduleEpgRefresh, which
 * picks the airing entry and sets a timer for the next one. videoPlayer, currentLive and epgList
 * are shared across these calls; onPause, onResume and onDestroy save, resume and release
 * playback.
 */
package app.rft;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.core.widget.media.FloatPlayerView;
import com.dravator.basic.core.widget.media.XYTVPlayer;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.logic.rtf.RequestRTFLiveListLogic;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.events.RefreshEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.rft.ChoiceListParams;
import com.dravator.basic.dao.model.params.rft.EPGParams;
import com.dravator.basic.dao.model.params.rft.LiveListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.rtf.ChoiceListResult;
import com.dravator.basic.dao.model.response.rtf.EPGBean;
import com.dravator.basic.dao.model.response.rtf.EPGResult;
import com.dravator.basic.dao.model.response.rtf.LiveListResult;
import com.dravator.basic.dao.model.response.rtf.ProgramBean;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.presenter.rtf.RtfListPresenter;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.rtf.RtfListWrapper;
import com.dravator.basic.rft.R;
import com.dravator.basic.rft.databinding.FragmentRftAywBinding;
import com.dravator.basic.rft.fragment.RFTFragment;
import com.dravator.basic.rft.widget.CenterLayoutManger;
import com.dravator.carousel.OnPageChangeListener;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.rft.adapter.ChannelAdapter;
import app.rft.adapter.ChannelChoiceAdapter;
import app.rft.adapter.ProgramAdapter;

import app.decoration.GridSpacingItemDecoration2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import org.greenrobot.eventbus.ThreadMode;

import binder.ItemBinder;

import app.image.ImageLoader;

import app.player.VideoPlayerManager;

import app.channel.PermissionHelper;
import app.channel.RouteNavigator;
import app.channel.ShareHelper;
import com.dravator.basic.dao.utils.TimeUtils;

import app.startup.LiveState;

import live.LivePlayHelper;

import app.player.ConnectivityUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered under this ARouter path; as RtfListWrapper.View it receives the presenter's live
 * list, EPG, program list and error callbacks.
 */
@Route(path = "/rft/rftAYWFragment")
public class RtfAywFragment extends BaseRecyclerFragment<FragmentRftAywBinding> implements RtfListWrapper.View {
    /**
     * Comes from setPresenter or is created in requestLiveList. requestEpg and the non-choice
     * branch of requestChannelList call it without a null check, so onRefresh and onLazyLoadResume
     * run requestLiveList before requestChannelList. onDestroy destroys it and sets it to null.
     */
    public RtfListWrapper.Presenter presenter;

    /**
     * Read from the "type" argument in initData, after which ARouter injection may overwrite it.
     * Value 2 selects the audio/cover path in setupPlayer and notify mode on the player; value 1
     * allows the small-window button.
     */
    @Autowired
    public int rtfType;

    /**
     * Injected by ARouter; only its name is used, for statistics. Null skips statistics entirely.
     */
    @Autowired(name = "channel")
    public ChannelBean channel;

    /**
     * Created on the first non-empty live list and reused after that. It gets the same list as the
     * carousel, so strip index and carousel page index point to the same channel.
     */
    public ChannelAdapter channelAdapter;

    /**
     * The single embedded player, added to one carousel page's container. It is released and
     * replaced on every attach and page change, and onPause/onResume use it to save and restore
     * playback.
     */
    public XYTVPlayer videoPlayer;
    /**
     * The channel of the page the player was last attached to. Share, the float window and
     * onPause's float-playback check read it.
     */
    public RTFLiveBean currentLive;

    /**
     * ViewPager2's internal RecyclerView, kept so page views can be found by adapter position.
     */
    public RecyclerView carouselRecyclerView;

    /**
     * Program entries for the selected channel and the current date. scheduleEpgRefresh scans it
     * in order and stops at the first future start, so entries are expected in start-time order.
     */
    public List<EPGBean> epgList = new ArrayList<>();

    public long watchStartTime;
    /**
     * Set in onPause when something was playing and cleared in onResume once playback is
     * restarted.
     */
    public boolean resumePlayback;

    /**
     * One-shot timer that fires at the next program start. scheduleEpgRefresh cancels the previous
     * timer before creating a new one, so it leaves at most one pending tick. onDestroy cancels
     * it.
     */
    public Timer epgTimer;
    public TimerTask epgTimerTask = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the Timer's background thread, so the tick is posted to the UI
            // thread because it touches views and the player.
            activity.runOnUiThread(() -> {
                // The tick is skipped while the fragment is resumed and user-visible and the
                // player reports state 5.
                if (isResumed() && isVisible() && getUserVisibleHint() && videoPlayer != null && videoPlayer.getCurrentState() == 5) {
                    return;
                }
                onEpgTimerTick();
            });
        }
    };

    /**
     * Called from onPause; it clears the opt-out flag for the injected channel's name.
     */
    private void stopStatistics() {
        if (channel != null) {
            AppStatisticUtils.getInstance().setOptOut(false, channel.getName());
        }
    }

    /**
     * Called from onResume; it records the start time and sets the opt-out flag for the channel
     * name.
     */
    private void startStatistics() {
        if (channel != null) {
            watchStartTime = System.currentTimeMillis();
            AppStatisticUtils.getInstance().setOptOut(true, channel.getName());
        }
    }

    /**
     * Each tick rescans epgList, which selects whatever is now airing and schedules the following
     * start.
     */
    private void onEpgTimerTick() {
        scheduleEpgRefresh();
    }

    @Override
    public void setPresenter(RtfListWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * getArguments() must be non-null here. The loading view stays until a result handler calls
     * hide or shows the empty state.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        rtfType = getArguments().getInt("type");
        emptyLoad.showLoading();
        ARouter.getInstance().inject(this);
    }

    /**
     * The program name and the program guides button both open the selected channel's detail. When
     * channel choice is on, requestChannelList loads the whole grid in one setData call, so
     * load-more is turned off.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        viewBinding.tvCurrentProgramName.setOnClickListener(v -> skipToChannelDetail());
        viewBinding.tvProgramGuides.setOnClickListener(this::onProgramGuidesClick);

        if (SiteConfig.isChannelChoiceEnabled()) {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Sets up a live player for a URL without starting it. For type 2, audio mode is on when
     * isBroadcastImg is 0 and loadCover is used; for other types it is always video with
     * loadCoverSimple. On auto-complete it leaves fullscreen before releasing the shared player
     * manager.
     */
    public final void setupPlayer(XYTVPlayer playerView, int isBroadcastImg, String coverUrl, String url) {
        if (rtfType == 2) {
            playerView.setAudio(isBroadcastImg == 0);
            playerView.loadCover(coverUrl, R.drawable.vc_default_image_16_9);
        } else {
            playerView.setAudio(false);
            playerView.loadCoverSimple(coverUrl, R.drawable.vc_default_image_16_9);
        }
        playerView.setLive(true);
        playerView.setLiveBean(currentLive);
        playerView.setShowSmall(SiteConfig.isFloatWindowEnabled() && rtfType == 1);

        playerView.initLiveView();
        playerView.setPlayButtonPosition(1);

        playerView.setUpLazy(url, false, null, null, "");
        playerView.getTitleTextView().setVisibility(View.VISIBLE);
        playerView.onCoverHidden();

        playerView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                if (playerView.isIfCurrentIsFullscreen()) {
                    playerView.onBackFullscreen();
                }
                VideoPlayerManager.release();
            }
        });
        playerView.getFullscreenButton().setOnClickListener(v -> onPlayerFullscreen(playerView, v));
        playerView.setAutoFullWithSize(true);
        playerView.setShowPauseCover(true);
        playerView.setReleaseWhenLossAudio(true);
        playerView.setShowFullAnimation(false);
        playerView.setIsTouchWiget(false);
        playerView.setThumbPlay(true);

        // Starts only when resumed and user-visible; otherwise the player stays prepared behind
        // its cover until the start button is clicked.
        if (isResumed() && getUserVisibleHint()) {
            playerView.getStartButton().performClick();
        }
    }

    public final void onPlayerFullscreen(XYTVPlayer xyVideoPlayer, View view) {
        //全屏播放
        xyVideoPlayer.startWindowFullscreen(context, false, true);
    }

    /**
     * Clears epgList first, so a non-200 status leaves it empty and schedules nothing. The refresh
     * indicator is finished in both cases.
     */
    @Override
    public void handleEPGResult(EPGResult result) {
        this.epgList.clear();
        refreshLayout.finishRefresh();
        if (result.status == 200) {
            this.epgList.addAll(result.getList());
            ViewPager2 viewPager = viewBinding.carousel.findViewById(R.id.viewPager2_carousel);
            RTFLiveBean currentChannel = null;
            if (viewPager != null) {
                int currentItem = viewPager.getCurrentItem();
                currentChannel = channelAdapter.getItem(currentItem);
            }
            // Builds placeholder entries only when the server returned none and the current
            // carousel channel has recording open.
            if ((epgList == null || epgList.isEmpty()) && currentChannel != null && currentChannel.isOpenRecord()) {
                epgList = new ArrayList<>();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(TimeUtils.parseDateSafe(result.getDateTime(), "yyyy-MM-dd"));
                // Each hour of the result's date becomes one entry. For example, i = 13 gives
                // start 13:00:00 and end 13:59:59, and the id is the start time in milliseconds as
                // text.
                for (int i = 0; i < 24; i++) {
                    calendar.set(Calendar.HOUR_OF_DAY, i);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    long t = calendar.getTimeInMillis();
                    EPGBean epgBean = new EPGBean();
                    epgBean.setId(String.valueOf(t));
                    epgBean.setTitle(context.getString(R.string.highlight));
                    epgBean.setChannelId(currentChannel.getId());
                    epgBean.setStartTime(t);
                    epgBean.setIsBroadcastImg(currentChannel.getIsBroadcastImg());
                    // The start is read before minute and second move to 59. The next loop sets
                    // hour, minute and second again, so reusing the calendar is fine.
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    epgBean.setEndTime(calendar.getTimeInMillis());
                    epgList.add(epgBean);
                }
            }

            //设置EPG候 刷新
            scheduleEpgRefresh();
        }
    }

    /**
     * Finds the airing entry and arms a timer for the next start. Example: entries 10:00–10:59:59
     * and 11:00–11:59:59 with now at 10:30 give pos 0 and nextPosition 1. Entry 0 is selected and
     * the timer fires in 30 minutes. With an empty list or every entry ended, nothing is selected
     * or scheduled.
     */
    public final void scheduleEpgRefresh() {
        long now = System.currentTimeMillis();

        int pos = -1;
        int nextPosition = -1;
        if (!epgList.isEmpty()) {
            for (int i = 0; i < epgList.size(); i++) {
                // A future start reached before any airing entry means a gap. Nothing is selected
                // and that entry becomes the next one.
                if (epgList.get(i).getStartTime() > now) {
                    pos = -1;
                    nextPosition = i;
                    break;
                }

                // Entries that ended before now fall through both checks and are skipped.
                if (epgList.get(i).getEndTime() >= now) {
                    pos = i;
                    nextPosition = i + 1;
                    break;
                }
            }
        }

        if (pos > -1) {
            onEpgItemSelected(epgList.get(pos));
        }

        if (nextPosition < epgList.size() && nextPosition >= 0) {
            EPGBean nextEpg = epgList.get(nextPosition);
            if (nextEpg != null) {
                long wait = nextEpg.getStartTime() - now;
                // Only possible when an entry is airing and the following entry already started,
                // as with overlapping times. Example: current 10:00–11:00, next starts 10:45, now
                // 10:50. The search then moves on to the first later entry whose start is still in
                // the future.
                if (wait <= 0) {
                    int newIndex = nextPosition + 1;
                    while (newIndex < epgList.size()) {
                        if (epgList.get(newIndex).getStartTime() - now > 0) {
                            if (epgTimer != null) {
                                epgTimer.cancel();
                            }
                            epgTimer = new Timer();
                            epgTimerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    activity.runOnUiThread(() -> onEpgTimerTick());
                                }
                            };
                            epgTimer.schedule(epgTimerTask, epgList.get(newIndex).getStartTime() - now);
                            break;
                        }
                        newIndex++;
                    }
                } else {
                    // Timer.cancel drops any scheduled task, and a cancelled Timer cannot be
                    // reused, so a new Timer is always made.
                    if (epgTimer != null) {
                        epgTimer.cancel();
                        epgTimerTask.cancel();
                    }
                    epgTimer = new Timer();
                    epgTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            activity.runOnUiThread(() -> onEpgTimerTick());
                        }
                    };
                    epgTimer.schedule(epgTimerTask, wait);
                }
            }
        }
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Six dp of spacing between the grid cells.
        return new GridSpacingItemDecoration2((int) DeviceUtils.dp2px(context, 6));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        // The adapter type must match the instanceof branches in onItemClick, which routes
        // channels and programs differently.
        if (SiteConfig.isChannelChoiceEnabled()) {
            return new ChannelChoiceAdapter();
        } else {
            return new ProgramAdapter(context);
        }
    }

    /**
     * Refreshes replace the grid data and load-more appends to it. An empty page on load-more
     * keeps the existing items. An empty refresh hides the section and shows the empty state only
     * if the channel strip is empty too.
     */
    @Override
    public void handleChoiceListResult(ChoiceListResult choiceListResult) {
        finishRefreshLayout();
        emptyLoad.hide();
        List<ProgramBean> list = choiceListResult.getList();
        if (list != null && list.size() > 0) {
            viewBinding.rlFeaturedPrograms.setVisibility(View.VISIBLE);
            if (isRefresh) {
                adapter.setData(list);
            } else {
                adapter.addData(list);
            }
        } else {
            if (isRefresh) {
                viewBinding.rlFeaturedPrograms.setVisibility(View.GONE);
                showEmptyIfNeeded(getString(R.string.error_nodata));
            }
        }
    }

    /**
     * setupCarousel runs even for an empty or null list. For a non-empty list the first channel is
     * selected and its EPG requested, and the player is attached once that EPG selects an entry.
     */
    @Override
    public void handleLiveListResult(LiveListResult liveListResult) {
        refreshLayout.finishRefresh();
        emptyLoad.hide();
        List<RTFLiveBean> list = liveListResult.getList();
        setupCarousel(list);
        if (list != null && !list.isEmpty()) {
            viewBinding.rlChannelContainer.setVisibility(View.VISIBLE);

            // Built only once; attaching a second snap helper to the same RecyclerView makes it
            // throw, because a fling listener is already set.
            if (channelAdapter == null) {
                channelAdapter = new ChannelAdapter();
                channelAdapter.setOnItemClickListener(this::onChannelSelected);
                LinearSnapHelper mySnapHelper = new LinearSnapHelper();
                mySnapHelper.attachToRecyclerView(viewBinding.channelRecyclerview);
                viewBinding.channelRecyclerview.setLayoutManager(new CenterLayoutManger(context, LinearLayoutManager.HORIZONTAL, false));
                viewBinding.channelRecyclerview.setAdapter(channelAdapter);
            }
            channelAdapter.setData(list);
            channelAdapter.setSelectedChannelId(list.get(0).getId());

            requestEpg(channelAdapter.getSelectedChannelId());
        } else {
            if (channelAdapter != null) {
                channelAdapter.setData(null);
            }
            viewBinding.rlChannelContainer.setVisibility(View.GONE);
            showEmptyIfNeeded(getString(R.string.error_nodata));
        }

    }

    /**
     * Always asks for the current date's schedule. The answer arrives in handleEPGResult.
     */
    public final void requestEpg(String channelId) {
        EPGParams epgParams = new EPGParams();
        epgParams.setChannelId(channelId);
        epgParams.setDateTime(DateUtils.formatDate(System.currentTimeMillis()));
        presenter.requestEPG(epgParams);
    }

    /**
     * Marks this fragment's playback in VideoPlayerManager. onResume sets it on the player, and
     * onRefresh and onDestroy release the shared player only when the tag matches.
     */
    public String getVideoPlayerTag() {
        return getClass().getSimpleName() + hashCode();
    }

    /**
     * The 200 ms delay gives the carousel time to lay out the page. If the page view still does
     * not exist, attachPlayerToItem does nothing.
     */
    public final void postPlayerAttach(RecyclerView recyclerView, int itemPos, EPGBean epgBean) {
        recyclerView.postDelayed(() -> {
            attachPlayerToItem(recyclerView, itemPos, epgBean);
        }, 200);
    }

    /**
     * Each page shows its channel cover and a share button. The captured list also backs the
     * page-change handler, which indexes it by page position.
     */
    public final void setupCarousel(List<RTFLiveBean> list) {
        viewBinding.carousel.setVisibility(View.VISIBLE);
        viewBinding.carousel.setMarginToParent(SiteConfig.isCompactCarousel() ? 8 : 16);
        viewBinding.carousel.setData(new ItemBinder<RTFLiveBean>() {

            @Override
            public int getLayoutId() {
                return R.layout.layout_item_rtf_cover;
            }

            @Override
            public void bindView(View itemView, RTFLiveBean data) {

                ImageView ivImg = itemView.findViewById(R.id.iv_img);
                ImageView ivShare = itemView.findViewById(R.id.iv_share);

                ImageLoader.with(context)
                        .placeholder(R.drawable.vc_default_image_16_9)
                        .load(data.getCoverImg()).into(ivImg);

                ivShare.setOnClickListener(view -> onShareClick(data, view));

            }

            private void onShareClick(RTFLiveBean data, View v) {
                // Shares the playing channel when there is one, so it can differ from the page
                // whose button was tapped.
                ShareInfo shareInfo = ShareInfo.getShareInfo(currentLive != null ? currentLive : data);
                ShareHelper.getInstance().showShare(getActivity(), shareInfo, false, true);
            }
        }, list);

        ViewPager2 viewPager = viewBinding.carousel.findViewById(R.id.viewPager2_carousel);
        if (viewPager != null) {
            // ViewPager2 keeps its pages in an internal RecyclerView as its first child.
            View recyclerView = viewPager.getChildAt(0);
            if (recyclerView instanceof RecyclerView)
                carouselRecyclerView = (RecyclerView) recyclerView;
        }
        viewBinding.carousel.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewBinding.channelRecyclerview.postDelayed(() -> scrollChannel(position), 500);
                channelAdapter.setSelectedChannelId(list.get(position).getId());
                new LocalDataManager(context).saveLastRtfChannelId(channelAdapter.getSelectedChannelId());

                viewBinding.tvCurrentProgramName.setText(list.get(position).getChannelName());

                if (carouselRecyclerView != null) {
                    int childCount = carouselRecyclerView.getChildCount();
                    if (videoPlayer != null) {
                        videoPlayer.release();
                        videoPlayer = null;
                    }
                    for (int index = 0; index < childCount; index++) {
                        View view = carouselRecyclerView.getChildAt(index);
                        if (view != null) {
                            // Empties the player container of every laid-out page, not only the
                            // previous one, so no old player view remains in a cached page.
                            ViewGroup viewGroup = view.findViewById(R.id.video_player_container);
                            viewGroup.removeAllViews();
                        }
                    }
                    // Releases the shared media player and calls its listener's completion hook
                    // before the new player is attached.
                    VideoPlayerManager.getInstance().releaseMediaPlayer();
                    if (VideoPlayerManager.getInstance().listener() != null) {
                        VideoPlayerManager.getInstance().listener().onCompletion();
                    }
                    // A channel with no URL gets no player here. Its EPG is still requested and
                    // may attach one through onEpgItemSelected.
                    if (!TextUtils.isEmpty(list.get(position).getUrl())) {
                        postPlayerAttach(carouselRecyclerView, position, null);
                    }

                    requestEpg(channelAdapter.getSelectedChannelId());
                }
            }

            private void scrollChannel(int position) {
                viewBinding.channelRecyclerview.smoothScrollToPosition(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Puts a new player into the carousel page at the given position. A null epgBean plays the
     * channel's live URL through setupPlayer; otherwise the given EPG entry is played through
     * LivePlayHelper.
     */
    public final void attachPlayerToItem(RecyclerView carouselRecyclerView, int position, EPGBean epgBean) {
        // ViewPager2's internal RecyclerView uses a LinearLayoutManager. Nothing happens if the
        // context is gone or the page at this position is not laid out.
        LinearLayoutManager lm = (LinearLayoutManager) carouselRecyclerView.getLayoutManager();
        if (context == null || lm == null)
            return;
        View view = lm.findViewByPosition(position);
        if (view != null) {
            ViewGroup groupView = view.findViewById(R.id.video_player_container);
            // The previous player is released before the field is replaced, so only one embedded
            // player exists at a time.
            if (videoPlayer != null) {
                videoPlayer.release();
            }
            videoPlayer = new XYTVPlayer(context);
            videoPlayer.setNotify(rtfType == 2);
            videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    if (videoPlayer.isIfCurrentIsFullscreen()) {
                        videoPlayer.onBackFullscreen();
                    }
                    VideoPlayerManager.release();
                }
            });
            videoPlayer.getFullscreenButton().setOnClickListener(v -> onFullscreenClick(v));
            videoPlayer.setAutoFullWithSize(true);
            videoPlayer.setShowPauseCover(true);
            videoPlayer.setReleaseWhenLossAudio(true);
            videoPlayer.setShowFullAnimation(false);
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.setThumbPlay(true);

            // The player is embedded in a page, so its back button is hidden.
            videoPlayer.getBackButton().setVisibility(View.INVISIBLE);
            groupView.addView(videoPlayer);

            // Uses the strip adapter at the carousel position, which works because both were
            // filled from the same list.
            currentLive = channelAdapter.getItem(position);

            videoPlayer.setShowSmall(SiteConfig.isFloatWindowEnabled() && rtfType == 1);
            videoPlayer.getmIvShowSmall().setOnClickListener(v -> onFloatClick(v));

            if (epgBean == null) {
                setupPlayer(videoPlayer, currentLive.getIsBroadcastImg(), currentLive.getCoverImg(), currentLive.getUrl());
            } else {
                LivePlayHelper.INSTANCE.play(rtfType, true, videoPlayer, currentLive, epgBean, false);
            }
        }
    }

    /**
     * Needs float-window permission. It stores the channel in LiveState, which onPause checks, and
     * builds the floating view on the application context at the current playback position. The
     * window sits at 224 dp by 126 dp and stretches to the right and bottom screen edges, less
     * those offsets (226 dp vertically).
     */
    public final void onFloatClick(View view) {
        if (PermissionHelper.checkFloatPermission(videoPlayer.getContext())) {
            VideoPlayerManager.release();
            LiveState.INSTANCE.setLiveBean(currentLive);
            FloatPlayerView mFloatPlayerView = new FloatPlayerView(AppContextUtils.getAppContext());
            mFloatPlayerView.setVideoInfo(currentLive.getUrl(), currentLive.getId(), 1001, currentLive.getTitle(), videoPlayer.getGSYVideoManager().getCurrentPosition(), true);
            ConnectivityUtils.floatWindow(AppContextUtils.getAppContext())
                    .setView(mFloatPlayerView).setX(ScreenUtils2.dp2px(224)).setY(ScreenUtils2.dp2px(126))
                    .setWidth(ScreenUtils2.getScreenWidth(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(224))
                    .setHeight(ScreenUtils2.getScreenHeight(AppContextUtils.getAppContext()) - ScreenUtils2.dp2px(226))
                    .setMoveType(2)
                    .setDesktopShow(false).build();
            ConnectivityUtils.getFloatManager().show();
        }
    }

    public final void onFullscreenClick(View view) {
        //全屏播放
        videoPlayer.startWindowFullscreen(context, false, true);
    }

    /**
     * A strip tap only moves the carousel; onPageSelected does the selection, player swap and EPG
     * request.
     */
    public final void onChannelSelected(BaseQuickAdapter adapter, View view, int itemPostition) {
        ViewPager2 viewPager = viewBinding.carousel.findViewById(R.id.viewPager2_carousel);
        if (viewPager != null) {
            viewPager.setCurrentItem(itemPostition);
        }
    }

    /**
     * Acts only when this fragment is visible with a user-visible hint. If it has a parent, the
     * parent must be user-visible too. autoRefresh after 100 ms leads to onRefresh.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        if (this.isVisible() && getUserVisibleHint()) {
            Fragment fragment = getParentFragment();
            if (fragment != null && fragment.getUserVisibleHint()) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh(100);
            } else if (fragment == null) {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh(100);
            }
        }
    }

    /**
     * Always ends the refresh and shows the error text if both lists are empty. The player is
     * released only when the failed request is the live list, matched by comparing the logic class
     * name to requestUrl.
     */
    @Override
    public void handleError(boolean showError, String requestUrl, int errorCode, String errorMsg) {
        refreshLayout.finishRefresh();
        showEmptyIfNeeded(errorMsg);
        if (RequestRTFLiveListLogic.class.getName().equalsIgnoreCase(requestUrl)) {
            if (videoPlayer != null) {
                videoPlayer.release();
            }
        }
    }

    private void onProgramGuidesClick(View view) {
        skipToChannelDetail();
    }

    /**
     * The empty view appears only when the grid and the channel strip both have no items. For
     * example, an empty grid with five channels in the strip shows nothing.
     */
    public final void showEmptyIfNeeded(String emptyMsg) {
        boolean isEmpty = true;

        if (adapter != null && adapter.getItemCount() > 0) {
            isEmpty = false;
        }

        if (isEmpty && channelAdapter != null && channelAdapter.getItemCount() > 0) {
            isEmpty = false;
        }

        if (isEmpty) {
            emptyLoad.showEmpty(R.drawable.ic_no_data, emptyMsg);
        }
    }

    @Override
    public boolean onBackPressed() {
        // VideoPlayerManager gets the first chance to consume back; the base class handles it
        // otherwise.
        if (VideoPlayerManager.handleBackPressed(context)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

        startStatistics();

        // Acts only on playback saved by onPause. It restarts when ConnectivityUtils reports not
        // connected or the type is 2; otherwise the flag stays set. A player already in state 2 is
        // not clicked again.
        if (videoPlayer != null && resumePlayback) {
            if (!ConnectivityUtils.isConnected() || rtfType == 2) {
                resumePlayback = false;
                if (videoPlayer.getCurrentState() != 2) {
                    // The tag is set before starting so onRefresh and onDestroy can later
                    // recognize this playback.
                    videoPlayer.setPlayTag(getVideoPlayerTag());
                    videoPlayer.getStartButton().performClick();
                }
            }
            if (rtfType == 2) {
                videoPlayer.getmCoverImage().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Choice-mode items are opened as channels. Program items go to the live detail route when
        // getIsLiving is 1, and otherwise to the VOD route SiteConfig picks for this type.
        if (adapter instanceof ChannelChoiceAdapter) {
            RouteNavigator.openChannel(context, ((ChannelChoiceAdapter) adapter).getItem(position));
        } else {
            ProgramBean programBean = (ProgramBean) adapter.getItem(position);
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
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only the grid is paged; the live list and carousel are not reloaded.
        super.onLoadMore(refreshLayout);
        requestChannelList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();
        // Releases the shared player only if it is playing this fragment's tag, leaving playback
        // owned by other screens alone.
        if (videoPlayerManager.isPlaying() && videoPlayerManager.getPlayTag().equals(getVideoPlayerTag())) {
            VideoPlayerManager.release();
        }
        requestLiveList();
        requestChannelList();
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        requestLiveList();
        requestChannelList();
    }

    private void requestLiveList() {
        // The presenter is created here on demand, so this must run before requestEpg or a
        // non-choice requestChannelList.
        if (presenter == null) {
            presenter = new RtfListPresenter(getContext(), this);
        }
        LiveListParams params = new LiveListParams();
        params.setType(rtfType);
        presenter.requestLiveList(params);
    }

    public final void requestChannelList() {
        // Choice mode loads one fixed channel list and replaces the grid, with no paging.
        // Otherwise it asks for page pageNum with 20 items, and the result comes back in
        // handleChoiceListResult.
        if (SiteConfig.isChannelChoiceEnabled()) {
            ChannelListParams params = new ChannelListParams();
            params.setCode("DianShiJingPin");
            ChannelUtil.loadChannelList(context, params, new ChannelUtil.ChannelCallback() {
                @Override
                public void onResult(ChannelListResult result) {
                    adapter.setData(result.getList());
                }
            });
        } else {
            ChoiceListParams params = new ChoiceListParams();
            params.setPageNum(pageNum);
            params.setPageSize(20);
            params.setType(rtfType);
            presenter.requestVodNoCategoryList(params);
        }
    }

    /**
     * 按当前节目更新播放器和节目名称
     *
     * @param epgBean 当前节目
     */
    public void onEpgItemSelected(EPGBean epgBean) {
        // Returns with nothing done when there are no channels yet or the carousel's ViewPager2 is
        // missing.
        if (channelAdapter == null)
            return;
        ViewPager2 viewPager = viewBinding.carousel.findViewById(R.id.viewPager2_carousel);
        if (viewPager == null)
            return;
        int currentItem = viewPager.getCurrentItem();
        RTFLiveBean currentChannel = channelAdapter.getItem(currentItem);
        // With no player, one is attached to the current page after 200 ms and plays this entry.
        // An existing player is switched to the entry only while it is in a playing state;
        // otherwise the method returns before the label changes.
        if (videoPlayer == null) {
            postPlayerAttach(carouselRecyclerView, currentItem, epgBean);
        } else {
            if (!videoPlayer.isInPlayingState()) {
                return;
            }
            LivePlayHelper.INSTANCE.play(rtfType, true, videoPlayer, currentChannel, epgBean, false);
        }
        // Either way the label shows the entry's title.
        if (!epgBean.isShield() && !currentChannel.isOpenRecord()) {
            viewBinding.tvCurrentProgramName.setText(epgBean.getTitle());
        } else
            viewBinding.tvCurrentProgramName.setText(epgBean.getTitle());
    }

    public final void skipToChannelDetail() {
        // Debounced, so taps that come too fast are ignored.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Looks up the selected id in the strip data and opens that channel's detail. It does
        // nothing when nothing is selected or no item matches.
        String channelId = channelAdapter == null ? null : channelAdapter.getSelectedChannelId();
        if (!TextUtils.isEmpty(channelId)) {
            for (RTFLiveBean channelBean : channelAdapter.getData()) {
                if (TextUtils.equals(channelBean.getId(), channelId)) {
                    RFTFragment.skipChannelDetail(channelBean, rtfType);
                    break;
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopStatistics();
        if (videoPlayer != null) {
            // Playback counts as active when the embedded player is in a playing state other than
            // 5. It also counts when the float window (LiveState) holds the same channel and GSY's
            // manager is playing. This only sets the flag; onResume clears it.
            boolean videoPlaying = videoPlayer.isInPlayingState() && videoPlayer.getCurrentState() != 5;
            boolean muxSdkPlaying = false;
            if (ConnectivityUtils.isConnected() && currentLive != null && LiveState.INSTANCE.getLiveBean() != null) {
                muxSdkPlaying = TextUtils.equals(currentLive.getId(), LiveState.INSTANCE.getLiveBean().getId())
                        && GSYVideoManager.instance().isPlaying();
            }
            if (videoPlaying || muxSdkPlaying) {
                resumePlayback = true;
            }
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onDestroy() {
        // For type 2 the float controller is released first, while videoPlayer is still set.
        if (rtfType == 2) {
            XYVideoPlayer floatPlayer = videoPlayer;
            if (floatPlayer != null) {
                floatPlayer.releaseFloatController();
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
        // Cancelling the timer and task stops a later tick from posting work to this destroyed
        // fragment's views.
        if (epgTimer != null) {
            epgTimer.cancel();
            epgTimer = null;
        }
        if (epgTimerTask != null) {
            epgTimerTask.cancel();
            epgTimerTask = null;
        }
        // The shared player is released only when it still carries this fragment's tag.
        if (VideoPlayerManager.getInstance().getPlayTag().equals(getVideoPlayerTag())) {
            VideoPlayerManager.release();
        }
    }
}
