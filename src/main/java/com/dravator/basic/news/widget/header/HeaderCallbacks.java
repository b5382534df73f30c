package com.dravator.basic.news.widget.header;

import com.dravator.basic.dao.model.response.ChannelBean;

/**
 * Callbacks of the list headers in this package.
 */
public interface HeaderCallbacks {

    /** Told when the user picks a channel (an area) in a header. */
    interface ChannelSelectListener {
        void onChannelSelected(ChannelBean channelBean);
    }
}
