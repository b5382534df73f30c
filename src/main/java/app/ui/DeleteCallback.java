/*
 * Confirmation callback for the delete dialog built in CommentDialog.confirmDelete: on confirm it
 * asks that dialog's presenter to delete the held comment by its id and level. Input and cancel do
 * nothing.
 */
package app.ui;

import com.dravator.basic.dao.model.response.subscribe.MNewsCommentResponse;

import app.dialog.CommonDialog;

public class DeleteCallback implements CommonDialog.DialogActionListener {
    public final CommentDialog commentDialog;
    public final MNewsCommentResponse response;

    public DeleteCallback(CommentDialog commentDialog, MNewsCommentResponse response) {
        this.commentDialog = commentDialog;
        this.response = response;
    }

    @Override
    public void onConfirm() {
        CommentDialog.getPresenter(commentDialog).deleteComment(response.getId(), response.getLevel());
    }

    @Override
    public void onInput(String value) {
    }

    @Override
    public void onCancel() {

    }
}
