package com.dravator.basic.core.holder;

import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.rtf.RftActivityListResult;

import app.adapter.BaseEntryAdapter;

/**
 * Binds one radio/TV channel activity of the activity popup: shows its title. The adapter's item
 * click listener opens its activityUrl.
 */
public class ActivityRftHolder extends RecyclerItemBinder<BaseEntryAdapter, XYBaseViewHolder, RftActivityListResult> {

    public ActivityRftHolder(BaseEntryAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindData(XYBaseViewHolder viewHolder, RftActivityListResult data, int position) {
        viewHolder.setText(R.id.tv_title, data.getTitle());
    }
}
