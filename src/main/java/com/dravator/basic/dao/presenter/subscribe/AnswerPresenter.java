/*
 * Pages through the current user's answers with VAnswerListByUserLogic, using the inherited
 * pageNum and pageSize. refresh always asks for page 1, and loadMore asks for pageNum. The success
 * handler reads the page number back from the echoed params. That number decides whether the
 * view's list is replaced or extended, and how pageNum moves on.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.subscribe.VAnswerListByUserLogic;
import com.dravator.basic.dao.model.params.subscribe.AnswerParams;
import com.dravator.basic.dao.model.response.subscribe.AnswerResponse;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.AnswerWrapper;

import app.state.UserManager;

public class AnswerPresenter extends BasePresenter<AnswerWrapper.View> implements AnswerWrapper.Presenter {

    public AnswerPresenter(Context context, AnswerWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void loadMore() {
        // pageNum moves forward only when a reply arrives. Two loadMore calls made before any
        // reply therefore request the same page.
        AnswerParams params = new AnswerParams(UserManager.getInstance().getUserId(), pageNum, pageSize);
        request(params, VAnswerListByUserLogic.class);
    }

    @Override
    public void refresh() {
        AnswerParams params = new AnswerParams(UserManager.getInstance().getUserId(), 1, pageSize);
        request(params, VAnswerListByUserLogic.class);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P p) {
        if (VAnswerListByUserLogic.class.getName().equals(tag)) {
            AnswerParams params = (AnswerParams) p;
            // Example: a refresh sends page 1, and its reply sets pageNum to 2. The next loadMore
            // sends 2, and its reply raises pageNum to 3.
            if (params.getPageNum() == 1) {
                pageNum = 2;
                mView.handleRefreshList(((AnswerResponse)response).getList());
            } else {
                pageNum++;
                mView.handleLoadMoreList(((AnswerResponse)response).getList());
            }

        }
    }
}
