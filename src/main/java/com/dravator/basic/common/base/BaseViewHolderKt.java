package com.dravator.basic.common.base;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The list row holder of the app's quick adapters: BaseQuickAdapter's holder with its row view and
 * its current position in the adapter.
 */
public class BaseViewHolderKt extends BaseViewHolder {

    public BaseViewHolderKt(View view) {
        super(view);
    }

    public View getItemView() {
        return itemView;
    }

    /** The holder's current position in its adapter. */
    public int getItemPosition() {
        return getBindingAdapterPosition();
    }
}
