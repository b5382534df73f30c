package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Stand-in for LRecyclerView's OnItemClickListener: a tap on an inner item; position is the inner
 * adapter's position.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
