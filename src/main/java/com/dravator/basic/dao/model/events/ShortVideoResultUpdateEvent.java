package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.news.NewsItemBean;
import java.util.List;

/**
 * EventBus event "short video result update event", posted and received inside the app.
 */
public class ShortVideoResultUpdateEvent {
    private List<NewsItemBean> items;
    private List<NewsItemBean> mNewsList;

    public ShortVideoResultUpdateEvent(List<NewsItemBean> items) {
        this.items = items;
    }

    public List<NewsItemBean> getmNewsList() {
        return items;
    }
}
