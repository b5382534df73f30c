/*
 * Shows one search-history string as a numbered line, so position 0 reads "1." followed by the
 * text. Taps on the delete icon go to the adapter's item-view click listener with this row's
 * position. The listener is replaced on every bind, so it always carries the current position.
 */
package com.dravator.basic.subscribe.holder;

import android.view.View;

import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.holder.BaseItemHolder;
import com.dravator.basic.subscribe.R;

import subscribe.SearchHistoryAdapter;

public class PaiSearchItemHolder extends BaseItemHolder<SearchHistoryAdapter, XYBaseViewHolder, String> {


    public PaiSearchItemHolder(SearchHistoryAdapter recyclerAdapter) {
        super(recyclerAdapter);
    }

    @Override
    public void bindData(XYBaseViewHolder holder, String item, int position) {
        holder.setText(R.id.tv_item_name, position + 1 + "." + item);
        holder.getImageView(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getAdapter().getItemViewClickListener() != null) {
                    getAdapter().getItemViewClickListener().itemViewClick(getAdapter(), v, position);
                }
            }
        });
    }
}
