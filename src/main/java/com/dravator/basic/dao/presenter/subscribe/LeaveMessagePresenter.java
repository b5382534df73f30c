/*
 * Pages through the current user's left messages with LeaveMessageListByUserLogic, using the
 * inherited pageNum and pageSize. refresh sends page 1, and loadMore sends the current pageNum.
 * The page number echoed back in the reply params decides whether the view's list is replaced or
 * extended. Only replies with _success set reach the view, and errors go to the view through
 * handleError.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.subscribe.LeaveMessageListByUserLogic;
import com.dravator.basic.dao.model.params.subscribe.LeaveMessageParams;
import com.dravator.basic.dao.model.response.subscribe.LeaveMessageBean;
import com.dravator.basic.dao.model.response.subscribe.LeaveMessageResponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.LeaveMessageWrapper;

import app.state.UserManager;

import java.util.ArrayList;
import java.util.List;

public class LeaveMessagePresenter extends BasePresenter<LeaveMessageWrapper.View> implements LeaveMessageWrapper.Presenter {

    public LeaveMessagePresenter(Context context, LeaveMessageWrapper.View mView) {
        super(context, mView);
    }


    @Override
    public void loadMore() {
        // pageNum is not advanced here; it changes only in handleSuccessReply once a successful
        // reply arrives.
        LeaveMessageParams params = new
                LeaveMessageParams(UserManager.getInstance().getUserId(), pageNum, pageSize);
        request(params, LeaveMessageListByUserLogic.class);
    }

    @Override
    public void refresh() {
        LeaveMessageParams params = new
                LeaveMessageParams(UserManager.getInstance().getUserId(), 1, pageSize);
        request(params, LeaveMessageListByUserLogic.class);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P p) {
        if (LeaveMessageListByUserLogic.class.getName().equals(tag)) {
            LeaveMessageParams params = (LeaveMessageParams) p;
            // A reply with _success false makes no view call and leaves pageNum unchanged, so the
            // next loadMore asks for the same page again.
            if (response._success) {
                // Example: a successful refresh reply sets pageNum to 2. A successful loadMore
                // then sends page 2, and its reply moves pageNum to 3.
                if (params.getPageNum() == 1) {
                    List<LeaveMessageBean> dataList = new ArrayList<>();
                    for (int i = 0; i < 10; i++) {
                        dataList.add(new LeaveMessageBean());
                    }
                    pageNum = 2;
                    mView.handleRefreshList(((LeaveMessageResponse)response).getList());
                } else {
                    List<LeaveMessageBean> dataList = new ArrayList<>();
                    for (int i = 0; i < 10; i++) {
                        dataList.add(new LeaveMessageBean());
                    }
                    pageNum++;
                    mView.handleLoadMoreList(((LeaveMessageResponse)response).getList());
                }
            }
        }
    }
}
