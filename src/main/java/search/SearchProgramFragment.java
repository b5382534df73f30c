/*
 * Lists program search results page by page for a keyword and optional date range. Each refresh,
 * load-more or lazy first load sends a program search through the presenter. handleSearchVodResult
 * sets the end-of-data flag and passes the list to updateVodList, which replaces rows on refresh
 * and appends them otherwise. Clicking a row opens the program detail route with the tapped item
 * and a list of programs.
 */
package search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.dao.model.events.SearchEvent;
import com.dravator.basic.dao.model.params.news.GetChannelAllContentsParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramBean;
import com.dravator.basic.dao.model.response.rtf.VodProgramListResult;
import com.dravator.basic.dao.presenter.main.SearchNewsFragmentPresenter;
import com.dravator.basic.dao.wrapper.main.SearchNewsFragmentWrapper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import program.SearchProgramAdapter;

import app.channel.RouteNavigator;

/**
 * Registered under this path so it can be looked up through ARouter.
 */
@Route(path = "/main/SearchProgramFragment")
public class SearchProgramFragment extends BaseNewsListFragment implements SearchNewsFragmentWrapper.View {

    public ChannelBean channelBean;
    public String searchKey;
    public SearchNewsFragmentWrapper.Presenter presenter;
    public SearchEvent searchEvent;

    /**
     * On refresh a non-empty list replaces the rows and scrolls to the top; on load-more it is
     * appended. A null or empty refresh clears the rows and shows no content when the adapter then
     * has no items, while an empty load-more leaves rows unchanged. The empty layout is hidden
     * first in every case.
     */
    public void updateVodList(List<VodProgramBean> programBeans) {
        hideEmptyLayout();
        if (programBeans != null && !programBeans.isEmpty()) {
            if (isRefresh) {
                adapter.setList(programBeans);
                scrollToTop();
            } else {
                adapter.addData(programBeans);
            }
        } else {
            if (isRefresh) {
                adapter.setList(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    showNoContent();
                }
            }
        }
        finishRefreshLayout();
    }

    /**
     * The channel carries only the id and is not marked virtual; the arguments use the keys
     * initBundle reads.
     */
    public static SearchProgramFragment newInstance(String channelId, String searchKey, SearchEvent searchEvent) {
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId(channelId);
        SearchProgramFragment fragment = new SearchProgramFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("channel_bean", channelBean);
        bundle.putString("search_key", searchKey);
        bundle.putSerializable("search_event", searchEvent);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every page goes to the program search with the base-class pageNum and pageSize; no channel
     * fields are sent.
     */
    private void getData() {
        GetChannelAllContentsParams params = new GetChannelAllContentsParams();
        params.setPageNum(pageNum);
        params.setPageSize(pageSize);
        params.setKeyword(searchKey);
        // A stored true flag sends search type 1, otherwise 0.
        params.setSearchType(SpCache.getBoolean(context, "KEY_IS_TITLE_SEARCH") ? 1 : 0);
        if (searchEvent != null) {
            params.setStartDate(searchEvent.getStartDate());
            params.setEndDate(searchEvent.getEndDate());
        }
        presenter.requestSearchVod(params);
    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        channelBean = bundle.getParcelable("channel_bean");
        searchKey = bundle.getString("search_key");
        searchEvent = (SearchEvent) bundle.getSerializable("search_event");
    }

    /**
     * Builds the default presenter only when setPresenter has not supplied one.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (presenter == null) {
            presenter = new SearchNewsFragmentPresenter(context, this);
        }
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return super.getDividerItemDecoration();
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        // The adapter receives the keyword when it is created.
        return new SearchProgramAdapter(searchKey);
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Shows the loading state before requesting the first program page.
     */
    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        showLoading();
        getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        VodProgramBean vodProgramBean = (VodProgramBean) adapter.getItem(position);
        // Type 1 items send type 0, page 1 and the whole loaded list; others send type 1, the
        // current pageNum and only type 2 items. For example, a loaded list of types [1, 2, 2]
        // passes its two type 2 items. The item id fills both PID and snippetId.
        boolean isLive = vodProgramBean.getType() == 1;
        Bundle bundle = new Bundle();
        bundle.putString("programId", vodProgramBean.getProgramId());
        bundle.putString("PID", vodProgramBean.getId());
        bundle.putString("share_url", vodProgramBean.getShareUrl());
        bundle.putString("snippetId", vodProgramBean.getId());
        bundle.putInt("type", isLive ? 0 : 1);
        bundle.putInt("page_num", isLive ? 1 : pageNum);
        ArrayList<VodProgramBean> dataList = (ArrayList<VodProgramBean>) adapter.getData();
        bundle.putParcelableArrayList("KEY_DATA", isLive ? dataList : filterVideoItems(dataList));
        RouteNavigator.navigateWithBundle("/rft/RftVodDetailHaveCommentActivity", bundle);
    }


    /**
     * Keeps type 2 items in their order; null or empty input gives a new empty list.
     */
    public final ArrayList<VodProgramBean> filterVideoItems(List<VodProgramBean> beans) {
        ArrayList<VodProgramBean> filterList = new ArrayList<>();
        if (beans != null && beans.size() > 0) {
            for (VodProgramBean b : beans) {
                if (b.getType() == 2) {
                    filterList.add(b);
                }
            }
        }
        return filterList;
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling presenter after destroy means a second call skips it.
        if (null != presenter) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void setPresenter(SearchNewsFragmentWrapper.Presenter macPresenter) {
        presenter = macPresenter;
    }


    /**
     * Shows the empty-state container with error type 7 without touching the rows.
     */
    @Override
    public void showNoContent() {
        viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
        viewBinding.emptyView.setErrorType(7);
    }

    @Override
    public void handleChannelAllContentsResult(NewsContentResult result) {

    }

    @Override
    public void handleNewsList(List<NewsItemBean> data) {
        super.handleNewsList(data);
    }

    /**
     * Sets the end-of-data flag before the rows change; updateVodList then ends the refresh
     * animation.
     */
    @Override
    public void handleSearchVodResult(VodProgramListResult result) {
        noMoreData(result.isNoMoreData());
        updateVodList(result.getList());
    }

    /**
     * Lowers pageNum after a failed load-more. The empty state depends only on whether rows are
     * already shown, whichever request failed.
     */
    @Override
    public void handleError(boolean newWork, String method, int errorCode, String errorMsg) {
        if (!isRefresh) {
            pageNum--;
        }
        if (adapter.getItemCount() > 0) {
            hideEmptyLayout();
        } else {
            showNoContent();
        }
        finishRefreshLayout();
    }

}
