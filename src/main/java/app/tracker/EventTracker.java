package app.tracker;

import app.stat.CommentStatParams;

/**
 * Stand-in for the analytics tracker that the lists and the comment dialog tell about praises,
 * collections, comments and shown adverts. There is no analytics server here, so the events end
 * with this class.
 */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /** A comment was posted. */
    public void post(CommentStatParams params) {
    }

    /** An item was praised. */
    public void trackPraise(CommentStatParams params) {
    }

    /** An item was collected. */
    public void trackCollect(CommentStatParams params) {
    }

    /** An advert was shown. */
    public void recordAdvertShow(String advertId, String advertUrl) {
    }
}
