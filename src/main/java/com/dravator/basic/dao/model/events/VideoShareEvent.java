package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.news.NewsArticleBean;

/**
 * EventBus event "video share event", posted and received inside the app.
 */
public class VideoShareEvent {
    private VideoShareEvent.Bean bean;

    public VideoShareEvent.Bean getBean() {
        return bean;
    }

    public static class Bean {
        private NewsArticleBean articleBean;

        public NewsArticleBean getArticleBean() {
            return articleBean;
        }
    }
}
