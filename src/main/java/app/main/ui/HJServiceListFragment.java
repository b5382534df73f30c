/*
 * Fills one recycler screen from two independent requests: a news channel list that becomes a
 * carousel header, and service groups that become the sections below it. Both start on lazy-load
 * resume and on pull-to-refresh, and neither waits for the other. The carousel and its adapter are
 * created on the first non-empty news result and reused afterwards. Only the service request ends
 * the refresh animation and switches the empty state.
 */
package app.main.ui;

import app.adapter2.ServiceGroupSectionAdapter;
import app.carousel.ServiceCarouselAdapter;
import app.channel.RouteNavigator;
import app.channel.StatusBarUtils;
import app.network.ApiService;
import app.network.NewsApiService;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.main.R;
import com.dravator.carousel.CarouselView3;
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
@Route(path = "/main/HJServiceListFragment")
public class HJServiceListFragment extends BaseRecyclerFragment<FragmentBaseRecyclerViewBinding> {

    /**
     * Also read from the "tabName" bundle entry; initData uses it as the title when isDetailed is
     * false.
     */
    @Autowired
    public String tabName;
    public boolean isDetailed;

    /**
     * Created on the first non-empty news result and added once as the list header; later loads
     * only update it.
     */
    public CarouselView3 carouselView;

    public ServiceCarouselAdapter bannerAdapter;

    /**
     * Neither request depends on the other, so the header and the sections can appear in either
     * order.
     */
    private void loadNewsAndServices() {
        // The JSON for channel "hjfwlb" is fetched and parsed by NewsResponseParser on the io
        // scheduler; results reach the observer on the main thread.
        RetrofitManager.getInstance().create(NewsApiService.class).getByUrl(String.format("https://www.news-portal.example/json/channel/%s/list.json", "hjfwlb"))
                .subscribeOn(Schedulers.io()).map(NewsResponseParser::parse).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onNext(NewsContentResult data) {
                        List<NewsItemBean> list = data.getList();
                        if (!list.isEmpty()) {
                            // The adapter is built once; later results reach it through
                            // setDataList below.
                            if (bannerAdapter == null) {
                                bannerAdapter = new ServiceCarouselAdapter(list);
                                bannerAdapter.setOnItemClickListener((bean, position) -> RouteNavigator.openNews(context, bean));
                            }
                            if (carouselView == null) {
                                carouselView = new CarouselView3(context);
                                carouselView.setScale(1f);
                                carouselView.setItemInterval(10);
                                carouselView.setPlayDuration(5000);
                                carouselView.setCarouselTopMargin(10);
                                carouselView.setCarouselBottomMargin(10);
                                carouselView.setCarouselLeftMargin(10);
                                carouselView.setCarouselRightMargin(10);
                                carouselView.setIndicatorsVisibility(View.VISIBLE);
                                carouselView.setIndicatorsLeftMargin(20);
                                carouselView.setIndicatorsBottomMargin(20);
                                carouselView.setIndicatorsGravity(Gravity.START | Gravity.BOTTOM);
                                carouselView.setIndicatorsDividerSpace(DensityUtils.dp2px(context, 5f));
                                carouselView.setIndicatorResources(R.drawable.indicator_h_4_w_4, R.drawable.indicator_h_4_w_12);
                                carouselView.setIndicatorColors(Color.WHITE, AppThemeInstance.getInstance().getThemeColor());
                            }
                            // Checking the header count keeps a refresh from adding a second
                            // carousel.
                            if (adapter.getHeaderLayoutCount() == 0) {
                                adapter.addHeaderView(carouselView);
                            }
                            bannerAdapter.setDataList(list);
                            carouselView.setVisibility(View.VISIBLE);
                            carouselView.setPages(bannerAdapter);
                            if (list.size() > 1) {    //多于1项滚动
                                carouselView.setInfinite(true);
                                carouselView.startAutoPlay();
                            } else {
                                carouselView.setInfinite(false);
                            }
                        } else {
                            // Empty news hides the carousel, but it stays as a header, so a later
                            // non-empty result can show it again.
                            if (carouselView != null) {
                                carouselView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    // News errors are ignored, so the carousel keeps whatever it showed before.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(Disposable handle) {
                    }
                });

        RetrofitManager.getInstance().create(ApiService.class).getAppServiceList(new ServiceParams().getMapNotNull()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(context)).subscribe(new Observer<AppServiceResult>() {

            @Override
            public void onNext(AppServiceResult data) {
                // Content is shown first and then switched to empty on failure; a null group list
                // leaves content showing.
                emptyLoad.showContent();
                if (data == null || !data.isSuccess()) {
                    emptyLoad.showEmpty();
                    return;
                }
                List<ServiceGroupBean> groupList = data.getList();
                if (groupList == null) {
                    return;
                }
                updateServiceAdapter(groupList);
            }

            @Override
            public void onComplete() {
                // The refresh animation ends on both completion and error.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                refreshLayout.finishRefresh();
                emptyLoad.showEmpty();
            }

            @Override
            public void onSubscribe(Disposable handle) {
            }
        });
    }

    /**
     * Keeps only groups that have services. For example, groups A with 3 services, B with none and
     * C with null show just A.
     */
    public void updateServiceAdapter(List<ServiceGroupBean> groupList) {

        List<ServiceGroupBean> listData = new ArrayList<>();
        for (ServiceGroupBean groupBean : groupList) {
            if (groupBean.getServiceList() != null && !groupBean.getServiceList().isEmpty()) {
                listData.add(groupBean);
            }
        }
        adapter.setList(listData);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            isDetailed = bundle.getBoolean("isDetaild", false);
            tabName = bundle.getString("tabName");

        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // In non-detailed mode, the title bar, divider and status-bar padding are shown.
        if (!isDetailed) {
            titleBar.setTitle(tabName);
            titleBar.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
            rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);

        }

        // Load-more is off because each response holds the whole list.
        refreshLayout.setEnableLoadMore(false);
        rootView.setBackgroundColor(ContextCompat.getColor(context, R.color.login_register_bg));

    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // No divider is used; the section adapter handles spacing.
        return null;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new ServiceGroupSectionAdapter(false);
    }


    /**
     * Loading starts here rather than in initData, so each lazy resume reloads both requests.
     */
    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        loadNewsAndServices();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadNewsAndServices();
    }


}
