/*
 * Runs a paged news list: each page of results goes through handleNewsList, which drops
 * duplicates, puts the rows in a NewsAdapter, then loads per-item properties and NRR data in the
 * background. Taps on praise, collect, follow and NRR buttons become presenter requests. The
 * presenter reports back through NewsListPresenterView, and EventBus events from other screens
 * reach the same handle* methods; these update the adapter's properties or rebind rows with a
 * payload. Video rows auto-play through a ScrollCalculatorHelper that watches scrolling, skipping
 * items whose video failed until the next refresh. Almost every method shares the base class's
 * adapter and refresh flag, and when one row is rebound, its index into adapter.getData() is
 * shifted by adapter.getHeaderLayoutCount().
 */
package com.dravator.basic.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.FastClickUtils;
import com.dravator.basic.common.utils.SpCache;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.R;
import com.dravator.basic.core.databinding.FragmentBaseNewsListBinding;
import com.dravator.basic.core.widget.media.ListAudioPlayer;
import com.dravator.basic.core.widget.media.XYVideoPlayer;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.db.entities.NRRPraiseData;
import com.dravator.basic.dao.model.events.AddCollectionEvent;
import com.dravator.basic.dao.model.events.AudioPlayChangeEvent;
import com.dravator.basic.dao.model.events.CancelCollectionEvent;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.events.MediaFollowEvent;
import com.dravator.basic.dao.model.events.NRRPraiseEvent;
import com.dravator.basic.dao.model.events.NewsListVideoAutoPlayEvent;
import com.dravator.basic.dao.model.events.NewsListVideoErrorEvent;
import com.dravator.basic.dao.model.events.PaiPraiseStateEvent;
import com.dravator.basic.dao.model.events.ReadCountEvent;
import com.dravator.basic.dao.model.events.RefreshNewPropertiesEvent;
import com.dravator.basic.dao.model.events.StateEvent;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.response.city.CityPostBean;
import com.dravator.basic.dao.model.response.city.PostFileBean;
import com.dravator.basic.dao.model.response.news.CommentActionBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsNRRPraiseData;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.presenter.main.BaseNewsListFragmentPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.utils.NewsFetcher;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.main.BaseNewsListFragmentWrapper;
import com.dravator.module_uar.bean.param.PageInfoBean;

import app.state.UserManager;

import app.stat.CommentStatParams;

import app.config.ClickSourceHolder;

import app.tracker.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.NewsAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import navigation.RouteNavigationCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import app.player.VideoPlayerManager;

import app.channel.HistoryRecorder;
import app.channel.DividerFactory;
import app.channel.PageInfoHelper;
import app.channel.RouteNavigator;
import app.channel.ScrollCalculatorHelper;
import app.channel.StatusBarUtils;

public class BaseNewsListFragment extends NewsCardBindingFragment<FragmentBaseNewsListBinding> implements BaseRecyclerAdapter.OnItemViewClickListener, OnItemChildClickListener {
    /**
     * Set once any loaded page contains an NRR item and never cleared in this class;
     * onLoginChangedEvent rebinds NRR rows only when it is true.
     */
    private boolean hasNrr;

    protected RelativeLayout rootView;
    /**
     * Created lazily by getBaseNewsPresenter and destroyed in onDestroy, so it can be null before
     * first use and after destroy; read it through the getter.
     */
    protected BaseNewsListFragmentWrapper.Presenter baseNewsPresenter;

    /**
     * Safe-mode value cached in SpCache and read in initData; onRefresh compares a freshly fetched
     * value against it to decide whether to relaunch the main page.
     */
    private boolean isOpenSafeMode;
    /**
     * Items shown since the last refresh, used by distinct to drop repeats; membership depends on
     * NewsItemBean's equals and hashCode.
     */
    protected Set<NewsItemBean> newsSets;

    public BaseNewsListFragmentWrapper.Presenter getBaseNewsPresenter() {
        if (baseNewsPresenter == null) {
            // The inner NewsListPresenterView ties presenter results back to this fragment's
            // handle* methods.
            baseNewsPresenter = new BaseNewsListFragmentPresenter<>(context, new NewsListPresenterView());
        }
        return baseNewsPresenter;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Read before the first refresh so that onRefresh has a baseline to compare the server
        // value against.
        isOpenSafeMode = SpCache.getBoolean(context, "KEY_IS_OPEN_SAFE_MODE");
        // The hash code tags the adapter with this page's identity; updateAudioPlayer compares it
        // with the audio player's tag so it only touches a playlist that belongs to this page.
        if (adapter instanceof NewsAdapter) {
            ((NewsAdapter) adapter).setItemViewClickListener(this);
            ((NewsAdapter) adapter).setOnItemChildClickListener(this);
            ((NewsAdapter) adapter).setPageIdentityHashCode(this.hashCode());
            // Media detail mode is off for any class whose name contains SubscribeNewsFragment.
            // With the B0 flag it is on for every other class; without it, the host activity's
            // class name must also contain MediaDetailActivity.
            if (SiteConfig.isFlagLowerB0()) {
                ((NewsAdapter) adapter).setMediaDetailMode(this.getClass().getName().contains("SubscribeNewsFragment") ? false : true);
            } else {
                ((NewsAdapter) adapter).setMediaDetailMode(this.getClass().getName().contains("SubscribeNewsFragment") || !activity.getClass().getName().contains("MediaDetailActivity") ? false : true);
            }
        }
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        rootView = viewBinding.baseRoot;
        refreshLayout.setEnableAutoLoadMore(true);
        // Tapping the empty layout calls requestNewsList directly, without going through onRefresh
        // or resetting the refresh layout.
        viewBinding.emptyView.setOnLayoutClickListener(v -> requestNewsList());
        // The scroll listener, and with it scrollCalculatorHelper, exists only when this feature
        // is on; handleNewsList calls autoPlayVideo under the same check.
        if (AppFeatureConfig.isAutoPlayVideoInNewsList()) {
            addScrollAutoPlayListener();
        }
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return DividerFactory.createListDivider(context);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Clearing the failed video ids lets videos that errored before try to auto-play again
        // after a pull-down refresh.
        invalidAutoPlayVideoIds.clear();
        requestNewsList();
        // The site-info check runs at most once per fragment instance and only under the M0 flag;
        // the flag is cleared before the asynchronous fetch, so a second refresh while it runs
        // does not start another.
        if (!SiteConfig.isFlagLowerM0() || !isRequestSiteInfo) {
            return;
        }
        isRequestSiteInfo = false;
        SiteConfig.fetchSiteInfo(context, siteInfo -> {
            if (siteInfo != null && siteInfo.getTopNewsInfo() != null) {
                // A value of 1 means safe mode is on. Only a change from the cached value does
                // anything: the new value is stored, then the main page is relaunched with
                // CLEAR_TOP and SINGLE_TOP and the advert skipped.
                boolean isOpenSafeMode = siteInfo.getTopNewsInfo().getEnableSystemSecurityProtection() == 1;
                boolean changed = isOpenSafeMode != this.isOpenSafeMode;
                if (changed) {
                    SpCache.putBoolean(context, "KEY_IS_OPEN_SAFE_MODE", isOpenSafeMode);
                    ARouter.getInstance().build("/main/main").withTransition(0, R.anim.fade_out)
                            .withBoolean("KEY_SKIP_ADVERT", true)
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(getContext(), new RouteNavigationCallback(getContext()));

                }
            }
            // The callback is a Kotlin function type, so it returns null in place of Unit.
            return null;
        });
    }

    /**
     * True until the first qualifying refresh starts the site-info fetch.
     */
    private boolean isRequestSiteInfo = true;

    @Override
    public void onLazyLoadResume() {
        super.onLazyLoadResume();
        // Each lazy resume reloads the list through the same hook that refresh and load-more use.
        requestNewsList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        requestNewsList();
    }

    /**
     * Does nothing in this class; onRefresh, onLoadMore, onLazyLoadResume and the empty layout's
     * click handler all call it.
     */
    public void requestNewsList() {

    }

    public void scrollToTop() {
        // Posted so the jump runs after the layout pass that follows setList.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        });
    }

    @Override
    public void onPauseLoaded() {
        super.onPauseLoaded();
        // Pause and resume are passed to the visible rows as payloads, so those rows rebind with
        // only that payload rather than with a full bind.
        notifyNewsListVisibility(NewsAdapter.PAYLOAD_PAUSE);
    }

    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        notifyNewsListVisibility(NewsAdapter.PAYLOAD_RESUME);
    }

    public void notifyNewsListVisibility(int payload) {
        // Runs 100 ms later so the layout manager reports positions for the current layout.
        // Example: first visible 3 and last visible 7 give a count of 5 starting at 3; with
        // nothing visible both are -1, the start is clamped to 0 and the count is 1.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Positions are read only from a LinearLayoutManager and the payloads only go to a
                // NewsAdapter; any other setup does nothing.
                if (!(layoutManager instanceof LinearLayoutManager))
                    return;
                if (!(adapter instanceof NewsAdapter))
                    return;
                NewsAdapter adapter = (NewsAdapter) BaseNewsListFragment.this.adapter;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int count = linearLayoutManager.findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                int startPosition = firstVisibleItemPosition < 0 ? 0 : firstVisibleItemPosition;
                adapter.notifyItemRangeChanged(startPosition, count, payload);
            }
        }, 100);
    }

    /**
     * Null unless the auto-play feature was on when initWidget ran.
     */
    protected ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * Ids of items whose video reported an error in this list; emptied on every refresh, in
     * onRefresh and in handleNewsList.
     */
    protected final Set<String> invalidAutoPlayVideoIds = new HashSet<>();

    public void addScrollAutoPlayListener() {
        // The play band runs from top (dimen49 plus the status bar height) to the screen height
        // minus dimen49 and the navigation bar height. Example: a 2000 px screen, dimen49 of 147,
        // status bar 80 and navigation bar 130 give a band from 227 to 1723.
        int height = CommonUtil.getScreenHeight(context);
        int offset = context.getResources().getDimensionPixelSize(R.dimen.dimen49) + StatusBarUtils.getNavigationBarHeight(context);
        int top = context.getResources().getDimensionPixelSize(R.dimen.dimen49) + CommonUtil.getStatusBarHeight(context);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_view, top, height - offset);
        // Every candidate position is checked by canAutoPlayVideo, so an id in
        // invalidAutoPlayVideoIds or a position outside the data never starts.
        scrollCalculatorHelper.setAutoPlayChecker((scrollPosition, videoAutoPlayHolder) -> canAutoPlayVideo(scrollPosition));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int firstVisible;
            private int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll-state changes count only while the refresh layout is idle or being pulled
                // down, not while it refreshes or loads. When the helper returns true, another
                // page is requested unless noMoreData is set.
                if (refreshLayout.getState() == RefreshState.None || refreshLayout.getState() == RefreshState.PullDownToRefresh) {
                    if (scrollCalculatorHelper.handleScrollStateChanged(recyclerView, newState)) {
                        if (!noMoreData) {
                            onLoadMore(refreshLayout);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // The helper is not called again while the header-shifted first visible
                    // position stays the same, so it only hears about scrolling when a new row
                    // reaches the top.
                    if (firstVisible == layoutManager.findFirstVisibleItemPosition() - adapter.getHeaderLayoutCount()) {
                        return;
                    }
                    // firstVisible is shifted by adapter.getHeaderLayoutCount() before it reaches the helper;
                    // lastVisible is passed unshifted.
                    firstVisible = layoutManager.findFirstVisibleItemPosition() - adapter.getHeaderLayoutCount();
                    lastVisible = layoutManager.findLastVisibleItemPosition();
                    scrollCalculatorHelper.onScroll(firstVisible, lastVisible);
                }
            }
        });
    }


    /**
     * Waits 200 ms, after setList and the posted scroll to the top, then gives the visible range
     * to the helper and asks it to play; callers run it only when the auto-play feature is on,
     * which is when the helper exists.
     */
    public void autoPlayVideo() {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisible = layoutManager.findFirstVisibleItemPosition() - adapter.getHeaderLayoutCount();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    scrollCalculatorHelper.onScroll(firstVisible, lastVisible);
                    scrollCalculatorHelper.playVideo(recyclerView);
                }
            }
        }, 200);

    }

    /**
     * scrollPos is an adapter position; subtracting adapter.getHeaderLayoutCount() turns it into an index into
     * adapter.getData(). An index out of range returns false. An in-range row that is not a NewsItemBean
     * returns true. An item with an empty id can always play, because failures are only recorded
     * for non-empty ids.
     */
    public boolean canAutoPlayVideo(int scrollPos) {
        // With one header and two items, scrollPos 2 gives index 1 and may play, while scrollPos 3
        // gives index 2 and returns false.
        int index = scrollPos - adapter.getHeaderLayoutCount();
        boolean can = index >= 0 && index < adapter.getData().size();
        if (can) {
            Object item = adapter.getData().get(index);
            if (item instanceof NewsItemBean) {
                String id = ((NewsItemBean) item).getId();
                can = TextUtils.isEmpty(id) || !invalidAutoPlayVideoIds.contains(id);
            }
        }
        return can;
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new NewsAdapter(context);
    }

    @Override
    public void itemViewClick(BaseRecyclerAdapter adapter, View view, int position) {
        // The row is cast without a type check, so this listener expects every row in the adapter
        // to be a NewsItemBean.
        NewsItemBean itemBean = (NewsItemBean) adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.follow_btn) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (itemBean.getMediaBean() != null) {
                    MediaBean mediaBean = itemBean.getMediaBean();
                    // isSubScribe equal to 1 means already subscribed, so the call cancels; the
                    // report gets the opposite flag, true when the tap subscribes. Rows without a
                    // media bean do nothing.
                    followSubscribe(mediaBean.getMediaId(), mediaBean.getIsSubScribe() == 1);
                    PageInfoHelper.reportEvent(mediaBean.getIsSubScribe() != 1, 1, mediaBean.getMediaId());

                }
            } else {
                RouteNavigator.openLoginPage(activity);
            }
        } else if (id == R.id.tv_praise || id == R.id.praiseLayout) {
            onClickPraiseBtn(position, itemBean);
        } else if (id == R.id.tv_comment || id == R.id.commentLayout) {
            gotoCommentARouter(itemBean);
        } else if (id == R.id.tv_collect || id == R.id.collectLayout) {
            onClickCollectBtn(itemBean);
        } else if (id == R.id.tv_nrr_love) {
            onClickNRRPraiseBtn(position, itemBean);
        }
    }

    public void gotoCommentARouter(NewsItemBean itemBean) {
        // With the flag on, the comment page opens directly, given the item's comment, check and
        // shield states as 1 or 0 plus its comment total; with it off, the item's own page opens.
        if (AppFeatureConfig.isFetchListCommentBtnSkipCommentPage()) {
            CommentActionBean comment = new CommentActionBean();
            comment.setIsComment(itemBean.isComment() ? 1 : 0);
            comment.setIscheck(itemBean.isCheck() ? 1 : 0);
            comment.setIsShield(itemBean.isShield() ? 1 : 0);
            comment.setCommentTotal(itemBean.getCommentCount());
            PageInfoBean pageInfo = ContentParams.pageInfoFromNewsItem(itemBean.getChannelId(),
                    itemBean.getChannelName(), itemBean);
            // Content type 11 keys its comments by the item id and opens the M comments page;
            // every other type uses the content id and the news comments page.
            if (itemBean.getContentType() == 11) {
                comment.setId(itemBean.getId());
                RouteNavigator.openMCommentsPage(comment, activity, pageInfo);
            } else {
                comment.setId(itemBean.getContentId());
                RouteNavigator.openNewsCommentsPage(comment, activity, pageInfo);
            }
        } else {
            RouteNavigator.openNewsItem(context, itemBean);
        }
    }

    public void onClickPraiseBtn(int position, NewsItemBean newsItemBean) {
        // Rapid repeat taps are dropped, so one praise is not sent twice.
        if (FastClickUtils.isFastClick())
            return;
        // The add-or-cancel choice reads the adapter's properties, which handleNewsPraise updates,
        // not the item bean.
        NewsPropertiesBean newsPropertiesBean = ((NewsAdapter) adapter).getProperties(newsItemBean);
        // Tracking depends on the current state: a new praise records the praise and a browse
        // statistic, while a cancel records trackError with the same item params.
        if (!newsPropertiesBean.isPraise()) {
            CommentStatParams statParams = new CommentStatParams();
            statParams.setId(newsItemBean.getId());
            statParams.setTitle(newsItemBean.getTitle());
            statParams.setUrl(newsItemBean.getUrl());
            statParams.setPublishTime(newsItemBean.getPublishTime());
            statParams.setChannelId(newsItemBean.getChannelId());
            statParams.setCoverImage(newsItemBean.getMCoverImg_s());
            EventTracker.getInstance().trackPraise(statParams);
            AppStatisticUtils.getInstance().trackBrowse(ContentParams.newsItemParams(newsItemBean));
        } else {
            AppStatisticUtils.getInstance().trackError(ContentParams.newsItemParams(newsItemBean));
        }
        // Articles send the item id to the news praise calls; subscription items send the media
        // bean's id and the current user id to the media calls. Any other item gets only the
        // tracking above.
        if (newsItemBean.isArticle()) {
            //图文
            NewsAddPraiseParams params = new NewsAddPraiseParams();
            params.setId(newsItemBean.getId());
            if (newsPropertiesBean.isPraise()) {
                getBaseNewsPresenter().cancelPraise(params);
            } else {
                getBaseNewsPresenter().addPraise(params);
            }
        } else if (newsItemBean.isSubscribe() && newsItemBean.getMediaBean() != null) {
            //媒体
            AddPraiseParams params = new AddPraiseParams();
            params.setContentId(newsItemBean.getMediaBean().getId());
            params.setUserId(UserManager.getInstance().getUserId());
            if (newsPropertiesBean.isPraise()) {
                getBaseNewsPresenter().mediaDelPraise(params);
            } else {
                getBaseNewsPresenter().mediaAddPraise(params);
            }
        }
    }

    public void onClickCollectBtn(NewsItemBean newsItemBean) {
        // As with praise, add or cancel follows the adapter's properties; the collect tracking
        // below is sent in both cases.
        NewsPropertiesBean newsPropertiesBean = ((NewsAdapter) adapter).getProperties(newsItemBean);
        if (newsPropertiesBean.isCollected()) {
            AppStatisticUtils.getInstance().trackRead(ContentParams.newsItemParams(newsItemBean));
        } else {
            AppStatisticUtils.getInstance().trackLike(ContentParams.newsItemParams(newsItemBean));
        }
        CommentStatParams statParams = new CommentStatParams();
        statParams.setId(newsItemBean.getId());
        statParams.setTitle(newsItemBean.getTitle());
        statParams.setUrl(newsItemBean.getUrl());
        statParams.setPublishTime(newsItemBean.getPublishTime());
        statParams.setChannelId(newsItemBean.getChannelId());
        statParams.setCoverImage(newsItemBean.getMCoverImg_s());
        EventTracker.getInstance().trackCollect(statParams);
        if (newsItemBean.isArticle()) {
            // Cancelling passes the id through setContentIds, while adding uses setContentId.
            if (newsPropertiesBean.isCollected()) {
                CancelCollectParams params = new CancelCollectParams();
                params.setContentIds(newsItemBean.getId());
                getBaseNewsPresenter().cancelCollect(params);
            } else {
                AddCollectParams params = new AddCollectParams();
                params.setContentId(newsItemBean.getId());
                getBaseNewsPresenter().addCollect(params);
            }
        } else if (newsItemBean.isSubscribe()) {
            //媒体
            if (newsItemBean.getMediaBean() != null) {
                // Media collects pair the item id with the media bean's media id and the user id;
                // without a media bean nothing is sent.
                MediaAddCollectParams params = new MediaAddCollectParams();
                params.setContentId(newsItemBean.getId());
                params.setMediaId(newsItemBean.getMediaBean().getMediaId());
                params.setUserId(UserManager.getInstance().getUserId());
                if (newsPropertiesBean.isCollected()) {
                    getBaseNewsPresenter().requestMediaDelCollect(params);
                } else {
                    getBaseNewsPresenter().requestMediaAddCollect(params);
                }
            }

        }
    }

    /**
     * 处理点击NRR点赞按钮
     */
    public void onClickNRRPraiseBtn(int pos, NewsItemBean newsItemBean) {
        // The checks run in this order: login (a true result from jumpIfNotLogin stops here), the
        // fast-click guard, then a null item.
        if (RouteNavigator.jumpIfNotLogin())
            return;
        if (FastClickUtils.isFastClick())
            return;
        if (newsItemBean == null)
            return;

        // A local record keyed by item id and user id marks an NRR praise as already given.
        // handleNewsPraiseByUser inserts that record after a successful result, so a later tap
        // sends nothing.
        NRRPraiseData praiseData = AppDataBase.getInstance(context).nrrPraiseDao().queryPraise(newsItemBean.getId(), UserManager.getInstance().getUserId());
        if (praiseData != null && !TextUtils.isEmpty(praiseData.getId())) {
            return;
        } else {
            NewsAddPraiseParams params = new NewsAddPraiseParams();
            params.setId(newsItemBean.getId());
            // This is the same addPraise request as in onClickPraiseBtn, differing only by type
            // 501.
            params.setType(501);
            getBaseNewsPresenter().addPraise(params);

            CommentStatParams statParams = new CommentStatParams();
            statParams.setId(newsItemBean.getId());
            statParams.setTitle(newsItemBean.getTitle());
            statParams.setUrl(newsItemBean.getUrl());
            statParams.setPublishTime(newsItemBean.getPublishTime());
            statParams.setChannelId(newsItemBean.getChannelId());
            statParams.setCoverImage(newsItemBean.getMCoverImg_s());
            EventTracker.getInstance().trackPraise(statParams);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        super.onItemClick(adapter, v, position);
        Object item = adapter.getItem(position);
        if (item instanceof NewsItemBean) {
            NewsItemBean bean = (NewsItemBean) item;
            AudioBean audioBean = new AudioBean();
            // Content types 5 and 15 open with an AudioBean whose fromType is 2; other types pass
            // an AudioBean left at its defaults.
            if (bean.getContentType() == 5 || bean.getContentType() == 15) {
                audioBean.setFromType(2);
            }
            RouteNavigator.openNewsItemFromView(v, context, bean, audioBean, null);
        }
        // Adapters that are not BaseRecyclerAdapter get the clicked row rebound, using the
        // position as payload and shifting the row by adapter.getHeaderLayoutCount().
        if (!(adapter instanceof BaseRecyclerAdapter)) {
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position, Integer.valueOf(position));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // As in itemViewClick, the row is cast to NewsItemBean; the city-post branches below skip
        // rows without a CityPostBean.
        NewsItemBean itemBean = (NewsItemBean) adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.followBtn) {
            if (UserManager.getInstance().isLoggedIn()) {
                CityPostBean cityPostBean = itemBean.getCityPostBean();
                if (cityPostBean != null) {
                    String userId = cityPostBean.getUserId();
                    // Follow state is read from the local attention table with type 5 and the
                    // poster's user id; any row found means already followed, so the tap
                    // unfollows.
                    boolean isSub = AppDataBase.getInstance(context).attentionDao().query(5, userId) != null;
                    followUser(userId, isSub);
                }
            } else {
                RouteNavigator.openLoginPage(activity);
            }
        } else if (id == R.id.groupAvatar || id == R.id.groupName || id == R.id.groupTime) {
            CityPostBean cityPostBean = itemBean.getCityPostBean();
            if (cityPostBean != null) {
                RouteNavigator.openUrl(context, String.format(ClickSourceHolder.USER_URL_FORMAT, cityPostBean.getUserId()));
            }
        } else if (id == R.id.cityPlate) {
            CityPostBean cityPostBean = itemBean.getCityPostBean();
            if (cityPostBean != null) {
                RouteNavigator.openUrl(context, String.format(ClickSourceHolder.PLATE_URL_FORMAT, cityPostBean.getPlateId()));
            }
        } else if (id == R.id.cityImage) {
            CityPostBean cityPostBean = itemBean.getCityPostBean();
            if (cityPostBean != null && cityPostBean.getFiles() != null && !cityPostBean.getFiles().isEmpty()) {
                // Only the first attached file opens, at index 0 of the photo viewer.
                PostFileBean postFileBean = cityPostBean.getFiles().get(0);
                ARouter.getInstance().build("/news/photoDetail")
                        .withString("picString", postFileBean.getPath())
                        .withInt("photo_index", 0)
                        .navigation();
            }
        } else if (id == R.id.llTopic) {
            // The topic id is written to the static ClickSourceHolder field before navigation;
            // rows that show llTopic are expected to carry a topic bean.
            ClickSourceHolder.topicId = itemBean.getTopicBean().getId();
            RouteNavigator.openNewsItemWithChannelIds(context, itemBean, null, itemBean.getChannelId(), itemBean.getChannelName());
        }
    }

    private void followUser(String userId, boolean isSubscriber) {
        if (isSubscriber) {
            getBaseNewsPresenter().cancelSubscribeUser(userId);
        } else {
            getBaseNewsPresenter().subscribeUser(userId);
        }
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void MediaFollowHandle(MediaFollowEvent followEvent) {
        // Rebinds every row with the follow-media payload; the event's contents are not read.
        handleFollowSubscribe();
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void changeItemPraiseCount(StateEvent event) {
        // Both this handler and handleState apply a one-step change through handleNewsPraise, so
        // the same praise reported twice moves the count twice.
        handleNewsPraise(event.getId(), event.getPraiseState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readCountChange(ReadCountEvent readCountEvent) {
        if (adapter instanceof NewsAdapter && AppFeatureConfig.isShowNewsViewOnNewsList()) {
            NewsPropertiesBean newsPropertiesBean = ((NewsAdapter) adapter).getProperties(readCountEvent.getItemBean());
            // The read count only rises: a stored 10 with a visit count of 12 becomes 12, while a
            // visit count of 8 leaves it at 10.
            if (newsPropertiesBean.getReadCount() < readCountEvent.getItemBean().getVisitCount()) {
                newsPropertiesBean.setReadCount(readCountEvent.getItemBean().getVisitCount());
                ((NewsAdapter) adapter).updateProperties(newsPropertiesBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleState(PaiPraiseStateEvent stateEvent) {
        handleNewsPraise(stateEvent.getId(), stateEvent.getIsPraise());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCollectEvent(AddCollectionEvent addCollectionEvent) {
        // 1 and 0 stand for collected and uncollected; each call also shows a toast.
        handleNewsCollect(addCollectionEvent.getNewsId(), 1);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCancelCollectEvent(CancelCollectionEvent cancelCollectionEvent) {
        handleNewsCollect(cancelCollectionEvent.getNewsId(), 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshNewPropertiesEvent(RefreshNewPropertiesEvent event) {
        // Rows rebind with the properties payload only when property loading is on and the list
        // has data; the range starts after the headers.
        if (isRequestNewsPropertiesList()) {
            if (adapter instanceof NewsAdapter && !adapter.getData().isEmpty()) {
                adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount(), adapter.getItemCount(), NewsAdapter.PAYLOAD_PROPERTIES);
            }
        }
    }

    public boolean isRequestNewsPropertiesList() {
        return isRequestNewsProperties();
    }

    /**
     * Filters the caller's list in place, so the list that later goes to setList or addData
     * already lacks repeats. On a refresh the set is cleared first, so only repeats within the new
     * page go; on load more, items from earlier pages go too. Example: pages A,B then B,C leave
     * only C in the second list.
     */
    public void distinct(List<NewsItemBean> newsItemBeans) {
        if (newsItemBeans != null && !newsItemBeans.isEmpty()) {
            if (newsSets == null) {
                newsSets = new HashSet<>();
            }
            if (isRefresh) {
                newsSets.clear();
            }
            Iterator<NewsItemBean> iterator = newsItemBeans.iterator();
            while (iterator.hasNext()) {
                NewsItemBean newsItemBean = iterator.next();
                if (newsSets.contains(newsItemBean)) {
                    iterator.remove();
                } else {
                    newsSets.add(newsItemBean);
                }
            }
        }
    }

    public void hideEmptyLayout() {
        // showLoading and showNoContent make this view visible again, each with its own error
        // type.
        this.viewBinding.nestedScrollView.setVisibility(View.GONE);
    }

    public void showLoading() {
        this.viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
        // Error type 25 is used under the special layout variant and NETWORK_LOADING otherwise.
        if (AppFeatureConfig.isSpecialLayoutVariant()) {
            viewBinding.emptyView.setErrorType(25);
        } else {
            viewBinding.emptyView.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
    }

    public void refresh() {
        // The no-more-data state is reset first, so load-more works again after a page that
        // reported the end.
        this.refreshLayout.setNoMoreData(false);
        this.onRefresh(refreshLayout);

    }

    /**
     * Only the first matching row is rebound, shifted by adapter.getHeaderLayoutCount().
     */
    public void refreshNewsItem(String newsId) {
        if (adapter instanceof NewsAdapter) {
            List list = adapter.getData();
            for (int i = 0; i < list.size(); i++) {
                NewsItemBean newsItemBean = (NewsItemBean) list.get(i);
                if (TextUtils.equals(newsItemBean.getId(), newsId)) {
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                    return;
                }
            }
        }
    }

    @Override
    public boolean useEmptyLoad() {
        return false;
    }

    public void showNoContent() {
        this.viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
        this.viewBinding.emptyView.setErrorType(9);
    }

    @Override
    public void showEmptyRecyclerNoData(String message) {
        // The rows are cleared before the empty view is set.
        adapter.setList(new ArrayList());
        // The empty view is inflated once and reused. Its click runs a full onRefresh, unlike the
        // empty layout's click in initWidget, which only calls requestNewsList.
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_empty_no_data_news_list, null, false);
            emptyView.setOnClickListener(v -> onRefresh(refreshLayout));
        }
        adapter.setEmptyView(emptyView);
    }

    public void updateAudioPlayer() {
        // Posted so that the playlist is rebuilt after addData has updated the adapter.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (adapter instanceof NewsAdapter) {
                    ListAudioPlayer videoPlayer = VideoPlayerManager.getInstance().getAudioPlayer();
                    // Only the audio player tagged with this page's hash code is touched, and an
                    // empty list leaves it alone.
                    if (videoPlayer != null && ((NewsAdapter) adapter).getPageIdentityHashCode() == videoPlayer.getPageIdentityHashCode()) {
                        List newsItemList = adapter.getData();
                        if (newsItemList.isEmpty())
                            return;
                        // Audio channels keep the current track: its index is found by id in the
                        // new list and passed along with the list. Other lists just replace the
                        // voice playlist.
                        if (isAudioChannel()) {
                            int position = videoPlayer.findPosition(newsItemList, videoPlayer.getCurrentPositionId());
                            videoPlayer.updatePlayList(newsItemList, position);
                        } else {
                            videoPlayer.setVoicePlayList(newsItemList);
                        }
                    }
                }
            }
        });

    }

    public void handleNewsList(List<NewsItemBean> newsItemList) {
        // The order matters. Failed ids are cleared before a refresh's rows arrive, distinct
        // filters before the rows reach the adapter, and NRR and property loading use the filtered
        // list. A refresh replaces the rows, scrolls to the top and may auto-play; load more
        // appends and updates the audio playlist.
        hideEmptyLayout();
        if (isRefresh) {
            invalidAutoPlayVideoIds.clear();
        }
        if (newsItemList != null && !newsItemList.isEmpty()) {
            // On load more, distinct can empty a non-empty page, and addData then gets an empty
            // list. On a refresh the set was just cleared, so the page keeps at least one item.
            distinct(newsItemList);
            if (isRefresh) {
                adapter.setList(newsItemList);
                scrollToTop();
                if (AppFeatureConfig.isAutoPlayVideoInNewsList()) {
                    autoPlayVideo();
                }
            } else {
                adapter.addData(newsItemList);
                updateAudioPlayer();
            }
            //NRR处理
            handleSpacialNews(newsItemList);
            requestNewsProperties(newsItemList);
        } else {
            // An empty load-more page changes nothing. An empty refresh clears the rows and shows
            // the no-content state when the adapter then reports zero rows.
            if (isRefresh) {
                adapter.setList(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    showNoContent();
                }
            }
        }
        // Runs in every branch, so the refresh or load-more state of the layout always finishes.
        finishRefreshLayout();
    }

    public void requestNewsProperties(List<NewsItemBean> newsItemList) {
        if (!isRequestNewsPropertiesList()) {
            return;
        }
        HistoryRecorder.loadNewsProperties(newsItemList, new Function1<NewsPropertiesResult, Unit>() {
            @Override
            public Unit invoke(NewsPropertiesResult newsPropertiesResult) {
                // The loaded result goes to the adapter through setPropertiesResult; it is dropped
                // if the adapter is not a NewsAdapter.
                if (adapter instanceof NewsAdapter) {
                    ((NewsAdapter) adapter).setPropertiesResult(newsPropertiesResult);
                }
                return null;
            }
        });
    }

    public void handleSpacialNews(final List<NewsItemBean> newsList) {
        // NRR items trigger two loads. One detail request per item stores its "nrr" label by item
        // id. One batch request for all of them stores {"num": count} for each item that has an
        // article bean and a count in the result. Both write through putNrrData.
        List<NewsItemBean> nrrList = new ArrayList<>();
        for (int i = 0; i < newsList.size(); i++) {
            NewsItemBean newsItemBean = newsList.get(i);
            if (newsItemBean.isNRR()) {
                nrrList.add(newsItemBean);
                final NewsItemBean item = newsItemBean;
                NewsFetcher.loadArticleDetail(this, item, new Function1<NewsArticleBean, Void>() {
                    @Override
                    public Void invoke(NewsArticleBean newsArticleBean) {
                        HashMap<java.lang.String, JsonObject> labels = newsArticleBean.getLables();
                        if (labels != null && labels.containsKey("nrr")) {
                            JsonObject NRRItemObj = labels.get("nrr");
                            if (adapter instanceof NewsAdapter) {
                                ((NewsAdapter) adapter).putNrrData(item.getId(), NRRItemObj);
                            }
                        }
                        return null;
                    }
                });
            }
        }
        if (!nrrList.isEmpty()) {
            hasNrr = true;
            NewsFetcher.loadNewsByIds(this, nrrList, new Function1<HashMap<String, String>, Void>() {
                @Override
                public Void invoke(HashMap<String, String> stringStringHashMap) {
                    for (NewsItemBean item : nrrList) {
                        if (item.getArticleBean() == null) continue;

                        if (stringStringHashMap.containsKey(item.getId())) {
                            JsonObject NRRItemObj = new JsonObject();
                            NRRItemObj.addProperty("num", stringStringHashMap.get(item.getId()));
                            if (adapter instanceof NewsAdapter) {
                                ((NewsAdapter) adapter).putNrrData(item.getId(), NRRItemObj);
                            }
                        }
                    }
                    // The range starts newsList.size() rows before the end, where the page was
                    // just added: with 20 rows and a 5-item page it starts at 15.
                    adapter.notifyItemRangeChanged(adapter.getItemCount() - newsList.size(),
                            adapter.getItemCount(), NewsAdapter.PAYLOAD_NRR);
                    return null;
                }
            });
        }
    }

    public void handleNewsPraise(String id, int isPraise) {
        // Applies a one-step change to the count held in the adapter and floors it at 0: 3 becomes
        // 4 on a praise, and 0 stays 0 on a cancel. Because the step is relative, callers should
        // report only real changes.
        if (adapter instanceof NewsAdapter) {
            NewsPropertiesBean newsPropertiesBean = ((NewsAdapter) adapter).getPropertiesById(id);
            int currentCount = newsPropertiesBean.getPraiseCount();
            int newCount = 0;
            if (isPraise == 1) {
                newCount = currentCount + 1;
            } else {
                newCount = currentCount - 1;
                if (newCount < 0) {
                    newCount = 0;
                }
            }
            newsPropertiesBean.setPraise(isPraise == 1);
            newsPropertiesBean.setPraiseCount(newCount);
            ((NewsAdapter) adapter).updateProperties(newsPropertiesBean);
        }
    }

    public void handleFollowUser() {
        if (adapter instanceof NewsAdapter) {
            // Starts at position 0 and covers every row, each rebinding with only the follow-user
            // payload.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), NewsAdapter.PAYLOAD_FOLLOW_USER);
        }
    }

    public void handleNewsCollect(String id, int isCollect) {
        if (adapter instanceof NewsAdapter) {
            NewsPropertiesBean newsPropertiesBean = ((NewsAdapter) adapter).getPropertiesById(id);
            int currentCount = newsPropertiesBean.getCollectCount();
            int newCount = 0;
            if (isCollect == 1) {
                // Same stepping as praise, floored at 0, with a coll_success toast on add and a
                // coll_cancel toast on remove.
                newCount = currentCount + 1;
                ToastUtils2.showToastRes(R.string.coll_success);
            } else {
                newCount = currentCount - 1;
                if (newCount < 0) {
                    newCount = 0;
                }
                ToastUtils2.showToastRes(R.string.coll_cancel);
            }
            newsPropertiesBean.setCollected(isCollect == 1);
            newsPropertiesBean.setCollectCount(newCount);
            ((NewsAdapter) adapter).updateProperties(newsPropertiesBean);
        }
    }

    public void handleFollowSubscribe() {
        if (adapter instanceof NewsAdapter) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), NewsAdapter.PAYLOAD_FOLLOW_MEDIA);
        }
    }


    private void followSubscribe(String id, boolean isSub) {
        FollowMediaParams followMediaParams = new FollowMediaParams();
        followMediaParams.setMediaId(id);
        followMediaParams.setUserId(UserManager.getInstance().getUserId());
        // true means currently subscribed, so the request removes the subscription; both subscribe
        // callbacks in NewsListPresenterView rebind rows through handleFollowSubscribe.
        if (isSub) {
            //媒体取消关注
            getBaseNewsPresenter().requestDelSubscribe(followMediaParams);
        } else {
            //媒体关注
            getBaseNewsPresenter().requestAddSubscribe(followMediaParams);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoErrorEvent(NewsListVideoErrorEvent event) {
        // Events without an item id, or tagged for another list's player, are ignored. A stored id
        // blocks auto-play for that item until the next refresh clears the set.
        if (event == null || TextUtils.isEmpty(event.getItemId()))
            return;
        if (!TextUtils.equals(event.getVideoTag(), getVideoPlayerTag()))
            return;
        invalidAutoPlayVideoIds.add(event.getItemId());
    }

    /**
     * The event carries a data index, which is shifted by adapter.getHeaderLayoutCount() to get the adapter position.
     * The delay is 300 ms when returning from full screen and 10 ms otherwise. If the row's player
     * is not laid out, the list scrolls to it and updates the play position 100 ms later. An
     * existing player is started only when its state is 0 or 7.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoPlayEvent(NewsListVideoAutoPlayEvent event) {
        if (!TextUtils.equals(event.getVideoTag(), getVideoPlayerTag()))
            return;
        recyclerView.postDelayed(() -> {
            // Example: event position 2 with one header gives adapter position 3.
            int position = event.getPosition() + adapter.getHeaderLayoutCount();
            if (!canAutoPlayVideo(position)) {
                return;
            }
            XYVideoPlayer player = scrollCalculatorHelper.findVideoPlayer(recyclerView, position, R.id.video_view);
            if (player == null) {
                recyclerView.post(() -> recyclerView.smoothScrollToPosition(position));
                recyclerView.postDelayed(() -> scrollCalculatorHelper.updatePlayPosition(recyclerView, position), 100);
            } else {
                if (player.getCurrentPlayer().getCurrentState() == 0
                        || player.getCurrentPlayer().getCurrentState() == 7) {
                    scrollCalculatorHelper.updatePlayPosition(recyclerView, position);
                    recyclerView.post(() -> scrollCalculatorHelper.startPlayer(player));
                }
            }
        }, event.isBackFullScreen() ? 300 : 10);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioChange(AudioPlayChangeEvent playChangeEvent) {
        if (playChangeEvent != null) {
            // Any non-null change rebinds every row with the audio payload.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), NewsAdapter.PAYLOAD_AUDIO);
        }
    }

    /**
     * 用户点赞
     */
    public void handleNewsPraiseByUser(NewsNRRPraiseData praiseData, String newsId) {
        // The two-argument form marks the result as coming from this page's own tap, so it may
        // show a toast and it records the praise in the local database.
        handleNewsPraiseByUser(praiseData, newsId, false);
    }

    public void handleNewsPraiseByUser(NewsNRRPraiseData praiseData, String newsId, boolean isUpdateAddressbook) {
        if (null == praiseData)
            return;

        // Only the first row with a matching id is handled. If isAttend is 1 the praise already
        // existed, so the count stays, with a toast unless the call came from an event; the row is
        // still rebound.
        if (praiseData.isSuccess()) {
            int position = -1;
            if (adapter instanceof NewsAdapter) {
                List list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    NewsItemBean newsItemBean = (NewsItemBean) list.get(i);
                    if (TextUtils.equals(newsItemBean.getId(), newsId)) {
                        position = i;
                        if (praiseData.getIsAttend() == 1) {
                            //已经赞过
                            if (!isUpdateAddressbook) {
                                ToastUtils2.showToast(context.getString(R.string.nrr_donate_tip));
                            }
                            break;
                        }
                        //更新数量
                        if (newsItemBean.getArticleBean() != null) {
                            JsonElement NRRItemJsonElement = ((NewsAdapter) adapter).getNrrData(newsItemBean.getId());
                            if (NRRItemJsonElement != null) {
                                JSONObject object = null;
                                try {
                                    // The stored NRR object goes through org.json to add one to
                                    // "num": "7" becomes "8", and a missing value counts as "0".
                                    // If "num" is not numeric, parseInt throws after the copy is
                                    // made, so the unchanged copy is stored again.
                                    object = new JSONObject(NRRItemJsonElement.toString());
                                    object.put("num", String.valueOf(Integer.parseInt(object.optString("num", "0")) + 1));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (object != null) {
                                    JsonObject NRRItemObj = JsonParser.parseString(object.toString()).getAsJsonObject();
                                    ((NewsAdapter) adapter).putNrrData(newsId, NRRItemObj);
                                }
                            }
                        }
                        break;
                    }
                }
            }
            //DB 更新
            if (!isUpdateAddressbook) {
                // The record is written whenever the call did not come from an event, even if no
                // row in this list has the id.
                NRRPraiseData data = new NRRPraiseData(newsId);
                AppDataBase.getInstance(context).nrrPraiseDao().insert(data);
            }
            //UI 更新
            if (position >= 0) {
                // position is a data index, so the header count is added to get the adapter
                // position.
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position, NewsAdapter.PAYLOAD_NRR);
            }
        }
    }


    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void handleNrrPraiseEvent(NRRPraiseEvent nrrPraiseEvent) {
        if (nrrPraiseEvent != null) {
            NewsNRRPraiseData praiseData = new NewsNRRPraiseData();
            // The event becomes a response with status 200 and the event's attend flag; passing
            // true skips the toast and the database insert.
            praiseData.status = 200;
            praiseData.setIsAttend(nrrPraiseEvent.isAttend() ? 1 : 0);
            handleNewsPraiseByUser(praiseData, nrrPraiseEvent.getId(), true);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onLoginChangedEvent(LoginSuccessEvent event) {
        if (event != null) {
            // NRR praise records are looked up per user, so NRR rows rebind after a login, but
            // only when this list has had NRR items.
            if (adapter instanceof NewsAdapter && hasNrr) {
                adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount(), adapter.getItemCount(), NewsAdapter.PAYLOAD_NRR);
            }
        }
    }


    /**
     * Forwards presenter results to the fragment. Praise and collect results become one-step count
     * updates, follow results rebind rows with a follow payload, and the NRR result goes to
     * handleNewsPraiseByUser; setPresenter and handleError do nothing.
     */
    public class NewsListPresenterView implements BaseNewsListFragmentWrapper.View {

        @Override
        public void setPresenter(BaseNewsListFragmentWrapper.Presenter presenter) {

        }

        @Override
        public void handleAddSubscribe(CommonResponse commonResponse, FollowMediaParams followMediaParams) {
            handleFollowSubscribe();
        }

        @Override
        public void handleAddPraise(NewsPraiseBean newsPraiseBean) {
            handleNewsPraise(newsPraiseBean.getId(), 1);
        }

        @Override
        public void handleCancelPraise(NewsPraiseBean newsPraiseBean) {
            handleNewsPraise(newsPraiseBean.getId(), 0);
        }

        @Override
        public void handleAddPraiseByUser(NewsNRRPraiseData nrrPraiseData, String id) {
            handleNewsPraiseByUser(nrrPraiseData, id);
        }

        @Override
        public void handleError(boolean isAdd, String id, int praiseType, String errorMsg) {

        }

        @Override
        public void handleAddCollect(NewsCollectBean newsCollectBean) {
            handleNewsCollect(newsCollectBean.getId(), 1);
        }

        @Override
        public void handleCancelCollect(NewsCollectBean newsCollectBean) {
            handleNewsCollect(newsCollectBean.getId(), 0);

        }

        @Override
        public void handleFollowUser(CommonResponse commonResponse) {
            // Qualified with the outer class because this inner class has its own
            // handleFollowUser, which would otherwise call itself.
            BaseNewsListFragment.this.handleFollowUser();
        }

        @Override
        public void handleDelSubscribe(CommonResponse commonResponse, FollowMediaParams followMediaParams) {
            handleFollowSubscribe();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroy means a later getBaseNewsPresenter call builds a new
        // presenter instead of reusing the destroyed one.
        if (baseNewsPresenter != null) {
            baseNewsPresenter.destroy();
            baseNewsPresenter = null;
        }
    }

    /**
     * 是否列表有语音动画
     */
    public boolean isAudioChannel() {
        // Returning false here makes updateAudioPlayer replace the voice playlist instead of
        // keeping the current track.
        return false;
    }

    /**
     * 是否刷新文稿列表的状态
     */
    public static boolean isRequestNewsProperties() {
        // True if any one of these feature or site flags is set; it controls property loading and
        // whether RefreshNewPropertiesEvent causes a rebind.
        return AppFeatureConfig.isShowNewsViewOnNewsList()
                || AppFeatureConfig.isShowNewsCommentCountOnNewsList()
                || SiteConfig.isFlagLowerT()
                || SiteConfig.isFlagLowerD()
                || SiteConfig.isFlagB0()
                || SiteConfig.isFlagLowerO()
                || SiteConfig.isFlagU()
                ;
    }
}
