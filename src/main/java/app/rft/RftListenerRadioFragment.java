/*
 * A fragment that shows live radio channels in a horizontal list, plays the chosen one in a player
 * shared through RadioPlayerHolder, and feeds that channel to a tabbed ViewPager2. Loading starts
 * in onLazyLoadResume or a pull-to-refresh, which calls requestLiveList; the presenter answers
 * through handleLiveListResult or handleError. The result handler picks the channel whose id
 * matches the routed channel, or the first one, and passes it to playLiveBean. List clicks, the
 * all-channels dialog and the player's playlist callback also go through playLiveBean, which
 * updates the adapter selection, the pager and the player, then reports the play. Program changes
 * from EventBus go to LivePlayHelper instead, and resume and pause switch the statistics opt-out
 * flag on and off.
 */
package app.rft;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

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
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.rtf.RtfListWrapper;
import com.dravator.basic.rft.R;
import com.dravator.basic.rft.databinding.FragmentRftListenerRadioMasBinding;
import com.dravator.module_uar.bean.param.PageInfoBean;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividerDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.rft.adapter.LiveTabAdapter;
import app.rft.adapter.RadioChannelAdapter;

import java.util.ArrayList;
import java.util.List;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import media.RadioPlayerHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.ThreadMode;

import live.LivePlayHelper;

import app.player.VideoPlayerManager;

import app.channel.PageInfoHelper;
import app.channel.ShareHelper;
import app.channel.StatusBarUtils;

@Route(path = "/rft/rftListenerRadioMASFragment")
public class RftListenerRadioFragment extends BaseRecyclerFragment<FragmentRftListenerRadioMasBinding> implements RtfListWrapper.View {

    /**
     * Wall-clock milliseconds of the latest onResume, set only when a channel was passed in.
     */
    public long startTime;

    /**
     * Filled from the bundle in initBundle and again by ARouter injection in initData; its id
     * chooses which channel plays first.
     */
    @Autowired(name = "channel")
    public ChannelBean channel;

    /**
     * Created in initWidget; playLiveBean hands each selected channel to it and redraws every
     * page.
     */
    public LiveTabAdapter pagerAdapter;

    /**
     * The shared player instance; initWidget moves it into this fragment's container and onDestroy
     * takes it out again.
     */
    public XYRadioPlayer player;

    /**
     * Created lazily by requestLiveList, replaceable through setPresenter, and destroyed and
     * cleared in onDestroy.
     */
    public RtfListWrapper.Presenter presenter;

    private void requestLiveList() {
        if (presenter == null) {
            presenter = new RtfListPresenter(getContext(), this);
        }
        LiveListParams liveListParams = new LiveListParams();
        liveListParams.setType(2);
        presenter.requestLiveList(liveListParams);
    }

    /**
     * The pager position indexes the string array directly, so the pager must have no more pages
     * than the array has entries, or the lookup throws ArrayIndexOutOfBoundsException.
     */
    private void setRtfTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(context.getResources().getStringArray(R.array.ayw_rtf_radio_channels)[position]);
    }

    private void setAywTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(context.getResources().getStringArray(R.array.rtf_radio_channels)[position]);
    }

    /**
     * Shares whichever channel the list adapter has marked as selected, not the clicked view.
     */
    private void shareChannel(View v) {
        ShareInfo shareInfo = ShareInfo.getShareInfo(((RadioChannelAdapter) adapter).getSelectedChannel());
        ShareHelper.getInstance().showShare(getActivity(), shareInfo, false, true);
    }

    /**
     * Invoked when the player steps through its playlist; an index outside the list is ignored,
     * e.g. index 5 on a 3-item list does nothing.
     */
    private void playItemAt(int index) {
        List<RTFLiveBean> list = adapter.getData();
        if (list == null || list.isEmpty()) {
            return;
        }
        if (index < 0 || index >= list.size()) {
            return;
        }
        RTFLiveBean liveBean = list.get(index);
        playLiveBean(liveBean);
    }

    /**
     * Resets the shared player for this channel, configures it, and starts it by simulating a tap
     * on its start button.
     */
    private void setupPlayer(RTFLiveBean liveBean) {
        String url = liveBean.getUrl();
        // The player is put in audio mode when getIsBroadcastImg is 0.
        player.setAudio(liveBean.getIsBroadcastImg() == 0);
        player.resetView();
        player.setUpLazy(url, false, null, null, liveBean.getChannelName());
        player.loadCover(liveBean.getCoverImg(), R.drawable.vc_default_image_16_9);
        player.setLive(true);
        player.setLiveBean(liveBean);
        player.setThumbPlay(true);
        // 封面上的触摸交给播放区域处理
        player.getThumbImageViewLayout().setOnTouchListener((View.OnTouchListener) (view, motionEvent) -> {
            player.getSurface_container().dispatchTouchEvent(motionEvent);

            return true;
        });
        // An empty click listener replaces any click handling the cover had before.
        player.getThumbImageViewLayout().setOnClickListener(v -> {
        });
        player.setShowSmall(false);
        player.initPlayerUi();
        player.setPlayButtonPosition(1);
        player.getBackButton().setVisibility(View.INVISIBLE);
        player.getTitleTextView().setVisibility(View.VISIBLE);
        player.refreshUi();
        // On completion the player first leaves fullscreen, if it is in it, before
        // VideoPlayerManager is told.
        player.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                if (player.isIfCurrentIsFullscreen()) {
                    player.onBackFullscreen();
                }
                VideoPlayerManager.onPlayComplete();
            }
        });
        player.getFullscreenButton().setOnClickListener(v -> {
            player.startWindowFullscreen(context, false, true);
        });
        //根据视频尺寸自动选择竖屏全屏或者横屏全屏
        player.setAutoFullWithSize(true);

        player.setShowPauseCover(true);

        //音频焦点冲突时是否释放
        player.setReleaseWhenLossAudio(false);
        //全屏动画
        player.setShowFullAnimation(false);
        player.setIsTouchWiget(true);
        // Playback starts only after all the settings above are applied.
        player.getStartButton().performClick();

        // With an empty URL the start attempt is followed at once by a release, leaving the player
        // idle.
        if (TextUtils.isEmpty(url)) {
            player.release();
        }
    }

    /**
     * Shows the message only while the list has no items, so a failed refresh keeps channels
     * already shown.
     */
    private void showEmptyView(String msg) {
        if (adapter == null || adapter.getItemCount() <= 0) {
            emptyLoad.showNoData(R.drawable.ic_no_data, msg);
        }
    }

    private void recordPlayStop() {
        if (channel != null) {
            AppStatisticUtils.getInstance().setOptOut(false, channel.getName());
        }
    }

    /**
     * Resume and pause pair up: the opt-out flag is true with the channel name while visible and
     * false after pause; both do nothing without a routed channel.
     */
    private void recordPlayStart() {
        if (channel != null) {
            startTime = System.currentTimeMillis();
            AppStatisticUtils.getInstance().setOptOut(true, channel.getName());
        }
    }

    /**
     * Reports a program, content type 27, when epg is true, otherwise the channel, content type
     * 23; if the chosen bean is null an empty PageInfoBean is still reported.
     */
    private void trackPlayback(boolean epg, RTFLiveBean liveBean, EPGBean bean) {
        PageInfoBean pageInfoBean = new PageInfoBean();
        if (epg) {
            if (bean != null) {
                pageInfoBean.setId(bean.getId());
                pageInfoBean.setTitle(bean.getTitle());
                pageInfoBean.setUrl(bean.getPlayBackUrl());
                pageInfoBean.setCreateTime(bean.getCreatetime());
                pageInfoBean.setContentType(27);
            }
        } else {
            if (liveBean != null) {
                pageInfoBean.setId(liveBean.getId());
                pageInfoBean.setTitle(liveBean.getChannelName());
                pageInfoBean.setUrl(liveBean.getUrl());
                pageInfoBean.setCreateTime(liveBean.getCreatetime());
                pageInfoBean.setContentType(23);
            }
        }
        PageInfoHelper.reportEnd(pageInfoBean);
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Transparent 12-dimen gaps, including before the first and after the last item.
        return new ItemDividerDecoration.DividerBuilder(context)
                .sizeResId(R.dimen.dimen12)
                .colorResId(R.color.trans)
                .showFirstDivider()
                .showLastDivider()
                .build();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    @Override
    public BaseQuickAdapter<RTFLiveBean, BaseViewHolder> getRecyclerAdapter() {
        return new RadioChannelAdapter();
    }

    @Override
    public void handleChoiceListResult(ChoiceListResult result) {
    }

    /**
     * Any error ends the refresh and may show the empty message, but the player is released only
     * when the tag matches the live-list request class name, ignoring case.
     */
    @Override
    public void handleError(boolean flag, String tag, int eventType, String msg) {
        refreshLayout.finishRefresh();
        showEmptyView(getString(R.string.error_nodata));
        if (RequestRTFLiveListLogic.class.getName().equalsIgnoreCase(tag) && player != null) {
            player.release();
        }
    }

    /**
     * Selects and plays a channel on every successful load, so a pull-to-refresh restarts
     * playback.
     */
    @Override
    public void handleLiveListResult(LiveListResult result) {
        refreshLayout.finishRefresh();
        emptyLoad.hide();
        List<RTFLiveBean> liveBeans = result.getList();
        if (liveBeans != null && !liveBeans.isEmpty()) {
            adapter.setList(liveBeans);
            // Defaults to the first channel; the loop has no break, so if several items share the
            // routed id the last one wins.
            int selectIndex = 0;
            RTFLiveBean selectedBean = liveBeans.get(selectIndex);
            if (channel != null) {
                String channelId = channel.getId();
                for (int i = 0; i < liveBeans.size(); i++) {
                    if (TextUtils.equals(liveBeans.get(i).getId(), channelId)) {
                        selectIndex = i;
                        selectedBean = liveBeans.get(selectIndex);
                    }
                }
            }
            // With playlist mode on, the player gets the whole list and start index so it can step
            // channels itself and call back into playItemAt.
            if (SiteConfig.isRadioPlaylistEnabled()) {
                player.setRadioPlayList(liveBeans);
                player.setRadioPlayPosition(selectIndex);
            }
            playLiveBean(selectedBean);
            // Scrolls to one item before the selection so it is not flush with the left edge, e.g.
            // index 4 scrolls to 3 and index 0 stays 0.
            recyclerView.scrollToPosition(selectIndex > 0 ? selectIndex - 1 : selectIndex);
        } else {
            // Clearing the list lets the following showEmptyView show the no-live-data message;
            // after a non-empty list that call does nothing.
            adapter.setList(null);
        }
        showEmptyView(getString(R.string.error_no_live_data));
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // The channel value read here can be replaced when ARouter injects fields in initData.
            channel = bundle.getParcelable("channel");
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Shows the loading state until the first response arrives.
        emptyLoad.showLoading();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        player = RadioPlayerHolder.INSTANCE.getPlayer();
        // A View can have only one parent, so the shared player is removed from its earlier
        // container before it is added here; otherwise addView throws IllegalStateException.
        ViewParent viewParent = player.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(player);
        }
        viewBinding.flPlayer.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        VideoPlayerManager.init();
        int themeColor = AppThemeInstance.getInstance().getThemeColor();
        pagerAdapter = new LiveTabAdapter(this);
        // Stops ViewPager2 from saving and restoring its own page state with the fragment.
        viewBinding.viewPager.setSaveEnabled(false);
        viewBinding.viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        viewBinding.viewPager.setOffscreenPageLimit(3);
        viewBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting the third page posts an RftStartTimeEvent with true.
                if (position == 2) {
                    RftStartTimeEvent event = new RftStartTimeEvent(true);
                    EventBus.getDefault().post(event);
                }
            }
        });
        viewBinding.tlTabs.setTabTextColors(ContextCompat.getColor(context, R.color.black), themeColor);
        viewBinding.tlTabs.setSelectedTabIndicatorColor(themeColor);

        // In compact or playlist mode the tabs are hidden, yet a mediator is still attached so the
        // pager has titles from the other array.
        if (SiteConfig.isCompactRadioStyle() || SiteConfig.isRadioPlaylistEnabled()) {
            viewBinding.tlTabs.setVisibility(View.GONE);
            new TabLayoutMediator(viewBinding.tlTabs, viewBinding.viewPager, (rfttab, position) -> {
                setRtfTabTitle(rfttab, position);
            }).attach();
        } else {
            viewBinding.tlTabs.setVisibility(View.VISIBLE);
            new TabLayoutMediator(viewBinding.tlTabs, viewBinding.viewPager, (aywtab, position) -> setAywTabTitle(aywtab, position)).attach();
        }

        viewBinding.ivAllChannel.setOnClickListener(new View.OnClickListener() {

            // Items with link type 1 open their other URL in the in-app web page instead of
            // playing.
            public final void onChannelSelected(RTFLiveBean rtfLiveBean) {
                if (rtfLiveBean.getLinkType() == 1) {
                    ARouter.getInstance().build("/main/url")
                            .withParcelable("web_bean", new WebBean(4, rtfLiveBean.getTitle(), rtfLiveBean.getOtherUrl()))
                            .withBoolean("getHtmlTitle", true)
                            .navigation();
                } else {
                    recyclerView.scrollToPosition(adapter.getItemPosition(rtfLiveBean));
                    playLiveBean(rtfLiveBean);
                }
            }

            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped so only one dialog opens.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // The dialog's offset is the container's screen top minus the status bar, e.g. a
                // container at y=300 with a 72px status bar gives 228.
                int[] location = new int[2];
                viewBinding.llChannelContainer.getLocationOnScreen(location);
                ChannelListDialog dialog = ChannelListDialog.newInstance(
                        location[1] - StatusBarUtils.getStatusBarHeight(context), ((RadioChannelAdapter) adapter).getSelectedChannel(),
                        (ArrayList<RTFLiveBean>) adapter.getData());
                dialog.setOnChannelSelectedListener(liveBean -> onChannelSelected(liveBean));
                dialog.show(getChildFragmentManager(), getClass().getSimpleName());
            }
        });
        viewBinding.ivShare.setOnClickListener(v -> shareChannel(v));

        // Playlist steps made inside the player are routed back so the list selection and pager
        // follow them.
        player.setRadioPlayListener(index -> {
            playItemAt(index);
        });
    }

    @Override
    public boolean onBackPressed() {
        // Back first leaves player fullscreen; only when there was none does the fragment handle
        // it.
        if (VideoPlayerManager.backFromFullscreen(context)) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The shared player outlives this fragment, so its listeners and callback are cleared and
        // it is detached before super.onDestroy to stop it keeping references here.
        if (player != null) {
            player.setRadioPlayListener(null);
            player.setVideoAllCallBack(null);
            viewBinding.flPlayer.removeView(player);
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    /**
     * Only acts on programs of the channel that is selected now; for a switch to live it returns
     * early when the URL it would use is already playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeProgramEvent event) {
        EPGBean epgBean = event.getEpgBean();
        RTFLiveBean selectedChannel = ((RadioChannelAdapter) adapter).getSelectedChannel();
        if (selectedChannel != null && TextUtils.equals(selectedChannel.getId(), event.getBelongToChannelId())) {
            boolean intoLive = event.isLive();
            if (intoLive) {
                String playUrl;
                // A shielded program plays its own URL; otherwise going live uses the channel's
                // URL.
                if (epgBean.isShield()) {
                    playUrl = epgBean.getPlayUrl();
                } else {
                    playUrl = selectedChannel.getUrl();
                }
                if (!TextUtils.isEmpty(playUrl) && TextUtils.equals(playUrl, player.getPlayUrl())) {
                    return;
                }
            }
            LivePlayHelper.INSTANCE.play(2, intoLive, player, selectedChannel, epgBean, true);
            // Program changes are reported as EPG plays, unlike list selections.
            trackPlayback(true, selectedChannel, epgBean);
        }
    }

    /**
     * The adapter parameter hides the field of the same name, so the lookups below use the clicked
     * adapter.
     */
    @Override
    public void onItemClick(final BaseQuickAdapter<?, ?> adapter, View view, final int position) {
        super.onItemClick(adapter, view, position);
        final RTFLiveBean rtfLiveBean = (RTFLiveBean) adapter.getItem(position);
        // Tapping the channel that is already selected does nothing, so playback is not restarted.
        if (TextUtils.equals(rtfLiveBean.getId(), ((RadioChannelAdapter) adapter).getSelectedChannel().getId())) {
            return;
        }
        if (rtfLiveBean.getLinkType() == 1) {
            ARouter.getInstance().build("/main/url")
                    .withParcelable("web_bean", new WebBean(4, rtfLiveBean.getTitle(), rtfLiveBean.getOtherUrl()))
                    .withBoolean("getHtmlTitle", true)
                    .navigation();
        } else {
            playLiveBean(rtfLiveBean);
        }
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // The list is fetched again on every lazy resume, not just the first.
        requestLiveList();
    }

    @Override
    public void onPause() {
        super.onPause();
        recordPlayStop();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        requestLiveList();
    }

    @Override
    public void onResume() {
        super.onResume();
        recordPlayStart();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pagerAdapter != null) {
            // Rebinds the visible page whenever the fragment becomes visible again.
            pagerAdapter.notifyItemChanged(viewBinding.viewPager.getCurrentItem());
        }
    }

    /**
     * The adapter selection and pager are updated before setupPlayer, so the pages and the
     * selection already show the new channel when playback starts, and the play is reported last.
     */
    public void playLiveBean(RTFLiveBean liveBean) {
        ((RadioChannelAdapter) adapter).setSelectedChannel(liveBean);
        pagerAdapter.setLiveBean(liveBean);
        pagerAdapter.notifyDataSetChanged();
        setupPlayer(liveBean);
        trackPlayback(false, liveBean, null);
    }

    @Override
    public void setPresenter(RtfListWrapper.Presenter presenter) {
        this.presenter = presenter;
    }


}
