/*
 * Shows a services screen built from one service-list request. The first group's services fill a
 * paged carousel, three per page, and every later group that has services becomes a row in the
 * recycler list. All shown services are gathered in serviceList, which the search icon hands to
 * the search screen. initBundle reads the flags, initWidget sets themeColor and the toolbar fade,
 * initData shows loading and starts the request, and pull-to-refresh repeats it. showServiceGroups
 * reads themeColor for the indicator colors, so initWidget must have run first.
 */
package app.main.ui;

import app.adapter2.ServiceGroupListAdapter;
import home.ui.GovServiceBanner;
import app.channel.RouteNavigator;
import app.channel.StatusBarUtils;
import app.network.ApiService;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.main.R;
import com.dravator.basic.main.databinding.FragmentGovernmentServiceBinding;
import com.dravator.carousel.CarouselView2;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import color.ColorUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.image.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
@Route(path = "/main/GovernmentServiceFragment")
public class GovernmentServiceFragment extends BaseRecyclerFragment<FragmentGovernmentServiceBinding> {


    /**
     * Also set in initBundle from the "tabName" bundle entry; initWidget shows it as the toolbar
     * title.
     */
    @Autowired
    public String tabName;
    /**
     * Read from the bundle key "isDetaild"; when false, the toolbar gets status-bar top padding
     * and the scroll-driven fade.
     */
    public boolean isDetailed;

    /**
     * Set from the app theme in initWidget; showServiceGroups uses it for the active indicator
     * and, at 40% alpha, the inactive ones.
     */
    public int themeColor;

    /**
     * Holds the first group's services plus those of every non-empty later group, in that order.
     * Each showServiceGroups call rebuilds it. It stays an ArrayList because
     * putParcelableArrayList needs one.
     */
    public ArrayList<ServiceBean> serviceList = new ArrayList<>();


    /**
     * The scroll distance, 100dp in pixels, over which the toolbar goes from transparent to opaque
     * white.
     */
    public float scrollThreshold;

    /**
     * Pause hooks turn AppStatisticUtils debug mode off and resume hooks turn it back on.
     */
    private void stopStatistic() {
        AppStatisticUtils.getInstance().setDebugMode(false);
    }

    private void startStatistic() {
        AppStatisticUtils.getInstance().setDebugMode(true);
    }

    public void showServiceGroups(List<ServiceGroupBean> groupList) {
        // Clearing first keeps a reload from duplicating entries. On null or empty input the
        // banner and list keep their earlier state, because the method returns before touching any
        // view.
        serviceList.clear();
        if (groupList == null || groupList.isEmpty()) {
            return;
        }
        ServiceGroupBean topGroupBean = groupList.get(0);
        // This local shadows the field, so the field is reached through
        // GovernmentServiceFragment.this.
        List<ServiceBean> serviceList = topGroupBean.getServiceList();
        if (serviceList != null && !serviceList.isEmpty()) {
            GovernmentServiceFragment.this.serviceList.addAll(serviceList);
            viewBinding.rlBannerContainer.setVisibility(View.VISIBLE);
            // 在这里处理 topGroupBean 的逻辑
            viewBinding.tvServiceCategoryName.setText(topGroupBean.getGroupname());
            ImageLoader.with(context).placeholder(R.drawable.ic_organ_service_type).load(topGroupBean.getCoverImg()).into(viewBinding.ivServiceCategoryIcon);

            // Pages hold three services each, with the remainder on an extra page. For example, 7
            // services give 7 / 3 = 2 full pages, plus 1 for the remainder, so 3 pages of 3, 3 and
            // 1.
            List<ServiceGroupBean> pageGroupList = new ArrayList<>();
            int xSize = serviceList.size();
            int maxImagesPerPage = 3;
            int xPages = xSize / maxImagesPerPage;
            if (xSize % maxImagesPerPage != 0) {
                xPages++;
            }
            for (int i = 0; i < xPages; i++) {
                ServiceGroupBean childList = new ServiceGroupBean();
                // The last page runs to the end of the list, so a short final page never asks
                // subList for indices past the size.
                if (i == (xPages - 1)) {
                    childList.setServiceList(serviceList.subList(i * maxImagesPerPage, serviceList.size()));
                } else {
                    childList.setServiceList(serviceList.subList(i * maxImagesPerPage, i * maxImagesPerPage + maxImagesPerPage));
                }
                pageGroupList.add(childList);
            }
            CarouselView2 cvBanner = viewBinding.cvBanner;
            GovServiceBanner carouselAdapter = new GovServiceBanner(context);
            cvBanner.bindData(carouselAdapter, pageGroupList);
            cvBanner.setIndicatorResources(R.drawable.indicator_h_4_w_4, R.drawable.indicator_h_4_w_12);
            cvBanner.setIndicatorColors(ColorUtils.withAlpha(0.4f, themeColor), themeColor);
            cvBanner.setItemInterval(12f);
            cvBanner.setPlayDuration(5000);
            cvBanner.setOnItemClickListener(GovernmentServiceFragment.this::onBannerItemClick);
            // With more than one page the carousel loops, shows indicators and leaves 10dp of
            // bottom padding. A single page neither loops nor shows indicators.
            if (xPages > 1) {
                cvBanner.setInfinite(true);
                cvBanner.setIndicatorsVisibility(View.VISIBLE);
                carouselAdapter.setBottomPadding((int) DeviceUtils.dp2px(context, 10));
            } else {
                cvBanner.setInfinite(false);
                cvBanner.setIndicatorsVisibility(View.GONE);
            }
        } else {
            // With no services in the first group, the banner is hidden, but the later groups are
            // still processed below.
            viewBinding.rlBannerContainer.setVisibility(View.GONE);
        }


        // Later groups with null or empty service lists are skipped; the services of the rest are
        // appended to serviceList for search.
        if (groupList.size() > 1) {
            List<ServiceGroupBean> listData = new ArrayList<>();
            List<ServiceGroupBean> subList = groupList.subList(1, groupList.size());
            for (ServiceGroupBean groupBean : subList) {
                if (groupBean.getServiceList() != null && !groupBean.getServiceList().isEmpty()) {
                    GovernmentServiceFragment.this.serviceList.addAll(groupBean.getServiceList());
                    listData.add(groupBean);
                }
            }
            ((ServiceGroupListAdapter) adapter).setList(listData);
        } else {
            // With the first group alone the list is emptied, so no earlier groups stay on show.
            ((ServiceGroupListAdapter) adapter).setList(new ArrayList<>());
        }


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
        // The loading layout is shown before the request, and onNext replaces it.
        viewBinding.emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        loadServices();
    }


    /**
     * Repeated fast taps are dropped. The cast requires the carousel to report a ServiceBean as
     * the clicked item.
     */
    public final void onBannerItemClick(Object bean, int position) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        ServiceBean serviceBean = (ServiceBean) bean;
        RouteNavigator.handleService(getContext(), serviceBean);
    }

    /**
     * The request runs on the io scheduler, and results arrive on the main thread, bound to the
     * fragment's lifecycle. initData and onRefresh call it.
     */
    public final void loadServices() {
        RetrofitManager.getInstance().create(ApiService.class).getAppServiceList(new ServiceParams().getMapNotNull()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindLifecycle(context)).subscribe(new Observer<AppServiceResult>() {
            @Override
            public void onNext(AppServiceResult data) {
                // The state is reset to HIDE_LAYOUT before the result is checked. A null list keeps
                // HIDE_LAYOUT and leaves the earlier content on screen.
                viewBinding.emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // A null or unsuccessful result switches the empty view to error type 9 and leaves
                // the list and banner untouched.
                if (data == null || !data.isSuccess()) {
                    viewBinding.emptyView.setErrorType(9);
                    return;
                }
                List<ServiceGroupBean> groupList = data.getList();
                if (groupList == null) {
                    return;
                }
                showServiceGroups(groupList);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // The error layout appears only if nothing has loaded yet, so a failed refresh
                // keeps the content already on screen.
                if (serviceList.isEmpty()) {

                    viewBinding.emptyView.setErrorType(9);
                }


            }

            @Override
            public void onSubscribe(Disposable handle) {
            }
        });
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        themeColor = AppThemeInstance.getInstance().getThemeColor();
        if (!isDetailed) {
            viewBinding.llToolBar.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        }
        viewBinding.tvTitle.setText(tabName);
        // The current serviceList is passed; before the first successful load it is empty.
        viewBinding.ivSearch.setOnClickListener(v -> {
            Bundle bundleC = new Bundle();
            bundleC.putParcelableArrayList("KEY_DATA", serviceList);
            RouteNavigator.navigateWithBundle("/main/GovernmentServiceSearchActivity", bundleC);
        });

        // Dark mode two uses a drawable background and clears the image. Otherwise, theme index 0
        // gives blue and any other index gives red.
        if (AppThemeInstance.getInstance().isDarkModeTwo()) {
            Drawable background = ContextCompat.getDrawable(context, R.drawable.service_jubilation_bg);
            viewBinding.ivHeadBg.setBackground(background);
            viewBinding.ivHeadBg.setImageResource(0);
        } else {

            int ivBgColor = AppThemeInstance.getInstance().getThemeIndex() == 0 ? ContextCompat.getColor(context, R.color.color_theme_blue) : ContextCompat.getColor(context, R.color.color_theme_red);
            viewBinding.ivHeadBg.setBackgroundColor(ivBgColor);

        }

        if (!isDetailed) {

            scrollThreshold = DeviceUtils.dp2px(context, 100);
            // f = scrollY / scrollThreshold, capped at 1, sets the toolbar's white alpha to f ×
            // 255. For example, with a threshold of 300px, scrollY 150 gives f 0.5 and alpha 127,
            // and the title stays hidden because it needs more than 0.5. scrollY 450 caps f at 1
            // for alpha 255, showing the title with a black icon and dark status-bar text.
            viewBinding.nestScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                float f = scrollY / scrollThreshold;
                if (f > 1) f = 1;
                viewBinding.llToolBar.setBackgroundColor(Color.argb((int) (f * 255), 255, 255, 255));
                if (f > 0.5) {
                    viewBinding.tvTitle.setVisibility(View.VISIBLE);
                    viewBinding.ivSearch.setColorFilter(ContextCompat.getColor(context, R.color.black));
                    StatusBarUtils.setStatusBarDarkText(getActivity());
                } else {
                    viewBinding.tvTitle.setVisibility(View.INVISIBLE);
                    viewBinding.ivSearch.setColorFilter(ContextCompat.getColor(context, R.color.white));
                    StatusBarUtils.setStatusBarLightText(getActivity());
                }
            });
        }
    }


    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Transparent 12dp gaps go between rows and also before the first and after the last row.
        return new ItemDividers.Builder2(context).
                colorResId(R.color.trans).
                size((int) DeviceUtils.dp2px(context, 12)).
                showLastDivider().
                showFirstDivider().
                build();
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new ServiceGroupListAdapter(context);
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        // Lazy-load resume does the same in onLazyLoadResume; onPauseLoaded undoes it.
        startStatistic();
    }


    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
        stopStatistic();
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        startStatistic();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A refresh repeats the whole request. showServiceGroups then replaces both the banner
        // data and the list.
        loadServices();
    }
}
