package com.dravator.basic.dao.model.response;

import java.util.List;

/**
 * Server data "live channel list result"; field names are the JSON keys.
 */
public class LiveChannelListResult {
    private List<LiveChannelListBean> list;

    public List<LiveChannelListBean> getList() {
        return list;
    }

    public void setList(List<LiveChannelListBean> list) {
        this.list = list;
    }
}
