/*
 * Shows a paged single-column list of live items for one state, either from a list passed in the
 * arguments or from presenter requests. initBundle reads the state, channel alias and optional
 * preset list. initData builds the presenter and either shows the preset list or makes the first
 * request. Refresh and load-more always go through requestData, which uses the channel-specific
 * request only when an alias is present. Network results and the preset list both pass through
 * showLiveList, which replaces the list on refresh and appends on load-more.
 */
package app.news.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.RouteNavigator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.presenter.news.LiveNewAppointmentPresenter;
import com.dravator.basic.dao.presenter.news.NewLivePlatformPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.wrapper.news.LiveNewAppointWrapper;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import live.ui.LiveOnListAdapter;

import java.util.ArrayList;
import java.util.List;
import com.chad.library.adapter.base.BaseQuickAdapter;

@Route(path = "/news/fragment/LiveNewOnListFragment")
public class LiveNewOnListFragment extends BaseNewsListFragment implements LiveNewAppointWrapper.View {

    /**
     * Built in initData according to the feature flag; setPresenter ignores its argument, and
     * onDestroy destroys this presenter and sets it to null.
     */
    public LiveNewAppointWrapper.Presenter presenter;
    public String channelAlias;
    /**
     * Defaults to 2 when "STATE" is missing from the arguments, and is passed as the state
     * argument of every list request.
     */
    public int channelState;
    /**
     * When non-empty, the first page comes from this list with no request; later refreshes and
     * load-more still go to the presenter.
     */
    public List<LiveNewBean> presetLiveList;

    @Override
    public void setPresenter(LiveNewAppointWrapper.Presenter presenter) {

    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        ItemDividers dividers = new ItemDividers.Builder2(context)
                .sizeResId(R.dimen.dimen0_5)
                .marginResId(R.dimen.dimen12)
                .drawable(R.drawable.shape_divider)
                .build();
        return dividers;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new LiveOnListAdapter();
    }

    @Override
    public void initBundle(Bundle arguments) {
        super.initBundle(arguments);
        // With null arguments the fields keep their Java defaults: channelState stays 0 rather
        // than 2, and the alias and preset list stay null.
        if (arguments != null) {
            channelState = arguments.getInt("STATE", 2);
            channelAlias = arguments.getString("channel_alias");
            presetLiveList = arguments.getParcelableArrayList("liveOnList");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        requestData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        requestData();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // 根据开关配置使用不同的Presenter
        if (AppFeatureConfig.isUseNewLivePlatform()) {
            presenter = new NewLivePlatformPresenter(context, this, this);
        } else {
            presenter = new LiveNewAppointmentPresenter(context, this, this);
        }
        if (presetLiveList != null && !presetLiveList.isEmpty()) {
            // 直接使用传入的数据
            showLiveList(presetLiveList);
        } else {
            requestData();
        }
    }

    private void requestData() {
        // A null or empty alias selects the general live list; any other alias selects that
        // channel's list.
        if (TextUtils.isEmpty(channelAlias)) {
            presenter.requestLiveList(pageNum, pageSize, channelState, 2);
        } else {
            presenter.requestChannelLiveList(channelAlias, pageNum, pageSize, channelState, 2);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        LiveNewBean bean = (LiveNewBean) adapter.getItem(position);
        RouteNavigator.openLiveNewPage(context, bean);
    }

    @Override
    public void handleLiveResult(NewsLiveContentResult result) {
        finishRefreshLayout();
        if (result != null) {
            showLiveList(result.getList());
        }
    }

    /**
     * 展示直播列表数据
     *
     * @param list 直播列表
     */
    public void showLiveList(List<LiveNewBean> list) {
        // The empty layout is hidden before the check, so a non-empty page always clears an
        // earlier no-content state.
        hideEmptyLayout();
        finishRefreshLayout();
        if (list == null || list.isEmpty()) {
            // An empty page on load-more leaves existing items untouched. On refresh it clears the
            // list, and the no-content view appears only if getItemCount reaches 0; that count
            // includes any header or footer views the adapter holds.
            if (isRefresh) {
                adapter.setList(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    showNoContent();
                }
            }
            return;
        }
        if (isRefresh) {
            // For example, a refresh with 5 items shows exactly those 5, while a load-more with 5
            // items grows a 10-item list to 15.
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void handleError(boolean isRefresh, String status, int state, String message) {
        finishRefreshLayout();
        // Reads the field isRefresh rather than the parameter of the same name. Errors during
        // load-more, or while items are shown, leave the list unchanged.
        if (this.isRefresh && adapter.getItemCount() == 0) {
            showNoContent();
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
