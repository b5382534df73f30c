/*
 * Shows the local-area news tab, where the channel passed in has child area channels and one of
 * them, currentChannel, supplies the news in the list. A refresh first requests the child channel
 * list; handleChannelListByCode then picks the current area and loadChannelNews resets paging and
 * requests that area's news, plus a header of service entries when the site config enables them.
 * Area changes from the header picker, from location lookup or from elsewhere travel as
 * ChangeChannel events on EventBus and end in onChangeChannel. Each lazy resume also schedules a
 * location permission check, and a resolved address code selects the matching area unless the user
 * has already chosen one by hand.
 */
package app.news.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.http.bean.AddressInfo;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.events.ChangeChannel;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.news.R;
import com.dravator.basic.news.widget.header.EerduosiHeader;
import com.dravator.basic.news.widget.header.HeaderCallbacks;
import com.dravator.luck.picture.lib.dialog.PermissionApplyInformDialog;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.NewsAdapter;
import app.network.NewsApiService;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import location.LocationHelper;

import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Local channels, as decided by isLocalChannel, get the area picker header; all other channels get
 * a simpler header whose select button opens the location selection screen.
 */
@Route(path = "/news/fragment/LocalFragment")
public class LocalFragment extends NewsFragment {




    /**
     * 区域头部
     */
    public EerduosiHeader areaHeader;

    /**
     * 当前区域频道
     */
    public ChannelBean currentChannel;

    /**
     * 区域代码
     */
    public String addressCode;

    /**
     * 加载新的区域频道新闻
     *
     * @param channelBean 新频道
     */
    private void loadChannelNews(ChannelBean channelBean) {
        // Every area switch starts again from page 1 as a refresh, so the new area's news replaces
        // the old area's list.
        noMoreData(false);
        isRefresh = true;
        pageNum = 1;
        currentChannel = channelBean;

        // Service entries are fetched only on this path, and loadServiceEntries itself also
        // returns early for any page after the first.
        if (SiteConfig.isLocalServiceEnabled()) {
            loadServiceEntries();
        }
        if (adapter instanceof NewsAdapter) {
            ((NewsAdapter) adapter).setChannel(currentChannel);
        }
        // The first argument is false only when the parent channel's alias is "local_eerduosi".
        // The news requested is that of currentChannel, while channel (the parent) must be
        // non-null here.
        presenter.requestNewsData(!StringUtils.equals("local_eerduosi", channel.getAlias()), true, false, true, currentChannel, pageNum);
    }

    /**
     * 标记用户手动选择频道
     */
    public boolean manualChannelSelected = false;

    /**
     * 观山湖区
     */
    public final String districtCode = "520114";
    /**
     * A channel counts as the default district when either its alias-derived code equals
     * districtCode or its display name equals districtName.
     */
    public final String districtName = "观山湖区";

    /**
     * 从频道alias中获取地区编码
     *
     * @param channelBean 频道
     * @return 地区编码
     */
    private String parseAddressCode(ChannelBean channelBean) {
        // The code is the last underscore-separated part of the alias: for example, "local_a_123"
        // gives "123", and an alias with no underscore gives itself. A null or empty alias, or any
        // exception (such as a null channel), gives "" after logging.
        try {
            String alias = channelBean.getAlias();

            if (!StringUtils.isEmpty(alias)) {
                String split[] = alias.split("_");
                return split[split.length-1];
            }

        } catch (Exception e) {
            DebugLog.error("getAddressCodeByChannel", Log.getStackTraceString(e));
        }

        return "";
    }

    /**
     * 查找默认频道（观山湖区）
     */
    private ChannelBean findDefaultChannel() {
        // Index 0 is the fallback, so the first channel is returned when the default-district
        // option is off or nothing matches. Null is returned only for a null or empty list.
        int currentChannelPosition = 0;
        if (SiteConfig.isDefaultDistrictEnabled() && channelList != null && channelList.size() > 0) {
            for (ChannelBean cb : channelList) {
                String code = parseAddressCode(cb);
                String name = cb.getName();

                if (TextUtils.equals(districtCode, code) || TextUtils.equals(districtName, name)) {
                    currentChannelPosition = channelList.indexOf(cb);
                    break;
                }
            }
        }

        if (channelList != null && channelList.size() > 0) {
            return channelList.get(currentChannelPosition);
        }

        return null;
    }

    /**
     * 展示服务入口数据
     *
     * @param result 服务入口列表
     */
    private void applyServiceResult(NewsContentResult result) {
        ensureHeaderView();
        // In open-market mode, a non-empty service list is replaced by a single fixed scan entry
        // of content type 21. An empty list stays empty.
        boolean singleItem = AppThemeInstance.getInstance().isInOpenMarket(activity);
        List<NewsItemBean> data = result.getList();
        if (data != null && !data.isEmpty() && singleItem) {
            NewsItemBean itemBean = new NewsItemBean();
            ServiceBean service = new ServiceBean();
            service.setServicename(getString(R.string.client_scan));
            service.setIcon("ic_me_cancel_record");
            service.setUrl("innerModule:7");
            service.setType(1);
            itemBean.setContentType(21);
            itemBean.setServiceBean(service);
            data.clear();
            data.add(itemBean);
        }

        ChannelHeaderAdapter adapter;
        // The site config decides whether service entries sit on the banner or below it; the
        // failure path in loadServiceEntries makes the same choice.
        if (SiteConfig.isServiceOnBanner()) {
            adapter = onBannerAdapter;
        } else {
            adapter = belowBannerAdapter;
        }

        if (data != null && !data.isEmpty()) {
            // 20004 is the key under which service entries are stored in the header. The same key
            // is removed when a result is empty or the request fails, so the previous area's
            // entries do not linger.
            ChannelHeaderData headerData = new ChannelHeaderData(20004, data);

            adapter.updateHeaderData(headerData);
            // Both header lists are checked because either may already hold other header data.
            // This method only makes them visible; it does not hide them.
            if (onBannerAdapter.getItemCount() > 0) {
                onBannerRecycler.setVisibility(View.VISIBLE);
            }
            if (belowBannerAdapter.getItemCount() > 0) {
                belowBannerRecycler.setVisibility(View.VISIBLE);
            }
        } else {

            adapter.removeHeaderData(20004);
        }
        updateEmptyView();

    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermissionLater() {
        try {
            // The check runs 200 ms later on the list's view. Any exception while posting is
            // logged and does not propagate.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkLocationPermission();
                }
            }, 200);
        } catch (Exception e) {
            DebugLog.error("reqLocationPermission", Log.getStackTraceString(e));
        }
    }

    /**
     * 加载服务项目
     */
    private void loadServiceEntries() {
        // Load-more pages skip the request, so the header is filled once per area switch or
        // refresh.
        if (pageNum > 1) return;

        // The path is built from the current area's alias with "_service" appended; for example,
        // alias "area_a" requests the list for "area_a_service".
        String jsonPath = String.format("https://www.news-site.example/json/channel/%s/list.json", currentChannel.getAlias() + "_service");
        Function<ResponseBody, NewsContentResult> responseFunction = new Function<ResponseBody, NewsContentResult>() {
            @Override
            public NewsContentResult apply(ResponseBody responseBody) throws Exception {
                // Runs on the io scheduler. Any item whose content type is not 21 is removed, so
                // only service entries reach applyServiceResult on the main thread. A parsing
                // failure ends in onError.
                NewsContentResult newsContentResult = NewsResponseParser.parseNewsContent(responseBody);

                List<NewsItemBean> data = newsContentResult.getList();
                if (data != null && !data.isEmpty()) {

                    // 只保留服务类型的条目
                    Iterator<NewsItemBean> iterator = data.iterator();
                    while (iterator.hasNext()) {
                        NewsItemBean newsItemBean = iterator.next();
                        int contentType = newsItemBean.getContentType();
                        if (contentType != 21) {
                            iterator.remove();
                        }
                    }
                }

                return newsContentResult;
            }
        };
        // On error the service entries of the previous area are removed from the header.
        RetrofitManager.getInstance()
                .create(NewsApiService.class)
                .getDynamicPageAsync(jsonPath)
                .subscribeOn(Schedulers.io())
                .map(responseFunction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsContentResult newsContentResult) {
                        applyServiceResult(newsContentResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog.error("loadServiceEntries", Log.getStackTraceString(e));
                        ensureHeaderView();
                        ChannelHeaderAdapter headerAdapter = SiteConfig.isServiceOnBanner() ? onBannerAdapter : belowBannerAdapter;
                        headerAdapter.removeHeaderData(20004);
                        updateEmptyView();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 定位获取地区编码后选择对应频道
     */
    private void selectChannelByAddressCodeLater() {
        // The Kotlin callback hands the coordinates and address to onAddressResolved, which only
        // uses the address code.
        LocationHelper.INSTANCE.requestLocationAndPermissions(activity, "", "为了提供精确的新闻资讯内容，我们需要获取您的位置信息。", (latitude, longitude, addressInfo) -> onAddressResolved(latitude, longitude, addressInfo));
    }

    /**
     * 是否本地频道
     */
    public boolean isLocalChannel() {
        // Only the two local aliases count, and a null channel is never local.
        if (channel == null) return false;
        return StringUtils.equals("local_eerduosi", channel.getAlias()) || StringUtils.equals("local_wulanchabu", channel.getAlias());
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new ItemDividers.Builder2(context).showLastDivider().drawableProvider(this::getDividerDrawable).build();
    }

    /**
     * 获取分割线
     *
     * @param position 位置
     * @param parent   列表
     * @return 分割线
     */
    public final Drawable getDividerDrawable(int position, RecyclerView parent) {
        // Position 0 gets the divider_news_list_tran drawable and every other position gets
        // divider_news_list; showLastDivider adds a divider after the last item too.
        if (position == 0) {

            return ContextCompat.getDrawable(context, R.drawable.divider_news_list_tran);
        } else {

            return ContextCompat.getDrawable(context, R.drawable.divider_news_list);
        }
    }

    public View locationHeaderView;

    public final void addLocalHeaderView() {
        // Inflated once and kept; the header check below prevents a second copy when this runs
        // again.
        if (locationHeaderView == null) {
            locationHeaderView = getLayoutInflater().inflate(R.layout.layout_header_local, null);
            //  选择区域
            locationHeaderView.findViewById(R.id.tv_select).setOnClickListener(v -> openLocationSelector(v));
        }

        if (adapter.getHeaderLayout() == null || adapter.getHeaderLayout().indexOfChild(locationHeaderView) < 0) {
            adapter.addHeaderView(locationHeaderView, 0);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        if (adapter instanceof NewsAdapter) {
            ((NewsAdapter) adapter).setItemStyle(108);
        }

    }

    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // Keeps headers shown while the empty view is displayed, so the area picker stays
        // reachable when an area has no news.
        adapter.setHeaderWithEmptyEnable(true);
        if (isLocalChannel()) {
            addAreaHeader();
        } else {
            addLocalHeaderView();
        }
    }

    public final void addAreaHeader() {
        // A pick in the header sets manualChannelSelected, which makes updateChannelByAddressCode
        // stop switching areas from location. The pick is also persisted and then broadcast
        // through updateChannel.
        if (areaHeader == null) {
            areaHeader = new EerduosiHeader(requireActivity(), null);
            areaHeader.setRecycleView(recyclerView);
            areaHeader.setListener(new HeaderCallbacks.ChannelSelectListener() {
                @Override
                public void onChannelSelected(ChannelBean channelBean) {
                    manualChannelSelected = true;
                    LocalDataManager localDataManager = new LocalDataManager(requireContext());
                    localDataManager.saveLocalChannelInfo(channelBean);
                    updateChannel(channelBean);
                }
            });
        }

        if (adapter.getHeaderLayout() == null || adapter.getHeaderLayout().indexOfChild(areaHeader) < 0) {
            adapter.addHeaderView(areaHeader, 0);
            // Tells the adapter that position 0 is taken by the area header; this runs only when
            // the header is actually added.
            if (adapter instanceof NewsAdapter) {
                ((NewsAdapter) adapter).setHasAreaHeader(true);
            }
        }
    }

    /**
     * 更新频道
     *
     * @param channelBean 频道
     */
    public final void updateChannel(ChannelBean channelBean) {
        // 发送ChangeChannel事件
        EventBus.getDefault().post(new ChangeChannel(channelBean));

        // 更新地区头部
        if (areaHeader != null) {
            // The header label is updated here directly, while the news reload happens in
            // subscribers of the event, such as onChangeChannel.
            areaHeader.setCurrentAreaData(channelBean);
        }
    }

    /**
     * 根据地区修改当前频道
     */
    public final void updateChannelByAddressCode() {

        // 区域频道
        List<ChannelBean> channelBeans = channelList;
        // 用户手动选择过地区后不再自动切换
        if (manualChannelSelected) return;

        // Needs both an address code and a loaded channel list. If the location result arrives
        // before the list, or the list is empty, no switch happens.
        if (!StringUtils.isEmpty(addressCode) && channelBeans != null && !channelBeans.isEmpty()) {
            for (ChannelBean channelBean : channelBeans) {
                String districtCode = parseAddressCode(channelBean);

                // The match is exact on the alias-derived code: an address code "X" selects the
                // first channel whose alias ends in "_X".
                if (StringUtils.equals(addressCode, districtCode)) {
                    updateChannel(channelBean);
                    return;
                }
            }

            // 未找到匹配的地区
            if (SiteConfig.isDefaultDistrictEnabled()) {
                // Without a match, the default district is selected by posting the event directly,
                // which reloads news but skips areaHeader.setCurrentAreaData, unlike
                // updateChannel.
                for (ChannelBean channelBean : channelBeans) {
                    String districtCode = parseAddressCode(channelBean);
                    String name = channelBean.getName();

                    if (TextUtils.equals(this.districtCode, districtCode) || TextUtils.equals(districtName, name)) {
                        // 切换到默认地区频道
                        EventBus.getDefault().post(new ChangeChannel(channelBean));
                        return;
                    }
                }
            }
        }
    }

    /**
     * 设置默认选择的地区频道
     */
    public final void selectDefaultAreaChannel() {

        // There must be a current area to carry over; handleChannelListByCode calls this only when
        // currentChannel is already set.
        if (currentChannel == null || channelList == null || channelList.isEmpty()) return;
        ChannelBean defaultChannel = null;
        // 传递过来的频道
        for (ChannelBean cb : channelList) {
            // Matching by alias swaps the old ChannelBean for the equal-alias instance from the
            // freshly loaded list, so selection flags are set on the object the header now holds.
            if (StringUtils.equals(cb.getAlias(), currentChannel.getAlias())) {
                defaultChannel = cb;
                break;
            }
        }
        if (defaultChannel == null) {
            // 而后是观山湖区
            int currentChannelPosition = 0;
            if (SiteConfig.isDefaultDistrictEnabled())
                for (ChannelBean cb : channelList) {
                    // 匹配code
                    String code = parseAddressCode(cb);
                    String name = cb.getName();
                    if (TextUtils.equals(districtCode, code) || TextUtils.equals(districtName, name)) {
                        currentChannelPosition = channelList.indexOf(cb);
                        break;
                    }
                }
            // If neither the alias nor the default district matches, the first channel in the list
            // becomes current.
            defaultChannel = channelList.get(currentChannelPosition);
        }
        currentChannel = defaultChannel;
        // 设为选中
        currentChannel.setSelected(true);

        // 更新地区头部
        if (areaHeader != null) {
            areaHeader.setCurrentAreaData(currentChannel);
        }
    }

    /**
     * 选择地区
     */
    public final void openLocationSelector(View v) {
        // Does nothing until both the channel list and the current area are known, because the
        // selection screen needs both.
        if (channelList == null || channelList.size() == 0 || currentChannel == null)
            return;

        ARouter.getInstance()
                .build("/main/selectLocationActivity")
                .withParcelable("current_channel", currentChannel)
                .withParcelable("channel", channel)
                .navigation();
    }

    /**
     * EventBus事件
     * 改变频道
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeChannel(ChangeChannel changeChannel) {
        // Null events and events without a channel are ignored; any other event reloads news for
        // that channel.
        if (changeChannel == null) return;
        ChannelBean channelBean = changeChannel.getChannelBean();
        if (channelBean == null) return;
        loadChannelNews(channelBean);
    }

    @Override
    public void onLazyLoadResume() {
        // Every lazy resume runs a full refresh (the channel list, then news) and queues the
        // delayed location permission check.
        showLoading();
        onRefresh(refreshLayout);

        requestLocationPermissionLater();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh does not request news itself. News follows once the channel list arrives in
        // handleChannelListByCode.
        noMoreData(false);
        isRefresh = true;
        pageNum = 1;

        //  请求频道
        requestChildChannelList();
    }

    /**
     * 获取当前频道
     *
     * @return 当前区域频道
     */
    @Override
    public ChannelBean getChannel() {
        // Callers of getChannel get the selected area rather than the parent channel held in
        // channel.
        return currentChannel;
    }


    @Override
    public void handleNewsListResult(NewsContentResult data) {
        // Load-more is turned on before each result is applied and turned off again when the
        // adapter has no data, which then shows the no-data view.
        refreshLayout.setEnableLoadMore(true);
        applyNewsResult(data);

        if (adapter.getData().size() == 0) {
            refreshLayout.setEnableLoadMore(false);
            showEmptyRecyclerNoData(null);
        }
    }

    @Override
    public void handleChannelListByCode(ChannelListResult data) {
        List<ChannelBean> channels = data.getList();

        // The list may be null here; the header still receives it, but no area is selected or
        // loaded in that case.
        channelList = channels;

        if (areaHeader != null) {
            areaHeader.setAreaData(channels);
        }


        if (channelList != null && channelList.size() > 0) {
            // On the first load a default area is picked. On later refreshes the existing area is
            // matched again against the new list by alias and reloaded.
            if (currentChannel == null) {
                ChannelBean defaultChannel = findDefaultChannel();
                // 选择默认频道
                loadChannelNews(defaultChannel);

                // 更新地区头部
                if (areaHeader != null) {
                    areaHeader.setCurrentAreaData(currentChannel);
                }
            } else {
                selectDefaultAreaChannel();
                // 选择默认频道
                loadChannelNews(currentChannel);
            }
        }
    }

    @Override
    public void requestChildChannelList() {
        ChannelListParams channelListParams = new ChannelListParams();
        // The child list is looked up by the parent channel's alias, JSON path and long code, with
        // caching allowed.
        channelListParams.setCode(channel.getAlias());
        channelListParams.setJsonPath(channel.getChannelInfoJsonPath());
        channelListParams.setUseCache(true);
        channelListParams.setLongCode(channel.getLongCode());
        presenter.requestChannelListByCode(channelListParams);
    }

    public final Unit onAddressResolved(Double latitude, Double longitude, AddressInfo addressInfo) {
        // Every path returns null because the Kotlin callback expects a Unit result and ignores
        // it. A missing address leaves the current area unchanged.
        if (addressInfo == null) {
            return null;
        }

        DebugLog.error("LocalFragment", "addressInfo:" + addressInfo);
        this.addressCode = addressInfo.getAddressCode();
        updateChannelByAddressCode();

        return null;
    }

    public final void checkLocationPermission() {
        // 检查权限，没有则会提示获取权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            selectChannelByAddressCodeLater();
            return;
        }
        // The explanation dialog stays up during the system request. requestEach emits once per
        // permission, so dismiss runs for each result, and location is requested once for every
        // permission that is granted.
        PermissionApplyInformDialog informDialog = new PermissionApplyInformDialog(context, "应用权限使用说明",
                "应用获取您的位置权限用于获取定位信息");
        informDialog.show();
        // 没有定位权限，则去请求权限
        new RxPermissions(activity)
                .requestEach(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        // 拿到定位信息
                        selectChannelByAddressCodeLater();
                    }
                    informDialog.dismiss();
                });
    }


}
