/*
 * Runs a live-stream search for the keyword passed in the arguments and shows the matching items
 * as a paged list. The presenter can be injected through setPresenter; otherwise initData creates
 * one according to the feature flag and starts it. requestNewsList builds the search parameters
 * from the current page and keyword. The matches fill the list on refresh and are appended on
 * load-more. showNoContent switches to a search-specific empty view whenever a keyword is present.
 */
package app.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.dao.model.params.live.LiveNewSearchListParams;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.presenter.news.LiveNewAppointmentPresenter;
import com.dravator.basic.dao.presenter.news.NewLivePlatformPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.wrapper.news.LiveNewAppointWrapper;

import app.channel.RouteNavigator;
import live.ui.LiveOnListAdapter;

import java.util.List;
import com.chad.library.adapter.base.BaseQuickAdapter;

@Route(path = "/news/LiveNewSearchFragment")
public class LiveNewSearchFragment extends BaseNewsListFragment implements LiveNewAppointWrapper.View {

    public LiveNewAppointWrapper.Presenter presenter;
    public String searchKey;

    @Override
    public void setPresenter(LiveNewAppointWrapper.Presenter presenter) {
        // Unlike the other live fragments here, this one keeps an injected presenter, and initData
        // then leaves it in place.
        this.presenter = presenter;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new LiveOnListAdapter();
    }

    @Override
    public void initBundle(Bundle arguments) {
        if (arguments != null) {
            searchKey = arguments.getString("searchKey");
        }
        super.initBundle(arguments);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);

        if (presenter == null) {
            // 根据开关配置使用不同的Presenter
            if (AppFeatureConfig.isUseNewLivePlatform()) {
                presenter = new NewLivePlatformPresenter(context, this, this);
            } else {
                presenter = new LiveNewAppointmentPresenter(context, this, this);
            }
            // Only a presenter created here gets start(); an injected one is used as it is.
            presenter.start();
        }
    }

    @Override
    public void handleLiveResult(NewsLiveContentResult result) {
        if (result != null) {
            List<LiveNewBean> list = result.getList();
            // An empty refresh shows the no-content view and leaves the adapter as it was, while
            // an empty load-more changes nothing. The refresh indicator is stopped in every
            // branch.
            if (isRefresh) {
                if (list == null || list.isEmpty()) {
                    showNoContent();
                } else {
                    adapter.setList(list);
                }
                finishRefreshLayout();
            } else {
                if (list != null && !list.isEmpty()) {
                    adapter.addData(list);
                }
                finishRefreshLayout();
            }
        } else {
            // A null result shows the no-content view whether the request was a refresh or a
            // load-more.
            showNoContent();
            finishRefreshLayout();
        }
    }

    @Override
    public void handleError(boolean isRefresh, String status, int state, String message) {
        // Any error shows the no-content view, even when earlier pages are already listed.
        showNoContent();
        finishRefreshLayout();
    }

    @Override
    public void requestNewsList() {
        // super runs first so the paging state is set before pageNum and pageSize are copied.
        // searchKey may be null and is passed through unchanged.
        super.requestNewsList();
        LiveNewSearchListParams params = new LiveNewSearchListParams();
        params.setPageNum(pageNum);
        params.setPageSize(pageSize);
        params.setKeyword(searchKey);
        presenter.requestSearchLiveList(params);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        LiveNewBean bean = (LiveNewBean) adapter.getItem(position);
        RouteNavigator.openLiveNewPage(context, bean);
    }

    @Override
    public void showNoContent() {
        // A null or empty key falls back to the base empty view. Otherwise the scroll container is
        // made visible and the empty view is given error type 7.
        if (TextUtils.isEmpty(searchKey)) {
            super.showNoContent();
        } else {
            viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
            viewBinding.emptyView.setErrorType(7);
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
}
