package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

/** Stand-in for androidx WindowInsetsCompat: wraps the framework's WindowInsets. */
public class WindowInsetsCompat {
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(WindowInsets.CONSUMED);
    private final WindowInsets mInsets;

    WindowInsetsCompat(WindowInsets insets) {
        mInsets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        return new WindowInsetsCompat(insets);
    }

    public Insets getInsets(int typeMask) {
        return mInsets.getInsets(typeMask);
    }

    public WindowInsets toWindowInsets() {
        return mInsets;
    }

    /** Kinds of insets, as the framework numbers them. */
    public static final class Type {
        private Type() {
        }

        public static int statusBars() {
            return WindowInsets.Type.statusBars();
        }

        public static int navigationBars() {
            return WindowInsets.Type.navigationBars();
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }
}
