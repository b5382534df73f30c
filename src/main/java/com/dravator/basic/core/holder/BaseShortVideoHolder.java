package com.dravator.basic.core.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the full-screen short-video holders of the vertical video feed; they bind like any item
 * holder of adapter A.
 */
public abstract class BaseShortVideoHolder<A extends RecyclerView.Adapter, H extends XYBaseViewHolder, D> extends BaseItemHolder<A, H, D> {

    public BaseShortVideoHolder(A adapter) {
        super(adapter);
    }
}
