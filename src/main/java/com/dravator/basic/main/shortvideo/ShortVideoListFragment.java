/*
 * Shows short videos as vertical pages in a ViewPager2 inside a refresh layout. It starts from
 * items handed over through NewsListHolder and pages in more through the presenter, with the
 * request chosen by shortVideoType. A page change updates statistics and the integral countdown
 * ring, then starts playback through playItemVideo, which also asks for the item's detail and bind
 * data; the replies go into detailCache and bindDataCache, which the adapter is given. Praise,
 * collect, follow and share replies update the item beans and post PaiPraiseStateEvent stamped
 * with activityFlag, so this fragment can skip its own events when EventBus delivers them back.
 * initData needs the views bound in initWidget, which in turn reads initialList set in initBundle.
 */
package com.dravator.basic.main.shortvideo;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.common.utils.DensityUtils;
import com.dravator.basic.common.utils.DownloadUtils;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.common.utils.ToastUtils2;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseFragment;
import com.dravator.basic.core.holder.DgTdLiveVideoHolder;
import com.dravator.basic.core.holder.MediaVerticalVideoHolder;
import com.dravator.basic.core.holder.NormalVerticalVideoHolder;
import com.dravator.basic.core.holder.PostVerticalVideoHolder;
import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.widget.IntegralRewardCountDownRing;
import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.db.AppDataBase;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.news.RequestNewsListResultLogic;
import com.dravator.basic.dao.logic.news.RequestPraiseVideoListResultLogic;
import com.dravator.basic.dao.logic.news.RequestRecommendVideoListLogic;
import com.dravator.basic.dao.logic.news.RequestStyleCardContentsLogic;
import com.dravator.basic.dao.model.events.MediaFollowEvent;
import com.dravator.basic.dao.model.events.PaiCollectEvent;
import com.dravator.basic.dao.model.events.PaiPraiseStateEvent;
import com.dravator.basic.dao.model.events.RefreshPostPropertiesEvent;
import com.dravator.basic.dao.model.events.ShortVideoResultUpdateEvent;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.AlreadyPraiseVideoListParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.news.OtherSiteParams;
import com.dravator.basic.dao.model.params.news.RecommendVideoListParam;
import com.dravator.basic.dao.model.params.news.ShortVideoParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.FollowUserParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.city.CityPostBean;
import com.dravator.basic.dao.model.response.integral.IntegralTaskData;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.news.OtherSiteResult;
import com.dravator.basic.dao.model.response.news.PostDetailResult;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.presenter.main.NewsShortVideoFragmentPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.utils.IntegralTaskUtils;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.main.NewsShortVideoFragmentWrapper;
import com.dravator.basic.main.R;

import app.adapter.NewsAdapter;
import app.adapter.ShortVideoAdapter;
import app.channel.NewsListHolder;
import app.channel.PageInfoHelper;
import app.channel.RouteNavigator;
import app.channel.ShareHelper;
import app.channel.StatusBarUtils;
import app.state.UserManager;

import app.stat.CommentStatParams;

import dialog.DownloadProgressDialog;

import app.tracker.EventTracker;

import network.ConnectivityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.player.VideoPlayerManager;

/**
 * Built by ARouter or by newInstance. It receives presenter replies through the handle* methods of
 * NewsShortVideoFragmentWrapper.View, and the refresh and load-more callbacks from refreshLayout.
 */
@Route(path = "/main/ShortVideoListFragment")
public class ShortVideoListFragment extends BaseFragment implements OnRefreshLoadMoreListener, NewsShortVideoFragmentWrapper.View {


    /**
     * Sends onRefresh and onLoadMore here; finishRefreshLayout closes whichever of the two is
     * running, chosen by isRefresh.
     */
    public RefreshLayout refreshLayout;
    public EmptyLayout emptyLayout;
    public TextView titleView;
    /**
     * Created in createAdapter during initData. Every position lookup in this class indexes into
     * its item list.
     */
    public ShortVideoAdapter shortvideoAdapter;
    /**
     * Page to open at, read from "mPosition". onPlayCompleted later overwrites it with the
     * position it acted on.
     */
    public int initialPosition;
    /**
     * Page number of the last list request. onLoadMore adds one before it requests, handleError
     * takes one back when a load-more fails, and onRefresh resets it to 1.
     */
    public int pageNum = 1;
    /**
     * Read from the bundle; initBundle replaces a missing or non-positive value with 10.
     */
    public int pageSize = 10;

    public String channelId;
    public ChannelBean channel;
    public String channelName;

    /**
     * True while a request replaces the whole list and false while a load-more appends to it. It
     * picks the finish call in finishRefreshLayout and decides whether distinct clears its seen
     * set.
     */
    public boolean isRefresh = true;
    public FrameLayout topLayout, logoLayout;
    public View shareView, backView, closeView;
    public boolean showChannelHomeBtn;
    /**
     * Progress dialog for a share download. It is created on the first progress callback and
     * reused for later downloads.
     */
    public DownloadProgressDialog call;
    /**
     * Items handed over when the bundle is read. The first one's id seeds the recommend request
     * when shortVideoType is 3.
     */
    public List<NewsItemBean> initialList;
    public NewsShortVideoFragmentWrapper.Presenter mPresenter;

    /**
     * Keyed by item id. A key mapped to null marks a detail request already sent, so
     * requestItemDetails does not send it twice. Cleared on refresh and after a pause of more than
     * 60 seconds.
     */
    public HashMap<String, Object> detailCache;
    /**
     * Filled by handleShortVideoBindDataResult under the result's id and cleared on refresh.
     */
    public HashMap<String, Object> bindDataCache;
    /**
     * Set when onProgressUpdate opens the media detail page. The next onResume then consumes it
     * and skips restarting playback.
     */
    public boolean skipNextResume = false;
    /**
     * Set when a load-more returns no items, which stops loadMoreIfNeeded. onRefresh and
     * onLoadMore reset it to false before they request.
     */
    public boolean isNoMoreData = false;
    /**
     * Guards onLoadMore against a second request. It is set just before the request and cleared by
     * handleNewsListResult, or by handleError for the list logics. onRefresh neither checks nor
     * sets it.
     */
    public boolean isLoading = false;
    /**
     * Seen set used by distinct. It is created on first use from the adapter's items and relies on
     * NewsItemBean equality.
     */
    public Set<NewsItemBean> mNews;
    public ViewPager2 viewPager;
    /**
     * Set to null by detachPageListener. scheduleLoadMore checks it, so a delayed check posted
     * before onDestroy does nothing.
     */
    public ViewPager2.OnPageChangeCallback pageChangeListener;

    /**
     * Written by onPause from the on-screen player's state, and set by playItemVideo when the
     * fragment is not visible. onResume reads it to decide whether to start playback again.
     */
    public boolean wasPlayingBeforePause = false;
    /**
     * Stays 0 until the first pause. onResume compares it with the clock to refetch details after
     * more than 60 seconds away.
     */
    public long lastPauseTime = 0;
    /**
     * Set to this instance's hashCode in initData. It is stamped on outgoing PaiPraiseStateEvent
     * and compared in changeItemState, so the fragment skips events it posted itself.
     */
    public int activityFlag;
    /**
     * Chooses the request in requestList. Values 1, 3 and 4 each have their own request, and 5 has
     * one when a channel is present. Value 2 sends nothing and keeps refresh off, and any other
     * value uses the channel list.
     */
    public int shortVideoType;
    public String styleCardId;

    /**
     * May be absent from the layout, so each use checks it for null first. It is made visible when
     * the integral task reply has a positive limit value.
     */
    public IntegralRewardCountDownRing rewardRing;

    /**
     * Set when a page is selected. Leaving that page tracks the time since then as the page
     * duration.
     */
    public long startTime;

    /**
     * The bundle keys read from it are listed in initBundle.
     */
    public static ShortVideoListFragment newInstance(Bundle bundle) {
        ShortVideoListFragment fragment = new ShortVideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the bundle. Type 3 then overrides the page number so that the recommend list starts
     * from page 0.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // Taken here because initWidget reads it for the title icon before initData runs.
        initialList = NewsListHolder.INSTANCE.takePendingNews();
        initialPosition = bundle.getInt("mPosition", 0);
        pageNum = bundle.getInt("page_num", pageNum);
        channelId = bundle.getString("channelId");
        channel = bundle.getParcelable("channel");
        channelName = bundle.getString("channelName");
        showChannelHomeBtn = bundle.getBoolean("showChannelHomeBtn");
        // Defaults to 0 so that the check below turns both a missing and a non-positive size into
        // 10.
        pageSize = bundle.getInt("pageSize", 0);
        shortVideoType = bundle.getInt("shortVideoType", 0);
        styleCardId = bundle.getString("styleCardId", null);
        if (pageSize <= 0) {
            pageSize = 10;
        }
        // onLoadMore increments before requesting, so starting at 0 makes the first load-more ask
        // for page 1. Other types start from "page_num", or 1.
        if (shortVideoType == 3) {
            pageNum = 0;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_list;
    }

    /**
     * Creates the caches, presenter and adapter, seeds the pager with the handed-over items and
     * wires the listeners. It may also start a load-more at once.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // An identity hash used as this instance's tag on praise events and in progress keys.
        activityFlag = hashCode();
        // Both maps must exist before createAdapter, which passes them to the adapter.
        detailCache = new HashMap<>();
        bindDataCache = new HashMap<>();

        mPresenter = new NewsShortVideoFragmentPresenter(mContext, this);

        // shortvideoAdapter is non-null from this line on. setupListeners and every handler below
        // rely on that.
        viewPager.setAdapter(createAdapter());

        // The pager jumps to the initial page without animation. Playback is posted to the pager's
        // queue so that it runs after this setup returns and the page has been laid out.
        if (initialList != null && !initialList.isEmpty()) {
            shortvideoAdapter.addItems(initialList);
            viewPager.setCurrentItem(initialPosition, false);
            viewPager.post(this::setupInitialPage);
        }

        // Refresh and load-more are turned on only when there is a channel id and the type is not
        // 2. Otherwise the layout keeps its own setting.
        if (!TextUtils.isEmpty(channelId) && shortVideoType != 2) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
        setupListeners();

        // This uses pageSize, not the number of items held. With pageSize 10 and initialPosition
        // 8, 10 - 8 = 2 < 3, so the next page is requested right away. With position 7 the
        // difference is 3, and nothing is requested.
        if (pageSize - initialPosition < 3) {
            loadMoreIfNeeded();
        }
    }

    public ShortVideoAdapter createAdapter() {
        // showChannelHomeBtn fills two constructor arguments.
        shortvideoAdapter = new ShortVideoAdapter(mContext, detailCache, bindDataCache, showChannelHomeBtn, showChannelHomeBtn);
        return shortvideoAdapter;
    }

    /**
     * Binds the views and styles the top bar, then sets the pager to vertical and pads the top
     * layout for the status bar.
     */
    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Must come first, because applyTopBarStyle and the calls below use the fields it assigns.
        bindViews(rootView);
        applyTopBarStyle();
        refreshLayout.setOnRefreshLoadMoreListener(this);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        StatusBarUtils.applyTopPadding(mContext, topLayout);

        // Type 1 shows the alreadyPraise title.
        if (shortVideoType == 1) {
            titleView.setText(R.string.alreadyPraise);
        }
        // The bounds check keeps a bad "mPosition" from throwing. The ic_ztc icon goes left of the
        // title when the opening item's getEedsBox() is 1.
        if (initialList != null && initialPosition >= 0 && initialPosition < initialList.size()) {
            NewsItemBean newsItemBean = initialList.get(initialPosition);
            if (newsItemBean.getEedsBox() == 1) {
                Drawable leftDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_ztc);
                titleView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            }
        }
    }

    /**
     * Called with false for the page being left and true for the page entered, and also from
     * onResumeLoaded and onStop for the current page. It returns without doing anything when the
     * adapter gives no item for the position.
     */
    private void onItemSelectedChanged(int newPosition, boolean isSelected) {
        NewsItemBean bean = shortvideoAdapter.getItem(newPosition);
        if (bean == null) {
            return;
        }
        String videoId = bean.getId();
        if (isSelected) {
            AppStatisticUtils.getInstance().addVisitNewsId(videoId);
            AppStatisticUtils.getInstance().trackVisit(ContentParams.newsItemParams(bean));

            // The matching deselect subtracts this value. Selecting at 1000 ms and leaving at 6000
            // ms tracks a duration of 5000 ms.
            startTime = System.currentTimeMillis();

        } else {
            AppStatisticUtils.getInstance().removeVisitNewsId(videoId);
            AppStatisticUtils.getInstance().trackPageDuration(System.currentTimeMillis() - startTime, ContentParams.newsItemParams(bean));
        }

        if (isSelected) {
            CommentStatParams p = new CommentStatParams();
            p.setContentId(bean.getContentId());
            p.setTitle(bean.getTitle());
            p.setUrl(bean.getUrl());
            p.setPublishTime(bean.getPublishTime());
            p.setChannelId(bean.getChannelId());
            p.setCoverImage(bean.getMCoverImg_s());
            EventTracker.getInstance().recordView(p);
            EventTracker.getInstance().recordEvent("NewsView");

            // With the integral feature on and the ring present, play tracking waits for the
            // integral reply. A positive limit runs the ring and tracks the play with IS_DELAYED
            // when the countdown ends. A zero or negative limit tracks the play at once. A null
            // reply hides the ring and tracks nothing.
            if (AppFeatureConfig.isStatisticShortVideoIntegral() && rewardRing != null) {
                IntegralTaskUtils.requestIntegralTask(mContext, bean.getId(), "watchShortVideo", data -> {
                    if (data != null) {
                        if (data.getLimitValue() > 0) {
                            rewardRing.setVisibility(View.VISIBLE);
                            // The ring counts down from data.getLimitValue(). Its label carries
                            // data.getIntegral(), so an integral of 5 puts 5 in the label.
                            rewardRing.start(data.getLimitValue(), String.format("奖励+%d", data.getIntegral()), () -> {
                                rewardRing.setVisibility(View.GONE);
                                // 奖励倒计时完毕
                                HashMap<String, String> params = ContentParams.newsItemParams(bean);
                                params.put("IS_DELAYED", "true");
                                AppStatisticUtils.getInstance().trackPlay(params);
                            });
                        } else {
                            AppStatisticUtils.getInstance().trackPlay(ContentParams.newsItemParams(bean));
                        }
                    } else {
                        if (rewardRing.getVisibility() == View.VISIBLE) {
                            rewardRing.setVisibility(View.GONE);
                        }
                    }
                    return null;
                });
            } else {
                AppStatisticUtils.getInstance().trackPlay(ContentParams.newsItemParams(bean));
            }
        } else {
            CommentStatParams p = new CommentStatParams();
            p.setContentId(bean.getContentId());
            p.setTitle(bean.getTitle());
            p.setUrl(bean.getUrl());
            p.setPublishTime(bean.getPublishTime());
            p.setChannelId(bean.getChannelId());
            p.setCoverImage(bean.getMCoverImg_s());
            EventTracker.getInstance().recordEnd(p);

            // Stops a countdown begun for this item when the user leaves it.
            if (rewardRing != null && rewardRing.getVisibility() == View.VISIBLE) {
                rewardRing.stop();
            }

        }
    }

    /**
     * Raises the offscreen limit to 3 once the first page is showing, then plays the opening page.
     */
    private void setupInitialPage() {
        viewPager.setOffscreenPageLimit(3);
        playItemVideo(initialPosition);
    }

    /**
     * Registers the page callback and the adapter's player listener. The listener callbacks below
     * act as their bodies show, whatever their names suggest.
     */
    private void setupListeners() {
        pageChangeListener = new ShortVideoPageListener();
        viewPager.registerOnPageChangeCallback(pageChangeListener);

        shortvideoAdapter.setPlayerListener(new ShortVideoAdapter.PlayerListener() {
            @Override
            public void onVideoChanged(String tag, XYVerticalPlayer verticalPlayer) {

            }

            // Opens the media detail page for the item. For content type 18 it does so only when
            // the cast state is 2 or 5. skipNextResume is set first, so returning from that page
            // does not restart the video in onResume.
            @Override
            public void onProgressUpdate(int position, long progress) {
                skipNextResume = true;
                NewsItemBean itemBean = shortvideoAdapter.getItems().get(position);
                HashMap<String, Long> map = new HashMap<>();
                map.put(activityFlag + shortvideoAdapter.getItems().get(position).getId(), progress);

                if (itemBean.getContentType() == 18) {
                    MediaBean mediaBean = itemBean.getMediaBean();
                    if (mediaBean.getCastState() == 2 || mediaBean.getCastState() == 5) {
                        RouteNavigator.openMediaDetail(requireActivity(), itemBean.getMediaBean());
                    }
                } else {
                    RouteNavigator.openMediaDetail(requireActivity(), itemBean.getMediaBean());
                }
            }

            // Opens the share flow for the item at this position.
            @Override
            public void onPlayStateChanged(int position) {
                shareItem(position);
            }

            // Toggles praise on the item at this position. Posts read their praise state from the
            // local postPraiseDao, while subscribe and news items use bean.isPraise(). An add is
            // also recorded to EventTracker and AppStatisticUtils; a cancel is not.
            @Override
            public void onPlayCompleted(int position) {
                NewsItemBean bean = shortvideoAdapter.getItems().get(position);
                // A local that hides the field of the same name. It does not touch the list's
                // refresh state; it only decides whether the add is tracked below.
                boolean isRefresh = true;
                initialPosition = position;
                if (bean.isPost()) {
                    CityPostBean postsBean = bean.getCityPostBean();
                    AddPraiseParams params = new AddPraiseParams();
                    params.setContentId(bean.getCityPostBean().getId());
                    params.setUserId(UserManager.getInstance().getUserId());
                    // Praised means the DAO finds a row for query(3, post id). A null result sends
                    // an add; a found row sends a cancel.
                    boolean hasPraised = AppDataBase.getInstance(mContext).postPraiseDao().query(3, postsBean.getId()) != null;
                    if (!hasPraised) {
                        // 调用点赞接口
                        mPresenter.postAddPraise(params);
                    } else {
                        // 调用取消点赞接口
                        mPresenter.postDelPraise(params);
                        isRefresh = false;
                    }
                } else if (NewsItemBean.isSubscribe(bean.getContentType())) {
                    AddPraiseParams params = new AddPraiseParams();
                    params.setContentId(bean.getId());
                    if (!bean.isPraise()) {
                        mPresenter.mediaAddPraise(params);
                    } else {
                        mPresenter.mediaDelPraise(params);
                        isRefresh = false;
                    }
                } else {
                    NewsAddPraiseParams params = new NewsAddPraiseParams();
                    params.setId(bean.getId());
                    if (!bean.isPraise()) {
                        mPresenter.addPraise(params);
                    } else {
                        mPresenter.cancelPraise(params);
                        isRefresh = false;
                    }
                }


                if (isRefresh) {
                    CommentStatParams params = new CommentStatParams();
                    params.setContentId(bean.getId());
                    params.setTitle(bean.getTitle());
                    params.setUrl(bean.getUrl());
                    params.setPublishTime(bean.getPublishTime());
                    params.setChannelId(bean.getChannelId());
                    params.setCoverImage(bean.getMCoverImg_s());
                    EventTracker.getInstance().recordPraise(params);

                    AppStatisticUtils.getInstance().trackPraise(ContentParams.newsItemParams(bean));

                }
            }

            // When RouteNavigator.redirectIfNotLoggedIn() returns false, this opens
            // AlreadyPraiseVideoActivity with shortVideoType 1. That is the type requestList
            // answers with the already-praised request.
            @Override
            public void onStart(int position) {
                if (!RouteNavigator.redirectIfNotLoggedIn()) {
                    ARouter.getInstance().build("/main/AlreadyPraiseVideoActivity")
                            .withInt("shortVideoType", 1)
                            .navigation();
                }
            }

            // Order matters here. The current list is posted while the adapter still holds it,
            // then the shared player is released, and then the back press runs through
            // onBackPressed.
            @Override
            public void onSeekStart(int position) {
                postVideoListUpdate();
                VideoPlayerManager.release();
                onBackPressed();
            }

            // Opens the channel home using the channel id of the item's article bean, so the item
            // must carry one.
            @Override
            public void onStop(int position) {
                NewsItemBean bean = shortvideoAdapter.getItems().get(position);
                ARouter.getInstance().build("/main/ShortVideoChannelHomeActivity")
                        .withString("channelId", bean.getArticleBean().getChannelId())
                        .navigation();
            }

            @Override
            public void onSeekTo(long progress, int position) {

            }


            // Follows the post's author for posts that have a CityPostBean, and otherwise follows
            // the item's media. The media follow is also reported through PageInfoHelper.
            @Override
            public void onVolumeChanged(int position) {
                NewsItemBean bean = shortvideoAdapter.getItems().get(position);
                if (bean.isPost() && bean.getCityPostBean() != null) {
                    String userId = bean.getCityPostBean().getUserId();
                    mPresenter.followPostUser(userId);
                } else {
                    FollowMediaParams params = new FollowMediaParams();
                    params.mediaId = bean.getMediaBean().getMediaId();
                    params.userId = UserManager.getInstance().getUserId();
                    mPresenter.requestFollowMedia(params);
                    PageInfoHelper.reportEvent(true, 1, params.mediaId);
                }
            }

            // Reaches the binder for this item through createViewHolder with its view type and id.
            // For a NormalVerticalVideoHolder, it swipes on to the next page with animation when
            // there is one; on the last page it restarts the same video from 0.
            @Override
            public void onError(int position) {
                NewsItemBean item = shortvideoAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                String newsId = item.getId();

                RecyclerItemBinder binder = shortvideoAdapter.createViewHolder(shortvideoAdapter.getItemViewType(position), newsId);

                if (binder instanceof NormalVerticalVideoHolder) {
                    XYVerticalPlayer videoView = ((NormalVerticalVideoHolder) binder).getVideoPlayer();
                    if (videoView != null) {
                        if (position < shortvideoAdapter.getItemCount() - 1) {
                            viewPager.setCurrentItem(position + 1, true);
                        } else {
                            videoView.seekTo(0);
                            videoView.startPlayLogic();
                        }
                    }
                }
            }

            // Turns off paging and asks the parents not to intercept touches, so a drag inside the
            // page is not taken for a swipe. stopTracking undoes both.
            @Override
            public void startTracking() {
                viewPager.setUserInputEnabled(false);
                viewPager.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void stopTracking() {
                viewPager.setUserInputEnabled(true);
                viewPager.requestDisallowInterceptTouchEvent(false);
            }
        });
    }

    /**
     * Posts the adapter's current item list as a ShortVideoResultUpdateEvent.
     */
    public final void postVideoListUpdate() {
        EventBus.getDefault().post(new ShortVideoResultUpdateEvent(shortvideoAdapter.getItems()));
    }


    /**
     * Keeps the selected position and runs the deselect and select steps, the load-more check and
     * playback on each page change.
     */
    public class ShortVideoPageListener extends ViewPager2.OnPageChangeCallback {
        /**
         * Stays -1 until the first selection, so the first deselect call receives -1.
         */
        public int currentPosition = -1;

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // Selecting the page that is already current does nothing.
            if (position == currentPosition) {
                return;
            }

            // The load-more check runs 100 ms after the selection.
            viewPager.postDelayed(() -> {
                scheduleLoadMore(position);
            }, 100);

            // Deselect runs before select, so the old page's duration is tracked and its ring
            // stopped before startTime and the ring are set for the new page.
            onItemSelectedChanged(currentPosition, false);
            onItemSelectedChanged(position, true);

            currentPosition = position;

            onItemSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            if (state == ViewPager2.SCROLL_STATE_IDLE && currentPosition >= 0) {
                // Playback waits until scrolling settles, not just selection, so a video starts
                // only after the swipe has ended. The current page first gets a refresh with
                // payload 100.
                shortvideoAdapter.notifyItemChanged(currentPosition, 100);
                playItemVideo(currentPosition);
            }
        }

        private void scheduleLoadMore(int position) {
            // Null after detachPageListener, so a check posted just before onDestroy returns here.
            if (pageChangeListener == null) {
                return;
            }

            // With 20 items, position 18 leaves 2 < 3 and loads more; position 17 leaves 3 and
            // does not.
            if (shortvideoAdapter.getItems().size() - position < 3) {
                loadMoreIfNeeded();
            }
        }


    }

    /**
     * Called from onPageSelected after currentPosition is updated. It does nothing in this class.
     */
    public void onItemSelected(int position) {

    }

    /**
     * Stops once isNoMoreData is set. onLoadMore also drops the call while isLoading is set.
     */
    public void loadMoreIfNeeded() {
        if (isNoMoreData) {
            return;
        }
        onLoadMore(refreshLayout);
    }

    /**
     * Finds the item's player through its binder and reads the NewsItemBean tagged on the player.
     * A paid item from another site releases the player and asks for that site's info instead of
     * playing. A visible, resumed fragment starts the player if it is not already playing;
     * otherwise wasPlayingBeforePause is set so onResume starts it. When a bean is tagged, detail
     * requests are posted afterwards.
     */
    public void playItemVideo(int position) {
        List<NewsItemBean> items = shortvideoAdapter.getItems();
        // Only an empty list is rejected; position must be within the list.
        if (items.isEmpty()) {
            return;
        }
        XYVerticalPlayer videoView = null;
        RecyclerItemBinder binder = shortvideoAdapter.createViewHolder(shortvideoAdapter.getViewType(position), shortvideoAdapter.getItems().get(position).getId());
        if (binder instanceof MediaVerticalVideoHolder) {
            videoView = ((MediaVerticalVideoHolder) binder).getVideoPlayer();
        } else if (binder instanceof NormalVerticalVideoHolder) {
            videoView = ((NormalVerticalVideoHolder) binder).getVideoPlayer();
        } else if (binder instanceof DgTdLiveVideoHolder) {
            videoView = ((DgTdLiveVideoHolder) binder).getVideoPlayer();
        } else if (binder instanceof PostVerticalVideoHolder) {
            videoView = ((PostVerticalVideoHolder) binder).getVideoPlayer();
        }

        if (videoView != null) {

            // The tag is read as a NewsItemBean. With no tag, neither playback nor detail requests
            // happen.
            NewsItemBean bean = (NewsItemBean) videoView.getTag();
            if (bean != null) {
                // Playback is blocked only when payAmount is above 0 and the item is not from the
                // same original site. A payAmount of 2 from another site triggers the other-site
                // request, while a payAmount of 0 plays.
                if (!((bean.getPayAmount() <= 0) || (bean.fromSameOriginalSite()))) {
                    VideoPlayerManager.release();
                    OtherSiteParams otherSiteParams = new OtherSiteParams();
                    otherSiteParams.setOtherSite(bean.getDetailSiteId());
                    mPresenter.requestOtherSiteInfo(otherSiteParams);
                } else if (isResumed() && isVisible() && getUserVisibleHint()) {
                    if (!videoView.isInPlayingState()) {
                        videoView.startPlayLogic();
                    }
                } else {
                    wasPlayingBeforePause = true;
                }

                // Posted, so the detail requests are sent after this call returns.
                viewPager.post(() -> {
                    requestItemDetails(bean);
                });
            }
        }
    }

    /**
     * Sends each item's detail request once until detailCache is cleared. It also asks for bind
     * data when that feature is on and none is cached, and tracks a page event when the read-point
     * feature is on.
     */
    private void requestItemDetails(NewsItemBean bean) {
        String siteId = bean.getContentId();
        String id = bean.getId();
        int type = bean.getContentType();

        // A missing presenter, as after onDestroy, stops any request from being sent.
        if (!detailCache.containsKey(id) && mPresenter != null) {
            // The null placeholder marks the request as sent, so a later call before the reply
            // arrives does not send it again.
            detailCache.put(id, null);
            // Subscribe types ask for media detail with the item id and content id. Posts ask for
            // post detail by content id. All others ask for news detail by id and content type.
            if (NewsItemBean.isSubscribe(type)) {
                MediaContentDetailParams params = new MediaContentDetailParams();
                params.setContentId(id);
                params.setCId(siteId);
                mPresenter.requestMediaDetail(params);
            } else if (bean.isPost()) {
                NewsDetailParams params = new NewsDetailParams();
                params.setContentId(id);
                mPresenter.requestPostDetail(params);
            } else {
                NewsDetailParams params = new NewsDetailParams();
                params.setId(id);
                params.setContentType(type);
                mPresenter.requestNewsDetailResult(params);
            }
        }

        if (!bindDataCache.containsKey(id) && mPresenter != null && AppFeatureConfig.isShortVideoSupportBindLink()) {
            ShortVideoParams params = new ShortVideoParams();
            // The request is keyed by the content id. handleShortVideoBindDataResult caches the
            // reply under the id it returns.
            params.setContentId(siteId);
            mPresenter.requestVideoBindData(params);
        }

        if (AppFeatureConfig.isVideoNewsNeedReadPoint()) {
            AppStatisticUtils.getInstance().trackPageEvent(mContext, this, ContentParams.newsItemParams(bean));
        }
    }

    public void noMoreData(boolean isNo) {
        isNoMoreData = isNo;
    }

    /**
     * VideoPlayerManager sees the back press first; when it returns true, the press is consumed
     * here.
     */
    @Override
    public boolean onBackPressed() {
        if (VideoPlayerManager.handleBackPressed(mContext)) {
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Removes from newsList, in place, every bean already seen, and records the new ones. With
     * seen {A, B} and a load-more of [B, C, C], the list becomes [C] and seen becomes {A, B, C}.
     * On refresh the seen set is cleared first, so only repeats inside the new page are removed.
     * The list must support Iterator.remove.
     */
    public void distinct(List<NewsItemBean> newsList) {
        if (newsList != null && !newsList.isEmpty()) {

            // Seeded from the adapter on first use. During a refresh it is cleared right after.
            if (mNews == null) {
                mNews = new HashSet<>();
                mNews.addAll(shortvideoAdapter.getItems());
            }
            if (isRefresh) {
                mNews.clear();
            }
            Iterator<NewsItemBean> iterator = newsList.iterator();
            while (iterator.hasNext()) {
                NewsItemBean bean = iterator.next();
                if (mNews.contains(bean)) {
                    iterator.remove();
                } else {
                    mNews.add(bean);
                }
            }
        }
    }

    /**
     * Uses isRefresh to pick refresh or load-more, and isNoMoreData to pick the plain or
     * no-more-data finish.
     */
    public void finishRefreshLayout() {
        if (isRefresh) {
            if (isNoMoreData) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
            }
        } else {
            if (isNoMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Scans the adapter's items for the first bean with this id. When none matches it returns a
     * new empty NewsItemBean, not null; the detail handlers get its position with indexOf and
     * check for -1.
     */
    public NewsItemBean getCurrentItemBean(String newsId) {
        List<NewsItemBean> items = shortvideoAdapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            NewsItemBean bean = items.get(i);
            if (TextUtils.equals(newsId, bean.getId())) {
                return bean;
            }
        }
        return new NewsItemBean();
    }

    /**
     * Reaches into the pager's first child, its RecyclerView, and finds the view with this id
     * inside the holder at the position. It returns null when the child is not a RecyclerView,
     * when there is no layout manager, or when the page is not laid out.
     */
    public XYVerticalPlayer getVideoPlayer(ViewPager2 viewPager2, int position, int id) {
        RecyclerView rv;
        View view = viewPager2.getChildAt(0);
        if (view instanceof RecyclerView) {
            rv = (RecyclerView) view;
        } else {
            return null;
        }
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        if (lm == null) {
            return null;
        }
        View v = lm.findViewByPosition(position);
        if (v == null) {
            return null;
        }
        RecyclerView.ViewHolder vh = rv.findContainingViewHolder(v);
        if (vh == null) {
            return null;
        }
        return vh.itemView.findViewById(id);
    }

    /**
     * The stamp lets this fragment's changeItemState skip the event, while other instances apply
     * it. Callers that also need the local change call handleState themselves.
     */
    private void postPraiseEvent(PaiPraiseStateEvent event) {
        event.setActivityFlag(activityFlag);
        EventBus.getDefault().post(event);
    }

    /**
     * For each item whose id matches, it updates the bean that fits the item's kind and calls the
     * binder reached through createViewHolder with view type 4, 1 or 2, chosen by the branch.
     * Comment and praise counts apply when they are 0 or more, and share counts only when above 0,
     * so an event carrying share count 0 leaves shares unchanged. Each cast expects that view type
     * to give that holder class.
     */
    public void handleState(PaiPraiseStateEvent event) {

        for (int i = 0; i < shortvideoAdapter.getItems().size(); i++) {
            NewsItemBean bean = shortvideoAdapter.getItems().get(i);
            if (TextUtils.equals(bean.getId(), event.getId())) {
                if (bean.isPost()) {
                    CityPostBean postsBean = bean.getCityPostBean();
                    if (event.getCommentCount() >= 0) {
                        postsBean.setCommentCount(event.getCommentCount());
                        PostVerticalVideoHolder holder = (PostVerticalVideoHolder) shortvideoAdapter.createViewHolder(4, event.getId());
                        holder.initComment(event.getId(), event.getCommentCount(), postsBean.getIsOpenComment(), 0);
                    }
                    if (event.getPraiseCount() >= 0) {
                        postsBean.setPraiseCount(event.getPraiseCount());
                        postsBean.setIsPraise(event.getIsPraise());
                        PostVerticalVideoHolder holder = (PostVerticalVideoHolder) shortvideoAdapter.createViewHolder(4, event.getId());
                        holder.changePraise(postsBean.getId(), postsBean.getIsPraise(), event.getPraiseCount());
                    }
                    if (event.getShareCount() > 0) {
                        postsBean.setShareCount(event.getShareCount());
                        PostVerticalVideoHolder holder = (PostVerticalVideoHolder) shortvideoAdapter.createViewHolder(4, event.getId());
                        holder.initShare(event.getShareCount(), event.getId());
                    }
                } else if (NewsItemBean.isSubscribe(bean.getContentType())) {
                    MediaBean mediaBean = bean.getMediaBean();
                    if (event.getCommentCount() >= 0) {
                        mediaBean.setCommentCount(event.getCommentCount());
                        MediaVerticalVideoHolder holder = (MediaVerticalVideoHolder) shortvideoAdapter.createViewHolder(1, event.getId());
                        holder.initComment(event.getId(), event.getCommentCount(), mediaBean.getIsComment(),
                                mediaBean.getIsShield());
                    }
                    if (event.getPraiseCount() >= 0) {
                        mediaBean.setPraiseCount(event.getPraiseCount());
                        mediaBean.setIsPraise(event.getIsPraise());
                        MediaVerticalVideoHolder holder = (MediaVerticalVideoHolder) shortvideoAdapter.createViewHolder(1, event.getId());
                        holder.changePraise(mediaBean.getId(), mediaBean.getIsPraise(), event.getPraiseCount());
                    }
                    if (event.getShareCount() > 0) {
                        mediaBean.setShareCount(event.getShareCount());
                        MediaVerticalVideoHolder holder = (MediaVerticalVideoHolder) shortvideoAdapter.createViewHolder(1, event.getId());
                        holder.initShare(event.getShareCount(), event.getId());
                    }
                } else {
                    NewsArticleBean articleBean = bean.getArticleBean();
                    if (event.getCommentCount() >= 0) {
                        articleBean.setCommentCount(event.getCommentCount());
                        NormalVerticalVideoHolder holder = (NormalVerticalVideoHolder) shortvideoAdapter.createViewHolder(2, event.getId());
                        holder.initComment(event.getId(), event.getCommentCount(), articleBean.getIsComment(),
                                articleBean.getIsShield());
                    }

                    if (event.getPraiseCount() >= 0) {
                        articleBean.setPraiseCount(event.getPraiseCount());
                        articleBean.setIsPraise(event.getIsPraise());
                        NormalVerticalVideoHolder holder = (NormalVerticalVideoHolder) shortvideoAdapter.createViewHolder(2, event.getId());
                        holder.changePraise(articleBean.getId(), articleBean.getIsPraise(), event.getPraiseCount());
                    }

                    if (event.getShareCount() > 0) {
                        articleBean.setShareCount(event.getShareCount());
                        NormalVerticalVideoHolder holder = (NormalVerticalVideoHolder) shortvideoAdapter.createViewHolder(2, event.getId());
                        holder.initShare(event.getShareCount(), event.getId());
                    }
                }

            }
        }
    }

    /**
     * Applies follow changes from other screens: it returns while this fragment's activity is the
     * top activity. Each subscribe item of the followed media gets the new flag, and each match
     * triggers a full refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MediaFollowHandle(MediaFollowEvent event) {
        if (shortvideoAdapter == null) {
            return;
        }
        if (ActivityUtils.getTopActivity() == activity) {
            return;
        }
        for (int i = 0; i < shortvideoAdapter.getItems().size(); i++) {
            NewsItemBean itemBean = shortvideoAdapter.getItems().get(i);
            if (NewsItemBean.isSubscribe(itemBean.getContentType())) {
                MediaBean mediaBean = itemBean.getMediaBean();
                if (TextUtils.equals(event.getMediaId(), mediaBean.getMediaId())) {
                    mediaBean.setIsSubScribe(event.getIsSubscribe());
                    shortvideoAdapter.notifyDataSetChanged();
                }
            }


        }
    }


    /**
     * Skips events stamped with this instance's flag, then applies the change and refreshes the
     * whole adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeItemState(PaiPraiseStateEvent event) {
        if (activityFlag == event.getActivityFlag()) {
            return;
        }
        handleState(event);
        shortvideoAdapter.notifyDataSetChanged();
    }


    /**
     * In logo style, share and back are hidden, the logo shows, and the close button and logo sit
     * below the status bar with a rounded translucent background. A 72 px status bar plus 10 dp,
     * which is 30 px at density 3, gives a top margin of 102 px. The casts need both views to sit
     * in a FrameLayout.
     */
    public final void applyTopBarStyle() {
        if (SiteConfig.isLogoTopBarStyle()) {
            shareView.setVisibility(View.GONE);
            backView.setVisibility(View.GONE);
            logoLayout.setVisibility(View.VISIBLE);

            int size = StatusBarUtils.getStatusBarHeight(mContext) + DensityUtils.dpToPx(10);
            if (closeView != null) {
                closeView.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) closeView.getLayoutParams();
                lp.topMargin = size;
                closeView.setLayoutParams(lp);
            }

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) logoLayout.getLayoutParams();
            lp.topMargin = size;
            logoLayout.setLayoutParams(lp);

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DensityUtils.dpToPx(20));
            gradientDrawable.setColor(ContextCompat.getColor(mContext, R.color.white_p15));
            logoLayout.setBackground(gradientDrawable);
        }
    }

    /**
     * The close view and the ring may be missing from the layout; the share and back views are
     * used without a null check.
     */
    private void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        viewPager = view.findViewById(R.id.view_pager);
        topLayout = view.findViewById(R.id.fl_top);
        titleView = view.findViewById(R.id.tv_title);
        emptyLayout = view.findViewById(R.id.empty_view);
        logoLayout = view.findViewById(R.id.fl_logo);
        closeView = view.findViewById(R.id.iv_close);
        shareView = view.findViewById(R.id.iv_share);
        backView = view.findViewById(R.id.ic_back);
        rewardRing = view.findViewById(R.id.reward_ring);

        shareView.setOnClickListener(this::onClick);
        backView.setOnClickListener(this::onClick);
        if (closeView != null) {
            closeView.setOnClickListener(this::onClick);
        }
    }

    /**
     * Share acts on the pager's current page. Back and close both finish the host activity.
     */
    private void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_share) {
            shareItem(viewPager.getCurrentItem());
        } else if (vId == R.id.ic_back || vId == R.id.iv_close) {
            activity.finish();
        }
    }

    /**
     * Shares only subscribe items whose media state is 3, and article items; for any other item it
     * does nothing. It sets a download callback and a share result listener, shows the default
     * share dialog, and then sets the collect listener, which is registered after the dialog is
     * shown.
     */
    private void shareItem(final int position) {
        final NewsItemBean item = shortvideoAdapter.getItems().get(position);

        if ((NewsItemBean.isSubscribe(item.getContentType()) && item.getMediaBean().getState() == 3) || item.isArticle()) {
            ShareInfo shareInfo = null;
            if (NewsItemBean.isSubscribe(item.getContentType())) {
                shareInfo = ShareInfo.getShareInfo(item.getMediaBean());
            } else {
                shareInfo = ShareInfo.getShareInfo(item.getArticleBean());
            }
            shareInfo.setmListPattern(8);
            shareInfo.setChannelId(channelId);
            shareInfo.setChannelName(channelName);
            shareInfo.setVideoUrl(item.getPlayUrl());

            // Download progress is passed to the UI thread through runOnUiThread. The dialog is
            // built on the first progress update and closed on failure or completion.
            ShareHelper.getInstance().setScreenshotListener(new DownloadUtils.DownloadCallback() {
                @Override
                public void onDownloadFailed() {
                    ToastUtils2.showToast("下载失败");
                    if (call != null && call.isShowing()) {
                        call.dismiss();
                    }
                }

                @Override
                public void onDownloadProgress(final int progress, final long fileSizeDownloaded,
                                               final long fileSize) {
                    // Progress is dropped when the fragment has no activity.
                    if (activity == null) {
                        return;
                    }
                    if (call == null) {
                        call = new DownloadProgressDialog(activity);
                    }
                    activity.runOnUiThread(
                            () -> updateProgress(fileSizeDownloaded, fileSize, progress));

                }

                private void updateProgress(long fileSizeDownloaded, long fileSize, int progress) {
                    call.show();
                    call.update(fileSizeDownloaded, fileSize, progress);
                }

                @Override
                public void onDownloadComplete(File file) {
                    ToastUtils2.showToast("下载完成");
                    if (call != null && call.isShowing()) {
                        call.dismiss();
                    }
                }
            });

            // A successful share adds one to the local count, so 4 becomes 5. The count is posted
            // for other instances and applied here through handleState, because this fragment
            // skips its own event.
            ShareHelper.getInstance().setShareListener(new UMShareListener() {
                @Override
                public void onResult(SHARE_MEDIA shareMedia) {
                    int shareCount = 0;
                    if (NewsItemBean.isSubscribe(item.getContentType())) {
                        shareCount = item.getMediaBean().getShareCount() + 1;
                        item.getMediaBean().setShareCount(shareCount);
                    } else if (item.isArticle()) {
                        shareCount = item.getArticleBean().getShareCount() + 1;
                        item.getArticleBean().setShareCount(shareCount);
                    }

                    PaiPraiseStateEvent event = new PaiPraiseStateEvent();
                    event.setId(item.getId());
                    event.setShareCount(shareCount);
                    postPraiseEvent(event);
                    handleState(event);
                }

                @Override
                public void onStart(SHARE_MEDIA shareMedia) {
                }

                @Override
                public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                }

                @Override
                public void onCancel(SHARE_MEDIA shareMedia) {
                }
            });
            ShareHelper.getInstance().showShareDialogDefault(activity, shareInfo, false);
            // For subscribe items, collect state 0 adds and anything else removes. For articles, 1
            // cancels and anything else adds. Only the article add is recorded to EventTracker.
            ShareHelper.getInstance().setShareStateListener(new ShareHelper.ShareActionListener() {
                @Override
                public void onShareDismissed() {

                }

                @Override
                public void onCollectChanged(final int collectState) {
                    if (NewsItemBean.isSubscribe(item.getContentType())) {
                        MediaAddCollectParams params = new MediaAddCollectParams();
                        params.setContentId(item.getId());
                        params.setMediaId(item.getMediaBean().getMediaId());
                        params.setUserId(UserManager.getInstance().getUserId());
                        if (collectState == 0) {
                            mPresenter.mediaAddCollect(params);
                        } else {
                            mPresenter.mediaDelCollect(params);
                        }
                    } else {
                        if (collectState == 1) {
                            CancelCollectParams params = new CancelCollectParams();
                            params.setContentIds(item.getId());
                            mPresenter.cancelCollect(params);
                        } else {
                            AddCollectParams params = new AddCollectParams();
                            params.setContentId(item.getId());
                            mPresenter.addCollect(params);

                            CommentStatParams p = new CommentStatParams();
                            p.setContentId(item.getId());
                            p.setTitle(item.getTitle());
                            p.setUrl(item.getUrl());
                            p.setPublishTime(item.getPublishTime());
                            p.setChannelId(item.getChannelId());
                            p.setCoverImage(item.getMCoverImg_s());
                            EventTracker.getInstance().recordCollect(p);
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles every list reply. An empty refresh clears the adapter and shows empty type 23 if
     * nothing is left. An empty load-more marks no more data and turns load-more off. Items are
     * deduplicated, then either replace the list and play from page 0, or are appended. The layout
     * is finished in every case.
     */
    @Override
    public void handleNewsListResult(NewsContentResult newsListResult) {
        emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
        isLoading = false;

        List<NewsItemBean> list = newsListResult == null ? null : newsListResult.getList();

        // A load-more whose items were all seen before still reaches the else branch: distinct
        // runs after this check, so it appends nothing and leaves load-more on.
        if (list == null || list.isEmpty()) {
            if (isRefresh) {
                shortvideoAdapter.setItems(true, new ArrayList<>());
                if (shortvideoAdapter.getItemCount() == 0) {
                    emptyLayout.setErrorType(23);
                }
            } else {
                // Set before finishRefreshLayout below, so the load-more finishes in its
                // no-more-data form.
                noMoreData(true);
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            distinct(list);

            if (isRefresh) {
                shortvideoAdapter.setItems(true, list);
                viewPager.setCurrentItem(0, false);
                // Posted so that page 0 is bound before playback looks up its player.
                viewPager.post(this::playFirstItem);
            } else {
                shortvideoAdapter.addItems(list);
            }
        }

        finishRefreshLayout();
    }

    public final void playFirstItem() {
        playItemVideo(0);
    }

    @Override
    public void handleBannerResult(NewsContentResult newsListResult) {

    }

    /**
     * Looks the item up by id, marks its article bean collected, posts the state for other
     * instances and tracks the collect.
     */
    @Override
    public void handleAddCollect(NewsCollectBean newsCollectBean, String newsId) {
        ToastUtils2.showInfo(getString(R.string.coll_success));
        NewsItemBean item = getCurrentItemBean(newsId);
        item.getArticleBean().setIsCollect(1);
        updateCollectState(newsId, 1);
        AppStatisticUtils.getInstance().trackCollect(ContentParams.newsItemParams(item));
    }

    @Override
    public void handleCancelCollect(NewsCollectBean newsCollectBean, String newsId) {
        ToastUtils2.showInfo(getString(R.string.coll_cancel));
        NewsItemBean item = getCurrentItemBean(newsId);
        item.getArticleBean().setIsCollect(0);
        updateCollectState(newsId, 0);
        AppStatisticUtils.getInstance().trackCancelCollect(ContentParams.newsItemParams(item));

    }

    /**
     * Posts only. This fragment skips its own event, and handleState does not read the collect
     * field.
     */
    public final void updateCollectState(String newsId, int collectState) {
        PaiPraiseStateEvent event = new PaiPraiseStateEvent();
        event.setId(newsId);
        event.setIsCollect(collectState);
        postPraiseEvent(event);
    }

    /**
     * Updates the first item whose article bean has this id: sets praised, takes the new count
     * from adapter.addPraise2, then posts and applies it. It does nothing when the reply is null
     * or the request had no id.
     */
    @Override
    public void handleAddPraise(NewsPraiseBean newsPraiseBean, NewsAddPraiseParams params) {
        if (newsPraiseBean == null) {
            return;
        }
        String id = params.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        for (int i = 0; i < shortvideoAdapter.getItemCount(); i++) {
            NewsItemBean bean = shortvideoAdapter.getItems().get(i);
            NewsArticleBean articleBean = bean.getArticleBean();
            if (articleBean != null && articleBean.getId().equals(id)) {
                articleBean.setIsPraise(1);
                // The adapter returns the updated count, which is copied to the bean so the event
                // carries it.
                int praiseCount = shortvideoAdapter.addPraise2(id, true);
                articleBean.setPraiseCount(praiseCount);
                notifyPraiseChanged(id, 1, articleBean.getPraiseCount());
                AppStatisticUtils.getInstance().trackPraise(ContentParams.newsItemParams(bean));
                break;
            }
        }

    }

    /**
     * The mirror of handleAddPraise. It takes the lowered count from addPraise2 with false and
     * clears the praised flag.
     */
    @Override
    public void handleCancelPraise(NewsPraiseBean newsPraiseBean, NewsAddPraiseParams params) {

        if (newsPraiseBean == null) {
            return;
        }
        String id = params.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        for (int i = 0; i < shortvideoAdapter.getItemCount(); i++) {
            NewsArticleBean articleBean = shortvideoAdapter.getItems().get(i).getArticleBean();
            if (articleBean != null && articleBean.getId().equals(id)) {
                int praiseCount = shortvideoAdapter.addPraise2(id, false);
                articleBean.setPraiseCount(praiseCount);
                articleBean.setIsPraise(0);
                notifyPraiseChanged(id, 0, articleBean.getPraiseCount());
                AppStatisticUtils.getInstance().trackCancelPraise(ContentParams.newsArticleParams(articleBean));
                break;
            }
        }
    }

    /**
     * Posts the change for other instances, then applies it here through handleState, because
     * changeItemState skips this instance's own events.
     */
    private void notifyPraiseChanged(String id, int isPraise, int praiseCount) {
        PaiPraiseStateEvent event = new PaiPraiseStateEvent();
        event.setId(id);
        event.setIsPraise(isPraise);
        event.setPraiseCount(praiseCount);
        postPraiseEvent(event);
        handleState(event);
    }


    /**
     * Left empty; the presenter is created in initData instead.
     */
    @Override
    public void setPresenter(NewsShortVideoFragmentWrapper.Presenter presenter) {

    }

    /**
     * Logic names are compared case-insensitively. A failed list request still finishes the
     * refresh layout so that it does not stay loading, and a failed load-more gives its page back,
     * so the next load-more asks for it again.
     */
    @Override
    public void handleError(boolean isSuccess, String logic, int errorCode, String errorMessage) {

        // Praise failures only show the server message as a toast.
        if (NewsAddPraiseLogic.class.getName().equalsIgnoreCase(logic)) {
            ToastUtils2.showInfo(errorMessage);
        } else if (NewsCancelPraiseLogic.class.getName().equalsIgnoreCase(logic)) {
            ToastUtils2.showInfo(errorMessage);
        } else if (RequestNewsListResultLogic.class.getName().equalsIgnoreCase(logic)
                || RequestPraiseVideoListResultLogic.class.getName().equalsIgnoreCase(logic)
                || RequestStyleCardContentsLogic.class.getName().equalsIgnoreCase(logic)
                || RequestRecommendVideoListLogic.class.getName().equalsIgnoreCase(logic)) {
            emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            isLoading = false;
            if (!isRefresh) {
                pageNum -= 1;
            }
            finishRefreshLayout();
        }
    }

    /**
     * Uses the id from the reply, not the request. Every item whose media bean has that id is
     * updated; there is no break, unlike the article handler.
     */
    @Override
    public void handleMediaAddPraise(NewsPraiseBean newsPraiseBean) {
        if (newsPraiseBean == null) {
            return;
        }
        String id = newsPraiseBean.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        for (int i = 0; i < shortvideoAdapter.getItemCount(); i++) {
            NewsItemBean bean = shortvideoAdapter.getItems().get(i);
            MediaBean mediaBean = bean.getMediaBean();
            if (mediaBean != null && mediaBean.getId().equals(id)) {
                int praiseCount = shortvideoAdapter.addPraise2(id, true);
                mediaBean.setPraiseCount(praiseCount);
                mediaBean.setIsPraise(1);
                notifyPraiseChanged(id, 1, mediaBean.getPraiseCount());
                AppStatisticUtils.getInstance().trackPraise(ContentParams.newsItemParams(bean));
            }
        }
    }

    /**
     * The mirror of handleMediaAddPraise: lowers the count through addPraise2 with false and
     * clears the praised flag on each match.
     */
    @Override
    public void handleMediaDelPraise(NewsPraiseBean newsPraiseBean) {
        if (newsPraiseBean == null) {
            return;
        }
        String id = newsPraiseBean.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }

        for (int i = 0; i < shortvideoAdapter.getItemCount(); i++) {
            NewsItemBean bean = shortvideoAdapter.getItems().get(i);
            MediaBean mediaBean = bean.getMediaBean();
            if (mediaBean != null && mediaBean.getId().equals(id)) {
                int praiseCount = shortvideoAdapter.addPraise2(id, false);
                mediaBean.setPraiseCount(praiseCount);
                mediaBean.setIsPraise(0);
                notifyPraiseChanged(id, 0, mediaBean.getPraiseCount());
                AppStatisticUtils.getInstance().trackCancelPraise(ContentParams.mediaParams(mediaBean));
            }
        }
    }

    /**
     * Posts a PaiCollectEvent with state 1 as well as the praise-state event, then marks the media
     * bean collected and tracks it.
     */
    @Override
    public void handleMediaAddCollect(CommonResponse commonResponse, String id) {

        PaiCollectEvent event = new PaiCollectEvent(1, id);
        EventBus.getDefault().post(event);
        ToastUtils2.showInfo(getString(R.string.coll_success));
        NewsItemBean item = getCurrentItemBean(id);
        item.getMediaBean().setIsCollect(1);
        updateCollectState(id, 1);
        AppStatisticUtils.getInstance().trackCollect(ContentParams.newsItemParams(item));
    }

    /**
     * Same as handleMediaAddCollect with state 0.
     */
    @Override
    public void handleMediaDelCollect(CommonResponse commonResponse, String id) {

        PaiCollectEvent event = new PaiCollectEvent(0, id);
        EventBus.getDefault().post(event);
        ToastUtils2.showInfo(getString(R.string.coll_cancel));
        NewsItemBean item = getCurrentItemBean(id);
        item.getMediaBean().setIsCollect(0);
        updateCollectState(id, 0);
        AppStatisticUtils.getInstance().trackCancelCollect(ContentParams.newsItemParams(item));
    }

    /**
     * Ignores replies that are null or not successful, and empty post ids. Each item whose post
     * has that id gets the raised count and the praised flag.
     */
    @Override
    public void handlePostAddPraise(String postId, NewsPraiseBean newsPraiseBean) {
        if (newsPraiseBean == null || !newsPraiseBean.isSuccess() || TextUtils.isEmpty(postId)) {
            return;
        }
        for (int i = 0; i < shortvideoAdapter.getItemCount(); i++) {
            NewsItemBean bean = shortvideoAdapter.getItems().get(i);
            CityPostBean cityPostBean = bean.getCityPostBean();
            if (cityPostBean != null && cityPostBean.getId().equals(postId)) {
                int praiseCount = shortvideoAdapter.addPraise2(postId, true);
                cityPostBean.setPraiseCount(praiseCount);
                cityPostBean.setIsPraise(1);
                notifyPraiseChanged(postId, 1, cityPostBean.getPraiseCount());
                AppStatisticUtils.getInstance().trackPraise(ContentParams.newsItemParams(shortvideoAdapter.getItems().get(i)));
            }
        }
    }

    /**
     * The mirror of handlePostAddPraise for a removed praise.
     */
    @Override
    public void handlePostDelPraise(String postId, NewsPraiseBean newsPraiseBean) {
        if (newsPraiseBean == null || !newsPraiseBean.isSuccess() || TextUtils.isEmpty(postId)) {
            return;
        }
        for (int i = 0; i < shortvideoAdapter.getItemCount(); i++) {
            NewsItemBean bean = shortvideoAdapter.getItems().get(i);
            CityPostBean cityPostBean = bean.getCityPostBean();
            if (cityPostBean != null && cityPostBean.getId().equals(postId)) {
                int praiseCount = shortvideoAdapter.addPraise2(postId, false);
                cityPostBean.setPraiseCount(praiseCount);
                cityPostBean.setIsPraise(0);
                notifyPraiseChanged(postId, 0, cityPostBean.getPraiseCount());
                AppStatisticUtils.getInstance().trackCancelPraise(ContentParams.newsItemParams(shortvideoAdapter.getItems().get(i)));
            }
        }
    }

    /**
     * Resets paging to page 1 and clears both caches, so items shown again fetch fresh detail and
     * bind data.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        noMoreData(false);
        isRefresh = true;
        pageNum = 1;
        detailCache.clear();
        bindDataCache.clear();
        requestList();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A load-more already on its way is not sent again; its result or error finishes the
        // layout and lets the next one go.
        if (isLoading) {
            return;
        }
        // handleNewsListResult sets it again if this page comes back empty.
        noMoreData(false);
        isRefresh = false;
        // pageNum is incremented before the request. A failed request takes it back in
        // handleError.
        pageNum += 1;
        isLoading = true;
        requestList();
    }

    /**
     * Builds the list request for the current type using pageNum and pageSize. Type 2 sends
     * nothing. Type 5 needs a channel; without one it falls through to the channel-list request.
     * The channel list needs a non-empty channelId.
     */
    public void requestList() {
        if (shortVideoType == 2) {
            return;
        }
        // 已点赞短视频
        if (shortVideoType == 1) {
            AlreadyPraiseVideoListParams params = new AlreadyPraiseVideoListParams();
            params.setPageNum(pageNum);
            params.setPageSize(pageSize);
            mPresenter.requestAlreadyPraise(params);
            return;
        }
        if (shortVideoType == 4) {
            StyleCardContentsParams params = new StyleCardContentsParams();
            params.setChannelId(channelId);
            params.setStyleCardId(styleCardId);
            params.setStyleCardType(3);
            params.setPageNum(pageNum);
            params.setPageSize(pageSize);
            mPresenter.requestStyleCardContents(params);
            return;
        }
        // 猜你喜欢
        if (shortVideoType == 3) {
            RecommendVideoListParam param = new RecommendVideoListParam();
            // With no handed-over items, the recommend request goes out with an empty content id.
            String contentId = "";
            if (initialList != null && !initialList.isEmpty()) {
                contentId = initialList.get(0).getId();
            }
            param.setChannelId(channelId);
            param.setContentId(contentId);
            param.setPageNum(pageNum);
            param.setPageSize(pageSize);
            mPresenter.requestRecommendVideoList(param);
            return;
        }
        if (shortVideoType == 5 && channel != null) {
            GetNewsBySiteCodeParams params = new GetNewsBySiteCodeParams();
            params.setChannelCode(channel.getOtherChannel());
            params.setSiteCode(channel.getOtherSite());
            params.setPageNum(pageNum);
            params.setPageSize(pageSize);
            // The current time is also sent with the request.
            params.setCurrentTimeMillis(System.currentTimeMillis());
            mPresenter.requestShareNewsListResult(params);
            return;
        }

        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        NewsContentListParams param = new NewsContentListParams();
        param.setChannelId(channelId);
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        mPresenter.requestNewsListResult(param);
    }

    /**
     * Counts the current page as selected again when the fragment resumes. onStop is the matching
     * deselect.
     */
    @Override
    public void onResumeLoaded() {
        super.onResumeLoaded();
        onItemSelectedChanged(viewPager.getCurrentItem(), true);
    }

    @Override
    public void onStop() {
        super.onStop();
        onItemSelectedChanged(viewPager.getCurrentItem(), false);
    }

    /**
     * Records the pause time. It decides whether the on-screen player was playing and not paused,
     * pauses through VideoPlayerManager if so, and pauses the ring. If no player is found, the
     * previous value of wasPlayingBeforePause is kept.
     */
    @Override
    public void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
        int position = viewPager.getCurrentItem();
        GSYVideoView videoView = (GSYVideoView) getVideoPlayer(viewPager, position, R.id.video_view);
        if (videoView != null) {
            wasPlayingBeforePause = videoView.isInPlayingState() && videoView.getCurrentState() != GSYVideoView.CURRENT_STATE_PAUSE;
        }
        if (wasPlayingBeforePause) {
            VideoPlayerManager.pauseVideo();
        }
        if (rewardRing != null && rewardRing.getVisibility() == View.VISIBLE) {
            rewardRing.pause();
        }
    }

    /**
     * After more than 60 seconds away, details for the current page are fetched again. Pausing at
     * 0 s and resuming at 90 s clears detailCache and re-requests; resuming at 30 s does not.
     */
    @Override
    public void onResume() {
        super.onResume();
        int position = viewPager.getCurrentItem();

        if (lastPauseTime != 0 && (System.currentTimeMillis() - lastPauseTime) > 60 * 1000) {
            // Reset so the 60-second window counts from this resume.
            lastPauseTime = System.currentTimeMillis();
            if (this.detailCache != null) {
                this.detailCache.clear();
            }
            if (position >= 0 && !shortvideoAdapter.getItems().isEmpty()) {
                requestItemDetails(shortvideoAdapter.getItems().get(position));
            }
        }

        // A pending skip is consumed once, leaving the player as it is.
        if (skipNextResume) {
            skipNextResume = false;
        } else if (wasPlayingBeforePause) {
            XYVerticalPlayer videoView = getVideoPlayer(viewPager, position, R.id.video_view);
            if (videoView != null) {
                // A paused player resumes in place; any other state is started by clicking its
                // start button.
                if (videoView.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                    videoView.onVideoResume();
                } else {
                    videoView.getStartButton().performClick();
                }
            }
        }

        if (rewardRing != null && rewardRing.getVisibility() == View.VISIBLE) {
            rewardRing.resume();
        }
    }

    /**
     * Detaches the page callback first, so delayed load-more checks do nothing. It then clears the
     * visit id, releases the player under the stated conditions, stops the ring, destroys the
     * presenter and unregisters from EventBus.
     */
    @Override
    public void onDestroy() {
        detachPageListener();


        if (shortvideoAdapter != null && viewPager != null) {
            List<NewsItemBean> beans = shortvideoAdapter.getItems();
            if (beans != null && !beans.isEmpty()) {
                int position = viewPager.getCurrentItem();
                if (position >= 0 && position < beans.size()) {
                    NewsItemBean bean = beans.get(position);
                    if (bean != null) {
                        AppStatisticUtils.getInstance().removeVisitNewsId(bean.getId());
                        // The play tag is the adapter's hashCode joined to the item id. Hash 42
                        // and id "x" give "42x".
                        String videoId = shortvideoAdapter.hashCode() + bean.getId();
                        // Only when there is no network and the shared player holds this item is
                        // it released here.
                        if (!ConnectivityUtils.isNetworkAvailable() && TextUtils.equals(VideoPlayerManager.current().getPlayTag(), videoId)) {
                            VideoPlayerManager.release();
                        }
                    }
                }
            }
        }

        if (rewardRing != null && rewardRing.getVisibility() == View.VISIBLE) {
            rewardRing.stop();
        }

        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final void detachPageListener() {
        if (pageChangeListener != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeListener);
            pageChangeListener = null;
        }
    }

    @Override
    public void handleMediaDetail(MediaBean mediaBean) {
        if (shortvideoAdapter == null) {
            return;
        }
        // The reply may come after the user has swiped on, so the detail is applied to, and cached
        // under, the item with its id, which need not be the current page.
        NewsItemBean bean = getCurrentItemBean(mediaBean.getId());
        int position = shortvideoAdapter.getItems().indexOf(bean);
        if (position < 0) {
            return;
        }
        // The description and media name are run through NumberFormatUtils.format, and the title
        // is taken from the long title.
        mediaBean.setDescription(NumberFormatUtils.format(mediaBean.getDescription()));
        mediaBean.setTitle(NumberFormatUtils.format(mediaBean.getLongTitle()));
        mediaBean.setMediaName(NumberFormatUtils.format(mediaBean.getMediaName()));
        detailCache.put(bean.getId(), mediaBean);
        // A current item without a play URL gets the fetched bean and a full rebind now. After the
        // post it gets the payload refresh and playback.
        boolean isPlayNow = position == viewPager.getCurrentItem() && TextUtils.isEmpty(bean.getPlayUrl());
        if (isPlayNow) {
            bean.setMediaBean(mediaBean);
            shortvideoAdapter.notifyItemChanged(position);
        }
        // Posted, so the payload refresh and any playback follow the full rebind.
        viewPager.post(() -> refreshItemAfterDetail(position, isPlayNow));
    }

    /**
     * Caches the post under its own id, but acts on the pager's current position rather than
     * looking the post up. A null result is ignored. The follow-up refresh runs 100 ms later.
     */
    @Override
    public void handlePostDetailResult(PostDetailResult postDetailResult) {
        if (shortvideoAdapter == null) {
            return;
        }
        if (postDetailResult != null) {
            CityPostBean newsDetailBean = postDetailResult.getObj();
            detailCache.put(newsDetailBean.getId(), newsDetailBean);
            int position = viewPager.getCurrentItem();
            boolean isPlayNow = TextUtils.isEmpty(shortvideoAdapter.getItem(position).getPlayUrl());
            if (isPlayNow) {
                shortvideoAdapter.notifyItemChanged(position);
            }
            viewPager.postDelayed(() -> refreshItemAfterDetail(position, isPlayNow), 100);
        }
    }

    /**
     * Refreshes the page with payload 100, then plays it only if the caller found no play URL when
     * the reply arrived.
     */
    public final void refreshItemAfterDetail(int position, boolean isPlayNow) {
        shortvideoAdapter.notifyItemChanged(position, 100);
        if (isPlayNow) {
            playItemVideo(position);
        }
    }

    @Override
    public void handleNewsDetailResult(NewsDetailResult newsDetailResult) {
        if (shortvideoAdapter == null) {
            return;
        }
        // Cached under the article id. The reply may come after the user has swiped on, so the
        // item with that id is filled in before any rebind, and only the current page is played.
        ArticleDetailResult articleDetailResult = newsDetailResult.getArticleDetailResult();
        // Cached even when no item with this id is held, so a later rebind can still find it.
        detailCache.put(articleDetailResult.getId(), articleDetailResult);
        NewsItemBean bean = getCurrentItemBean(articleDetailResult.getId());
        int position = shortvideoAdapter.getItems().indexOf(bean);
        if (position < 0) {
            return;
        }
        boolean isPlayNow = position == viewPager.getCurrentItem() && TextUtils.isEmpty(bean.getPlayUrl());
        fillArticleDetails(bean, bean.getArticleBean(), articleDetailResult);
        if (isPlayNow) {
            shortvideoAdapter.notifyItemChanged(position);
        }
        // Runs 100 ms later, after the full rebind above.
        viewPager.postDelayed(() -> refreshItemAfterPost(position, isPlayNow), 100);
    }

    /**
     * Copies the reply's counts and praise state onto the item bean, and the wider detail fields
     * onto its article bean. The title and user name are formatted, and the description is
     * formatted only when the HTML-removal feature is on.
     */
    public final void fillArticleDetails(NewsItemBean bean, NewsArticleBean articleBean, ArticleDetailResult articleDetailResult) {
        bean.setPraiseCount(articleDetailResult.getPraiseCount());
        bean.setCommentCount(articleDetailResult.getCommentCount());
        bean.setShareCount(articleDetailResult.getShareCount());
        bean.setNewsIsPraise(articleDetailResult.getIsPraise());
        articleBean.setIsPraise(articleDetailResult.getIsPraise());
        articleBean.setPraiseCount(articleDetailResult.getPraiseCount());
        articleBean.setCommentCount(articleDetailResult.getCommentCount());
        articleBean.setIsComment(articleDetailResult.getIsComment());
        articleBean.setIsShield(articleDetailResult.getIsShield());
        articleBean.setPayAmount(articleDetailResult.getPayAmount());
        articleBean.setMoVideoPath(articleDetailResult.getMoVideoPath());
        articleBean.setLinkType(articleDetailResult.getLinkType());
        articleBean.setUserName(NumberFormatUtils.format(articleDetailResult.getUserName()));
        String description = articleDetailResult.getDescription();
        description = AppFeatureConfig.isVideoDescRemoveHtmlTag() ? NumberFormatUtils.format(description) : description;
        articleBean.setDescription(description);
        articleBean.setCoverImg(articleDetailResult.getCoverImg());
        articleBean.setCoverImg_s(articleDetailResult.getMCoverImg_s());
        articleBean.setOpenPraise(articleDetailResult.getOpenPraise());
        articleBean.setCreatetime(articleDetailResult.getCreatetime());
        articleBean.setPublishTime(articleDetailResult.getPublishTime());
        articleBean.setId(articleDetailResult.getId());
        articleBean.setPayAmount(articleDetailResult.getPayAmount());
        articleBean.setTitle(NumberFormatUtils.format(articleDetailResult.getLongTitle()));
        articleBean.setShorttitle(articleDetailResult.getShorttitle());
        articleBean.setShareCount(articleDetailResult.getShareCount());
        articleBean.setSharePoster(articleDetailResult.getSharePoster());
        articleBean.setUrl(articleDetailResult.getUrl());
    }

    /**
     * Same steps as refreshItemAfterDetail; the news detail handler calls this one.
     */
    public final void refreshItemAfterPost(int position, boolean isPlayNow) {
        shortvideoAdapter.notifyItemChanged(position, 100);
        if (isPlayNow) {
            playItemVideo(position);
        }
    }

    /**
     * Reply to the request playItemVideo sends for paid items from another site. Every item from
     * that site gets the result and a refresh with payload 1. Content type 13 is matched through
     * its media bean and all other types through the article bean.
     */
    @Override
    public void handleOtherSiteInfo(OtherSiteResult siteResult, String otherSite) {
        for (int i = 0; i < shortvideoAdapter.getItems().size(); i++) {
            NewsItemBean itemBean = shortvideoAdapter.getItems().get(i);
            if (itemBean.getContentType() == 13) {
                MediaBean bean = itemBean.getMediaBean();
                if (bean != null && TextUtils.equals(otherSite, bean.getSiteId())) {
                    itemBean.setOtherSiteResult(siteResult);
                    shortvideoAdapter.notifyItemChanged(i, 1);
                }
            } else {
                NewsArticleBean articleBean = itemBean.getArticleBean();
                if (articleBean != null && TextUtils.equals(otherSite, articleBean.getSiteId())) {
                    itemBean.setOtherSiteResult(siteResult);
                    shortvideoAdapter.notifyItemChanged(i, 1);
                }
            }
        }
    }

    /**
     * Marks each item of the followed media as subscribed. The current page is updated directly
     * through its holder and other pages by rebinding. The normal-video branch passes the item id
     * where the other branches pass the media bean id.
     */
    @Override
    public void handleFollowMedia(CommonResponse commonResponse, FollowMediaParams followMediaParams) {
        if (TextUtils.isEmpty(followMediaParams.getMediaId())) {
            return;
        }
        for (int i = 0; i < shortvideoAdapter.getItemCount(); i++) {
            NewsItemBean bean = shortvideoAdapter.getItems().get(i);
            MediaBean mediaBean = bean.getMediaBean();

            if (mediaBean != null && TextUtils.equals(mediaBean.getMediaId(), followMediaParams.getMediaId())) {
                mediaBean.setIsSubScribe(1);
                if (i == viewPager.getCurrentItem()) {
                    if (bean.isPost()) {
                        PostVerticalVideoHolder holder = (PostVerticalVideoHolder) shortvideoAdapter.createViewHolder(4, bean.getId());
                        holder.changeFollowState(true, mediaBean.getId());
                    } else if (NewsItemBean.isSubscribe(bean.getContentType())) {
                        MediaVerticalVideoHolder holder = (MediaVerticalVideoHolder) shortvideoAdapter.createViewHolder(1, bean.getId());
                        holder.changeFollowState(true, mediaBean.getId());
                    } else {
                        NormalVerticalVideoHolder holder = (NormalVerticalVideoHolder) shortvideoAdapter.createViewHolder(2, bean.getId());
                        holder.changeFollowState(true, bean.getId());
                    }
                } else {
                    shortvideoAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Marks each post by the followed user as followed. The current page's holder is updated only
     * when it is a post; other pages are rebound.
     */
    @Override
    public void handleFollowPost(CommonResponse commonResponse, FollowUserParams followUserParams) {
        if (TextUtils.isEmpty(followUserParams.getTargetUserIds())) {
            return;
        }
        for (int i = 0; i < shortvideoAdapter.getItemCount(); i++) {
            NewsItemBean bean = shortvideoAdapter.getItems().get(i);
            CityPostBean postsBeen = bean.getCityPostBean();
            if (postsBeen != null && TextUtils.equals(postsBeen.getUserId(), followUserParams.getTargetUserIds())) {
                postsBeen.setIsAttention(1);
                if (i == viewPager.getCurrentItem()) {
                    if (bean.isPost()) {
                        PostVerticalVideoHolder holder = (PostVerticalVideoHolder) shortvideoAdapter.createViewHolder(4, bean.getId());
                        holder.changeFollowState(true, postsBeen.getId());
                    }
                } else {
                    shortvideoAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Caches the result under its own id and rebinds the current page at once if it has no play
     * URL. A refresh with payload 101 follows 200 ms later.
     */
    @Override
    public void handleShortVideoBindDataResult(ShortVideoBindDataResult bindDataResult) {
        if (shortvideoAdapter == null) {
            return;
        }
        bindDataCache.put(bindDataResult.getId(), bindDataResult);
        int position = viewPager.getCurrentItem();
        if (TextUtils.isEmpty(shortvideoAdapter.getItem(position).getPlayUrl())) {
            shortvideoAdapter.notifyItemChanged(position);
        }
        viewPager.postDelayed(() -> notifyItemPayloadChanged(position), 200);
    }

    public final void notifyItemPayloadChanged(int position) {
        shortvideoAdapter.notifyItemChanged(position, 101);
    }

    /**
     * Refreshes every item after the header with the adapter's REFRESH_PAYLOAD.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshNewPropertiesEvent(RefreshPostPropertiesEvent event) {
        shortvideoAdapter.notifyItemRangeChanged(shortvideoAdapter.getHeaderLayoutCount(),shortvideoAdapter.getItemCount(),NewsAdapter.REFRESH_PAYLOAD);
    }
}
