/*
 * Loads media info by id or by code, follows and unfollows media, and fetches a channel list. The
 * first four go out through request(), and their replies come back through handleSuccessReply,
 * which forwards them to handleReply. The channel list goes through ChannelUtil's callback
 * instead. handleReply checks each reply's _success flag, and for media by id also its status
 * field. Failures go to the view's handleError with the reply's own code and message and isTime
 * set to false.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.subscribe.DelFollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.FollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.GetMediaInfoByCodeLogic;
import com.dravator.basic.dao.logic.subscribe.GetMediaInfoLogic;
import com.dravator.basic.dao.model.params.main.ChannelListParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.GetMediaInfoByCodeParams;
import com.dravator.basic.dao.model.params.subscribe.GetMediaInfoParams;
import com.dravator.basic.dao.model.response.ChannelListResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.utils.ChannelUtil;
import com.dravator.basic.dao.wrapper.subscribe.GetMediaInfoWarpper;

public class GetMediaInfoPresenter extends BasePresenter<GetMediaInfoWarpper.View> implements GetMediaInfoWarpper.Presenter {

    public GetMediaInfoPresenter(Context context, GetMediaInfoWarpper.View mView) {
        super(context, mView);
    }

    @Override
    public void addSubscribe(FollowMediaParams params) {
        request(params, FollowMediaLogic.class);
    }

    @Override
    public void delSubscribe(FollowMediaParams params) {
        request(params, DelFollowMediaLogic.class);
    }

    @Override
    public void getMediaInfo(GetMediaInfoParams params) {
        request(params, GetMediaInfoLogic.class);
    }

    @Override
    public void getMediaInfoByCode(GetMediaInfoByCodeParams params) {
        request(params, GetMediaInfoByCodeLogic.class);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }


    /**
     * Replies are routed by comparing the tag with each logic class name, and an unknown tag does
     * nothing. For GetMediaInfoLogic, a reply that is not a MediaBean is dropped without any view
     * call. The other three branches cast without checking the type.
     */
    public <T extends BaseResponse, P extends Parcelable> void handleReply(String tag, T reply, P params) {


        if (TextUtils.equals(tag, GetMediaInfoLogic.class.getName())) {
            if (reply instanceof MediaBean) {
                final MediaBean response = (MediaBean) reply;
                // Example: a reply with _success true and status 601 goes to handleOtherSiteMedia,
                // and status 200 goes to handleMediaInfo. Any other status, such as 404, is
                // reported through handleError even though _success is true.
                if (response._success) {
                    // 601: 其他站点的媒体号
                    if (response.status == 601) {
                        mView.handleOtherSiteMedia(response);
                    } else if (response.status == 200) {
                        mView.handleMediaInfo(response);
                    } else {
                        mView.handleError(false, tag, response._responseCode, response._response);
                    }
                } else {
                    mView.handleError(false, tag, response._responseCode, response._response);
                }
            }

        } else if (TextUtils.equals(tag, GetMediaInfoByCodeLogic.class.getName())) {
            // Unlike the by-id branch, no status check is made here: every reply with _success set
            // is shown as media info.
            if (reply._success) {
                mView.handleMediaInfo((MediaBean) reply);
            } else {
                mView.handleError(false, tag, reply._responseCode, reply._response);
            }

        } else if (TextUtils.equals(tag, FollowMediaLogic.class.getName())) {
            if (reply._success) {
                mView.handleAddSubscribe((CommonResponse) reply);
            } else {
                mView.handleError(false, tag, reply._responseCode, reply._response);
            }
        } else if (TextUtils.equals(tag, DelFollowMediaLogic.class.getName())) {
            if (reply._success) {
                mView.handleDelSubscribe((CommonResponse) reply);
            } else {
                mView.handleError(false, tag, reply._responseCode, reply._response);
            }
        }
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // All four request tags are handled in handleReply; failures reach handleError.
        handleReply(tag, response, params);
    }

    @Override
    public void requestChannelListByCode(ChannelListParams params) {
        ChannelUtil.loadChannelList(context, params, new ChannelUtil.ChannelCallback() {
            @Override
            public void onResult(ChannelListResult result) {
                // mView is checked for null here because this result comes through ChannelUtil's
                // callback and not through the request and reply path used above.
                if (mView != null) {
                    mView.handleChannelListByCode(result);
                }
            }
        });
    }
}
