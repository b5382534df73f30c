/*
 * Binds each topic news item to a row that shows only its title text, using one layout for all
 * rows.
 */
package app.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
public class JyTopicAdapter extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {
    public JyTopicAdapter() {
        super(R.layout.item_jy_topic);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, NewsItemBean item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
    }
}
