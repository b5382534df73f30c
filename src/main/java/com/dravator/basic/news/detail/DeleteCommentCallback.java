/*
 * Confirm handler for the delete-comment dialog: confirming asks the activity's presenter to
 * delete the chosen comment. Cancelling or entering text does nothing.
 */
package com.dravator.basic.news.detail;

import com.dravator.basic.dao.model.response.news.CommentBean;

import app.dialog.CommonDialog;

public class DeleteCommentCallback implements CommonDialog.DialogActionListener {
    private final NewsCommentDetailActivity activity;
    private final CommentBean commentBean;
    private final boolean isTopComment;

    public DeleteCommentCallback(NewsCommentDetailActivity activity, CommentBean commentBean, boolean isTopComment) {
        this.activity = activity;
        this.commentBean = commentBean;
        this.isTopComment = isTopComment;
    }

    @Override
    public void onConfirm() {
        // The flag is passed through so the presenter knows whether the top comment or one of its
        // replies is being removed.
        NewsCommentDetailActivity.getPresenter(activity).deleteComment(commentBean.getId(), isTopComment);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onInput(String newContent) {

    }
}
