/*
 * Every Presenter call returns void, so results travel back only through View hooks, each a no-op
 * unless overridden; a feed that does not override one silently ignores that result. Several hooks
 * carry a request key, params or id beside the response, so a feed can match an answer to the item
 * it was for. Other hooks carry the response alone.
 */
package com.dravator.basic.dao.wrapper.main;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.news.AddCollectParams;
import com.dravator.basic.dao.model.params.news.AlreadyPraiseVideoListParams;
import com.dravator.basic.dao.model.params.news.CancelCollectParams;
import com.dravator.basic.dao.model.params.news.CarouseListParams;
import com.dravator.basic.dao.model.params.news.GetNewsBySiteCodeParams;
import com.dravator.basic.dao.model.params.news.NewsAddPraiseParams;
import com.dravator.basic.dao.model.params.news.NewsContentListParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.news.OtherSiteParams;
import com.dravator.basic.dao.model.params.news.RecommendVideoListParam;
import com.dravator.basic.dao.model.params.news.ShortVideoParams;
import com.dravator.basic.dao.model.params.news.StyleCardContentsParams;
import com.dravator.basic.dao.model.params.subscribe.AddPraiseParams;
import com.dravator.basic.dao.model.params.subscribe.FollowMediaParams;
import com.dravator.basic.dao.model.params.subscribe.FollowUserParams;
import com.dravator.basic.dao.model.params.subscribe.MediaAddCollectParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.response.news.NewsCollectBean;
import com.dravator.basic.dao.model.response.news.NewsContentResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.news.NewsPraiseBean;
import com.dravator.basic.dao.model.response.news.OtherSiteResult;
import com.dravator.basic.dao.model.response.news.PostDetailResult;
import com.dravator.basic.dao.model.response.news.ShortVideoBindDataResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the short-video feeds (ShortVideoListFragment, the fly-card list) and
 * NewsShortVideoFragmentPresenter: the lists, a video's detail and bound data, and the praise,
 * collect and follow actions. The result hooks do nothing by default, so a feed implements only
 * the results it shows.
 */
public interface NewsShortVideoFragmentWrapper {

    interface View extends IBaseView<Presenter> {

        default void handleNewsListResult(NewsContentResult result) {
        }

        default void handleBannerResult(NewsContentResult result) {
        }

        default void handleNewsDetailResult(NewsDetailResult result) {
        }

        default void handlePostDetailResult(PostDetailResult result) {
        }

        default void handleMediaDetail(MediaBean mediaBean) {
        }

        /**
         * The extra otherSite string travels with the OtherSiteResult; requestOtherSiteInfo takes
         * OtherSiteParams, so that string is the only request data the hook gets back.
         */
        default void handleOtherSiteInfo(OtherSiteResult siteResult, String otherSite) {
        }

        default void handleShortVideoBindDataResult(ShortVideoBindDataResult result) {
        }

        /**
         * Collect and cancel-collect hooks take the news id as its own string beside the
         * NewsCollectBean, so the feed can find the row to update from the hook arguments alone.
         */
        default void handleAddCollect(NewsCollectBean result, String newsId) {
        }

        default void handleCancelCollect(NewsCollectBean result, String newsId) {
        }

        /**
         * News praise hooks return the whole NewsAddPraiseParams of the request, while post praise
         * hooks give a postId string and the media praise hooks give only the NewsPraiseBean.
         */
        default void handleAddPraise(NewsPraiseBean result, NewsAddPraiseParams params) {
        }

        default void handleCancelPraise(NewsPraiseBean result, NewsAddPraiseParams params) {
        }

        default void handlePostAddPraise(String postId, NewsPraiseBean result) {
        }

        default void handlePostDelPraise(String postId, NewsPraiseBean result) {
        }

        /**
         * Neither media praise hook carries an id or params, so telling which item a result
         * belongs to has to come from state the feed keeps itself.
         */
        default void handleMediaAddPraise(NewsPraiseBean result) {
        }

        default void handleMediaDelPraise(NewsPraiseBean result) {
        }

        /**
         * Media collect hooks get a plain CommonResponse and an id string, unlike the news collect
         * hooks, which get a NewsCollectBean.
         */
        default void handleMediaAddCollect(CommonResponse response, String id) {
        }

        default void handleMediaDelCollect(CommonResponse response, String id) {
        }

        /**
         * Follow results come back with the params of the request, FollowMediaParams here and
         * FollowUserParams for handleFollowPost, although followPostUser itself takes only a
         * userId string.
         */
        default void handleFollowMedia(CommonResponse response, FollowMediaParams params) {
        }

        default void handleFollowPost(CommonResponse response, FollowUserParams params) {
        }
    }

    interface Presenter {

        void requestOtherSiteInfo(OtherSiteParams params);

        void requestMediaDetail(MediaContentDetailParams params);

        void requestNewsDetailResult(NewsDetailParams params);

        void requestVideoBindData(ShortVideoParams params);

        void requestBannerResult(CarouseListParams params);

        void requestNewsListResult(NewsContentListParams params);

        void addCollect(AddCollectParams params);

        void cancelCollect(CancelCollectParams params);

        void addPraise(NewsAddPraiseParams params);

        void cancelPraise(NewsAddPraiseParams params);

        /**
         * Post praise takes AddPraiseParams, the same params type as mediaAddPraise, not the
         * NewsAddPraiseParams used by addPraise.
         */
        void postAddPraise(AddPraiseParams params);

        void postDelPraise(AddPraiseParams params);

        void followPostUser(String userId);

        void requestPostDetail(NewsDetailParams params);

        void mediaAddCollect(MediaAddCollectParams params);

        void mediaDelCollect(MediaAddCollectParams params);

        void mediaAddPraise(AddPraiseParams params);

        void mediaDelPraise(AddPraiseParams params);

        void requestFollowMedia(FollowMediaParams params);

        /**
         * requestAlreadyPraise, requestShareNewsListResult, requestRecommendVideoList and
         * requestStyleCardContents have no hook named for them in the View, so which hook, if any,
         * receives their results is decided by the presenter.
         */
        void requestAlreadyPraise(AlreadyPraiseVideoListParams params);

        void requestShareNewsListResult(GetNewsBySiteCodeParams params);

        void requestRecommendVideoList(RecommendVideoListParam param);

        void requestStyleCardContents(StyleCardContentsParams param);

        /**
         * destroy takes nothing and pairs with no hook in the View.
         */
        void destroy();
    }
}
