/*
 * Shows a paged list of live items that can be booked, using one of two presenters picked by
 * AppFeatureConfig and a LocalDataManager that records booked ids. loadList asks for a column
 * preview when SiteConfig allows it and a channel alias was given; otherwise it asks for a live
 * list sized by type. Replies arrive in handleLiveResult or handleError and pass through showList
 * and distinct. A booking tap calls doAdvance with state 1 to book or 2 to cancel, chosen from the
 * local store alone, and handleDoAdvance updates the store and posts a LiveStateEvent. onItemClick
 * remembers the opened row so onLiveStateChangedEvent can rebind or drop it when such an event
 * arrives.
 */
package me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.core.databinding.FragmentBaseNewsListBinding;
import com.dravator.basic.dao.manager.LocalDataManager;
import com.dravator.basic.dao.model.events.LiveStateEvent;
import com.dravator.basic.dao.model.events.LoginSuccessEvent;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsLiveContentResult;
import com.dravator.basic.dao.presenter.news.LiveNewAppointmentPresenter;
import com.dravator.basic.dao.presenter.news.NewLivePlatformPresenter;
import com.dravator.basic.dao.utils.SiteConfig;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.wrapper.news.LiveNewAppointWrapper;
import com.dravator.basic.me.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.me.adapter.LiveNewAppointmentAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.channel.RouteNavigator;

@Route(path = "/me/fragment/LiveNewAppointmentFragment")
public class LiveNewAppointmentFragment extends BaseRecyclerFragment<FragmentBaseNewsListBinding> implements OnItemChildClickListener, LiveNewAppointWrapper.View {
    /**
     * Read from the bundle and turned from 2 into 3 on the new live platform. It picks the page
     * size, the third request argument, the adapter layout and how onLiveStateChangedEvent reacts;
     * for type 0, distinct also marks every listed item as booked.
     */
    public int type;
    /**
     * Read from the bundle under "channel_alias"; when it is present and column preview is
     * enabled, loadList requests the column preview instead of the live list.
     */
    public String channelAlias;
    public List<LiveNewBean> previewList;
    public LiveNewAppointWrapper.Presenter presenter;

    public LocalDataManager appointManager;

    /**
     * Row opened by onItemClick, or -1; onLiveStateChangedEvent consumes and resets it, and
     * handleDoAdvance resets it too.
     */
    public int clickedPosition = -1;

    /**
     * Items shown since the last refresh, compared through LiveNewBean's equals and hashCode;
     * reset only when distinct runs during a refresh.
     */
    public Set<LiveNewBean> uniqueItems;

    private void checkEmpty() {
        if (adapter.getData().isEmpty()) {
            showNoContent();
        }
    }

    /**
     * Hides the nested empty view and ends the refresh, then lets distinct trim the page in place
     * and replaces rows on refresh or appends them on load-more. An empty page clears the rows and
     * shows no-content only on refresh.
     */
    private void showList(List<LiveNewBean> liveBeans) {
        hideEmptyLayout();
        finishRefreshLayout();
        if (liveBeans != null && !liveBeans.isEmpty()) {
            distinct(liveBeans);
            if (isRefresh) {
                adapter.replaceData(liveBeans);
            } else {
                adapter.addData(liveBeans);
            }
        } else {
            if (isRefresh) {
                List<LiveNewBean> list = new ArrayList<>();
                adapter.replaceData(list);
                if (adapter.getItemCount() == 0) {
                    showNoContent();
                }
            }
        }
    }

    private void loadList() {
        // The column preview takes only the alias and page. Otherwise type 3 gives
        // requestLiveList(pageNum, 60, 1, 3), type 1 gives (pageNum, 10, 2, 1), and other types
        // get 10 and 1.
        if (SiteConfig.isColumnPreviewEnabled() && !TextUtils.isEmpty(channelAlias)) {
            presenter.requestColumnPreviewLive(channelAlias, pageNum);
        } else {
            presenter.requestLiveList(pageNum, (type == 2 || type == 3) ? 60 : 10, (type == 1 ? 2 : 1), type);

        }
    }

    // Removes items already shown; for type 0 every new item is also stored as appointed.
    private void distinct(List<LiveNewBean> liveBeans) {
        if (liveBeans == null || liveBeans.isEmpty()) {
            return;
        }
        // A refresh starts a new list, so the seen set is emptied; on load-more it keeps the
        // earlier pages.
        if (isRefresh) {
            if (uniqueItems == null) {
                uniqueItems = new HashSet<>();
            } else {
                uniqueItems.clear();
            }
        }
        Iterator<LiveNewBean> iterator = liveBeans.iterator();
        while (iterator.hasNext()) {
            LiveNewBean item = iterator.next();
            if (uniqueItems.contains(item)) {
                iterator.remove();
            } else {
                // Because of this, for type 0 the first tap on any row's button finds the item
                // booked and sends a cancel with state 2.
                if (type == 0 && !appointManager.isAppointed(item.getId())) {
                    appointManager.saveAppointment(item.getId());
                }
                uniqueItems.add(item);
            }
        }
    }

    @Override
    public void setPresenter(LiveNewAppointWrapper.Presenter presenter) {

    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        ItemDividers.Builder2 builder = new ItemDividers.Builder2(context).sizeRes(R.dimen.dimen0_5).marginRes(R.dimen.dimen34, R.dimen.dimen16).dividerColorRes(R.color.color_ee);
        // A divider is drawn after the last row as well.
        builder.showLastDivider();
        return builder.build();
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new LiveNewAppointmentAdapter(context, type);
    }

    @Override
    public void handleDoAdvance(int position, int state) {
        String newsId = ((LiveNewBean) adapter.getItem(position)).getId();
        adapter.notifyItemChanged(position, 666);
        // This list gets its own event too: it is not about the row opened last.
        clickedPosition = -1;
        EventBus.getDefault().post(new LiveStateEvent(newsId, state == 1));
        if (state == 1) {
            appointManager.saveAppointment(newsId);
            ToastUtils.showShort("预约成功");
        } else {
            appointManager.removeAppointment(newsId);
            ToastUtils.showShort("已取消预约");
        }
    }


    @Override
    public void handleError(boolean isRefresh, String code, int id, String defaultMsg) {
        finishRefreshLayout();
        if (adapter.getData().isEmpty()) {
            emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~");
        }
    }

    @Override
    public void handleLiveResult(NewsLiveContentResult result) {
        // Neither branch changes the load-more flag. A null result leaves emptyLoad as it is, and
        // showList(null) clears rows only on refresh; checkEmpty then shows both empty views if
        // nothing is listed.
        if (result == null) {
            showList(null);
        } else {
            emptyLoad.hide();
            showList(result.getList());
        }
        checkEmpty();
    }


    public void hideEmptyLayout() {
        viewBinding.nestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void initBundle(Bundle bundle) {
        if (bundle != null) {
            this.type = bundle.getInt("type");
            this.channelAlias = bundle.getString("channel_alias");
            this.previewList = bundle.getParcelableArrayList("livePreviewList");
        }
        // Applied after the bundle is read, so the adapter and page size see type 3, which state
        // events treat as type 2.
        if (type == 2 && AppFeatureConfig.isUseNewLivePlatform()) {
            type = 3;
        }
        super.initBundle(bundle);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        appointManager = new LocalDataManager(context);
        emptyLoad.showLoading();
        // The same flag that turned type 2 into 3 in initBundle picks NewLivePlatformPresenter;
        // both presenters are used only through LiveNewAppointWrapper.Presenter calls.
        if (AppFeatureConfig.isUseNewLivePlatform()) {
            presenter = new NewLivePlatformPresenter(context, this, this);
        } else {
            presenter = new LiveNewAppointmentPresenter(context, this, this);
        }

        // A non-empty preview list replaces the first request, so no network call is made until
        // refresh or load-more.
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
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.iv_operate) {
            if (RouteNavigator.jumpIfNotLogin()) {
                return;
            }
            LiveNewBean entity = (LiveNewBean) adapter.getItem(position);
            if (entity != null) {
                // Booked state comes from the local store only: a stored id sends state 2,
                // otherwise state 1. Nothing changes on screen until handleDoAdvance runs.
                if (appointManager.isAppointed(entity.getId())) {
                    presenter.doAdvance(entity.getId(), position, 2);
                } else {
                    presenter.doAdvance(entity.getId(), position, 1);
                }
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        LiveNewBean entity = (LiveNewBean) adapter.getItem(position);
        RouteNavigator.openLiveNewPage(context, entity);
        // Remembered so onLiveStateChangedEvent knows which row a later state event refers to.
        clickedPosition = position;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStateChangedEvent(LiveStateEvent event) {
        // Acts only when a row was opened from this list. Type 2 (3 on the new platform) rebinds
        // the row; other types drop it when the booking was cancelled and show empty if it was the
        // last one. The position is cleared afterwards in every case.
        if (clickedPosition != -1) {
            if (event != null) {
                boolean order = event.getOrder();
                if (type == 2 || type == 3) {
                    adapter.notifyItemChanged(clickedPosition, 666);
                } else {
                    if (!order) {
                        // removeAt shifts the later rows up; the stored position is cleared just
                        // below, so it is not reused.
                        adapter.removeAt(clickedPosition);
                        checkEmpty();
                    }
                }
            }
            clickedPosition = -1;
        }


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


    /**
     * Makes the nested scroll view visible and also sets emptyLoad to the no-data image and text,
     * so both empty views are shown together.
     */
    public void showNoContent() {
        viewBinding.nestedScrollView.setVisibility(View.VISIBLE);
        emptyLoad.showEmpty(R.drawable.ic_no_data, "暂无内容~");
    }
}
