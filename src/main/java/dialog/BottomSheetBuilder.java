package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides up from the bottom of the screen: one row per item; with selection on, the
 * selected row is marked. A tap hands the row to the listener and closes the menu.
 */
public final class BottomSheetBuilder {

    private BottomSheetBuilder() {
    }

    /** One row of the menu. */
    public static class ItemData {
        private final String title;

        public ItemData(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<ItemData> items = new ArrayList<>();
        private boolean selection;
        private int selectedPosition = -1;
        private OnItemClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addItem(ItemData item) {
            items.add(item);
            return this;
        }

        public Builder enableSelection() {
            selection = true;
            return this;
        }

        public Builder setSelectedPosition(int position) {
            selectedPosition = position;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Dialog build() {
            Dialog dialog = new Dialog(activity);
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            BaseQuickAdapter<ItemData, BaseViewHolder> adapter =
                    new BaseQuickAdapter<ItemData, BaseViewHolder>(android.R.layout.simple_list_item_1, items) {
                @Override
                protected void convert(BaseViewHolder holder, ItemData item) {
                    holder.setText(android.R.id.text1, item.getTitle());
                    holder.itemView.setSelected(selection && holder.getAdapterPosition() == selectedPosition);
                }
            };
            adapter.setOnItemClickListener((a, view, position) -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(a, view, position);
                }
            });
            list.setAdapter(adapter);
            dialog.setContentView(list);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
