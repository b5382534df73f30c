package pager;

import android.view.View;

import androidx.annotation.NonNull;

import adapter.ItemViewHolder;

/**
 * The holder of one page of a {@link FloatPageAdapter}.
 */
public class BaseViewHolder extends ItemViewHolder {
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
