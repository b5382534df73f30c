/*
 * Every result reaches the page through View hooks with no defaults, so the page implements all
 * nine. Each hook takes only the response, with no params or id, so an answer cannot be matched to
 * its request through the hook arguments.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.response.news.DGReporterBean;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.wrapper.IBaseView;
import com.dravator.module_uar.bean.param.GetRelatedRecomListParams;

import java.util.List;

/**
 * The contract between the video article page (VideoDetailActivity) and NewsDetailPresenter: the
 * detail, its like and favourite actions, the related items, the reporters and following the
 * publishing media account.
 */
public interface DetailWrapper {

    interface View extends IBaseView<Presenter> {

        void handleNewsDetailResult(NewsDetailResult result);

        void handleReporter(List<DGReporterBean> reporters);

        void handleAddCollect(NewsCollectBean bean);

        void handleCancelCollect(NewsCollectBean bean);

        void handleAddPraise(NewsPraiseBean bean);

        void handleCancelPraise(NewsPraiseBean bean);

        void handleRelatedContent(NewsContentResult result);

        void handleFollowMedia(CommonResponse response);

        void handleDelMedia(CommonResponse response);
    }

    interface Presenter {

        /**
         * setContentType takes a bare int and returns nothing. It is the one Presenter call here
         * that is neither a request nor a praise, collect or follow action.
         */
        void setContentType(int contentType);

        void requestNewsDetailResult(NewsDetailParams params);

        void addPraise(NewsAddPraiseParams params);

        void cancelPraise(NewsAddPraiseParams params);

        void addCollect(AddCollectParams params);

        void cancelCollect(CancelCollectParams params);

        /**
         * Related content is requested with GetRelatedRecomListParams from the module_uar package,
         * and handleRelatedContent takes a NewsContentResult.
         */
        void requestRelatedContent(GetRelatedRecomListParams params);

        /**
         * requestReporter takes no arguments, so this call does not set whose reporters it asks
         * for.
         */
        void requestReporter();

        /**
         * Follow and unfollow both take FollowMediaParams, and the two follow hooks,
         * handleFollowMedia and handleDelMedia, each take a plain CommonResponse.
         */
        void requestFollowMedia(FollowMediaParams params);

        void requestDelMedia(FollowMediaParams params);
    }
}
