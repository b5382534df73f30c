package com.dravator.basic.dao.model.events;

/**
 * EventBus event "video share event", posted and received inside the app.
 */
public class VideoShareEvent {
    private VideoShareEvent.Bean bean;

    public VideoShareEvent.Bean getBean() {
        return bean;
    }

    public static class Bean {
        private String articleBean;

        public String getArticleBean() {
            return articleBean;
        }
    }
}
