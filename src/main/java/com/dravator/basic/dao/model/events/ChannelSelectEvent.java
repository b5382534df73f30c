package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.ChannelBean;

/**
 * EventBus event "channel select event", posted and received inside the app.
 */
public class ChannelSelectEvent {
    private ChannelBean channelBean;

    public ChannelSelectEvent(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    public ChannelBean getChannelBean() {
        return channelBean;
    }
}
