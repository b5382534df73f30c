package com.dravator.basic.dao.model.response.main;

import java.util.List;

/**
 * Server data "leader channel list result"; field names are the JSON keys.
 */
public class LeaderChannelListResult {
    private List<LeaderChannelBean> list;

    public List<LeaderChannelBean> getList() {
        return list;
    }
}
