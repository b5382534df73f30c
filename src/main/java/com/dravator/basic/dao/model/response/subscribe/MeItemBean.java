package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.dao.model.response.ChannelBean;

/**
 * Server data "me item bean"; field names are the JSON keys.
 */
public class MeItemBean {
    private ChannelBean channelBean;
    private int item_pic;
    private String item_txt;
    private boolean showRedDot;

    public ChannelBean getChannelBean() {
        return channelBean;
    }

    public int getItem_pic() {
        return item_pic;
    }

    public String getItem_txt() {
        return item_txt;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }
}
