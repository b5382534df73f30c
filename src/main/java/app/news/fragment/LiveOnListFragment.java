/*
 * Shows live news items in a pull-to-refresh list, filled either from a list passed in the
 * arguments or from presenter requests. initBundle reads the channel and that optional list, and
 * initData then shows the list or makes the first request. Refresh and load-more reuse the same
 * request, and results reach handleNewsList through handleLiveResult. On refresh the data replaces
 * the list; on load-more it is appended. The presenter is created in initData and released in
 * onDestroy.
 */
package app.news.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.dravator.basic.core.base.BaseNewsListFragment;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.news.LiveAppointmentPresenter;
import com.dravator.basic.dao.wrapper.news.LiveAppointWrapper;
import com.dravator.basic.news.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import app.channel.RouteNavigator;
import live.ui.LiveOnListAdapter2;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/news/fragment/LiveOnListFragment")
public class LiveOnListFragment extends BaseNewsListFragment implements LiveAppointWrapper.View {

    /**
     * Assigned in initData and set to null in onDestroy; loadLiveList dereferences it, so requests
     * must fall between those two points.
     */
    public LiveAppointWrapper.Presenter presenter;


    /**
     * Optional; when present, item clicks pass this channel's id and name to the navigator.
     */
    public ChannelBean channel;
    /**
     * Items handed over in the arguments; when non-empty, initData shows them and skips the first
     * network request.
     */
    public List<NewsItemBean> liveOnList;

    @Override
    public void setPresenter(LiveAppointWrapper.Presenter presenter) {

    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {

        return new ItemDividers.Builder2(context).sizeResId(R.dimen.dimen0_5).marginResId(R.dimen.dimen12).drawable(R.drawable.shape_divider).build();
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {

        return new LiveOnListAdapter2();
    }

    @Override
    public void handleError(boolean retry, String retryType, int reqCode, String message) {
        finishRefreshLayout();
        // Only a refresh that leaves nothing on screen switches to the empty view; a failed
        // load-more keeps the items already shown.
        if (isRefresh && adapter.getItemCount() == 0) {
            showNoContent();
        }
    }

    @Override
    public void handleLiveResult(NewsContentResult newsContentResult) {


        finishRefreshLayout();

        if (newsContentResult != null)
            handleNewsList(newsContentResult.getList());

    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        if (bundle != null) {

            channel = bundle.getParcelable("channel");
            liveOnList = bundle.getParcelableArrayList("liveOnList");
        }

    }

    @Override
    public void handleNewsList(List<NewsItemBean> data) {
        hideEmptyLayout();
        finishRefreshLayout();

        if (data != null && !data.isEmpty()) {

            distinct(data);

            // A refresh replaces the adapter contents, while load-more appends the new page after
            // the current items.
            if (isRefresh) {

                adapter.setList(data);

            } else {
                adapter.addData(data);
            }

        } else {
            if (isRefresh) {
                // An empty refresh result clears stale items, so the item count check below is
                // then zero and the empty view is shown.
                adapter.setList(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    showNoContent();
                }
            }
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        presenter = new LiveAppointmentPresenter(context, this, this);


        if (liveOnList != null && !liveOnList.isEmpty()) {

            handleNewsList(liveOnList);

        } else {
            loadLiveList();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }


    private void loadLiveList() {
        // pageNum and pageSize come from the base list fragment; this one call serves the first
        // load, refresh and load-more.
        presenter.requestLiveList(pageNum, pageSize, 2, 2);
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        NewsItemBean newsItemBean = (NewsItemBean) adapter.getItem(position);

        // Without a channel the plain item navigation is used; otherwise the channel id and name
        // are passed along with the item.
        if (channel == null)
            RouteNavigator.openNewsItem(context, newsItemBean);
        else
            RouteNavigator.openNewsItemWithChannelIds(context, newsItemBean, null, channel.getId(), channel.getName());
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadLiveList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadLiveList();
    }

}
