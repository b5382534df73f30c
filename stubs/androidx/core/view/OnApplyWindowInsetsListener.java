package androidx.core.view;

import android.view.View;

/** Stand-in for androidx OnApplyWindowInsetsListener: takes a view's insets and gives back what is left. */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
