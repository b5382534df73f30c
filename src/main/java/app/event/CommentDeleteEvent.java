package app.event;

/**
 * Posted on EventBus when the user deleted one of their comments, so every screen showing it can
 * drop it. firstLevel tells a top-level comment from a reply.
 */
public class CommentDeleteEvent {
    private final String commentId;
    private final boolean firstLevel;

    public CommentDeleteEvent(String commentId, boolean firstLevel) {
        this.commentId = commentId;
        this.firstLevel = firstLevel;
    }

    public String getCommentId() {
        return commentId;
    }

    public boolean isFirstLevel() {
        return firstLevel;
    }
}
