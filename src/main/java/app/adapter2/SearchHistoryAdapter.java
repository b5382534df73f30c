/*
 * Lists past search terms. The delete icon on each row shows only while deletable is on, and
 * setDeletable redraws every row to apply a change.
 */
package app.adapter2;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
/**
 * 搜索历史记录列表适配器
 */
public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public boolean deletable = false;

    public SearchHistoryAdapter() {
        super(R.layout.list_item_eeds_hot_search);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Appending "" makes a null term display as the text "null".
        helper.setText(R.id.tv_title, item + "");
        ImageView view = helper.getView(R.id.iv_cancel);
        view.setVisibility(deletable ? View.VISIBLE : View.GONE);
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
        notifyDataSetChanged();
    }
}
