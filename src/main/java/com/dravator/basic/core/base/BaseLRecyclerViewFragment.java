/*
 * Sets up a base list fragment that wires an LRecyclerView with pull-to-refresh, load-more, a
 * theme divider and an empty/error layout around an adapter from createAdapter, wrapped in an
 * LRecyclerViewAdapter. Loading depends on visibility: loadData runs when the view exists, the
 * fragment is user-visible and the adapter is empty, triggered from onActivityCreated or
 * setUserVisibleHint. A NetInfoModule runs while the fragment is visible and, when a video from
 * this list is playing, passes the new network state to its holder. A row's video is released when
 * the row leaves the window, unless the player is full screen.
 */
package com.dravator.basic.core.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.view.CustomRefreshHeader;
import com.shuyu.gsyvideoplayer.utils.NetInfoModule;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsVideoHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.model.events.NotifyItemChangedEvent;
import com.dravator.basic.dao.model.events.RefreshEvent;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.NewsAdapter;

import app.channel.DividerFactory;
import app.channel.SubscribeUpdater;

import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import org.greenrobot.eventbus.ThreadMode;

import app.player.VideoPlayerManager;

/**
 * 此方法已不再提供使用
 *
 * @param <T> data
 * @param <K> XYBaseViewHolder
 */
@Deprecated
public abstract class BaseLRecyclerViewFragment<T, K extends XYBaseViewHolder> extends BaseFragment2 implements
        BaseRecyclerAdapter.OnItemClickListener2<T>, View.OnClickListener {

    /**
     * The adapter is created once, while wrapperAdapter is rebuilt each time initRecyclerView
     * runs.
     */
    public BaseRecyclerAdapter<T, K> adapter;
    public LRecyclerViewAdapter wrapperAdapter;
    public LRecyclerView recyclerView;
    public EmptyLayout emptyLayout;
    public ItemDivider itemDecoration;
    public CustomRefreshHeader refreshHeader;
    public Context fragmentContext;
    public View rootView;

    public String tag = this.getClass().getSimpleName();

    public int pageIndex = 1;
    public int pageSize = 10;

    /**
     * isAdapterInitialized guards the one-time wiring in onCreateView, so a reused rootView is not
     * configured twice.
     */
    public boolean isViewCreated = false;
    public boolean isAdapterInitialized = false;
    public boolean isClickRefreshing = false;
    public NetInfoModule netInfoModule;


    /**
     * 网络重试回调
     */
    private void onNetworkRetry() {
        // Set as the footer's network-error listener by handleError, so a retry loads the next
        // page again.
        onLoadMore();
    }


    /**
     * Created only once, on the first view setup, and resumed right away. It is paused and resumed
     * again through onPause, onResume and setUserVisibleHint.
     */
    private void registerNetListener() {
        if (netInfoModule == null) {
            netInfoModule = new NetInfoModule(getActivity().getApplicationContext(), new NetInfoModule.NetChangeListener() {
                @Override
                public void changed(String state) {
                    // Acts only while a video is playing and the adapter is a NewsAdapter. Every
                    // entry is then cast to NewsItemBean. States other than "WIFI" and "MOBILE"
                    // are ignored.
                    if (VideoPlayerManager.getInstance().isPlaying() && adapter != null && adapter instanceof NewsAdapter) {
                        T entity;
                        NewsItemBean newsEntity;
                        NewsVideoHolder holder;

                        if (TextUtils.equals(state, "WIFI")) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                entity = adapter.getData().get(i);
                                newsEntity = (NewsItemBean) entity;

                                // Only the entry whose id equals the player's play tag gets the
                                // new state, through the holder returned by createViewHolder.
                                if (TextUtils.equals(VideoPlayerManager.getInstance().getPlayTag(), newsEntity.getId())) {
                                    holder = (NewsVideoHolder) ((NewsAdapter) adapter).createViewHolder(103, newsEntity.getId());
                                    holder.setVideoNetStatus(newsEntity.getId(), state);
                                }
                            }
                        } else if (TextUtils.equals(state, "MOBILE")) {
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                entity = adapter.getData().get(i);
                                newsEntity = (NewsItemBean) entity;

                                if (TextUtils.equals(VideoPlayerManager.getInstance().getPlayTag(), newsEntity.getId())) {
                                    holder = (NewsVideoHolder) ((NewsAdapter) adapter).createViewHolder(103, newsEntity.getId());
                                    holder.setVideoNetStatus(newsEntity.getId(), state);
                                }
                            }
                        }

                    }
                }
            });
            netInfoModule.onHostResume();
        }
    }


    public abstract void loadData();


    /**
     * Calls recyclerView.refresh(); refreshEvent posts it 200 ms after scrolling a nested list to
     * the top.
     */
    public final void stopRefresh() {
        recyclerView.refresh();
    }

    public void onUserVisible() {

    }

    /**
     * Called once, on the first initRecyclerView, and the result gets this fragment as its item
     * click listener.
     */
    public abstract BaseRecyclerAdapter createAdapter();

    public abstract void onLoadMore();

    public abstract void onRefresh();


    /**
     * Unlike hideEmptyLayout and showNoData, this does not check for null, so it must run after
     * onCreateView.
     */
    public void showNetworkError() {
        emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    public void showErrorMessage(String errorMessage) {
        emptyLayout.showError(9, errorMessage);
    }

    public void hideEmptyLayout() {
        if (emptyLayout != null) {
            emptyLayout.hide();
        }
    }

    public void showNoData() {
        if (emptyLayout != null) {
            emptyLayout.setErrorType(7);
        }
    }

    /**
     * -1 selects R.layout.fragment_base. Any replacement layout must contain the recyclerview and
     * empty_view ids that onCreateView looks up.
     */
    public int getContentView() {
        return -1;
    }

    /**
     * Ends the refresh or load state with pageSize. An empty adapter shows the network-error page;
     * a non-empty one puts a retry listener on the footer instead. The toast is shown in both
     * cases.
     */
    public void handleError(int itemCount, String toastMsg) {
        recyclerView.refreshComplete(pageSize);
        if (adapter.getItemCount() <= 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            recyclerView.setOnNetWorkErrorListener(this::onNetworkRetry);
        }
        ToastUtils2.showInfo(toastMsg);
    }

    /**
     * Passed to the refresh header during the one-time setup.
     */
    public boolean isHeadStatus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentContext = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once with no parent and kept for later onCreateView calls.
        if (rootView == null) {
            rootView = inflater.inflate(getContentView() == -1 ? R.layout.fragment_base : getContentView(), null);

        }
        // Registered on every view creation, guarded against double registration, and undone in
        // onDestroyView.
        if (isEventBusEnabled()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        if (!isAdapterInitialized) {
            recyclerView = rootView.findViewById(R.id.recyclerview);
            if (refreshHeader == null) {
                refreshHeader = new CustomRefreshHeader(getContext());
            }
            refreshHeader.setStatus(isHeadStatus());
            recyclerView.setRefreshHeader(refreshHeader);
            emptyLayout = rootView.findViewById(R.id.empty_view);
            initRecyclerView();
            registerNetListener();
        }
        return rootView;
    }

    /**
     * Order matters: the adapter must exist before it is wrapped, and isAdapterInitialized is set
     * only after the listeners and the empty layout's click handler are attached.
     */
    public void initRecyclerView() {
        if (adapter == null) {
            adapter = createAdapter();
            adapter.setItemClickListener(this);
        }
        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        itemDecoration = DividerFactory.createThemeDivider(fragmentContext);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(23);
        recyclerView.setFooterViewHint(getString(R.string.list_footer_loading),
                getString(R.string.list_footer_end),
                getString(R.string.list_footer_network_error));
        recyclerView.setOnLoadMoreListener(this::onLoadMore);
        recyclerView.setOnRefreshListener(this::onRefresh);
        emptyLayout.setOnLayoutClickListener(this);
        isAdapterInitialized = true;
        // When a row holding an XYVideoPlayer that is not itself full screen leaves the window,
        // all videos are released if that player is playing and no player is in full-screen state.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                XYVideoPlayer videoPlayer = view.findViewById(R.id.video_view);
                if (videoPlayer != null && !videoPlayer.isIfCurrentIsFullscreen()) {
                    if (VideoPlayerManager.isFullState(activity)) {
                        return;
                    }
                    if (videoPlayer.isInPlayingState()) {
                        VideoPlayerManager.releaseAllVideos();
                    }

                }

            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the fragment became visible before its view existed. For example,
        // setUserVisibleHint(true) arriving with isViewCreated false loads nothing, and this call,
        // which comes after onViewCreated, then loads.
        if (isViewCreated && getUserVisibleHint() && adapter != null && adapter.getItemCount() <= 0) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the fragment becomes visible, the network module resumes and onUserVisible
        // runs, but data loads only when the list is empty. Becoming hidden pauses the module.
        if (isViewCreated && getUserVisibleHint()) {
            if (adapter != null && adapter.getItemCount() <= 0) {
                loadData();
            }
            if (netInfoModule != null) {
                netInfoModule.onHostResume();
            }
            onUserVisible();
        } else {
            if (netInfoModule != null) {
                netInfoModule.onHostPause();
            }
        }
    }

    @Override
    public abstract void itemClick(int position, T item, View view);


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (netInfoModule != null) {
            netInfoModule.onHostPause();
            netInfoModule.onHostDestroy();
        }
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object messageEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyItemChangedEvent(NotifyItemChangedEvent messageEvent) {
        // Events with a null or empty content id are ignored.
        if (messageEvent != null && !TextUtils.isEmpty(messageEvent.getContentId())) {
            SubscribeUpdater.refreshItem(messageEvent.getContentId(), adapter);
        }
    }

    @Override
    public void onPause() {
        if (netInfoModule != null) {
            netInfoModule.onHostPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An adapter with no observers is no longer attached to a RecyclerView, so the wrapper is
        // set on the list again.
        if (adapter != null && !adapter.hasObservers() && recyclerView != null) {
            recyclerView.setAdapter(wrapperAdapter);
        }
        if (netInfoModule != null) {
            netInfoModule.onHostResume();
        }
    }


    @Override
    public void onClick(View view) {
        // Both the empty layout and its error image trigger a full refresh.
        if (view.getId() == R.id.empty_view
                || view.getId() == R.id.img_error_layout) {
            // The flag is true only during the synchronous onRefresh call. The layout switches to
            // NETWORK_LOADING before the call.
            isClickRefreshing = true;
            emptyLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            onRefresh();
            isClickRefreshing = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent event) {
        // Acts only while the fragment is created, resumed, visible and user-visible. A nested
        // list with a visible parent calls stopRefresh after 200 ms, a top-level list refreshes
        // after 200 ms, and a nested list with a hidden parent does nothing.
        if (isViewCreated && isResumed() && isVisible() && getUserVisibleHint()) {
            Fragment parentFragment = this.getParentFragment();
            if (parentFragment != null && parentFragment.getUserVisibleHint()) {
                recyclerView.smoothScrollToPosition(0);
                recyclerView.postDelayed(this::stopRefresh, 200L);
            } else if (parentFragment == null) {
                recyclerView.smoothScrollToPosition(0);
                recyclerView.postDelayed(() -> {
                    recyclerView.refresh();
                }, 200L);
            }
        }
    }


}
