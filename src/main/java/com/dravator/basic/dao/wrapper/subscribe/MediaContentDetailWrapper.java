/*
 * Splits a media content page into a pair of nested interfaces. The Presenter takes one request
 * per user action, each with its own params object, and the View receives each answer through a
 * handle method typed by what comes back. The View is tied to this Presenter through IBaseView's
 * type parameter.
 */
package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.news.GetArticlesTxtInfoParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.GetArticlesTxtInfoResponse;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a media account's content page (MediaNewsDetailActivity) and
 * MediaContentDetailPresenter: the content itself, its text to read aloud, and collecting and
 * praising it.
 */
public interface MediaContentDetailWrapper {

    interface View extends IBaseView<Presenter> {

        void handleContentDetail(MediaBean mediaBean);

        void handleArticlesTxtInfo(GetArticlesTxtInfoResponse response);

        void handleRelatedContent(NewsContentResult result);

        /**
         * Adding and removing a collect both report a NewsCollectBean, the same type that news
         * items use, so one display path can serve both.
         */
        void handleAddCollect(NewsCollectBean bean);

        void handleDelCollect(NewsCollectBean bean);

        void handleAddPraise(NewsPraiseBean bean);

        void handleDelPraise(NewsPraiseBean bean);

        void handleFollowMedia(CommonResponse response);

        void handleDelMedia(CommonResponse response);
    }

    interface Presenter {

        void requestContentDetail(MediaContentDetailParams params);

        void requestArticlesTxtInfo(GetArticlesTxtInfoParams params);

        /**
         * Collect and uncollect take the same MediaAddCollectParams type, and praise and unpraise
         * share AddPraiseParams, so the params built for an item fit either direction of the
         * toggle.
         */
        void mediaAddCollect(MediaAddCollectParams params);

        void mediaDelCollect(MediaAddCollectParams params);

        void mediaAddPraise(AddPraiseParams params);

        void mediaDelPraise(AddPraiseParams params);
    }
}
