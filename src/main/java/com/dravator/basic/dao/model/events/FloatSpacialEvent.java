package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.news.PopDataBean;
import java.util.List;

/**
 * EventBus event "float spacial event", posted and received inside the app.
 */
public class FloatSpacialEvent {
    private List<PopDataBean> bean;
    private List<PopDataBean> popDataList;

    public FloatSpacialEvent(List<PopDataBean> popDataList) {
        this.popDataList = popDataList;
    }

    public List<PopDataBean> getBean() {
        return popDataList;
    }
}
