/*
 * Bridges the delete confirmation dialog to the comment screen. Confirming asks the activity's
 * presenter to delete the held comment by its id and level, while input and cancel do nothing. It
 * keeps the activity and comment given at construction.
 */
package com.dravator.basic.subscribe.activity;

import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import app.dialog.CommonDialog;

public class CommentDeleteCallback implements CommonDialog.DialogActionListener {

    public final MCommentsActivity activity;
    public final MNewsCommentResponse response;

    public CommentDeleteCallback(MCommentsActivity activity, MNewsCommentResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onInput(String param) {

    }

    @Override
    public void onConfirm() {
        MCommentsActivity.getCommentPresenter(activity).deleteComment(response.getId(), response.getLevel());
    }

    @Override
    public void onCancel() {

    }
}
