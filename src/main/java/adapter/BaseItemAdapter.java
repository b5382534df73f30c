package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.carousel.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a carousel: one layout, inflated per page and filled by {@link #convert} from the
 * page's item. When the carousel loops ({@link #setInfinite}) and there are two or more items, the
 * adapter offers many times their number of pages, and {@link #getRealPosition} maps a page back to
 * its item.
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    /** How many rounds of the items a looping carousel offers. */
    private static final int LOOP_ROUNDS = 200;

    private final int layoutResId;
    private final List<T> data = new ArrayList<>();
    private boolean infinite;
    private OnItemClickListener<T> onItemClickListener;

    public BaseItemAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    /** Fills the page {@code holder} with {@code item}. */
    public abstract void convert(ItemViewHolder holder, T item);

    /** Makes the holder of an inflated page; subclasses with their own holder type return it. */
    protected ItemViewHolder createHolder(View itemView) {
        return new ItemViewHolder(itemView);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        int realPosition = getRealPosition(position);
        T item = data.get(realPosition);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item, realPosition);
            }
        });
        convert(holder, item);
    }

    /** A partial rebind (notifyItemChanged with a payload) goes to {@link #convertPayloads}. */
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            convertPayloads(holder, data.get(getRealPosition(position)), payloads);
        }
    }

    /** Updates the page {@code holder} of {@code item} for {@code payloads}; does nothing here. */
    public void convertPayloads(ItemViewHolder holder, T item, List<Object> payloads) {
    }

    @Override
    public int getItemCount() {
        return isLooping() ? data.size() * LOOP_ROUNDS : data.size();
    }

    /** The position in the data of the page at {@code position}. */
    public int getRealPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    /** The page to start a looping carousel at: the first item, in the middle round. */
    public int getStartPosition() {
        return isLooping() ? data.size() * (LOOP_ROUNDS / 2) : 0;
    }

    public boolean isLooping() {
        return infinite && data.size() > 1;
    }

    public void setInfinite(boolean infinite) {
        if (this.infinite != infinite) {
            this.infinite = infinite;
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces the items and shows the new pages. */
    public void setDataList(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The same listener as {@link #setOnItemClickListener}, for banners. */
    public void setOnBannerClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The item at data index position, or null when there is none. */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
