/*
 * Declares the calls a comment page and its presenter make to each other for two kinds of content:
 * news, using the params.news types, and media-account content, using the params.subscribe types.
 * Each Presenter request takes one params object and returns nothing, so results reach the page
 * only through the View hooks.
 */
package com.dravator.basic.dao.wrapper.news;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.news.AddCommentParams;
import com.dravator.basic.dao.model.params.news.CommentListParams;
import com.dravator.basic.dao.model.params.news.NewsDetailParams;
import com.dravator.basic.dao.model.params.subscribe.AddMediaCommentParams;
import com.dravator.basic.dao.model.params.subscribe.MediaContentDetailParams;
import com.dravator.basic.dao.model.params.subscribe.RequestMCommentListParams;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.model.response.news.NewsDetailResult;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.subscribe.MediaCommentResult;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a comment page and NewsCommentDetailPresenter: the content (news or media
 * account content), its comments and adding a comment. The result hooks do nothing by default.
 */
public interface NewsCommentWrapper {

    interface View extends IBaseView<Presenter> {

        default void handleNewsDetailResult(NewsDetailResult result) {
        }

        /**
         * Despite its name, this hook receives a CommentListResult, not a params object.
         */
        default void handleCommentListParams(CommentListResult result) {
        }

        /**
         * This is the View's only hook for an added comment; it takes a plain CommonResponse and
         * has no media-account twin.
         */
        default void handleAddComment(CommonResponse response) {
        }

        default void handleMediaNewsDetail(MediaBean mediaBean) {
        }

        default void handleMCommentList(MediaCommentResult result) {
        }
    }

    interface Presenter {

        void requestNewsDetailResult(NewsDetailParams params);

        void requestCommentListLogic(CommentListParams data);

        void addComment(AddCommentParams addCommentParams);

        void requestMediaNewsDetail(MediaContentDetailParams mediaContentDetailParams);

        /**
         * Takes the media-account params type; the news counterpart is addComment.
         */
        void addMComment(AddMediaCommentParams addMediaCommentParams);

        void requestMCommentList(RequestMCommentListParams data);
    }
}
