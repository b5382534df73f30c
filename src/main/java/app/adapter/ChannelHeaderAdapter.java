package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.MiddleNavHolder;
import com.dravator.basic.core.holder.MiddleNavServiceHolder;
import com.dravator.basic.core.holder.PageTurningMiddleNavHolder;
import com.dravator.basic.core.holder.TopNewsStyle10Holder;
import com.dravator.basic.core.holder.TopNewsStyle11Holder;
import com.dravator.basic.core.holder.TopNewsStyle12Holder;
import com.dravator.basic.core.holder.TopNewsStyle9Holder;
import com.dravator.basic.core.holder.TopNewsStyle1Holder;
import com.dravator.basic.core.holder.TopNewsStyle2Holder;
import com.dravator.basic.core.holder.TopNewsStyle3Holder;
import com.dravator.basic.core.holder.TopNewsStyle4Holder;
import com.dravator.basic.core.holder.TopNewsStyle6Holder;
import com.dravator.basic.core.holder.TopNewsStyle7Holder;
import com.dravator.basic.core.holder.TopNewsStyleCommonHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.news.ChannelHeaderData;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;

import java.util.List;

/**
 * The header rows above a channel's news list: one row per header type ({@link ChannelHeaderData}
 * type), each shown by the holder registered for it. The home page's sticky channels (20000, from
 * the site's top news info) and the service navigation (20004) have their rows; the sticky items
 * of a channel come in the top-news styles
 * (20006 style 1, 20001 style 2, 20007 style 3, 20002 style 4, 20010 style 6, 20013 style 7, 20025 style 9,
 * 20027 style 10, 20028 style 11, 20029 style 12), the channel navigation as 20003 (20008 in none
 * mode) or, paged, as
 * 20014, 20015, 20016 and 20019. Adding a header of a type already shown replaces it in place.
 */
public class ChannelHeaderAdapter extends BaseEntryAdapter<ChannelHeaderData, XYBaseViewHolder> {

    private ChannelBean channel;
    private NewsPropertiesResult newsProperties;
    private int displayMode;
    private final StyleConfig styleConfig = new StyleConfig();

    public ChannelHeaderAdapter(Context context) {
        super(context);
        registerItemType(20000, R.layout.layout_channel_header_top_news, TopNewsStyleCommonHolder.class);
        registerItemType(20004, R.layout.layout_channel_header_service, MiddleNavServiceHolder.class);
        registerItemType(20006, R.layout.layout_channel_header_top_news, TopNewsStyle1Holder.class);
        registerItemType(20001, R.layout.layout_channel_header_top_news, TopNewsStyle2Holder.class);
        registerItemType(20007, R.layout.layout_channel_header_top_news, TopNewsStyle3Holder.class);
        registerItemType(20002, R.layout.layout_channel_header_top_news, TopNewsStyle4Holder.class);
        registerItemType(20010, R.layout.layout_channel_header_top_news, TopNewsStyle6Holder.class);
        registerItemType(20013, R.layout.layout_channel_header_top_news, TopNewsStyle7Holder.class);
        registerItemType(20025, R.layout.news_item_top_news_style_9, TopNewsStyle9Holder.class);
        registerItemType(20027, R.layout.layout_channel_header_top_news, TopNewsStyle10Holder.class);
        registerItemType(20028, R.layout.layout_channel_header_top_news, TopNewsStyle11Holder.class);
        registerItemType(20029, R.layout.layout_channel_header_top_news, TopNewsStyle12Holder.class);
        registerItemType(20003, R.layout.layout_middle_nav_viewpager, MiddleNavHolder.class);
        registerItemType(20008, R.layout.layout_middle_nav_viewpager, MiddleNavHolder.class);
        registerItemType(20014, R.layout.layout_middle_nav_viewpager, PageTurningMiddleNavHolder.class);
        registerItemType(20015, R.layout.layout_middle_nav_viewpager, PageTurningMiddleNavHolder.class);
        registerItemType(20016, R.layout.layout_middle_nav_viewpager, PageTurningMiddleNavHolder.class);
        registerItemType(20019, R.layout.layout_middle_nav_viewpager, PageTurningMiddleNavHolder.class);
    }

    @Override
    public int getItemType(ChannelHeaderData item) {
        return item.getType();
    }

    @Override
    public String getItemKey(ChannelHeaderData item) {
        return String.valueOf(item.getType());
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public ChannelBean getChannel() {
        return channel;
    }

    /** The channel the rows open items in. */
    public ChannelBean getChannelBean() {
        return channel;
    }

    public ChannelBean getChannelParam() {
        return channel;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public StyleConfig getStyleConfig() {
        return styleConfig;
    }

    /** The counts (praises, reads…) of the sticky items, for the styles that show them. */
    public void setNewsProperties(NewsPropertiesResult newsProperties) {
        this.newsProperties = newsProperties;
        notifyDataSetChanged();
    }

    public NewsPropertiesResult getNewsProperties() {
        return newsProperties;
    }

    /** The position of the header of {@code type}, or null when it is not shown. */
    public Integer findHeaderPosition(int type) {
        List<ChannelHeaderData> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType() == type) {
                return i;
            }
        }
        return null;
    }

    public List<ChannelHeaderData> getHeaderList() {
        return getData();
    }

    /**
     * Shows {@code header}: in place of the header of its type, else after the others. With
     * {@code notify} false the list is changed without telling the view.
     */
    public void updateHeader(boolean notify, ChannelHeaderData header) {
        Integer position = findHeaderPosition(header.getType());
        if (position != null) {
            getData().set(position, header);
            if (notify) {
                notifyItemChanged(position + getHeaderLayoutCount());
            }
        } else {
            getData().add(header);
            if (notify) {
                notifyItemInserted(getData().size() - 1 + getHeaderLayoutCount());
            }
        }
    }

    public void updateHeaderData(ChannelHeaderData header) {
        updateHeader(true, header);
    }

    public void setHeaderData(ChannelHeaderData header) {
        updateHeader(true, header);
    }

    /** Takes the header of {@code type} away, if it is shown. */
    public void removeHeader(int type) {
        Integer position = findHeaderPosition(type);
        if (position != null) {
            removeAt(position);
        }
    }

    public void removeHeaderData(int type) {
        removeHeader(type);
    }

    /** How the header rows look: the background their lists get (none unless set). */
    public static class StyleConfig {
        private Drawable background;

        public Drawable getBackground() {
            return background;
        }
    }
}
