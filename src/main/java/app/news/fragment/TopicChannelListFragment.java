/*
 * Lists a topic's articles. When the topic's group type is 2 they appear as a two-column
 * short-video grid; otherwise the base news list is used. The topic comes from the "topicBean"
 * bundle entry, and requestNewsList builds paging and group JSON parameters from it for
 * TopicChannelListPresenter, which is created when first needed. Results come back through
 * handleTopicChannelList or handleTopicDetailJson. Both set the no-more-data flag and then pass
 * the items to showTopicNews, which also picks the empty view state. Taps open the item with the
 * topic id attached.
 */
package app.news.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ShortVideoImgAdapter;
import app.adapter.TopicNewsListAdapter;
import app.channel.RouteNavigator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.widget.EmptyLayout;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.dao.model.params.news.TopicChildrenArticleParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.AudioBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.model.response.topic.TopicDetailJsonResponse;
import com.dravator.basic.dao.presenter.news.TopicChannelListPresenter;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.wrapper.news.TopicChannelListWrapper;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

@Route(path = "/news/topicChannelListFragment")
public class TopicChannelListFragment extends BaseNewsListFragment implements TopicChannelListWrapper.View {
    /**
     * Either supplied through setPresenter or created in requestTopicChannelList. setPresenter
     * casts, so it must receive a TopicChannelListPresenter.
     */
    public TopicChannelListPresenter presenter;

    /**
     * requestTopicChannelList returns early when this is null, but the layout, adapter and
     * decoration getters read it directly, so it must be set before they run.
     */
    public NewsTopicBean topic;

    @Override
    public void setPresenter(TopicChannelListWrapper.Presenter presenter) {
        this.presenter = (TopicChannelListPresenter) presenter;
    }

    public final void requestTopicChannelList() {
        if (topic == null) {
            return;
        }
        TopicChildrenArticleParams params = new TopicChildrenArticleParams();
        params.setGroupId(topic.getId());
        params.setPageNum(pageNum);
        params.setPageSize(pageSize);
        params.setGroupJsonPath(topic.getGroupJsonUrl());
        params.setVersion(topic.getVersion());
        // A presenter is created here only when setPresenter has not supplied one.
        if (presenter == null) {
            presenter = new TopicChannelListPresenter(context, this);
        }
        presenter.requestTopicChannel(params);
    }

    @Override
    public void requestNewsList() {
        super.requestNewsList();
        requestTopicChannelList();
    }

    @Override
    public void initBundle(Bundle bundle) {
        // The topic is set before the base initBundle runs, so it is already available to anything
        // the base does there.
        if (bundle != null) {
            topic = bundle.getParcelable("topicBean");
        }
        super.initBundle(bundle);
    }

    public final void showTopicNews(List<NewsItemBean> list) {
        handleNewsList(list);
        // Only an empty first page shows error type 9; other results use HIDE_LAYOUT.
        if (isRefresh && (list == null || list.isEmpty())) {
            viewBinding.emptyView.setErrorType(9);
        } else {
            viewBinding.emptyView.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Group type 2 selects this decoration, the two-column GridLayoutManager and
        // ShortVideoImgAdapter together, so these three getters must use the same test.
        if (topic.getTopicGroupType() == 2) {
            return AppFeatureConfig.getNewsListItemDecoration();
        }
        return super.getDividerItemDecoration();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        if (topic.getTopicGroupType() == 2) {
            return new GridLayoutManager(context, 2);
        }
        return super.getLayoutManager();
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        if (topic.getTopicGroupType() == 2) {
            return new ShortVideoImgAdapter(context);
        }
        // For other group types, the site switch can choose TopicNewsListAdapter before the base
        // adapter is used.
        if (SiteConfig.useTopicNewsListAdapter()) {
            return new TopicNewsListAdapter(context);
        }
        return super.getRecyclerAdapter();
    }

    @Override
    public void handleAddFollowSubscribe(CommonResponse response, FollowMediaParams followTopicParams) {
        // Follow and unfollow results both lead to handleFollowSubscribe; the response is not
        // read.
        handleFollowSubscribe();
    }

    @Override
    public void handleCancelFollowSubscribe(CommonResponse response, FollowMediaParams followTopicParams) {
        handleFollowSubscribe();
    }

    @Override
    public void handleError(boolean isConnected, String msg, int code, String exceptionForLog) {
        // Both the refresh and the load-more indicators are stopped. The network error view
        // appears only when the adapter has no rows, so a failed later page keeps the items
        // already shown.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (adapter.getItemCount() <= 0) {
            viewBinding.emptyView.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void handleTopicChannelList(NewsContentResult newsItemBeanListResult) {
        // Expects a non-null result. The no-more-data flag is set before showTopicNews updates the
        // list.
        noMoreData(newsItemBeanListResult.noMoreData());
        showTopicNews(newsItemBeanListResult.getList());
    }

    @Override
    public void handleTopicDetailJson(TopicDetailJsonResponse response) {
        noMoreData(response.noMoreData());
        // The JSON detail response holds its items in getContentList.
        showTopicNews(response.getContentList());
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        Object data = baseAdapter.getItem(position);
        // Items that are not NewsItemBean are ignored.
        if (data instanceof NewsItemBean) {
            NewsItemBean newsItemBean = (NewsItemBean) data;
            // Each tap builds a new AudioBean with from type 3 and stamps the topic id onto the
            // item before routing. The last two arguments are null.
            AudioBean audioBean = new AudioBean();
            audioBean.setFromType(3);
            newsItemBean.setTopicChildID(topic.getId());
            RouteNavigator.openNewsItemFromViewWithIds(view, context, newsItemBean, audioBean, null, null);
        }
    }
}
