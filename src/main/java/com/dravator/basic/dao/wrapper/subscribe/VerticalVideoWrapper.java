/*
 * Serves two kinds of video item through one Presenter. News items have their own params types for
 * detail, praise and collect. Media account contents share AddPraiseParams across their add and
 * remove praise calls, and MediaAddCollectParams across their add and remove collect calls.
 * Besides the requests, the Presenter has setContentType, which takes a plain int, and start and
 * destroy.
 */
package com.dravator.basic.dao.wrapper.subscribe;

import com.dravator.basic.common.base.CommonResponse;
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
import com.dravator.basic.dao.model.response.subscribe.MNewsCommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the vertical (full screen) video pages and VerticalVideoPresenter: the
 * video's detail and its praise, collect and follow actions, for news and for media account
 * contents. The result hooks do nothing by default.
 */
public interface VerticalVideoWrapper {

    /**
     * Every hook has an empty default body, so a View class overrides only the results it shows,
     * and any other result is dropped without notice.
     */
    interface View extends IBaseView<Presenter> {

        default void handleNewsDetailResult(NewsDetailResult result) {
        }

        default void handleAddCollect(NewsCollectBean bean) {
        }

        default void handleCancelCollect(NewsCollectBean bean) {
        }

        default void handleAddPraise(NewsPraiseBean bean) {
        }

        default void handleCancelPraise(NewsPraiseBean bean) {
        }

        default void handleMediaContentDetail(MediaBean bean) {
        }

        default void handleMediaAddPraise(NewsPraiseBean bean) {
        }

        default void handleMediaDelPraise(NewsPraiseBean bean) {
        }

        /**
         * The follow answer comes with its FollowMediaParams beside it, so the View can tell which
         * account the answer is about.
         */
        default void handleFollowMedia(CommonResponse response, FollowMediaParams params) {
        }

        default void handleAddComment(CommonResponse response) {
        }

        default void handleDeletePai(CommonResponse response) {
        }

        default void handleMComments(MNewsCommentListResponse response) {
        }

        /**
         * Child comments come with a commentId beside the response, so the View can tell which
         * request a reply list answers.
         */
        default void handleMChildComments(MNewsCommentListResponse response, String commentId) {
        }

        /**
         * Receives a message and an int code for a failed request. Since the default does nothing,
         * a View that doesn't override it shows no error.
         */
        default void handleRequestError(String message, int code) {
        }
    }

    interface Presenter {

        void setContentType(int contentType);

        void requestNewsDetailResult(NewsDetailParams params);

        void addPraise(NewsAddPraiseParams params);

        void cancelPraise(NewsAddPraiseParams params);

        /**
         * News collect and uncollect take two different params types, unlike the media collect
         * calls further down, which share one.
         */
        void addCollect(AddCollectParams params);

        void cancelCollect(CancelCollectParams params);

        void requestMediaContentDetail(MediaContentDetailParams params);

        void requestMediaAddPraise(AddPraiseParams params);

        void requestMediaDelPraise(AddPraiseParams params);

        void requestMediaAddCollect(MediaAddCollectParams params);

        void requestMediaDelCollect(MediaAddCollectParams params);

        void requestFollowMedia(FollowMediaParams params);

        void start();

        void destroy();
    }
}
