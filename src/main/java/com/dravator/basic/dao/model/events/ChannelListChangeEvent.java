package com.dravator.basic.dao.model.events;

import com.dravator.basic.dao.model.response.ChannelBean;
import java.util.List;

/**
 * EventBus event "channel list change event", posted and received inside the app.
 */
public class ChannelListChangeEvent {
    private List<ChannelBean> channelList;
    public boolean isChangeChannel;
    private ChannelListChangeEvent.SelectChannelBean selectChannel;

    public List<ChannelBean> getChannelList() {
        return channelList;
    }

    public ChannelListChangeEvent.SelectChannelBean getSelectChannel() {
        return selectChannel;
    }

    public void setChannelList(List<ChannelBean> channelList) {
        this.channelList = channelList;
    }

    public void setSelectChannel(ChannelListChangeEvent.SelectChannelBean selectChannel) {
        this.selectChannel = selectChannel;
    }

    public static class SelectChannelBean {
        private String alias;

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getAlias() {
            return alias;
        }
    }
}
