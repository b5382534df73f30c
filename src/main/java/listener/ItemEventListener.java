package listener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Taps inside a list row (avatar, follow, share, praise, comment, picture): the adapter hands each
 * to {@link #onItemChildClick} with the row's position.
 */
public interface ItemEventListener extends OnItemChildClickListener {
}
