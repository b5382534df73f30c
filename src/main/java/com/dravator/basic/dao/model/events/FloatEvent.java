/*
 * Carries one PopDataBean, with or without an accompanying list of PopDataBean.
 */
package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.news.PopDataBean;
import java.util.List;

/**
 * EventBus event "float event", posted and received inside the app.
 */
public class FloatEvent {
    private PopDataBean bean;
    private List<PopDataBean> popDataBeans;

    public FloatEvent(PopDataBean bean, List<PopDataBean> popDataBeans) {
        this.bean = bean;
        this.popDataBeans = popDataBeans;
    }

    /**
     * With this constructor popDataBeans stays null, so receivers must check getPopDataBeans for
     * null.
     */
    public FloatEvent(PopDataBean bean) {
        this.bean = bean;
    }

    public PopDataBean getBean() {
        return bean;
    }

    public List<PopDataBean> getPopDataBeans() {
        return popDataBeans;
    }
}
