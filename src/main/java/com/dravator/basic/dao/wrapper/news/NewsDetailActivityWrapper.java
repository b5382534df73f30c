/*
 * Pairs the article page with its presenter: the presenter takes one params object per action
 * (detail, like, unlike, favourite, unfavourite, text info), and the view has a hook for each of
 * those results plus handleErrorMsg, which takes an error code and text.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.GetArticlesTxtInfoParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the article page (NewsDetailActivity) and NewsDetailActivityPresenter:
 * the article detail, its like and favourite actions, and the article text read aloud.
 */
public interface NewsDetailActivityWrapper {

    /**
     * None of these hooks has a default body, so every concrete View must define all seven.
     */
    interface View extends IBaseView<Presenter> {

        void handleNewsDetailResult(NewsDetailResult contentResult);

        void handleAddPraise(NewsPraiseBean newsPraiseBean);

        void handleCancelPraise(NewsPraiseBean newsPraiseBean);

        void handleAddCollect(NewsCollectBean newsCollectBean);

        void handleCancelCollect(NewsCollectBean newsCollectBean);

        void handleArticlesTxtInfo(GetArticlesTxtInfoResponse getArticlesTxtInfoResponse);

        void handleErrorMsg(int code, String desc);
    }

    interface Presenter {

        /**
         * Takes a bare int; the contract names no allowed values.
         */
        void setContentType(int contentType);

        void requestNewsDetailResult(NewsDetailParams params);

        void addPraise(NewsAddPraiseParams params);

        /**
         * Uses the same NewsAddPraiseParams as addPraise, whereas the favourite pair takes two
         * different params types.
         */
        void cancelPraise(NewsAddPraiseParams params);

        void addCollect(AddCollectParams params);

        void cancelCollect(CancelCollectParams params);

        void requestArticlesTxtInfo(GetArticlesTxtInfoParams params);
    }
}
