/*
 * Shows a routed services tab. It loads service groups from the API, shows them through a child
 * ServiceRecommendFragment, and keeps a flat list of every service for the search screen. It
 * starts in the loading state and switches to content or failure when the request ends. When not
 * in detail mode, the toolbar sits below the status bar and fades from clear to white as the
 * scroll view moves down its first 100dp. The title, search icon tint and status bar style flip at
 * the halfway point. Resume and pause turn the statistics debug mode on and off.
 */
package app.main.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseTitleFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.main.R;
import com.dravator.basic.main.databinding.FragmentSjServiceBinding;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiService;

import app.channel.RouteNavigator;
import app.channel.StatusBarUtils;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Route(path = "/main/SjServiceFragment")
public class SjServiceFragment extends BaseTitleFragment<FragmentSjServiceBinding> {

    /**
     * Marked for ARouter injection, and also overwritten from the bundle in initBundle.
     */
    @Autowired
    public String tabName;
    /**
     * 详情页模式下不设置状态栏间距和滑动渐变
     */
    public boolean detailed;
    /**
     * Set to 100dp in pixels only when not in detail mode, which is also the only case where the
     * scroll listener uses it.
     */
    public float maxScrollDistance;
    /**
     * Taken from the theme colour in initWidget and used as the header background unless dark mode
     * two applies.
     */
    public int headBgColor;

    public ArrayList<ServiceBean> serviceList = new ArrayList<>();

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // The key is spelled "isDetaild"; callers must use this exact spelling for detail mode
            // to take effect.
            detailed = bundle.getBoolean("isDetaild", false);
            tabName = bundle.getString("tabName");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 加载中
        viewBinding.emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        // Starts the request after the loading state is shown, so the spinner stays until a result
        // or an error arrives.
        loadServices();
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        titleBar.setVisibility(View.GONE);

        headBgColor = AppThemeInstance.getInstance().getThemeColor();
        if (!detailed) {
            // Pads the toolbar by the status bar height so its content sits below the bar.
            viewBinding.llToolBar.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        }

        viewBinding.tvTitle.setText(tabName);
        viewBinding.ivSearch.setOnClickListener((v) -> {
            //跳转到政务服务搜索界面，将已加载的服务列表作为参数传入
            Bundle bundle = new Bundle();
            // Passes whatever showServiceGroups has collected so far; before the load finishes
            // this list is empty.
            bundle.putParcelableArrayList("KEY_DATA", serviceList);
            RouteNavigator.navigateWithBundle("/main/GovernmentServiceSearchActivity", bundle);
        });

        if (AppThemeInstance.getInstance().isDarkModeTwo()) {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.service_jubilation_bg);
            viewBinding.ivHeadBg.setBackground(drawable);
        } else {
            viewBinding.ivHeadBg.setBackgroundColor(headBgColor);
        }

        if (!detailed) {
            maxScrollDistance = DeviceUtils.dp2px(context, 100.0F);
            viewBinding.nestScrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
            });
        }
    }



    /**
     * 滑动监听设置标题栏透明度
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // For example, with maxScrollDistance of 300px, scrollY 150 gives 0.5, which yields alpha
        // 127 but does not pass the 0.5 test, so the title stays hidden. At scrollY 450 the ratio
        // is clamped to 1, giving full white.
        float alphaPercent = scrollY / maxScrollDistance;
        if (alphaPercent > 1) {
            alphaPercent = 1;
        }
        // The int cast truncates, so the alpha runs from 0 to 255.
        int alpha = (int) (alphaPercent * 255);
        viewBinding.llToolBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        if (alphaPercent > 0.5) {
            viewBinding.tvTitle.setVisibility(View.VISIBLE);
            viewBinding.ivSearch.setColorFilter(ContextCompat.getColor(context, R.color.black));
            StatusBarUtils.setLightStatusBar(getActivity());
        } else {
            viewBinding.tvTitle.setVisibility(View.INVISIBLE);
            viewBinding.ivSearch.setColorFilter(ContextCompat.getColor(context, R.color.white));
            StatusBarUtils.setDarkStatusBar(getActivity());
        }
    }

    private void loadServices() {
        // The request is built from ServiceParams' non-null fields, runs on io, delivers on the
        // main thread and is tied to the context lifecycle.
        RetrofitManager.getInstance().create(ApiService.class)
                .getServices(new ServiceParams().getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(new Observer<AppServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppServiceResult appServiceResult) {
                        // 显示内容
                        viewBinding.emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        // HIDE_LAYOUT is set first, so a failed result ends at LOAD_FAILED. A success with no list
                        // still shows content.
                        if (appServiceResult != null && appServiceResult.isSuccess()) {
                            List<ServiceGroupBean> serviceGroupBeans = appServiceResult.getList();
                            if (serviceGroupBeans != null) {
                                showServiceGroups(serviceGroupBeans);
                            }
                        } else {
                            // 加载失败
                            viewBinding.emptyView.setErrorType(EmptyLayout.LOAD_FAILED);
                        }
                    }

                    // Errors show the load failure state, LOAD_FAILED.
                    @Override
                    public void onError(Throwable e) {
                        // 加载失败
                        viewBinding.emptyView.setErrorType(EmptyLayout.LOAD_FAILED);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Flattens every group's services into serviceList and then adds a new
     * ServiceRecommendFragment to the container. Each group's service list must be non-null for
     * addAll. Each call adds another child rather than replacing the first one.
     */
    public void showServiceGroups(List<ServiceGroupBean> serviceGroups) {
        serviceList.clear();
        for (ServiceGroupBean group : serviceGroups) {
            serviceList.addAll(group.getServiceList());
        }
        // commitAllowingStateLoss lets the add go through even if the result arrives after the
        // activity saved its state.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_container_fragment, ServiceRecommendFragment.newInstance((ArrayList<ServiceGroupBean>) serviceGroups))
                .commitAllowingStateLoss();
    }

    private void disableStatistics() {
        // Statistics debug mode is turned off on pause and back on when the fragment resumes or
        // lazily loads.
        AppStatisticUtils.getInstance().setDebugMode(false);
    }

    private void enableStatistics() {
        AppStatisticUtils.getInstance().setDebugMode(true);
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        enableStatistics();
    }

    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
        disableStatistics();
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        enableStatistics();
    }
}
