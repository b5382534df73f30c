package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.news.NewsItemBean;

import java.util.List;

/**
 * EventBus event "pai delete event", posted and received inside the app.
 */
public class PaiDeleteEvent {
    private String id;
    private List<NewsItemBean> list;
    private int pageNo;

    public String getId() {
        return id;
    }

    public List<NewsItemBean> getList() {
        return list;
    }

    public int getPageNo() {
        return pageNo;
    }
}
