package com.chad.library.adapter.base.entity;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity: a data item that says its own
 * view type.
 */
public interface MultiItemEntity {

    int getItemType();
}
