/*
 * Shows the service groups for one level of a service directory and loads them in one of three
 * ways. With no group argument it shows the serviceList passed in as an argument. With a group
 * that has children it asks the presenter for the child groups by parent id, and with a childless
 * group it asks for that group's services and wraps them in a single group. Each path removes
 * client O2O links while the app runs in the open market, before the data reaches the adapter. At
 * root level (rootLevel 1), refresh and retry post ServiceRefreshEvent instead of reloading here.
 */
package com.dravator.basic.main.fragment;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseFragment2;
import com.dravator.basic.core.base.BaseLRecyclerViewFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.ServiceRefreshEvent;
import com.dravator.basic.dao.model.params.main.ServiceNoChildParams;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.model.response.user.ServiceNoChildResult;
import com.dravator.basic.dao.presenter.main.ServiceListPresenter;
import com.dravator.basic.dao.wrapper.main.ServiceListWrapper;
import com.dravator.basic.main.R;
import com.dravator.client.ClientUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;

import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;

import app.adapter2.ServiceGroupListAdapter;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/ServiceContentFragment")
public class ServiceContentFragment extends BaseLRecyclerViewFragment implements ServiceListWrapper.View {

    public ServiceGroupBean serviceGroupBean;
    public int rootLevel;
    public List< ServiceGroupBean > serviceList = new ArrayList<>();
    public List< ServiceGroupBean > noChildList = new ArrayList<>();
    /**
     * Created lazily in loadData or set through setPresenter, then destroyed and cleared in
     * onDestroy.
     */
    public ServiceListWrapper.Presenter presenter;
    public ServiceParams serviceParams;
    public ServiceNoChildParams noChildParams;

    private void getData() {
        if (null != serviceGroupBean) {
            // Childless groups turn the adapter's edit mode off; groups with children and local
            // data turn it on.
            if (0 == serviceGroupBean.getIsHaveChild()) {//无下级分组
                // The params objects are reused between reloads, and only their id is updated.
                if (null == noChildParams) {
                    noChildParams = new ServiceNoChildParams();
                }
                noChildParams.setGroupId(serviceGroupBean.getId());
                presenter.requestServiceNoChildResult(noChildParams);
                ( ( ServiceGroupListAdapter ) adapter ).setEditMode(false);
            } else {
                if (null == serviceParams) {
                    serviceParams = new ServiceParams();
                }
                serviceParams.setPid(serviceGroupBean.getId());
                presenter.requestServiceListResult(serviceParams);
                ( ( ServiceGroupListAdapter ) adapter ).setEditMode(true);
            }
        } else {
            ( ( ServiceGroupListAdapter ) adapter ).setEditMode(true);
            handleLocalData(serviceList);
        }
    }

    /**
     * Builds the fragment through ARouter with three arguments, which loadData reads back. The
     * cast assumes the route resolves to this fragment.
     */
    public static BaseFragment2 newInstance(ServiceGroupBean serviceGroupBean, ArrayList< ServiceGroupBean > serviceList, int rootLevel) {
        return ( BaseFragment2 ) ARouter.getInstance().build("/main/ServiceContentFragment")
                .withParcelable("serviceGroupBean", serviceGroupBean).withParcelableArrayList("serviceList", serviceList).withInt("rootLevel", rootLevel)
                .navigation();
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Returns the same ServiceGroupListAdapter on every call, which the casts in getData rely
        // on.
        if (null == adapter) {
            adapter = new ServiceGroupListAdapter(activity);
        }
        return adapter;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onLoadMore() {
    }

    public final void setupRecyclerDecoration() {
        // Replaces the first decoration with a 4 dp divider. RecyclerView throws if there is no
        // decoration at index 0, and every loadData call replaces it again.
        recyclerView.removeItemDecorationAt(0);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder( fragmentContext )
                .sizeResId(R.dimen.dp_4)
                .colorResId(R.color.color_bg_f2_141415)
                .build());
    }

    /**
     * Changes the given list in place. Outside the open market, or for a null or empty list,
     * nothing is removed; inside it, each type 1 entry with a client O2O URL is dropped.
     */
    public final void removeClientUrls(List< ServiceBean > serviceBeans) {
        if (serviceBeans == null || serviceBeans.isEmpty()) {
            return;
        }
        if (!AppThemeInstance.getInstance().isInOpenMarket(activity)) {
            return;
        }
        Iterator< ServiceBean > iterator = serviceBeans.iterator();
        while (iterator.hasNext()) {
            ServiceBean serviceBean = iterator.next();
            if (serviceBean.getType() == 1 && ClientUtils.isClientO2OUrl(serviceBean.getUrl())) {
                iterator.remove();
            }
        }
    }

    @Override
    public void handleError(boolean flag, String method, int code, String msg) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.refreshComplete(pageSize);
        // The error view appears only when nothing is displayed yet, so a failed refresh keeps the
        // existing items on screen.
        if (adapter.getItemCount() == 0) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
        ToastUtils2.showInfo(msg);
    }

    @Override
    public void handleServiceListResult(AppServiceResult result) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.refreshComplete(pageSize);
        List< ServiceGroupBean > listItems = new ArrayList<>();
        if (null != result) {
            listItems = result.getList();
            // Groups left with no services after filtering are dropped. For example, in the open
            // market a group of two services, one of them a type 1 O2O link, keeps one service,
            // while a group whose only service is such a link is removed.
            if (null != listItems && listItems.size() > 0) {
                Iterator< ServiceGroupBean > iterator = listItems.iterator();
                while (iterator.hasNext()) {
                    ServiceGroupBean serviceGroupBean = iterator.next();
                    removeClientUrls(serviceGroupBean.getServiceList());
                    if (null == serviceGroupBean.getServiceList() || serviceGroupBean.getServiceList().size() == 0) {
                        iterator.remove();
                    }
                }
            }
        }
        // A null result replaces the list with an empty one. All the data comes in one page, so
        // loading more is turned off.
        adapter.setItems(true, listItems);
        recyclerView.setNoMore(true);
        if (adapter.getItemCount() == 0) {
            emptyLayout.setErrorType(9);
        }
    }

    @Override
    public void handleServiceListResultJson(AppServiceResult result) {

    }

    @Override
    public void handleServiceNoChildResult(ServiceNoChildResult result) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.refreshComplete(pageSize);
        // Assumes result and its list are non-null. noChildList is cleared first, so a reload
        // replaces the single wrapping group instead of adding another.
        removeClientUrls(result.getList());
        if (result.getList().size() > 0) {
            noChildList.clear();
            ServiceGroupBean serviceGroupBean = new ServiceGroupBean();
            serviceGroupBean.setServiceList(result.getList());
            noChildList.add(serviceGroupBean);
            adapter.setItems(true, noChildList);
            recyclerView.setNoMore(true);
        } else {
            // If filtering leaves nothing, the empty view appears only when the adapter is empty.
            // Otherwise the earlier items stay, and only the first page marks the end of the list.
            if (adapter.getItemCount() == 0) {
                emptyLayout.setErrorType(9);
            } else {
                //已加载完成(没有更多)
                if (pageIndex == 1) {
                    recyclerView.setNoMore(true);
                }
            }
        }
    }

    /**
     * Filters the given list in place, so the list read from the arguments changes too. Unlike the
     * remote path, groups left empty are kept.
     */
    public final void handleLocalData(List< ServiceGroupBean > serviceList) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        recyclerView.refreshComplete(pageSize);
        Iterator< ServiceGroupBean > iterator = serviceList.iterator();
        while (iterator.hasNext()) {
            ServiceGroupBean serviceGroupBean = iterator.next();
            removeClientUrls(serviceGroupBean.getServiceList());
        }
        adapter.setItems(true, serviceList);
        recyclerView.setNoMore(true);
        if (adapter.getItemCount() == 0) {
            emptyLayout.setErrorType(9);
        }
    }

    @Override
    public void itemClick(int position, Object o, View view) {
    }

    @Override
    public void loadData() {
        // The arguments are read again on every load, and rootLevel defaults to 1 when it is
        // missing.
        if (null == presenter) {
            presenter = new ServiceListPresenter(getContext(), this);
        }
        if (getArguments() != null) {
            serviceGroupBean = getArguments().getParcelable("serviceGroupBean");
            serviceList = getArguments().getParcelableArrayList("serviceList");
            rootLevel = getArguments().getInt("rootLevel", 1);
        }
        emptyLayout.setOnClickListener(this::onRetryClick);
        setupRecyclerDecoration();
        getData();
    }

    public final void onRetryClick(View v) {
        // Below root level, a retry reloads this fragment's own data.
        if (1 == rootLevel) {
            EventBus.getDefault().post(new ServiceRefreshEvent());
        } else {
            getData();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.destroy();
            // Cleared so that a later loadData creates a new presenter.
            presenter = null;
        }
    }

    @Override
    public void onRefresh() {
        if (1 == rootLevel) {
            EventBus.getDefault().post(new ServiceRefreshEvent());
        } else {
            // The paging state is reset and the end-of-list flag cleared before the reload.
            pageIndex = 1;
            recyclerView.setNoMore(false);
            getData();
        }
    }

    @Override
    public void setPresenter(ServiceListWrapper.Presenter presenter) {
        this.presenter = presenter;
    }
}
