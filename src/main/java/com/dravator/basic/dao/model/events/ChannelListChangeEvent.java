/*
 * Carries a channel list and the selected channel. Both are filled through setters after the
 * default constructor, and both stay null until set. isChangeChannel is a public field written
 * directly.
 */
package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.ChannelBean;
import java.util.List;

/**
 * EventBus event "channel list change event", posted and received inside the app.
 */
public class ChannelListChangeEvent {
    private List<ChannelBean> channelList;
    /**
     * Public and without accessors, so callers read and write it directly. It is false unless
     * assigned.
     */
    public boolean isChangeChannel;
    private ChannelBean selectChannel;

    public List<ChannelBean> getChannelList() {
        return channelList;
    }

    public ChannelBean getSelectChannel() {
        return selectChannel;
    }

    public void setChannelList(List<ChannelBean> channelList) {
        this.channelList = channelList;
    }

    public void setSelectChannel(ChannelBean selectChannel) {
        this.selectChannel = selectChannel;
    }
}
