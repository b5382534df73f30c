package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the item holders that a BaseEntryAdapter registers per view type: it binds one item type
 * of adapter A into holder H from data D, exactly as RecyclerItemBinder does.
 */
public abstract class BaseItemHolder<A extends RecyclerView.Adapter, H extends XYBaseViewHolder, D> extends RecyclerItemBinder<A, H, D> {

    public BaseItemHolder(A adapter) {
        super(adapter);
    }
}
