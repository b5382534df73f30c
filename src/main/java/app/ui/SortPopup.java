/*
 * Builds the menu in code as a white vertical box holding two TextView items and wraps it in a
 * focusable PopupWindow sized to its content. Each item's click handler holds the order it stands
 * for: it marks that order, closes the window and then tells the listener. setDefaultSort keeps
 * exactly one item selected and bold, both when the menu is built and on every pick.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravator.basic.common.R;

/**
 * The comment sort menu under the "sort" label: default order or most liked. Picking one closes
 * the menu and tells the listener ({@code true} for the default order).
 */
public class SortPopup {

    public interface OnSortSelectedListener {
        void onSortSelected(boolean isDefault);
    }

    private final PopupWindow popup;

    private final TextView defaultItem;

    private final TextView likeItem;

    /**
     * The one listener, set by any of the three setters, the last of which wins; while it is null
     * a pick only updates the marks and closes the menu.
     */
    private OnSortSelectedListener listener;

    public SortPopup(Context context, boolean isDefault) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        // The flag passed here is the order the item stands for and is captured by its click
        // handler, not whether it starts selected.
        defaultItem = item(context, R.string.default_sorting, true);
        likeItem = item(context, R.string.like_sorting, false);
        box.addView(defaultItem);
        box.addView(likeItem);
        // The final argument true makes the window focusable, so it takes input focus while it is
        // open.
        popup = new PopupWindow(box, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background leaves only the white box visible around the items.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This must run after both items exist, because it updates both of them.
        setDefaultSort(isDefault);
    }

    private TextView item(Context context, int textRes, boolean defaultOrder) {
        TextView view = new TextView(context);
        // 12 dp rounded to pixels, doubled for the left and right sides; at density 3.0 that is 36
        // px at top and bottom and 72 px at the sides.
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(textRes);
        // The steps run in order: mark the chosen item, close the window, then notify the
        // listener.
        view.setOnClickListener(v -> {
            setDefaultSort(defaultOrder);
            popup.dismiss();
            if (listener != null) {
                listener.onSortSelected(defaultOrder);
            }
        });
        return view;
    }

    /** Marks which order is the current one. */
    public void setDefaultSort(boolean isDefault) {
        // The two items always take opposite states, so exactly one is selected and bold.
        defaultItem.setSelected(isDefault);
        likeItem.setSelected(!isDefault);
        defaultItem.getPaint().setFakeBoldText(isDefault);
        likeItem.getPaint().setFakeBoldText(!isDefault);
    }

    public void setOnSortSelectedListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * This is an alias: it replaces the same single listener as setOnSortSelectedListener.
     */
    public void setOnSortChangeListener(OnSortSelectedListener listener) {
        setOnSortSelectedListener(listener);
    }

    public void setOnSortListener(OnSortSelectedListener listener) {
        setOnSortSelectedListener(listener);
    }

    /** Opens the menu below {@code anchor}. */
    public void show(View anchor) {
        popup.showAsDropDown(anchor);
    }
}
