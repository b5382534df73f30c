/*
 * Shows a paged list of leader entries whose layout, spacing and adapter all depend on the theme's
 * leader style and on the leader type read from the fragment arguments. Refresh and load-more both
 * go through getData, which lazily creates and starts the presenter and asks it for a page. The
 * presenter answers through handleLeaderList or handleError, which stop the refresh indicators and
 * then fill the adapter or show a toast. adapter2 is assigned only in createAdapter, yet initData
 * and both result callbacks dereference it.
 */
package com.dravator.basic.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseSmartRefreshFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.RefreshLeaderEvent;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.main.LeaderListResult;
import com.dravator.basic.dao.presenter.main.LeaderListPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.wrapper.main.LeaderWrapper;
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import app.adapter.BaseEntryAdapter;
import app.adapter.BaseRecyclerAdapter;
import app.adapter2.LeaderAdapter;
import app.adapter2.LeaderStyle1Adapter;
import app.adapter2.LeaderStyle2Adapter;
import app.adapter2.LeaderStyle3Adapter;
import app.channel.RouteNavigator;

import decoration.GridSpacingDecoration;
import app.decoration.GridSpacingItemDecoration2;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class LeaderListFragment extends BaseSmartRefreshFragment<LeaderListPresenter> implements LeaderWrapper.View {

    /**
     * Kept from whichever comes first: setPresenter, or the lazy creation in getData.
     */
    public LeaderListPresenter leaderListPresenter;
    /**
     * Holds one of four style-specific adapters, chosen in createAdapter.
     */
    public BaseEntryAdapter adapter2;
    /**
     * Comes from the "TYPE" argument and stays 0 when there are no arguments; it is passed to the
     * presenter, to AppFeatureConfig and to the style 2/3 adapter.
     */
    public int leaderType = 0;

    /**
     * Stores the type under "TYPE", the same key initParams reads back, so the two must change
     * together.
     */
    public static LeaderListFragment getInstance(int leaderType) {
        LeaderListFragment fragment = new LeaderListFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", leaderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Style 1 draws a drawable divider under every row, including the last. Style 5 uses a
        // transparent 14dp gap. Style 2 types without a top leader get GridSpacingItemDecoration2,
        // and everything else gets GridSpacingDecoration with the same 7dp/8dp values; these
        // branches must match the layouts chosen in getLayoutManager.
        if (AppThemeInstance.getInstance().getLeaderStyle() == 1) {
            return new ItemDividers.Builder2(context)
                    .drawable(R.drawable.divider_news_list)
                    .showLastDivider()
                    .build();
        } else if (AppThemeInstance.getInstance().getLeaderStyle() == 5) {
            return new ItemDividers.Builder2(context)
                    .color(R.color.transparent)
                    .size(ScreenUtils2.dp2px(14.0F))
                    .showLastDivider()
                    .build();
        } else if (AppThemeInstance.getInstance().getLeaderStyle() == 2 &&
                AppFeatureConfig.containsTopLeaderAbsent(leaderType)) {
            return new GridSpacingItemDecoration2(ScreenUtils2.dp2px(7.0F), ScreenUtils2.dp2px(8.0F));
        }
        return new GridSpacingDecoration(ScreenUtils2.dp2px(7.0F), ScreenUtils2.dp2px(8.0F));
    }

    public void getData() {
        // The presenter is created and started once; later refreshes and pages reuse it.
        if (leaderListPresenter == null) {
            leaderListPresenter = new LeaderListPresenter(getContext(), this);
            leaderListPresenter.start();
        }
        // The page number is not computed here; it is the base class field initialPage.
        leaderListPresenter.requestLeaderList(initialPage, leaderType);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Styles 1 and 4 give a plain vertical list. Style 5 gives a list with 20dp padding on the
        // left, top and right, plus its own background. Every other style falls through to a
        // three-column grid.
        if (AppThemeInstance.getInstance().getLeaderStyle() == 1 ||
                AppThemeInstance.getInstance().getLeaderStyle() == 4
        ) {
            contentView.setBackgroundResource(R.color.login_register_bg);
            return new LinearLayoutManager(requireContext());
        } else if (AppThemeInstance.getInstance().getLeaderStyle() == 5) {
            int dp20 = ScreenUtils2.dp2px(20.0F);
            recyclerView.setPadding(dp20, dp20, dp20, 0);
            recyclerView.setBackgroundResource(R.color.leader_bg);
            contentView.setBackgroundResource(R.color.leader_bg);
            return new LinearLayoutManager(requireContext());
        }
        int dp6 = ScreenUtils2.dp2px(6.0F);
        recyclerView.setPadding(dp6, dp6, dp6, 0);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        // For a type with no top leader, every item takes one of three columns; otherwise position
        // 0 fills the whole row, so seven items lay out as item 0 alone, then items 1 to 3, then
        // items 4 to 6.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (AppFeatureConfig.containsTopLeaderAbsent(leaderType)) {
                    return 1; //按单个item大小确定
                }
                return position == 0 ? 3 : 1; //占屏
            }
        });
        return layoutManager;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Styles 2 and 3 share one adapter that also needs leaderType; style 4 and any unknown
        // value use LeaderAdapter.
        int style = AppThemeInstance.getInstance().getLeaderStyle();
        if (style == 1) {
            adapter2 = new LeaderStyle1Adapter(getContext());
        } else if (style == 2 || style == 3) {
            adapter2 = new LeaderStyle2Adapter(getContext(), leaderType);
        } else if (style == 5) {
            adapter2 = new LeaderStyle3Adapter(getContext());
        } else {
            adapter2 = new LeaderAdapter(getContext());
        }
        return adapter2;
    }

    @Override
    public void handleError(boolean isLoadMore, String errorCode, int errorType, String message) {
        // Both indicators are stopped because the failed request may have been a refresh or a
        // load-more; the toast is shown in either case.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUtils2.showInfo(message);
    }

    @Override
    public void handleLeaderList(LeaderListResult result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideEmptyLayout();
        List<LeaderBean> list = result.getList();
        // An empty or null page only matters on refresh, where the list is cleared and the
        // no-content view is shown; an empty load-more page leaves the current items in place.
        if (list == null || list.isEmpty()) {
            if (isRefreshing) {
                adapter2.clearItems();
                if (adapter2.getItemCount() == 0) {
                    showNoContent();
                }
            }
        } else {
            // isRefreshing tells the adapter whether this page starts a new list or follows the
            // loaded ones.
            adapter2.setItems(isRefreshing, list);
        }
    }

    /** Reads the arguments; the base page has no such step, so onCreate runs it first. */
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        initParams();
        super.onCreate(savedInstanceState);
    }

    public void initParams() {
        // Without arguments leaderType keeps its default of 0.
        if (getArguments() != null) {
            leaderType = getArguments().getInt("TYPE");
        }
    }

    @Override
    public void initData() {
        super.initData();
        scrollView.setBackgroundResource(R.color.transparent);
        contentView.setBackgroundResource(R.color.transparent);
        // Clicks go to the static openLeaderDetail, which needs no fragment state.
        adapter2.setItemClickListener((position, item, view) -> openLeaderDetail(position, item, view));
    }

    @Override
    public void loadMore() {
        super.loadMore();
        getData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
        // The event is posted on every refresh, after the data request is issued.
        EventBus.getDefault().post(new RefreshLeaderEvent());
    }

    /**
     * Only LeaderBean items open the detail route, passing the bean under "LEADER_DATA"; any other
     * item type is ignored.
     */
    public static void openLeaderDetail(final int itemPos, Object itemData, View animView) {
        if (itemData instanceof LeaderBean) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("LEADER_DATA", (LeaderBean) itemData);
            ARouter.getInstance().build(RouteNavigator.getLeaderDetailPath()).with(bundle).navigation();
        }
    }

    @Override
    public void setPresenter(LeaderWrapper.Presenter presenter) {
        // Replaces any presenter made in getData, and fails with a cast error if given another
        // Presenter type.
        leaderListPresenter = (LeaderListPresenter) presenter;
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // The first lazy resume shows the loading view, then runs a full refresh.
        showLoading();
        onRefresh();
    }
}
