package com.dravator.basic.dao.wrapper.user;

import com.dravator.basic.dao.model.params.user.MyCommentsParams;
import com.dravator.basic.dao.model.response.news.CommentListResult;
import com.dravator.basic.dao.model.response.strait.CommentListResponse;
import com.dravator.basic.dao.model.response.subscribe.MediaCommentListResponse;
import com.dravator.basic.dao.wrapper.IBaseView;

/**
 * The contract between the "comments received" screen and ReceivedCommentPersenter: one page of
 * the replies to the user's comments, on news, on media accounts' content or in the community.
 */
public interface ReceivedCommentWrapper {

    interface View extends IBaseView<Presenter> {

        void handleMediaReceivedCommentList(MediaCommentListResponse result);

        void handleReceivedCommentList(CommentListResult result);

        void handleStraitCircleCommentListResult(CommentListResponse result);
    }

    interface Presenter {

        void requestMediaReceivedCommentList(MyCommentsParams params);

        void requestReceivedCommentList(MyCommentsParams params);

        void requestStraitCircleReceivedCommentList(MyCommentsParams params);
    }
}
