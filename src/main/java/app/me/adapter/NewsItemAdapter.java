/*
 * Shows text-only news rows, each with a formatted title and a friendly form of the item's read
 * time.
 */
package app.me.adapter;

import android.content.Context;

import app.adapter.BaseRecyclerAdapter;

import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.utils.DateUtils;
import com.dravator.basic.me.R;

public class NewsItemAdapter extends BaseRecyclerAdapter<NewsItemBean, XYBaseViewHolder> {

    public NewsItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.news_item_no_pic;
    }

    @Override
    public int getViewType(int i) {
        return 0;
    }

    @Override
    public void convertItem(XYBaseViewHolder holder, int position, NewsItemBean entry) {
        // A null entry binds nothing, so a recycled row keeps the previous item's title and time.
        if (entry != null) {
            holder.setText(R.id.tv_news_title, NumberFormatUtils.format(entry.getTitle()));
            // readTime is parsed with the pattern yyyy-MM-dd HH:mm:ss, so it must be in that shape
            // to give a meaningful friendly time.
            holder.setText(R.id.tv_news_time,
                    DateUtils.formatFriendlyTime(DateUtils.parseTime(entry.getReadTime(), "yyyy-MM-dd HH:mm:ss"), true));
        }
    }
}
