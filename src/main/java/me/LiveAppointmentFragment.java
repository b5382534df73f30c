/*
 * Shows a paged list of live news items that the user can book or unbook, using
 * LiveAppointmentPresenter for network calls and LocalDataManager as a local record of booked ids.
 * loadList sends the request on first load, refresh, load-more and empty-layout taps. The
 * presenter answers through handleLiveResult or handleError, which feed showList, where distinct
 * drops items already shown before they reach the adapter. Booking taps go to the presenter, and
 * its handleDoAdvance and handleCancelAdvance callbacks update the local store and rebind the row.
 * There are two empty states: the emptyLoad view and the nested scroll view shown by
 * showNoContent.
 */
package me;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.core.databinding.FragmentBaseNewsListBinding;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.presenter.news.LiveAppointmentPresenter;
import com.dravator.basic.dao.wrapper.news.LiveAppointWrapper;
import com.dravator.basic.me.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import app.channel.RouteNavigator;
import app.me.adapter.LiveAppointmentAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

@Route(path = "/me/fragment/LiveAppointmentFragment")
public class LiveAppointmentFragment extends BaseRecyclerFragment<FragmentBaseNewsListBinding> implements OnItemChildClickListener, LiveAppointWrapper.View {
    /**
     * Read from the bundle under "type"; it picks the page size and third argument in loadList and
     * is passed to the adapter.
     */
    public int type;
    /**
     * Optional list passed in under "livePreviewList"; when non-empty, initData shows it instead
     * of making the first request, and distinct trims duplicates from it in place.
     */
    public List<NewsItemBean> previewList;
    public LiveAppointWrapper.Presenter presenter;

    /**
     * Local record of booked ids, keyed by the news item's id; created in initData, so it is null
     * before that.
     */
    public LocalDataManager appointManager;

    /**
     * Adapter position of the row opened by onItemClick, or -1; onResume uses it once to resync
     * that row and then resets it.
     */
    public int clickedPosition = -1;

    /**
     * Items shown since the last refresh, compared through NewsItemBean's equals and hashCode;
     * created or cleared only when distinct runs during a refresh.
     */
    public Set<NewsItemBean> uniqueItems;

    private void checkEmpty() {
        if (adapter.getData().size() == 0) {
            showNoContent();
        }
    }

    /**
     * For type 2 the call is requestLiveList(pageNum, 60, 1, 2); for type 1 it is (pageNum, 10, 2,
     * 1); any other type gets 10 and 1. pageNum comes from the base class.
     */
    private void loadList() {
        presenter.requestLiveList(pageNum, (type == 2 ? 60 : 10), (type == 1 ? 2 : 1), type);
    }

    // Removes items already shown; the seen set is reset on refresh.
    private void distinct(List<NewsItemBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // A refresh starts a new list, so earlier items must not count as seen; on load-more the
        // set keeps growing across pages.
        if (isRefresh) {
            if (uniqueItems == null) {
                uniqueItems = new HashSet<>();
            } else {
                uniqueItems.clear();
            }
        }
        // Removing through the iterator shortens the caller's list in place, and that same list
        // then goes to the adapter; a page [A, B, A] becomes [A, B].
        Iterator<NewsItemBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            NewsItemBean item = iterator.next();
            if (uniqueItems.contains(item)) {
                iterator.remove();
            } else {
                uniqueItems.add(item);
            }
        }
    }

    /**
     * Called for each page and for the preview list. It hides the nested empty view and ends the
     * refresh animation, then replaces rows on refresh or appends them on load-more. A null or
     * empty page on load-more changes nothing; on refresh it clears the rows and shows the
     * no-content view.
     */
    public final void showList(List<NewsItemBean> items) {
        hideEmptyLayout();
        finishRefreshLayout();
        if (items != null && !items.isEmpty()) {
            distinct(items);
            if (isRefresh) {
                adapter.replaceData(items);
            } else {
                adapter.addData(items);
            }
        } else {
            if (isRefresh) {
                List<NewsItemBean> list = new ArrayList<>();
                adapter.replaceData(list);
                if(adapter.getItemCount()==0)
                {
                    showNoContent();
                }
            }
        }
    }


    @Override
    public void setPresenter(LiveAppointWrapper.Presenter presenter) {

    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        ItemDividers.Builder2 builder= new ItemDividers.Builder2(context).sizeRes(R.dimen.dimen0_5)
                .marginRes(R.dimen.dimen34,R.dimen.dimen16).dividerColorRes(R.color.color_ee);
        return builder.build();
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        // Built with type, so type has to be read from the bundle before the adapter is requested.
        return new LiveAppointmentAdapter(context, type);
    }

    /**
     * Presenter callback after a cancel request: removes the news item's id from the local store,
     * shows a toast and rebinds the row with payload 666, so the row is redrawn with the flag
     * already cleared in onItemChildClick.
     */
    @Override
    public void handleCancelAdvance(int position) {
        String newsId = ((NewsItemBean) adapter.getItem(position)).getId();
        appointManager.removeAppointment(newsId);
        ToastUtils.showShort("已取消预约");
        adapter.notifyItemChanged(position, 666);
    }

    @Override
    public void handleDoAdvance(int position) {

        // Mirror of the cancel path that saves the id instead; the live bean's flag was already
        // set to 1 in onItemChildClick before the request.
        NewsItemBean item = ((NewsItemBean) adapter.getItem(position));
        String newsId = item.getId();
        appointManager.saveAppointment(newsId);
        adapter.notifyItemChanged(position, 666);
        ToastUtils.showShort("预约成功");
    }

    @Override
    public void handleError(boolean isRefresh, String code, int id, String defaultMsg) {
        finishRefreshLayout();
        if (adapter.getData().isEmpty()) {
            emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~");
        }
    }

    @Override
    public void handleLiveResult(NewsContentResult result) {
        // A null result counts as the end: no-data shows when refreshing or empty, load-more is
        // turned off, and showList(null) clears the rows on refresh.
        if (result == null) {
            if (isRefresh || adapter.getData().isEmpty()) {
                emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~");
            }

            noMoreData(true);
            showList(null);
        } else {
            emptyLoad.hide();
            noMoreData(result.noMoreData());
            showList(result.getList());
        }
        // Runs after either branch, so an adapter left empty, for example when every item on a
        // refresh page was a duplicate, also shows the nested no-content view.
        checkEmpty();
    }


    public void hideEmptyLayout() {
        viewBinding.nestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void initBundle(Bundle bundle) {
        // The fields are set before super.initBundle, so anything it triggers sees the bundle's
        // type. Without a bundle, type stays 0.
        if (bundle != null) {
            this.type = bundle.getInt("type");
            this.previewList = bundle.getParcelableArrayList("livePreviewList");
        }
        super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The store and presenter are created before the first load because loadList, showList's
        // callers and the click handlers all use them.
        appointManager = new LocalDataManager(context);
        emptyLoad.showLoading();
        presenter = new LiveAppointmentPresenter(context, this,this);

        if (previewList != null && !previewList.isEmpty()) {
            emptyLoad.hide();
            showList(previewList);
        } else {
            loadList();
        }

    }

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onClickEmptyLayout() {
        super.onClickEmptyLayout();
        loadList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Only the operate button reacts, and nothing else happens when jumpIfNotLogin returns
        // true. A row counts as booked if the server flag is 1 or the local store holds the news
        // id. The flag on the bean changes at once, but the row is redrawn only when the presenter
        // calls back. The presenter gets the live bean's id, while the local store uses the news
        // item's id.
        if (view.getId() == R.id.iv_operate) {
            if (RouteNavigator.jumpIfNotLogin()) {
                return;
            }
            NewsItemBean entity = (NewsItemBean) adapter.getItem(position);
            if (entity != null) {
                NewsLiveBean newsLiveBean = entity.getLiveBean();
                if (newsLiveBean != null) {
                    if (newsLiveBean.getIsAppointment() == 1 || appointManager.isAppointed(entity.getId())) {
                        presenter.cancelAdvance(newsLiveBean.getId(), position);
                        newsLiveBean.setIsAppointment(0);
                    } else {
                        newsLiveBean.setIsAppointment(1);
                        presenter.doAdvance(newsLiveBean.getId(), position);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        NewsItemBean entity = (NewsItemBean) adapter.getItem(position);
        RouteNavigator.openNewsItem(context, entity);
        // Remembered so onResume can resync this row when the fragment resumes.
        clickedPosition = position;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        loadList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChangedEvent(LoginSuccessEvent event) {
        // Rebinds every row from the first one after the headers with payload 666, so all rows
        // redraw after a login.
        adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount(), adapter.getItemCount(), 666);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once for each opened row. The flag is rebuilt from the local store alone, so the
        // store wins over the server flag. The position is then cleared so later resumes skip it.
        if (clickedPosition != -1) {
            NewsItemBean item = (NewsItemBean) adapter.getItem(clickedPosition);
            if (item != null) {
                NewsLiveBean newsLiveBean = item.getLiveBean();
                if (newsLiveBean != null) {
                    newsLiveBean.setIsAppointment(appointManager.isAppointed(item.getId()) ? 1 : 0);
                    adapter.notifyItemChanged(clickedPosition, 666);
                }
            }
            clickedPosition = -1;
        }

    }

    /**
     * Shows the nested scroll view's empty view with error type 9; hideEmptyLayout at the start of
     * showList hides it again.
     */
    public void showNoContent() {
        viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
        viewBinding.emptyView.setErrorType(9);
    }
}
