/*
 * Handles the delete-confirmation dialog for a comment. It holds one of two host activities and
 * the comment to delete. On confirm, it asks that host's comment presenter to delete the comment
 * by its id and level. Input and cancel do nothing.
 */
package com.dravator.basic.subscribe.activity;

import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import app.dialog.CommonDialog;

final class DeleteCommentCallback implements CommonDialog.DialogActionListener {
    private final MCommentsDetailActivity activity;
    /** Set instead of activity when the dialog comes from MediaNewsDetailActivity. */
    private final MediaNewsDetailActivity mediaActivity;
    private final MNewsCommentResponse response;

    @Override
    public void onInput(String content) {

    }

    DeleteCommentCallback(MCommentsDetailActivity activity, MNewsCommentResponse response) {
        this.activity = activity;
        this.mediaActivity = null;
        this.response = response;
    }

    DeleteCommentCallback(MediaNewsDetailActivity activity, MNewsCommentResponse response) {
        this.activity = null;
        this.mediaActivity = activity;
        this.response = response;
    }

    @Override
    public void onConfirm() {
        // 确定删除
        if (mediaActivity != null) {
            MediaNewsDetailActivity.getCommentPresenter(mediaActivity).deleteComment(response.getId(), response.getLevel());
            return;
        }
        // Reached when the callback was built with the MCommentsDetailActivity constructor, which
        // leaves mediaActivity null.
        MCommentsDetailActivity.getPresenter(activity).deleteComment(response.getId(), response.getLevel());
    }

    @Override
    public void onCancel() {
        // 取消
    }
};
