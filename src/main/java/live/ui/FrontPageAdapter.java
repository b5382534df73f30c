/*
 * Lists a paper's front-page articles, each row inflated from item_xa_front_page_article with the
 * article's title in tv_title.
 */
package live.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.basic.dao.model.response.paper.PaperArticleResult;
import com.dravator.basic.news.R;

import java.util.List;

/**
 * The articles of a paper's front page, one title a row.
 */
public class FrontPageAdapter extends BaseQuickAdapter<PaperArticleResult, BaseViewHolder> {
    /**
     * The layout and starting list go to BaseQuickAdapter, which calls convert for each row it
     * binds.
     */
    public FrontPageAdapter(List<PaperArticleResult> data) {
        super(R.layout.item_xa_front_page_article, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PaperArticleResult item) {
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
