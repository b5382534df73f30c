/*
 * A header block for a topic: it inflates a title, a "more" link and a RecyclerView, then fills
 * them from a TopicChannelBean through setTopicBean. Topic group type 2 shows short videos, either
 * as a horizontal strip or a two-column grid depending on a feature flag. Any other type shows a
 * vertical news list. Only the news-list branch stores its adapter in mAdapter, so the praise,
 * read-count and properties updates act only after that branch has run. Praise clicks go through a
 * presenter that is created on first use, and its callback, NewsListViewCallback, changes the
 * shown praise count when add or cancel results arrive.
 */
package com.dravator.basic.news.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.AppStatisticUtils;
import com.dravator.basic.dao.model.events.ReadCountEvent;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.model.response.topic.TopicChannelBean;
import com.dravator.basic.dao.presenter.main.BaseNewsListFragmentPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.ContentParams;
import com.dravator.basic.dao.wrapper.main.BaseNewsListFragmentWrapper;
import com.dravator.basic.news.R;

import app.stat.CommentStatParams;

import app.state.UserManager;

import kotlin.jvm.functions.Function1;

import app.tracker.EventTracker;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.NewsAdapter;
import app.adapter.NewsTypeAdapter;
import app.adapter.ShortVideoImgAdapter;
import adapter.TopicNewsAdapter;

import kotlin.Unit;

import app.channel.DividerFactory;
import app.channel.HistoryRecorder;
import app.channel.RouteNavigator;

import app.decoration.SpaceItemDecoration;

/**
 * Constructors only bind child views; nothing is shown until setTopicBean is called.
 */
public class TopicView extends LinearLayout {
    /**
     * Kept by initView and used later for adapters, layout managers and navigation from item
     * clicks.
     */
    private Context context;

    private TextView tvTopicMoreTitle, tvTopicMore;
    private RecyclerView mRecyclerView;

    /**
     * Set only by the news-list branch of setTopicBean. The short-video branches declare local
     * adapters with the same name, so after them this field is still null, or still holds the
     * adapter from an earlier news-list call.
     */
    private NewsAdapter mAdapter;

    /**
     * Built and cached by getBaseNewsPresenter; read it through that method rather than directly.
     */
    private BaseNewsListFragmentWrapper.Presenter basePresenter;

    /**
     * Reads the item's current praise flag from the adapter's properties and uses that one flag
     * twice: first to pick the tracking event, then to choose between add and cancel requests.
     * Articles are sent by item id. Subscribe items are sent by media id plus the current user id.
     * Any other kind of item is only tracked. The count on screen is not changed here.
     */
    private void togglePraise(int position, NewsItemBean itemBean) {
        NewsPropertiesBean propertiesBean = mAdapter.getNewsProperties(itemBean);
        // True means the item is already praised, so this click withdraws the praise.
        boolean cancel = propertiesBean.isPraise();

        // Praising records a comment-stat event and a browse statistic; withdrawing records only
        // an error statistic.
        if (!cancel) {
            // 点赞
            CommentStatParams commentParams = new CommentStatParams();
            commentParams.setId(itemBean.getId());
            commentParams.setTitle(itemBean.getTitle());
            commentParams.setUrl(itemBean.getUrl());
            commentParams.setPublishTime(itemBean.getPublishTime());
            commentParams.setChannelId(itemBean.getChannelId());
            commentParams.setCoverImage(itemBean.getMCoverImg_s());
            EventTracker.getInstance().track(commentParams);

            AppStatisticUtils.getInstance().trackBrowse(ContentParams.newsItemParams(itemBean));
        } else {
            AppStatisticUtils.getInstance().trackError(ContentParams.newsItemParams(itemBean));
        }


        // For articles, the presenter's answers reach handleAddPraise and handleCancelPraise in
        // NewsListViewCallback, which adjust the visible count.
        if (itemBean.isArticle()) {
            NewsAddPraiseParams params = new NewsAddPraiseParams();
            params.setId(itemBean.getId());
            if (propertiesBean.isPraise()) {
                getBaseNewsPresenter().cancelPraise(params);
            } else {
                getBaseNewsPresenter().addPraise(params);
            }

        } else if (itemBean.isSubscribe()) {
            // A subscribe item without a media bean has no content id to send, so nothing goes to
            // the presenter.
            if (itemBean.getMediaBean() == null) return;
            AddPraiseParams params = new AddPraiseParams();
            params.setContentId(itemBean.getMediaBean().getId());
            params.setUserId(UserManager.getInstance().getUserId());

            if (propertiesBean.isPraise()) {
                getBaseNewsPresenter().mediaDelPraise(params);
            } else {
                getBaseNewsPresenter().mediaAddPraise(params);
            }

        }
    }

    private void openArticle(NewsItemBean itemBean) {
        RouteNavigator.openNewsItem(getContext(), itemBean);
    }


    /**
     * Creates one presenter on first call, wired to a fresh NewsListViewCallback, and returns the
     * same instance afterwards.
     */
    public BaseNewsListFragmentWrapper.Presenter getBaseNewsPresenter() {
        if (basePresenter == null) {
            basePresenter = new BaseNewsListFragmentPresenter<BaseNewsListFragmentWrapper.View>(getContext(), new NewsListViewCallback());
        }
        return basePresenter;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * A praise value of 1 adds one to the stored count; any other value removes one, with a floor
     * of zero. For example, a count of 0 with praise 0 gives -1, which is clamped back to 0. The
     * changed properties are handed back to the adapter so the row rebinds.
     */
    public void updatePraiseCount(String newsId, int praise) {
        if (mAdapter != null) {
            NewsPropertiesBean propertiesBean = mAdapter.getPropertiesById(newsId);

            int count = propertiesBean.getPraiseCount();

            if (praise == 1) {
                count += 1;
            } else {
                count -= 1;
                if (count < 0) {
                    count = 0;
                }
            }
            propertiesBean.setPraiseCount(count);
            mAdapter.updateProperties(propertiesBean);
        }
    }

    /**
     * Only the two praise callbacks do any work; follow, collect and error results are ignored by
     * this view.
     */
    private class NewsListViewCallback implements BaseNewsListFragmentWrapper.View {

        @Override
        public void setPresenter(BaseNewsListFragmentWrapper.Presenter presenter) {

        }

        @Override
        public void handleAddSubscribe(CommonResponse response, FollowMediaParams params) {

        }

        @Override
        public void handleDelSubscribe(CommonResponse response, FollowMediaParams params) {

        }

        @Override
        public void handleError(boolean isRefresh, String s, int flag, String catid) {
        }

        @Override
        public void handleAddCollect(NewsCollectBean newsCollectBean) {

        }

        @Override
        public void handleCancelCollect(NewsCollectBean newsCollectBean) {

        }


        @Override
        public void handleAddPraise(NewsPraiseBean newsPraiseBean) {
            // 1 selects the increment branch of updatePraiseCount.
            updatePraiseCount(newsPraiseBean.getId(), 1);

        }

        @Override
        public void handleCancelPraise(NewsPraiseBean newsPraiseBean) {

            // 0 selects the decrement branch, which never goes below zero.
            updatePraiseCount(newsPraiseBean.getId(), 0);
        }


    }


    public TopicView(Context context) {
        this(context, null);
    }

    public TopicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every construction path runs initView exactly once.
     */
    public TopicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // With attachToRoot true, inflate returns this view, so the lookups below search the
        // inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.topic_view, this, true);
        tvTopicMoreTitle = rootView.findViewById(R.id.tv_topic_more_title);
        tvTopicMore = rootView.findViewById(R.id.tv_topic_more);
        mRecyclerView = rootView.findViewById(R.id.rv_topic);
        // The logo next to the "more" title is hidden for every topic.
        findViewById(R.id.iv_topic_more_logo).setVisibility(GONE);
    }

    /**
     * Fills an empty channel id or name on the clicked item from the topic before opening it. For
     * example, an item with an empty channel id but the name "Sports" gets the topic's id and
     * keeps "Sports". The item object is changed in place, so the adapter's copy keeps these
     * values for later clicks.
     */
    private void onChannelItemClick(TopicChannelBean topicChannelBean, int position, Object item, View view) {
        NewsItemBean itemBean = (NewsItemBean) item;
        String channelId = itemBean.getChannelId();
        String channelName = itemBean.getChannelName();

        if (TextUtils.isEmpty(channelId)) {
            channelId = topicChannelBean.getId();
        }

        if (TextUtils.isEmpty(channelName)) {
            channelName = topicChannelBean.getName();
        }

        itemBean.setChannelId(channelId);
        itemBean.setChannelName(channelName);

        RouteNavigator.openNewsItem(context, itemBean);
    }

    /**
     * Static forwarders used from the anonymous click listener in setTopicBean, taking the view
     * explicitly.
     */
    private static void onCommentClick(TopicView topicView, NewsItemBean itemBean) {
        topicView.openArticle(itemBean);
    }

    private static void onPraiseClick(TopicView topicView, int position, NewsItemBean itemBean) {
        topicView.togglePraise(position, itemBean);
    }


    /**
     * When the news list shows read counts, copies the visit count from the event's item into the
     * adapter's properties. The row is rebound only when the value actually changed.
     */
    public void onReadCountEvent(ReadCountEvent event) {
        if (mAdapter == null) return;

        if (AppFeatureConfig.isShowNewsViewOnNewsList()) {
            NewsPropertiesBean newsProperties = mAdapter.getNewsProperties(event.getItemBean());
            int readCount = event.getItemBean().getVisitCount();
            if (newsProperties.getReadCount() != readCount) {
                newsProperties.setReadCount(readCount);
                mAdapter.updateProperties(newsProperties);
            }
        }
    }

    /**
     * Passes the items to HistoryRecorder.record together with a callback. The callback reads
     * mAdapter at the moment it runs, so the result goes to whichever news adapter is current
     * then, or is dropped if there is none.
     */
    public void fetchNewsProperties(final List<NewsItemBean> items) {
        HistoryRecorder.record(items, new Function1<NewsPropertiesResult, Unit>() {
            @Override
            public Unit invoke(NewsPropertiesResult result) {
                if (getAdapter(TopicView.this) != null) {
                    getAdapter(TopicView.this).setPropertiesResult(result);
                }
                // A Java implementation of Kotlin's Function1 must return a Unit-typed value; null
                // is returned instead of Unit.INSTANCE.
                return null;
            }
        });
    }

    private static NewsAdapter getAdapter(TopicView topicView) {
        return topicView.mAdapter;
    }


    /**
     * Call once the view is inflated. Each call installs a new adapter and layout manager, but
     * item decorations are added only when the list has none yet.
     */
    public void setTopicBean(TopicChannelBean topicChannelBean) {
        tvTopicMoreTitle.setText(topicChannelBean.getName());

        // Group type 2 is the short-video layout; everything else is treated as a news list.
        if (topicChannelBean.getTopicGroupType() == 2) {
            //短视频
            if (AppFeatureConfig.isTopicShortVideoHorizontal()) {
                // 短视频 横向滚动
                NewsTypeAdapter mAdapter = new NewsTypeAdapter(context);
                // This local adapter shadows the mAdapter field, so the field is left untouched in
                // this branch.
                mRecyclerView.setAdapter(mAdapter);

                ViewGroup.MarginLayoutParams toparams = (ViewGroup.MarginLayoutParams) mRecyclerView.getLayoutParams();
                // Layout-param margins are in pixels, so this is 10 px rather than 10 dp.
                toparams.topMargin = 10;
                mRecyclerView.setLayoutParams(toparams);

                // Built with the application context, unlike the grid and news-list managers,
                // which use the view's context.
                LinearLayoutManager layoutManager = new LinearLayoutManager(AppContextUtils.getAppContext());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);//横向滚动
                mRecyclerView.setLayoutManager(layoutManager);

                // Checking for any existing decoration stops repeated setTopicBean calls from
                // stacking spacing. It also means a decoration left from a different branch stays
                // in place and this one is not added.
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(new SpaceItemDecoration(context));
                }

                mAdapter.setViewStyle(2);
                mAdapter.addItems(topicChannelBean.getContentList());
                mAdapter.setItemClickListener((position, item, view) -> {
                    // The cast needs getItems to return an ArrayList. The whole list and the
                    // tapped position are handed on so the video screen can page through all the
                    // topic's videos.
                    ArrayList<NewsItemBean> list = (ArrayList<NewsItemBean>) mAdapter.getItems();
                    RouteNavigator.openVideoList(list, position, topicChannelBean.getId(), topicChannelBean.getName());
                });

            } else {
                // Two columns per row for the short-video grid.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                if (mRecyclerView.getItemDecorationCount() == 0) {
                    mRecyclerView.addItemDecoration(AppFeatureConfig.getNewsListItemDecoration());
                }
                mRecyclerView.setLayoutManager(gridLayoutManager);

                // 短视频
                ShortVideoImgAdapter mAdapter = new ShortVideoImgAdapter(context);
                mRecyclerView.setAdapter(mAdapter);

                mAdapter.setItemClickListener((position, item, view) -> {
                    ArrayList<NewsItemBean> list = (ArrayList<NewsItemBean>) mAdapter.getItems();
                    RouteNavigator.openVideoList(list, position, topicChannelBean.getId(), topicChannelBean.getName());

                });
                mAdapter.addItems(topicChannelBean.getContentList());
            }


        } else {
            //新闻列表
            mAdapter = new TopicNewsAdapter(context);
            // Vertical list with normal (not reversed) order.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);

            manager.setReverseLayout(false);

            // Fixed size and no nested scrolling leave scrolling to the enclosing container rather
            // than this list.
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setNestedScrollingEnabled(false);

            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);

            if (mRecyclerView.getItemDecorationCount() == 0) {
                mRecyclerView.addItemDecoration(DividerFactory.createListDivider(context));
            }

            // Child-view clicks inside a row are routed by view id. The follow button does
            // nothing; the praise text or layout toggles praise; the comment text or layout opens
            // the article.
            mAdapter.setItemViewClickListener(new BaseRecyclerAdapter.OnItemViewClickListener() {
                @Override
                public void itemViewClick(BaseRecyclerAdapter adapter, View view, int position) {

                    NewsItemBean itemBean = (NewsItemBean) adapter.getItemOrNull(position);

                    int id = view.getId();
                    if (id == com.dravator.basic.core.R.id.follow_btn) {
                        // 关注: 不处理
                    } else if (id == com.dravator.basic.core.R.id.tv_praise
                            || id == com.dravator.basic.core.R.id.praiseLayout) {
                        // 点赞
                        onPraiseClick(TopicView.this, position, itemBean);
                    } else if (id == com.dravator.basic.core.R.id.tv_comment
                            || id == com.dravator.basic.core.R.id.commentLayout) {
                        // 评论
                        onCommentClick(TopicView.this, itemBean);
                    }
                }
            });


            // A tap on the row itself opens the item, after filling in its channel from the topic
            // if needed.
            mAdapter.setItemClickListener((position, item, view) -> {
                onChannelItemClick(topicChannelBean, position, item, view);
            });

            // Items are added before the properties request is made, so the adapter already holds
            // them when properties for those items are delivered.
            mAdapter.addItems(topicChannelBean.getContentList());
            fetchNewsProperties(topicChannelBean.getContentList());

        }


        // The "more" link copies the topic's fields into a NewsTopicBean and opens the topic
        // channel list with it as a parcelable extra.
        tvTopicMore.setOnClickListener(v -> {
            NewsTopicBean newsTopicBean = new NewsTopicBean();
            newsTopicBean.setTitle(topicChannelBean.getName());
            newsTopicBean.setId(topicChannelBean.getId());
            newsTopicBean.setGroupJsonUrl(topicChannelBean.getGroupJsonUrl());
            newsTopicBean.setTopicGroupType(topicChannelBean.getTopicGroupType());
            newsTopicBean.setVersion(topicChannelBean.getVersion());

            // A version of 0 is replaced by the current time in milliseconds, so the bean opened
            // always carries a non-zero version.
            if (newsTopicBean.getVersion() == 0) {
                newsTopicBean.setVersion(System.currentTimeMillis());
            }


            ARouter.getInstance()
                    .build("/news/topicChannelList")
                    .withParcelable("topicBean", newsTopicBean)
                    .navigation();


        });


    }


}
