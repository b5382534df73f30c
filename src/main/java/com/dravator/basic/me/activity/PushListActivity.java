/*
 * Lists push messages with pull-to-refresh and load-more. List plumbing comes from
 * BaseRecyclerViewActivity: the adapter, the paging fields page and isRefreshing, and the empty
 * view. Every list request, including the first from initData, goes through
 * PushMessagePresenter.getPushList(page), and results come back in showPushMessageList. Tapping a
 * message routes by type, either to PushDetailActivity with the message as a parcel or to the news
 * viewer.
 */
package com.dravator.basic.me.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.dravator.basic.core.base.BaseRecyclerViewActivity;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.user.PushMsgChildEntity;
import com.dravator.basic.dao.presenter.user.PushMessagePresenter;
import com.dravator.basic.dao.wrapper.user.PushMessageWrapper;
import com.dravator.basic.me.R;
import com.dravator.basic.me.databinding.ActivityMyMsgBinding;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.ItemDividers;

import java.util.List;

import app.channel.RouteNavigator;
import app.me.adapter.PushMessageAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

@Route(path = "/me/MyMsgActivity")
public class PushListActivity extends BaseRecyclerViewActivity<ActivityMyMsgBinding> implements PushMessageWrapper.View{

    /**
     * Made in initData when still null; setPresenter may also assign it.
     */
    public PushMessagePresenter pushMessagePresenter;

    @Override
    public void initWidgets(Bundle savedInstanceState) {
        super.initWidgets(savedInstanceState);
        floatView.setBackgroundColor(Color.WHITE);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitle(R.string.me_my_msg);
        titleBar.setLeftButton(0, R.drawable.ic_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        dividerView.setVisibility(View.VISIBLE);
        // The divider under the title bar is full width and 2 px tall.
        dividerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Row dividers use color_ef at size_0_5, and one is drawn after the last row too.
        return new ItemDividers.Builder2(this).setColorRes(R.color.color_ef).setSizeRes(R.dimen.size_0_5).showLastDivider().build();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new PushMessageAdapter();
    }

    @Override
    public void handleError(boolean isShowDialog, String id, int errorCode, String error) {
        ToastUtils.showShort(error);
        // Any error shows the empty view, even if rows are already listed.
        emptyLoad.showEmpty();
    }

    @Override
    public void hideLoading() {
        // The end of loading only stops the refresh indicator.
        finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (pushMessagePresenter == null) {
            pushMessagePresenter = new PushMessagePresenter(this, this);
        }
        // The first request uses whatever page value the base class holds after its own initData.
        pushMessagePresenter.getPushList(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PushMsgChildEntity pushMsg = (PushMsgChildEntity) adapter.getItem(position);
        // Type "1" opens the in-app detail screen with the whole entity; any other type, including
        // null, opens the news viewer built from contentId, contentType, title and URL.
        if ("1".equals(pushMsg.getType())) {
            ARouter.getInstance()
                   .build("/me/PushDetailActivity")
                   .withParcelable("PUSH_DETAIL", pushMsg)
                   .navigation();
        } else {
            NewsItemBean newsItemBean = new NewsItemBean(pushMsg.getContentId(), pushMsg.getContentType());
            newsItemBean.setTitle(pushMsg.getTitle());
            newsItemBean.setUrl(pushMsg.getUrl());
            RouteNavigator.openNews(this, newsItemBean);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The base class's onLoadMore runs first, so the request uses the page value it leaves
        // behind; onRefresh follows the same order.
        super.onLoadMore(refreshlayout);
        pushMessagePresenter.getPushList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        pushMessagePresenter.getPushList(page);
    }

    @Override
    public void showPushMessageList(List<PushMsgChildEntity> pushList, boolean isLastPage) {
        // The last-page flag is applied before the list check, so it takes effect even when the
        // page is empty.
        noMoreData(isLastPage);
        if (pushList == null || pushList.size() == 0) {
            // An empty page shows the empty view only during a refresh with nothing already
            // listed; otherwise existing rows stay.
            if (isRefreshing && adapter.getItemCount() == 0) {
                emptyLoad.showEmpty();
            }
        } else {
            // A refresh replaces the adapter's rows; a load-more appends to them.
            if (isRefreshing) {
                adapter.setList(pushList);
            } else {
                adapter.addData(pushList);
            }
        }
    }

    @Override
    public void setPresenter(PushMessageWrapper.Presenter presenter) {
        // Any presenter that is not a PushMessagePresenter throws ClassCastException here.
        pushMessagePresenter = (PushMessagePresenter) presenter;
    }
}
