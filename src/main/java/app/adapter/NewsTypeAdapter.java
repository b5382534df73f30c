/*
 * Maps news items to layouts and view holders by a numeric item type. The constructor registers
 * types 1 to 8, picking type 1's layout from a site switch and type 2's layout and holder from the
 * vertical video style. Every item reports the same type, the value last given to setViewStyle, so
 * one list shows a single style. An optional map of per-item properties, keyed by item id, is read
 * through getPropertiesFor.
 */
package app.adapter;

import android.content.Context;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.NewsHjVerticalVideoHolder;
import com.dravator.basic.core.holder.NewsHorizontalVideoHolder;
import com.dravator.basic.core.holder.NewsSjzVerticalVideoHolder;
import com.dravator.basic.core.holder.NewsVerticalVideoHolder;
import com.dravator.basic.core.holder.NewsVerticalVideoStyle3Holder;
import com.dravator.basic.core.holder.ServiceStyleItemHolder;
import com.dravator.basic.core.holder.TopicHorizontal2ItemHolder;
import com.dravator.basic.core.holder.TopicHorizontalItemHolder;
import com.dravator.basic.core.holder.TopicHorizontalItemNoStrokeHolder;
import com.dravator.basic.core.holder.TopicOnlyPicContentHolder;
import com.dravator.basic.core.holder.TopicWithPicContentHolder;
import com.dravator.basic.core.holder.TwoShortVideoImgHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.utils.AppFeatureConfig;
import com.dravator.basic.dao.utils.SiteConfig;

import java.util.HashMap;

public class NewsTypeAdapter extends BaseEntryAdapter<NewsItemBean, XYBaseViewHolder> {

    public int displayMode;

    /**
     * Null until setPropertiesMap is called; getPropertiesFor handles that case.
     */
    public HashMap<String, NewsPropertiesBean> propertiesMap = null;

    public NewsTypeAdapter(Context context) {
        // The one-argument form passes 0 as the style argument to
        // AppFeatureConfig.getFetchVerticalVideoStyle.
        this(context,0);
    }

    public NewsTypeAdapter(Context context, int i) {
        super(context);
        // 按条目类型注册布局与 ViewHolder
        if (SiteConfig.useAlternateLiveLayout()) {
            registerItemType(1, R.layout.news_item_horizontal_video_cqlj, NewsHorizontalVideoHolder.class);
        } else {
            registerItemType(1, R.layout.news_item_horizontal_video, NewsHorizontalVideoHolder.class);
        }

        registerItemType(3, R.layout.news_item_horizontal_topic,
                TopicHorizontalItemHolder.class);
        registerItemType(7, R.layout.news_item_horizontal_topic2,
                TopicHorizontal2ItemHolder.class);

        // Types 4 and 8 share item_topic_with_pic, and type 6 shares news_item_horizontal_video
        // with type 1's default, so the same layout is bound by different holders.
        registerItemType(6, R.layout.news_item_horizontal_video,
                TopicHorizontalItemNoStrokeHolder.class);

        registerItemType(4, R.layout.item_topic_with_pic,
                TopicWithPicContentHolder.class);
        registerItemType(8, R.layout.item_topic_with_pic,
                TopicOnlyPicContentHolder.class);
        registerItemType(5, R.layout.service_style_card_item,
                ServiceStyleItemHolder.class);

        // 竖屏视频（类型 2）的布局由样式配置决定
        int style = AppFeatureConfig.getFetchVerticalVideoStyle(i);
        // Styles 2 to 6 each select their own layout. Styles 2 and the default branch both use
        // NewsVerticalVideoHolder but with different layouts, and any other value, including 0 and
        // 1, falls back to news_item_vertical_video.
        switch (style) {
            case 2:
                registerItemType(2, R.layout.news_item_vertical_video_small,
                        NewsVerticalVideoHolder.class);
                break;
            case 3:
                registerItemType(2, R.layout.news_item_vertical_video_3_4,
                        NewsVerticalVideoStyle3Holder.class);
                break;
            case 4:
                registerItemType(2, R.layout.news_item_vertical_video_wdxc,
                        TwoShortVideoImgHolder.class);
                break;
            case 5:
                registerItemType(2, R.layout.news_item_vertical_video_hj,
                        NewsHjVerticalVideoHolder.class);
                break;
            case 6:
                registerItemType(2, R.layout.news_item_vertical_video_sjz,
                        NewsSjzVerticalVideoHolder.class);
                break;
            default:
                registerItemType(2, R.layout.news_item_vertical_video,
                        NewsVerticalVideoHolder.class);
                break;
        }
    }


    @Override
    public void convertItem(XYBaseViewHolder holder, int position, NewsItemBean item) {
        super.convertItem(holder, position, item);
    }

    @Override
    public String getItemKey(NewsItemBean newsItemBean) {
        // The item id is the item key and also the key into propertiesMap.
        return newsItemBean.getId();
    }

    public NewsPropertiesBean getPropertiesFor(NewsItemBean newsItemBean) {
        NewsPropertiesBean result = null;
        HashMap<String, NewsPropertiesBean> propertiesMap = getPropertiesMap();
        if (propertiesMap != null) {
            result = propertiesMap.get(newsItemBean.getId());
        }
        // With no map or no entry for the id, the method returns a fresh NewsPropertiesBean for
        // that id without storing it. Each such call yields a new object, and changes to it are
        // not kept in the map.
        if (result == null) {
            result = new NewsPropertiesBean(newsItemBean.getId());
        }
        return result;
    }

    public HashMap<String, NewsPropertiesBean> getPropertiesMap() {
        return propertiesMap;
    }

    /**
     * Starts at 0 and is returned for every item by getItemType, whatever the item's own fields.
     * Set it before the list binds so the intended registered type is used.
     */
    public int viewStyle;

    @Override
    public int getItemType(NewsItemBean newsItemBean) {
        return viewStyle;
    }

    public void setPropertiesMap(HashMap<String, NewsPropertiesBean> propertiesMap) {
        this.propertiesMap = propertiesMap;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setViewStyle(int viewStyle) {
        this.viewStyle = viewStyle;
    }
}
