/*
 * Lists hot-search news titles and marks each row's rank with an icon: the first three positions
 * get distinct heat icons and every later row gets a plain dot.
 */
package app.adapter2;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.main.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class HotSearchAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {
    public HotSearchAdapter() {
        super(R.layout.list_item_lj_hot_search);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsItemBean item) {
        ImageView ivHeat = helper.getView(R.id.iv_heat);
        helper.setText(R.id.tv_title, item.getTitle());
        // Rank comes from the item's position in the adapter data, not from any field on the bean.
        // Position 2 shows ic_heat_3, position 5 shows the dot, and so does any position outside 0
        // to 2.
        int level = getItemPosition(item);
        if (level == 0) {
            ivHeat.setImageResource(R.drawable.ic_heat_1);
        } else if (level == 1) {
            ivHeat.setImageResource(R.drawable.ic_heat_2);
        } else if (level == 2) {
            ivHeat.setImageResource(R.drawable.ic_heat_3);
        } else {
            ivHeat.setImageResource(R.drawable.dot_4_d8);
        }
    }
}
