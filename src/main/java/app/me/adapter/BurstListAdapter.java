package app.me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.burst.BurstDetailResult;
import com.dravator.basic.me.R;

/**
 * The rows of the user's news tips: title, text, when it was sent and how far it is handled.
 */
public class BurstListAdapter extends BaseQuickAdapter<BurstDetailResult, XYBaseViewHolder> {

    public BurstListAdapter() {
        super(R.layout.item_burst_list);
    }

    @Override
    protected void convert(XYBaseViewHolder holder, BurstDetailResult item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_time, item.getCreateTime());
        holder.setText(R.id.tv_state, getContext().getResources().getStringArray(R.array.burst_states)[item.getState()]);
    }
}
