/*
 * Declares the photo-post detail contract: four presenter requests (detail, read count, comment
 * list, add comment) plus destroy, and four view hooks without defaults, so every concrete View
 * implements all of them.
 */
package com.dravator.basic.dao.wrapper.shot;

import com.dravator.basic.common.base.CommonResponse;
import com.dravator.basic.dao.model.params.news.AddReadCountParams;
import com.dravator.basic.dao.model.params.shot.AddShotCommentParams;
import com.dravator.basic.dao.model.params.shot.ShotCommentListParams;
import com.dravator.basic.dao.model.params.shot.ShotDetailsParams;
import com.dravator.basic.dao.model.response.shot.CommentResponse;
import com.dravator.basic.dao.model.response.shot.ShotBean;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between a photo post's detail page and ShotDetailPresenter: the post, its read
 * count, its comments and a new comment.
 */
public interface ShotDetailWrapper {

    interface View extends IBaseView<Presenter> {

        void handleShotDetail(ShotBean shotBean);

        /**
         * The read-count and add-comment hooks both take a bare CommonResponse, so a view tells
         * them apart only by which hook runs.
         */
        void handleReadSuccess(CommonResponse commonResponse);

        void handleShotCommentList(CommentResponse commentResponse);

        void handleAddCommentSuccess(CommonResponse commonResponse);
    }

    interface Presenter {

        void requestShotDetail(ShotDetailsParams params);

        void addShotReadCount(AddReadCountParams params);

        void requestShotCommentList(ShotCommentListParams params);

        void addShotComment(AddShotCommentParams params);

        /**
         * destroy takes no arguments and has no matching hook.
         */
        void destroy();
    }
}
