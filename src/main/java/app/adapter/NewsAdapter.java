package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.LeaderCardHolder;
import com.dravator.basic.core.holder.NewsAdvertPictureHolder;
import com.dravator.basic.core.holder.NewsNoPicHolder;
import com.dravator.basic.core.holder.NewsRecommendFlashHolder;
import com.dravator.basic.core.holder.NewsStyleCardActivityHolder;
import com.dravator.basic.core.holder.NewsStyleCardTitleHolder;
import com.dravator.basic.core.holder.NewsTopicBannerHolder;
import com.dravator.basic.core.holder.NewsTopicBannerStyleCardHolder;
import com.dravator.basic.core.holder.NewsVideoListHolder;
import com.dravator.basic.core.holder.TopicStyleHolder;
import com.dravator.basic.core.holder.VerticalVideoHolder;
import com.dravator.basic.core.holder.WeatherStyleCardHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.city.CityPostBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesResult;
import com.dravator.basic.dao.model.response.news.StyleCardBean;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

/**
 * The news list adapter: each NewsItemBean is shown by the holder registered for its type, which
 * getItemType picks from the item (advert, style card by card type, topic, vertical
 * video, else the plain news row). It also keeps what the holders read while binding: the channel,
 * the per-item counts (praise, collect, comment…) and the NRR data, and names the payloads that
 * callers pass to notifyItemRangeChanged for partial rebinds.
 */
public class NewsAdapter extends BaseEntryAdapter<NewsItemBean, XYBaseViewHolder> {

    public static final int PAYLOAD_NEWS_PROPERTIES = 1;
    public static final int PAYLOAD_PROPERTIES = 2;
    public static final int PAYLOAD_SUBSCRIBE = 3;
    public static final int PAYLOAD_FOLLOW_MEDIA = 4;
    public static final int PAYLOAD_FOLLOW_USER = 5;
    public static final int PAYLOAD_USER_INFO = 6;
    public static final int PAYLOAD_NRR = 7;
    public static final int PAYLOAD_AUDIO = 8;
    public static final int PAYLOAD_PAUSE = 9;
    public static final int PAYLOAD_RESUME = 10;
    public static final int PAYLOAD_START_SCROLL = 11;
    public static final int PAYLOAD_STOP_SCROLL = 12;
    public static final int PAYLOAD_START_ROLL = 13;
    public static final int PAYLOAD_STOP_ROLL = 14;
    public static final int PAYLOAD_RESUME_ROLL = 15;
    public static final int PAYLOAD_START_AUTO_SCROLL = 16;
    public static final int PAYLOAD_STOP_AUTO_SCROLL = 17;
    public static final int PAYLOAD_START_CAROUSEL = 18;
    public static final int PAYLOAD_STOP_CAROUSEL = 19;
    public static final int PAYLOAD_REFRESH = 20;
    public static final int PAYLOAD_REFRESH_A = 21;
    public static final int PAYLOAD_REFRESH_B = 22;
    public static final int PAYLOAD_REFRESH_LIST = 23;
    public static final int PAYLOAD_REFRESH_STYLE = 24;
    public static final int PAYLOAD_STYLE_CARD = 25;
    public static final int PAYLOAD_DISPLAY_MODE = 26;
    public static final int PAYLOAD_ITEM_CLICKED = 27;
    public static final int PAYLOAD_CITY_PLATES = 28;
    public static final int REFRESH_PAYLOAD = 29;

    private static final int TYPE_NEWS = 1;
    private static final int TYPE_ADVERT = 2;
    private static final int TYPE_TOPIC = 5;
    private static final int TYPE_VERTICAL_VIDEO = 6;
    private static final int TYPE_STYLE_CARD = 7;
    private static final int TYPE_STYLE_CARD_FLASH = 8;
    private static final int TYPE_STYLE_CARD_WEATHER = 9;
    private static final int TYPE_LEADER_CARD = 10;
    private static final int TYPE_VIDEO_LIST = 11;
    private static final int TYPE_TOPIC_BANNER = 12;
    private static final int TYPE_STYLE_CARD_ACTIVITY = 13;
    private static final int TYPE_STYLE_CARD_TOPIC_BANNER = 14;

    /** Where the list is shown (e.g. 108 reference news, 109 dark video, 110 search); 0 by default. */
    public int fromType;
    /** Whether the first row gets rounded top corners. */
    public boolean showTopRadius;
    /** Default view type that subclasses may test (e.g. 111 media detail). */
    public int defaultViewType;
    /**
     * The list's style as the holders test it: 107 shows the close button on unfixed rows, 111 the
     * media-detail rows; 0 by default.
     */
    public int adapterType;
    /** The city post whose video is playing in the list; null when none is. */
    public CityPostBean currentVideoBean;

    private int sourceType;
    private boolean firstChannel;
    private boolean showCardStyle;
    private ChannelBean channel;
    private HashMap<String, NewsPropertiesBean> propertiesMap = new HashMap<>();
    private final HashMap<String, JsonObject> nrrData = new HashMap<>();
    private int pageIdentityHashCode;
    private boolean mediaDetailMode;
    /** Set when the list is shown inside a channel header (the top-news rows). */
    private boolean headerMode;
    /** The channel header's display mode, handed on to the rows inside it. */
    private int displayMode;
    /** Whether a local page's area header sits at the top of the list. */
    private boolean hasAreaHeader;

    public NewsAdapter(Context context) {
        super(context);
        registerItemType(TYPE_NEWS, R.layout.news_item_no_pic, NewsNoPicHolder.class);
        registerItemType(TYPE_ADVERT, R.layout.layout_advert_picture, NewsAdvertPictureHolder.class);
        registerItemType(TYPE_TOPIC, R.layout.news_item_topic_tag, TopicStyleHolder.class);
        registerItemType(TYPE_VERTICAL_VIDEO, R.layout.news_item_vertical_video, VerticalVideoHolder.class);
        registerItemType(TYPE_STYLE_CARD, R.layout.item_news_flash_hot, NewsStyleCardTitleHolder.class);
        registerItemType(TYPE_STYLE_CARD_FLASH, R.layout.item_flash, NewsRecommendFlashHolder.class);
        registerItemType(TYPE_STYLE_CARD_WEATHER, R.layout.layout_jy_weather, WeatherStyleCardHolder.class);
        registerItemType(TYPE_LEADER_CARD, R.layout.news_item_leader_card, LeaderCardHolder.class);
        registerItemType(TYPE_VIDEO_LIST, R.layout.news_item_video_list, NewsVideoListHolder.class);
        registerItemType(TYPE_TOPIC_BANNER, R.layout.news_item_topic_banner, NewsTopicBannerHolder.class);
        registerItemType(TYPE_STYLE_CARD_ACTIVITY, R.layout.news_item_style_card_activity, NewsStyleCardActivityHolder.class);
        registerItemType(TYPE_STYLE_CARD_TOPIC_BANNER, R.layout.news_item_topic_banner_style_card, NewsTopicBannerStyleCardHolder.class);
    }

    /**
     * Adverts, style cards (content type 20: flash cards are type 1, weather cards
     * type 22, news collections type 5 as a banner, cards with activities as an activity banner),
     * the leader card (content type 6000, put in by FirstNewsFragment), topics (6; one with a
     * carousel list as a banner) and vertical videos (list pattern 8) get their own rows; every
     * other item is a plain news row.
     */
    @Override
    public int getItemType(NewsItemBean item) {
        if (item.getAdvertBean() != null) {
            return TYPE_ADVERT;
        }
        if (item.getContentType() == 20 && item.getStyleCardBean() != null) {
            StyleCardBean styleCardBean = item.getStyleCardBean();
            if (styleCardBean.getCardType() == 1) {
                return TYPE_STYLE_CARD_FLASH;
            }
            if (styleCardBean.getCardType() == 22) {
                return TYPE_STYLE_CARD_WEATHER;
            }
            if (styleCardBean.getCardType() == 5) {
                return TYPE_STYLE_CARD_TOPIC_BANNER;
            }
            if (styleCardBean.getActivityList() != null && !styleCardBean.getActivityList().isEmpty()) {
                return TYPE_STYLE_CARD_ACTIVITY;
            }
            return TYPE_STYLE_CARD;
        }
        if (item.getContentType() == 6000) {
            return TYPE_LEADER_CARD;
        }
        if (item.getContentType() == 6 && item.getTopicBean() != null) {
            List<NewsItemBean> carousels = item.getTopicBean().getCarouselList();
            if (carousels != null && !carousels.isEmpty()) {
                return TYPE_TOPIC_BANNER;
            }
            return TYPE_TOPIC;
        }
        // The video tab (item style 101) builds its items from video news (content type 4).
        if (adapterType == 101 && item.getContentType() == 4) {
            return TYPE_VIDEO_LIST;
        }
        if (item.getMListpattern() == 8) {
            return TYPE_VERTICAL_VIDEO;
        }
        return TYPE_NEWS;
    }

    /** Holders are kept per item, so a row's holder (e.g. its video player) can be found by id. */
    @Override
    public String getItemKey(NewsItemBean item) {
        return item.getId();
    }

    public int getHeaderCount() {
        return getHeaderLayoutCount();
    }

    public void setItemStyle(int itemStyle) {
        this.adapterType = itemStyle;
    }

    /** The list's layout style (e.g. 107 recommend, 108 district); the same value as the item style. */
    public void setLayoutStyle(int layoutStyle) {
        this.adapterType = layoutStyle;
    }

    /** Set when a local page has put its area header at the top of the list. */
    public void setHasAreaHeader(boolean hasAreaHeader) {
        this.hasAreaHeader = hasAreaHeader;
    }

    public int getItemStyle() {
        return adapterType;
    }

    public int getListType() {
        return adapterType;
    }

    /** Where the list comes from, e.g. 110 for search results. */
    public void setChannelType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setFirstChannel(boolean firstChannel) {
        this.firstChannel = firstChannel;
    }

    public void setShowCardStyle(boolean showCardStyle) {
        this.showCardStyle = showCardStyle;
    }

    /** Tally tags are drawn as vote tags only in vote lists, which no screen here opens. */
    public boolean isVoteNews(NewsItemBean item) {
        return false;
    }

    /** Subscribe (media account) rows always show their account header here. */
    public boolean isHideSubscribeInfo() {
        return false;
    }

    /** List videos may be played (no screen here turns playing off). */
    public boolean isUnPlay() {
        return false;
    }

    /** The channel whose id tags the list's video players. */
    public ChannelBean getVideoTagBean() {
        return channel;
    }

    public ChannelBean getCurrentChannel() {
        return channel;
    }

    public void setChannelBean(ChannelBean channel) {
        this.channel = channel;
    }

    public String getSourceChannelId() {
        return getChannelId();
    }

    public String getSourceChannelName() {
        return getChannelName();
    }

    public String getChannelCode() {
        return getChannelAlias();
    }

    public String getParentChannelId() {
        return channel == null ? null : channel.getPid();
    }

    /** Child-view taps of a row come here first; by default they go to the child-click listener. */
    public void onItemChildClick(View view, int position) {
        super.setOnItemChildClick(view, position);
    }

    @Override
    protected void setOnItemChildClick(View view, int position) {
        onItemChildClick(view, position);
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public String getChannelId() {
        return channel == null ? null : channel.getId();
    }

    public String getChannelName() {
        return channel == null ? null : channel.getName();
    }

    public String getChannelAlias() {
        return channel == null ? null : channel.getAlias();
    }

    /** Never null: an item without counts yet gets a new bean, which is kept. */
    public NewsPropertiesBean getNewsPropertiesById(String id) {
        NewsPropertiesBean bean = propertiesMap.get(id);
        if (bean == null) {
            bean = new NewsPropertiesBean(id);
            propertiesMap.put(id, bean);
        }
        return bean;
    }

    public NewsPropertiesBean getNewsProperties(NewsItemBean item) {
        return getNewsPropertiesById(item.getId());
    }

    public NewsPropertiesBean getPropertiesById(String id) {
        return getNewsPropertiesById(id);
    }

    public NewsPropertiesBean getProperties(NewsItemBean item) {
        return getNewsPropertiesById(item.getId());
    }

    public HashMap<String, NewsPropertiesBean> getPropertiesMap() {
        return propertiesMap;
    }

    public void setPropertiesMap(HashMap<String, NewsPropertiesBean> propertiesMap) {
        this.propertiesMap = propertiesMap == null ? new HashMap<>() : propertiesMap;
    }

    /** Stores the counts and rebinds the rows of that item with PAYLOAD_NEWS_PROPERTIES. */
    public void updateProperties(NewsPropertiesBean bean) {
        propertiesMap.put(bean.getBeanId(), bean);
        for (int i = 0; i < getData().size(); i++) {
            if (bean.getBeanId().equals(getData().get(i).getId())) {
                notifyItemChanged(i + getHeaderLayoutCount(), PAYLOAD_NEWS_PROPERTIES);
            }
        }
    }

    /** Keeps the counts of a loaded page and rebinds every row's counts. */
    public void setPropertiesResult(NewsPropertiesResult result) {
        if (result == null || result.getList() == null) {
            return;
        }
        for (NewsPropertiesBean bean : result.getList()) {
            propertiesMap.put(bean.getBeanId(), bean);
        }
        notifyItemRangeChanged(getHeaderLayoutCount(), getData().size(), PAYLOAD_NEWS_PROPERTIES);
    }

    public void putNrrData(String id, JsonObject data) {
        nrrData.put(id, data);
    }

    public JsonObject getNrrData(String id) {
        return nrrData.get(id);
    }

    public int getPageIdentityHashCode() {
        return pageIdentityHashCode;
    }

    public void setPageIdentityHashCode(int pageIdentityHashCode) {
        this.pageIdentityHashCode = pageIdentityHashCode;
    }

    public void setHeaderMode(boolean headerMode) {
        this.headerMode = headerMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public void setMediaDetailMode(boolean mediaDetailMode) {
        this.mediaDetailMode = mediaDetailMode;
    }

    public boolean isDetailMode() {
        return mediaDetailMode;
    }

    /** Praise icon of a row not praised yet; lists with their own look override it. */
    public Drawable getLikeIcon() {
        return ContextCompat.getDrawable(context, R.drawable.ic_news_praise_xs);
    }

    public Drawable getLikeSelectedIcon() {
        return ContextCompat.getDrawable(context, R.drawable.ic_news_praise_selected_xs);
    }

    public Drawable getPraisedDrawable() {
        return getLikeSelectedIcon();
    }

    public Drawable getUnpraisedDrawable() {
        return getLikeIcon();
    }

    public Drawable getCollectedDrawable() {
        return ContextCompat.getDrawable(context, R.drawable.ic_share_collect);
    }

    public Drawable getUncollectedDrawable() {
        return ContextCompat.getDrawable(context, R.drawable.ic_share_un_collect);
    }
}
