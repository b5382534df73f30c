package com.dravator.basic.dao.model.response.main;

import java.util.List;

/**
 * Server data "leader channel bean"; field names are the JSON keys.
 */
public class LeaderChannelBean {
    private List<LeaderChannelBean> children;
    private String id;
    private String name;

    public List<LeaderChannelBean> getChildren() {
        return children;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean hasChildren() {
        return children != null && !children.isEmpty();
    }
}
