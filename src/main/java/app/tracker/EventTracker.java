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

    // The names the pages use for the events above; like them, each ends here.
    public void track(CommentStatParams params) {
    }

    public void trackComment(CommentStatParams params) {
    }

    public void trackLike(CommentStatParams params) {
    }

    public void trackClick(CommentStatParams params) {
    }

    public void trackView(CommentStatParams params) {
    }

    public void onComment(CommentStatParams params) {
    }

    public void onPraise(CommentStatParams params) {
    }

    public void onCollect(CommentStatParams params) {
    }

    public void onView(CommentStatParams params) {
    }

    public void onLeave(CommentStatParams params) {
    }

    public void onPageStart(CommentStatParams params) {
    }

    public void onPageEnd(CommentStatParams params) {
    }

    public void startPage(CommentStatParams params) {
    }

    public void endPage(CommentStatParams params) {
    }

    public void trackPageStart(CommentStatParams params) {
    }

    public void trackPageEnd(CommentStatParams params) {
    }

    public void reportComment(CommentStatParams params) {
    }

    public void addItem(CommentStatParams params) {
    }

    public void pauseItem(CommentStatParams params) {
    }

    public void resumeItem(CommentStatParams params) {
    }

    public void recordView(CommentStatParams params) {
    }

    public void recordEnd(CommentStatParams params) {
    }

    public void recordPraise(CommentStatParams params) {
    }

    public void recordCollect(CommentStatParams params) {
    }

    /** The page (e.g. "NewsView") that the next events belong to. */
    public void setPageName(String pageName) {
    }

    public void startPage(String pageName) {
    }

    public void trackPageView(String pageName) {
    }

    public void recordEvent(String pageName) {
    }

    public void trackEvent(String pageName) {
    }
}
