/*
 * Turns each audio-page action into a request() that names a logic class, then sorts the success
 * replies back out in handleSuccessReply by comparing the reply's tag with those class names. Each
 * branch casts the response, and often the params, to the types its request used, so a request
 * method, its logic class and its cast must change together. Errors skip the dispatch and go
 * straight to the view.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.news.GetAudioListLogic;
import com.dravator.basic.dao.logic.news.GetTopicAudioAroundLogic;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.logic.subscribe.GetAudiosByAttentionLogic;
import com.dravator.basic.dao.logic.subscribe.GetSubscribeAudioAroundLogic;
import com.dravator.basic.dao.logic.subscribe.MediaAddPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.MediaDelPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.RequestMediaContentDetailLogic;
import com.dravator.basic.dao.model.params.news.GetAudioListParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.GetAudiosByAttentionParams;
import com.dravator.basic.dao.model.params.subscribe.GetSubscribeAudioAroundParams;
import com.dravator.basic.dao.model.params.subscribe.GetTopicAudioAroundParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.AudioListWrapper;

/**
 * Drives the audio page: each request goes to one logic class and its reply is handed back by
 * that class's name. The four audio lists (by sort, topic, followed accounts, latest) all arrive
 * as handleAudioListResult; a like carries the liked item's id back.
 */
public class AudioListPresenter extends BasePresenter<AudioListWrapper.View> implements AudioListWrapper.Presenter {

    public AudioListPresenter(Context context, AudioListWrapper.View view) {
        super(context, view);
        // Of the presenters here, only this one registers itself on its view, so whoever builds it
        // need not call setPresenter separately.
        view.setPresenter(this);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String classType, T response, P params) {
        // The comparison is written name.equals(classType), so a null tag matches no branch
        // instead of throwing, and a tag that matches no branch is dropped without notice.
        if (RequestNewsDetailLogic.class.getName().equals(classType)) {
            mView.handleNewsDetailResult((NewsDetailResult) response, (NewsDetailParams) params);
        } else if (RequestMediaContentDetailLogic.class.getName().equals(classType)) {
            mView.handleMediaDetail((MediaBean) response, (MediaContentDetailParams) params);
        } else if (GetAudioListLogic.class.getName().equals(classType)
                || GetTopicAudioAroundLogic.class.getName().equals(classType)
                || GetAudiosByAttentionLogic.class.getName().equals(classType)
                || GetSubscribeAudioAroundLogic.class.getName().equals(classType)) {
            // One handler serves four sources, and the view cannot tell from the reply which list
            // request produced it, so it must track which one it last sent.
            mView.handleAudioListResult((NewsContentResult) response);
        } else if (NewsAddPraiseLogic.class.getName().equals(classType)) {
            // News likes take the id from NewsAddPraiseParams.getId and media likes from
            // AddPraiseParams.getContentId. Both land in the same view hooks, so the id is what
            // tells the view which item to update.
            mView.handleAddPraise((NewsPraiseBean) response, ((NewsAddPraiseParams) params).getId());
        } else if (NewsCancelPraiseLogic.class.getName().equals(classType)) {
            // Cancelling a news like reuses NewsAddPraiseParams, matching cancelPraise's parameter
            // type; the cast would throw if the reply carried another params class.
            mView.handleCancelPraise((NewsPraiseBean) response, ((NewsAddPraiseParams) params).getId());
        } else if (MediaAddPraiseLogic.class.getName().equals(classType)) {
            mView.handleAddPraise((NewsPraiseBean) response, ((AddPraiseParams) params).getContentId());
        } else if (MediaDelPraiseLogic.class.getName().equals(classType)) {
            mView.handleCancelPraise((NewsPraiseBean) response, ((AddPraiseParams) params).getContentId());
        }
    }

    @Override
    public void handleError(boolean isThrowNetError, String classType, int code, String errorMsg) {
        // The parameter order differs from the other presenters here (tag second, message last);
        // it is passed through as is.
        mView.handleError(isThrowNetError, classType, code, errorMsg);
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        request(params, RequestNewsDetailLogic.class);
    }

    @Override
    public void requestMediaDetail(MediaContentDetailParams params) {
        request(params, RequestMediaContentDetailLogic.class);
    }

    @Override
    public void requestAudioList(GetAudioListParams params) {
        // Each request method only picks the logic class; the class it names decides both the
        // endpoint and which branch of handleSuccessReply receives the reply.
        request(params, GetAudioListLogic.class);
    }

    @Override
    public void requestTopicAudioList(GetTopicAudioAroundParams params) {
        request(params, GetTopicAudioAroundLogic.class);
    }

    @Override
    public void getAudiosByAttention(GetAudiosByAttentionParams params) {
        request(params, GetAudiosByAttentionLogic.class);
    }

    @Override
    public void getAudiosByLatest(GetSubscribeAudioAroundParams params) {
        // Despite the method name, the reply joins the same handleAudioListResult as the other
        // three lists.
        request(params, GetSubscribeAudioAroundLogic.class);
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
    public void requestAddMediaPraise(AddPraiseParams params) {
        // Media likes use their own logic classes but come back to handleAddPraise and
        // handleCancelPraise just like news likes.
        request(params, MediaAddPraiseLogic.class);
    }

    @Override
    public void requestCancelMediaPraise(AddPraiseParams params) {
        request(params, MediaDelPraiseLogic.class);
    }
}
