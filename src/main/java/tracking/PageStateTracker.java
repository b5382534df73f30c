package tracking;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import tab.ChannelTab;

/**
 * Which pages (keyed by their fragment's hashCode) have loaded and are still on screen: a page is
 * marked when it has loaded and dropped when its view goes away.
 */
public class PageStateTracker {
    private static final PageStateTracker INSTANCE = new PageStateTracker();
    private final Set<Integer> loaded = new HashSet<>();
    private final Map<Integer, ChannelTab> tabs = new HashMap<>();

    public static PageStateTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void markLoaded(int key) {
        loaded.add(key);
    }

    public synchronized void remove(int key) {
        loaded.remove(key);
    }

    /** The key of the page now shown. */
    public int selected;

    public synchronized void select(int key) {
        selected = key;
    }

    /** Same as {@link #select}. */
    public synchronized void setCurrentPage(int key) {
        select(key);
    }

    /** Marks the page now shown as loaded. */
    public synchronized void update() {
        loaded.add(selected);
    }

    /** Records which tab or channel the page keyed {@code key} shows. */
    public synchronized void register(int key, ChannelTab tab) {
        tabs.put(key, tab);
    }
}
