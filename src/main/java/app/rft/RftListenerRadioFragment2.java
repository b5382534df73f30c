/*
 * Shows a horizontal strip of live radio channels above an audio player and a tabbed pager for the
 * selected channel. The channel list comes from a presenter when the page first becomes visible or
 * is pulled to refresh; the result picks a default channel, and selectChannel then updates the
 * adapter, the pager, the page-info report and the player together. Channels can also be switched
 * by tapping the strip, by picking from a full-channel dialog, or by the player reporting a
 * position. Program changes and share requests arrive over EventBus. The lifecycle callbacks
 * report channel enter/exit and pause or resume playback.
 */
package app.rft;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.core.widget.media.XYRadioPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.rtf.RequestRTFLiveListLogic;
import com.dravator.basic.dao.model.events.ChangeProgramEvent;
import com.dravator.basic.dao.model.events.RFTShareEvent;
import com.dravator.basic.dao.model.events.RftStartTimeEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.params.rft.LiveListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.rtf.ChoiceListResult;
import com.dravator.basic.dao.model.response.rtf.EPGBean;
import com.dravator.basic.dao.model.response.rtf.LiveListResult;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.presenter.rtf.RtfListPresenter;
import com.dravator.basic.dao.utils.AppEnvUtils;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.wrapper.rtf.RtfListWrapper;
import com.dravator.basic.rft.R;
import com.dravator.basic.rft.databinding.FragmentRftListenerRadioBinding;
import com.dravator.module_uar.bean.param.PageInfoBean;
import com.dravator.xinhuasdk.base.AppStateHelper;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.rft.adapter.LiveTabAdapter;
import app.rft.adapter.RadioChannelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.player.VideoPlayerManager;

import app.channel.ChannelStatisticObserver;
import app.channel.PageInfoHelper;
import app.channel.ShareHelper;
import app.channel.StatusBarUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.dravator.basic.common.utils.NetWorkUtil;
import live.LivePlayHelper;

/**
 * 收听广播
 */
@Route(path = "/rft/rftListenerRadioFragment")
public class RftListenerRadioFragment2 extends BaseRecyclerFragment<FragmentRftListenerRadioBinding> implements RtfListWrapper.View {
    /**
     * Routed channel, filled by ARouter injection or by initBundle; its id picks the default entry
     * when the list loads, and its name is used for enter/exit tracking.
     */
    @Autowired(name = "channel")
    public ChannelBean channel;
    /**
     * Created anew each time a non-empty list loads; selectChannel asks it to refresh only once it
     * exists.
     */
    public ChannelStatisticObserver channelSelector;

    /**
     * Obtained in onCreate; pausePlayerIfBackground reads its background state.
     */
    public AppStateHelper networkHelper;
    /**
     * Created lazily by requestLiveList, or assigned through setPresenter; onDestroy nulls it so a
     * later request builds a fresh one.
     */
    public RtfListWrapper.Presenter presenter;
    public XYRadioPlayer player;
    public LiveTabAdapter pagerAdapter;
    /**
     * Set when a delayed background pause stops a player that was in state 2, so onResume can
     * restart it.
     */
    public boolean resumeAfterPause;
    /**
     * Page info of the current channel or program, read by the exposure callback in
     * onStartPrepared; null when nothing was reported.
     */
    public PageInfoBean pageInfo;
    //进入频道时间戳-频道统计使用
    public long channelEnterTime;
    /**
     * Program picked inside the selected channel; cleared by selectChannel, and when it has an id,
     * share uses that id.
     */
    public EPGBean currentEpg;

    /**
     * Filled from the "type" argument in initData; it decides the content types in reportPageInfo
     * and the cover handling in onResume.
     */
    @Autowired
    public int liveType;

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Transparent 12-dimen gaps between channels, plus one before the first and one after the
        // last item.
        return new ItemDividerDecoration.DividerBuilder(context).sizeResId(R.dimen.dimen12).colorResId(R.color.trans).showFirstDivider().showLastDivider().build();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public BaseQuickAdapter<RTFLiveBean, BaseViewHolder> getRecyclerAdapter() {
        return new RadioChannelAdapter();
    }

    /**
     * Makes sure a presenter exists, then asks for the list of the current liveType; the result
     * comes back in handleLiveListResult or handleError.
     */
    public final void requestLiveList() {
        if (presenter == null) {
            presenter = new RtfListPresenter(getContext(), this);
        }
        LiveListParams params = new LiveListParams();
        params.setType(liveType);
        presenter.requestLiveList(params);
    }

    @Override
    public void handleChoiceListResult(ChoiceListResult listResult) {
    }

    @Override
    public void handleError(boolean isLiveTab, String requestName, int code, String message) {
        // Stops the refresh spinner; the empty state appears only if no channels are shown yet, so
        // earlier data stays visible.
        refreshLayout.finishRefresh();
        showEmptyState(getString(R.string.error_nodata));
        // Only a failed live-list request, matched by class name ignoring case, releases the
        // player.
        if (RequestRTFLiveListLogic.class.getName().equalsIgnoreCase(requestName)) {
            //重置播放器
            if (player != null) {
                player.release();
            }
        }
    }

    @Override
    public void handleLiveListResult(LiveListResult data) {
        RTFLiveBean defaultBean;
        refreshLayout.finishRefresh();
        emptyLoad.hide();
        List<RTFLiveBean> list = data.getList();
        // An empty or null list clears the strip, and the empty state shown at the end then takes
        // effect.
        if (list != null && !list.isEmpty()) {
            adapter.setList(list);
            int position = 0;
            defaultBean = list.get(position);
            if (channel != null) {
                String currentChannelId = channel.getId();
                // The loop has no break, so when several entries share the routed id, the last
                // match wins. Example: ids [a, b, c] and routed id b give position 1.
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(list.get(i).getId(), currentChannelId)) {
                        defaultBean = list.get(i);
                        //滚动到目标频道位置
                        position = i;
                    }

                }
            }
            // Built only after setList, so it watches the adapter with the new data.
            channelSelector = new ChannelStatisticObserver(this, (RadioChannelAdapter) adapter);
            selectChannel(defaultBean);
            // Scrolls to the item before the match so its left neighbour stays in view: position 1
            // scrolls to 0, and position 0 stays at 0.
            recyclerView.scrollToPosition(position > 0 ? position - 1 : position);
        } else {
            adapter.setList(null);
        }
        // Runs in both branches but only shows when the adapter has no items.
        showEmptyState(getString(R.string.error_no_live_data));
    }

    /**
     * Treats a missing adapter the same as an empty one.
     */
    private void showEmptyState(String emptyString) {
        if (adapter == null || adapter.getItemCount() <= 0) {
            emptyLoad.showEmpty(R.drawable.ic_no_data, emptyString);
        }
    }

    /**
     * Index into the flavor's title array; the array needs an entry for every pager position.
     */
    public final void setAywTabTitle(TabLayout.Tab tab, int position) {
        String[] titles = context.getResources().getStringArray(R.array.ayw_rtf_radio_channels);
        tab.setText(titles[position]);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // Takes the routed channel from the saved bundle when one is present.
            channel = bundle.getParcelable("channel");
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        Bundle args = getArguments();
        liveType = args.getInt("type");
        emptyLoad.showLoading();
        // ARouter fills the @Autowired fields from the fragment's arguments.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // Clears any video playback left from elsewhere before this page's player is used.
        VideoPlayerManager.resetVideos();
        int select_color = AppThemeInstance.getInstance().getThemeColor();
        pagerAdapter = new LiveTabAdapter(this);
        // Turns off ViewPager2's own state saving, so the pager rebuilds from pagerAdapter and
        // does not restore old page state.
        viewBinding.viewPager.setSaveEnabled(false);
        viewBinding.viewPager.setAdapter(pagerAdapter);
        viewBinding.viewPager.setOffscreenPageLimit(3);
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reaching the third page posts an RftStartTimeEvent flagged true.
                if (position == 2) {
                    RftStartTimeEvent event = new RftStartTimeEvent(true);
                    EventBus.getDefault().post(event);
                }
            }
        });
        viewBinding.tlTabs.setTabTextColors(ContextCompat.getColor(context, R.color.black), select_color);
        viewBinding.tlTabs.setSelectedTabIndicatorColor(select_color);
        // In these flavors the tab strip is hidden, but a mediator is still attached with the
        // flavor's titles.
        if (AppEnvUtils.isAywFlavor() || AppEnvUtils.isAywLiteFlavor()) {
            viewBinding.tlTabs.setVisibility(View.GONE);
            new TabLayoutMediator(viewBinding.tlTabs, viewBinding.viewPager, this::setAywTabTitle).attach();
        } else {
            viewBinding.tlTabs.setVisibility(View.VISIBLE);
            new TabLayoutMediator(viewBinding.tlTabs, viewBinding.viewPager, this::setTabTitle).attach();
        }
        viewBinding.ivAllChannel.setOnClickListener(new View.OnClickListener() {
            // Dialog callback: a bean with link type 1 opens in the web route; any other bean
            // scrolls the strip to it and becomes the selection.
            public final void onBeanSelected(RTFLiveBean data) {
                if (data.getLinkType() == 1) {
                    ARouter.getInstance().build("/main/url")
                            .withParcelable("web_bean", new WebBean(4, data.getTitle(), data.getOtherUrl()))
                            .withBoolean("getHtmlTitle", true).navigation();
                } else {
                    recyclerView.scrollToPosition(adapter.getItemPosition(data));
                    selectChannel(data);
                }
            }

            @Override
            public void onClick(View v) {
                // Drops rapid repeated taps so the dialog is not shown twice.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                final int[] containerLoc = new int[2];
                viewBinding.llChannelContainer.getLocationOnScreen(containerLoc);
                // The dialog gets its top offset from the channel container's on-screen y minus
                // the status bar height, plus the current selection and the adapter's list.
                AllChannelDialog dialog = AllChannelDialog.newInstance(containerLoc[1] - StatusBarUtils.getStatusBarHeight(context), ((RadioChannelAdapter) adapter).getSelectedChannel(), (ArrayList<RTFLiveBean>) adapter.getData());
                dialog.setOnChannelSelectListener((this::onBeanSelected));
                dialog.show(getChildFragmentManager(), getClass().getSimpleName());
            }
        });
        viewBinding.ivShare.setOnClickListener(this::onShareClick);
        player = viewBinding.audioPlayer;
        // The player reports a channel position, which onChannelSwitched maps back to the adapter
        // list.
        player.setRadioPlayListener(this::onChannelSwitched);
    }

    public final void setTabTitle(TabLayout.Tab tab, int position) {
        String[] titles = context.getResources().getStringArray(R.array.rtf_radio_channels);
        tab.setText(titles[position]);
    }

    public final void onChannelSwitched(int position) {
        List<RTFLiveBean> list = adapter.getData();
        // Positions outside the list, or an empty list, are ignored.
        if (list != null && !list.isEmpty() && position >= 0 && position < list.size()) {
            RTFLiveBean channelBean = list.get(position);
            selectChannel(channelBean);
        }
    }

    /**
     * Posted 600 ms after onPause. It acts only if the app is in the background by then, so a
     * pause that is followed by a resume within that time leaves playback running.
     */
    public final void pausePlayerIfBackground() {
        if (networkHelper.isBackground()) {
            if (player.getCurrentState() == 2) {
                resumeAfterPause = true;
            }
            player.onVideoPause();
        }
    }

    private void onShareClick(View v) {
        share();
    }

    public static void onCoverClick(View v) {

    }

    /**
     * Forwards touches on the cover to the surface container and consumes them.
     */
    public final boolean onSurfaceTouch(View v, MotionEvent event) {
        player.getSurface_container().dispatchTouchEvent(event);
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Leaving fullscreen takes priority over the normal back handling.
        if (VideoPlayerManager.backFromFullscreen(context)) return true;
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        networkHelper = AppStateHelper.getInstance(activity.getApplication());
    }

    @Override
    public void onDestroy() {
        // The player is released before the superclass teardown; then the presenter is destroyed
        // and dropped.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RFTShareEvent event) {
        share();//分享
    }

    /**
     * 分享操作
     */
    private void share() {
        // Shares the channel selected in the strip; a program id chosen inside it replaces the
        // channel id.
        RTFLiveBean target = ((RadioChannelAdapter) adapter).getSelectedChannel();
        ShareInfo shareInfo = ShareInfo.getShareInfo(target);
        if (currentEpg != null && !TextUtils.isEmpty(currentEpg.getId())) {
            shareInfo.setId(currentEpg.getId());
        }
        ShareHelper.getInstance().showShare(getActivity(), shareInfo, false, true);
    }

    /**
     * Reports the routed channel, not the channel selected in the strip; nothing is reported when
     * channel is null.
     */
    private void reportChannelExit() {
        if (channel != null) {
            AppStatisticUtils.getInstance().trackChannel(false, channel.getName());
        }
    }

    private void reportChannelEnter() {
        if (channel != null) {
            // The entry time is stored only when a routed channel exists.
            channelEnterTime = System.currentTimeMillis();
            AppStatisticUtils.getInstance().trackChannel(true, channel.getName());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        RadioChannelAdapter rtfChannelAdapter = (RadioChannelAdapter) adapter;
        RTFLiveBean requestChannel = rtfChannelAdapter.getItem(position);
        // A tap on the channel already selected (same id) does nothing.
        if (!TextUtils.equals(requestChannel.getId(), rtfChannelAdapter.getSelectedChannel().getId())) {
            if (requestChannel.getLinkType() == 1) {
                ARouter.getInstance().build("/main/url")
                        .withParcelable("web_bean", new WebBean(4, requestChannel.getTitle(), requestChannel.getOtherUrl()))
                        .withBoolean("getHtmlTitle", true).navigation();
            } else {
                selectChannel(requestChannel);
            }

        }
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // The list is first requested when the page becomes visible, not at creation.
        requestLiveList();
    }

    @Override
    public void onPause() {
        super.onPause();
        reportChannelExit();
        // Exit is reported right away, while the pause check waits 600 ms and runs on the player's
        // view.
        player.postDelayed(this::pausePlayerIfBackground, 600);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        requestLiveList();
    }

    @Override
    public void onResume() {
        super.onResume();
        reportChannelEnter();
        // Playback restarts only when the network type is not mobile. Otherwise the flag stays
        // set, so a later resume tries again.
        if (resumeAfterPause) {
            if (NetWorkUtil.getNetType(context) != NetWorkUtil.NetType.MOBILE) {
                resumeAfterPause = false;
                player.onVideoResume();
            }
            // For liveType 2 the cover is shown again whenever a paused session is pending.
            if (liveType == 2) {
                player.getmCoverImage().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pagerAdapter != null) {
            // Rebinds the visible pager page each time the fragment starts.
            pagerAdapter.notifyItemChanged(viewBinding.viewPager.getCurrentItem());
        }
    }

    public final void onFullscreenClick(View view) {
        player.startWindowFullscreen(context, false, true);
    }

    /**
     * Configures the player in full before starting it. An empty URL still goes through the click
     * on the start button and is then released at once.
     */
    public final void setupPlayer(RTFLiveBean liveBean) {
        String playUrl = liveBean.getUrl();
        //广播图片
        player.setAudio(liveBean.getIsBroadcastImg() == 0);
        player.resetPlayerState();
        player.setUpLazy(playUrl, false, null, null, liveBean.getChannelName());
        player.loadCover(liveBean.getCoverImg(), R.drawable.vc_default_image_16_9);
        player.setLive(true);
        player.setLiveBean(liveBean);
        player.setThumbPlay(true);
        player.getThumbImageViewLayout().setOnTouchListener(this::onSurfaceTouch);
        player.getThumbImageViewLayout().setOnClickListener(RftListenerRadioFragment2::onCoverClick);
        player.setShowSmall(false);
        player.applyLiveStyle();
        player.setPlayButtonPosition(1);
        player.getBackButton().setVisibility(View.INVISIBLE);
        player.getTitleTextView().setVisibility(View.VISIBLE);
        player.hideLoadingViews();
        player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // When a stream completes, fullscreen is left first so that releasing all videos
                // does not leave a fullscreen view behind.
                if (player.isIfCurrentIsFullscreen()) {
                    player.onBackFullscreen();
                }
                VideoPlayerManager.releaseAllVideos();
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // Exposure is tracked only when reportPageInfo has stored page info, with the
                // played URL added.
                if (pageInfo != null) {
                    HashMap<String, String> hashMap = ContentParams.pageInfoParams(pageInfo);
                    hashMap.put("video_url", url);
                    AppStatisticUtils.getInstance().trackExposure(hashMap);
                }
            }
        });
        //全屏按钮
        player.getFullscreenButton().setOnClickListener(this::onFullscreenClick);
        player.setAutoFullWithSize(true);
        player.setShowPauseCover(true);
        //失去焦点不回收播放器资源
        player.setReleaseWhenLossAudio(false);
        //全屏动画
        player.setShowFullAnimation(false);
        player.setIsTouchWiget(true);
        // Starts playback the same way a tap on the start button does.
        player.getStartButton().performClick();
        if (TextUtils.isEmpty(playUrl)) {
            player.release();
        }
    }

    /**
     * Order matters: the adapter's selection is set first because share and the ChangeProgramEvent
     * check read it. The old program is cleared, the pager is given the bean and rebound, the page
     * is reported, and only then is the player set up. The parameter hides the routed channel
     * field.
     */
    public void selectChannel(RTFLiveBean channel) {
        ((RadioChannelAdapter) adapter).setSelectedChannel(channel);
        currentEpg = null;
        if (channelSelector != null) {
            channelSelector.refreshChannel();
        }
        pagerAdapter.setLiveBean(channel);
        pagerAdapter.notifyDataSetChanged();
        reportPageInfo(false, channel, null);
        setupPlayer(channel);
    }

    public final void reportPageInfo(boolean fromBroadCast, RTFLiveBean liveBean, EPGBean epgBean) {
        // pageInfo is cleared on every report. It is assigned again when a non-null epgBean or
        // liveBean is given, so exposure tracking in onStartPrepared runs for programs and
        // channels.
        pageInfo = null;
        PageInfoBean bean = new PageInfoBean();
        // Program reports use the EPG fields and channel reports use the live bean fields. With
        // liveType 2, a channel report gets content type 23 and a program report gets 27; any
        // other liveType gives 22 and 26.
        if (fromBroadCast) {
            if (epgBean != null) {
                bean.setContentId(epgBean.getId());
                bean.setTitle(epgBean.getTitle());
                bean.setUrl(epgBean.getPlayBackUrl());
                bean.setPublishTime(epgBean.getCreatetime());
                bean.setContentType((liveType == 2 ? 27 : 26));
                pageInfo = bean;
            }
        } else {
            if (liveBean != null) {
                bean.setContentId(liveBean.getId());
                bean.setTitle(liveBean.getChannelName());
                bean.setUrl(liveBean.getUrl());
                bean.setPublishTime(liveBean.getCreatetime());
                bean.setContentType((liveType == 2 ? 23 : 22));
                pageInfo = bean;
            }
        }
        // reportEnd is called even when no data was filled in, and then gets an empty bean.
        PageInfoHelper.reportEnd(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeProgramEvent event) {
        EPGBean epg = event.getEpgBean();
        // The program is stored, and page info and the player switch, only for events from the
        // selected channel.
        RTFLiveBean channel = ((RadioChannelAdapter) adapter).getSelectedChannel();
        if (channel != null && TextUtils.equals(channel.getId(), event.getBelongToChannelId())) {
            this.currentEpg = epg;
            reportPageInfo(true, channel, epg);
            // The event's live flag decides, through LivePlayHelper, whether the player goes back
            // to live or plays the chosen program.
            boolean switch2live = event.isLive();
            LivePlayHelper.INSTANCE.play(liveType, switch2live, player, channel, epg, true);
        }
    }

    @Override
    public void setPresenter(RtfListWrapper.Presenter presenter) {
        // requestLiveList builds a presenter only when none was assigned here.
        this.presenter = presenter;
    }
}
