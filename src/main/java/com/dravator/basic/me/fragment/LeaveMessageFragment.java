/*
 * Gives the base list fragment a LeaveMessageAdapter and an empty-state text. It sends that
 * fragment's refresh, load-more and teardown calls to a LeaveMessagePresenter, which this fragment
 * creates with itself as the view.
 */
package com.dravator.basic.me.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.subscribe.LeaveMessageBean;
import com.dravator.basic.dao.presenter.subscribe.LeaveMessagePresenter;
import com.dravator.basic.dao.wrapper.subscribe.LeaveMessageWrapper;
import com.dravator.basic.me.R;

import app.adapter.BaseRecyclerAdapter;
import app.me.adapter.LeaveMessageAdapter;

/**
 * The messages the signed-in user left to media accounts, with their replies (LeaveMessageActivity's
 * page).
 */
@Route(path = "/me/activity/LeaveMessageFragment")
public class LeaveMessageFragment extends UserItemsFragment<LeaveMessageBean> implements LeaveMessageWrapper.View {

    private LeaveMessagePresenter presenter;

    @Override
    public void setPresenter(LeaveMessageWrapper.Presenter presenter) {
        // The cast means any presenter other than a LeaveMessagePresenter throws
        // ClassCastException.
        this.presenter = (LeaveMessagePresenter) presenter;
    }

    @Override
    protected BaseRecyclerAdapter<LeaveMessageBean, XYBaseViewHolder> createAdapter() {
        return new LeaveMessageAdapter(getContext());
    }

    @Override
    protected int getEmptyText() {
        return R.string.leave_message_empty;
    }

    @Override
    protected void createPresenter() {
        // Passing this as the view lets the presenter deliver its rows back through
        // LeaveMessageWrapper.View.
        presenter = new LeaveMessagePresenter(getContext(), this);
    }

    @Override
    protected void refresh() {
        presenter.refresh();
    }

    @Override
    protected void loadMore() {
        presenter.loadMore();
    }

    @Override
    protected void destroyPresenter() {
        presenter.destroy();
    }
}
