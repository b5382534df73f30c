/*
 * Links an article page to six actions: loading the article, adding or removing a praise, adding
 * or removing a collect, and fetching the article's text info. Each request method pairs its
 * params with one logic class in the base class's request. handleSuccessReply matches the returned
 * key against those same classes and casts the reply to the type its view callback takes. The
 * constructor registers the presenter with the view, so no separate wiring step follows
 * construction.
 */
package com.dravator.basic.dao.presenter.news;

import android.content.Context;
import android.os.Parcelable;

import com.dravator.basic.common.base.BaseResponse;
import com.dravator.basic.dao.logic.news.AddCollectLogic;
import com.dravator.basic.dao.logic.news.CancelCollectLogic;
import com.dravator.basic.dao.logic.news.GetArticlesTxtInfoLogic;
import com.dravator.basic.dao.logic.news.NewsAddPraiseLogic;
import com.dravator.basic.dao.logic.news.NewsCancelPraiseLogic;
import com.dravator.basic.dao.logic.news.RequestNewsDetailLogic;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.GetArticlesTxtInfoParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.presenter.BasePresenter;
import com.dravator.basic.dao.wrapper.news.NewsDetailActivityWrapper;

/**
 * Drives the article page: each request goes to one logic class, and the reply is handed back to
 * the page by that class's name. Failures reach the page unchanged through handleError.
 */
public class NewsDetailActivityPresenter extends BasePresenter<NewsDetailActivityWrapper.View> implements NewsDetailActivityWrapper.Presenter {
    private int contentType;

    public NewsDetailActivityPresenter(Context context, NewsDetailActivityWrapper.View view) {
        super(context, view);
        // The view gets this presenter during construction, so it can start requests as soon as
        // new returns.
        view.setPresenter(this);
    }

    @Override
    public <T extends BaseResponse, P extends Parcelable> void handleSuccessReply(String classType, T response, P params) {
        // The key must equal the logic class's getName(), for example
        // com.dravator.basic.dao.logic.news.RequestNewsDetailLogic. A key matching none of the six
        // branches falls through, and no view callback runs for that reply.
        if (RequestNewsDetailLogic.class.getName().equals(classType)) {
            mView.handleNewsDetailResult((NewsDetailResult) response);
        } else if (NewsAddPraiseLogic.class.getName().equals(classType)) {
            // Praise and unpraise both answer with a NewsPraiseBean, so only the key tells the
            // view which of the two finished.
            mView.handleAddPraise((NewsPraiseBean) response);
        } else if (NewsCancelPraiseLogic.class.getName().equals(classType)) {
            mView.handleCancelPraise((NewsPraiseBean) response);
        } else if (AddCollectLogic.class.getName().equals(classType)) {
            mView.handleAddCollect((NewsCollectBean) response);
        } else if (CancelCollectLogic.class.getName().equals(classType)) {
            mView.handleCancelCollect((NewsCollectBean) response);
        } else if (GetArticlesTxtInfoLogic.class.getName().equals(classType)) {
            // Casting through Object first lets the compiler accept the cast whatever
            // GetArticlesTxtInfoResponse's declared relation to BaseResponse is. At run time the
            // object must still be that type, or a ClassCastException is thrown.
            mView.handleArticlesTxtInfo((GetArticlesTxtInfoResponse) (Object) response);
        }
    }

    @Override
    public void handleError(boolean isThrowNetError, String classType, int code, String errorMsg) {
        mView.handleError(isThrowNetError, classType, code, errorMsg);
    }

    @Override
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public void requestNewsDetailResult(NewsDetailParams params) {
        // This method does not itself check whether an earlier detail request is still running.
        request(params, RequestNewsDetailLogic.class);
    }

    @Override
    public void addPraise(NewsAddPraiseParams params) {
        request(params, NewsAddPraiseLogic.class);
    }

    @Override
    public void cancelPraise(NewsAddPraiseParams params) {
        // Cancelling a praise takes the same NewsAddPraiseParams type as adding one; only the
        // logic class passed to request differs.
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
    public void requestArticlesTxtInfo(GetArticlesTxtInfoParams params) {
        request(params, GetArticlesTxtInfoLogic.class);
    }
}
