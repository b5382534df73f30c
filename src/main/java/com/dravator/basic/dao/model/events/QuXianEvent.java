package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.ChannelBean;

/**
 * EventBus event "qu xian event", posted and received inside the app.
 */
public class QuXianEvent {
    private ChannelBean channelBean;

    public ChannelBean getChannelBean() {
        return channelBean;
    }
}
