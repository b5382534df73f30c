package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.ChannelBean;

/**
 * EventBus event "change channel", posted and received inside the app.
 */
public class ChangeChannel {
    private ChannelBean channel;
    private ChannelBean channelBean;

    public ChangeChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public ChannelBean getChannelBean() {
        return channelBean;
    }
}
