/*
 * Lists hot news titles, pairing each row with the same fixed icon loaded by file name through
 * IconLoader.
 */
package app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.IconLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class HotNewsAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {
    /**
     * No list is passed here, so data has to be supplied later through the base adapter.
     */
    public HotNewsAdapter() {
        super(R.layout.item_gui_yang_hot);
    }

    @Override
    public void convert(BaseViewHolder holder, NewsItemBean item) {
        IconLoader.loadIcon((ImageView) holder.getView(R.id.iv_img), "icon_jia_xiu_gui_yang_hot_news.png");
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
