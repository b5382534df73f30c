/*
 * Links the video article page to nine request methods: the article, the praise and collect
 * toggles, related recommendations, following or unfollowing a media account, and the reporter
 * list. Eight of them go through the base class's request with one logic class each. Their replies
 * are answered in handleSuccessReply, which tests the key with equalClass and casts the reply to
 * the type the matching view callback takes. requestReporter alone builds the API service itself
 * and passes its own callback to call, so it needs no branch in handleSuccessReply.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.logic.news.AddCollectLogic;
import com.dravator.basic.dao.logic.news.CancelCollectLogic;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.logic.subscribe.DelFollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.FollowMediaLogic;
import com.dravator.basic.dao.logic.uar.GetRelatedRecomListLogic;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.DetailWrapper;
import com.dravator.module_uar.bean.param.GetRelatedRecomListParams;

import app.network.NewsApiService;

/**
 * Drives the video article page: each action goes to its logic and the reply to the view's hook of
 * that logic; the reporters come from a direct API call. Failures go to the view's handleError.
 */
public class NewsDetailPresenter extends BasePresenter<DetailWrapper.View> implements DetailWrapper.Presenter {

    private int contentType;

    public NewsDetailPresenter(Context context, DetailWrapper.View view) {
        super(context, view);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
        // Keys matching none of the eight branches are ignored. A new logic added to a request
        // method therefore also needs a branch here, or the view never hears of its reply.
        if (equalClass(who, RequestNewsDetailLogic.class)) {
            mView.handleNewsDetailResult((NewsDetailResult) response);
        } else if (equalClass(who, NewsAddPraiseLogic.class)) {
            mView.handleAddPraise((NewsPraiseBean) response);
        } else if (equalClass(who, NewsCancelPraiseLogic.class)) {
            mView.handleCancelPraise((NewsPraiseBean) response);
        } else if (equalClass(who, AddCollectLogic.class)) {
            mView.handleAddCollect((NewsCollectBean) response);
        } else if (equalClass(who, CancelCollectLogic.class)) {
            mView.handleCancelCollect((NewsCollectBean) response);
        } else if (equalClass(who, GetRelatedRecomListLogic.class)) {
            // Related recommendations are cast to NewsContentResult, the same type the list
            // presenters use for a page of news.
            mView.handleRelatedContent((NewsContentResult) response);
        } else if (equalClass(who, FollowMediaLogic.class)) {
            // Follow and unfollow both answer with a bare CommonResponse, so the key alone tells
            // them apart. Unlike in TopicFragmentPresenter, the params are not passed on to the
            // view.
            mView.handleFollowMedia((CommonResponse) response);
        } else if (equalClass(who, DelFollowMediaLogic.class)) {
            mView.handleDelMedia((CommonResponse) response);
        }
    }

    @Override
    public void handleError(boolean isServiceException, String who, int code, String msg) {
        // The four values are relayed in the order received; nothing is checked, mapped or dropped
        // here.
        mView.handleError(isServiceException, who, code, msg);
    }

    @Override
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        request(params, RequestNewsDetailLogic.class);
    }

    @Override
    public void addPraise(NewsAddPraiseParams params) {
        request(params, NewsAddPraiseLogic.class);
    }

    @Override
    public void cancelPraise(NewsAddPraiseParams params) {
        request(params, NewsCancelPraiseLogic.class);
    }

    @Override
    public void addCollect(AddCollectParams params) {
        request(params, AddCollectLogic.class);
    }

    @Override
    public void cancelCollect(CancelCollectParams params) {
        request(params, CancelCollectLogic.class);
    }

    @Override
    public void requestRelatedContent(GetRelatedRecomListParams params) {
        request(params, GetRelatedRecomListLogic.class);
    }

    @Override
    public void requestReporter() {
        // The service is created on each call rather than kept in a field.
        NewsApiService api = RetrofitManager.getInstance().create(NewsApiService.class);
        // The tag is the literal "requestReporter" rather than a class name. Only the reply's
        // getData() reaches the view, not the wrapper around it.
        call("requestReporter", api.getDGReporter(""), response -> mView.handleReporter(response.getData()));
    }

    @Override
    public void requestFollowMedia(FollowMediaParams params) {
        // Following and unfollowing take the same FollowMediaParams; only the logic class decides
        // which of the two is done.
        request(params, FollowMediaLogic.class);
    }

    @Override
    public void requestDelMedia(FollowMediaParams params) {
        request(params, DelFollowMediaLogic.class);
    }
}
