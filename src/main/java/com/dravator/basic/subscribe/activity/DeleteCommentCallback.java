package com.dravator.basic.subscribe.activity;

import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import dialog.CommonDialog;

/**
 * This handles the delete-confirmation dialog for a single comment.
 */
final class DeleteCommentCallback implements CommonDialog.DialogActionListener {
    private final MCommentsDetailActivity activity;
    private final MNewsCommentResponse response;

    @Override
    public void onInput(String content) {

    }

    DeleteCommentCallback(MCommentsDetailActivity activity, MNewsCommentResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onConfirm() {
        // 确定删除
        MCommentsDetailActivity.getPresenter(activity).deleteComment(response.getId(), response.getLevel());
    }

    @Override
    public void onCancel() {
        // 取消
    }
};
