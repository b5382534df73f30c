/*
 * Four view actions each map to a logic class passed to request, and handleSuccessReply maps the
 * reply's tag back to a view method. Follow and unfollow share FollowMediaParams and both hand
 * those params back with the reply, so the view knows which account the answer concerns. The two
 * group logic classes are the same ones SubscribeRecommendListPresenter uses.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.subscribe.DelFollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.FollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.RequestGroupListByCodeLogic;
import com.dravator.basic.dao.logic.subscribe.RequestGroupMediaListByCodeLogic;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.GetGroupListByCodeParams;
import com.dravator.basic.dao.model.params.subscribe.MediaItemListParams;
import com.dravator.basic.dao.model.response.subscribe.MediaGroupListResult;
import com.dravator.basic.dao.model.response.subscribe.SubscribeRecommendListResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.SubscribeMoreWrapper;

/**
 * Loads the media groups under a code and a page of one group's accounts, and follows or
 * unfollows an account; each successful reply goes to the view's matching handle method, each
 * failure to its handleError with the logic's name.
 */
public class SubscribeMorePresenter extends BasePresenter<SubscribeMoreWrapper.View> implements SubscribeMoreWrapper.Presenter {

    public SubscribeMorePresenter(Context context, SubscribeMoreWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestAddSubscribe(FollowMediaParams params) {
        request(params, FollowMediaLogic.class);
    }

    @Override
    public void requestDelSubscribe(FollowMediaParams params) {
        // The only difference from requestAddSubscribe is the logic class, which also picks
        // handleDelSubscribe for the reply.
        request(params, DelFollowMediaLogic.class);
    }

    @Override
    public void requestGroupListByCode(GetGroupListByCodeParams params) {
        request(params, RequestGroupListByCodeLogic.class);
    }

    @Override
    public void requestGroupMediaList(MediaItemListParams params) {
        request(params, RequestGroupMediaListByCodeLogic.class);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Group lists and a group's accounts come back as different result types, while both
        // follow answers are plain CommonResponse.
        if (equalClass(tag, RequestGroupListByCodeLogic.class)) {
            mView.handleGroupListByCode((MediaGroupListResult) response);
        } else if (equalClass(tag, RequestGroupMediaListByCodeLogic.class)) {
            mView.handleGroupMediaListByCode((SubscribeRecommendListResult) response);
        } else if (equalClass(tag, FollowMediaLogic.class)) {
            // params is cast back to FollowMediaParams, the type both follow calls send. A null
            // params reaches the view as null.
            mView.handleAddSubscribe((CommonResponse) response, (FollowMediaParams) params);
        } else if (equalClass(tag, DelFollowMediaLogic.class)) {
            mView.handleDelSubscribe((CommonResponse) response, (FollowMediaParams) params);
        }
    }
}
