/*
 * Holds the channel list of a page along with the page's own alias, type, id, show-sub flag and
 * thumbnail. Only list has a setter, so it is the only field that can change after parsing.
 */
package com.dravator.basic.dao.model.response;

import java.util.List;

/**
 * The channel list of a page: the channels plus how they are shown.
 */
public class ChannelListResult {
    private String alias;
    private int channelType;
    private String id;
    private int isShowSub;
    private List<ChannelBean> list;
    private String thumb;

    public String getAlias() {
        return alias;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getId() {
        return id;
    }

    public int getIsShowSub() {
        return isShowSub;
    }

    /**
     * Returns the held list itself, which is null until it is set or parsed.
     */
    public List<ChannelBean> getList() {
        return list;
    }

    public void setList(List<ChannelBean> list) {
        this.list = list;
    }

    public String getThumb() {
        return thumb;
    }
}
