/*
 * Sends each vertical video action (news detail, praise, collect, media content detail and follow)
 * through the inherited request method, with one logic class per action, and maps the tagged reply
 * back to the view. News items and media account contents use separate logic classes and parameter
 * types, so a screen must call the pair that matches what it shows. Follow replies keep their
 * params.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.logic.news.AddCollectLogic;
import com.dravator.basic.dao.logic.news.CancelCollectLogic;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.logic.subscribe.FollowMediaLogic;
import com.dravator.basic.dao.logic.subscribe.MediaAddCollectLogic;
import com.dravator.basic.dao.logic.subscribe.MediaAddPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.MediaDelCollectLogic;
import com.dravator.basic.dao.logic.subscribe.MediaDelPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.RequestMediaContentDetailLogic;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.VerticalVideoWrapper;

/**
 * Drives the vertical video pages: each action goes to its logic and the reply to the view's hook
 * of that logic; a media account content's collect has no hook. Failures go to handleError.
 */
public class VerticalVideoPresenter extends BasePresenter<VerticalVideoWrapper.View> implements VerticalVideoWrapper.Presenter {

    private int contentType;

    public VerticalVideoPresenter(Context context, VerticalVideoWrapper.View view) {
        super(context, view);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String who, T response, P params) {
        // Branches are tried in order, one per logic. An unmatched tag ends with no view call, and
        // each cast assumes that logic's response type.
        if (equalClass(who, RequestNewsDetailLogic.class)) {
            mView.handleNewsDetailResult((NewsDetailResult) response);
        } else if (equalClass(who, NewsAddPraiseLogic.class)) {
            // Add and cancel praise share NewsPraiseBean but land in separate view methods, so the
            // view need not inspect the response to tell which action was done.
            mView.handleAddPraise((NewsPraiseBean) response);
        } else if (equalClass(who, NewsCancelPraiseLogic.class)) {
            mView.handleCancelPraise((NewsPraiseBean) response);
        } else if (equalClass(who, AddCollectLogic.class)) {
            mView.handleAddCollect((NewsCollectBean) response);
        } else if (equalClass(who, CancelCollectLogic.class)) {
            mView.handleCancelCollect((NewsCollectBean) response);
        } else if (equalClass(who, RequestMediaContentDetailLogic.class)) {
            mView.handleMediaContentDetail((MediaBean) response);
        } else if (equalClass(who, MediaAddPraiseLogic.class)) {
            mView.handleMediaAddPraise((NewsPraiseBean) response);
        } else if (equalClass(who, MediaDelPraiseLogic.class)) {
            mView.handleMediaDelPraise((NewsPraiseBean) response);
        } else if (equalClass(who, FollowMediaLogic.class)) {
            // The FollowMediaParams are handed back with the reply so the view can tell which
            // account was followed.
            mView.handleFollowMedia((CommonResponse) response, (FollowMediaParams) params);
        }
    }

    @Override
    public void handleError(boolean isServiceException, String errorMsg, int flag, String code) {
        // Passes every argument through unchanged, leaving the view to decide from the tag which
        // action failed.
        mView.handleError(isServiceException, errorMsg, flag, code);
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
        // Cancel takes the same NewsAddPraiseParams type as add; only the logic class differs, and
        // that decides where the reply goes.
        request(params, NewsCancelPraiseLogic.class);
    }

    @Override
    public void addCollect(AddCollectParams params) {
        request(params, AddCollectLogic.class);
    }

    @Override
    public void cancelCollect(CancelCollectParams params) {
        // Cancelling a news collect takes CancelCollectParams, unlike the media pair below, which
        // share MediaAddCollectParams for add and delete.
        request(params, CancelCollectLogic.class);
    }

    @Override
    public void requestMediaContentDetail(MediaContentDetailParams params) {
        // Media account content detail comes back as a MediaBean through handleMediaContentDetail,
        // apart from the news detail path.
        request(params, RequestMediaContentDetailLogic.class);
    }

    @Override
    public void requestMediaAddPraise(AddPraiseParams params) {
        request(params, MediaAddPraiseLogic.class);
    }

    @Override
    public void requestMediaDelPraise(AddPraiseParams params) {
        // Add and delete media praise take the same AddPraiseParams; the logic class alone picks
        // the server action.
        request(params, MediaDelPraiseLogic.class);
    }

    @Override
    public void requestMediaAddCollect(MediaAddCollectParams params) {
        request(params, MediaAddCollectLogic.class);
    }

    @Override
    public void requestMediaDelCollect(MediaAddCollectParams params) {
        request(params, MediaDelCollectLogic.class);
    }

    @Override
    public void requestFollowMedia(FollowMediaParams params) {
        // Follow goes through the same FollowMediaLogic as the keyword search presenter, and its
        // params return with the reply.
        request(params, FollowMediaLogic.class);
    }
}
