package app.adapter2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.main.R;

import app.base.BaseListAdapter;

/**
 * Shows each hot search record string as a single text row.
 */
public class HotSearchRecordAdapter extends BaseListAdapter<String, BaseViewHolder> {
    public HotSearchRecordAdapter() {
        super(R.layout.list_item_hot_search_record);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_name, s);
    }
}
