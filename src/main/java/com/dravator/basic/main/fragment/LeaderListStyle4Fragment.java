/*
 * Shows a channel page with a leader header above a paged news list. initWidgets builds one header
 * view whose layout, padding and sub-lists depend on SiteConfig flags. getData asks
 * LeaderListPresenter for leaders, news and, on some sites, child channels, while the policy-live
 * strip is fetched directly through ChannelApi. The presenter answers through the
 * LeaderWrapper.View callbacks, which write into the header views, the news adapter and the
 * middle-nav adapters that initHeader stored in fields, so those callbacks rely on initHeader
 * having already run. Taps on the two header images open whichever leaders handleLeaderList last
 * chose.
 */
package com.dravator.basic.main.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.ScreenUtils2;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.core.base.BaseSmartRefreshFragment;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.events.RefreshLeaderEvent;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.main.ChannelLiveListparams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.main.LeaderListResult;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.newlive.NewLivePlatformRetrofitManager;
import com.dravator.basic.dao.presenter.main.LeaderListPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.main.LeaderWrapper;
import com.dravator.basic.main.R;

import java.util.List;
import java.util.Map;

import app.network.ChannelApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.Unit;

import app.decoration.GridSpacingItemDecoration2;
import app.decoration.SpaceItemDecoration;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import app.channel.DividerFactory;
import app.channel.HistoryRecorder;
import app.channel.RouteNavigator;

import app.image.ImageLoader;

import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import mainadapter.MiddleNavAdapter;
import live.ui.LiveOnListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.NewsAdapter;

import io.reactivex.Observer;
import app.route.QueryParser;

@Route(path = "/main/LeaderListStyle4Fragment")
public class LeaderListStyle4Fragment extends BaseSmartRefreshFragment<LeaderListPresenter>
        implements LeaderWrapper.View {

    /**
     * Read from the "channel" argument in initWidgets; handleChannelListByCode may create it or
     * overwrite its id and alias, which later news requests then use.
     */
    public ChannelBean channel;
    /**
     * Either supplied through setPresenter or created on the first getData call.
     */
    public LeaderListPresenter leaderListPresenter;

    public ChannelHeaderAdapter headerAdapter;
    public RecyclerView middleNavRecycler;
    public LinearLayout headerContainer;

    public MiddleNavAdapter middleNavAdapter;
    public RecyclerView policyLiveRecycler;
    public LinearLayout policyLiveContainer;
    public LiveOnListAdapter policyLiveAdapter;

    /**
     * The two leaders behind the header images: by default the first two list entries, or the ones
     * named by leaderL/leaderR in the channel description.
     */
    public LeaderBean leftLeader;
    public LeaderBean rightLeader;
    public ImageView leftImage;
    public ImageView rightImage;
    /**
     * The last non-empty leader list; openLeader checks the tapped index against its size.
     */
    public List<LeaderBean> leaders;
    /**
     * Child channels from the last channel-list response, shown in the middle navigation list.
     */
    public List<ChannelBean> channelList;

    @Override
    public void initWidgets() {
        super.initWidgets();
        Bundle extras = getArguments();
        // channel must be set here, because initHeader reads its description right away.
        channel = extras.getParcelable("channel");

        // List style 2 counts as card style: it gets the card background here and zero bottom
        // padding on the header.
        boolean isCardStyle = AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2;
        int bgRes = isCardStyle ? R.color.color_card_bg : R.color.login_register_bg;
        recyclerView.setBackgroundResource(bgRes);

        // The header is built only once; later calls return early because the adapter already has
        // a header view.
        initHeader();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return DividerFactory.createListDivider(context);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new NewsAdapter(context);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // When isRefreshing is false, getData skips the header requests and fetches only the next
        // news page.
        getData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // NewsAdapter holds NewsItemBean items, so the cast matches every position in its data.
        NewsItemBean newsItemBean = (NewsItemBean) adapter.getData().get(position);
        // 打开新闻
        RouteNavigator.openNewsItem(context, newsItemBean);
    }

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // On the special layout variant this shows the scroll view instead of the base loading
        // state (see showLoading).
        showLoading();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getData();
        // RefreshLeaderEvent is posted after the requests are issued, so subscribers learn that a
        // refresh started.
        EventBus.getDefault().post(new RefreshLeaderEvent());
    }

    private void getData() {
        // The presenter is created lazily and started once; later calls reuse it.
        if (null == leaderListPresenter) {
            leaderListPresenter = new LeaderListPresenter(getContext(), this);
            leaderListPresenter.start();
        }

        // Child channels, leaders and the policy-live strip are reloaded only on refresh, while
        // the news list is requested on both refresh and load more.
        if (isRefreshing) {
            // 获取子频道接口
            if (SiteConfig.isMiddleNavSite() || SiteConfig.isPolicyLiveSite() || SiteConfig.isLeaderChannelSite()) {
                // Child channels feed the middle navigation, which exists only on these three site
                // types.
                requestChildChannelList();
            }

            // 领导人列表
            leaderListPresenter.requestLeaderList(initialPage, 0);

            // 获取政策直播
            if (SiteConfig.isPolicyLiveSite()) {
                // The column code "policylive" selects the items for the horizontal live strip in
                // the header.
                getColumnLiveList("policylive");
            }
        }

        // 底部新闻列表
        NewsContentListParams newsContentListParams = new NewsContentListParams();
        // With a null channel the request carries only the page values.
        if (null != channel) {
            String id = channel.getId();
            newsContentListParams.setChannelId(id);
            // A channel without an id has its news fetched from a static JSON path built from its
            // alias.
            if (TextUtils.isEmpty(id)) {
                String jsonPath = String.format("https://www.newsportal.example/json/channel/%s/list.json", channel.getAlias());
                newsContentListParams.setJsonPath(jsonPath);
            }
        }
        newsContentListParams.setPageNum(initialPage);
        newsContentListParams.setPageSize(defaultPageSize);
        // The response comes back through handleNewsListResult, or through handleError on failure.
        leaderListPresenter.requestNewsData(newsContentListParams);
    }

    private void initHeader() {
        // One header per adapter, so repeated calls don't stack a second copy.
        if (adapter.getHeaderLayoutCount() > 0) {
            return;
        }

        // Policy-live sites use a separate header layout that also contains the live strip and the
        // two-column navigation.
        int res = SiteConfig.isPolicyLiveSite() ? R.layout.item_header_leader_bh : R.layout.item_header_leader;
        View view = View.inflate(context, res, null);

        // 列表风格
        boolean isCardStyle = AppThemeInstance.getInstance().getAppTheme().getListStyle() == 2;
        // The default is 8dp on each side. Middle-nav and leader-channel sites drop left and
        // right, compact-header sites drop top, and card style drops bottom. For example, a
        // compact, card-style, middle-nav site gets 0,0,0,0, while a plain list-style site gets
        // 8dp all round.
        int homePadding = ScreenUtils2.dp2px(8f);

        if (!SiteConfig.isPolicyLiveSite()) {
            // 设置内间距
            int left = homePadding;
            if (SiteConfig.isMiddleNavSite() || SiteConfig.isLeaderChannelSite()) {
                left = 0;
            }
            int top = homePadding;
            if (SiteConfig.isCompactHeaderSite()) {
                top = 0;
            }
            int right = homePadding;
            if (SiteConfig.isMiddleNavSite() || SiteConfig.isLeaderChannelSite()) {
                right = 0;
            }
            int bottom = isCardStyle ? 0 : homePadding;
            view.setPadding(left, top, right, bottom);
        }

        TextView tvChannelName = view.findViewById(R.id.tv_channel_name);
        // The text after the first '?' in the description is parsed, and a non-empty "title" value
        // replaces the channel name. With no '?', indexOf gives -1, so the whole description is
        // parsed. A trailing '?' skips parsing.
        String desc = channel.getDescription();
        if (null != tvChannelName && !TextUtils.isEmpty(desc)) {
            int start = desc.indexOf("?");
            if (start < desc.length() - 1) {
                String query = desc.substring(start + 1);
                Map<String, String> map = QueryParser.parseQuery(query);
                if (null != map) {
                    String title = map.get("title");
                    if (!TextUtils.isEmpty(title)) {
                        tvChannelName.setText(title);
                    }
                }
            }
        }

        LinearLayout ll_more = view.findViewById(R.id.ll_more);
        // The "more" row is hidden on more-hidden and policy-live sites, and the middle-nav block
        // below also hides it.
        ll_more.setVisibility(SiteConfig.isMoreHiddenSite() || SiteConfig.isPolicyLiveSite() ? View.GONE : View.VISIBLE);
        headerContainer = view.findViewById(R.id.ll_container);
        if (!SiteConfig.isPolicyLiveSite()) {
            // Inner padding is 14dp on each side with 12dp top and bottom; compact-header sites
            // use an 8dp top.
            headerContainer.setPadding(ScreenUtils2.dp2px(14f),
                    ScreenUtils2.dp2px(SiteConfig.isCompactHeaderSite() ? 8f : 12f), ScreenUtils2.dp2px(14f), ScreenUtils2.dp2px(12f));
        }

        leftImage = view.findViewById(R.id.image1);
        rightImage = view.findViewById(R.id.image2);
        leftImage.setOnClickListener(this::onLeftClick);
        rightImage.setOnClickListener(this::onRightClick);
        // A tap on the header outside the two images opens the leader list page titled with the
        // channel name; policy-live sites replace this listener below.
        view.setOnClickListener(this::onMoreClick);

        // Middle-nav and leader-channel headers get a white background and a child-channel row
        // that stays hidden when AppThemeInstance reports the open-market case.
        if (SiteConfig.isMiddleNavSite() || SiteConfig.isLeaderChannelSite()) {
            view.setBackgroundColor(getResources().getColor(R.color.white));
            middleNavRecycler = view.findViewById(R.id.rv_middle_nav);
            ll_more.setVisibility(View.GONE);
            boolean isInOpenMarket = AppThemeInstance.getInstance().isInOpenMarket(context);
            if (!isInOpenMarket) {
                middleNavRecycler.setVisibility(View.VISIBLE);
            }
            // Empty until updateHeader passes it the child channels from handleChannelListByCode.
            headerAdapter = new ChannelHeaderAdapter(context);
            middleNavRecycler.setAdapter(headerAdapter);
        }

        if (SiteConfig.isPolicyLiveSite()) {
            // Replaces onMoreClick so header taps do nothing on these sites.
            view.setOnClickListener(LeaderListStyle4Fragment::onNoopClick);
            middleNavRecycler = view.findViewById(R.id.rv_middle_nav);

            boolean isInOpenMarket = AppThemeInstance.getInstance().isInOpenMarket(context);
            if (!isInOpenMarket) {
                middleNavRecycler.setVisibility(View.VISIBLE);
            }

            // 显示2列
            middleNavRecycler.setLayoutManager(new GridLayoutManager(context, 2));
            // The count check keeps the 12dp grid spacing from being added twice to the same
            // recycler.
            if (middleNavRecycler.getItemDecorationCount() == 0) {
                // 间距12dp
                middleNavRecycler.addItemDecoration(new GridSpacingItemDecoration2(DensityUtils.dp2px(context, 12f)));
            }

            // handleChannelListByCode fills this adapter with child channels; a tap opens the
            // tapped channel.
            middleNavAdapter = new MiddleNavAdapter();
            middleNavAdapter.setOnItemClickListener(this::onChannelItemClick);
            middleNavRecycler.setAdapter(middleNavAdapter);

            policyLiveContainer = view.findViewById(R.id.ll_policy_live);
            policyLiveRecycler = view.findViewById(R.id.rv_policy_live);
            policyLiveRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            if (policyLiveRecycler.getItemDecorationCount() == 0) {
                // A horizontal live strip with edge spacing, added only once like the grid spacing
                // above.
                policyLiveRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(16f), 0,
                        DensityUtils.dp2px(8f), 0, DensityUtils.dp2px(8f),
                        DensityUtils.dp2px(16f)));
            }

            policyLiveAdapter = new LiveOnListAdapter();
            policyLiveAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Items are LiveNewBean values set in getColumnLiveList.
                    RouteNavigator.openLiveNewPage(context, (LiveNewBean) adapter.getItem(position));
                }
            });
            policyLiveRecycler.setAdapter(policyLiveAdapter);
        }

        adapter.addHeaderView(view);
    }

    /**
     * Static so that it can be passed as a method reference that consumes header taps without
     * navigating.
     */
    public static void onNoopClick(View view) {
    }

    private void onLeftClick(View view) {
        openLeader(0);
    }

    private void onRightClick(View view) {
        openLeader(1);
    }

    public final void onMoreClick(View view) {
        Postcard postcard = ARouter.getInstance().build("/main/LeaderMoreActivity");
        // With no channel the leader list page gets an empty title.
        postcard.withString("title", null == channel ? "" : channel.getName()).navigation();
    }

    public final void onChannelItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ChannelBean itemBean = (ChannelBean) adapter.getItem(position);
        RouteNavigator.openChannel(context, itemBean);
    }

    /**
     * Index 0 is the left image and 1 the right. A tap does nothing if no leader list has arrived,
     * if the index is not below the list size, or if that side's leader is null. Leader-channel
     * sites open the leader's channel by its channel code; other sites open the leader detail
     * route with the bean under "LEADER_DATA".
     */
    public final void openLeader(int index) {
        if (null != leaders && !leaders.isEmpty() && index < leaders.size()) {
            LeaderBean leaderBean;
            if (1 == index) {
                leaderBean = rightLeader;
            } else {
                leaderBean = leftLeader;
            }
            if (null == leaderBean) {
                return;
            }
            if (SiteConfig.isLeaderChannelSite()) {
                RouteNavigator.openChannelWithAlias(context, "", "", leaderBean.getChannelCode());
            } else {
                ARouter.getInstance().build(RouteNavigator.getLeaderDetailPath()).withParcelable("LEADER_DATA", leaderBean).navigation();
            }
        }
    }

    @Override
    public void setPresenter(LeaderWrapper.Presenter presenter) {
        // The cast requires the presenter to be a LeaderListPresenter.
        this.leaderListPresenter = (LeaderListPresenter) presenter;
    }

    @Override
    public void handleError(boolean isLoadingMore, String errorCode, int errorType, String msg) {
        // Both indicators are stopped because the failed request may have come from either a
        // refresh or a load more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        hideEmptyLayout();
        ToastUtils2.showInfo(msg);
    }

    @Override
    public void handleLeaderList(LeaderListResult result) {
        // A null or empty result hides the leader block but keeps the rest of the header, and
        // leaves leaders as they were.
        if (null == result) {
            headerContainer.setVisibility(View.GONE);
            return;
        }
        List<LeaderBean> list = result.getList();
        if (null == list || list.isEmpty()) {
            headerContainer.setVisibility(View.GONE);
            return;
        }

        hideEmptyLayout();
        // 显示头部
        headerContainer.setVisibility(View.VISIBLE);

        // A one-item list shows only the left image, and rightLeader is cleared so that an earlier
        // right leader is not kept.
        leftLeader = list.get(0);
        if (list.size() >= 2) {
            rightLeader = list.get(1);
        } else {
            rightLeader = null;
        }

        // 检查固定leader
        String desc = channel.getDescription();
        // Names in leaderL/leaderR override the defaults; each list entry whose name matches
        // replaces that side. For example, with list [A, B, C] and leaderR=C, left stays A and
        // right becomes C. Because of the else-if, an entry matching both names is assigned only
        // to the left.
        if (!TextUtils.isEmpty(desc)) {
            int i = desc.indexOf("?");
            if (i < desc.length() - 1) {
                Map<String, String> map = QueryParser.parseQuery(desc.substring(i + 1));
                if (null != map) {
                    String leftName = map.get("leaderL");
                    String rightName = map.get("leaderR");
                    for (LeaderBean leaderBean : list) {
                        if (!TextUtils.isEmpty(leftName) && TextUtils.equals(leaderBean.getLeaderName(), leftName)) {
                            leftLeader = leaderBean;
                        } else if (!TextUtils.isEmpty(rightName) && TextUtils.equals(leaderBean.getLeaderName(), rightName)) {
                            rightLeader = leaderBean;
                        }
                    }
                }
            }
        }

        // Middle-nav and leader-channel sites load through the common ImageLoader with its extra
        // arguments; other sites use the app loader with a 2:1 placeholder.
        if (SiteConfig.isMiddleNavSite() || SiteConfig.isLeaderChannelSite()) {
            com.dravator.basic.common.utils.ImageLoader.loadImage(2, context, leftImage, leftLeader.getCoverImg(), 4f);
        } else {
            ImageLoader.with(context).placeholder(R.drawable.vc_default_image_2_1).load(leftLeader.getCoverImg()).into(leftImage);
        }

        if (null == rightLeader) {
            rightImage.setVisibility(View.GONE);
        } else {
            rightImage.setVisibility(View.VISIBLE);
            if (SiteConfig.isMiddleNavSite() || SiteConfig.isLeaderChannelSite()) {
                com.dravator.basic.common.utils.ImageLoader.loadImage(2, context, rightImage, rightLeader.getCoverImg(), 4f);
            } else {
                ImageLoader.with(context).placeholder(R.drawable.vc_default_image_2_1).load(rightLeader.getCoverImg()).into(rightImage);
            }
        }

        // Stored last, so openLeader sees a list only after the images have been set from it.
        this.leaders = list;
    }

    @Override
    public void handleNewsListResult(NewsContentResult result) {
        // The indicators are stopped on every response because this one callback serves both
        // refresh and load more.
        hideEmptyLayout();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        List<NewsItemBean> list = result.getList();
        // A refresh replaces the adapter data and shows the no-content state if the result is
        // empty; a load more appends.
        if (isRefreshing) {
            adapter.setData(list);
            if (adapter.getItemCount() == 0) {
                showNoContent();
            }
        } else {
            adapter.addData(list);
        }
        // updateNewsProperties is passed as the callback that hands a NewsPropertiesResult to the
        // news adapter.
        HistoryRecorder.record(result.getList(), this::updateNewsProperties);
    }

    @Override
    public void handleChannelListByCode(ChannelListResult channelListResult) {
        if (null != channelListResult) {
            if (null != channelListResult.getList()) {
                // A channel is created if missing so that the response's id and alias can be
                // stored for later news requests.
                if (null == channel) {
                    channel = new ChannelBean();
                }
                channel.setId(channelListResult.getId());
                channel.setAlias(channelListResult.getAlias());
                channelList = channelListResult.getList();
                // Policy-live sites show child channels in the two-column grid; the other sites
                // pass them to headerAdapter through updateHeader, 100 ms later on a new Handler.
                if (SiteConfig.isPolicyLiveSite()) {
                    middleNavAdapter.setList(channelList);
                } else {
                    ChannelHeaderData data = new ChannelHeaderData(20003, channelList);
                    new Handler().postDelayed(() -> updateHeader(data), 100);
                }
            }
        }
    }

    /**
     * Bypasses the presenter: it requests the first page of 20 on the io scheduler, delivers on
     * the main thread and is bound to the view lifecycle. onError does nothing, so after a failure
     * the strip keeps what it last showed.
     */
    public void getColumnLiveList(String columnCode) {
        ChannelLiveListparams params = new ChannelLiveListparams();
        params.setColumnCode(columnCode);
        params.setPageNum(1);
        params.setPageSize(20);
        NewLivePlatformRetrofitManager.getInstance().create(ChannelApi.class)
                .getLiveList(params.getMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(this))
                .subscribe(new Observer<NewsLiveContentResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NewsLiveContentResult result) {
                        // 刷新列表
                        List<LiveNewBean> list = result.getList();
                        // An empty or null list hides the whole live container rather than showing
                        // an empty strip.
                        if (null == list || list.isEmpty()) {
                            policyLiveContainer.setVisibility(View.GONE);
                        } else {
                            policyLiveContainer.setVisibility(View.VISIBLE);
                            policyLiveAdapter.setList(list);
                        }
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
     * Every lookup value comes from channel, so channel must be non-null here; the request allows
     * a cached answer and replies through handleChannelListByCode.
     */
    public void requestChildChannelList() {
        ChannelListParams channelListParams = new ChannelListParams();
        channelListParams.setCode(channel.getAlias());
        channelListParams.setJsonPath(channel.getChannelInfoJsonPath());
        channelListParams.setUseCache(true);
        channelListParams.setLongCode(channel.getLongCode());
        channelListParams.setSourceType(channel.getSourceType());
        channelListParams.setOtherChannel(channel.getOtherChannel());
        channelListParams.setOtherSite(channel.getOtherSite());
        leaderListPresenter.requestChannelListByCode(channelListParams);
    }

    /**
     * Reached only from the non-policy-live branch of handleChannelListByCode, whose request is
     * made only on middle-nav, leader-channel or policy-live sites, so headerAdapter has been
     * created by then.
     */
    public final void updateHeader(ChannelHeaderData data) {
        headerAdapter.setHeaderData(data);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // The special layout variant shows the scroll view and gives emptyLayout error type 25
        // instead of the base loading state.
        if (AppFeatureConfig.isSpecialLayoutVariant()) {
            scrollView.setVisibility(View.VISIBLE);
            emptyLayout.setErrorType(25);
        } else {
            super.showLoading();
        }
    }

    /**
     * Typed to return Unit so that it can be passed to HistoryRecorder as a Kotlin function
     * reference; it sets properties only when the adapter is a NewsAdapter.
     */
    public final Unit updateNewsProperties(NewsPropertiesResult result) {
        if (adapter instanceof NewsAdapter) {
            ((NewsAdapter) adapter).setPropertiesResult(result);
        }
        return null;
    }
}
