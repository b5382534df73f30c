/*
 * Builds PageInfoBean records for statistics and sends them to StatisticsReporter. The from
 * methods copy fields from each kind of content bean, taking the channel passed in and falling
 * back to the bean's own channel when the argument is empty. The report methods refresh the click
 * source from ClickSourceHolder and pass the title through NumberFormatUtils.format before handing
 * the bean on. The remaining methods are aliases that the pages call by name, and several of them
 * ignore one of their arguments.
 */
package app.channel;

import android.text.TextUtils;

import app.state.UserManager;

import com.dravator.basic.common.utils.NumberFormatUtils;
import com.dravator.basic.dao.model.response.news.NewsArticleBean;
import com.dravator.basic.dao.model.response.news.PopDataBean;
import com.dravator.basic.dao.model.response.subscribe.MediaBean;
import com.dravator.basic.dao.model.response.topic.NewsTopicBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.dravator.module_uar.bean.param.PageInfoBean;

import statistics.StatisticsReporter;
import statistics.UserTracker;

import app.config.ClickSourceHolder;

/**
 * 页面数据上报数据处理工具类
 */
public class PageInfoHelper {

    //region  填充页面数据模型的内容

    public static PageInfoBean fromPopData(PopDataBean popDataBean) {
        // Never returns null: a null input gives a new bean with no fields set.
        PageInfoBean dataBean = new PageInfoBean();
        if (popDataBean != null) {
            dataBean.setContentId(popDataBean.getContentId());
            dataBean.setTitle(popDataBean.getTitle());
            dataBean.setUrl(popDataBean.getOutUrl());
            // The pop start time is turned into "yyyy-MM-dd HH:mm:ss" text, unlike the other
            // builders, which copy the publish time as it is.
            dataBean.setPublishTime(DateUtils.formatMillis(popDataBean.getStartTime(),
                    "yyyy-MM-dd HH:mm:ss"));
            dataBean.setContentType(popDataBean.getContentType());
            dataBean.setClickSource(ClickSourceHolder.clickSource);
            if (popDataBean.getAdvertBean() != null) {
                dataBean.setCoverImg(popDataBean.getAdvertBean().getCoverPath());
            }
            return dataBean;
        }
        return dataBean;
    }

    public static PageInfoBean fromNewsArticle(String channelId, String channelName, NewsArticleBean newsArticleBean) {
        PageInfoBean dataBean = new PageInfoBean();
        if (newsArticleBean != null) {
            // An empty or null channelId falls back to the article's own channel; the channel name
            // is handled the same way.
            dataBean.setChannelId(TextUtils.isEmpty(channelId) ? newsArticleBean.getChannelId() : channelId);
            dataBean.setChannelName(TextUtils.isEmpty(channelName) ? newsArticleBean.getChannelName() : channelName);
            dataBean.setContentId(newsArticleBean.getId());
            dataBean.setTitle(newsArticleBean.getTitle());
            dataBean.setUrl(newsArticleBean.getUrl());
            dataBean.setPublishTime(newsArticleBean.getPublishTime());
            dataBean.setContentType(newsArticleBean.getContentType());
            dataBean.setClickSource(ClickSourceHolder.clickSource);
            dataBean.setCoverImg(newsArticleBean.getMCoverImg_s());
            return dataBean;
        }
        return dataBean;
    }

    public static PageInfoBean fromMedia(String channelId, String channelName, MediaBean mediaBean) {
        PageInfoBean dataBean = new PageInfoBean();
        if (mediaBean != null) {
            dataBean.setChannelId(TextUtils.isEmpty(channelId) ? mediaBean.getChannelId() : channelId);
            dataBean.setChannelName(TextUtils.isEmpty(channelName) ? mediaBean.getChannelName() : channelName);
            dataBean.setContentId(mediaBean.getId());
            dataBean.setContentType(mediaBean.getContentType());
            dataBean.setTitle(mediaBean.getTitle());
            dataBean.setUrl(mediaBean.getUrl());
            dataBean.setPublishTime(mediaBean.getPublishTime());
            dataBean.setMediaId(mediaBean.getMediaId());
            dataBean.setClickSource(ClickSourceHolder.clickSource);
            dataBean.setCoverImg(mediaBean.getCoverImg_s());
            return dataBean;
        }


        return dataBean;
    }

    public static PageInfoBean fromNewsTopic(String channelId, String channelName, NewsTopicBean newsTopicBean) {
        PageInfoBean dataBean = new PageInfoBean();
        if (newsTopicBean != null) {
            dataBean.setChannelId(TextUtils.isEmpty(channelId) ? newsTopicBean.getChannelId() : channelId);
            // The channel name is taken as passed, with no fallback to the topic bean.
            dataBean.setChannelName(channelName);
            dataBean.setContentId(newsTopicBean.getId());
            // Topics always get content type 6 instead of a value read from the bean.
            dataBean.setContentType(6);
            dataBean.setTitle(newsTopicBean.getTitle());
            dataBean.setUrl(newsTopicBean.getUrl());
            dataBean.setPublishTime(newsTopicBean.getPublishTime());
            dataBean.setClickSource(ClickSourceHolder.clickSource);
            dataBean.setCoverImg(newsTopicBean.getMCoverImg_s());
            return dataBean;
        }


        return dataBean;
    }

    public static void fillPageInfo(PageInfoBean pageInfoBean) {
        if (pageInfoBean != null) {
            // The click source is read at report time, overwriting whatever value the bean was
            // built with.
            pageInfoBean.setClickSource(ClickSourceHolder.clickSource);
            pageInfoBean.setTitle(NumberFormatUtils.format(pageInfoBean.getTitle()));
        }

    }
    //endregion

    //region 处理各类型的数据上报

    public static void reportView(PageInfoBean pageInfoBean) {
        fillPageInfo(pageInfoBean);
        StatisticsReporter.onPageView(pageInfoBean);
    }

    public static void reportExposure(PageInfoBean pageInfoBean) {
    }

    public static void reportClick(boolean external, PageInfoBean pageInfoBean) {
        fillPageInfo(pageInfoBean);
        StatisticsReporter.onClick(external, pageInfoBean);
    }

    public static void reportDuration(PageInfoBean pageInfoBean, double pageScroll, long activeStartTime) {
        fillPageInfo(pageInfoBean);
        long endTime = System.currentTimeMillis();
        // Stay time in seconds; abs keeps it positive even if activeStartTime is later than now.
        // Example: start 1000 ms and end 4500 ms give 3.5.
        double stay = Math.abs(endTime - activeStartTime) / 1000.0;
        StatisticsReporter.onDuration(pageInfoBean, pageScroll, stay);
    }


    public static void reportEnd(PageInfoBean pageInfoBean) {
        if (pageInfoBean != null) {
            pageInfoBean.setClickSource(ClickSourceHolder.clickSource);
            pageInfoBean.setTitle(NumberFormatUtils.format(pageInfoBean.getTitle()));
            // A bean whose start time was never set is not reported. A null bean skips this check
            // and is still passed to onPageEnd.
            if (pageInfoBean.getStartTime() == 0) {
                return;
            }
        }
        StatisticsReporter.onPageEnd(pageInfoBean);
    }

    public static void reportShare(PageInfoBean pageInfoBean, PageInfoBean renewsPageInfoBean) {
        fillPageInfo(pageInfoBean);
        StatisticsReporter.onShare(pageInfoBean, renewsPageInfoBean);
    }

    public static void reportEvent(boolean isAdd, int type, String favId) {
        StatisticsReporter.onEvent(isAdd, type, favId);
    }

    public static void reportError(String errorMsg) {
        StatisticsReporter.onError(errorMsg);
    }

    /**
     * 上报登录用户信息
     */
    public static void reportLoginUser() {
        UserInfoBean userInfoBean = UserManager.getInstance().getUserInfo();
        // Nothing is reported when no user is logged in.
        if (userInfoBean != null) {
            UserTracker.setUserId(userInfoBean.getId());
            StatisticsReporter.setUser(userInfoBean.getId(), userInfoBean.getUsername(),
                    userInfoBean.getPhone(), userInfoBean.getSex());
        }

    }
    //end region

    // The names the detail pages use for the reports above. The page a detail was opened from
    // (fromPageInfo) is not reported separately.
    public static void onOpen(PageInfoBean pageInfoBean, PageInfoBean fromPageInfo) {
        reportView(pageInfoBean);
    }

    public static void onPageView(PageInfoBean pageInfoBean, PageInfoBean fromPageInfo) {
        reportView(pageInfoBean);
    }

    public static void reportPageShow(PageInfoBean pageInfoBean) {
        reportView(pageInfoBean);
    }

    public static void onLeave(PageInfoBean pageInfoBean, double pageScroll, long activeStartTime) {
        reportDuration(pageInfoBean, pageScroll, activeStartTime);
    }

    public static void onPageExit(PageInfoBean pageInfoBean, double pageScroll, long activeStartTime) {
        reportDuration(pageInfoBean, pageScroll, activeStartTime);
    }

    /** A searched keyword, reported to the statistics log as an event (type 0) on it. */
    public static void recordSearchKeyword(String keyword) {
        reportEvent(true, 0, keyword);
    }

    public static void onFollow(boolean isAdd, int type, String favId) {
        reportEvent(isAdd, type, favId);
    }

    /** A comment, favourite or praise on the page, reported as an action (click) on it. */
    public static void onComment(PageInfoBean pageInfoBean) {
        reportClick(false, pageInfoBean);
    }

    public static void onCollect(PageInfoBean pageInfoBean) {
        reportClick(false, pageInfoBean);
    }

    /**
     * isAdd is not passed on, so adding and removing a praise report the same click.
     */
    public static void onPraise(boolean isAdd, PageInfoBean pageInfoBean) {
        reportClick(false, pageInfoBean);
    }

    public static void reportPraise(boolean isAdd, PageInfoBean pageInfoBean) {
        reportClick(false, pageInfoBean);
    }
}
