/*
 * Maps each of six view actions (detail, text to read, collect, uncollect, praise, unpraise) to
 * its own logic class passed to request. handleSuccessReply then matches the reply's tag against
 * those classes to pick the view method. Collect and uncollect share MediaAddCollectParams, and
 * praise and unpraise share AddPraiseParams, so only the logic class tells each pair apart.
 */
package com.dravator.basic.dao.presenter.subscribe;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.news.GetArticlesTxtInfoLogic;
import com.dravator.basic.dao.logic.subscribe.MediaAddCollectLogic;
import com.dravator.basic.dao.logic.subscribe.MediaAddPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.MediaDelCollectLogic;
import com.dravator.basic.dao.logic.subscribe.MediaDelPraiseLogic;
import com.dravator.basic.dao.logic.subscribe.RequestMediaContentDetailLogic;
import com.dravator.basic.dao.model.params.news.GetArticlesTxtInfoParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.subscribe.MediaContentDetailWrapper;
import com.google.gson.Gson;

/**
 * Loads a media account's content and its text to read aloud, and collects or praises it; each
 * successful reply goes to the view's matching handle method, each failure to its handleError
 * with the logic's name. A collect's plain reply reaches the view as a NewsCollectBean with the
 * same fields.
 */
public class MediaContentDetailPresenter extends BasePresenter<MediaContentDetailWrapper.View> implements MediaContentDetailWrapper.Presenter {

    public MediaContentDetailPresenter(Context context, MediaContentDetailWrapper.View mView) {
        super(context, mView);
    }

    @Override
    public void requestContentDetail(MediaContentDetailParams params) {
        request(params, RequestMediaContentDetailLogic.class);
    }

    @Override
    public void requestArticlesTxtInfo(GetArticlesTxtInfoParams params) {
        request(params, GetArticlesTxtInfoLogic.class);
    }

    @Override
    public void mediaAddCollect(MediaAddCollectParams params) {
        request(params, MediaAddCollectLogic.class);
    }

    @Override
    public void mediaDelCollect(MediaAddCollectParams params) {
        // This takes the same params type as mediaAddCollect. The logic class alone makes this a
        // removal, and the reply is routed by that class.
        request(params, MediaDelCollectLogic.class);
    }

    @Override
    public void mediaAddPraise(AddPraiseParams params) {
        request(params, MediaAddPraiseLogic.class);
    }

    @Override
    public void mediaDelPraise(AddPraiseParams params) {
        request(params, MediaDelPraiseLogic.class);
    }

    @Override
    public void handleError(boolean isTime, String tag, int catchType, String msg) {
        mView.handleError(isTime, tag, catchType, msg);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String tag, T response, P params) {
        if (equalClass(tag, RequestMediaContentDetailLogic.class)) {
            mView.handleContentDetail((MediaBean) response);
        } else if (equalClass(tag, GetArticlesTxtInfoLogic.class)) {
            // The detour through Object lets the cast compile even where
            // GetArticlesTxtInfoResponse is not a subtype of the reply's bound. The type is still
            // checked at run time, and a mismatch throws ClassCastException.
            mView.handleArticlesTxtInfo((GetArticlesTxtInfoResponse) (Object) response);
        } else if (equalClass(tag, MediaAddCollectLogic.class)) {
            // Gson writes the reply to JSON and reads it back as a new NewsCollectBean. It copies
            // the fields whose JSON names match; fields the reply lacks keep their defaults, and
            // extra ones are dropped.
            mView.handleAddCollect(new Gson().fromJson(new Gson().toJson(response), NewsCollectBean.class));
        } else if (equalClass(tag, MediaDelCollectLogic.class)) {
            // A removal reply takes the same Gson round trip into NewsCollectBean as an addition,
            // so the view gets one type for both.
            mView.handleDelCollect(new Gson().fromJson(new Gson().toJson(response), NewsCollectBean.class));
        } else if (equalClass(tag, MediaAddPraiseLogic.class)) {
            // Praise replies are cast directly, with no Gson copy, so both praise logics must
            // already return a NewsPraiseBean.
            mView.handleAddPraise((NewsPraiseBean) response);
        } else if (equalClass(tag, MediaDelPraiseLogic.class)) {
            mView.handleDelPraise((NewsPraiseBean) response);
        }
    }
}
