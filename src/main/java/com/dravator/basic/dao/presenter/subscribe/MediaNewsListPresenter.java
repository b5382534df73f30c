/*
 * Sends each of three view requests through request with its own logic class and routes the
 * replies back by comparing the tag with those classes. Lives and content by type both come back
 * as NewsContentResult but reach different view methods. Only the tag keeps those two apart.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.subscribe.GetMediaNewsListByTypeLogic;
import com.dravator.basic.dao.logic.subscribe.RequestPushUrlLogic;
import com.dravator.basic.dao.logic.subscribe.SearchLiveTypeLogic;
import com.dravator.basic.dao.model.params.subscribe.GetContentListByTypeParams;
import com.dravator.basic.dao.model.params.subscribe.RequestPushUrlParams;
import com.dravator.basic.dao.model.params.subscribe.SearchLiveTypeParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.subscribe.GetPushUrlResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.MediaNewsListWrapper;

/**
 * Loads the lives (SearchLiveTypeLogic), a media account's content by type
 * (GetMediaNewsListByTypeLogic) and a live's push address (RequestPushUrlLogic); each answer goes to
 * the view's matching handle method, a failure to its handleError with the logic's name.
 */
public class MediaNewsListPresenter extends BasePresenter<MediaNewsListWrapper.View> implements MediaNewsListWrapper.Presenter {

    public MediaNewsListPresenter(Context context, MediaNewsListWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestLiveList(SearchLiveTypeParams params) {
        request(params, SearchLiveTypeLogic.class);
    }

    @Override
    public void requestMediaNewsList(GetContentListByTypeParams params) {
        request(params, GetMediaNewsListByTypeLogic.class);
    }

    @Override
    public void requestPushUrl(RequestPushUrlParams params) {
        request(params, RequestPushUrlLogic.class);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        // Both list tags deliver a NewsContentResult, so the order of matching decides nothing;
        // the tag alone chooses handleLiveList or handleMediaNewsList.
        if (equalClass(tag, SearchLiveTypeLogic.class)) {
            mView.handleLiveList((NewsContentResult) response);
        } else if (equalClass(tag, GetMediaNewsListByTypeLogic.class)) {
            mView.handleMediaNewsList((NewsContentResult) response);
        } else if (equalClass(tag, RequestPushUrlLogic.class)) {
            // The request's params go back with the result, cast to RequestPushUrlParams, the type
            // requestPushUrl sends. This lets the view tie the push address to the request it
            // made.
            mView.handlePushUrl((RequestPushUrlParams) params, (GetPushUrlResult) response);
        }
    }
}
