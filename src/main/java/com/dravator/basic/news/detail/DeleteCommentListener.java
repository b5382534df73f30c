/*
 * Dialog callback that, on confirm, asks the comments activity's presenter to delete the stored
 * comment by id; cancel and text input do nothing.
 */
package com.dravator.basic.news.detail;

import com.dravator.basic.dao.model.response.news.CommentBean;

import app.dialog.CommonDialog;

public class DeleteCommentListener implements CommonDialog.DialogActionListener {

    public final NewsCommentsActivity activity;
    public final CommentBean bean;

    public DeleteCommentListener(NewsCommentsActivity activity, CommentBean commentBean) {
        this.activity = activity;
        this.bean = commentBean;
    }

    @Override
    public void onConfirm() {
        // Reaches the presenter through the activity's static accessor, so initData2 must already
        // have created it.
        NewsCommentsActivity.getCommentPresenter(activity).deleteComment(bean.getId(), true);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onInput(String s) {
    }
}
