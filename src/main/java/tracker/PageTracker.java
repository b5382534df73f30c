package tracker;

/**
 * Records which main page (by class name) the other sites' main fragments showed last. Nothing in
 * this build reads it back.
 */
public class PageTracker {

    public static final PageTracker INSTANCE = new PageTracker();

    private String lastPage;

    /** Keeps {@code pageName} as the page shown last. */
    public void record(String pageName) {
        lastPage = pageName;
    }
}
