/*
 * Shows each hot search word's name as a row title.
 */
package app.adapter2;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.main.HotWordsBean;
import com.dravator.basic.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class HotSearchAdapter2 extends BaseQuickAdapter<HotWordsBean, BaseViewHolder> {
    public HotSearchAdapter2() {
        super(R.layout.list_item_eeds_hot_search);
    }

    @Override
    public void convert(BaseViewHolder helper, HotWordsBean item) {
       
        // Appending "" makes a null name display as the text "null" rather than passing null.
        helper.setText(R.id.tv_title, item.getName() + "");
        ImageView view = helper.getView(R.id.iv_cancel);
    }
}
