package state;

/**
 * Process-wide state flags of the app.
 */
public class AppState {

    /** Set while a navigation page is showing; QinLaiNavigationActivity clears it when its countdown ends. */
    public static boolean navigationFlag;
}
