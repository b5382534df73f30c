/*
 * Confirmation callback for the delete-comment dialog: it keeps the fragment, the comment and the
 * child flag, and only on confirm asks the fragment's presenter to delete that comment; cancel and
 * input do nothing.
 */
package app.ui;

import com.dravator.basic.dao.model.response.news.CommentBean;

import app.dialog.CommonDialog;

class DeleteCommentCallback implements CommonDialog.DialogActionListener {
    private final CommentDialog2 dialog;
    private final CommentBean comment;
    private final boolean isChild;

    public DeleteCommentCallback(CommentDialog2 dialog, CommentBean comment, boolean isChild) {
        this.dialog = dialog;
        this.comment = comment;
        this.isChild = isChild;
    }

    @Override
    public void onConfirm() {
        dialog.presenter
                .deleteComment(comment.getId(), isChild);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onInput(String str) {

    }
}
