/*
 * Shows the items of one style card as a two-column grid with pull-to-refresh and paged loading.
 * initRecyclerView reads the card from the fragment arguments and wires the adapter. loadData
 * creates the presenter and requests the current page; results come back through
 * handleStyleCardContents into handleNewsListResult, with the base class's pageIndex and pageSize
 * driving paging. It also stops video playback when rows leave the screen, copies praise counts
 * from update events and lets the back key leave window full screen.
 */
package com.dravator.basic.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
import com.dravator.basic.dao.model.events.ShortVideoResultUpdateEvent;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.main.ChannelInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.dravator.basic.dao.model.response.practice.NewsLiveProgramResponse;
import com.dravator.basic.dao.presenter.main.NewsFragmentPresenter;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.wrapper.news.NewsFragmentWrapper;
import com.dravator.basic.main.R;

import java.util.ArrayList;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ShortVideoImgAdapter;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.player.VideoPlayerManager;

import app.channel.RouteNavigator;
import app.channel.HistoryRecorder;

import network.ConnectivityUtils;

@Route(path = "/main/NewsShortVideoFragment")
public class NewsShortVideoFragment extends BaseLRecyclerViewFragment implements NewsFragmentWrapper.View {

    public StyleCardBean styleCard;
    public NewsFragmentWrapper.Presenter presenter;


    @Override
    public BaseRecyclerAdapter createAdapter() {
        // An existing adapter is reused, so repeated calls return the same instance.
        if (adapter == null) {
            adapter = new ShortVideoImgAdapter(fragmentContext);
        }
        return adapter;
    }

    @Override
    public void initRecyclerView() {
        // getData and itemClick dereference styleCard, so the fragment needs this argument before
        // any request.
        if (getArguments() != null) {
            styleCard = getArguments().getParcelable("styleCardBean");
        }
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(manager);
        if (SiteConfig.useGrayListBackground()) {
            recyclerView.setBackgroundResource(R.color.color_f6f5f5);
        }
        if (adapter == null) {
            adapter = createAdapter();
        }
        adapter.setItemClickListener(this);
        // The wrapper adds header and footer support; its header count is checked in
        // handleNewsListResult.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.addItemDecoration(AppFeatureConfig.getNewsListItemDecoration());
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(com.dravator.basic.core.R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setFooterViewHint(getString(com.dravator.basic.core.R.string.list_footer_loading),
                getString(com.dravator.basic.core.R.string.list_footer_end),
                getString(com.dravator.basic.core.R.string.list_footer_network_error));
        // The method reference goes through onLoadMore2 to onLoadMore, which advances the page
        // before requesting it.
        recyclerView.setOnLoadMoreListener(this::onLoadMore2);
        recyclerView.setOnRefreshListener(this::onPullRefresh);
        emptyLayout.setOnLayoutClickListener(this);
        isAdapterInitialized = true;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row holding a player is detached, playback is released unless that player
                // is in full screen, the activity is in full state, or nothing is playing.
                XYVideoPlayer gsyVideoPlayer = view.findViewById(com.dravator.basic.core.R.id.video_view);
                if (gsyVideoPlayer != null) {
                    if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                        // Keep playing while the activity is in full screen
                        if (VideoPlayerManager.isFullState(activity)) {
                            return;
                        }
                        if (gsyVideoPlayer.isInPlayingState()) {
                            VideoPlayerManager.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; for example, after page 1 the next call
        // requests page 2.
        pageIndex++;
        getData();
    }

    private void onLoadMore2() {
        onLoadMore();
    }


    @Override
    public void setPresenter(NewsFragmentWrapper.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void handleError(boolean isTimeOutError, String tag, int errorType, String msg) {
        // Only errors tagged with the news list logic's class name are shown, and other tags are
        // ignored.
        if (RequestNewsListResultLogic.class.getName().equalsIgnoreCase(tag)) {
            super.handleError(errorType, msg);
        }
    }


    @Override
    public void handleNewsListResult(NewsContentResult newsContentResult) {
        // Called first so that the refresh and load-more indicators end whether or not the page
        // has items.
        recyclerView.refreshComplete(pageSize);
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        if (newsContentResult.getList() != null && newsContentResult.getList().size() > 0) {
            // The flag is true only for page 1, which covers both the initial load and a refresh.
            adapter.setItems(pageIndex == 1, newsContentResult.getList());
            // Loading stops when the current page equals the total page count; for example, with 3
            // pages it stops after page 3 arrives.
            recyclerView.setNoMore(pageIndex == newsContentResult.getPages());
            // Extra properties are fetched for the newly received items and passed on only when
            // the adapter is a ShortVideoImgAdapter.
            HistoryRecorder.requestProperties(newsContentResult.getList(), new Function1<NewsPropertiesResult, Unit>() {
                @Override
                public Unit invoke(NewsPropertiesResult newsPropertiesResult) {
                    if (adapter instanceof ShortVideoImgAdapter) {
                        ((ShortVideoImgAdapter) adapter).loadProperties(newsPropertiesResult);
                    }
                    return null;
                }
            });
        } else {
            // An empty result shows the empty view only when there are neither items nor header
            // views. An empty page with items already present only stops further loading.
            if (adapter.getItemCount() == 0 && wrapperAdapter.getHeaderViewsCount() <= 0) {
                emptyLayout.setErrorType(9);
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }

    /**
     * Request parameters come from the style card plus the current page number and page size.
     */
    private void getData() {
        StyleCardContentsParams params = new StyleCardContentsParams();
        params.setChannelId(styleCard.getChannelId());
        params.setStyleCardId(styleCard.getId());
        params.setStyleCardType(styleCard.getCardType());
        params.setPageNum(pageIndex);
        params.setPageSize(pageSize);
        presenter.requestStyleCardContents(params);
    }

    public final void onPullRefresh() {
        onRefresh();
    }


    @Override
    public void onRefresh() {
        // A refresh restarts at page 1 and clears the no-more state before requesting, so loading
        // more works again.
        pageIndex = 1;
        recyclerView.setNoMore(false);
        getData();
    }

    @Override
    public void loadData() {
        // The presenter is created lazily, so one supplied earlier through setPresenter is kept.
        if (presenter == null) {
            presenter = new NewsFragmentPresenter(fragmentContext, this);
        }
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShortVideoResultUpdateEvent event) {
        // The cast assumes the adapter's items are an ArrayList. Each item whose id matches an
        // item in the event takes that item's praise count.
        ArrayList<NewsItemBean> newsItemBeanList = (ArrayList<NewsItemBean>) adapter.getItems();
        if (event.getmNewsList() != null && event.getmNewsList().size() > 0) {
            for (int i = 0; i < newsItemBeanList.size(); i++) {
                for (int j = 0; j < event.getmNewsList().size(); j++) {
                    if (newsItemBeanList.get(i).getId().equals(event.getmNewsList().get(j).getId())) {
                        newsItemBeanList.get(i).setPraiseCount(event.getmNewsList().get(j).getPraiseCount());
                    }
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when the player leaves window full screen; otherwise it is left to
        // the host.
        if (VideoPlayerManager.backFromWindowFull(fragmentContext)) {
            return true;
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes invisible and ConnectivityUtils.isActive returns false, all
        // videos are released.
        if (!getUserVisibleHint() && !ConnectivityUtils.isActive()) {
            VideoPlayerManager.releaseAllVideos();
        }
    }

    @Override
    public void itemClick(int position, Object item, View view) {
        // The detail screen receives the loaded list and the clicked position together with the
        // card and the current paging state.
        ArrayList<NewsItemBean> list = (ArrayList<NewsItemBean>) adapter.getItems();
        RouteNavigator.openShortVideoDetail(list, position, styleCard.getChannelId(), styleCard.getFromChannelName(), false, pageSize, pageIndex,
                4, styleCard.getId(), null);
    }

    /**
     * Required by the view interface; this screen shows no live programs, banners, channel info or
     * follow actions.
     */
    @Override
    public void handleNewsLiveProgramList(NewsLiveProgramResponse response) {

    }


    @Override
    public void handleBannerResult(NewsContentResult newsContentResult) {

    }

    @Override
    public void handleStyleCardContents(NewsContentResult newsContentResult) {
        // Style card contents take the same path as a news list page.
        handleNewsListResult(newsContentResult);
    }

    @Override
    public void handleChannelInfo(ChannelInfoResponse channelInfoResponse) {

    }

    @Override
    public void handleAddFollowSubscribe(CommonResponse commonResponse, FollowMediaParams params) {

    }

    @Override
    public void handleCancelFollowSubscribe(CommonResponse commonResponse, FollowMediaParams params) {

    }


}
