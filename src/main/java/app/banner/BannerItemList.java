package app.banner;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;
import binder.ItemBinder;

/**
 * The pages of a {@link com.dravator.carousel.CarouselView}: one per item, inflated from the
 * binder's layout and filled by the binder.
 */
public class BannerItemList<T> extends BaseItemAdapter<T> {
    private final ItemBinder<T> binder;

    public BannerItemList(ItemBinder<T> binder, List<T> data) {
        super(binder.getLayoutId(), data);
        this.binder = binder;
    }

    @Override
    public void convert(ItemViewHolder holder, T item) {
        binder.bindView(holder.itemView, item);
    }

    /** The item at {@code position}, or null when there is none. */
    public T getItemOrNull(int position) {
        return position >= 0 && position < getData().size() ? getData().get(position) : null;
    }
}
