package pager;

import android.view.View;

import java.util.List;

import adapter.BaseItemAdapter;
import adapter.ItemViewHolder;

/**
 * The pages of a floating advert carousel, whose holders are {@link BaseViewHolder}s; subclasses
 * fill a page in {@link #convert(BaseViewHolder, Object)}.
 */
public abstract class FloatPageAdapter<T> extends BaseItemAdapter<T> {

    public FloatPageAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public abstract void convert(BaseViewHolder holder, T item);

    @Override
    public final void convert(ItemViewHolder holder, T item) {
        convert((BaseViewHolder) holder, item);
    }

    @Override
    protected ItemViewHolder createHolder(View itemView) {
        return new BaseViewHolder(itemView);
    }
}
