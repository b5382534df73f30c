/*
 * Adds the header behaviour of the first channel to the shared news list fragment: themed
 * pull-to-refresh headers, header colours taken from banner items, extra header rows above and
 * below the banner, a leader card inside the list, and float and pop adverts that arrive over
 * EventBus. Data comes in through overridden parent hooks and through its own RxJava requests,
 * each bound to a lifecycle and delivered on the main thread. Header rows sit in two
 * ChannelHeaderAdapter instances, one on each side of the banner, keyed by numeric header type
 * ids. Colour changes spread out from applyThemeColor, and ScrollAlphaListener posts
 * ScrollAlphaEvent values.
 */
package app.news.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.common.utils.DebugLog;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.widget.SmartRefreshHeaderView;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.db.entities.ServiceData;
import com.dravator.basic.dao.model.events.CarouselColorStateEvent;
import com.dravator.basic.dao.model.events.CommonServiceUpdateEvent;
import com.dravator.basic.dao.model.events.FloatEvent;
import com.dravator.basic.dao.model.events.PopEvent;
import com.dravator.basic.dao.model.events.ScrollAlphaEvent;
import com.dravator.basic.dao.model.events.TwoLevelRefreshEvent;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.main.ServiceParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.main.TopNewsInfo;
import com.dravator.basic.dao.model.response.news.ActivityCountdownResult;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.LeaderHomeCardBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.model.response.user.AppServiceResult;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.basic.dao.model.response.user.ServiceGroupBean;
import com.dravator.basic.dao.utils.AdStatsManager;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.utils.NewsFetcher;
import com.dravator.basic.dao.utils.NewsResponseParser;
import com.dravator.basic.dao.utils.RxLifecycleUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.news.R;
import com.dravator.carousel.CarouselView3;

import app.adapter.ChannelHeaderAdapter;
import app.adapter.NewsAdapter;
import app.channel.CarouselColorBus;
import app.channel.StatusBarUtils;
import app.db.ServiceDao;
import app.dialog.PopAdvertDialog;
import app.network.ApiService;
import app.network.NewsApiService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.functions.Function1;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import io.reactivex.schedulers.Schedulers;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

@Route(path = "/news/fragment/FirstNewsFragment")
public class FirstNewsFragment extends NewsFragment {
    /**
     * Refresh header installed by setupRefreshHeader, null until its first call; applyThemeColor
     * tints it when present, and the Jy-style pull listener shows and hides it.
     */
    public SmartRefreshHeaderView refreshHeaderView;
    /**
     * Kept so setupScrollListener can remove the previous listener before adding a new one, so
     * repeated banner results do not stack listeners.
     */
    public ScrollAlphaListener scrollListener;
    /**
     * Index of the leader card within the adapter data, not counting header layouts, or -1 when no
     * card is in the list.
     */
    public int leaderCardPosition = -1;
    /**
     * Single list item that carries the leader card beans; it is reused across refreshes and put
     * back into each refreshed list by insertLeaderCard.
     */
    public NewsItemBean leaderCardItem;
    /**
     * Whether the current refresh header was built with white text and progress;
     * setupRefreshHeader compares against it to skip rebuilding an identical header.
     */
    public boolean whiteStatus;

    /**
     * Runs after the parent has built its widgets, then marks the adapter as first channel and
     * sets the refresh and header look from site flags. The two-level refresh style turns off the
     * layout's own pull-to-refresh. The theme header style installs a white header tinted with the
     * theme colour, or with a fixed colour literal in the second dark mode.
     */
    @Override
    public void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        if (isFirstChannel()) {
            if (adapter instanceof NewsAdapter) {
                ((NewsAdapter) adapter).setFirstChannel(true);
            }
            if (SiteConfig.isTwoLevelRefreshStyle()) {
                refreshLayout.setEnableRefresh(false);
            }
            if (SiteConfig.isThemeHeaderStyle()) {
                setupRefreshHeader(true);
                applyThemeColor(AppThemeInstance.getInstance().isDarkModeTwo() ? Color.parseColor("#E02717") : AppThemeInstance.getInstance().getThemeColor(), false);
            }
            // Special banner styles draw their own background, so the empty view is forced white;
            // the festive style swaps in a white refresh header only under the new-festive flag or
            // the second dark mode.
            if (isSpecialBannerStyle()) {
                if (SiteConfig.isFestiveHeaderStyle()) {
                    if (AppFeatureConfig.isNewFestive() || AppThemeInstance.getInstance().isDarkModeTwo()) {
                        setupRefreshHeader(true);
                    }
                } else {
                    setupRefreshHeader(true);
                }

                viewBinding.emptyView.setBackgroundColor(Color.WHITE);
                // For the today-news style the list background fades from transparent to white
                // over the first 100 dp of scroll.
                if (SiteConfig.isTodayNewsStyle()) {
                    final int maxScroll = DensityUtils.dp2px(100);
                    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                            // Uses the total scroll offset rather than this event's dy, so the
                            // colour depends only on position and not on how the scroll was split
                            // into events.
                            int scrollY = recyclerView.computeVerticalScrollOffset();
                            // Clamped to 0..1; for example with maxScroll of 300 px an offset of
                            // 150 gives alpha 0.5, and 0.5 * 255 casts to a colour alpha of 127.
                            float alpha = Math.max(0, Math.min(1, (float) scrollY / maxScroll));
                            int color = Color.argb((int) (alpha * 255), 255, 255, 255);
                            recyclerView.setBackgroundColor(color);
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns true in this class, so every isFirstChannel check below takes the first-channel path
     * for this fragment.
     */
    @Override
    public boolean isFirstChannel() {
        return true;
    }

    /**
     * Special banner styles manage their own background, so the parent's background colouring is
     * switched off for them.
     */
    @Override
    public boolean isSettingBgColor() {
        if (isSpecialBannerStyle()) return false;
        return super.isSettingBgColor();
    }

    /**
     * True for the first channel when any of five site header styles is active; drives the refresh
     * header choice, the empty-view colour and background handling.
     */
    public final boolean isSpecialBannerStyle() {
        return isFirstChannel() && (SiteConfig.isFestiveHeaderStyle() || SiteConfig.isTransparentHeaderStyle() || SiteConfig.isTodayNewsStyle() || SiteConfig.isJyBannerStyle() || SiteConfig.isFlatHeaderStyle());
    }

    /**
     * The Jy banner style uses its own banner layout; other styles fall back to the parent's
     * layout.
     */
    @Override
    public int getBannerLayoutId() {
        if (SiteConfig.isJyBannerStyle()) {
            return R.layout.news_item_banner_jy;
        }
        return super.getBannerLayoutId();
    }

    /**
     * Reapplies live program names to the sticky news list each time the parent refreshes its
     * adapters.
     */
    @Override
    public void refreshAdapters() {
        super.refreshAdapters();
        applyLiveProgramNames(this.stickyNewsList);
    }

    /**
     * When colour headers are allowed, and neither the second dark mode nor the new-festive flag
     * is on, colours the header from the first banner item, resets scroll alpha to 0 and recolours
     * on every page change. All of this happens before the parent fills the banner.
     */
    @Override
    public void updateBanner() {
        if (AppFeatureConfig.isChannelGroupAllowed() && isFirstChannel() && AppFeatureConfig.isBannerColorHeader() && !AppThemeInstance.getInstance().isDarkModeTwo() && !AppFeatureConfig.isNewFestive()) {
            applyCarouselColor(0);
            EventBus.getDefault().post(new ScrollAlphaEvent(0));
            bannerCarousel.setOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    applyCarouselColor(position);
                }
            });
        }
        super.updateBanner();
    }

    /**
     * Reads the carousel colour of the banner item at the given position, passes it through
     * getMaskedColor and applies it as header colour. The position must be a valid index into
     * bannerNewsList; a null or empty list leaves colours as they are.
     */
    public final void applyCarouselColor(int position) {
        if (bannerNewsList != null && !bannerNewsList.isEmpty()) {
            setHeaderColor(AppFeatureConfig.getMaskedColor(bannerNewsList.get(position).getCarouselColor()));
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        EventBus.getDefault().post(new ScrollAlphaEvent(0));//回到最顶部、直接滚到最顶部，透明度为0

    }

    /**
     * Colour changes that come from the banner also repaint the banner gradient, so setBackground
     * is passed as true.
     */
    public final void setHeaderColor(int color) {
        applyThemeColor(color, true);
    }

    /**
     * The one place a header colour spreads from: banner gradient (skipped for the today-news
     * style or when setBackground is false), the colour bus, the refresh header and the list above
     * the banner. Null checks let it run before those views exist.
     */
    public final void applyThemeColor(int color, boolean setBackground) {
        if (!SiteConfig.isTodayNewsStyle() && setBackground) {
            if (bannerCarousel != null) {
                bannerCarousel.setGradientBackground(color);
            }
        }
        CarouselColorBus.dispatch(new CarouselColorStateEvent(color));
        if (refreshHeaderView != null) {
            refreshHeaderView.setHeaderBackgroundColor(color);
        }
        if (onBannerRecycler != null) {
            onBannerRecycler.setBackgroundColor(color);
        }
    }

    /**
     * On a refresh of the first channel with configured top news, the sticky block is built from
     * the Sy channels instead of from the sticky items of the response.
     */
    @Override
    public void extractStickyNews(NewsContentResult data) {
        if (isRefresh && isFirstChannel() && AppThemeInstance.getInstance().hasTopNews()) {
            loadSyChannels();
        } else {
            super.extractStickyNews(data);
        }
    }

    /**
     * Sends one request per Sy channel. Each result is trimmed and stored in a map shared by all
     * requests, and doFinally calls collectSyChannelBeans so the header is built only once every
     * request has ended, whether it succeeded or failed. The shared lists and map are only touched
     * from callbacks delivered on the main thread after observeOn.
     */
    public final void loadSyChannels() {
        TopNewsInfo topNewsInfo = AppThemeInstance.getInstance().getTopNewsInfo();
        List<TopNewsInfo.SyChannelBean> syChannels = topNewsInfo.getSyChannel();
        // No configured channels means no requests and no header.
        if (syChannels == null) return;
        List<String> channelsIds = new ArrayList<>();
        HashMap<String, TopNewsInfo.SyChannelBean> map = new HashMap<>();

        for (TopNewsInfo.SyChannelBean syChannelBean : syChannels) {

            // The channel list JSON is fetched by channel code and parsed on an io thread before
            // reaching the main thread.
            RetrofitManager.getInstance().create(NewsApiService.class)
                    .getDynamicPageAsync(String.format("https://www.media-portal.example/json/channel/%s/list.json", syChannelBean.getChannelCode()))
                    .subscribeOn(Schedulers.io())
                    .map(NewsResponseParser::parse)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindViewLifecycle(this))
                    .doFinally(() -> collectSyChannelBeans(channelsIds, syChannelBean, syChannels, map, topNewsInfo))
                    .subscribe(new Observer<NewsContentResult>() {

                        @Override
                        public void onNext(NewsContentResult value) {
                            // Keeps the first syNewsNumber items when that number is positive,
                            // otherwise only items flagged as top; for example a number of 5 on a
                            // 3-item list keeps all 3.
                            List<NewsItemBean> list = value.getList();
                            List<NewsItemBean> newsItemBeans = new ArrayList<>();
                            if (list != null) {
                                if (topNewsInfo.getSyNewsNumber() > 0) {
                                    int size = list.size();
                                    int number = topNewsInfo.getSyNewsNumber();
                                    newsItemBeans.addAll(list.subList(0, number <= size ? number : size));
                                } else {
                                    for (NewsItemBean newsItemBean : list) {
                                        if (newsItemBean.getIsTop() > 0) {
                                            newsItemBeans.add(newsItemBean);
                                        }
                                    }
                                }
                            }
                            // Channels that yield no items are left out of the map, so
                            // collectSyChannelBeans drops them from the header.
                            if (!newsItemBeans.isEmpty()) {
                                syChannelBean.setNewsItemBeans(newsItemBeans);
                                map.put(syChannelBean.getChannelId(), syChannelBean);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        // Errors are swallowed here; doFinally still counts the channel as
                        // finished, so one failed channel does not block the header.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }
    }

    /**
     * Records the finished channel id; once the number of distinct finished ids matches the number
     * of configured channels, it rebuilds the list in configured order from the map and shows it.
     * For example with channels A, B, C finishing as B, A, C, the header appears only after C,
     * ordered A, B, C, and any channel without items is skipped.
     */
    public final void collectSyChannelBeans(List<String> channelsIds, TopNewsInfo.SyChannelBean syChannelBean, List<TopNewsInfo.SyChannelBean> syChannels, HashMap<String, TopNewsInfo.SyChannelBean> map, TopNewsInfo topNewsInfo) throws Exception {
        if (!channelsIds.contains(syChannelBean.getChannelId())) {
            channelsIds.add(syChannelBean.getChannelId());
        }
        if (channelsIds.size() == syChannels.size()) {   //先顺序进行添加
            List<TopNewsInfo.SyChannelBean> finalSyChannelBean = new ArrayList<>();
            for (TopNewsInfo.SyChannelBean syChannel : syChannels) {
                if (map.get(syChannel.getChannelId()) != null) {
                    finalSyChannelBean.add(map.get(syChannel.getChannelId()));
                }
            }
            showSyChannels(topNewsInfo, finalSyChannelBean);
        }
    }

    /**
     * Wraps the channels in a type 20000 header, or, for the two-level refresh style with exactly
     * one channel, a type 20006 header holding that channel's items directly. The layout listener
     * is added again at the end because the list above the banner may have changed height.
     */
    public final void showSyChannels(TopNewsInfo topNewsInfo, List<TopNewsInfo.SyChannelBean> syChannelBean) {
        ensureHeaderView();
        ChannelHeaderData channelHeaderData = new ChannelHeaderData(20000, syChannelBean);
        if (SiteConfig.isTwoLevelRefreshStyle()) {
            if (syChannelBean != null && syChannelBean.size() == 1) {
                channelHeaderData = new ChannelHeaderData(20006, syChannelBean.get(0).getNewsItemBeans());
            }
        }
        if (TextUtils.equals(topNewsInfo.getSyPosition(), "1")) {  //位于轮播上面
            // In the second dark mode, with a plain banner style and no two-level refresh, the
            // block above the banner gets a white refresh header and the fixed colour literal.
            if (AppThemeInstance.getInstance().isDarkModeTwo() && !isSpecialBannerStyle() && !SiteConfig.isTwoLevelRefreshStyle()) {
                setupRefreshHeader(true);
                applyThemeColor(Color.parseColor("#E02717"), false);
            }
            onBannerRecycler.setVisibility(View.VISIBLE);
            onBannerAdapter.updateHeader(true, channelHeaderData);
        } else {
            belowBannerRecycler.setVisibility(View.VISIBLE);
            belowBannerAdapter.updateHeader(true, channelHeaderData);
        }
        addHeaderLayoutListener();
    }

    /**
     * The layout params are cast to ConstraintLayout.LayoutParams, so the list above the banner
     * must sit in a ConstraintLayout for style 110; the margin sums the status bar height and
     * three dimension resources.
     */
    @Override
    public void ensureHeaderView() {
        super.ensureHeaderView();
        if (getBannerStyle() == 110) {
            if (onBannerRecycler != null) {
                // 轮播上方列表位于状态栏和标题栏之下
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) onBannerRecycler.getLayoutParams();
                params.topMargin = StatusBarUtils.getStatusBarHeight(context)
                        + (int) (context.getResources().getDimension(R.dimen.dimen49) + context.getResources().getDimension(R.dimen.dimen40))
                        + (int) context.getResources().getDimension(R.dimen.dimen8);
                onBannerRecycler.setLayoutParams(params);
            }
        }
    }

    /**
     * Special banner styles make the content background fully transparent once content shows;
     * mutate keeps the alpha change on this drawable and off other drawables that share its state.
     */
    @Override
    public void hideEmptyLayout() {
        super.hideEmptyLayout();
        if (isSpecialBannerStyle()) {
            initContentView().getBackground().mutate().setAlpha(0);
        }
    }

    /**
     * After the parent builds its header rows, banner style 110 resizes the banner from the height
     * of the list above it.
     */
    @Override
    public void buildHeaderData() {
        super.buildHeaderData();
        addHeaderLayoutListener();
    }

    /**
     * One-shot layout listener for banner style 110: it sets the banner height to the upper list
     * height plus a 211:375 image at screen width, the status bar and the two bar dimensions. For
     * example, width 1080 px, list 300 px, status 72 px, bars 250 px: (int)(607.68 + 72 + 250) is
     * 929, so the height is 1229 px.
     */
    public final void addHeaderLayoutListener() {
        if (getBannerStyle() == 110) {
            onBannerRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so later layout passes, including the one caused by the height
                    // change below, do not run it again.
                    onBannerRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int recyclerViewHeight = onBannerRecycler.getHeight();
                    Log.d("RV", "RecyclerView 实际渲染高度 = " + recyclerViewHeight);
                    int statusHeight = StatusBarUtils.getStatusBarHeight(context);
                    int tabHeight = (int) (context.getResources().getDimension(R.dimen.dimen49) + context.getResources().getDimension(R.dimen.dimen40));
                    int finalHeight = recyclerViewHeight + (int) (DensityUtils.getScreenWidth(context) * 211 / 375f + statusHeight + tabHeight);
                    bannerCarousel.setOriginalBannerHeight(finalHeight);

                    // The inner carousel, when found, is given the same height as the banner.
                    CarouselView3 carousel = bannerCarousel.findViewById(R.id.carousel);
                    if (carousel != null) {
                        ViewGroup.LayoutParams params = carousel.getLayoutParams();
                        params.height = finalHeight;
                        carousel.setLayoutParams(params);
                    }
                }
            });
        }
    }

    /**
     * For the first channel, under the colour-header rules, a white refresh header is installed
     * only when the banner has items. The parent then shows the banner, after which the today-news
     * style loads headlines, and otherwise the scroll alpha listener is attached when channel
     * groups or scroll alpha are enabled.
     */
    @Override
    public void handleBannerResult(NewsContentResult newsContentResult) {
        if (isFirstChannel()) {
            if (AppFeatureConfig.isChannelGroupAllowed() && AppFeatureConfig.isBannerColorHeader() && !AppThemeInstance.getInstance().isDarkModeTwo()) {
                setupRefreshHeader(newsContentResult.getList() != null && !newsContentResult.getList().isEmpty());
            }
            super.handleBannerResult(newsContentResult);
            if (SiteConfig.isTodayNewsStyle()) {
                loadTodayHeadlines();
            } else if (AppFeatureConfig.isChannelGroupAllowed() || AppFeatureConfig.isScrollAlphaEnabled()) {
                setupScrollListener();
            }
        } else {
            super.handleBannerResult(newsContentResult);
        }
    }

    /**
     * Without banner items the colour bus gets the boolean form of CarouselColorStateEvent set to
     * true; then any earlier scroll listener is replaced by a fresh one.
     */
    public final void setupScrollListener() {
        if (bannerNewsList == null || bannerNewsList.isEmpty()) {
            CarouselColorBus.dispatch(new CarouselColorStateEvent(true));
        }
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new ScrollAlphaListener();
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Builds and installs a new refresh header only when none exists yet or the requested text
     * style differs; the white style sets status text and progress colour to white.
     */
    public final void setupRefreshHeader(boolean whiteStatus) {
        if (refreshHeaderView != null && this.whiteStatus == whiteStatus) {
            return;
        }
        this.whiteStatus = whiteStatus;
        refreshHeaderView = new SmartRefreshHeaderView(context);
        if (whiteStatus) {
            refreshHeaderView.setStatusTextColor(Color.WHITE);
            refreshHeaderView.setProgressColor(Color.WHITE);
        }
        // The Jy banner style hides the header until a pull starts, keeps the content in place,
        // fixes the header height at 90 dp and moves the banner itself with the pull; banner
        // autoplay pauses on pull-down and resumes at rest.
        if (SiteConfig.isJyBannerStyle()) {
            refreshHeaderView.setVisibility(View.INVISIBLE);
            refreshLayout.setEnableHeaderTranslationContent(false);
            refreshLayout.setHeaderHeightPx(DensityUtils.dp2px(90));
            refreshLayout.setOnMultiListener(new SimpleMultiListener() {
                @Override
                public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                    super.onStateChanged(refreshLayout, oldState, newState);
                    if (newState == RefreshState.None) {
                        refreshHeaderView.setVisibility(View.INVISIBLE);
                        bannerCarousel.resumeAutoPlay();
                    } else if (newState == RefreshState.PullDownToRefresh) {
                        refreshHeaderView.setVisibility(View.VISIBLE);
                        bannerCarousel.pauseAutoPlay();
                    }
                }

                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                    header.getView().setAlpha(percent);
                    // 使用动画模拟下拉
                    if (onBannerRecycler != null) {
                        onBannerRecycler.animate()
                                .translationY(offset)   // 设置要移动的距离
                                .setDuration(0)      // 0 为瞬间完成
                                .start();
                    }
                    applyPullOffset(refreshHeaderView, offset);

                    if (bannerCarousel != null) {
                        bannerCarousel.adjustBannerHeight(offset);
                    }
                }
            });
        }
        refreshLayout.setRefreshHeader(refreshHeaderView);
    }

    /**
     * Places the view 60 dp down plus half the pull offset, and fades it in over the first 60 px
     * of offset, since the clamp works in pixels and not dp. For example an offset of 30 px gives
     * alpha 0.5 and a translation of 60 dp plus 15 px.
     */
    public static void applyPullOffset(View view, float offset) {
        float dp60 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60, view.getResources().getDisplayMetrics());
        view.setTranslationY(dp60 + 0.5f * offset);
        float clampedOffset = Math.max(0, Math.min(offset, 60));
        view.setAlpha(clampedOffset / 60);
    }

    /**
     * On a refresh of the first channel the leader card is requested and the previous card put
     * back before the parent handles the list; afterwards the two-level refresh style is told that
     * refreshing has finished.
     */
    @Override
    public void handleNewsList(List<NewsItemBean> newsItemBeans) {
        if (isRefresh && isFirstChannel()) {
            insertLeaderCard(newsItemBeans);
        }
        super.handleNewsList(newsItemBeans);
        if (SiteConfig.isTwoLevelRefreshStyle()) {
            EventBus.getDefault().post(new TwoLevelRefreshEvent(TwoLevelRefreshEvent.statusFinishRefresh));
        }
    }

    /**
     * Sticky subscription, so a float event posted before registration is still delivered. Without
     * a bean in the event, float ads for the current channel come from AdStatsManager, otherwise
     * the event's own list is used. Results are added to popDataList but shown only once the root
     * view exists.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handleFloatNews(FloatEvent floatEvent) {
        if (SiteConfig.isFloatNewsDisabled() || SiteConfig.isFloatAdvertDisabled()) return;
        List<PopDataBean> tempPopList = new ArrayList<>();
        if (floatEvent.getBean() == null) {
            ChannelBean channel = getChannel();
            if (channel != null) {
                tempPopList = AdStatsManager.getInstance().getFloatAds(channel.getId());
            }
        } else if (floatEvent.getPopDataBeans() != null) {
            tempPopList.addAll(floatEvent.getPopDataBeans());
        }
        if (tempPopList != null && !tempPopList.isEmpty()) {
            popDataList.addAll(tempPopList);
            if (rootView != null && isFirstChannel()) {
                showFloatAdvert(tempPopList);
            }
        }
    }

    /**
     * Sticky pop-ad subscription: uses the event's bean, or else the current channel's pop ad from
     * AdStatsManager, and shows a PopAdvertDialog only while floatAdvertDialog is still null, so a
     * later event does not open a second dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void handlePopAdvert(PopEvent popEvent) {
        PopDataBean popDataBean = popEvent.getBean();
        if (popDataBean == null) {
            ChannelBean channel = getChannel();
            if (channel != null) {
                popDataBean = AdStatsManager.getInstance().getPopAd(channel.getId());
            }
        }
        if (popDataBean != null && floatAdvertDialog == null && isFirstChannel()) {
            floatAdvertDialog = PopAdvertDialog.newInstance(popDataBean);
            floatAdvertDialog.show(getChildFragmentManager(), PopAdvertDialog.class.getSimpleName());
        }
    }


    /**
     * Keeps at most one leader card item in the list, at the position the data asks for. Empty
     * data removes an existing card and resets both fields. The first data inserts the card, and
     * later data updates the existing item in place and moves it only when its target index
     * changes.
     */
    @Override
    public void handleLeaderCardData(LeaderHomeCardBean leaderHomeCardBean) {
        if (leaderHomeCardBean == null || leaderHomeCardBean.getList() == null || leaderHomeCardBean.getList().isEmpty()) {
            if (leaderCardPosition > -1) {
                adapter.removeAt(leaderCardPosition);
                leaderCardPosition = -1;
                leaderCardItem = null;
            }
        } else {
            hideEmptyLayout();
            if (leaderCardItem == null) {
                leaderCardItem = new NewsItemBean("2", 6000);
                leaderCardItem.setLeaderCardBeans(leaderHomeCardBean.getList());
                int position = leaderHomeCardBean.getPosition();
                // Positions here are data indices, compared against the data size.
                if (position > adapter.getData().size()) {  //没有达到指定位置 插入leaderCard
                    adapter.addData(leaderCardItem);
                    leaderCardPosition = adapter.getData().size() - 1;
                } else {
                    // The requested position is clamped to 0 and then to data size minus header
                    // count; with 10 items and 1 header layout, position 10 is not past the size,
                    // so 10 + 1 > 10 lowers it to 9 and the card lands at index 9.
                    leaderCardPosition = Math.max(0, position);
                    if (leaderCardPosition + adapter.getHeaderLayoutCount() > adapter.getData().size())
                        leaderCardPosition = adapter.getData().size() - adapter.getHeaderLayoutCount();
                    adapter.addData(leaderCardPosition, leaderCardItem);
                }
            } else { //更新
                // The item keeps its identity, so only its bean list is replaced before it is
                // redrawn or moved.
                leaderCardItem.setLeaderCardBeans(leaderHomeCardBean.getList());
                int position = leaderHomeCardBean.getPosition();
                // This check uses getItemCount, which includes header layouts, while the insert
                // branch above uses the data size.
                if (position > adapter.getItemCount()) {  //没有达到指定位置 插入leaderCard
                    if (leaderCardPosition == adapter.getData().size() - 1) {
                        // notifyItemChanged takes adapter positions, so the header layout count is
                        // added to the data index.
                        adapter.notifyItemChanged(leaderCardPosition + adapter.getHeaderLayoutCount());
                    } else {
                        adapter.removeAt(leaderCardPosition);
                        adapter.addData(leaderCardItem);
                    }
                    leaderCardPosition = adapter.getData().size() - 1;
                } else {
                    // When the clamped target equals the current index a redraw is enough;
                    // otherwise the card is removed and re-added at the target, capped at the last
                    // data index after the removal.
                    if (leaderCardPosition == Math.max(0, position)) {
                        adapter.notifyItemChanged(leaderCardPosition + adapter.getHeaderLayoutCount());
                    } else {
                        adapter.removeAt(leaderCardPosition);
                        int changePosition = Math.max(0, position);
                        if (changePosition >= adapter.getData().size())
                            changePosition = adapter.getData().size() - 1;
                        adapter.addData(changePosition, leaderCardItem);
                    }
                    leaderCardPosition = Math.max(0, position);
                }
            }
        }
    }

    /**
     * Asks the presenter for fresh leader card data, then puts the current card back into the
     * incoming list at its last index if that index fits, otherwise at the end; with no card yet
     * nothing is inserted. handleLeaderCardData later adjusts the position when the new data
     * arrives.
     */
    public void insertLeaderCard(List<NewsItemBean> newsItemBeans) {
        presenter.requestLeaderCardData();
        if (leaderCardPosition > -1 && newsItemBeans != null && leaderCardPosition < newsItemBeans.size()) {
            newsItemBeans.add(leaderCardPosition, leaderCardItem);
        } else if (leaderCardItem != null && newsItemBeans != null) {
            newsItemBeans.add(leaderCardItem);
        }
    }

    /**
     * Any service update event reloads the services from the local database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleState(CommonServiceUpdateEvent event) {
        if (event != null) {
            loadLocalServices();
        }
    }

    /**
     * Only the first channel fetches the countdown notice; errors are ignored and leave the
     * existing header as it was.
     */
    public void requestNoticeData() {
        if (!isFirstChannel()) return;
        RetrofitManager.getInstance().create(NewsApiService.class)
                .getActivityCountdown("https://www.media-portal.example/json/notice/data.json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(this))
                .subscribe(new Observer<ActivityCountdownResult>() {


                    @Override
                    public void onNext(ActivityCountdownResult value) {
                        showCountdownBanner(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Maintains the countdown header, type 20020, in the list below the banner. Empty results
     * remove it and hide the list when nothing else is left; in the open market the list is hidden
     * outright. The target index comes from the service navigation header, looked up by header
     * style id and then by service navigation type.
     */
    public final void showCountdownBanner(ActivityCountdownResult activityCountdownResult) {
        ensureHeaderView();
        if (activityCountdownResult == null || activityCountdownResult.getList() == null || activityCountdownResult.getList().isEmpty()) {  //如果活动为空 删除活动
            belowBannerAdapter.removeHeader(20020);
            if (belowBannerAdapter.getItemCount() == 0) {
                belowBannerRecycler.setVisibility(View.GONE);
            }
        } else {
            if (AppThemeInstance.getInstance().isInOpenMarket(activity)) {
                belowBannerRecycler.setVisibility(View.GONE);
                return;
            }
            belowBannerRecycler.setVisibility(View.VISIBLE);
            Integer activityIndex = belowBannerAdapter.findHeaderPosition(20020);
            List<ChannelHeaderData> list = belowBannerAdapter.getHeaderList();
            ChannelHeaderData channelHeaderData = new ChannelHeaderData(20020, activityCountdownResult.getList());
            Integer serviceIndex = belowBannerAdapter.findHeaderPosition(getHeaderStyleId());
            if (serviceIndex == null)
                serviceIndex = belowBannerAdapter.findHeaderPosition(AppFeatureConfig.getServiceNavigationTypeAndroid());
            if (serviceIndex != null) {
                if (bannerCarousel.getVisibility() == View.VISIBLE && !SiteConfig.isFlatHeaderStyle()) {    //如果有banner的话 活动位于serviceNavigation之后
                    serviceIndex += 1;
                } else if (activityIndex != null && activityIndex == serviceIndex - 1) { //如果没有banner的话，都设置为原来的position
                    serviceIndex = activityIndex;
                }
            } else {
                serviceIndex = null;
            }

            if (activityIndex == null) { //原来没有 就新增 否则更新
                if (serviceIndex == null) {
                    list.add(channelHeaderData);
                    belowBannerAdapter.notifyItemInserted(belowBannerAdapter.getItemCount());
                } else {
                    // The countdown header is inserted at the computed index, which is just after
                    // the service header when a banner is shown.
                    list.add(serviceIndex, channelHeaderData);
                    belowBannerAdapter.notifyItemInserted(serviceIndex);
                }
            } else {
                if (serviceIndex != null && !activityIndex.equals(serviceIndex)) {   //位置变了
                    // Moving the header: it is removed, the service header is looked up again
                    // because indices shifted, and the countdown is inserted after it; the whole
                    // range is then rebound with the header type as payload.
                    list.remove(activityIndex.intValue());
                    Integer newServicePosition = belowBannerAdapter.findHeaderPosition(getHeaderStyleId());
                    if (newServicePosition == null)
                        newServicePosition = belowBannerAdapter.findHeaderPosition(AppFeatureConfig.getServiceNavigationTypeAndroid());
                    if (bannerCarousel.getVisibility() == View.VISIBLE && !SiteConfig.isFlatHeaderStyle()) {    //如果有banner的话 活动位于serviceNavigation之后
                        newServicePosition += 1;
                    }
                    list.add(newServicePosition, channelHeaderData);
                    belowBannerAdapter.notifyItemRangeChanged(0, list.size(), 20020);
                } else {
                    // Same index: the data is replaced and only that row is rebound with the
                    // header type as payload.
                    list.set(activityIndex, channelHeaderData);
                    belowBannerAdapter.notifyItemChanged(activityIndex, 20020);
                }
            }
        }
        // Lets the parent decide whether the empty view is still needed after the header change.
        updateEmptyView();
    }

    /**
     * Only for the first page: fetches the service channel list, keeps items of content type 21
     * during the io-thread map step, shows them and then chains the countdown notice. The notice
     * is also requested on error, so it does not depend on services loading.
     */
    public final void requestServiceList() {
        if (pageNum > 1) return;
        RetrofitManager.getInstance().create(NewsApiService.class).getDynamicPageAsync(String.format("https://www.media-portal.example/json/channel/%s/list.json", "service")).subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, NewsContentResult>() {
                    @Override
                    public NewsContentResult apply(ResponseBody responseBody) throws Exception {
                        NewsContentResult contentResult = NewsResponseParser.parse(responseBody);
                        List<NewsItemBean> list = contentResult.getList();
                        if (list != null && !list.isEmpty()) {
                            Iterator<NewsItemBean> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                // Iterator removal is needed to drop items while walking the list.
                                if (iterator.next().getContentType() != 21) {
                                    iterator.remove();
                                }
                            }
                        }
                        return contentResult;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewLifecycle(this))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onNext(NewsContentResult newsContentResult) {
                        showContent(newsContentResult);
                        requestNoticeData();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        requestNoticeData();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * In the open market a non-empty service list is replaced by one built-in scan entry. The list
     * goes into the header list above or below the banner, per site setting, under the service
     * navigation type id; an empty list removes that header. Each header list is made visible when
     * it holds items.
     */
    public final void showContent(NewsContentResult newsContentResult) {
        boolean isInOpenMarket = AppThemeInstance.getInstance().isInOpenMarket(activity);

        List<NewsItemBean> serviceList = newsContentResult.getList();
        if (serviceList != null && !serviceList.isEmpty() && isInOpenMarket) {
            NewsItemBean itemBean = new NewsItemBean();
            ServiceBean serviceBean = new ServiceBean();
            serviceBean.setServicename(getString(R.string.client_scan));
            serviceBean.setIcon("ic_me_cancel_record");
            serviceBean.setUrl("innerModule:7");
            serviceBean.setType(1);
            itemBean.setContentType(21);
            itemBean.setServiceBean(serviceBean);
            serviceList.clear();
            serviceList.add(itemBean);
        }

        int serviceStyleId = AppFeatureConfig.getServiceNavigationTypeAndroid();
        ChannelHeaderAdapter targetAdapter = SiteConfig.isServiceAboveBanner() ? onBannerAdapter : belowBannerAdapter;
        if (serviceList != null && !serviceList.isEmpty()) {
            targetAdapter.updateHeader(true, new ChannelHeaderData(serviceStyleId, serviceList));
            if (onBannerAdapter.getItemCount() > 0) {
                onBannerRecycler.setVisibility(View.VISIBLE);
            }
            if (belowBannerAdapter.getItemCount() > 0) {
                belowBannerRecycler.setVisibility(View.VISIBLE);
            }
        } else {
            targetAdapter.removeHeader(serviceStyleId);
        }
        updateEmptyView();
    }

    /**
     * After the parent handles the channel list, leader specials and the countdown notice are
     * loaded.
     */
    @Override
    public void handleChannelListByCode(ChannelListResult channelListResult) {
        super.handleChannelListByCode(channelListResult);
        loadLeaderSpecial();
        requestNoticeData();
    }

    /**
     * Zips the channel list and channel info of one fixed channel code and keeps only content type
     * 6 items that have a cover image for that channel, tagging each with the channel id. Fewer
     * than two such items clear the list, which makes showServiceList remove the block; errors do
     * the same.
     */
    public final void loadLeaderSpecial() {
        if (!SiteConfig.isLeaderSpecialEnabled()) return;
        if (pageNum > 1 || !isFirstChannel()) return;
        Observable.zip(NewsFetcher.loadChannelList("dzbl_3_1_leaderspecial"), ChannelUtil.fetchChannelInfo("dzbl_3_1_leaderspecial"), new BiFunction<NewsContentResult, ChannelBean, NewsContentResult>() {
            @Override
            public NewsContentResult apply(NewsContentResult contentResult, ChannelBean channel) throws Exception {
                List<NewsItemBean> list = null;
                if (contentResult != null && contentResult.getList() != null) {
                    list = CollectionsKt.filter(contentResult.getList(), new Function1<NewsItemBean, Boolean>() {
                        @Override
                        public Boolean invoke(NewsItemBean newsItemBean) {
                            if (newsItemBean.getContentType() == 6) {
                                newsItemBean.setChannelId(channel.getId());
                                return !TextUtils.isEmpty(newsItemBean.getChannelCoverImg(channel.getId()));
                            }
                            return false;
                        }
                    });
                }
                if (contentResult != null) {
                    // A single matching item is dropped here, matching showServiceList, which
                    // needs at least two.
                    if (list == null || list.size() < 2) {
                        contentResult.setList(null);
                    } else {
                        contentResult.setList(list);
                    }
                }
                return contentResult;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindViewOrFragmentLifecycle(null, this))
                .subscribe(new Observer<NewsContentResult>() {
                    @Override
                    public void onNext(NewsContentResult newsContentResult) {
                        showServiceList(newsContentResult.getList());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showServiceList(null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * The first channel chooses where its header rows come from. With service navigation, the
     * two-level refresh style syncs services when the local table has rows and fetches them
     * otherwise, while other styles always fetch. Without it, the channel-code style asks the
     * presenter, and everything else falls back to the parent.
     */
    @Override
    public void requestChildChannelList() {
        if (isFirstChannel()) {
            if (AppFeatureConfig.isServiceMiddleNavigation()) {  //服务导航时请求服务列表
                if (SiteConfig.isTwoLevelRefreshStyle()) {
                    if (!AppDataBase.getInstance(context).serviceDao().getAll().isEmpty()) {
                        syncServices();
                    } else {
                        requestServiceList();
                    }
                } else {
                    requestServiceList();
                }
            } else if (SiteConfig.isChannelCodeEnabled()) { //通过频道编码接口获取
                requestChannelListCode();
            } else {
                super.requestChildChannelList();
            }
        } else {
            super.requestChildChannelList();
        }
    }

    /**
     * Only on page 1 asks the presenter for the child channels of a fixed code, allowing a cached
     * answer.
     */
    public final void requestChannelListCode() {
        if (pageNum == 1) {
            ChannelListParams channelListParams = new ChannelListParams();
            channelListParams.setCode("nantaihuhao");
            channelListParams.setUseCache(true);
            presenter.requestChannelListByCode(channelListParams);
        }
    }

    /**
     * Turns each local service row into a content type 21 item and shows them through showContent;
     * an empty table falls back to the network request.
     */
    public final void loadLocalServices() {
        ServiceDao serviceDao = AppDataBase.getInstance(context).serviceDao();

        if (!serviceDao.getAll().isEmpty()) {
            List<ServiceData> localServices = serviceDao.getAll();
            if (localServices != null && localServices.size() > 0) {
                NewsContentResult contentResult = new NewsContentResult();
                List<NewsItemBean> list = new ArrayList<>();
                for (ServiceData service : localServices) {
                    NewsItemBean bean = new NewsItemBean();
                    bean.setContentType(21);
                    bean.setServiceBean(service.getServiceBean());
                    list.add(bean);
                }
                contentResult.setList(list);
                showContent(contentResult);
            }
        } else {
            // 如果本地没有服务列表数据，则从网络获取
            requestServiceList();
        }
    }

    /**
     * Fetches service groups, flattens their services and deletes local rows whose service no
     * longer appears in the response, then shows the local table. Failed responses and errors skip
     * the deletion and only show local data. Matching uses List.contains, so it depends on
     * ServiceBean equality, and the call is bound to the context's lifecycle rather than the
     * view's.
     */
    public final void syncServices() {
        RetrofitManager.getInstance().create(ApiService.class)
                .getAppServices(new ServiceParams().getMapNotNull())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindLifecycle(context))
                .subscribe(new Observer<AppServiceResult>() {
                    @Override
                    public void onNext(AppServiceResult appServiceResult) {
                        if (appServiceResult == null || !appServiceResult.isSuccess()) {
                            loadLocalServices();
                            return;
                        }
                        if (appServiceResult.getList() != null) {
                            List<ServiceBean> list = new ArrayList<>();
                            for (ServiceGroupBean groupBean : appServiceResult.getList()) {
                                List<ServiceBean> serviceBeans = groupBean.getServiceList();
                                if (serviceBeans != null && !serviceBeans.isEmpty()) {
                                    list.addAll(serviceBeans);
                                }
                            }
                            // 删除服务端已不存在的本地服务
                            ServiceDao serviceDao = AppDataBase.getInstance(context).serviceDao();
                            List<ServiceData> localList = serviceDao.getAll();
                            for (ServiceData serviceData : localList) {
                                if (!list.contains(serviceData.getServiceBean())) {
                                    serviceDao.deleteById(serviceData.getId());
                                }
                            }
                        }
                        // Runs after the deletions, so the shown list leaves out services the
                        // server no longer returns; it also runs when the group list is null.
                        loadLocalServices();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadLocalServices();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Shows the first two leader-special items as a type 20018 header below the banner; null,
     * empty or single-item input removes that header and hides the list when it becomes empty.
     */
    public final void showServiceList(List<NewsItemBean> services) {
        if (services == null || services.isEmpty() || services.size() == 1) {
            belowBannerAdapter.removeHeader(20018);
            if (belowBannerAdapter.getItemCount() == 0) {
                belowBannerRecycler.setVisibility(View.GONE);
            }
        } else {
            belowBannerRecycler.setVisibility(View.VISIBLE);
            List<NewsItemBean> list = new ArrayList<>(services.subList(0, Math.min(services.size(), 2)));
            ChannelHeaderData channelHeaderData = new ChannelHeaderData(20018, list);
            belowBannerAdapter.updateHeader(true, channelHeaderData);
        }
    }

    /**
     * Loads one fixed channel and shows up to its first ten items as a type 20005 header below the
     * banner, or removes that header and hides an emptied list when the result has no items.
     */
    public void loadTodayHeadlines() {
        String todayHeadlineChannelId = "jinriyaowen";
        NewsFetcher.loadChannelNews(this, todayHeadlineChannelId, new Function1<NewsContentResult, Unit>() {
            @Override
            public Unit invoke(NewsContentResult contentResult) {
                List<NewsItemBean> list = contentResult.getList();
                if (list != null && !list.isEmpty()) {
                    belowBannerRecycler.setVisibility(View.VISIBLE);
                    List<NewsItemBean> finalList = new ArrayList<>();
                    // The sublist is copied so the header holds its own list rather than a view
                    // onto the response list.
                    finalList.addAll(new ArrayList<>(list.subList(0, Math.min(list.size(), 10))));
                    ChannelHeaderData channelHeaderData = new ChannelHeaderData(20005, finalList);
                    belowBannerAdapter.updateHeader(true, channelHeaderData);
                } else {
                    belowBannerAdapter.removeHeader(20005);
                    if (belowBannerAdapter.getItemCount() == 0) {
                        belowBannerRecycler.setVisibility(View.GONE);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Pass-through to the parent.
     */
    @Override
    public void requestNewsList() {
        super.requestNewsList();
    }

    /**
     * Turns the banner's on-screen position into an alpha posted as ScrollAlphaEvent: 1 when the
     * banner is missing, hidden, detached, fully scrolled away or has a negative local top,
     * otherwise its local top divided by alphaDistance.
     */
    public class ScrollAlphaListener extends RecyclerView.OnScrollListener {
        public Rect tempRect = new Rect();
        public int alphaDistance = SizeUtils.dp2px(200f);

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Scroll steps under 2 px are ignored, so tiny moves post no event.
            int distance = Math.abs(dy);
            if (distance < 2) return;
            if (bannerCarousel != null && bannerCarousel.getVisibility() == View.VISIBLE && bannerCarousel.isAttachedToWindow()) {
                bannerCarousel.getGlobalVisibleRect(tempRect);
                int gScrolledY = tempRect.top;
                bannerCarousel.getLocalVisibleRect(tempRect);
                int localTop = tempRect.top;
                int height = tempRect.height();
                if (localTop == 0 && gScrolledY == 0 && height == 0) {
                    EventBus.getDefault().post(new ScrollAlphaEvent(1f));  //滑出view之外
                } else if (localTop >= 0) {
                    DebugLog.info("white-scrollY: " + localTop);
                    // alphaDistance starts at SizeUtils.dp2px(200f) and only grows, to the largest visible
                    // bottom of the banner seen so far. This keeps alpha at 1 or below while the
                    // banner is visible.
                    alphaDistance = Math.max(tempRect.bottom, alphaDistance);
                    // For example, with the banner scrolled 150 px past the top (local top 150)
                    // and alphaDistance 600, alpha is 0.25.
                    float alpha = Math.abs(localTop * 1f) / (alphaDistance);
                    EventBus.getDefault().post(new ScrollAlphaEvent(alpha));
                } else {
                    EventBus.getDefault().post(new ScrollAlphaEvent(1f));
                }
            } else {
                EventBus.getDefault().post(new ScrollAlphaEvent(1f));   //如果view都没有
            }
        }
    }


}
