/*
 * Binds a short-video item with a portrait cover, a source name and a duration badge, and fills
 * the play count from the hosting adapter's properties. The cover is loaded in bindData through
 * the vertical-video image call, while loadCoverImage is left empty. A PAYLOAD_PROPERTIES payload
 * refreshes only the play count, without rebinding the rest.
 */
package com.dravator.basic.core.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravator.basic.common.utils.AppContextUtils;
import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.core.R;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.NewsPropertiesBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;

import java.util.List;

import app.adapter.BaseEntryAdapter;
import app.adapter.NewsAdapter;
import app.adapter.NewsTypeAdapter;
import app.adapter.ShortVideoImgAdapter;
import app.channel.DateUtils;

public class TwoShortVideoImgHolder extends ShortVideoImgHolder {

    public TwoShortVideoImgHolder(BaseEntryAdapter adapter) {
        super(adapter);
    }

    /**
     * Empty on purpose, because bindData sets the cover itself with setImgViewForVerticalVideo.
     */
    @Override
    public void loadCoverImage(XYBaseViewHolder holder, NewsItemBean news) {
    }

    /**
     * Subscribed items use the media name, and other items use the source name. If that name is
     * null or empty, or the item is null, the app package name is returned. For example, a
     * subscribed item without a MediaBean shows the package name even when its source name is set.
     */
    private String getSourceName(NewsItemBean newsItemBean, Context context) {
        if (newsItemBean != null) {
            if (newsItemBean.isSubscribe()) {
                MediaBean mediaBean = newsItemBean.getMediaBean();
                if (mediaBean != null && !TextUtils.isEmpty(mediaBean.getMediaName())) {
                    return mediaBean.getMediaName();
                }
            } else {
                if (!TextUtils.isEmpty(newsItemBean.getSourceName())) {
                    return newsItemBean.getSourceName();
                }
            }
        }
        return AppContextUtils.getAppPackageName(context);
    }

    @Override
    public void setNewsProperties(XYBaseViewHolder holder, NewsItemBean news, int position) {
        TextView tvVisit = (TextView) holder.getViewOrNull(R.id.tv_visit);
        NewsPropertiesBean prop = null;
        // The properties come from whichever of the two adapter types hosts this binder. With any
        // other adapter, prop stays null and the visit view is left unchanged.
        BaseEntryAdapter adapter = getAdapter();
        if (adapter instanceof ShortVideoImgAdapter) {
            ShortVideoImgAdapter shortVideoAdapter = (ShortVideoImgAdapter) adapter;
            prop = shortVideoAdapter.getProperties(news);
        } else if (adapter instanceof NewsTypeAdapter) {
            NewsTypeAdapter newsTypeAdapter = (NewsTypeAdapter) adapter;
            prop = newsTypeAdapter.getPropertiesFor(news);
        }
        if (tvVisit != null && prop != null) {
            int readCount = prop.getReadCount();
            // A count of 0 clears and hides the view. Any other value, including a negative one,
            // is shown as NumberFormatUtils's format followed by the play suffix.
            if (readCount == 0) {
                tvVisit.setText("");
                tvVisit.setVisibility(View.GONE);
            } else {
                tvVisit.setText(NumberFormatUtils.formatCount(readCount) + "次播放");
                tvVisit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindData(XYBaseViewHolder holder, NewsItemBean news, int i) {
        super.bindData(holder, news, i);
        holder.setImgViewForVerticalVideo(holder.getImageView(R.id.iv_pic).getId(), news.getMCoverImg_s());
        holder.setText(R.id.tv_source_name, getSourceName(news, holder.getContext()));
        // The article's duration is used first, and the media duration only when there is no
        // article. Zero or a negative value hides the badge; for example, an article duration of 0
        // hides it even if the media has a duration.
        int duration = 0;
        if (news.getArticleBean() != null) {
            duration = news.getArticleBean().getDuration();
        } else if (news.getMediaBean() != null) {
            duration = news.getMediaBean().getDuration();
        }
        if (duration > 0) {
            holder.setVisibility(R.id.tv_duration, View.VISIBLE);
            holder.setText(R.id.tv_duration, DateUtils.formatDuration(duration));
        } else {
            holder.setVisibility(R.id.tv_duration, View.GONE);
        }
    }

    @Override
    public void bindDataPayloads(XYBaseViewHolder holder, NewsItemBean news, int position, List<Object> payloads) {
        super.bindDataPayloads(holder, news, position, payloads);
        if (!payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload instanceof Integer) {
                    // Other payload kinds are left to the base bindDataPayloads, which has already
                    // run.
                    if ((int) payload == NewsAdapter.PAYLOAD_PROPERTIES) {
                        setNewsProperties(holder, news, position);
                    }
                }

            }
        }
    }
}
