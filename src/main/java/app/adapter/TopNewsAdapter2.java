package app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

/**
 * The rows of the top-news header of style 9: one line with each sticky news item's title.
 */
public class TopNewsAdapter2 extends BaseQuickAdapter<NewsItemBean, BaseViewHolder> {

    public TopNewsAdapter2() {
        super(R.layout.item_top_news_style_9);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsItemBean item) {
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
