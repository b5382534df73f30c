package app.route;

/**
 * Keeps the scroll offset of the article page being read (the detail page reports it while the
 * pin-to-top video feature is on); a page that starts or goes away resets it.
 */
public class ScrollTracker {
    private static final ScrollTracker INSTANCE = new ScrollTracker();

    private int scrollY;

    public static ScrollTracker getInstance() {
        return INSTANCE;
    }

    public void onScroll(int scrollY) {
        this.scrollY = scrollY;
    }

    public void reset() {
        scrollY = 0;
    }

    public void release() {
        reset();
    }
}
