/*
 * Turns the app's content objects into flat String-to-String HashMaps that share keys such as id,
 * title, url, content_type, channel_id and channel_name. The content objects include votes,
 * articles, channels, leaders, live items, media, news items, page info, pushes, services, shares,
 * surveys and topics. Most builders come in groups where the short forms forward to a "Full"
 * method with defaults: scroll percent 1.0, and null channel or comment. Where a channel id or
 * name is passed in, an empty or null argument falls back to the bean's own channel field. No
 * state is kept: every call builds and returns a new map, and pageInfoFromNewsItem produces a
 * PageInfoBean that pageInfoParams can flatten.
 */
package com.dravator.basic.dao.utils;

import android.text.TextUtils;

import com.dravator.basic.dao.model.notification.PushBean;
import com.dravator.basic.dao.model.others.ShareInfo;
import com.dravator.basic.dao.model.response.ChannelBean;
import com.dravator.basic.dao.model.response.live.NewsLiveBean;
import com.dravator.basic.dao.model.response.main.LeaderBean;
import com.dravator.basic.dao.model.response.news.ArticleDetailResult;
import com.dravator.basic.dao.model.response.news.EntryDetailResult;
import com.dravator.basic.dao.model.response.news.LiveNewBean;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.NewsItemBean;
import com.dravator.basic.dao.model.response.news.SurveyDetailResult;
import com.dravator.basic.dao.model.response.news.VoteDetailResult;
import com.dravator.basic.dao.model.response.rtf.RTFLiveBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.topic.TopicDetailResult;
import com.dravator.basic.dao.model.response.user.ServiceBean;
import com.dravator.module_uar.bean.param.PageInfoBean;

import java.util.HashMap;

/**
 * Static helpers only. Getter results go into the map as returned, so a null field becomes a key
 * mapped to null (HashMap permits null values), not a missing key.
 */
public class ContentParams {
    /**
     * Reads the bean without a null check, so a null voteDetailResult throws NullPointerException
     * when getId is called.
     */
    public static HashMap<String, String> voteParams(VoteDetailResult voteDetailResult) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", voteDetailResult.getId());
        stringStringHashMap.put("title", voteDetailResult.getTitle());
        stringStringHashMap.put("url", voteDetailResult.getUrl());
        return stringStringHashMap;
    }

    /**
     * channel_name comes only from the bean, because this builder takes no channel override.
     */
    public static HashMap<String, String> newsArticleParams(NewsArticleBean bean) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", bean.getId());
        stringStringHashMap.put("title", bean.getTitle());
        stringStringHashMap.put("url", bean.getUrl());
        stringStringHashMap.put("channel_name", bean.getChannelName());
        // The content type is turned into text with String.valueOf before it is stored, since the
        // map holds only Strings.
        stringStringHashMap.put("content_type", String.valueOf(bean.getContentType()));
        return stringStringHashMap;
    }

    /**
     * Unlike most builders here, a null bean is tolerated and yields an empty map instead of
     * throwing. The scroll percent is stored via String.valueOf(double), so 0.5 becomes "0.5" and
     * the default 1.0 becomes "1.0".
     */
    public static HashMap<String, String> articleDetailParamsFull(double scroll_percent,
                                                                 String channelId,
                                                                 String channelName,
                                                                 ArticleDetailResult bean) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        if (bean != null) {
            stringStringHashMap.put("id", bean.getId());
            stringStringHashMap.put("title", bean.getTitle());
            stringStringHashMap.put("url", bean.getUrl());
            stringStringHashMap.put("video_url", bean.getPlayUrl());
            stringStringHashMap.put("tally", bean.getTally());
            stringStringHashMap.put("content_type", String.valueOf(bean.getContentType()));
            // TextUtils.isEmpty is true for both null and "", so either one selects the bean's
            // channel. For example, channelId "" with a bean channel of "12" stores "12", while
            // channelId "3" stores "3".
            stringStringHashMap.put("channel_id", TextUtils.isEmpty(channelId) ? bean.getChannelId() : channelId);
            stringStringHashMap.put("channel_name", TextUtils.isEmpty(channelName) ? bean.getChannelName() : channelName);
            stringStringHashMap.put("detail_scroll_percent", String.valueOf(scroll_percent));
        }
        return stringStringHashMap;
    }
    /**
     * Defaults to a full scroll (1.0) and no channel override, so channel_id and channel_name come
     * from the bean.
     */
    public static HashMap<String, String> articleDetailParams(ArticleDetailResult bean) {
        return articleDetailParamsFull(1.0, null, null, bean);
    }

    /**
     * Keeps the scroll default of 1.0 but lets the caller's non-empty channel id and name take
     * precedence over the bean's.
     */
    public static HashMap<String, String> articleDetailParamsWithChannel(String channelId,
                                                                         String channelName,
                                                                         ArticleDetailResult bean) {
        return articleDetailParamsFull(1.0, channelId, channelName, bean);
    }


    /**
     * The "ref" key is always written. Exactly one of "url" (link case) or "channel_id" (id case)
     * is added alongside it.
     */
    public static HashMap<String, String> channelParams(ChannelBean channel) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", channel.getId());
        stringStringHashMap.put("name", channel.getName());
        String linkUrl = channel.getLinkUrl();
        // channel type 5 with an http link is reported by its link instead of its id
        if (channel.getChannelType() == 5 &&
                (linkUrl != null && linkUrl.startsWith("http"))) {
            stringStringHashMap.put("url", linkUrl);
            stringStringHashMap.put("ref", linkUrl);
        }else {
            // Reached for any type other than 5, and also for type 5 whose link is null or does
            // not start with "http". In both cases ref duplicates the id.
            stringStringHashMap.put("channel_id", channel.getId());
            stringStringHashMap.put("ref", channel.getId());
        }
        return stringStringHashMap;
    }

    public static HashMap<String, String> entryParams(EntryDetailResult entry) {
        HashMap<String, String> entryParams = new HashMap<>();
        entryParams.put("id", entry.getId());
        entryParams.put("title", entry.getTitle());
        entryParams.put("url", entry.getUrl());
        return entryParams;
    }

    /**
     * Each channel field falls back to the parent independently. With channelId "7", channelName
     * null and a parent named "News", the map gets channel_id "7" and channel_name "News". If
     * parent is null, the empty or null arguments are stored as they are.
     */
    public static HashMap<String, String> leaderParams(String channelId,
                                                       String channelName,
                                                       ChannelBean parent,
                                                       LeaderBean leaderBean) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", leaderBean.getId());
        stringStringHashMap.put("title", leaderBean.getLeaderName());

        String finalChannelId = channelId;
        String finalChannelName = channelName;
        if (TextUtils.isEmpty(channelId) && parent != null) {
            finalChannelId = parent.getId();
        }
        if (TextUtils.isEmpty(channelName) && parent != null) {
            finalChannelName = parent.getName();
        }
        stringStringHashMap.put("channel_id", finalChannelId);
        stringStringHashMap.put("channel_name", finalChannelName);

        return stringStringHashMap;
    }

    /**
     * Forwards with a null comment, so comment_content is present in the result but maps to null.
     */
    public static HashMap<String, String> newsLiveParams(String channelId, String channelName, NewsLiveBean bean) {
        return newsLiveParamsWithComment(channelId, channelName, null, bean);
    }

    public static HashMap<String, String> newsLiveParamsWithComment(String channelId,
                                                                    String channelName,
                                                                    String comment,
                                                                    NewsLiveBean bean) {
        // Channel id and name are stored exactly as passed; nothing is read from the bean's
        // channel here.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", bean.getId());
        stringStringHashMap.put("title", bean.getTitle());
        stringStringHashMap.put("url", bean.getUrl());

        stringStringHashMap.put("channel_id", channelId);
        stringStringHashMap.put("channel_name", channelName);

        // content_type is the fixed text "7" for every live item, regardless of the bean.
        stringStringHashMap.put("content_type", String.valueOf(7));
        stringStringHashMap.put("comment_content", comment);
        return stringStringHashMap;
    }

    public static HashMap<String, String> liveNewParams(LiveNewBean liveNewBean) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", liveNewBean.getId());
        stringStringHashMap.put("title", liveNewBean.getTitle());
        // The "url" key is filled from the share URL rather than any other link on the bean.
        stringStringHashMap.put("url", liveNewBean.getShareUrl());
        stringStringHashMap.put("channel_id", liveNewBean.getChannelId());
        stringStringHashMap.put("channel_name", liveNewBean.getChannelName());
        return stringStringHashMap;
    }

    /**
     * Same as mediaParams except that the caller supplies the scroll percent; no comment is
     * attached.
     */
    public static HashMap<String, String> mediaParamsWithScroll(double scroll_percent, MediaBean bean) {
        return mediaParamsFull(scroll_percent, null, bean);
    }

    /**
     * The channel fields are always taken from the bean; this family has no channel override. The
     * bean is not null-checked.
     */
    public static HashMap<String, String> mediaParamsFull(double scroll_percent,
                                                          String comment,
                                                          MediaBean bean) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", bean.getId());
        stringStringHashMap.put("title", bean.getTitle());
        stringStringHashMap.put("url", bean.getUrl());
        stringStringHashMap.put("video_url", bean.getPlayUrl());
        stringStringHashMap.put("content_type", String.valueOf(bean.getContentType()));
        stringStringHashMap.put("channel_id", bean.getChannelId());
        stringStringHashMap.put("channel_name", bean.getChannelName());
        stringStringHashMap.put("detail_scroll_percent", String.valueOf(scroll_percent));
        // Written even when comment is null, so the key always exists in media maps.
        stringStringHashMap.put("comment_content", comment);
        stringStringHashMap.put("tally", bean.getTally());
        return stringStringHashMap;
    }

    /**
     * Defaults to a scroll of 1.0 and no comment.
     */
    public static HashMap<String, String> mediaParams(MediaBean bean) {
        return mediaParamsFull(1.0, null, bean);
    }

    //------------------------------------------------
    // NewsItemBean
    //------------------------------------------------

    public static HashMap<String, String> newsItemParamsWithScroll(double scroll_percent, NewsItemBean bean) {
        // Passes null channel arguments, which makes newsItemParamsFull use the bean's own channel
        // id and name.
        return newsItemParamsFull(scroll_percent, null, null, bean);
    }

    /**
     * Adds thumbnail and publish_date on top of the fields the article builder writes. A null bean
     * throws because nothing is guarded.
     */
    public static HashMap<String, String> newsItemParamsFull(double scroll_percent,
                                                             String channelId,
                                                             String channelName,
                                                             NewsItemBean bean) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", bean.getId());
        stringStringHashMap.put("title", bean.getTitle());
        stringStringHashMap.put("url", bean.getUrl());
        stringStringHashMap.put("video_url", bean.getPlayUrl());
        stringStringHashMap.put("content_type", String.valueOf(bean.getContentType()));

        stringStringHashMap.put("channel_id", TextUtils.isEmpty(channelId) ? bean.getChannelId() : channelId);
        stringStringHashMap.put("channel_name", TextUtils.isEmpty(channelName) ? bean.getChannelName() : channelName);

        stringStringHashMap.put("tally", bean.getTally());
        stringStringHashMap.put("thumbnail", bean.getMCoverImg_s());
        stringStringHashMap.put("publish_date", bean.getPublishTime());

        stringStringHashMap.put("detail_scroll_percent", String.valueOf(scroll_percent));

        return stringStringHashMap;
    }

    /**
     * Goes through newsItemParamsWithScroll and then newsItemParamsFull, ending with scroll "1.0"
     * and the bean's channel.
     */
    public static HashMap<String, String> newsItemParams(NewsItemBean bean) {
        return newsItemParamsWithScroll(1.0, bean);
    }

    public static HashMap<String, String> newsItemParamsWithChannel(String channelId, String channelName, NewsItemBean bean) {
        return newsItemParamsFull(1.0, channelId, channelName, bean);
    }

    /**
     * The subscribe check runs first, so an item for which both isSubscribe and isArticle hold is
     * filled from its MediaBean. If neither holds, only the channel and content type are set.
     * mediaId is set only in the subscribe branch.
     */
    public static PageInfoBean pageInfoFromNewsItem(String channelId, String channelName, NewsItemBean item) {
        PageInfoBean bean = new PageInfoBean();
        if (item.isSubscribe()) {
            MediaBean subItem = item.getMediaBean();
            bean.setId(subItem.getId());
            bean.setTitle(subItem.getTitle());
            bean.setUrl(subItem.getUrl());
            bean.setPublishTime(subItem.getPublishTime());
            bean.setMediaId(subItem.getMediaId());
        } else if (item.isArticle()) {
            NewsArticleBean articleItem = item.getArticleBean();
            bean.setId(articleItem.getId());
            bean.setTitle(articleItem.getTitle());
            bean.setUrl(articleItem.getUrl());
            bean.setPublishTime(articleItem.getPublishTime());
        }
        // The channel arguments are stored without any empty-check fallback. That fallback happens
        // later, in pageInfoParamsFull, against these stored values.
        bean.setChannelId(channelId);
        bean.setChannelName(channelName);
        bean.setContentType(item.getContentType());

        return bean;
    }

    /**
     * With null overrides, the channel comes from the PageInfoBean, such as the values set by
     * pageInfoFromNewsItem.
     */
    public static HashMap<String, String> pageInfoParams(PageInfoBean bean) {
        return pageInfoParamsFull(null, null, bean);
    }

    public static HashMap<String, String> pageInfoParamsFull(String channelId,
                                                             String channelName,
                                                             PageInfoBean pageInfoBean) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // A null PageInfoBean gives an empty map rather than an exception.
        if (pageInfoBean != null) {
            stringStringHashMap.put("id", pageInfoBean.getId());
            stringStringHashMap.put("title", pageInfoBean.getTitle());
            stringStringHashMap.put("url", pageInfoBean.getUrl());
            stringStringHashMap.put("content_type", String.valueOf(pageInfoBean.getContentType()));
            stringStringHashMap.put("channel_id", TextUtils.isEmpty(channelId) ? pageInfoBean.getChannelId() : channelId);
            stringStringHashMap.put("channel_name", TextUtils.isEmpty(channelName) ? pageInfoBean.getChannelName() : channelName);
        }
        return stringStringHashMap;
    }

    public static HashMap<String, String> pushParams(PushBean pushBean) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        // When the push carries no custom payload, id becomes "" and content_type on the next line
        // defaults to "1". The title is still read from the push itself.
        stringStringHashMap.put("id", pushBean.getCustom() == null ? "" : pushBean.getCustom().getId());
        stringStringHashMap.put("title", pushBean.getTitle());
        stringStringHashMap.put("content_type", pushBean.getCustom() == null ? "1" : String.valueOf(pushBean.getCustom().getContentType()));
        return stringStringHashMap;
    }

    /**
     * Only url and comment_content are produced; the bean must be non-null, while a null comment
     * is stored as null.
     */
    public static HashMap<String, String> rtfLiveParams(String comment, RTFLiveBean bean) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("url", bean.getUrl());
        stringStringHashMap.put("comment_content", comment);
        return stringStringHashMap;
    }

    public static HashMap<String, String> serviceParams(ServiceBean serviceBean) {
        HashMap<String, String> serviceParam = new HashMap<>();
        serviceParam.put("id", serviceBean.getId());
        // channel_id repeats the service id, so both keys always hold the same value.
        serviceParam.put("channel_id", serviceBean.getId());
        serviceParam.put("name", serviceBean.getServicename());
        serviceParam.put("url", serviceBean.getUrl());
        // Concatenating with "" turns the type into text in the same way String.valueOf would.
        serviceParam.put("service_type", serviceBean.getType() + "");
        return serviceParam;
    }

    public static HashMap<String, String> shareParams(ShareInfo info) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", info.getId());
        // content_type is taken from getType, and title and url come from the share-specific
        // getters.
        stringStringHashMap.put("content_type", String.valueOf(info.getType()));
        stringStringHashMap.put("title", info.getShareTitle());
        stringStringHashMap.put("url", info.getShareUrl());
        stringStringHashMap.put("channel_id", info.getChannelId());
        stringStringHashMap.put("channel_name", info.getChannelName());

        return stringStringHashMap;
    }

    /**
     * Takes only id, title and url, with no channel or content type.
     */
    public static HashMap<String, String> surveyParams(SurveyDetailResult surveyDetailResult) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", surveyDetailResult.getId());
        stringStringHashMap.put("title", surveyDetailResult.getTitle());
        stringStringHashMap.put("url", surveyDetailResult.getUrl());

        return stringStringHashMap;
    }

    /**
     * Unlike most builders here, the bean comes first in the parameter list. content_type is the
     * fixed "6", and the channel values are stored exactly as given, with no fallback.
     */
    public static HashMap<String, String> topicParams(TopicDetailResult mDetailResult, String channelId, String channelName) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("id", mDetailResult.getId());
        stringStringHashMap.put("title", mDetailResult.getTitle());
        stringStringHashMap.put("url", mDetailResult.getUrl());
        stringStringHashMap.put("tally", mDetailResult.getTally());
        stringStringHashMap.put("content_type", String.valueOf(6));

        stringStringHashMap.put("channel_id", channelId);
        stringStringHashMap.put("channel_name", channelName);

        return stringStringHashMap;
    }

    // Names some callers use for the builders above.
    public static HashMap<String, String> build(String channelId, String channelName, ChannelBean parent, LeaderBean leaderBean) { return leaderParams(channelId, channelName, parent, leaderBean); }
    public static HashMap<String, String> buildParams(ArticleDetailResult bean) { return articleDetailParams(bean); }
    /**
     * Same result as buildChannelParams below: both forward to articleDetailParamsWithChannel.
     */
    public static HashMap<String, String> buildStatParams(String channelId, String channelName, ArticleDetailResult bean) { return articleDetailParamsWithChannel(channelId, channelName, bean); }
    public static HashMap<String, String> buildChannelParams(String channelId, String channelName, ArticleDetailResult bean) { return articleDetailParamsWithChannel(channelId, channelName, bean); }
    /**
     * The only alias that passes the caller's scroll percent through; the other article aliases
     * fix it at 1.0.
     */
    public static HashMap<String, String> buildLeaveParams(double scroll_percent, String channelId, String channelName, ArticleDetailResult bean) { return articleDetailParamsFull(scroll_percent, channelId, channelName, bean); }
    public static HashMap<String, String> buildItemParams(String channelId, String channelName, NewsItemBean bean) { return newsItemParamsWithChannel(channelId, channelName, bean); }
    /**
     * Identical in effect to buildItemParams; both resolve the channel with newsItemParamsFull's
     * fallback to the bean.
     */
    public static HashMap<String, String> createNewsParams(String channelId, String channelName, NewsItemBean bean) { return newsItemParamsWithChannel(channelId, channelName, bean); }
    public static HashMap<String, String> fromMediaBean(MediaBean bean) { return mediaParams(bean); }
    /**
     * Unlike newsLiveParams, this one carries the caller's comment into comment_content.
     */
    public static HashMap<String, String> newsLiveCommentParams(String channelId, String channelName, String comment, NewsLiveBean bean) { return newsLiveParamsWithComment(channelId, channelName, comment, bean); }
}
