/*
 * Shows short-video search results for one search key in a two-column grid, loading them page by
 * page through a presenter. getData sends the current page, and the result comes back in
 * handleChannelAllContentsResult. That method shows the items, keeps them in loadedItems and
 * advances the page through processResultIds. handleError sorts failures by request name. A failed
 * properties request replays loadedItems, so the page still shows. Video players are released when
 * a playing row scrolls out of view or when the fragment stops being visible.
 */
package com.dravator.basic.main.search.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
import com.dravator.basic.dao.logic.news.RequestNewsPropertiesLogic;
import com.dravator.basic.dao.model.params.news.ClassifySearchNewsParam;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.main.SearchNewsFragmentPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.wrapper.main.SearchNewsFragmentWrapper;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.ShortVideoImgAdapter;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import app.player.VideoPlayerManager;

import app.channel.RouteNavigator;

import network.ConnectivityUtils;

public class ClassifySearchShortVideoFragment extends BaseLRecyclerViewFragment implements SearchNewsFragmentWrapper.View {
    /**
     * Injected through setPresenter or created in loadData when still null. onDestroy nulls it so
     * that a later loadData builds a new one.
     */
    public SearchNewsFragmentWrapper.Presenter presenter;
    public String searchKey;
    /**
     * Holds the items of the most recent non-empty page, so handleError can show them again after
     * a properties request fails.
     */
    public List<NewsItemBean> loadedItems = new ArrayList<>();
    /**
     * Total reported by the server. processResultIds compares it with the adapter's item count to
     * decide when paging ends.
     */
    public int totalCount;
    public int totalPages;

    private void getData() {
        // Every request uses the current pageIndex and pageSize. pageIndex only moves forward in
        // processResultIds, after a page that had items.
        ClassifySearchNewsParam param = new ClassifySearchNewsParam(String.valueOf(13), searchKey);
        param.setPageNum(pageIndex);
        param.setPageSize(pageSize);
        param.setColor(AppThemeInstance.getInstance().getColorHexString());
        presenter.requestNewsListByType(param);
    }

    /**
     * Joins the non-empty ids with commas and trims the trailing one; ids "a", "", "b" give "a,b".
     * The page counter moves forward for every page, with ids or without.
     */
    private void processResultIds(NewsContentResult result) {
        String ids = "";
        for (NewsItemBean bean : result.getList()) {
            if (!TextUtils.isEmpty(bean.getId())) {
                ids = ids + bean.getId() + ",";
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        // Without ids, the empty state and the end of the list are judged here
        if (TextUtils.isEmpty(ids)) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // The "no data" state is shown only when neither the pending items nor the adapter
            // hold anything. Otherwise the pending page, already shown, is dropped.
            if (loadedItems.size() == 0 && adapter.getItemCount() == 0) {
                emptyLayout.setErrorType(9);
            } else {
                loadedItems.clear();
            }
            if (adapter.getItemCount() >= totalCount) {
                recyclerView.setNoMore(true);
            }
        }
        // Reached only for non-empty pages. After an empty page the index stays the same, so the
        // next load asks for that page again.
        pageIndex++;
    }

    @Override
    public void setPresenter(SearchNewsFragmentWrapper.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Reuses an existing adapter, so this method and initRecyclerView always share one
        // instance.
        if (adapter == null) adapter = new ShortVideoImgAdapter(context);
        return adapter;
    }

    @Override
    public void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        if (adapter == null)
            adapter = createAdapter();
        adapter.setItemClickListener(this);
        // The wrapper adds header and footer rows around the adapter.
        // handleChannelAllContentsResult counts its headers when choosing the empty state.
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.addItemDecoration(AppFeatureConfig.getNewsListItemDecoration());

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setFooterViewHint(getString(R.string.list_footer_loading), getString(R.string.list_footer_end), getString(R.string.list_footer_network_error));
        recyclerView.setOnLoadMoreListener(this::loadMore);
        recyclerView.setOnRefreshListener(this::refresh);

        emptyLayout.setOnLayoutClickListener(this);

        isAdapterInitialized = true;

        // Stops playback when a row holding a video player scrolls out of the window.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                XYVideoPlayer videoPlayer = view.findViewById(R.id.video_view);
                // A player in fullscreen is left alone. So is any player when VideoPlayerManager
                // reports that the host activity should keep playing.
                if (null != videoPlayer && !videoPlayer.isIfCurrentIsFullscreen()) {
                    if (VideoPlayerManager.shouldKeepPlaying(getHostActivity(ClassifySearchShortVideoFragment.this))) {
                        return;
                    }
                    if (videoPlayer.isInPlayingState()) {
                        // This releases every video, not just the detached one, but only when the
                        // detached player was playing.
                        VideoPlayerManager.releaseAllVideos();
                    }
                }
            }
        });
    }

    private void loadMore() {
        onLoadMore();
    }

    private void refresh() {
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void handleChannelAllContentsResult(NewsContentResult result) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.refreshComplete(pageSize);
        this.totalCount = result.getTotal();
        // Rounds up: a total of 45 with pageSize 20 gives 45/20 = 2, and since 2*20 < 45 it
        // becomes 3. A total of 40 stays at 2.
        this.totalPages = result.getTotal() / pageSize;
        if (totalPages * pageSize < result.getTotal()) {
            totalPages += 1;
        }
        if (result.getList() != null && result.getList().size() > 0) {
            loadedItems.clear();
            loadedItems.addAll(result.getList());
            // The flag passed to setItems is true only for page one.
            adapter.setItems(pageIndex == 1, result.getList());
            // Paging ends when the requested page equals the page count sent by the server, not
            // the locally computed totalPages.
            recyclerView.setNoMore(pageIndex == result.getPages());
            // Runs after the items are shown. This is where pageIndex is incremented for the next
            // request.
            processResultIds(result);
        } else {
            recyclerView.refreshComplete(pageSize);
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            // The empty state is shown only when there are no items and no header rows. An empty
            // page with existing content just ends paging.
            if (adapter.getItemCount() == 0 && wrapperAdapter.getHeaderViewsCount() <= 0) {
                emptyLayout.setErrorType(17);
            } else {
                recyclerView.setNoMore(true);
            }
        }
    }

    @Override
    public void handleError(boolean isOtherErrorShown, String requestName, int code, String msg) {
        // Failures are told apart by comparing the request name with logic class names, ignoring
        // case.
        if (RequestNewsListResultLogic.class.getName().equalsIgnoreCase(requestName)) {
            // A failed list request goes to the base class's error handling.
            super.handleError(code, msg);
        } else if (RequestNewsPropertiesLogic.class.getName().equalsIgnoreCase(requestName)) {
            // When the properties request fails, the pending page is shown anyway. It is shown
            // only if loadedItems has content.
            recyclerView.refreshComplete(pageSize);
            if (null != loadedItems && !loadedItems.isEmpty()) {
                emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                adapter.setItems(pageIndex == 1, loadedItems);
            }
        }
    }

    @Override
    public void itemClick(int position, Object item, View view) {
        // Opens the video list with every item the adapter holds, starting at the clicked
        // position.
        RouteNavigator.openVideoList((ArrayList) adapter.getItems(), position, "", "");
    }

    @Override
    public void loadData() {
        // Builds the presenter here if setPresenter was never called.
        if (null == presenter) {
            presenter = new SearchNewsFragmentPresenter(context,this);
        }
        // Expects arguments set by newInstance. It reads the same "search_key" entry.
        searchKey = getArguments().getString("search_key");
        emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        getData();
    }

    @Override
    public void onRefresh() {
        // Starts again from page one and turns paging back on before requesting.
        pageIndex = 1;
        recyclerView.setNoMore(false);
        getData();
    }

    public static ClassifySearchShortVideoFragment newInstance(String key) {
        ClassifySearchShortVideoFragment fragment = new ClassifySearchShortVideoFragment();
        Bundle args = new Bundle();
        args.putString("search_key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden, videos are released unless ConnectivityUtils says playback
        // should continue.
        if (!this.getUserVisibleHint() && !ConnectivityUtils.shouldKeepPlaying()) {
            VideoPlayerManager.releaseAllVideos();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true when VideoPlayerManager handles the back press, so the caller knows the
        // press was consumed.
        if (VideoPlayerManager.handleBackPressed(context)) {
            return true;
        }
        return false;
    }

    /**
     * Gives the anonymous detach listener access to the fragment's activity field.
     */
    public static Activity getHostActivity(ClassifySearchShortVideoFragment fragment) {
        return fragment.activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the presenter and clears the reference. A later loadData then creates a fresh
        // one.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
