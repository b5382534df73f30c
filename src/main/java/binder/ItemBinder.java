package binder;

import android.view.View;

/**
 * Makes the pages of a carousel: each page is inflated from {@link #getLayoutId()} and then
 * filled from its item by {@link #bindView}.
 */
public interface ItemBinder<T> {

    int getLayoutId();

    void bindView(View itemView, T item);
}
