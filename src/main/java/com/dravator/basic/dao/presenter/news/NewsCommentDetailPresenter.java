/*
 * Presenter for a detail page that handles both news articles and subscribed media content, with
 * their comments. Six request methods each pass their params and a logic class to the inherited
 * request method. handleSuccessReply matches the returned classType against those class names,
 * casts the response and calls the matching view handler. Both add-comment paths report to the
 * same view handler. The content-type field is only stored here, for callers to set and read.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.news.AddCommentLogic;
import com.dravator.basic.dao.logic.news.RequestCommentListLogic;
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.logic.subscribe.AddMCommentLogic;
import com.dravator.basic.dao.logic.subscribe.MCommentListLogic;
import com.dravator.basic.dao.logic.subscribe.RequestMediaContentDetailLogic;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.params.news.CommentListParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.subscribe.AddMediaCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.params.subscribe.RequestMCommentListParams;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.subscribe.MediaCommentResult;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.NewsCommentWrapper;

public class NewsCommentDetailPresenter extends BasePresenter<NewsCommentWrapper.View> implements NewsCommentWrapper.Presenter {
    /**
     * Defaults to 0 until setmContentType is called. Nothing in this class branches on it, so it
     * only carries a value between callers of the getter and setter.
     */
    private int mContentType;

    public NewsCommentDetailPresenter(Context context, NewsCommentWrapper.View view) {
        super(context, view);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String classType, T basePtResponse, P params) {
        // Every branch compares case-sensitively, whether through equals or TextUtils.equals. A
        // null classType matches none of them, so that reply gets no view callback.
        if (RequestNewsDetailLogic.class.getName().equals(classType)) {
            mView.handleNewsDetailResult((NewsDetailResult) basePtResponse);
        } else if (RequestCommentListLogic.class.getName().equals(classType)) {
            mView.handleCommentListParams((CommentListResult) basePtResponse);
        } else if (AddCommentLogic.class.getName().equals(classType)) {
            mView.handleAddComment((CommonResponse) basePtResponse);
        } else if (TextUtils.equals(RequestMediaContentDetailLogic.class.getName(), classType)) {
            // The response object itself is cast to MediaBean, so this request's logic must
            // deliver a MediaBean as the response, not a wrapper around one.
            mView.handleMediaNewsDetail((MediaBean) basePtResponse);
        } else if (TextUtils.equals(AddMCommentLogic.class.getName(), classType)) {
            // Media comments and news comments both end in handleAddComment, so the view cannot
            // tell from this callback alone which kind of comment was added.
            mView.handleAddComment((CommonResponse) basePtResponse);
        } else if (TextUtils.equals(MCommentListLogic.class.getName(), classType)) {
            mView.handleMCommentList((MediaCommentResult) basePtResponse);
        }
    }


    @Override
    public void handleError(boolean isThrowNetError, String classType, int code, String errorMsg) {
        // Errors from all six request types arrive here and go on unchanged to the view.
        mView.handleError(isThrowNetError, classType, code, errorMsg);
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        request(params, RequestNewsDetailLogic.class);
    }

    @Override
    public void requestCommentListLogic(CommentListParams data) {
        request(data, RequestCommentListLogic.class);
    }

    @Override
    public void addComment(AddCommentParams addCommentParams) {
        request(addCommentParams, AddCommentLogic.class);
    }

    @Override
    public void requestMediaNewsDetail(MediaContentDetailParams mediaContentDetailParams) {
        request(mediaContentDetailParams, RequestMediaContentDetailLogic.class);
    }

    @Override
    public void addMComment(AddMediaCommentParams addMediaCommentParams) {
        request(addMediaCommentParams, AddMCommentLogic.class);
    }

    @Override
    public void requestMCommentList(RequestMCommentListParams data) {
        request(data, MCommentListLogic.class);
    }

    public int getmContentType() {
        return mContentType;
    }

    public void setmContentType(int objType) {
        this.mContentType = objType;
    }
}
