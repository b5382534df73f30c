/*
 * Adapts BaseQuickAdapter so subclasses bind rows by data index instead of through convert.
 * Subclasses give a view type per position and a layout per type, and the holder is built from
 * that layout. On each full bind the header count is subtracted and the base class binds first.
 * Data rows then go through convertItem and onBindItem, and the stored click and long-click
 * listeners are attached to the holder's root view. Payload binds take the same path into
 * bindPayloads. The list helpers only forward to the base class's insert, remove, set and add
 * calls, which own the data list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dravator.basic.core.holder.XYBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class BaseRecyclerAdapter<T, K extends XYBaseViewHolder> extends BaseQuickAdapter<T, K> {

    public interface OnItemViewClickListener {
        void itemViewClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemClickListener2<T> {
        void itemClick(int position, T item, View view);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(int position, T item);
    }

    private OnItemViewClickListener itemViewClickListener;
    private OnItemClickListener2 itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    protected LayoutInflater inflater;

    protected final Context context;

    public BaseRecyclerAdapter(Context context) {
        // The layout id 0 passed up is not used to inflate rows, because onCreateDefViewHolder
        // asks getLayoutId for each view type.
        super(0);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        super(0, datas);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addItemFirst(T item) {
        insertData(0, item);
    }

    public void addItemAt(int position, T item) {
        insertData(position, item);
    }

    /**
     * Called for each data row on a full bind, with the data index (adapter position minus header
     * count) and the item at that index.
     */
    public abstract void convertItem(@NonNull K helper, int position, T item);

    /**
     * Left empty so the base bind adds no row content; rows are filled through convertItem
     * instead.
     */
    @Override
    public void convert(@NonNull K holder, T data) {

    }

    public void removeItem(int position) {
        removeAt(position);
    }

    public void clearItems() {
        setList(new ArrayList<>());
    }

    public List<T> getItems() {
        return getData();
    }

    public void onBindItem(K helper, int position, T item) {

    }

    @Override
    public int getItemType(int position) {
        return getViewType(position);
    }

    public abstract int getViewType(int position);

    @Override
    public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Turns the adapter position into a data index, and positions in the header area return
        // early. With one header, position 3 binds item 2 and position 0 binds nothing.
        int newPosition = position - getHeaderLayoutCount();
        if (newPosition < 0) {
            return;
        }
        // The base bind runs before the subclass hooks, so anything convertItem sets wins over
        // what the base class set.
        super.onBindViewHolder(holder, position);
        // Header, loading, empty and footer rows carry no data item
        switch (holder.getItemViewType()) {
            case 268436002:
            case 268435729:
            case 268436821:
            case 268436275:
                return;
            default:
                convertItem(holder, newPosition, getItem(newPosition));
                onBindItem(holder, newPosition, getItem(newPosition));
                if(itemClickListener != null) {
                    // The listener is set again on each bind, so a recycled holder reports the row
                    // it was last bound to. After the callback, the row is refreshed by its
                    // adapter position, not its data index.
                    holder.getViewRoot().setOnClickListener(view -> {
                        itemClickListener.itemClick(newPosition, getItem(newPosition), holder.itemView);
                        notifyItemChanged(position);
                    });

                }
                if(itemLongClickListener != null) {
                    holder.getViewRoot().setOnLongClickListener(view -> {
                        itemLongClickListener.onItemLongClick(newPosition, getItem(newPosition));
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    });
                }
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position, @NonNull List<Object> payloads) {
        // Same header offset as the full bind, so header rows get no payload handling.
        int newPosition = position - getHeaderLayoutCount();
        if (newPosition < 0) {
            return;
        }
        super.onBindViewHolder(holder, position, payloads);
        switch (holder.getItemViewType()) {
            case 268436002:
            case 268435729:
            case 268436821:
            case 268436275:
                break;
            default:
                bindPayloads(holder, newPosition, getItem(newPosition), payloads);
                break;
        }
    }

    /**
     * Empty hook; subclasses override it to apply payload changes without a full rebind.
     */
    public void bindPayloads(@NonNull K holder, int position, T item, @NonNull List<Object> payloads) {
    }

    public abstract int getLayoutId(int viewType);

    public OnItemViewClickListener getItemViewClickListener() {
        return itemViewClickListener;
    }

    public OnItemClickListener2 getItemClickListener() {
        return itemClickListener;
    }

    public void setItemViewClickListener(OnItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    /**
     * Same effect as setItemViewClickListener; both write the same field.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    /** Replaces the rows with list when refresh is set, else appends list to them. */
    public void setData(boolean refresh, List<T> list) {
        if (refresh) {
            setList(list);
        } else {
            addData(list);
        }
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    /**
     * With clearData the list is first replaced by an empty one, so a null items list then leaves
     * the adapter empty. Without clearData, items are appended.
     */
    public void setItems(boolean clearData, List<T> items) {
        if (clearData) {
            setList(new ArrayList<>());
        }
        if(items != null) {
            addData(items);
        }
    }

    public void addItems(List<T> items) {
        if(items != null) {
            addData(items);
        }
    }

    @Override
    public void setOnItemClick(@NonNull View itemView, int position) {
        super.setOnItemClick(itemView, position);
        // Position is treated as a data index and the header count is added back to find the row
        // to refresh. With two headers, item 0 refreshes adapter position 2.
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    public T getItemOrNull(int position) {
        // Checks bounds against the data list only, so indexes here exclude headers. Out of range,
        // including any index on an empty list, gives null.
        if (position < 0 || position >= getData().size()) {
            return null;
        }
        return getItem(position);
    }

}
