package com.dravator.basic.dao.model.response.news;

/**
 * Server data "channel header data"; field names are the JSON keys.
 */
public class ChannelHeaderData {
    private Object itemData;
    private int type;

    public ChannelHeaderData(int type, Object itemData) {
        this.type = type;
        this.itemData = itemData;
    }

    public Object getItemData() {
        return itemData;
    }

    public int getType() {
        return type;
    }
}
