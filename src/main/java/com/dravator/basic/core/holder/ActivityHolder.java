package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.live.LiveActivityListResult;

import app.adapter.BaseEntryAdapter;

/**
 * Binds one live-broadcast activity of the activity popup: shows its title. The adapter's item
 * click listener opens it.
 */
public class ActivityHolder extends RecyclerItemBinder<BaseEntryAdapter, XYBaseViewHolder, LiveActivityListResult> {

    public ActivityHolder(BaseEntryAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder viewHolder, LiveActivityListResult data, int position) {
        viewHolder.setText(R.id.tv_title, data.getTitle());
    }
}
