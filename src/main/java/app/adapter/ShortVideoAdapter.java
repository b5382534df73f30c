/*
 * Feeds a vertical short-video list and exposes shared state through getters: the bean and extra
 * maps, the auto-play and sharing switches, and the player listener. The view type for each item
 * is chosen from the channel type, whether the item is a post, and its content type. Praise
 * changes go through addPraise2, which finds the item's detail bean in beanMap by id and lets that
 * bean update its own count.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dravator.basic.core.R;
import com.dravator.basic.core.holder.RecyclerItemBinder;
import com.dravator.basic.core.holder.DgTdLiveVideoHolder;
import com.dravator.basic.core.holder.MediaVerticalVideoHolder;
import com.dravator.basic.core.holder.NormalVerticalVideoHolder;
import com.dravator.basic.core.holder.PostVerticalVideoHolder;
import com.dravator.basic.core.holder.XYBaseViewHolder;
import com.dravator.basic.core.widget.media.XYVerticalPlayer;
import com.dravator.basic.dao.model.response.city.CityPostBean;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import java.util.HashMap;

/**
 * Vertical short-video feed with four view types. The numbers registered here must match what
 * getItemType returns.
 */
public class ShortVideoAdapter extends BaseEntryAdapter<NewsItemBean, XYBaseViewHolder> {
    public PlayerListener playerListener;
    /**
     * Maps an item id to its loaded detail bean. addPraise2 handles MediaBean, ArticleDetailResult
     * and CityPostBean values.
     */
    public HashMap<String, Object> beanMap;
    public HashMap<String, Object> extraMap;
    public boolean allowAutoPlay;
    public boolean allowSharing;
    public String channelType;
    public boolean hidePraise;

    public ShortVideoAdapter(Context context, HashMap<String, Object> beanMap, HashMap<String, Object> extraMap,
                             boolean allowAutoPlay, boolean allowSharing) {
        super(context);
        this.beanMap = beanMap;
        this.extraMap = extraMap;
        this.allowAutoPlay = allowAutoPlay;
        this.allowSharing = allowSharing;
        addItemType(1, R.layout.item_short_video, MediaVerticalVideoHolder.class);
        addItemType(2, R.layout.item_short_video, NormalVerticalVideoHolder.class);
        addItemType(3, R.layout.item_dg_td_live, DgTdLiveVideoHolder.class);
        addItemType(4, R.layout.item_short_video, PostVerticalVideoHolder.class);

    }

    @Override
    public void onBindViewHolder(@NonNull XYBaseViewHolder holder, int position) {
        // When hidePraise is set, praise is closed by setting openPraise to 0, on the media bean
        // for subscribe items and on the article bean otherwise. The change is written into the
        // item data and stays there after hidePraise is cleared.
        if (hidePraise) {
            final NewsItemBean item = getItem(position);
            if (item.isSubscribe()) {
                final MediaBean mediaBean = item.getMediaBean();
                if (mediaBean != null) {
                    mediaBean.setOpenPraise(0);
                }
            } else {
                final NewsArticleBean articleBean = item.getArticleBean();
                if (articleBean != null) {
                    articleBean.setOpenPraise(0);
                }
            }
        }
        // This runs after the praise change so the holder binds with that change applied.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerItemBinder createViewHolder(int viewType, String itemKey) {
        return super.createViewHolder(viewType, itemKey);
    }

    /**
     * Returns whatever the found bean's addPraise returns. It returns 0 when the map is null, has
     * no entry for the id, or holds another class under that id.
     */
    public int addPraise2(String beanId, boolean isPraise) {
        if (beanMap != null && beanMap.containsKey(beanId)) {
            Object iObject = beanMap.get(beanId);
            if (iObject instanceof MediaBean) {
                return ((MediaBean) iObject).addPraise(isPraise);
            }
            if (iObject instanceof ArticleDetailResult) {
                return ((ArticleDetailResult) iObject).addPraise(isPraise);
            }
            if (iObject instanceof CityPostBean) {
                return ((CityPostBean) iObject).addPraise(isPraise);
            }
        }
        return 0;
    }

    public PlayerListener getPlayerListener() {

        return playerListener;
    }

    public HashMap<String, Object> getBeanMap() {

        return beanMap;
    }

    @Override
    public String getItemKey(NewsItemBean item) {

        return item.getId();
    }

    public HashMap<String, Object> getExtraMap() {

        return extraMap;
    }

    @Override
    public int getItemType(NewsItemBean item) {

        // The checks run in order. The dgzhubotandian channel makes every item type 3 before the
        // post flag or content type is looked at. After that, posts are type 4, subscribe content
        // types are type 1, and everything else is type 2.
        if (TextUtils.equals(channelType, "dgzhubotandian")) {
            return 3;
        }
        final boolean isPost = item.isPost();
        if (isPost) {
            return 4;
        }
        final boolean isDg = NewsItemBean.isSubscribe(item.getContentType());
        return isDg ? 1 : 2;
    }

    public boolean isAllowSharing() {

        return allowSharing;
    }

    public boolean isAllowAutoPlay() {

        return allowAutoPlay;
    }

    public void setPlayerListener(PlayerListener playerListener) {

        this.playerListener = playerListener;
    }

    public void setChannelType(String channelType) {

        this.channelType = channelType;
    }

    /**
     * Playback callbacks. onStart, onStop and onError have empty defaults, so implementers may
     * skip them.
     */
    public interface PlayerListener {

        void onProgressUpdate(int progress, long position);

        void onPlayStateChanged(int state);

        void onVideoChanged(String key, XYVerticalPlayer player);

        void onPlayCompleted(int mode);

        void onSeekStart(int position);

        default void onStart(int mode) {
        }

        default void onStop(int mode) {
        }

        void onSeekTo(long time, int position);

        void startTracking();

        void stopTracking();

        void onVolumeChanged(int volume);

        default void onError(int errorType) {
        }
    }

}
