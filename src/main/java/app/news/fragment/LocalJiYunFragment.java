/*
 * Shows a local news feed whose channel comes from the device location or from a city picker. The
 * first requestNewsList asks for location. onLocationResult then trims the city, loadLocalChannels
 * fetches the channels with code "bendi", and matchChannel picks one, asking through
 * LocationDialogCallback when the pick differs from the channel already shown. Each later
 * requestNewsList goes straight to getData, which requests news for shownChannel.
 * applyChannelSelection is the shared step that updates the header label, saves the pick and posts
 * ChangeChannel. It runs after a restore in initData, after the header is inflated, after a picker
 * result and after a direct or confirmed selection.
 */
package app.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.NewsAdapter;
import app.channel.RouteNavigator;
import app.dialog.CommonDialog;
import app.network.ChannelApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.bean.AddressInfo;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.dao.model.events.ChangeChannel;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.news.R;
import com.dravator.basic.news.activity.CityPickerActivity;
import com.dravator.carousel.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Nullable;

import location.LocationHelper;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import kotlin.Unit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function1;

/**
 * channel is the configured local channel. shownChannel is the channel actually shown, persisted as
 * JSON under "local_channel_bean" and restored in initData.
 */
@Route(path = "/news/fragment/NewsLocalJiYunFragment")
public class LocalJiYunFragment extends NewsFragment {

    /**
     * Set before the location request starts, so every later requestNewsList skips locating even
     * when the request is denied or fails.
     */
    public boolean locationRequested = false;

    /**
     * Found in ensureHeaderView and null until the local header is inflated. applyChannelSelection
     * checks for null before setting the label.
     */
    public TextView locationView;
    public TextView tipsView;
    public ChannelBean shownChannel;

    @Override
    public void updateBanner() {
        super.updateBanner();
        // The listener is set after super.updateBanner(), so banner taps go through this class's
        // onItemClick and follow its "other" rule. Banner items that are not NewsItemBean are
        // ignored.
        bannerCarousel.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object bean, int position) {
                if (bean instanceof NewsItemBean) {
                    LocalJiYunFragment.this.onItemClick((NewsItemBean) bean, position);
                }
            }
        });
    }

    @Override
    public void openNewsItem(View v, NewsItemBean bean) {
        // shownChannel must be non-null here. getData defaults it to channel. Source type "other"
        // opens the item URL directly.
        if (TextUtils.equals(shownChannel.getSourceType(), "other")) {// 直接打开链接
            String url = bean.getUrl();
            RouteNavigator.openUrl(context, url);
        } else {
            super.openNewsItem(v, bean);
        }
    }

    public final void loadLocalChannels(Function1<List<ChannelBean>, Unit> callback) {
        ChannelListParams channelParams = new ChannelListParams();
        channelParams.setCode("bendi");
        ChannelApi channelApi;
        channelApi = RetrofitManager.getInstance().getService(ChannelApi.class);
        // The request runs on the io scheduler, retries through RetryWithDelay(2, 1), delivers on
        // the main thread and is bound to the context's lifecycle. An error gives the callback an
        // empty list, so matchChannel falls back to channel.
        channelApi.getChannelList(channelParams.getMap())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe((disposable) -> onSubscribeStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onRequestFinally())
                .compose(RxLifecycleUtils.bindToLifecycle(context))
                .subscribe(new Observer<ChannelListResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(ChannelListResult baseResponse) {
                        // The list may be null. matchChannel treats null the same as empty and
                        // falls back to channel.
                        callback.invoke(baseResponse.getList());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.invoke(new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static void onSubscribeStart(Disposable disposable) throws Exception {
    }

    public static void onRequestFinally() throws Exception {
    }

    /**
     * Picks the first channel whose name is contained in the city, e.g. city "南京" with names
     * "苏州","南京" picks "南京". An empty city matches nothing, so the first entry is used. A null or
     * empty list falls back to channel. If the pick differs from shownChannel the user is asked;
     * otherwise it is adopted and loaded. Returns null only to satisfy the callback type.
     */
    public final Unit matchChannel(String city, List<ChannelBean> list) {
        ChannelBean newChannel = null;
        if (list != null && !list.isEmpty()) {
            Iterator<ChannelBean> iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                ChannelBean next = iterator.next();
                // The test is whether the city text contains the channel name. For example, the
                // city "南京新区" would match a channel named "南京".
                if (TextUtils.isEmpty(city) || !city.contains(next.getName())) {
                    continue;
                }
                newChannel = next;
                break;
            }
            if (newChannel == null) {
                newChannel = list.get(0);
            }
        } else {
            newChannel = channel;
        }
        // When shownChannel is null, with nothing restored and getData not yet run, the pick is
        // taken without asking.
        if (shownChannel != null && !TextUtils.equals(newChannel.getId(), shownChannel.getId())) {
            // On this path nothing is requested here. Data loads only when the dialog callback's
            // onConfirm or onCancel calls getData.
            new CommonDialog
                    .CommonDialogBuilder(activity)
                    .setContent(String.format("当前定位%s，是否切换？", newChannel.getName()))
                    .setContentPadding(40, 40, 40, 40)//内容部分边距
                    .setConfirmText("切换")
                    .setListener(new LocationDialogCallback(this, newChannel))
                    .build()
                    .show();
        } else {
            shownChannel = newChannel;
            applyChannelSelection();
            getData();
        }
        return null;
    }

    public final Unit onLocationResult(Double latitude, Double longitude, AddressInfo address) {
        // A null address passes a null city. matchChannel treats it as empty, so the first fetched
        // channel is chosen.
        selectCityChannel(address == null ? null : address.getCity());
        return null;
    }
    
    public final void selectCityChannel(@Nullable String city) {
        // Removes one trailing "市" so the city can contain channel names. For example, "南京市"
        // becomes "南京" and then matches "南京".
        if (!TextUtils.isEmpty(city)) {
            if (city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }
        }
        // The lambda needs an effectively final variable, and city was reassigned above.
        String cityName = city;
        loadLocalChannels((list) -> {
            return matchChannel(cityName, list);
        });
    }

    /**
     * The label prefers shownChannel and needs channel when shownChannel is null. The chosen name is
     * copied into channel before ChangeChannel is sent with it.
     */
    public final void applyChannelSelection() {
        String channelName = shownChannel == null ? channel.getName() : shownChannel.getName();
        if (locationView != null) {
            locationView.setText(channelName + " >");
        }
        if (shownChannel != null) {
            channel.setName(shownChannel.getName());
            SpCache.putString(context, "local_channel_bean", new Gson().toJson(shownChannel));
        }
        // Posted on every call, including when shownChannel is null, in which case channel is sent
        // unchanged.
        EventBus.getDefault().post(new ChangeChannel(channel));
    }

    @Override
    public void getData() {
        // After this, shownChannel is non-null unless channel itself is null. openNewsItem and
        // onItemClick depend on that.
        if (shownChannel == null) {
            shownChannel = channel;
        }
        AppFeatureConfig.setLocalChannel(shownChannel);
        presenter.requestNewsData(shownChannel, pageNum);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        String localChannelBeanJson = SpCache.getString(context, "local_channel_bean");
        if (!TextUtils.isEmpty(localChannelBeanJson)) {
            shownChannel = new Gson().fromJson(localChannelBeanJson, ChannelBean.class);
            // If the header is not inflated yet, locationView is null, so only the save and the
            // ChangeChannel post happen; ensureHeaderView sets the label later.
            applyChannelSelection();
        }
    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        if (adapter instanceof NewsAdapter) {
            ((NewsAdapter) adapter).setItemStyle(111);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10003 with result code 1 and a non-null "KEY_DATA" channel is handled. The
        // list is cleared before onRefresh so the old channel's items do not stay on screen while
        // the new one loads.
        if (requestCode == 10003 && resultCode == 1) {
            ChannelBean selectedChannel = data.getParcelableExtra("KEY_DATA");
            if (selectedChannel != null) {
                shownChannel = selectedChannel;
                applyChannelSelection();
                adapter.setList(Collections.emptyList());
                onRefresh(refreshLayout);
            }
        }
    }

    @Override
    public void onItemClick(NewsItemBean newsItemBean, int position) {
        // Applies the same "other" rule as openNewsItem to list taps and, through updateBanner, to
        // banner taps.
        if (TextUtils.equals(shownChannel.getSourceType(), "other")) {// 直接打开链接
            String url = newsItemBean.getUrl();
            RouteNavigator.openUrl(context, url);
        } else {
            super.onItemClick(newsItemBean, position);
        }
    }

    private void requestLocation() {
        showLoading();
        // The flag is set before the location callback returns, so a requestNewsList that arrives
        // meanwhile calls getData instead of asking again. The callback passes the address to
        // onLocationResult.
        locationRequested = true;
        LocationHelper.INSTANCE.requestLocationAndPermissions(activity, "", "为了提供精确的新闻资讯内容，我们需要获取您的位置信息。", (latitude, longitude, address) -> {
            return onLocationResult(latitude, longitude, address);
        });
    }

    @Override
    public void requestNewsList() {
        if (locationRequested) {
            getData();
        } else {
            requestLocation();
        }
    }

    @Override
    public void showNoContent() {
        showEmptyRecyclerNoData("暂无内容");
    }

    @Override
    public void ensureHeaderView() {
        super.ensureHeaderView();
        // Keeps the header, including the location label, visible alongside the empty view so the
        // city can still be changed when there is no news.
        adapter.setHeaderWithEmptyEnable(true);
        // The local header is inflated only when headerView lacks rlLocalHeaderContainer. It goes
        // in at index 0 of container, above the base header's content.
        if (headerView != null && null == headerView.findViewById(R.id.rlLocalHeaderContainer)) {
            View localHeaderView = LayoutInflater.from(context).inflate(com.dravator.basic.news.R.layout.view_local_head, null);
            LinearLayout linearLayout = headerView.findViewById(R.id.container);
            linearLayout.addView(localHeaderView, 0);
            locationView = headerView.findViewById(R.id.tv_location);
            tipsView = headerView.findViewById(R.id.tv_tips);
            locationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens with the current channel, and its choice comes back through
                    // onActivityResult.
                    CityPickerActivity.launchForResult(LocalJiYunFragment.this, shownChannel);
                }
            });

            applyChannelSelection();
            // The tips text is set only when it is configured; otherwise the layout's own text
            // stays.
            String tipsText = AppFeatureConfig.getBenDiChannelTips();
            if (!TextUtils.isEmpty(tipsText)) {
                tipsView.setText(tipsText);
            }
        }
    }

}
