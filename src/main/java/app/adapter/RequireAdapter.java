package app.adapter;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.XYBaseViewHolder;

import baseadapter.BaseListAdapter;

public class RequireAdapter extends BaseListAdapter<String, XYBaseViewHolder> {

    public RequireAdapter() {
        super(R.layout.item_rct_require);
    }

    @Override
    public void convert(XYBaseViewHolder holder, String s) {
        holder.setText(R.id.tv_require, s);
    }
}
