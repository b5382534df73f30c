/*
 * Shows a local-news list for one parent channel, in which the reader picks one district
 * sub-channel and the feed shows that district's news. On refresh the fragment asks for the
 * parent's child channels, puts the parent itself at the front, and then either restores a saved
 * district through a ChangeChannel event or falls back to the parent. The chosen district is kept
 * as JSON in SpCache and reloaded in initWidget. A header row shows its name and weather. After
 * the first lazy load, the fragment asks for location permission; a located address whose code
 * matches a different channel in the list brings up a popup offering to switch, and accepting it
 * posts the same ChangeChannel event.
 */
package com.dravator.basic.news.fragment;

import android.Manifest;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.NewsAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.dravator.basic.common.http.bean.AddressInfo;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.ChangeChannel;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.news.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import location.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import app.news.fragment.NewsFragment;

import org.greenrobot.eventbus.ThreadMode;

import app.ui2.LocationChangePopup;

import razerdp.basepopup.BasePopupWindow;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;

import app.channel.WeatherWidgetHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 当地
 */
@Route(path = "/news/fragment/DistrictFragment")
public class DistrictFragment extends NewsFragment {
    /**
     * Separate copy of the parent channel made by a Gson round trip in initWidget; it is handed to
     * the location picker together with the current district.
     */
    public ChannelBean copiedChannel;
    public TextView selectTextView;
    /**
     * The district whose news is shown; getChannel returns it, so base-class requests use it
     * rather than the parent channel.
     */
    public ChannelBean selectedChannel;
    public View emptyView;
    public View headerView2;
    public PopupWindow permissionPopup;
    /**
     * Address code from the last location fix, read by DistrictFragmentObserver on the main
     * thread.
     */
    public String addressCode;
    public ImageView weatherIcon;

    /**
     * Explains the location request in a popup at the top of the window while the system
     * permission dialog is up. The popup is built once and reused, and its texts are set again on
     * each call.
     */
    private void showPermissionPopup() {
        Activity activity = requireActivity();
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        if (permissionPopup == null) {
            View popupView = LayoutInflater.from(activity).inflate(com.dravator.basic.core.R.layout.permission_description_popup, rootView, false);
            permissionPopup = new PopupWindow(activity);
            permissionPopup.setContentView(popupView);
            permissionPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            permissionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            permissionPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            permissionPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
            permissionPopup.setTouchable(true);
            // 点击外面位置是否可退出弹窗
            permissionPopup.setOutsideTouchable(true);
        }
        // 设置标题和消息文本
        TextView title = permissionPopup.getContentView().findViewById(com.dravator.basic.core.R.id.tv_permission_description_title);
        title.setText("定位权限使用说明");
        TextView message = permissionPopup.getContentView().findViewById(com.dravator.basic.core.R.id.tv_permission_description_message);
        message.setText("用于提供精确的新闻资讯内容");
        // 在顶部显示弹窗
        permissionPopup.showAtLocation(rootView, Gravity.TOP, 0, 0);
    }

    /**
     * Switches the feed to a district: it resets paging to page 1 and turns refresh mode on,
     * clears the no-more-data flag, updates the adapter and header, and then requests the first
     * page for that district.
     */
    public final void selectChannel(ChannelBean channelBean) {
        // 通知加载
        noMoreData(false);
        isRefresh = true;
        pageNum = 1;
        selectedChannel = channelBean;
        if (adapter instanceof NewsAdapter) {
            ((NewsAdapter) adapter).setChannelBean(channelBean);
        }
        if (selectTextView != null) {
            selectTextView.setText(channelBean.getName());
        }
        // The weather image is loaded only when the district yields a non-empty alias suffix;
        // otherwise the previous image stays.
        if (weatherIcon != null) {
            String aliasSuffix = WeatherWidgetHelper.getAliasSuffix(selectedChannel);
            if (!TextUtils.isEmpty(aliasSuffix)) {
                WeatherWidgetHelper.loadWeatherIntoImage(weatherIcon, aliasSuffix);
            }
        }
        presenter.requestNewsData(true, true, false, true, selectedChannel, pageNum);
    }

    @Override
    public void showEmptyRecyclerNoData(String content) {
        // Clears the list before attaching the empty view; the header still shows because
        // initWidget enabled header-with-empty. Tapping the empty view runs onRefresh, which
        // reloads the channel list.
        adapter.setList(new ArrayList());
        if (null == emptyView) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_no_data_news_list, null, false);
            emptyView.setOnClickListener(v -> onRefresh(refreshLayout));
        }
        adapter.setEmptyView(emptyView);
    }

    /**
     * A pull-to-refresh reloads the child channel list rather than the news directly; the news
     * request follows from handleChannelListByCode.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefresh = true;
        pageNum = 1;
        requestChildChannelList();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (adapter instanceof NewsAdapter) {
            ((NewsAdapter) adapter).setLayoutStyle(108);
        }
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        adapter.setHeaderWithEmptyEnable(true);
        recyclerView.setBackgroundColor(ContextCompat.getColor(context, R.color.black_p2));
        Gson gson = new Gson();
        // The round trip gives copiedChannel its own object, apart from channel.
        copiedChannel = gson.fromJson(gson.toJson(channel), ChannelBean.class);
        // The saved district is restored before setupHeaderView runs, so the header can load that
        // district's weather at once.
        String savedChannelJson = SpCache.getString(context, "local_channel_bean");
        if (!TextUtils.isEmpty(savedChannelJson)) {
            selectedChannel = gson.fromJson(savedChannelJson, ChannelBean.class);
        }
        setupHeaderView();
    }

    @Override
    public void ensureHeaderView() {
        super.ensureHeaderView();
        if (headerView != null) {
            View carouselContainer = headerView.findViewById(R.id.carousel_container);
            if (carouselContainer != null) {
                carouselContainer.setPadding(0, SizeUtils.dp2px(6), 0, 0);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(ContextCompat.getColor(context, R.color.white));
                float radius = SizeUtils.dp2px(12);
                drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
                carouselContainer.setBackground(drawable);
            }
        }
    }

    @Override
    public void requestChildChannelList() {
        ChannelListParams channelListParams = new ChannelListParams();
        channelListParams.setCode(channel.getAlias());
        channelListParams.setJsonPath(channel.getChannelInfoJsonPath());
        channelListParams.setUseCache(true);
        channelListParams.setLongCode(channel.getLongCode());
        presenter.requestChannelListByCode(channelListParams);
    }

    @Override
    public ChannelBean getChannel() {
        return selectedChannel;
    }

    /**
     * Inflates the district header only once. It is added at header position 0 only when the
     * adapter's header layout does not already contain it, so repeated calls do not stack copies.
     */
    public final void setupHeaderView() {
        if (headerView2 == null) {
            headerView2 = getLayoutInflater().inflate(R.layout.layout_header_district, null);
            selectTextView = headerView2.findViewById(R.id.tv_select);
            weatherIcon = headerView2.findViewById(R.id.ic_weather);
            int themeColor = AppThemeInstance.getInstance().getThemeColor();
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_district_change);
            if (drawable != null) {
                drawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
            }
            selectTextView.setTextColor(themeColor);
            selectTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            if (selectedChannel != null) {
                String aliasSuffix = WeatherWidgetHelper.getAliasSuffix(selectedChannel);
                if (!TextUtils.isEmpty(aliasSuffix)) {
                    WeatherWidgetHelper.loadWeatherIntoImage(weatherIcon, aliasSuffix);
                }
            }
            selectTextView.setOnClickListener(this::openLocationPicker);
        }
        if (adapter.getHeaderLayout() == null || adapter.getHeaderLayout().indexOfChild(headerView2) < 0) {
            adapter.addHeaderView(headerView2, 0);
        }
    }

    /**
     * Does nothing until the channel list has loaded and a district is selected; both are needed
     * by the picker screen.
     */
    public final void openLocationPicker(View view) {
        if (channelList == null || channelList.isEmpty()) {
            return;
        }
        if (selectedChannel == null) {
            return;
        }
        ARouter.getInstance().build("/main/selectLocationActivity")
                .withParcelable("current_channel", selectedChannel)
                .withParcelable("channel", copiedChannel)
                .navigation();
    }

    @Override
    public void handleChannelListByCode(ChannelListResult result) {
        channelList = result.getList();
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        if (channelList.isEmpty()) {
            channelList.add(channel);
        } else {
            channelList.add(0, channel);
        }
        if (selectedChannel != null) {
            for (ChannelBean bean : channelList) {
                if (TextUtils.equals(bean.getId(), selectedChannel.getId())) {
                    EventBus.getDefault().post(new ChangeChannel(selectedChannel));
                    return;
                }
            }
            SpCache.putString2(context, "local_channel_bean", null);
        }
        selectChannel(getDefaultChannel());
    }

    /**
     * Gives index 0, which after handleChannelListByCode is the parent channel; it is null only
     * before that list has loaded.
     */
    public final ChannelBean getDefaultChannel() {
        // 从新的本地频道列表读取
        if (channelList != null && !channelList.isEmpty()) {
            return channelList.get(0);
        }
        return null;
    }

    @Override
    public void handleNewsListResult(NewsContentResult result) {
        refreshLayout.setEnableLoadMore(true);
        // 基类处理获取的数据
        applyNewsResult(result);
        if (adapter.getData().isEmpty()) {
            refreshLayout.setEnableLoadMore(false);
            showEmptyRecyclerNoData(null);
        }
    }

    /**
     * Skips everything once a refusal has been stored, so the user is asked at most until the
     * first denial. The explanation popup is shown before the request and dismissed in both
     * callbacks.
     */
    public final void requestLocationPermission() {
        boolean localPermissionDenied = SpCache.getBooleanWithDefault(context, "KEY_LOCAL_PERMISSION_DENIED", false);
        if (localPermissionDenied) {
            return;
        }
        showPermissionPopup();
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> permissions, boolean all) {
                // A refusal is stored for good; requestLocationPermission then returns early on
                // later calls.
                SpCache.putBoolean2(context, "KEY_LOCAL_PERMISSION_DENIED", true);
                dismissPermissionPopup();
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant is stored as a refusal just like onDenied. Only a full grant
                // triggers locating.
                if (all) {
                    locateAddress();
                } else {
                    SpCache.putBoolean2(context, "KEY_LOCAL_PERMISSION_DENIED", true);
                }
                dismissPermissionPopup();
            }
        });
    }

    /**
     * Safe to call when the popup was never built or is already hidden.
     */
    public final void dismissPermissionPopup() {
        if (permissionPopup == null) {
            return;
        }
        if (!permissionPopup.isShowing()) {
            return;
        }
        permissionPopup.dismiss();
    }

    /**
     * Gets one location through LocationHelper and passes the coordinates and address to
     * onLocationResult.
     */
    public final void locateAddress() {
        LocationHelper.INSTANCE.getLocation(activity, (latitude, longitude, addressInfo) -> onLocationResult(latitude, longitude, addressInfo));
    }

    /**
     * Stores the address code and emits a single value that moves DistrictFragmentObserver onto
     * the main thread, bound to the fragment lifecycle. A null address does nothing. The null
     * return fills the Unit result the callback expects.
     */
    public final Unit onLocationResult(Double latitude, Double longitude, AddressInfo addressInfo) {
        if (addressInfo != null) {
            addressCode = addressInfo.getAddressCode();
            Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(this)).subscribe(new DistrictFragmentObserver(this));
        }
        return null;
    }

    @Override
    public void onLazyLoadResume() {
        showLoading();
        onRefresh(refreshLayout);
        recyclerView.postDelayed(() -> requestLocationPermission(), 200L);
    }

    /**
     * Trims a code to its first four characters when the city-level setting is on: "330106"
     * becomes "3301", while "33" and any code with the setting off stay as they are. Null gives
     * "".
     */
    public static String truncateAddressCode(String addressCode) {
        if (addressCode == null) return "";
        if (AppFeatureConfig.isAdCodeUseCityLevel() && addressCode.length() >= 4) {
            return addressCode.substring(0, 4);
        }
        return addressCode;
    }

    /**
     * Gets the part after the first underscore of the alias, for example "district_330106" gives
     * "330106". An alias with no underscore throws inside the try block, and the error is logged
     * and "" is returned; a null channel or an empty alias also gives "".
     */
    public final String extractAddressCode(ChannelBean channel) {
        if (channel == null) return "";
        try {
            String alias = channel.getAlias();
            if (!StringUtils.isEmpty(alias)) {
                String[] split = alias.split("_");
                return split[1];
            }
        } catch (Exception e) {
            DebugLog.error("getAddressCodeByChannel", Log.getStackTraceString(e));
        }
        return "";
    }

    public static String getAddressPrefix(String addressCode) {
        return truncateAddressCode(addressCode);
    }

    /**
     * Runs on the main thread. It accepts only the parent channel itself or a direct child, by
     * pid, saves it as JSON so initWidget can restore it, and then selects it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeChannel(ChangeChannel changeChannel) {
        if (changeChannel == null) {
            return;
        }
        ChannelBean channelBean = changeChannel.getChannelBean();
        if (channelBean != null && (TextUtils.equals(channelBean.getPid(), channel.getId()) || TextUtils.equals(channelBean.getId(), channel.getId()))) {
            String json = new Gson().toJson(channelBean);
            SpCache.putString2(context, "local_channel_bean", json);
            selectChannel(channelBean);
        }
    }

    /**
     * Runs on the main thread after a location fix. It compares the located code with each
     * channel's code at the same prefix length and stops at the first channel that matches.
     */
    public static class DistrictFragmentObserver implements Observer<Integer> {
        private final DistrictFragment fragment;

        @Override
        public void onSubscribe(Disposable disposable) {
        }

        @Override
        public void onNext(Integer result) {
            // Nothing happens when the address code is empty or the channel list has not loaded.
            if (!StringUtils.isEmpty(fragment.addressCode) && fragment.channelList != null && !fragment.channelList.isEmpty()) {
                String code = DistrictFragment.getAddressPrefix(fragment.addressCode);
                for (ChannelBean channelBean : fragment.channelList) {
                    String channelCode = fragment.extractAddressCode(channelBean);
                    if (channelCode != null && code.equals(DistrictFragment.getAddressPrefix(channelCode))) {
                        // The popup is offered only when the selected district's prefix differs
                        // from the located one; if the user is already on the matching district,
                        // the loop just stops.
                        boolean hasMatchingChannel = code.equals(DistrictFragment.getAddressPrefix(fragment.extractAddressCode(fragment.selectedChannel)));
                        if (!hasMatchingChannel) {
                            // Confirming posts ChangeChannel, which goes through onChangeChannel
                            // and so also saves the choice.
                            BasePopupWindow popup = new LocationChangePopup(fragment.context, channelBean.getName(), () -> {
                                EventBus.getDefault().post(new ChangeChannel(channelBean));
                                return null;
                            });
                            popup.setBackgroundColor(ContextCompat.getColor(fragment.context, R.color.trans));
                            // The popup is anchored to the header's district label.
                            popup.showPopupWindow(fragment.selectTextView);
                        }
                        break;
                    }
                }
            }
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }

        public DistrictFragmentObserver(DistrictFragment fragment) {
            this.fragment = fragment;
        }
    }
}
