/*
 * Shows the service catalogue as grouped sections above a horizontal strip of home services, and
 * keeps both in step with two local database tables. initData starts loadServiceList. On success,
 * showServiceGroups flattens every non-empty group into allServices, adds the groups to the
 * section adapter, puts a recently-used group at position 0 and calls loadHomeServices.
 * allServices is the shared reference list: getRecentlyUsedServices and loadHomeServices delete
 * table rows whose service is no longer in it. onResumeLoaded refreshes the strip and the
 * recently-used group on each resume. The edit screen is started for a result, and a reported
 * change reloads the strip from the table and posts an update event.
 */
package app.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.db.entities.RecentlyUsedServiceData;
import com.dravator.basic.dao.db.entities.ServiceData;
import com.dravator.basic.dao.model.events.BackHomeEvent;
import com.dravator.basic.dao.model.events.CommonServiceUpdateEvent;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.AppEnvUtils;
import com.dravator.basic.main.R;
import com.dravator.basic.main.databinding.FragmentDgServiceBinding;
import com.dravator.basic.main.launch.SplashMainActivity;

import org.greenrobot.eventbus.EventBus;

import app.db.RecentlyUsedServiceDao;
import app.db.ServiceDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.ResponseBody;

import app.network.NewsApiService;
import app.network.ApiService;

import app.adapter2.HomeServiceAdapter;
import app.adapter2.ServiceGroupSectionAdapter;

import app.channel.RouteNavigator;
import app.channel.StatusBarUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/main/DGServiceFragment")
public class DgServiceFragment extends BaseRecyclerFragment<FragmentDgServiceBinding> {

    /**
     * Raw group list from the last successful response, including groups with null or empty
     * service lists, passed unchanged to the edit screen; null until a load succeeds.
     */
    public List<ServiceGroupBean> serviceGroups;
    /**
     * Backs the horizontal strip; its items are ServiceData rows, either read from the service
     * table or built from the default service channel.
     */
    public HomeServiceAdapter homeServiceAdapter;
    /**
     * Section kept at adapter position 0 once created, so later resumes can replace its list in
     * place instead of inserting a second header.
     */
    public ServiceGroupBean recentlyUsedGroup;
    /**
     * Flattened services of every non-empty group from the latest load. It is the membership test
     * that prunes stale rows from both tables and is the list handed to search. While it is empty,
     * loadHomeServices deletes nothing and callers skip building the recently-used group.
     */
    public final ArrayList<ServiceBean> allServices = new ArrayList<>();

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        titleBar.setVisibility(View.GONE);
        // Pads the container by the status bar height so its content starts below the status bar
        // while the title bar is hidden.
        viewBinding.rlContainer.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        viewBinding.tvSearch.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Search receives whatever the last load produced; before any load completes this list
            // is empty.
            bundle.putParcelableArrayList("KEY_DATA", allServices);
            RouteNavigator.navigate("/main/DGServiceSearchActivity", bundle);
        });
        viewBinding.tvEditService.setOnClickListener(this::onEditServiceClick);
        viewBinding.tvBackHome.setOnClickListener(this::onBackHomeClick);
        homeServiceAdapter = new HomeServiceAdapter();
        viewBinding.rvHomeService.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        viewBinding.rvHomeService.setAdapter(homeServiceAdapter);
    }

    /**
     * Sends the raw group list and the services currently in the strip to the management screen,
     * started with request code 0 so onActivityResult gets its outcome. An empty strip sends an
     * empty list, not a missing key.
     */
    private void onEditServiceClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("serviceGroupList", (ArrayList<? extends Parcelable>) serviceGroups);
        ArrayList<ServiceBean> serviceData = new ArrayList<>();
        if (homeServiceAdapter != null && homeServiceAdapter.getItemCount() != 0) {
            List<ServiceData> allServiceData = homeServiceAdapter.getData();
            for (ServiceData data : allServiceData) {
                serviceData.add(data.getServiceBean());
            }
        }
        bundle.putParcelableArrayList("homeService", serviceData);
        RouteNavigator.startFragmentForResult(this, "/main/ServiceManageActivity", bundle, 0);
    }

    /**
     * Hosted in SplashMainActivity, it posts BackHomeEvent instead of finishing the host; in any
     * other activity it finishes that activity. Nothing happens when the fragment is detached.
     */
    private void onBackHomeClick(View view) {
        if (getActivity() != null) {
            if (getActivity() instanceof SplashMainActivity) {
                EventBus.getDefault().post(new BackHomeEvent());
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Turns the statistics helper's debug mode off while paused; resumeStatistics turns it back on
     * in onResumeLoaded and onLazyLoadResume.
     */
    private void pauseStatistics() {
        AppStatisticUtils.getInstance().setDebugMode(false);
    }

    private void resumeStatistics() {
        AppStatisticUtils.getInstance().setDebugMode(true);
    }

    /**
     * Transparent dividers of dimen8 before, between and after items serve only as spacing between
     * group sections.
     */
    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new ItemDividers.Builder2(context)
                .colorResId(R.color.trans)
                .showFirstDivider()
                .showLastDivider()
                .sizeResId(R.dimen.dimen8)
                .build();
    }

    /**
     * The false flag and the service config from AppEnvUtils are passed to the section adapter
     * unchanged.
     */
    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new ServiceGroupSectionAdapter(false, AppEnvUtils.getServiceConfig());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Stays in effect until loadServiceList sets HIDE_LAYOUT or LOAD_FAILED.
        viewBinding.emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadServiceList();
    }

    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
        pauseStatistics();
    }

    /**
     * On every resume, loadHomeServices runs first. If the catalogue is already loaded, the
     * recently-used list is rebuilt. An existing group gets its list replaced and position 0
     * redrawn; otherwise a new group is inserted at 0. Before the catalogue loads, allServices is
     * empty, so this step is left to showServiceGroups.
     */
    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        resumeStatistics();
        loadHomeServices();
        List<ServiceBean> recentlyUsedServices = allServices.isEmpty() ? null : getRecentlyUsedServices();
        if (recentlyUsedServices != null && recentlyUsedServices.size() > 0) {
            if (recentlyUsedGroup != null) {
                recentlyUsedGroup.setServiceList(recentlyUsedServices);
                adapter.notifyItemChanged(0);
            } else {
                recentlyUsedGroup = new ServiceGroupBean();
                recentlyUsedGroup.setGroupname(getString(R.string.recently_used));
                recentlyUsedGroup.setServiceList(recentlyUsedServices);
                adapter.addData(0, recentlyUsedGroup);
            }
        }
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        resumeStatistics();
    }

    /**
     * Returns at most eight recently used services in reverse table order, keeping only those
     * still in allServices and deleting the others from the table. Returns null for an empty table
     * and an empty list when every row was stale. Example: rows A, B, C with B missing from
     * allServices give [C, A] and delete B.
     */
    public final List<ServiceBean> getRecentlyUsedServices() {
        RecentlyUsedServiceDao dao = AppDataBase.getInstance(context).recentlyUsedServiceDao();
        if (dao.getAll().isEmpty()) {
            return null;
        }
        List<RecentlyUsedServiceData> serviceData = dao.getAll();
        List<ServiceBean> services = new ArrayList<>();
        for (RecentlyUsedServiceData data : serviceData) {
            ServiceBean bean = data.getServiceBean();
            // Membership uses ServiceBean.equals, so a stored bean must compare equal to the
            // catalogue's copy to survive.
            if (allServices.contains(bean)) {
                services.add(bean);
            } else {
                // 如果最新全部列表中已经没有该服务,就删除
                dao.deleteById(bean.getId());
            }
        }
        Collections.reverse(services);
        // With eleven surviving rows, the first eight of the reversed list are kept, as a subList
        // view backed by services.
        return services.size() > 8 ? services.subList(0, 8) : services;
    }

    /**
     * Clears allServices and then rebuilds it from the groups it is given. Groups with a null or
     * empty list are neither shown nor counted.
     */
    public void showServiceGroups(List<ServiceGroupBean> serviceGroups) {
        allServices.clear();
        for (ServiceGroupBean serviceGroup : serviceGroups) {
            List<ServiceBean> serviceList = serviceGroup.getServiceList();
            if (serviceList == null || serviceList.isEmpty()) {
                continue;
            }
            allServices.addAll(serviceList);
            adapter.addData(serviceGroup);
        }
        // The recently-used section and home strip are built only with a non-empty catalogue,
        // because both prune their tables against allServices.
        if (!allServices.isEmpty()) {
            List<ServiceBean> recentlyUsedServices = getRecentlyUsedServices();
            if (recentlyUsedServices != null && recentlyUsedServices.size() > 0) {
                recentlyUsedGroup = new ServiceGroupBean();
                recentlyUsedGroup.setGroupname(getString(R.string.recently_used));
                recentlyUsedGroup.setServiceList(recentlyUsedServices);
                adapter.addData(0, recentlyUsedGroup);
            }
            loadHomeServices();
        }
    }

    /**
     * First deletes saved home services that are absent from a non-empty allServices, then shows
     * the rows that remain. If none remain, the strip is filled from the default service channel
     * fetched over the network instead. Those defaults are only shown and are not written to the
     * table.
     */
    public final void loadHomeServices() {
        ServiceDao dao = AppDataBase.getInstance(context).serviceDao();
        for (ServiceData serviceData : dao.getAll()) {
            // With an empty catalogue no row is deleted, so a call made before the list arrives
            // keeps every saved service.
            if (!allServices.isEmpty() && !allServices.contains(serviceData.getServiceBean())) {
                dao.deleteById(serviceData.getId());
            }
        }

        if (dao.getAll().size() == 0) {
            // 本地没有首页常用服务时，从 service 栏目加载默认服务
            RetrofitManager.getInstance().create(NewsApiService.class)
                    .getJsonByUrl(String.format("https://www.news-portal.example/json/channel/%s/list.json", "service"))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<ResponseBody, NewsContentResult>() {
                        // Runs on the io thread: parses the channel JSON and removes every item
                        // whose content type is not 21, so only those items reach onNext.
                        @Override
                        public NewsContentResult apply(ResponseBody responseBody) throws Exception {
                            NewsContentResult result = NewsResponseParser.parseNewsContent(responseBody);
                            List<NewsItemBean> list = result.getList();
                            if (list != null && !list.isEmpty()) {
                                Iterator<NewsItemBean> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    NewsItemBean next = iterator.next();
                                    if (next.getContentType() != 21) {
                                        iterator.remove();
                                    }
                                }
                            }
                            return result;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindLifecycle(context))
                    .subscribe(new Observer<NewsContentResult>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        // Wraps each item's ServiceBean in a ServiceData keyed by the bean id and
                        // skips items without a bean. A null list leaves the strip unchanged. A
                        // list in which no item has a bean clears the strip.
                        @Override
                        public void onNext(@NonNull NewsContentResult newsContentResult) {
                            if (newsContentResult != null) {
                                List<NewsItemBean> list = newsContentResult.getList();
                                List<ServiceData> serviceDatas = new ArrayList<>();
                                if (list != null) {
                                    for (NewsItemBean newsItemBean : list) {
                                        ServiceBean bean = newsItemBean.getServiceBean();
                                        if (bean != null) {
                                            ServiceData serviceData = new ServiceData();
                                            serviceData.setId(bean.getId());
                                            serviceData.setServiceBean(bean);
                                            serviceDatas.add(serviceData);
                                        }
                                    }
                                    homeServiceAdapter.setList(serviceDatas);
                                }
                            }
                        }

                        // Failures are ignored and the strip keeps its previous contents.
                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // Rows that survived the pruning are shown in table order.
            homeServiceAdapter.setList(dao.getAll());
        }

    }

    /**
     * Requests the group list with the non-null fields of a default ServiceParams. Results are
     * observed on the main thread, and the subscription is bound to the context's lifecycle
     * through RxLifecycleUtils.
     */
    public final void loadServiceList() {
        RetrofitManager.getInstance().create(ApiService.class)
                .getServiceList(new ServiceParams().getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(new Observer<AppServiceResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull AppServiceResult appServiceResult) {
                        // HIDE_LAYOUT is set for any delivered response; a failed result overrides
                        // it with LOAD_FAILED.
                        viewBinding.emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // A successful result with a null list hides the loading view but adds no
                        // sections.
                        if (appServiceResult != null && appServiceResult.isSuccess()) {
                            serviceGroups = appServiceResult.getList();
                            if (serviceGroups != null) {
                                showServiceGroups(serviceGroups);
                            }
                        } else {
                            viewBinding.emptyView.setErrorType(EmptyLayout.LOAD_FAILED);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any network or parse error leaves the failed state visible.
                        viewBinding.emptyView.setErrorType(EmptyLayout.LOAD_FAILED);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only RESULT_OK with the isChange extra set to true reloads the strip, and any request code
     * is accepted. The strip is read back from the service table, so the new selection must
     * already be stored there when the result arrives.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean isChange = data.getBooleanExtra("isChange", false);
                if (isChange) {
                    List<ServiceData> serviceData = AppDataBase.getInstance(context).serviceDao().getAll();
                    homeServiceAdapter.setList(serviceData);
                    // 发送常用服务更新事件
                    EventBus.getDefault().post(new CommonServiceUpdateEvent());
                }
            }
        }
    }
}
