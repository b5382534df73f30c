package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

/**
 * EventBus event posted when an item was read: the item with its new visit count, so the lists
 * that show it can raise their read count.
 */
public class ReadCountEvent {
    private NewsItemBean newsItemBean;

    public ReadCountEvent(NewsItemBean newsItemBean) {
        this.newsItemBean = newsItemBean;
    }

    public NewsItemBean getItemBean() {
        return newsItemBean;
    }
}
