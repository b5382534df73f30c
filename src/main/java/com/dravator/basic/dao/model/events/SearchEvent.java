package com.dravator.basic.dao.model.events;

import java.io.Serializable;

/**
 * EventBus event "search event", posted and received inside the app.
 */
public class SearchEvent implements Serializable {
    private String endDate;
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }
}
