package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.main.R;

/**
 * The search page's history: one tag per earlier search key, newest first; a tap on a tag goes
 * to the tag click listener.
 */
public class SearchRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchRecordAdapter() {
        super(R.layout.list_item_lj_search_record);
    }

    @Override
    public void convert(BaseViewHolder holder, String key) {
        holder.setText(R.id.tv_name, key);
    }

    public void setOnTagClickListener(OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
