/*
 * Lists past search strings, one per row, in the search record layout.
 */
package app.adapter2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class HotSearchRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HotSearchRecordAdapter() {
        super(R.layout.list_item_hot_search_record);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_name, s);
    }
}
