/*
 * Base RecyclerView adapter for lists that use one layout. Subclasses supply the layout, create
 * the holder and bind each item, while this class inflates rows, counts items and wires up row
 * clicks. A click first calls the onItemClicked hook, then the listener set through
 * setOnItemClickListener.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SimpleItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Context context;
    private List<T> items;
    private OnItemClickListener2<T> itemClickListener;

    public SimpleItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks onBindViewHolder for a row while
        // the list is null.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(
            final VH holder, final int position) {
        bindItem(holder, items.get(position), position);
        // The click listener is replaced on each bind and captures the bound position, so a click
        // reports the position from the row's last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClicked(holder, position, items.get(position));
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, items.get(position));
                }
            }
        });
    }

    /**
     * Empty hook for subclasses; it runs before the external listener.
     */
    protected void onItemClicked(VH holder, int position, T t) {

    }

    @Override
    public VH onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View itemView = LayoutInflater
                .from(context)
                .inflate(getLayoutRes(), parent, false);
        return createViewHolder(itemView);
    }

    protected abstract VH createViewHolder(View itemView);

    protected abstract void bindItem(VH holder, T content, int position);

    protected abstract @LayoutRes
    int getLayoutRes();

    public interface OnItemClickListener2<T> {
        public void onItemClick(int position, T bean);
    }

    public void setOnItemClickListener(OnItemClickListener2<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
