package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.news.PopDataBean;

/**
 * EventBus event "pop event", posted and received inside the app.
 */
public class PopEvent {
    private PopDataBean bean;

    public PopEvent(PopDataBean bean) {
        this.bean = bean;
    }

    public PopDataBean getBean() {
        return bean;
    }
}
