package app.carousel;

import android.view.View;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

/**
 * Carousel pages whose holders are {@link CarouselViewHolder}s; subclasses fill a page in
 * {@link #convert(CarouselViewHolder, Object)}.
 */
public abstract class CarouselAdapter<T> extends BaseItemAdapter<T> {

    public CarouselAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public abstract void convert(CarouselViewHolder holder, T item);

    @Override
    public final void convert(ItemViewHolder holder, T item) {
        convert((CarouselViewHolder) holder, item);
    }

    @Override
    protected ItemViewHolder createHolder(View itemView) {
        return new CarouselViewHolder(itemView);
    }

    /** Replaces the items. */
    public void setData(List<T> data) {
        setDataList(data);
    }
}
