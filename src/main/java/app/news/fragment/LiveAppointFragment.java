/*
 * Shows live content as a two-column grid of cards under a header that summarises the live,
 * playback and appointment lists. Refresh, load-more and the first lazy load all go through
 * requestLiveData, which reads the base class's isRefresh and pageNum to choose one of the two
 * presenter requests. The merged result arrives in handleLiveMergeResult, which replaces the cards
 * with the playback items and hands the whole result to a header it creates once and then reuses.
 * Paged results arrive in handleLiveResult, which appends them to the cards. The optional channel
 * from the bundle controls whether pull-to-refresh is enabled, how taps are routed and whether
 * page enter and exit are reported.
 */
package app.news.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.RouteNavigator;
import app.ui2.GridSpacingItemDecoration;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.widget.SmartRefreshHeaderView;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsLiveMergeData;
import com.dravator.basic.dao.presenter.news.LiveAppointmentPresenter;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.news.LiveAppointWrapper;
import com.dravator.basic.news.R;
import com.dravator.basic.news.widget.header.LJLiveFragmentRecycleViewHeader;
import com.dravator.basic.news.widget.header.LiveFragmentRecycleViewHeader;
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import live.ui.LivePlaybackAdapter2;

@Route(path = "/news/fragment/liveFragment")
public class LiveAppointFragment extends BaseRecyclerFragment<FragmentBaseRecyclerViewBinding> implements LiveAppointWrapper.View{
    /**
     * Created at most once in handleLiveMergeResult and then given each new merged result while
     * the adapter has a header.
     */
    public LiveFragmentRecycleViewHeader liveHeader;
    /**
     * The alternative header, used instead of liveHeader when SiteConfig.useLjLiveHeader() is on.
     */
    public LJLiveFragmentRecycleViewHeader ljLiveHeader;
    /**
     * Comes from the "channel" bundle entry and may be null; every use here checks for null except
     * the one that passes it to the standard header.
     */
    public ChannelBean channel;
    /**
     * Created in initData and released in onDestroy; setPresenter does not change it.
     */
    public LiveAppointWrapper.Presenter presenter;
    // 下拉刷新所有的数据，包含直播中，直播回放，正在预约直播节目等

    private void requestLiveData(){
        // A refresh sends only the page number to the state-based request, while loading more
        // sends pageNum, pageSize and the fixed arguments 3 and 2 to the paged request.
        if (isRefresh)
            presenter.requestLiveListByState(pageNum);
        else
            presenter.requestLiveList(pageNum,pageSize, 3, 2);
    }



    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // getParcelable gives null when the key is missing, so channel can stay null.
        channel = bundle.getParcelable("channel");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The fragment is passed as both the second and third argument. requestLiveData calls
        // presenter without a null check, so this must run before any load.
        presenter = new LiveAppointmentPresenter(context,this,this);
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Spacing is 12 dp converted to pixels. The header count of 1 matches the full-width
        // header row at grid position 0.
        GridSpacingItemDecoration dividerItemDecoration = new GridSpacingItemDecoration(DensityUtils.dp2px(context, 12), true);
        dividerItemDecoration.setHeaderCount(1);
        dividerItemDecoration.setFooterCount(0);
        return dividerItemDecoration;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two spans per row. Position 0 takes both spans only when adapter.getHeaderLayoutCount() is non-zero; every
        // other item takes one, so cards sit two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 有头部时第一项占满一行
                if (position == 0 && adapter.getHeaderLayoutCount()!=0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        return gridLayoutManager;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new LivePlaybackAdapter2();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Only a channel with content type 1 calls refreshLayout.setEnableRefresh(false). A null channel leaves
        // the layout unchanged.
        if (channel!=null){
            if (channel.getContentType() == 1)
                refreshLayout.setEnableRefresh(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        super.onRefresh(refresh);
        // requestLiveData runs after the base handler, so it reads whatever isRefresh and pageNum
        // the base left.
        requestLiveData();
    }

    @Override
    public void onLoadMore(RefreshLayout refresh) {
        super.onLoadMore(refresh);
        requestLiveData();
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // The first lazy load reports the page enter, shows the loading view and requests data.
        // Later resumes only report (onResumeLoaded).
        reportPageEnter();
        emptyLoad.showLoading();
        requestLiveData();
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        reportPageEnter();
    }

    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
        reportPageExit();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        super.onItemClick(baseAdapter, view, position);
        // The cast expects every adapter item to be a NewsItemBean.
        NewsItemBean newsItemBean = (NewsItemBean) baseAdapter.getItem(position);
        if (channel==null){
            RouteNavigator.openNewsItem(context, newsItemBean);
        } else {
            // With a channel, its id and name are sent along with the item, and the third argument
            // is null.
            RouteNavigator.openNewsItemWithChannel(context,newsItemBean, null,channel.getId(),channel.getName());
        }
    }

    @Override
    public void handleLiveResult(NewsContentResult newsItemBeanListResult) {
        // Results are appended, not replaced, which fits paged loading. A null result only marks
        // the end of the data and leaves the cards as they are.
        finishRefreshLayout();
        if (newsItemBeanListResult != null){
            noMoreData(newsItemBeanListResult.noMoreData());
            adapter.addData(newsItemBeanListResult.getList());
        } else {
            noMoreData(true);
        }
    }

    @Override
    public void handleLiveMergeResult(NewsLiveMergeData newsLiveMergeData) {
        refreshLayout.finishRefresh();
        // A null merged result shows the empty view and leaves the cards and header untouched.
        if (newsLiveMergeData == null) {
            emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~");
            return;
        }
        NewsContentResult playbackContent = newsLiveMergeData.getLivePlaybackResult();
        NewsContentResult liveContent = newsLiveMergeData.getLiveOnListResult();
        NewsContentResult appointContent = newsLiveMergeData.getLivePreviewListResult();

        // A list counts as empty when its result is null, its list is null or it has no items. For
        // example, a result whose list is null counts as empty.
        boolean isPlaybackEmpty = playbackContent == null || playbackContent.getList() == null || playbackContent.getList().isEmpty();
        boolean isLiveEmpty = liveContent == null || liveContent.getList() == null || liveContent.getList().isEmpty();
        boolean isAppointEmpty = appointContent == null || appointContent.getList() == null || appointContent.getList().isEmpty();

        // The empty view is shown only when all three lists are empty. In that case the header is
        // not updated.
        if (isPlaybackEmpty && isLiveEmpty && isAppointEmpty) {
            emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~");
            return;
        } else {
            emptyLoad.hide();
        }
        // Only playback items become cards, and setList replaces the old ones. The live and
        // appointment lists reach the screen only through the header's setNewsLiveMergeData.
        if (!isPlaybackEmpty) {
            noMoreData(playbackContent.noMoreData());
            adapter.setList(playbackContent.getList());
            // The theme-colored refresh header is used only when the site option is on and the
            // theme is neither dark mode two nor white. A new header view is built on each such
            // result.
            if (SiteConfig.useLightRefreshHeaderOnLive() && !AppThemeInstance.getInstance().isDarkModeTwo() && !AppThemeInstance.getInstance().isWhiteTheme()){
                // 刷新头使用主题色背景和白色文字
                int whiteColor = Color.WHITE;
                int headerColor = AppThemeInstance.getInstance().getThemeColor();
                SmartRefreshHeaderView ivanRefreshHeader = new SmartRefreshHeaderView(context);
                ivanRefreshHeader.setHeaderBackgroundColor(headerColor);
                ivanRefreshHeader.setStatusTextColor(whiteColor);
                ivanRefreshHeader.setProgressColor(whiteColor);
                refreshLayout.setRefreshHeader(ivanRefreshHeader);
            }
        } else {
            // With no playback items the cards are cleared, but the header below can still show
            // the live and appointment lists.
            adapter.setList(new ArrayList<>());
        }
        // When adapter.getHeaderLayout() is non-null, the existing header gets the new data. The LJ header wins
        // if the site enables it and it exists, and the return skips the standard header.
        if (adapter.getHeaderLayout() != null) {
            if (SiteConfig.useLjLiveHeader()&& ljLiveHeader!=null){
                ljLiveHeader.setNewsLiveMergeData(newsLiveMergeData);
                return;
            }
            if (liveHeader != null) {
                liveHeader.setNewsLiveMergeData(newsLiveMergeData);
            }
        } else if (SiteConfig.useLjLiveHeader() && null==ljLiveHeader){
            ljLiveHeader = new LJLiveFragmentRecycleViewHeader(context);
            ljLiveHeader.setNewsLiveMergeData(newsLiveMergeData);
            adapter.addHeaderView(ljLiveHeader);
        } else if (liveHeader == null) {
            liveHeader = new LiveFragmentRecycleViewHeader(context, channel);
            liveHeader.setNewsLiveMergeData(newsLiveMergeData);
            adapter.addHeaderView(liveHeader);
        }
    }

    @Override
    public void handleError(boolean isConnected, String msg, int code, String exceptionForLog) {
        finishRefreshLayout();
        // The empty view is shown only when there are no cards and no header, so a failed refresh
        // keeps the content already shown.
        if (adapter.getData().isEmpty() && adapter.getHeaderLayoutCount() == 0) {
            emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~");
        }
    }

    @Override
    public void setPresenter(LiveAppointWrapper.Presenter presenter) {

    }


    /**
     * Entering the page passes true and leaving it passes false to setOptOut with the channel
     * name. Nothing is sent when there is no channel.
     */
    private void reportPageEnter() {
        if (channel != null) {
            AppStatisticUtils.getInstance().setOptOut(true, channel.getName());
        }
    }

    private void reportPageExit() {
        if (channel != null) {
            AppStatisticUtils.getInstance().setOptOut(false, channel.getName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            // Setting the field to null after destroy makes a repeated onDestroy skip it.
            presenter = null;
        }
    }
}
