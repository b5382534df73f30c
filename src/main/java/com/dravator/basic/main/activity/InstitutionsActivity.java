/*
 * Shows a two-pane screen: institutions on the left and the organs under the selected institution
 * on the right, each pane paged through its own refresh layout. Loading starts in initData with
 * page 1 of institutions. When that page arrives, the first institution's id becomes labelId and
 * its organs are requested. Tapping a left item swaps labelId and restarts the right pane at page
 * 1. pageNum pages the left list and pageIndex pages the right; handleError rolls back whichever
 * counter a failed load-more had already advanced. Tapping an organ routes to a web page built
 * from its date and id.
 */
package com.dravator.basic.main.activity;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.widget.EmptyLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.base.BaseTitleActivity;
import com.dravator.basic.dao.model.others.InstitutionBean;
import com.dravator.basic.dao.model.others.OrganBean;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.dao.model.params.main.InstitutionParams;
import com.dravator.basic.dao.model.params.main.OrganParams;
import com.dravator.basic.dao.presenter.main.InstitutionListPresenter;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.dao.wrapper.main.InstitutionListWrapper;
import com.dravator.basic.main.R;
import com.dravator.basic.main.databinding.ActivityInstitutionsBinding;

import adapter.OrganAdapter;
import app.adapter2.ThemeLeftMenuAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/activity/InstitutionsActivity")
public class InstitutionsActivity extends BaseTitleActivity<ActivityInstitutionsBinding>
        implements InstitutionListWrapper.View {

    /**
     * Left-pane adapter; its selected position marks which institution's organs the right pane
     * shows, starting at 0 to match the first institution auto-loaded on page 1.
     */
    public ThemeLeftMenuAdapter leftAdapter;
    public InstitutionListPresenter institutionListPresenter;
    public OrganAdapter rightAdapter;
    /**
     * Label filter sent with every organ request. It is set from the first institution of page 1
     * or from a tapped institution, and stays null until one of those happens.
     */
    public String labelId;
    /**
     * One-based page of the left list. It advances only on load-more and goes back one when that
     * load fails.
     */
    public int pageNum = 1;


    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        if (leftAdapter == null) {
            leftAdapter = new ThemeLeftMenuAdapter();
            leftAdapter.setSelectedPosition(0);
        }
        if (rightAdapter == null) {
            rightAdapter = new OrganAdapter();
        }
        titleBar.setTitle(getString(R.string.institution));
        titleBar.setImageButton(0, R.drawable.ic_back_black, this::onBackClick);
        titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.login_register_bg));
        dividerView.setVisibility(View.GONE);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(context, R.color.login_register_bg));
        initRefreshLayout();
    }

    private void onBackClick(View v) {
        finish();
    }

    // Ends the current refresh or load-more, marking the list as complete when nothing more is available
    public void finishRefresh(RefreshLayout refreshLayout, boolean isRefresh, boolean noMoreData) {
        // A refresh finishes with the header alone. A load-more that ran out also switches
        // load-more off, so the user must pull to refresh before paging again.
        // refreshListener.onRefresh re-enables it for the right pane.
        if (isRefresh) {
            if (noMoreData) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
            }
        } else if (noMoreData) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void handleInstitutionListResult(List<InstitutionBean> list) {
        // Although named enableLoadMore, this flag is passed to finishRefresh as noMoreData. An
        // empty page while the left list already holds items therefore ends paging.
        boolean enableRefresh = false;
        boolean enableLoadMore = false;
        if (list == null || list.size() == 0) {
            if (!leftAdapter.getData().isEmpty()) {
                enableLoadMore = true;
            }
        } else if (pageNum == 1) {
            enableRefresh = true;
            leftAdapter.setList(list);
            labelId = list.get(0).getId();
            requestOrganList();
        } else {
            leftAdapter.addData(list);
        }
        finishRefresh(binding.refreshLayoutLeft, enableRefresh, enableLoadMore);
    }

    /**
     * Shared by the right refresh layout and onInstitutionClick, which calls onRefresh directly to
     * reload the right pane from page 1.
     */
    public OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            pageIndex = 1;
            // Undoes the no-more-data state that an earlier empty load-more left behind, so the
            // new label can page again.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
            requestOrganList();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            pageIndex++;
            requestOrganList();
        }
    };

    @Override
    public void handleOrganListResult(List<OrganBean> list) {
        boolean enableRefresh = false;
        boolean enableLoadMore = false;
        // An empty result always counts as no more data. The empty view is shown only when nothing
        // is listed yet, so a short last page keeps its existing rows.
        if (list == null || list.size() == 0) {
            if (rightAdapter.getData().isEmpty()) {
                binding.emptyView.setErrorType(9);
            }
            enableLoadMore = true;
        } else if (pageIndex == 1) {
            enableRefresh = true;
            rightAdapter.setList(list);
        } else {
            rightAdapter.addData(list);
        }
        finishRefresh(binding.refreshLayoutRight, enableRefresh, enableLoadMore);
    }

    /**
     * Left list pages hold 20 items; the type value is sent as it stands.
     */
    public final void requestInstitutionList() {
        InstitutionParams params = new InstitutionParams();
        params.setPageNum(pageNum);
        params.setPageSize(20);
        params.setType(2);
        institutionListPresenter.requestInstitutionListResult(params);
    }

    /**
     * Right list pages hold 10 items, filtered by the current labelId.
     */
    public final void requestOrganList() {
        OrganParams params = new OrganParams();
        params.setPageNum(pageIndex);
        params.setPageSize(10);
        params.setLabelId(labelId);
        institutionListPresenter.requestOrganListResult(params);
    }

    public final void initRefreshLayout() {
        // Lets load-more fire on the left even when fewer institutions than fill the screen are
        // loaded.
        binding.refreshLayoutLeft.setEnableLoadMoreWhenContentNotFull(true);
        ClassicsFooter classicsFooter = new ClassicsFooter(context);
        // Zero finish duration hides the footer at once, and primary color 0 gives it a
        // transparent background.
        classicsFooter.setFinishDuration(0);
        classicsFooter.setPrimaryColor(0);
        binding.refreshLayoutLeft.setRefreshFooter(classicsFooter);
        // With auto load-more off on both panes, a new page is requested only when the user drags
        // the footer.
        binding.refreshLayoutLeft.setEnableAutoLoadMore(false);
        binding.refreshLayoutRight.setEnableAutoLoadMore(false);
        binding.refreshLayoutLeft.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                requestInstitutionList();
            }

            // Pull-to-refresh on the left pane requests nothing; the left list only pages forward.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });
        binding.refreshLayoutRight.setOnRefreshLoadMoreListener(refreshListener);

    }

    @Override
    public void handleError(boolean error, String msg, int errorType, String showError) {
        // Rolls back the counter that a failed load-more already advanced. If page 3 fails,
        // pageNum returns to 2, so the next drag asks for 3 again.
        if (binding.refreshLayoutLeft.isLoading()) {
            pageNum--;
        }
        if (binding.refreshLayoutRight.isLoading()) {
            pageIndex--;
        }
        // Every in-progress animation is ended with a failure state, whichever request failed.
        binding.refreshLayoutLeft.finishLoadMore(false);
        binding.refreshLayoutRight.finishRefresh(false);
        binding.refreshLayoutRight.finishLoadMore(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // institutionListPresenter must exist before requestInstitutionList, which calls it.
        if (institutionListPresenter == null) {
            institutionListPresenter = new InstitutionListPresenter(context, this);
        }
        requestInstitutionList();
        // Relies on both adapters having been created in initWidgets; a null adapter here would
        // throw on the listener calls below.
        binding.recyclerViewLeft.setAdapter(leftAdapter);
        binding.recyclerViewRight.setAdapter(rightAdapter);
        leftAdapter.setOnItemClickListener(this::onInstitutionClick);
        rightAdapter.setOnItemClickListener(this::onOrganClick);
    }

    /**
     * Selection is updated before validation, so an item without an id is still highlighted while
     * the empty view shows.
     */
    public final void onInstitutionClick(BaseQuickAdapter adapter, View view, int position) {
        leftAdapter.setSelectedPosition(position);
        InstitutionBean institutionBean = (InstitutionBean) adapter.getItem(position);
        // Clears the previous institution's organs at once so they never show under the new
        // selection while loading.
        rightAdapter.setList(new ArrayList<>());
        if (institutionBean == null || NumberFormatUtils.isEmpty(institutionBean.getId())) {
            binding.emptyView.setErrorType(9);
        } else {
            binding.emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
            labelId = institutionBean.getId();
            refreshListener.onRefresh(binding.refreshLayoutRight);
        }
    }

    public final void onOrganClick(BaseQuickAdapter adapter, View view, int position) {
        OrganBean item = (OrganBean) adapter.getItem(position);
        if (item != null) {
            // The detail address is filled from a string template with a fixed base address, the
            // organ's creation time formatted as yyyy/MM/dd, and its id. The page title is taken
            // from the loaded HTML.
            String redirectUrl = getString(R.string.dept_detail_url,
                    "https://www.site.example/", DateUtils.formatTime(item.getCreateTime(), "yyyy/MM/dd"), item.getId());
            ARouter.getInstance()
                    .build("/main/url")
                    .withParcelable("web_bean", new WebBean(1, item.getName(), redirectUrl))
                    .withBoolean("getHtmlTitle", true)
                    .navigation();

        }
    }

    @Override
    public void setPresenter(InstitutionListWrapper.Presenter presenter) {

    }
}
