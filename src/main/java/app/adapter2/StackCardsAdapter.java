/*
 * Feeds CardItem objects to a StackCardsView. Each card supplies its own view plus its dismiss,
 * swipe and rotation settings, and the adapter passes card clicks on to an OnItemClickListener2.
 * Items are appended with addItems and removed by position with removeItem, each followed by the
 * matching change notification.
 */
package app.adapter2;

import android.view.View;
import android.view.ViewGroup;

import card.CardItem;
import app.adapter.BaseRecyclerAdapter;

import com.beyondsw.lib.widget.StackCardsView;

import java.util.ArrayList;
import java.util.List;

public class StackCardsAdapter extends StackCardsView.Adapter {
    private List<CardItem> items;
    private BaseRecyclerAdapter.OnItemClickListener2 itemClickListener;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int position, View layout, ViewGroup parent) {
        // The card builds or reuses its view, and a new click listener is attached each time.
        View itemLayout = items.get(position).getView(layout, parent);
        itemLayout.setOnClickListener(v -> onCardClick(parent, itemLayout, v));
        return itemLayout;
    }

    @Override
    public int getDismissDirection(int position) {
        return items.get(position).dismissDirection;
    }

    @Override
    public int getMaxRotation(int position) {
        return items.get(position).maxRotation;
    }

    @Override
    public int getSwipeDirection(int position) {
        return items.get(position).swipeDirection;
    }

    @Override
    public boolean isFastDismissAllowed(int position) {
        return items.get(position).fastDismissAllowed;
    }

    public void addItems(List<CardItem> data) {
        // Null and empty input both return before the list is allocated or any refresh is
        // notified.
        int size = (data == null ? 0 : data.size());
        if (size == 0) {
            return;
        }
        if (items == null) {
            // The list is created lazily, sized to the first batch.
            items = new ArrayList<>(size);
        }
        items.addAll(data);
        notifyDataSetChanged();
    }
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }
    private void onCardClick(ViewGroup parent, View itemView, View v) {
        if (parent == null) {
            return;
        }
        // The clicked card's index among the parent's children is reported as its item index; the
        // size check keeps items.get in range when the parent holds more children than there are
        // items.
        int n = parent.getChildCount();
        for (int i = 0; i < n; i++) {
            if (itemView == parent.getChildAt(i)) {
                if (itemClickListener != null && i < items.size()) {
                    itemClickListener.itemClick(i, items.get(i), itemView);
                }
                return;
            }
        }
    }

    public void setItemClickListener(BaseRecyclerAdapter.OnItemClickListener2 listener) {
        itemClickListener = listener;
    }
}
