/*
 * getMyBurst records the requested page number in a field before sending. When the reply arrives,
 * handleSuccessReply compares that number with the reply's page count to tell the view whether
 * this is the last page. Replies are told apart by the logic class name they are tagged with, and
 * any other tag is ignored.
 */
package com.dravator.basic.dao.presenter.burst;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.burst.RequestBurstDetailLogic;
import com.dravator.basic.dao.logic.burst.RequestMyBurstLogic;
import com.dravator.basic.dao.model.params.burst.BurstDetailParams;
import com.dravator.basic.dao.model.params.burst.MyBurstParams;
import com.dravator.basic.dao.model.response.burst.BurstDetailResult;
import com.dravator.basic.dao.model.response.burst.MyBurstResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.burst.BurstWrapper;

import app.state.UserManager;

/**
 * Loads the signed-in user's news tips page by page, and one tip, for the list and detail pages. A page is
 * the last when the server counts no more pages after it.
 */
public class BurstPresenter extends BasePresenter<BurstWrapper.View> implements BurstWrapper.Presenter {

    /**
     * The page number of the latest getMyBurst call, read when its reply arrives.
     */
    private int pageNum;

    public BurstPresenter(Context context, BurstWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        if (RequestMyBurstLogic.class.getName().equals(tag)) {
            MyBurstResult result = (MyBurstResult) response;
            // With pageNum 3 and 3 pages the flag is true; with pageNum 2 it is false. A page
            // number beyond the count also counts as the last page.
            mView.showBurstList(result.getList(), pageNum >= result.getPages());
        } else if (RequestBurstDetailLogic.class.getName().equals(tag)) {
            mView.showBurstDetail((BurstDetailResult) response);
        }
    }

    @Override
    public void getMyBurst(int pageNum, int pageSize) {
        // Stored before the request is sent, so the reply can be judged against it.
        this.pageNum = pageNum;
        MyBurstParams params = new MyBurstParams();
        params.setPageNum(pageNum);
        params.setPageSize(pageSize);
        params.setUserId(UserManager.getInstance().getUserId());
        request(params, RequestMyBurstLogic.class);
    }

    @Override
    public void getBurstDetail(String burstId) {
        BurstDetailParams params = new BurstDetailParams();
        params.setId(burstId);
        request(params, RequestBurstDetailLogic.class);
    }
}
