package androidx.core.content.pm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;

import androidx.core.graphics.drawable.IconCompat;

/** Stand-in for androidx ShortcutInfoCompat: a launcher shortcut, built into the framework's ShortcutInfo. */
public class ShortcutInfoCompat {
    final ShortcutInfo mInfo;

    ShortcutInfoCompat(ShortcutInfo info) {
        mInfo = info;
    }

    public String getId() {
        return mInfo.getId();
    }

    public ShortcutInfo toShortcutInfo() {
        return mInfo;
    }

    /** Collects id, icon, label and intent. */
    public static class Builder {
        private final ShortcutInfo.Builder mBuilder;

        public Builder(Context context, String id) {
            mBuilder = new ShortcutInfo.Builder(context, id);
        }

        public Builder setIcon(IconCompat icon) {
            mBuilder.setIcon(icon.toIcon());
            return this;
        }

        public Builder setShortLabel(CharSequence shortLabel) {
            mBuilder.setShortLabel(shortLabel);
            return this;
        }

        public Builder setIntent(Intent intent) {
            mBuilder.setIntent(intent);
            return this;
        }

        /**
         * No check for a label or intent here; the library's build throws IllegalArgumentException
         * when either is missing.
         */
        public ShortcutInfoCompat build() {
            return new ShortcutInfoCompat(mBuilder.build());
        }
    }
}
