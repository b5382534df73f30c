/*
 * Shows a list of service groups as sections, with a header grid of up to four columns holding the
 * user's selected services. The groups arrive in the "serviceList" argument. initData first builds
 * the header grid and then adds every group that has services. The selection is kept in
 * selectedServices, stored in the ServiceDao table, and shown by groupAdapter. If the
 * "common_service_key" flag is set, the selection is loaded from the table and pruned of services
 * no longer in any group. Otherwise it is fetched remotely or built from the groups and then
 * stored. The manage button opens a screen for result, and a reported change reloads the grid from
 * the table.
 */
package app.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.db.entities.ServiceData;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.AppEnvUtils;
import com.dravator.basic.main.R;
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;

import app.db.ServiceDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import okhttp3.ResponseBody;

import app.network.NewsApiService;

import app.adapter2.ServiceGroupSectionAdapter;
import app.adapter2.ServiceItemAdapter;

import app.channel.RouteNavigator;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/main/ServiceRecommendFragment")
public class ServiceRecommendFragment extends BaseRecyclerFragment<FragmentBaseRecyclerViewBinding> {

    /**
     * Replaced in initBundle by the argument list, so it can become null if the argument is
     * missing; initData then skips all setup.
     */
    public List<ServiceGroupBean> serviceGroups = new ArrayList<>();
    /**
     * Created once in setupServiceList and reused; fetchRemoteServices and onActivityResult depend
     * on it existing by the time they run.
     */
    public ServiceItemAdapter groupAdapter;

    //首页设置的常用服务列表
    public final List<ServiceBean> selectedServices = new ArrayList<>();

    /**
     * 设置头部视图 底部常用服务的信息
     */
    private void setupServiceList() {

        // The header count guard keeps a repeated call from stacking a second header above the
        // list.
        if (adapter.getHeaderLayoutCount() == 0) {
            View headView = LayoutInflater.from(context).inflate(R.layout.item_service_head_view, null);
            if (groupAdapter == null) {
                groupAdapter = new ServiceItemAdapter(false, true);
            }
            RecyclerView recyclerViewComment = headView.findViewById(R.id.recyclerview_comment);
            // Four columns, laid out vertically.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
            recyclerViewComment.setLayoutManager(layoutManager);
            recyclerViewComment.setAdapter(groupAdapter);
            // Turning off nested scrolling lets the grid scroll with the outer list instead of on
            // its own.
            recyclerViewComment.setNestedScrollingEnabled(false);
            // The click position indexes selectedServices, so the grid must always show that list
            // in that order.
            groupAdapter.setOnItemClickListener((adapter1, view, position) -> onServiceItemClick(adapter1, view, position));

            headView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_shape_service_manage));
            ImageView ivManage = headView.findViewById(R.id.iv_manager);
            ivManage.setVisibility(View.VISIBLE);
            ivManage.setOnClickListener(this::openServiceManage);

            adapter.addHeaderView(headView);
        }

        ServiceDao serviceDao = AppDataBase.getInstance(context).serviceDao();
        // The flag chooses between the stored selection and a freshly built default; this class
        // only reads it.
        boolean isOld = SpCache.getBoolean(context, "common_service_key");
        if (isOld) {
            List<ServiceData> serviceDataList = serviceDao.getAll();
            if (serviceDataList != null && !serviceDataList.isEmpty()) {
                // Removing through the iterator drops the entry from the loaded list, and
                // deleteById drops it from the table too. For example, stored ids A and B with
                // only A in the groups leave A shown and B deleted.
                Iterator<ServiceData> iterator = serviceDataList.iterator();
                while (iterator.hasNext()) {
                    ServiceData serviceData = iterator.next();
                    ServiceBean serviceBean = serviceData.getServiceBean();
                    //如果数据库存在此服务，但是服务组里没有此服务id，那么删除数据库此条服务
                    if (isNotInGroups(serviceBean)) {
                        iterator.remove();
                        serviceDao.deleteById(serviceBean.getId());
                    } else {
                        selectedServices.add(serviceBean);
                    }
                }
                groupAdapter.setList(selectedServices);
            }
        } else {
            // Without the remote source, a default is built from the first service of each of the
            // first four groups. A group is skipped if it has children (isHaveChild == 1) or an
            // empty list, and later groups do not fill the gap. For example, with six groups where
            // group 1 has children and group 2 is empty, only groups 0 and 3 contribute.
            if (AppEnvUtils.isRemoteServiceEnabled()) {
                fetchRemoteServices();
            } else {
                for (int i = 0; i < Math.min(serviceGroups.size(), 4); i++) {
                    ServiceGroupBean serviceGroupBean = serviceGroups.get(i);
                    if (serviceGroupBean.getIsHaveChild() == 1) {
                        continue;
                    }
                    List<ServiceBean> serviceBeans = serviceGroupBean.getServiceList();
                    if (serviceBeans == null || serviceBeans.isEmpty()) {
                        continue;
                    }
                    selectedServices.add(serviceGroups.get(i).getServiceList().get(0));
                }
                // Each chosen service is wrapped in a ServiceData row keyed by its id before the
                // batch insert.
                List<ServiceData> serviceDataList = new ArrayList<>();
                for (ServiceBean serviceBean : selectedServices) {
                    ServiceData serviceData = new ServiceData();
                    serviceData.setId(serviceBean.getId());
                    serviceData.setServiceBean(serviceBean);
                    serviceDataList.add(serviceData);
                }
                serviceDao.insertAll(serviceDataList);
                groupAdapter.setList(selectedServices);
            }
        }
    }

    /**
     * Sends all groups plus the grid's current items to the manage screen with request code 0; the
     * outcome returns through onActivityResult.
     */
    private void openServiceManage(View v) {
        Bundle bundle = new Bundle();
        // The cast needs serviceGroups to be an ArrayList, which holds for the field's initial
        // value and for getParcelableArrayList results.
        bundle.putParcelableArrayList("serviceGroupList", (ArrayList<ServiceGroupBean>) serviceGroups);
        ArrayList<ServiceBean> serviceBeans = new ArrayList<>();
        if (groupAdapter != null && groupAdapter.getItemCount() != 0) {
            serviceBeans.addAll(groupAdapter.getData());
        }
        bundle.putParcelableArrayList("homeService", serviceBeans);
        RouteNavigator.startFragmentForResult(this, "/main/ServiceManageActivity", bundle, 0);
    }

    /**
     * Stores the groups under "serviceList", the key initBundle reads back.
     */
    public static ServiceRecommendFragment newInstance(ArrayList<ServiceGroupBean> serviceGroupBeans) {
        return (ServiceRecommendFragment) ARouter.getInstance().build("/main/ServiceRecommendFragment")
                .withParcelableArrayList("serviceList", serviceGroupBeans)
                .navigation();
    }

    /**
     * 绑定服务组信息
     */
    public void bindServiceGroups() {
        //将服务组信息加载到界面
        for (ServiceGroupBean group : serviceGroups) {
            // Groups with a null or empty service list are left out of the section list.
            List<ServiceBean> serviceBeans = group.getServiceList();
            if (serviceBeans == null || serviceBeans.isEmpty()) {
                continue;
            }
            adapter.addData(group);
        }
    }

    public final void fetchRemoteServices() {
        // Uses the fixed "lbfw" alias rather than a channel passed in.
        String url = String.format("https://www.channel-data.example/json/channel/%s/list.json", "lbfw");
        RetrofitManager.getInstance().create(NewsApiService.class)
                .getDynamicPageAsync(url)
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, NewsContentResult>() {

                    @Override
                    public NewsContentResult apply(ResponseBody responseBody) throws Exception {
                        NewsContentResult newsContentResult = NewsResponseParser.parse(responseBody);
                        List<NewsItemBean> list = newsContentResult.getList();
                        if (list != null && !list.isEmpty()) {
                            Iterator<NewsItemBean> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                NewsItemBean item = iterator.next();
                                // Only items with contentType 21 survive; the filtering runs in
                                // map on the io thread before delivery.
                                if (item.getContentType() != 21) {
                                    iterator.remove();
                                }
                            }
                        }
                        return newsContentResult;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsContentResult newsContentResult) {
                        // Each surviving item's service bean is appended to the selection, and
                        // then the whole selection is written to the table and shown.
                        if (newsContentResult == null) {
                            return;
                        }
                        List<NewsItemBean> adList = newsContentResult.getList();
                        if (adList == null) {
                            return;
                        }
                        for (NewsItemBean app : adList) {
                            ServiceBean serviceBean = app.getServiceBean();
                            if (serviceBean != null) {
                                selectedServices.add(serviceBean);
                            }
                        }

                        List<ServiceData> serviceDataList = new ArrayList<>();
                        for (ServiceBean serviceBean : selectedServices) {
                            ServiceData serviceData = new ServiceData();
                            serviceData.setId(serviceBean.getId());
                            serviceData.setServiceBean(serviceBean);
                            serviceDataList.add(serviceData);
                        }

                        ServiceDao serviceDao = AppDataBase.getInstance(context).serviceDao();
                        serviceDao.insertAll(serviceDataList);
                        groupAdapter.setList(selectedServices);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Looks the service up by grid position in selectedServices rather than in the adapter's own
     * data.
     */
    public final void onServiceItemClick(BaseQuickAdapter baseListAdapter, View view, int position) {
        ServiceBean serviceBean = selectedServices.get(position);
        RouteNavigator.handleService(context, serviceBean);
    }

    /**
     * Returns true when no group holds a service with the same id. It also returns true when
     * serviceGroups is null or empty, so in that case every stored service counts as missing. The
     * passed bean's id must be non-null for equals.
     */
    public final boolean isNotInGroups(ServiceBean serviceBean) {
        if (serviceGroups != null && !serviceGroups.isEmpty()) {
            for (ServiceGroupBean group : serviceGroups) {
                List<ServiceBean> serviceBeans = group.getServiceList();
                if (serviceBeans == null || serviceBeans.isEmpty()) {
                    continue;
                }
                for (ServiceBean bean : serviceBeans) {
                    if (serviceBean.getId().equals(bean.getId())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // The cast requires the adapter from getRecyclerAdapter to implement
        // FlexibleDividerDecoration.ItemSpaceProvider.
        return new com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration.Builder(context).drawable(R.color.color_f5).itemSpaceProvider((FlexibleDividerDecoration.ItemSpaceProvider) adapter).build();
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new ServiceGroupSectionAdapter(false);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Reads from getArguments instead of the bundle passed in.
        if (getArguments() != null) {
            this.serviceGroups = getArguments().getParcelableArrayList("serviceList");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Refresh, load-more and drag are all disabled, so the list never stretches on pull.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.login_register_bg));
        refreshLayout.setDragRate(0.0F);
        if (serviceGroups != null) {
            setupServiceList();
            bindServiceGroups();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The grid is reloaded from the table only when the manage screen reports a change.
        // Otherwise it keeps its current list. super is called for
        // every result.
        if (resultCode == Activity.RESULT_OK && data != null) {
            boolean isChange = data.getBooleanExtra("isChange", false);
            if (isChange) {
                ServiceDao serviceDao = AppDataBase.getInstance(context).serviceDao();
                if (serviceDao != null) {
                    selectedServices.clear();
                    // The in-memory selection is rebuilt entirely from the table, so it matches
                    // whatever the manage screen saved.
                    for (ServiceData serviceData : serviceDao.getAll()) {
                        selectedServices.add(serviceData.getServiceBean());
                    }
                    groupAdapter.setList(selectedServices);
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
