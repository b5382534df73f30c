/*
 * Lists push messages page by page through PushMessagePresenter and opens each one on tap. The
 * presenter can be injected through setPresenter; otherwise initData creates one. The first load,
 * refresh and load-more all call getPushList with the base class's pageNum. Replies come back in
 * showPushMessageList and errors in handleError, and hideLoading ends the refresh animation.
 */
package me;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.basic.core.base.BaseRecyclerFragment;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.PushMsgChildEntity;
import com.dravator.basic.dao.presenter.user.PushMessagePresenter;
import com.dravator.basic.dao.wrapper.user.PushMessageWrapper;
import com.dravator.basic.me.R;
import com.dravator.xinhuasdk.databinding.FragmentBaseRecyclerViewBinding;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import app.channel.RouteNavigator;
import app.me.adapter.PushMessageAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
@Route(path = "/me/MyMessageFragment")
public class MyMessageFragment extends BaseRecyclerFragment<FragmentBaseRecyclerViewBinding> implements PushMessageWrapper.View {


    /**
     * Set either by setPresenter, which casts the wrapper presenter to this concrete type, or in
     * initData.
     */
    public PushMessagePresenter presenter;

    @Override
    public void setPresenter(PushMessageWrapper.Presenter presenter) {
        this.presenter = (PushMessagePresenter) presenter;
    }

    @Override
    public RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new ItemDividers.Builder2(context).colorRes(R.color.color_ef).sizeRes(R.dimen.size_0_5).showLastDivider().build();
    }

    @Override
    public BaseQuickAdapter getRecyclerAdapter() {
        return new PushMessageAdapter();
    }

    @Override
    public void handleError(boolean isRefresh, String code, int id, String defaultMsg) {
        // Shows the server message as a toast and switches to no-data even when rows are already
        // listed.
        ToastUtils.showShort(defaultMsg);
        emptyLoad.showNoData();
    }

    @Override
    public void hideLoading() {
        finishRefreshLayout();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // An injected presenter is kept; one is created only when none was set before initData.
        if (presenter == null) {
            presenter = new PushMessagePresenter(context, this);
        }
        presenter.getPushList(pageNum);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PushMsgChildEntity entity = (PushMsgChildEntity) adapter.getItem(position);
        // Type "1" opens the push detail route with the whole entity as a parcel. Any other type,
        // null included, becomes a NewsItemBean built from content id, content type, title and
        // url, which is opened as a news item.
        if ("1".equals(entity.getType())) {
            ARouter.getInstance().build("/me/PushDetailActivity").withParcelable("PUSH_DETAIL", entity).navigation();
        } else {
            NewsItemBean newsItemBean = new NewsItemBean(entity.getContentId(), entity.getContentType());
            newsItemBean.setTitle(entity.getTitle());
            newsItemBean.setUrl(entity.getUrl());
            RouteNavigator.openNewsItem(context, newsItemBean);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.getPushList(pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.getPushList(pageNum);
    }

    @Override
    public void showPushMessageList(List<PushMsgChildEntity> list, boolean isAll) {
        // noMoreData is set from isAll first, so a last page with rows also stops load-more. On
        // refresh with an empty page the old rows stay, and no-data shows only if the adapter was
        // already empty.
        noMoreData(isAll);
        if (list == null || list.size() == 0) {
            if (isRefresh) {
                if (adapter.getItemCount() == 0) {
                    emptyLoad.showNoData();
                }
            }
        } else {
            if (isRefresh) {
                adapter.replaceData(list);
            } else {
                adapter.addData(list);
            }
        }
    }
}
