/*
 * Binds short-video cover thumbnails with one view type, whose layout and holder depend on the
 * site style. It also keeps a per-item properties map that is filled from a later properties
 * result. loadProperties stores the beans and triggers a payload refresh, and getProperties hands
 * them back to binding code.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.ShortVideoImgHolder;
import com.dravator.basic.core.holder.TwoShortVideoImgHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.HashMap;
import java.util.List;

public class ShortVideoImgAdapter extends BaseEntryAdapter<NewsItemBean, XYBaseViewHolder> {

    /**
     * Keyed by bean id. A later load overwrites entries with the same id, and no shown code
     * removes entries.
     */
    public HashMap<String, NewsPropertiesBean> newsPropertiesMap = new HashMap<>();

    public ShortVideoImgAdapter(Context context) {
        super(context);
        // The style is checked once, in the constructor. Bh style wins over two-column style, and
        // otherwise the default layout is used.
        if (SiteConfig.isBhStyle()) {
            addItemType(1, R.layout.item_short_video_bh_img, ShortVideoImgHolder.class);
        } else if (SiteConfig.isTwoColumnStyle()) {
            addItemType(1, R.layout.item_short_video2_img, TwoShortVideoImgHolder.class);
        } else {
            addItemType(1, R.layout.item_short_video_img, ShortVideoImgHolder.class);
        }
    }

    @Override
    public String getItemKey(NewsItemBean item) {
        return item.getId();
    }

    public NewsPropertiesBean getProperties(NewsItemBean item) {
        HashMap<String, NewsPropertiesBean> map = getNewsPropertiesMap();
        if (map != null) {
            NewsPropertiesBean propertiesBean = map.get(item.getId());
            if (propertiesBean != null) {
                return propertiesBean;
            }
        }
        // A missing entry yields a new bean built from the item id, and that bean is not stored in
        // the map.
        return new NewsPropertiesBean(item.getId());
    }

    public HashMap<String, NewsPropertiesBean> getNewsPropertiesMap() {
        return newsPropertiesMap;
    }

    @Override
    public int getItemType(NewsItemBean item) {

        return 1;
    }

    public void loadProperties(NewsPropertiesResult result) {
        if (result == null) {
            return;
        }
        final List<NewsPropertiesBean> list = result.getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (NewsPropertiesBean bean : list) {
            newsPropertiesMap.put(bean.getBeanId(), bean);
        }
        // Refreshes from the first position after the headers with the properties payload, so
        // holders can update just that part. Null or empty results return before this line, with
        // no refresh.
        notifyItemRangeChanged(getHeaderLayoutCount(), getItemCount(), NewsAdapter.PAYLOAD_PROPERTIES);
    }
}
