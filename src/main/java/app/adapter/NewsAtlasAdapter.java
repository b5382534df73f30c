/*
 * Lays out atlas news items in three rotating card styles, keyed by each item's id.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsHTOnePicHolder;
import com.dravator.basic.core.holder.NewsHTThreePicHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;

public class NewsAtlasAdapter extends BaseEntryAdapter<NewsItemBean, XYBaseViewHolder> {
    public NewsAtlasAdapter(Context context) {
        super(context);

        // These type ids match the values getItemType produces; types 2 and 3 share the
        // three-picture holder and differ only in layout.
        addItemType(1, R.layout.news_item_atlas_single, NewsHTOnePicHolder.class);//1 图左右布局
        addItemType(2, R.layout.news_item_atlas_left1_right2, NewsHTThreePicHolder.class);//2 1左2右
        addItemType(3, R.layout.news_item_atlas_left2_right1, NewsHTThreePicHolder.class);//3 2左1右
    }

    @Override
    public String getItemKey(NewsItemBean newsItemBean) {
        return newsItemBean.getId();
    }

    @Override
    public int getItemType(NewsItemBean newsItemBean) {
        // Cycles through 1, 2, 3 by position: positions 0, 1 and 2 give types 1, 2 and 3, and
        // position 3 starts again at type 1.
        return 1 + getItemPosition(newsItemBean) % 3;
    }

    public int getHeaderCount() {
        return getHeaderLayoutCount();
    }
}
