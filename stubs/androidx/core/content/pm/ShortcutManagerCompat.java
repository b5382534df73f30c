package androidx.core.content.pm;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx ShortcutManagerCompat: pinned shortcuts through the framework ShortcutManager. */
public class ShortcutManagerCompat {
    public static final int FLAG_MATCH_MANIFEST = ShortcutManager.FLAG_MATCH_MANIFEST;
    public static final int FLAG_MATCH_DYNAMIC = ShortcutManager.FLAG_MATCH_DYNAMIC;
    public static final int FLAG_MATCH_PINNED = ShortcutManager.FLAG_MATCH_PINNED;
    public static final int FLAG_MATCH_CACHED = ShortcutManager.FLAG_MATCH_CACHED;

    private ShortcutManagerCompat() {
    }

    /**
     * A null manager gives false or an empty list here; the library expects one.
     */
    private static ShortcutManager manager(Context context) {
        return context.getSystemService(ShortcutManager.class);
    }

    public static boolean isRequestPinShortcutSupported(Context context) {
        ShortcutManager m = manager(context);
        return m != null && m.isRequestPinShortcutSupported();
    }

    public static boolean requestPinShortcut(Context context, ShortcutInfoCompat shortcut, IntentSender callback) {
        ShortcutManager m = manager(context);
        return m != null && m.requestPinShortcut(shortcut.mInfo, callback);
    }

    public static boolean updateShortcuts(Context context, List<ShortcutInfoCompat> shortcuts) {
        ShortcutManager m = manager(context);
        if (m == null) {
            return false;
        }
        List<ShortcutInfo> infos = new ArrayList<>();
        for (ShortcutInfoCompat s : shortcuts) {
            infos.add(s.mInfo);
        }
        return m.updateShortcuts(infos);
    }

    /**
     * getShortcuts(int) exists only from API 30; below that the library merges the manifest,
     * dynamic and pinned lists.
     */
    public static List<ShortcutInfoCompat> getShortcuts(Context context, int matchFlags) {
        List<ShortcutInfoCompat> out = new ArrayList<>();
        ShortcutManager m = manager(context);
        if (m != null) {
            for (ShortcutInfo info : m.getShortcuts(matchFlags)) {
                out.add(new ShortcutInfoCompat(info));
            }
        }
        return out;
    }
}
