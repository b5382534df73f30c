package androidx.viewbinding;

import android.view.View;

/** Stand-in for androidx ViewBinding: a generated binding gives its root view. */
public interface ViewBinding {
    View getRoot();
}
