package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.ChannelBean;

/**
 * EventBus event "change channel": the channel (e.g. a district) that takes the place of the
 * current one, posted and received inside the app.
 */
public class ChangeChannel {
    private ChannelBean channel;

    public ChangeChannel(ChannelBean channel) {
        this.channel = channel;
    }

    public ChannelBean getChannelBean() {
        return channel;
    }
}
