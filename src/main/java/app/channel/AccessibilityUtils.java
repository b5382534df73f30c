/*
 * Static null-safe helpers around the platform accessibility APIs: setting a content description,
 * speaking text aloud and checking whether accessibility is switched on. announce and
 * announceWarning pass straight through to announceText, so all three share its empty-text check.
 */
package app.channel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

public class AccessibilityUtils {
    public static void setContentDesc(View view, String description) {
        // Null views and null or empty descriptions are ignored, so any description the view
        // already has stays in place.
        if (view != null && !TextUtils.isEmpty(description)) {
            view.setContentDescription(description);
        }
    }

    public static void announceText(View view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.announceForAccessibility(text);
        }
    }

    public static boolean isAccessibilityEnabled(Context context) throws RuntimeException {
        // A null context reports accessibility as off instead of reaching the system service
        // lookup.
        if (context == null) return false;
        AccessibilityManager mAccessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return mAccessibilityManager.isEnabled();
    }

    /** Speaks text to accessibility users (same as announceText). */
    public static void announce(View view, String text) {
        announceText(view, text);
    }

    /** Speaks a warning (e.g. an empty field) to accessibility users. */
    public static void announceWarning(View view, String text) {
        announceText(view, text);
    }
}
