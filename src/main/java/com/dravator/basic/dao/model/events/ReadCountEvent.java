package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

/**
 * EventBus event "read count event", posted and received inside the app.
 */
public class ReadCountEvent {
    private ReadCountEvent.ItemBean itemBean;
    private NewsItemBean newsItemBean;

    public ReadCountEvent(NewsItemBean newsItemBean) {
        this.newsItemBean = newsItemBean;
    }

    public ReadCountEvent.ItemBean getItemBean() {
        return itemBean;
    }

    public static class ItemBean {
        private int visitCount;

        public int getVisitCount() {
            return visitCount;
        }
    }
}
