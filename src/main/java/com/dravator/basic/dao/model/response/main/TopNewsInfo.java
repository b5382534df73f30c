/*
 * Top news settings: a default channel and a list of SyChannelBean entries. The outer fields
 * cannot be changed after parsing. Each SyChannelBean has setters, so code can fill in its news
 * list and its current index per channel after parsing.
 */
package com.dravator.basic.dao.model.response.main;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import java.util.List;

/**
 * Server data "top news info"; field names are the JSON keys.
 */
public class TopNewsInfo {
    private ChannelDefaultData defaultChannel;
    private int enableSystemSecurityProtection;
    private List<TopNewsInfo.SyChannelBean> syChannel;
    private String syIsOpen;
    private int syNewsNumber;
    private String syPosition;

    public ChannelDefaultData getDefaultChannel() {
        return defaultChannel;
    }

    public int getEnableSystemSecurityProtection() {
        return enableSystemSecurityProtection;
    }

    /**
     * Returns the stored list itself, so changing it changes this object; it is null until the
     * parser fills it.
     */
    public List<TopNewsInfo.SyChannelBean> getSyChannel() {
        return syChannel;
    }

    public String getSyIsOpen() {
        return syIsOpen;
    }

    public int getSyNewsNumber() {
        return syNewsNumber;
    }

    public String getSyPosition() {
        return syPosition;
    }

    /**
     * Per-channel entry whose fields can all be set. currentShowIdx starts at 0 and newsItemBeans
     * at null until the parser or a setter fills them.
     */
    public static class SyChannelBean {
        private String channelCode;
        private String channelId;
        private String channelName;
        private int currentShowIdx;
        private List<NewsItemBean> newsItemBeans;

        public String getChannelCode() {
            return channelCode;
        }

        public void setChannelCode(String channelCode) {
            this.channelCode = channelCode;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getCurrentShowIdx() {
            return currentShowIdx;
        }

        public void setCurrentShowIdx(int currentShowIdx) {
            this.currentShowIdx = currentShowIdx;
        }

        public List<NewsItemBean> getNewsItemBeans() {
            return newsItemBeans;
        }

        /**
         * Stores the given list by reference, without copying it.
         */
        public void setNewsItemBeans(List<NewsItemBean> newsItemBeans) {
            this.newsItemBeans = newsItemBeans;
        }
    }
}
