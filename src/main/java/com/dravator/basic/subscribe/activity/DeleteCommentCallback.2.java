package com.dravator.basic.subscribe.activity;

import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import cq.CommonDialog;

/**
 * Confirming deletes the comment by its id and level through the activity's comment presenter.
 * Cancel and input do nothing.
 */
public class DeleteCommentCallback implements CommonDialog.DialogActionListener {

    private final MediaNewsDetailActivity activity;
    private final MNewsCommentResponse response;

    public DeleteCommentCallback(MediaNewsDetailActivity activity, MNewsCommentResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onConfirm() {
        MediaNewsDetailActivity.getCommentPresenter(activity).deleteComment(response.getId(), response.getLevel());
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onInput(String text) {

    }
}
