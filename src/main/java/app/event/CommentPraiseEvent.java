package app.event;

/**
 * Posted on EventBus when the user liked (praise true) or unliked a comment, with the comment's
 * new like count, so every screen showing the comment updates it.
 */
public class CommentPraiseEvent {
    private final String commentId;
    private final boolean praise;
    private final int praiseNum;

    public CommentPraiseEvent(String commentId, boolean praise, int praiseNum) {
        this.commentId = commentId;
        this.praise = praise;
        this.praiseNum = praiseNum;
    }

    public String getCommentId() {
        return commentId;
    }

    public boolean isPraise() {
        return praise;
    }

    public int getPraiseNum() {
        return praiseNum;
    }
}
