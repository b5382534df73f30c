/*
 * Requests the app's service groups and shows them in a ServiceGroupSectionAdapter on a base
 * recycler page. initBundle copies the arguments into fields, and initData uses them to decide on
 * the title bar and to turn off load-more. Both a lazy-load resume and each pull-to-refresh call
 * loadServices, which runs the request on the IO scheduler and handles the result on the main
 * thread, bound to the context's lifecycle. Each successful response replaces the shown list.
 */
package com.dravator.basic.main.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter2.ServiceGroupSectionAdapter;
import app.network.ApiService;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The services page (ServiceActivity and the "innerPage:service" channel): the app's service
 * groups, each with its services, from the service list request; groups without services are
 * left out. Pull to refresh reloads; one response holds the whole list. Outside a page of its own
 * ("isDetaild" false) it shows its title ("serviceTitle", else "tabName") unless "hideHeader".
 */
@Route(path = "/main/serviceListFragment")
public class ServiceListFragment extends BaseRecyclerFragment<FragmentBaseRecyclerViewBinding> {

    /**
     * initBundle overwrites these from the bundle whenever one is given, so a missing key there
     * leaves them null.
     */
    @Autowired
    public String tabName;
    @Autowired
    public String serviceTitle;
    /**
     * Read from the key spelled "isDetaild", default false.
     */
    public boolean isDetailed;
    public boolean hideHeader;

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            tabName = bundle.getString("tabName");
            serviceTitle = bundle.getString("serviceTitle");
            isDetailed = bundle.getBoolean("isDetaild", false);
            hideHeader = bundle.getBoolean("hideHeader", false);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // The title shows only when both flags are false; serviceTitle wins over tabName, e.g.
        // serviceTitle null and tabName "Services" gives "Services".
        if (!isDetailed && !hideHeader) {
            titleBar.setTitle(serviceTitle != null ? serviceTitle : tabName);
            titleBar.setVisibility(View.VISIBLE);
        }
        // Load-more is off because one response holds the whole list, so there is no next page to
        // ask for.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // No divider decoration is supplied for the section rows.
        return null;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new ServiceGroupSectionAdapter(false);
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        loadServices();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadServices();
    }

    private void loadServices() {
        RetrofitManager.getInstance().create(ApiService.class).getAppServiceList(new ServiceParams().getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(new Observer<AppServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AppServiceResult data) {
                        // Showing content first clears an empty state left by an earlier failure
                        // before this response is judged.
                        emptyLoad.showContent();
                        // A null or unsuccessful response shows the empty state and leaves the
                        // adapter's previous list untouched.
                        if (data == null || !data.isSuccess()) {
                            emptyLoad.showEmpty();
                            return;
                        }
                        List<ServiceGroupBean> groups = new ArrayList<>();
                        if (data.getList() != null) {
                            for (ServiceGroupBean group : data.getList()) {
                                // A group whose service list is null or empty is dropped, so a
                                // response of only such groups gives an empty list.
                                if (group.getServiceList() != null && !group.getServiceList().isEmpty()) {
                                    groups.add(group);
                                }
                            }
                        }
                        // setList replaces the adapter's data instead of appending, which keeps a
                        // refresh from duplicating groups.
                        adapter.setList(groups);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava calls onComplete only when there is no error, so the refresh has
                        // to be finished here too or the spinner would stay.
                        emptyLoad.showEmpty();
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // Ends the pull-to-refresh after a response, whether or not it succeeded.
                        refreshLayout.finishRefresh();
                    }
                });
    }
}
