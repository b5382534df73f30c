/*
 * Shows a channel's live page as a two-column grid of playback items below one full-width header
 * that holds the banner, live-on, preview, recommended and channel sections. initData picks one of
 * two presenters by a feature flag. The first lazy resume shows a loading overlay and calls
 * requestLiveData, which picks one of four presenter requests from isRefresh and a site flag.
 * Results come back through handleLiveMergeResult, which replaces the grid and builds or updates
 * the shared headerView, and through handleLiveResult, which appends a page. Resume and pause
 * toggle header auto-scroll and report page enter and leave for statistics.
 */
package app.news.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.RouteNavigator;
import decoration.DividerDecoration;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.widget.SmartRefreshHeaderView;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.LiveChannelListBean;
import com.dravator.basic.dao.model.response.LiveChannelListResult;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData2;
import com.dravator.basic.dao.presenter.news.LiveNewAppointmentPresenter;
import com.dravator.basic.dao.presenter.news.NewLivePlatformPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.news.LiveNewAppointWrapper;
import com.dravator.basic.news.R;
import com.dravator.basic.news.widget.header.LiveNewFragmentRecycleViewHeader;
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import live.ui.LivePlaybackAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import com.chad.library.adapter.base.BaseQuickAdapter;

@Route(path = "/news/fragment/liveNewFragment")
public class LiveNewFragment extends BaseRecyclerFragment<FragmentBaseRecyclerViewBinding> implements LiveNewAppointWrapper.View {
    /**
     * Only initData assigns this, because setPresenter ignores its argument. onDestroy destroys it
     * and sets it to null, so any request made after onDestroy would hit a null reference.
     */
    public LiveNewAppointWrapper.Presenter presenter;
    /**
     * Stays null until the first merge result that is not fully empty; after that the same
     * instance is reused. handleError checks it to choose the empty state, and the resume and
     * pause hooks check it before touching the carousel.
     */
    public LiveNewFragmentRecycleViewHeader headerView;
    /**
     * Read from the "channel" argument and may be null. When it is null, statistics are not
     * reported, clicked items are not stamped with channel data, and requestLiveData falls back to
     * the requests that take no channel.
     */
    public ChannelBean channel;
    /**
     * Set only by reportPageEnter, and only when a channel is present; nothing in this class reads
     * it.
     */
    public long lastResumeTime; // 上次恢复时间

    /**
     * The presenter passed in is discarded; initData creates its own.
     */
    @Override
    public void setPresenter(LiveNewAppointWrapper.Presenter presenter) {

    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // 12dp spacing. A header count of 1 matches the single header view that
        // handleLiveMergeResult adds to the adapter.
        DividerDecoration dividerDecoration = new DividerDecoration(DensityUtils.dp2px(context, 12), true);
        dividerDecoration.setHeaderCount(1);
        dividerDecoration.setFooterCount(0);
        return dividerDecoration;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two spans per row, so each playback item takes half the width unless the lookup below
        // returns 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // 设置头布局占满一行
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 如果position是头布局的位置，则返回2（占满两格）
                if (position == 0 && getAdapter(LiveNewFragment.this).getHeaderLayoutCount() != 0) {
                    return 2;
                }
                // 否则返回1（默认一格）
                return 1;
            }
        });
        return gridLayoutManager;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        // onItemClick casts this adapter's items to LiveNewBean.
        return new LivePlaybackAdapter();
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Needs a non-null arguments bundle, because getParcelable is called on it directly; the
        // channel entry itself may be missing and then stays null.
        channel = bundle.getParcelable("channel");
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // 根据开关配置使用不同的Presenter
        if (AppFeatureConfig.isUseNewLivePlatform()) {
            // Both presenter implementations receive this fragment as their view and report back
            // through the handle* methods below.
            presenter = new NewLivePlatformPresenter(context, this, this);
        } else {
            presenter = new LiveNewAppointmentPresenter(context, this, this);
        }
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // Channels with content type 1 lose pull-to-refresh; this line leaves load-more unchanged.
        if (channel != null && channel.getContentType() == 1) {
            refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.destroy();
            this.presenter = null;
        }
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        reportPageEnter();
        // The overlay stays until handleLiveMergeResult or handleError hides it or replaces it
        // with the empty state; handleLiveResult never touches it.
        emptyLoad.showLoading();
        requestLiveData();
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        // A later resume only reports entry and restarts the carousel; it does not reload data.
        reportPageEnter();
        // 重新进入页面时，恢复头部轮播自动滚动
        if (headerView != null) {
            headerView.resumeAutoScroll();
        }
    }

    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
        reportPageLeave();
        // 页面离开时，停止头部轮播自动滚动
        if (headerView != null) {
            headerView.pauseAutoScroll();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The bean is mutated in place inside the adapter, so it keeps the current channel id and
        // name after the page opens.
        LiveNewBean bean = (LiveNewBean) adapter.getItem(position);
        ChannelBean channel = this.channel;
        if (channel != null) {
            bean.setChannelId(channel.getId());
            bean.setChannelName(channel.getName());
        }

        RouteNavigator.openLiveNewPage(context, bean);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // super runs first, so any paging state it sets is in place before requestLiveData reads
        // isRefresh and pageNum.
        requestLiveData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        requestLiveData();
    }

    /**
     * Four cases. On refresh with isFlagLowerR0 and a channel, it calls
     * requestColumnLiveListByCode(alias, pageNum); on refresh otherwise,
     * requestLiveListByState(pageNum). On load-more with the flag and a channel, it calls
     * requestChannelLiveList(alias, pageNum, pageSize, 3, 2); otherwise requestLiveList(pageNum,
     * pageSize, 3, 2). For example, with the flag set but channel null, a refresh falls through to
     * requestLiveListByState.
     */
    private void requestLiveData() {
        if (isRefresh) {
            if (SiteConfig.isFlagLowerR0()) {
                ChannelBean channel = this.channel;
                if (channel != null) {
                    presenter.requestColumnLiveListByCode(channel.getAlias(), pageNum);
                    // This return skips the fallback request, so exactly one request goes out per
                    // call.
                    return;
                }
            }
            presenter.requestLiveListByState(pageNum);
        } else {
            if (SiteConfig.isFlagLowerR0()) {
                ChannelBean channel = this.channel;
                if (channel != null) {
                    presenter.requestChannelLiveList(channel.getAlias(), pageNum, pageSize, 3, 2);
                    return;
                }
            }
            presenter.requestLiveList(pageNum, pageSize, 3, 2);
        }
    }

    @Override
    public void handleLiveResult(NewsLiveContentResult result) {
        if (result != null) {
            noMoreData(result.noMoreData());
            finishRefreshLayout();
            adapter.addData(result.getList());
        } else {
            noMoreData(true);
            finishRefreshLayout();
        }
    }

    @Override
    public void handleError(boolean isRefresh, String status, int state, String message) {
        finishRefreshLayout();
        if (adapter.getData().isEmpty() && headerView == null) {
            emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~");
        } else {
            emptyLoad.hide();
        }
    }

    @Override
    public void handleLiveMergeResult(NewsLiveMergeData2 newsLiveMergeData) {
        // Stops the refresh indicator before any branch, so it also stops on a null or fully empty
        // result.
        refreshLayout.finishRefresh();
        if (newsLiveMergeData == null) {
            emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~");
            return;
        }
        NewsContentResult topBannerNewsListResult = newsLiveMergeData.getTopBannerNewsListResult();
        NewsLiveContentResult livePlaybackResult = newsLiveMergeData.getLivePlaybackResult();
        NewsLiveContentResult liveOnListResult = newsLiveMergeData.getLiveOnListResult();
        NewsLiveContentResult livePreviewListResult = newsLiveMergeData.getLivePreviewListResult();
        NewsLiveContentResult liveRecommendResult = newsLiveMergeData.getLiveRecommendResult();
        LiveChannelListResult liveChannelListResult = newsLiveMergeData.getLiveChannelListResult();

        // A section counts as empty when its result is null, its list is null, or its list has no
        // entries.
        boolean bannerEmpty = topBannerNewsListResult == null || topBannerNewsListResult.getList() == null || topBannerNewsListResult.getList().isEmpty();
        boolean playbackEmpty = livePlaybackResult == null || livePlaybackResult.getList() == null || livePlaybackResult.getList().isEmpty();
        boolean liveOnEmpty = liveOnListResult == null || liveOnListResult.getList() == null || liveOnListResult.getList().isEmpty();
        boolean livePreviewEmpty = livePreviewListResult == null || livePreviewListResult.getList() == null || livePreviewListResult.getList().isEmpty();
        boolean liveRecommendEmpty = liveRecommendResult == null || liveRecommendResult.getList() == null || liveRecommendResult.getList().isEmpty();
        // Starts as false, so a missing channel result or a null channel list counts as content.
        // For example, if all five other sections are empty and the channel result is null, the
        // empty state is skipped and the header is still built.
        boolean channelListEmpty = false;
        if (liveChannelListResult != null) {
            List<LiveChannelListBean> channelList = liveChannelListResult.getList();
            if (channelList != null) {
                // The filtered list is written back into the result object, so the header later
                // reads only visible channels. For example, codes "news", " hide_x" and null keep
                // only "news".
                List<LiveChannelListBean> list = channelList.stream().filter(bean -> isVisibleChannel(bean)).collect(Collectors.toList());
                // 过滤后list更新
                liveChannelListResult.setList(list);
                channelListEmpty = list.isEmpty();
            }
        }
        // 总的数据为空才展示空状态
        if (bannerEmpty && playbackEmpty && liveOnEmpty && livePreviewEmpty && liveRecommendEmpty && channelListEmpty) {
            emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~");
            return;
        }
        emptyLoad.hide();

        if (!playbackEmpty) {
            // The playback page replaces the grid through setList rather than appending, and its
            // own flag decides whether load-more stays enabled.
            noMoreData(livePlaybackResult.noMoreData());
            adapter.setList(livePlaybackResult.getList());
            // With isFlagLowerM0 set and both theme checks false, the pull header is swapped for
            // one tinted with the theme color and drawn in white. A new header view is built each
            // time a merge result reaches this point.
            if (SiteConfig.isFlagLowerM0() && !AppThemeInstance.getInstance().isDarkModeTwo() && !AppThemeInstance.getInstance().isWhiteTheme()) {
                int colorAccent = AppThemeInstance.getInstance().getThemeColor();
                SmartRefreshHeaderView newsRefreshHeaderView = new SmartRefreshHeaderView(context);
                newsRefreshHeaderView.setHeaderBackgroundColor(colorAccent);
                newsRefreshHeaderView.setStatusTextColor(Color.WHITE);
                newsRefreshHeaderView.setProgressColor(Color.WHITE);
                refreshLayout.setRefreshHeader(newsRefreshHeaderView);
            }
        } else { // 回放为空，设置新空集合
            // Clears items from an earlier refresh so old playback entries don't remain below the
            // new header.
            adapter.setList(new ArrayList<>());
        }

        // If a header is already attached, only its data is refreshed. Otherwise the header is
        // created when it doesn't exist yet, and then added. An existing headerView that is added
        // again here keeps the data it already had.
        if (adapter.getHeaderLayout() != null && headerView != null) {
            headerView.setNewsLiveMergeData(newsLiveMergeData);
        } else {
            if (headerView == null) {
                headerView = new LiveNewFragmentRecycleViewHeader(context, channel);
                headerView.setNewsLiveMergeData(newsLiveMergeData);
            }
            adapter.addHeaderView(headerView);
        }

        // On isFlagLowerD, the root view and header container become transparent, and the grid
        // background fades to white as the user scrolls.
        if (SiteConfig.isFlagLowerD()) {
            rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.trans));
            // headerView cannot be null here, because the branch above always creates it when it
            // is missing.
            headerView.findViewById(R.id.cl_container).setBackgroundColor(ContextCompat.getColor(context, R.color.trans));
            int maxOffset = DensityUtils.dpToPx(100);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Uses the total scroll offset rather than dy, so the color depends only on
                    // how far the list has scrolled. With maxOffset at 100dp, a 50dp offset gives
                    // progress 0.5 and alpha 127; 150dp is clamped to 1 and gives alpha 255.
                    int scrolledY = recyclerView.computeVerticalScrollOffset();
                    float progress = Math.min(1f, scrolledY / (float) maxOffset);
                    progress = Math.max(0f, progress);
                    int alpha = (int) (progress * 255);
                    recyclerView.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                }
            });
        }
    }

    /**
     * Lets the anonymous SpanSizeLookup reach the adapter field through the fragment instance.
     */
    public static BaseQuickAdapter getAdapter(LiveNewFragment liveNewFragment) {
        return liveNewFragment.adapter;
    }


    /**
     * 是否为可见频道，过滤掉以 hide_ 开头的频道
     *
     * @param bean 频道bean
     * @return 是否为可见频道
     */
    public static boolean isVisibleChannel(LiveChannelListBean bean) {
        // The code is trimmed before the prefix check, so " hide_a" is also hidden. A null code
        // hides the channel as well.
        return bean.getCode() != null && !bean.getCode().trim().startsWith("hide_");
    }

    private void reportPageLeave() {
        if (channel != null) {
            // Pause passes false and resume passes true for the same channel name; nothing is
            // reported when the channel is null.
            AppStatisticUtils.getInstance().setOptOut(false, channel.getName());
        }
    }

    private void reportPageEnter() {
        if (channel != null) {
            // The timestamp is taken only together with the report, so it stays 0 for pages with
            // no channel.
            lastResumeTime = System.currentTimeMillis();
            AppStatisticUtils.getInstance().setOptOut(true, channel.getName());
        }
    }
}
