package recycler;

import android.view.View;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

/**
 * Carousel pages whose holders are {@link RecyclerViewHolder}s; subclasses fill a page in
 * {@link #convert(RecyclerViewHolder, Object)}.
 */
public abstract class RecyclerAdapter<T> extends BaseItemAdapter<T> {

    public RecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public abstract void convert(RecyclerViewHolder holder, T item);

    @Override
    public final void convert(ItemViewHolder holder, T item) {
        convert((RecyclerViewHolder) holder, item);
    }

    @Override
    protected ItemViewHolder createHolder(View itemView) {
        return new RecyclerViewHolder(itemView);
    }
}
